/*
 * Checks the start advert across two launches of the app: the first launch queues no activity;
 * closeApp then startApp runs a second launch, which must find what the first one stored and queue
 * the advert. The tests start that queued activity themselves and drive it with looper time: they
 * wait for the picture, compare it with the backend's file and then wait for the countdown or tap
 * the skip view. Each step waits with idleUntil and a time limit rather than a fixed delay.
 */
package com.pribenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;

import java.io.File;

/**
 * The start advert: when the app config carries a start advert, MainActivity opens
 * StartAdvertising once the splash completes, except on the very first run; the advert shows its
 * picture (served by the backend), counts its seconds down and then closes itself.
 */
public class StartAdvertTest extends AppTestCase {

    /**
     * Compared with the intent's component class name as a string, so the test needs no
     * compile-time reference to the advert class.
     */
    static final String ADVERT_ACTIVITY = "com.pribenex.mvp.view.main.activity.StartAdvertising";

    @Test
    public void advertShowsFromTheSecondRunAndClosesItself() throws Exception {
        Activity main = startApp();
        // peekNextStartedActivity only looks at the queue; null here means the first run asked for
        // no activity at all.
        assertNull("no advert on the first run", shadowOf(main).peekNextStartedActivity());
        closeApp();

        main = startApp();
        // Peeking leaves the intent queued, so followStartedActivity below can still take and
        // start it.
        Intent next = shadowOf(main).peekNextStartedActivity();
        assertNotNull("the advert opens on the next run\n" + describeScreen(main), next);
        assertEquals(ADVERT_ACTIVITY, next.getComponent().getClassName());

        Activity advert = followStartedActivity(main);
        // The countdown starts at 3 seconds, so its first text carries 3s.
        assertNotNull("the countdown shows\n" + describeScreen(advert), findViewByText("跳过3s"));
        ImageView picture = advert.findViewById(R.id.img_iv);
        // The picture arrives from the backend asynchronously; the looper runs for up to 1000 ms
        // until it is drawn.
        assertTrue("the advert's picture is drawn", idleUntil(() -> pictureDrawn(picture), 1000));
        Bitmap served = BitmapFactory.decodeFile(new File(DATA_DIR, "media/advert.png").getPath());
        Bitmap shown = ((BitmapDrawable) picture.getDrawable()).getBitmap();
        // Only the top-left pixel is compared, enough to tell the served file from another image.
        assertEquals("it is the picture the backend serves", served.getPixel(0, 0), shown.getPixel(0, 0));
        // The 5000 ms limit is longer than the 3-second countdown, which leaves room for the
        // advert to close on its own.
        assertTrue("the advert closes after its show time", idleUntil(advert::isFinishing, 5000));
    }

    @Test
    public void skipOverThePictureClosesTheAdvert() throws Exception {
        startApp();
        // The first run is used up here only so that the next start shows the advert.
        closeApp();
        Activity main = startApp();
        Activity advert = followStartedActivity(main);
        ImageView picture = advert.findViewById(R.id.img_iv);
        assertTrue(idleUntil(() -> pictureDrawn(picture), 1000));
        View skip = advert.findViewById(R.id.skip);
        // The skip view appears over the picture after the picture is drawn, so the test waits for
        // it rather than checking at once.
        assertTrue("跳过 shows over the picture\n" + describeScreen(advert), idleUntil(() -> onScreen(skip), 1500));
        assertEquals("跳过", ((TextView) skip).getText().toString());
        assertTrue("the countdown too", onScreen(advert.findViewById(R.id.skiptext)));

        skip.performClick();
        // 100 ms is far below the 3-second countdown, so a finishing advert here can only come
        // from the tap.
        idleFor(100);
        assertTrue("the advert closes at once", advert.isFinishing());
        assertNotNull("the home screen is under it", findFragment(main, "FragmentHome"));
    }
}
