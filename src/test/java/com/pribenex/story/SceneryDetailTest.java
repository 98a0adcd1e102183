/*
 * Each test puts the scenic spot's guide answers on the fake backend, opens
 * FragmentSceneryDetail.start(home(), id) and waits for it with waitFor. It then checks visible
 * texts, view visibility or counts of RecyclerView adapters. The explanation tests click the start
 * button and then let frames be drawn, so the panel's slide down runs before the player is
 * checked. The listener test reads private fields by name through Robolectric's ReflectionHelpers,
 * so renaming floatVoicePlayView or voicePlayerListeners breaks it at run time. findRecycler, at
 * the end, finds the list inside a page.
 */
package com.pribenex.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pribenex.R;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.scenery.FragmentSceneryDetail;
import com.pribenex.mvp.view.scenery.FragmentSceneryGoodsList;
import com.pribenex.mvp.view.scenery.FragmentSceneryPic;
import com.pribenex.mvp.view.scenery.FragmentSceneryPointDetail;
import com.pribenex.widget.manager.VoicePlayerManager;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * Scenery detail: FragmentSceneryDetail.start fetches the scenic spot by id and shows its
 * name, description, voice guide and up to three goods in the panel; tapping the picture count opens the
 * picture page with the spot's pictures, and "more goods" the whole goods list. Starting the
 * explanation lowers the panel and the explanation player shows the package's first point. A closed
 * screen's floating player gets no more word from the voice player.
 */
public class SceneryDetailTest extends StoryTestCase {

    @Test
    public void showsTheSpotAndItsPictures() throws Exception {
        // With comment_pkg_switch 1 and a comment_pkg, the spot has a voice guide; image_count 2
        // matches the two picture URLs below.
        backend.put("/v5/guide/get", "{\"id\":31,\"landscape_name\":\"天涯海角\",\"landscape_desc\":\"海边的奇石\","
                + "\"image_count\":2,\"tips\":\"<p>带伞</p>\",\"landscape_quality\":\"5A\",\"comment_pkg_switch\":1,"
                + "\"comment_pkg\":{\"id\":5,\"comment_pkg_name\":\"天涯讲解\",\"viewpoint_num\":6,\"listen_num\":99}}");
        // The picture list is a bare JSON array of URLs, and the picture page's adapter holds one
        // item for each.
        backend.put("/v5/guide/image/list/get", "[\"http://127.0.0.1/p1.jpg\",\"http://127.0.0.1/p2.jpg\"]");
        // There are four goods, one more than the panel shows, so "more" must appear. Only the
        // first has a price.
        backend.put("/v5/guide/good/list", "[{\"goods_id\":\"g1\",\"goods_title\":\"椰子糖\",\"goods_price\":\"9.9\"},"
                + "{\"goods_id\":\"g2\",\"goods_title\":\"贝壳\"},{\"goods_id\":\"g3\",\"goods_title\":\"草帽\"},"
                + "{\"goods_id\":\"g4\",\"goods_title\":\"咖啡\"}]");
        BaseFragment from = home();

        FragmentSceneryDetail.start(from, 31);
        FragmentSceneryDetail detail = waitFor(FragmentSceneryDetail.class);
        assertNotNull(screen(), detail);
        List<String> texts = visibleTexts(detail.getView());
        assertTrue(texts.toString(), texts.contains("天涯海角"));
        assertTrue(texts.toString(), texts.contains("海边的奇石"));
        // the voice guide: its name, number of points and listeners
        assertTrue(texts.toString(), texts.contains("天涯讲解"));
        // "99" is the guide's listen_num.
        assertTrue(texts.toString(), texts.contains("99"));
        assertTrue(texts.toString(), texts.contains("椰子糖"));
        // the panel shows three goods; with more of them, "more" opens the whole list
        assertEquals(3, ((RecyclerView) detail.getView().findViewById(R.id.rv_goods)).getAdapter().getItemCount());
        View more = detail.getView().findViewById(R.id.iv_more_goods);
        assertEquals(View.VISIBLE, more.getVisibility());

        // The spot's JSON has no VR data, so the VR tab is GONE.
        assertEquals("no VR tab for a spot without VR", View.GONE, detail.getView().findViewById(R.id.tab_vr).getVisibility());
        View picNum = detail.getView().findViewById(R.id.ll_scenery_pic_num);
        assertEquals(View.VISIBLE, picNum.getVisibility());
        picNum.performClick();
        FragmentSceneryPic pics = waitFor(FragmentSceneryPic.class);
        assertNotNull(screen(), pics);
        // This takes the first RecyclerView found depth-first in the picture page.
        RecyclerView rv = findRecycler(pics.getView());
        assertEquals(2, rv.getAdapter().getItemCount());

        // This clicks the more view held from the detail page, without going back from the picture
        // page first.
        more.performClick();
        FragmentSceneryGoodsList goods = waitFor(FragmentSceneryGoodsList.class);
        assertNotNull(screen(), goods);
        idleFor(500);
        RecyclerView goodsList = findRecycler(goods.getView());
        // A RecyclerView binds only rows near the screen, so it scrolls to the last index (3 for
        // four goods) to bind the fourth, "咖啡".
        goodsList.scrollToPosition(goodsList.getAdapter().getItemCount() - 1);
        idleFor(300);
        List<String> all = visibleTexts(goods.getView());
        assertTrue(all.toString(), all.contains("咖啡"));
    }

