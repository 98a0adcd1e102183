/*
 * Three tests open the same stubbed article with id 41 and idle one second so its detail can load.
 * The first checks the shown fields and the share button. The second removes the cover and checks
 * that sharing still reaches the share service. The third skips page script: it takes the object
 * registered as the page's JS interface and calls it directly.
 */
package com.pribenex.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.pribenex.R;
import com.pribenex.base.imageviewer.imageviewer.ImageViewerActivity;
import com.pribenex.mvp.view.article.component.ArticleDetailHelper;
import com.pribenex.mvp.view.article.fragment.FragmentArticleDetail;
import com.pribenex.mvp.view.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Articles / encyclopedia: FragmentArticleDetail (opened with an article id, as
 * Utils.jumpToUrl does for skip type 30) loads the encyclopedia detail from the backend and shows
 * its title, author, place and comment count, and its share button opens the share sheet; the
 * page's JS bridge opens the article's images in the image viewer.
 */
public class ArticleDetailTest extends MediaTestCase {

    /**
     * Shared fixture, which CommentTest also uses; id 41 is the id every test opens, and
     * comment_num 12 is expected on screen as "12".
     */
    static final String ARTICLE = "{\"id\": 41, \"title\": \"长白山天池\", \"user_id\": \"7\","
            + " \"user_name\": \"山野笔记\", \"comment_num\": 12, \"cover_url\": [\"media/lake.jpg\"], \"spider_source_name\": 0,"
            + " \"position\": {\"show_address\": \"吉林·白山\"}}";

    @Test
    public void articleDetailShowsTheLoadedArticle() throws Exception {
        backend.put("v5/content/encyclopedia/detail/get", ARTICLE);
        signIn();
        Activity main = startApp();

        FragmentArticleDetail.start(MainActivity.getBaseFragment(), 41L);
        idleFor(1000);

        assertNotNull(describeScreen(main), findViewByText("长白山天池"));
        assertNotNull(describeScreen(main), findViewByText("山野笔记"));
        assertNotNull(describeScreen(main), findViewByText("吉林·白山"));
        assertNotNull(describeScreen(main), findViewByText("12"));
        // Null means no original_tv view is currently shown.
        assertNull("a plain article has no original-source link", shown(R.id.original_tv));

        tap(R.id.earth_article_detail_bt_share);
        assertNotNull("the shown share button opens the share sheet\n" + describeScreen(main), shown(R.id.share_collect));
    }

    @Test
    public void articleWithoutCoverIsShared() throws Exception {
        // The replace drops the cover_url key together with its leading space and trailing comma,
        // so the JSON stays valid. It must match ARTICLE's exact spacing, or nothing is removed
        // and the article keeps its cover.
        backend.put("v5/content/encyclopedia/detail/get", ARTICLE.replace(" \"cover_url\": [\"media/lake.jpg\"],", ""));
        signIn();
        Activity main = startApp();
        FragmentArticleDetail.start(MainActivity.getBaseFragment(), 41L);
        idleFor(1000);

        tap(R.id.earth_article_detail_bt_share);
        tap(R.id.share_weixin);
        // The expected text begins with a space, as the app's toast does. String.valueOf turns a
        // missing toast into "null", so the failure message stays readable.
        assertEquals("the share reaches the share service\n" + describeScreen(main), " 分享失败",
                String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void pageBridgeOpensTheArticleImages() throws Exception {
        // Deliberately not signed in: opening images needs no user.
        backend.put("v5/content/encyclopedia/detail/get", ARTICLE);
        Activity main = startApp();
        FragmentArticleDetail.start(MainActivity.getBaseFragment(), 41L);
        idleFor(1000);

        WebView page = (WebView) shown(R.id.earth_article_detail_main_webView_content);
        assertNotNull(describeScreen(main), page);
        // The payload passed below has the shape openImage expects: an image list with src, y and
        // height, and index 0 to open the first image.
        Object bridge = shadowOf(page).getJavascriptInterface("imagelistener");
        ((ArticleDetailHelper.JavaInterface) bridge).openImage("{\"list\": [{\"src\": \"" + backend.baseUrl()
                + "media/lake.jpg\", \"y\": 10, \"height\": 200}], \"index\": 0}");
        idleFor(500);

        // The main activity itself hosts the image viewer, hence the cast.
        assertTrue("the image viewer opens\n" + describeScreen(main),
                ((ImageViewerActivity) main).getImageViewer().isShowing());
    }
}
