package com.pribenex.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.pribenex.AppTestCase;
import com.pribenex.R;
import com.pribenex.mvp.view.live.EarthLiveView;
import com.cyletec.earthui.live.LiveViewPager;

import org.junit.Test;

/**
 * Rooms opened from a list: a room tapped in explore's live list (全部) opens in the live
 * detail, whose pager holds the list's rooms; the room's guide tells to swipe and goes on a tap. A
 * swipe up shows the next room and a swipe down the first again, each with its player, address and
 * chat on the screen.
 */
public class LiveSwipeTest extends AppTestCase {

    @Test
    public void swipeUpOpensTheNextRoomAndSwipeDownReturns() throws Exception {
        Activity main = openRoomFromExplore();
        LiveViewPager pager = ((EarthLiveView) findFragment(main, "FragmentLiveDetail").getView().findViewById(R.id.earth_live_view)).getmViewPager();
        assertRoomShown(main, pager, "FragmentHomeLive", "云南·大理");
        swipe(pager, -1);
        assertEquals("a swipe up turns to the next room", 1, pager.getCurrentItem());
        assertRoomShown(main, pager, "FragmentLivePortrait", "安徽·黄山");
        swipe(pager, 1);
        assertEquals("a swipe down turns back", 0, pager.getCurrentItem());
        assertRoomShown(main, pager, "FragmentHomeLive", "云南·大理");
    }

    /**
     * The room's full screen first explains itself, and shows no cast or countdown controls while
     * the room is neither cast nor announced.
     */
    @Test
    public void fullScreenRoomExplainsAndShowsNoCastOrCountdown() throws Exception {
        Activity main = openRoomFromExplore();
        findFragment(main, "FragmentHomeLive").getView().findViewById(R.id.iv_video_full).performClick();
        idleFor(2000);
        closeGuide(main, "轻点屏幕，显示操作按钮");
        View full = findFragment(main, "FragmentLiveFull").getView();
        for (int id : new int[]{R.id.fragment_live_detail_full_cast_close_button, R.id.fragment_video_live_full_cast_device_button,
                R.id.tv_yugao_countdown}) {
            assertFalse(full.findViewById(id) + " hidden", full.findViewById(id).isShown());
        }
    }

    /** Opens the first room of explore's live list (全部) and closes the room's guide, which tells to swipe. */
    private Activity openRoomFromExplore() throws Exception {
        backend.put("v5/content/recommend/user/recommend/live", "{\"page\": 2, \"content\": ["
                + room(81, "洱海日出", "云南·大理", 10) + ", " + room(82, "黄山云海", "安徽·黄山", 20) + "]}");
        backend.put("v5/content/columns/list/get", "{\"live\": []}");
        Activity main = startApp();
        LiveShopTest.tapRow("洱海日出");
        idleFor(2000);
        closeGuide(main, "上下滑动，切换直播间");
        return main;
    }

    /** The guide that says text shows; a tap on it closes it. */
    private static void closeGuide(Activity main, String text) {
        View guide = findViewByText(text);
        assertNotNull("the guide explains: " + text + "\n" + describeScreen(main), guide);
        while (!guide.hasOnClickListeners()) {
            guide = (View) guide.getParent();
        }
        guide.performClick();
        idleFor(300);
        assertNull("a tap closes the guide", findViewByText(text));
    }

    private static String room(int id, String name, String address, int screenType) {
        return "{\"data_type\": 30, \"live\": {\"room_id\": \"" + id + "\", \"room_name\": \"" + name + "\", \"state\": 1,"
                + " \"screen_type\": " + screenType + ", \"position\": {\"show_address\": \"" + address + "\"},"
                + " \"play_urls\": [{\"url\": \"rtmp://127.0.0.1/live/" + id + "\"}]}}";
    }

    /** A finger drag over half the pager's height, up (-1) or down (1), then the pager settles. */
    private static void swipe(View pager, int direction) {
        float x = pager.getWidth() / 2f;
        float from = pager.getHeight() / 2f - direction * pager.getHeight() / 4f;
        long down = SystemClock.uptimeMillis();
        dispatch(pager, down, down, MotionEvent.ACTION_DOWN, x, from);
        for (int i = 1; i <= 10; i++) {
            dispatch(pager, down, down + i * 20, MotionEvent.ACTION_MOVE, x, from + direction * i * pager.getHeight() / 20f);
        }
        dispatch(pager, down, down + 220, MotionEvent.ACTION_UP, x, from + direction * pager.getHeight() / 2f);
        // the pager scrolls on as the screen draws its frames (Robolectric draws none by itself)
        drawFrames(pager, 1000);
        idleFor(1000);
    }

    private static void dispatch(View view, long down, long time, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(down, time, action, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    /** The room shows on the pager: its player, address and chat lie wholly in view. */
    private static void assertRoomShown(Activity main, View pager, String room, String address) {
        Fragment fragment = findFragment(main, room);
        assertNotNull(describeScreen(main), fragment);
        View page = fragment.getView();
        View shownAddress = findViewByText(page, address);
        assertNotNull(room + " shows its address\n" + describeScreen(main), shownAddress);
        for (View v : new View[]{page.findViewById(R.id.video_view), shownAddress, page.findViewById(R.id.rv_chat_room)}) {
            assertTrue(room + ": " + v + " in view", onScreen(v));
        }
    }
}