    @Test
    public void explanationStartShowsThePlayer() throws Exception {
        backend.put("/v5/guide/get", "{\"id\":32,\"landscape_name\":\"鼓浪屿\",\"comment_pkg_switch\":1,"
                + "\"comment_pkg\":{\"id\":6,\"comment_pkg_name\":\"鼓浪屿讲解\",\"viewpoint_num\":1,\"listen_num\":3}}");
        // A single point, so it is both the first point and the one the player shows.
        backend.put("/v5/guide/comment_pkg/viewpoint/list/get", "{\"docs\":[{\"comment_id\":1,\"title\":\"日光岩\"}]}");
        FragmentSceneryDetail.start(home(), 32);
        FragmentSceneryDetail detail = waitFor(FragmentSceneryDetail.class);
        assertNotNull(screen(), detail);
        View player = detail.getView().findViewById(R.id.ll_scenery_point_player);
        // isShown is false while the view or any ancestor is not visible.
        assertFalse("the panel is up at first, without the player", player.isShown());

        detail.getView().findViewById(R.id.bt_explain_start).performClick();
        // the panel slides down as frames are drawn
        View root = main.getWindow().getDecorView();
        // The canvas covers the whole window; drawing the decor view runs a draw pass, which moves
        // the panel's slide on.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // There are at most 10 rounds of 200 ms (2 s), and the loop stops as soon as the player
        // shows.
        for (int i = 0; i < 10 && !player.isShown(); i++) {
            idleFor(200);
            root.draw(canvas);
        }
        assertTrue("the explanation player shows\n" + screen(), player.isShown());
        assertTrue(visibleTexts(player).contains("日光岩"));
    }

    /** Once the screen is closed, the player no longer reports to its floating player view. */
    @Test
    public void closingTheScreenLetsGoOfItsFloatingPlayer() throws Exception {
        // The spot has no comment_pkg, yet its floating player still registers with the voice
        // player.
        backend.put("/v5/guide/get", "{\"id\":34,\"landscape_name\":\"鼓浪屿\"}");
        FragmentSceneryDetail.start(home(), 34);
        FragmentSceneryDetail detail = waitFor(FragmentSceneryDetail.class);
        assertNotNull(screen(), detail);
        Object floatView = ReflectionHelpers.getField(detail, "floatVoicePlayView");
        // This is the live list held by the VoicePlayerManager singleton, so the later check sees
        // the state after pop.
        List<?> listeners = ReflectionHelpers.getField(VoicePlayerManager.getInstance(), "voicePlayerListeners");
        assertTrue(listeners.contains(floatView));

        // The 1000 ms idle lets the fragment's teardown run before the list is checked again.
        detail.pop();
        idleFor(1000);
        assertFalse(listeners.contains(floatView));
    }

    @Test
    public void pointDetailOfTheFirstPointShowsItsName() throws Exception {
        backend.put("/v5/guide/get", "{\"id\":33,\"landscape_name\":\"鼓浪屿\",\"comment_pkg_switch\":1,"
                + "\"comment_pkg\":{\"id\":7,\"comment_pkg_name\":\"鼓浪屿讲解\",\"viewpoint_num\":2,\"listen_num\":3}}");
        // There are two points, and the point detail must open at the first, "日光岩", not the
        // second.
        backend.put("/v5/guide/comment_pkg/viewpoint/list/get", "{\"docs\":[{\"comment_id\":1,\"title\":\"日光岩\"},{\"comment_id\":2,\"title\":\"菽庄花园\"}]}");
        FragmentSceneryDetail.start(home(), 33);
        FragmentSceneryDetail detail = waitFor(FragmentSceneryDetail.class);
        assertNotNull(screen(), detail);
        detail.getView().findViewById(R.id.bt_explain_start).performClick();
        // This draws frames for 2000 ms, as the loop in explanationStartShowsThePlayer does, so
        // the player's cover is shown before it is clicked.
        drawFrames(detail.getView(), 2000);
        // the player's cover opens the point detail at the first point, which shows its name
        detail.getView().findViewById(R.id.iv_scenery_point_avatar).performClick();
        FragmentSceneryPointDetail point = waitFor(FragmentSceneryPointDetail.class);
        assertNotNull(screen(), point);
        assertEquals("日光岩", text(point.getView(), R.id.tv_scenery_point_name));
    }

    /**
     * Searches depth-first in child order and returns the first RecyclerView; v itself counts if
     * it is one. Returns null when there is none.
     */
    static RecyclerView findRecycler(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                RecyclerView r = findRecycler(g.getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }
}
