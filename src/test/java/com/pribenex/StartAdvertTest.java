package com.pribenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

/**
 * Job 2, the start advert: when the app config carries a start advert, MainActivity opens
 * StartAdvertising once the splash completes, except on the very first run; the advert counts its
 * seconds down and then closes itself.
 */
public class StartAdvertTest extends AppTestCase {

    static final String ADVERT_ACTIVITY = "com.pribenex.mvp.view.main.activity.StartAdvertising";

    @Test
    public void advertShowsFromTheSecondRunAndClosesItself() throws Exception {
        backend.put("v5/content/app_config/get", "{\"has_start_advert\": true, \"start_advert\": {\"id\": 3,"
                + " \"title\": \"春季风光直播周\", \"show_time\": 2, \"show_skip_wait\": true, \"show_skip_wait_time\": 1,"
                + " \"media_urls\": [\"" + backend.baseUrl() + "media/advert.jpg\"]}}");

        Activity main = startApp();
        assertNull("no advert on the first run", shadowOf(main).peekNextStartedActivity());
        closeApp();

        main = startApp();
        Intent next = shadowOf(main).peekNextStartedActivity();
        assertNotNull("the advert opens on the next run\n" + describeScreen(main), next);
        assertEquals(ADVERT_ACTIVITY, next.getComponent().getClassName());

        Activity advert = followStartedActivity(main);
        assertNotNull("the countdown shows\n" + describeScreen(advert), findViewByText("跳过2s"));
        assertTrue("the advert closes after its show time", idleUntil(advert::isFinishing, 4000));
    }
}
