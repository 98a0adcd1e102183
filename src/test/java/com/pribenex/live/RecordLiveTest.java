package com.pribenex.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.pribenex.AppTestCase;
import com.pribenex.mvp.model.entity.LiveEntity;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.main.activity.RecordLiveActivity;

import org.junit.Test;

/**
 * Job 9, recording a clip of a live: the portrait room opens the clip recorder, the landscape room
 * the full-screen one, each with the live and the stream it records. (The recorder itself plays the
 * stream with the LiteAV player, whose native code does not run on the JVM.)
 */
public class RecordLiveTest extends AppTestCase {

    @Test
    public void portraitAndLandscapeRoomsOpenTheirRecorderWithTheStream() throws Exception {
        LiveEntity live = new Gson().fromJson("{\"room_id\": \"7\", \"room_name\": \"峨眉山金顶日出\"}", LiveEntity.class);
        Activity main = startApp();

        RecordLiveActivity.start(MainActivity.getInstance(), false, live, "rtmp://127.0.0.1/live/7");
        Intent portrait = shadowOf(main).getNextStartedActivity();
        assertEquals("com.pribenex.mvp.view.main.activity.RecordLiveActivity", portrait.getComponent().getClassName());
        assertEquals("rtmp://127.0.0.1/live/7", portrait.getStringExtra("liveVideoUrl"));
        assertEquals("峨眉山金顶日出", ((LiveEntity) portrait.getSerializableExtra("liveEntity")).getRoom_name());

        RecordLiveActivity.start(MainActivity.getInstance(), true, live, "rtmp://127.0.0.1/live/7");
        Intent full = shadowOf(main).getNextStartedActivity();
        assertEquals("com.pribenex.mvp.view.main.activity.RecordLiveFullActivity", full.getComponent().getClassName());
        assertTrue(full.getBooleanExtra("isFull", false));
    }
}
