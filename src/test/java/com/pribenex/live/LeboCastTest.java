package com.pribenex.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.pribenex.AppTestCase;
import com.pribenex.R;
import com.pribenex.app.CustomApplication;
import com.pribenex.mvp.view.main.activity.LeboManagerActivity;
import com.pribenex.mvp.view.main.activity.MainActivity;

import org.junit.Test;

/**
 * Casting a live to a TV: the live room opens the cast screen with the stream's address;
 * the search (Lebo stand-in: no receiver on the JVM) ends in the screen's own "no device" row,
 * nothing is marked as cast, and the back arrow closes the screen.
 */
public class LeboCastTest extends AppTestCase {

    @Test
    public void castScreenShowsNoDeviceAndCloses() throws Exception {
        Activity main = startApp();
        LeboManagerActivity.start(MainActivity.getInstance(), "rtmp://127.0.0.1/live/7", "7", 1, 0);
        Intent sent = shadowOf(main).peekNextStartedActivity();
        assertEquals("rtmp://127.0.0.1/live/7", sent.getStringExtra(LeboManagerActivity.EXTRA_PLAY_URL));

        Activity cast = followStartedActivity(main);
        assertNotNull(cast);
        idleFor(3500);
        assertNotNull("the search ends in the no-device row\n" + describeScreen(cast), findViewByText("未发现可投屏设备"));
        ViewGroup devices = cast.findViewById(R.id.activity_lebo_manager_link_layout);
        assertEquals("one row per finished search", 1, devices.getChildCount());
        assertFalse(CustomApplication.GlobalInfo.hasCast);

        cast.findViewById(R.id.activity_lebo_manager_back_iv).performClick();
        assertTrue(cast.isFinishing());
    }
}
