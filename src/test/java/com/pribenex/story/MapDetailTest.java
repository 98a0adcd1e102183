package com.pribenex.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribenex.R;
import com.pribenex.mvp.model.entity.TopicsBean;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.main.component.MyPanelLayout;
import com.pribenex.mvp.view.main.fragment.FragmentTopicDetail;
import com.pribenex.mvp.view.story.fragment.FragmentCommentDetail;
import com.pribenex.mvp.view.story.fragment.FragmentMapDetail;
import com.pribenex.mvp.view.story.fragment.FragmentMapDetailShow;
import com.pribenex.mvp.view.story.fragment.FragmentStoryDetail;
import com.pribenex.mvp.view.user.fragment.FragmentUserDetail;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import org.junit.Test;

/**
 * Footprint map stories (view): FragmentMapDetail.start fetches the story by id from the
 * backend and opens the map detail (title, author, the places of its gallery); a tap on a place
 * opens the panel with that place's description, the likes and the comments count, and a tap on
 * its picture the full-screen viewer; a pull down on the opened panel closes it; the opened panel
 * lists the related videos; FragmentStoryDetail.start opens a story's detail page the same way
 * (once it is closed, the next page opens in view, not in a marker it left on the globe); a story
 * whose items are gone shows "MAP已被删除" and opens nothing.
 */
public class MapDetailTest extends StoryTestCase {

    static final String DETAIL = "/v5/content/footprint/detail/get";

    static String story(long id, String items) {
        return "{\"footprint_id\":" + id + ",\"title\":\"环岛游\",\"user_id\":\"77\",\"user_name\":\"旅人甲\","
                + "\"like_num\":12,\"reply_num\":3,\"state\":30,\"footprint_items\":" + items + "}";
    }

    static final String ITEMS = "[{\"area_id\":1,\"sort_id\":1,\"media_type\":10,\"media_desc\":\"日出的海边\",\"position_name\":\"亚龙湾沙滩\","
            + "\"city\":\"三亚\",\"lat\":\"18.25\",\"lon\":\"109.5\",\"media_url\":{\"url\":\"a.jpg\",\"thumb\":\"a.jpg\",\"width\":400,\"height\":300}},"
            + "{\"area_id\":2,\"sort_id\":1,\"media_type\":10,\"media_desc\":\"山顶的云\","
            + "\"city\":\"五指山\",\"lat\":\"18.8\",\"lon\":\"109.5\",\"media_url\":{\"url\":\"b.jpg\",\"thumb\":\"b.jpg\",\"width\":400,\"height\":300}}]";

    @Test
    public void opensTheMapFetchedById() throws Exception {
        backend.put(DETAIL, story(501, ITEMS));
        BaseFragment from = home();
        FragmentMapDetail.start(from, 501L);
        FragmentMapDetail detail = waitFor(FragmentMapDetail.class);
        assertNotNull(screen(), detail);
        java.util.List<String> texts = visibleTexts(detail.getView());
        assertTrue(texts.toString(), texts.contains("环岛游"));
        assertTrue(texts.toString(), texts.contains("旅人甲"));

        // a tap on a place of the gallery opens the panel at that place
        RecyclerView gallery = detail.getView().findViewById(R.id.rv_gallery);
        assertEquals(2, gallery.getAdapter().getItemCount());
        idleUntil(() -> gallery.getChildCount() > 0, 2000);
        View card = gallery.getChildAt(0).findViewById(R.id.cell_card);
        assertTrue("the place card is on screen\n" + screen(), card.getGlobalVisibleRect(new android.graphics.Rect()));
        card.performClick();
        idleFor(500);
        TextView site = detail.getView().findViewById(R.id.tv_site_desc);
        assertNotNull(screen(), site);
        assertEquals("日出的海边", site.getText().toString());
        assertEquals("12", ((TextView) detail.getView().findViewById(R.id.tv_like_num)).getText().toString());
        assertEquals("3", ((TextView) detail.getView().findViewById(R.id.tv_comment_num)).getText().toString());

        // a tap on the place's picture shows the pictures full screen
        android.view.ViewGroup cover = detail.getView().findViewById(R.id.vp_cover);
        assertTrue("the place's pictures are on screen", cover.getGlobalVisibleRect(new android.graphics.Rect()));
        cover.getChildAt(0).findViewById(R.id.iv).performClick();
        FragmentMapDetailShow show = waitFor(FragmentMapDetailShow.class);
        assertNotNull(screen(), show);
        assertEquals("亚龙湾沙滩", ((TextView) show.getView().findViewById(R.id.tv_site)).getText().toString());
        assertEquals("1/2", ((TextView) show.getView().findViewById(R.id.tv_page)).getText().toString());
    }

    /** Opens the MAP's page and its panel, by a tap on the first picture; answers the page. */
    private View openPanel(long id, String detail) throws Exception {
        backend.put(DETAIL, detail);
        FragmentMapDetail.start(home(), id);
        View page = waitFor(FragmentMapDetail.class).getView();
        RecyclerView gallery = page.findViewById(R.id.rv_gallery);
        idleUntil(() -> gallery.getChildCount() > 0, 2000);
        gallery.getChildAt(0).findViewById(R.id.cell_card).performClick();
        idleFor(500);
        return page;
    }

