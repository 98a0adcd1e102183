package com.pribenex.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

import com.pribenex.R;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.ugc.clockin.FragmentDouyinPlay;
import com.pribenex.ugc.utils.TXPlayerManager;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/**
 * The short-video swipe player: FragmentDouyinPlay (opened with a clock-in id, as the
 * clock-in list, messages and pushes do) shows the clock-in's video page; in "douyin" mode it
 * then loads the nearby clock-in videos as further pages, a swipe plays the next one; otherwise it
 * holds only that one; its address opens the place.
 */
public class DouyinPlayTest extends MediaTestCase {

    private void putClockIns() {
        backend.put("v5/guide/clocking/get", "{\"clocking_id\": 88, \"clocking_title\": \"黄山日出打卡\","
                + " \"clocking_desc\": \"云海翻涌\", \"user_id\": \"9\", \"user_name\": \"云游客\", \"like_num\": 23,"
                + " \"reply_num\": 6, \"position\": {\"show_address\": \"黄山风景区\", \"lon\": 118.17, \"lat\": 30.13},"
                + " \"media_type\": 2, \"media_items\": [{\"media_id\": 1, \"media_type\": 2,"
                + " \"media_url\": {\"thumb\": \"" + backend.baseUrl() + "media/c88.mp4\"}}]}");
        // the nearby videos of clock-in 88: other clock-ins
        backend.put("v5/guide/clocking/nearby/video/list", "{\"total\": 2, \"docs\": ["
                + "{\"clocking_id\": 90, \"clocking_title\": \"西湖晨跑\", \"media_items\": [{\"media_url\": {\"thumb\": \"" + backend.baseUrl() + "media/c90.mp4\"}}]},"
                + "{\"clocking_id\": 91, \"clocking_title\": \"洱海骑行\", \"media_items\": [{\"media_url\": {\"thumb\": \"" + backend.baseUrl() + "media/c91.mp4\"}}]}]}");
    }

    @Test
    public void douyinModeShowsTheClockInThenTheNearbyVideos() throws Exception {
        putClockIns();
        Activity main = startApp();

        FragmentDouyinPlay.start(MainActivity.getBaseFragment(), 88, true);
        idleFor(1500);

        assertNotNull(describeScreen(main), findViewByText("黄山日出打卡"));
        assertNotNull(describeScreen(main), findViewByText("云海翻涌"));
        assertEquals("the clock-in and its two nearby videos are the pages", 3, pages(main));

        // a swipe up brings the second clip alone onto the screen and plays it
        RecyclerView list = list(main);
        list.smoothScrollBy(0, list.getHeight());
        idleFor(1500);
        assertNotNull(describeScreen(main), findViewByText("西湖晨跑"));
        assertNull(describeScreen(main), findViewByText("黄山日出打卡"));
        assertEquals(backend.baseUrl() + "media/c90.mp4", ReflectionHelpers.getField(TXPlayerManager.getInstance(), "playUrl"));
    }

    @Test
    public void singleModeHoldsOnlyTheClockIn() throws Exception {
        putClockIns();
        Activity main = startApp();

        FragmentDouyinPlay.start(MainActivity.getBaseFragment(), 88, false);
        idleFor(1500);

        assertNotNull(describeScreen(main), findViewByText("黄山日出打卡"));
        assertEquals(1, pages(main));
        Rect video = new Rect(), back = new Rect();
        assertTrue("back lies over the video", list(main).getGlobalVisibleRect(video) && findFragment(main, "FragmentDouyinPlay").getView()
                .findViewById(R.id.fragment_douyin_play_back_iv).getGlobalVisibleRect(back) && video.contains(back));
        findViewByText("黄山风景区").performClick();
        idleFor(1000);
        assertNotNull("the address opens the place\n" + describeScreen(main), findFragment(main, "FragmentSiteDetail"));
    }

    private static int pages(Activity main) {
        return list(main).getAdapter().getItemCount();
    }

    private static RecyclerView list(Activity main) {
        return findFragment(main, "FragmentDouyinPlay").getView().findViewById(R.id.fragment_douyin_play_rcview);
    }
}
