package com.pribenex.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pribenex.AppTestCase;
import com.pribenex.R;
import com.pribenex.lib_txvideoedit.TCVideoEditerActivity;
import com.pribenex.mvp.model.entity.LiveEntity;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.main.activity.RecordLiveActivity;

import org.junit.Test;

/**
 * Job 9, recording a clip of a live: the landscape room opens the full-screen recorder; the
 * portrait room's recorder plays the stream, records from its begin, and 完成 hands the clip to
 * the video editor.
 */
public class RecordLiveTest extends AppTestCase {

    @Test
    public void aClipOfTheStreamOpensTheEditor() throws Exception {
        LiveEntity live = new Gson().fromJson("{\"room_id\": \"7\", \"room_name\": \"峨眉山金顶日出\"}", LiveEntity.class);
        Activity main = startApp();

        RecordLiveActivity.start(MainActivity.getInstance(), true, live, "rtmp://127.0.0.1/live/7");
        Intent full = shadowOf(main).getNextStartedActivity();
        assertEquals("com.pribenex.mvp.view.main.activity.RecordLiveFullActivity", full.getComponent().getClassName());

        RecordLiveActivity.start(MainActivity.getInstance(), false, live, "rtmp://127.0.0.1/live/7");
        Activity recorder = followStartedActivity(main);
        idleFor(3100);
        assertEquals("3s", ((TextView) recorder.findViewById(R.id.tv_record_time)).getText().toString());
        recorder.findViewById(R.id.tr_complete).performClick();
        idleFor(100);
        Activity editor = followStartedActivity(recorder);
        assertTrue(String.valueOf(editor), editor instanceof TCVideoEditerActivity);
        assertNotNull(describeScreen(editor), findViewByText("已选取 00:03（00:00 - 00:03）"));
    }
}