    @Test
    public void anOpenedPanelClosesByAPullDown() throws Exception {
        View page = openPanel(503, story(503, ITEMS));
        MyPanelLayout panel = page.findViewById(R.id.panel_layout);
        assertEquals(PanelState.ANCHORED, panel.getPanelState());

        // the finger lands on the panel's top, on its pictures, and pulls down
        pullDown(panel, panel.getChildAt(1).getTop() + 20);
        assertEquals(PanelState.COLLAPSED, panel.getPanelState());
    }

    @Test
    public void theOpenedPanelListsTheRelatedVideos() throws Exception {
        View page = openPanel(504, story(504, ITEMS).replaceFirst("}$", ",\"same_video_list\":[{\"id\":7,\"video_name\":\"日落延时\"}]}"));
        assertNotNull("the related video is listed\n" + screen(), findViewByText(page, "日落延时"));
    }

    @Test
    public void aStoryOpensItsDetailPage() throws Exception {
        backend.put(DETAIL, story(601, ITEMS));
        BaseFragment from = home();
        FragmentStoryDetail.start(from, 601L);
        FragmentStoryDetail detail = waitFor(FragmentStoryDetail.class);
        assertNotNull(screen(), detail);
        java.util.List<String> texts = visibleTexts(detail.getView());
        assertTrue(texts.toString(), texts.contains("环岛游"));
        assertTrue(texts.toString(), texts.contains("旅人甲"));
        // the author's picture opens the author's page
        assertTrue(((View) detail.getView().findViewById(R.id.iv_avatar).getParent()).performClick());
        waitFor(FragmentUserDetail.class).pop();

        // closed, its markers stay on the globe, each with an fl_container: the next page still
        // opens in the page container
        detail.pop();
        FragmentTopicDetail.start(new TopicsBean("t9", "海岛时光"));
        FragmentTopicDetail topic = waitFor(FragmentTopicDetail.class);
        assertTrue(screen(), topic.getView().isShown());
    }

    @Test
    public void aRepliersPictureOpensTheRepliersPage() throws Exception {
        backend.put(DETAIL, story(602, ITEMS));
        backend.put("/rest/api/v5/comment/list", "{\"total\":1,\"docs\":[{\"comment_id\":1,\"user_id\":\"8\",\"user_name\":\"湖畔\",\"comment\":\"好美\","
                + "\"reply_count\":2,\"reply\":[{\"comment_id\":2,\"user_id\":\"9\",\"user_name\":\"远方来客\",\"comment\":\"同去\"},"
                + "{\"comment_id\":3,\"user_id\":\"10\",\"user_name\":\"山人\",\"comment\":\"同感\"}]}]}");
        signInAs("501", "旅行者小林", "13800000501");
        FragmentStoryDetail.start(home(), 602L);
        FragmentStoryDetail detail = waitFor(FragmentStoryDetail.class);
        detail.getView().findViewById(R.id.bt_comment).performClick();
        idleFor(1000);
        View reply = findViewByText("同感");
        assertNotNull("the second reply is listed\n" + screen(), reply);
        while (!(reply.getParent() instanceof RecyclerView)) reply = (View) reply.getParent();
        // the second reply's picture opens that replier's page, not a comment's
        reply.findViewById(R.id.iv_avatar).performClick();
        FragmentUserDetail user = waitFor(FragmentUserDetail.class);
        assertNotNull(screen(), user);
        assertEquals("10", user.getArguments().getString("user_id"));
    }

    @Test
    public void aLikeTakenBackOnACommentPageShowsTheCountItHad() throws Exception {
        backend.put(DETAIL, story(602, ITEMS));
        backend.put("/rest/api/v5/comment/list", "{\"total\": 1, \"docs\": [{\"comment_id\": 9, \"article_id\": 602, \"article_type\": 20,"
                + " \"user_id\": \"8\", \"user_name\": \"湖畔\", \"comment\": \"海真蓝\", \"like_count\": 5, \"reply\": []}]}");
        signInAs("21", "读者", "13800138021");
        FragmentStoryDetail.start(home(), 602L);
        FragmentStoryDetail detail = waitFor(FragmentStoryDetail.class);
        assertNotNull(screen(), detail);
        detail.getView().findViewById(R.id.bt_comment).performClick();
        assertTrue(screen(), idleUntil(() -> findViewByText("海真蓝") != null, 3000));
        View row = findViewByText("海真蓝");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.findViewById(R.id.tv_reply).performClick();
        FragmentCommentDetail page = waitFor(FragmentCommentDetail.class);
        assertNotNull(screen(), page);
        assertEquals("5", text(page.getView(), R.id.tv_praise_nums_detail));

        // a like, then the like taken back
        page.getView().findViewById(R.id.bt_praise).performClick();
        idleFor(800);
        assertEquals("6", text(page.getView(), R.id.tv_praise_nums_detail));
        page.getView().findViewById(R.id.bt_praise).performClick();
        idleFor(800);
        assertEquals("5", text(page.getView(), R.id.tv_praise_nums_detail));
    }

    @Test
    public void aStoryWithoutItemsIsReportedDeleted() throws Exception {
        backend.put(DETAIL, story(502, "[]"));
        BaseFragment from = home();
        FragmentMapDetail.start(from, 502L);
        idleFor(1500);
        assertNull(findFragment(main, "FragmentMapDetail"));
        assertEquals("MAP已被删除", lastToast());
    }
}
