package com.pribenex.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.pribenex.AppTestCase;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.main.fragment.FragmentLiveDetail;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The live room's error paths: a live the server does not know (no record: an error envelope, read three
 * times), or an empty id (no request at all), is reported as "not started" and no room opens.
 */
public class LiveRoomErrorTest extends AppTestCase {

    @Test
    public void unknownOrEmptyLiveIsReportedAndNoRoomOpens() throws Exception {
        Activity main = startApp();
        FragmentLiveDetail.start(MainActivity.getBaseFragment(), "404");
        waitForToast("直播未开始");
        assertEquals("直播未开始", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertNull(describeScreen(main), findFragment(main, "FragmentLiveDetail"));

        ShadowToast.reset();
        FragmentLiveDetail.start(MainActivity.getBaseFragment(), "");
        idleFor(500);
        assertEquals("直播未开始", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertNull(findFragment(main, "FragmentLiveDetail"));
        assertNotNull(findFragment(main, "FragmentHome"));
    }

    /** The app retries a failed read twice, a real second apart, before it gives up. */
    private static void waitForToast(String text) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end && !text.equals(String.valueOf(ShadowToast.getTextOfLatestToast()))) {
            Thread.sleep(100);
            idleFor(50);
        }
    }
}
