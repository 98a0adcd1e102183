/*
 * Drives one record-and-share flow end to end through backend stubs, Robolectric activity
 * hand-offs and timed idling. All backend replies are put in place and the storage permissions
 * granted before the app starts. Each activity the flow opens is picked up from the activity that
 * launched it. The editor's result is handed to the recorder by hand, because Robolectric does not
 * route results between activities on its own. The flow ends by reading back the request the
 * watermark endpoint received.
 */
package com.pribenex.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pribenex.R;
import com.pribenex.lib_txvideoedit.TCVideoEditerActivity;
import com.pribenex.media.MediaTestCase;
import com.pribenex.mvp.model.entity.LiveEntity;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.main.activity.RecordLiveActivity;
import com.pribenex.mvp.view.main.fragment.FragmentLiveDetail;
import com.pribenex.story.UgcMedia;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Recording a clip of a live: the landscape room opens the full-screen recorder; the
 * portrait room's recorder plays the stream, records from its begin, and 完成 hands the clip to
 * the video editor, whose 完成 writes the video and closes; back in the room the share popup
 * offers the clip, and sharing it uploads it (OSS, signed by the backend), asks the backend for
 * the watermarked copy to share and closes.
 */
public class RecordLiveTest extends MediaTestCase {

    @Test
    public void aClipOfTheStreamIsEditedAndShared() throws Exception {
        // Only the room id and name are set, and the entity is used only for the landscape start
        // call.
        LiveEntity live = new Gson().fromJson("{\"room_id\": \"7\", \"room_name\": \"峨眉山金顶日出\"}", LiveEntity.class);
        signIn();
        // Detail reply for room 7, which FragmentLiveDetail loads later; its single play_urls
        // entry is the stream the portrait recorder plays.
        backend.put("v5/content/live/get", "{\"room_id\": \"7\", \"room_name\": \"峨眉山金顶日出\", \"state\": 1,"
                + " \"screen_type\": 20, \"play_urls\": [{\"url\": \"rtmp://127.0.0.1/live/7\"}]}");
        UgcMedia.putUploadSign(backend);
        // This path starts with a slash, unlike the others; the read-back below uses the same
        // form, so the two must stay identical to match.
        backend.put("/v5/user/video/watermark/add", "{\"url\": \"" + backend.baseUrl() + "ugc/logo/7.mp4\"}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity main = startApp();

        // getNextStartedActivity pops this intent from the queue, so the later
        // followStartedActivity(main) sees the portrait recorder rather than this one.
        RecordLiveActivity.start(MainActivity.getInstance(), true, live, "rtmp://127.0.0.1/live/7");
        Intent full = shadowOf(main).getNextStartedActivity();
        assertEquals("com.pribenex.mvp.view.main.activity.RecordLiveFullActivity", full.getComponent().getClassName());

        FragmentLiveDetail.start(MainActivity.getBaseFragment(), "7");
        // Gives the room page time to load its detail before its record button is tapped.
        idleFor(2000);
        tap(R.id.iv_video_record);
        Activity recorder = followStartedActivity(main);
        assertNotNull(describeScreen(main), recorder);
        // 3100 ms takes the recording timer past three seconds but not four, so the label reads
        // "3s".
        idleFor(3100);
        assertEquals("3s", ((TextView) recorder.findViewById(R.id.tv_record_time)).getText().toString());
        recorder.findViewById(R.id.tr_complete).performClick();
        idleFor(100);
        Activity editor = followStartedActivity(recorder);
        assertTrue(String.valueOf(editor), editor instanceof TCVideoEditerActivity);
        // The selected range agrees with the 3 s recording, from 00:00 to 00:03.
        assertNotNull(describeScreen(editor), findViewByText("已选取 00:03（00:00 - 00:03）"));

        findViewByText("完成").performClick();
        // idleUntil polls for up to 5000 ms while the editor writes the video and closes.
        assertTrue(describeScreen(editor), idleUntil(editor::isFinishing, 5000));
        shadowOf(recorder).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // The recorder closes once it has the editor's result.
        assertTrue(recorder.isFinishing());
        idleFor(500);
        assertNotNull("the popup offers the clip\n" + describeScreen(main), shown(R.id.share_iv_play));

        tap(R.id.share_weixin);
        // Allows up to 10 s for the upload and the watermark request, after which the popup must
        // be gone.
        assertTrue("shared, the popup closes\n" + describeScreen(main), idleUntil(() -> shown(R.id.share_weixin) == null, 10_000));
        // backend.get returns the body the app posted to this path.
        JsonObject watermark = backend.get("/v5/user/video/watermark/add").getAsJsonObject();
        assertEquals("ugc", watermark.get("input_bucket").getAsString());
        String object = watermark.get("input_object_name").getAsString();
        // The object name must lie under media/ and end with _7.mp4, the room id.
        assertTrue(object, object.startsWith("media/") && object.endsWith("_7.mp4"));
    }
}
