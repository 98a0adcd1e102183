/*
 * Drives the app's video screens end to end under Robolectric. Before each test, media() installs
 * DeviceMedia. Each test then registers a video file through DeviceMedia.addVideo, opens the
 * picker from the home screen and moves through the fragments by tapping their views. picker() and
 * pick() are the shared steps: the first waits for the picker fragment, the second selects a row
 * and presses next, idling between taps so the UI can settle. The publish test also puts the
 * upload signature and place answers into the backend first, and checks the result by reading the
 * backend's video record through videos() rather than only the screen.
 */
package com.pribenex.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pribenex.R;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.main.fragment.FragmentVideoDetailRecommend;
import com.pribenex.mvp.view.story.fragment.FragmentAddressEdit;
import com.pribenex.ugc.fragment.UgcMusicSelectFragment;
import com.pribenex.ugc.fragment.UgcVideoEditFragment;
import com.pribenex.ugc.fragment.UgcVideoPublishFragment;
import com.pribenex.ugc.fragment.UgcVideoSelectFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;

/**
 * UGC video: the picker lists the device's mp4 videos, a picked video of allowed length
 * goes on to the edit page and from there to the publish page, which asks for a title; with a
 * title and a place picked, the video is generated, uploaded (OSS, signed by the backend) and
 * posted to v5/content/video/create, and then is among the user's videos; the success card opens
 * it. Too short a video is refused.
 */
public class UgcVideoTest extends StoryTestCase {

    /** The user's videos (video/user/get); a published video is added to them. */
    static final String VIDEOS = "/v5/content/video/user/get";
    /** The place the backend names for any point. */
    static final String PLACE = "[{\"nation\":\"中国\",\"province\":\"海南\",\"city\":\"三亚\",\"name\":\"亚龙湾\","
            + "\"lon\":109.64,\"lat\":18.23,\"point\":{\"x\":109.64,\"y\":18.23}}]";

    /**
     * Runs before each test, ahead of any DeviceMedia.addVideo call that test makes.
     */
    @Before
    public void media() throws Exception {
        DeviceMedia.install();
    }

    /**
     * Writes 2048 zero bytes under the given name in the app's cache folder and returns the
     * absolute path for DeviceMedia.addVideo; a file of the same name is overwritten, because
     * FileOutputStream truncates it.
     */
    static String videoFile(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[2048]);
        }
        return f.getAbsolutePath();
    }

    /**
     * Reads the record straight from the backend object, not through the app; a missing record or
     * one without a docs array makes getAsJsonObject or the caller's size() call fail.
     */
    private static JsonArray videos() {
        return backend.get(VIDEOS).getAsJsonObject().getAsJsonArray("docs");
    }

    /**
     * The assertion message is screen(), so a failed wait reports what is on display.
     */
    private UgcVideoSelectFragment picker(BaseFragment from) {
        UgcVideoSelectFragment.start(from);
        UgcVideoSelectFragment select = waitFor(UgcVideoSelectFragment.class);
        assertNotNull(screen(), select);
        return select;
    }

    /**
     * row is a child index of the RecyclerView, so it must be laid out: row 0 waits until
     * getChildCount() is at least 1, for up to 3000 ms. The 100 ms idle lets the selection
     * register before next is tapped. The 300 ms idle afterwards lets the edit fragment or a
     * refusal toast come up before the caller checks.
     */
    private static void pick(UgcVideoSelectFragment select, int row) {
        RecyclerView rv = select.getView().findViewById(R.id.activity_ugc_selectvideo_video_rcv);
        idleUntil(() -> rv.getAdapter() != null && rv.getChildCount() > row, 3000);
        rv.getChildAt(row).findViewById(R.id.item_ugc_media_list_select_iv).performClick();
        idleFor(100);
        select.getView().findViewById(R.id.activity_ugc_selectvideo_next_btn).performClick();
        idleFor(300);
    }

    @Test
    public void aPickedVideoIsPublishedIntoTheUsersVideos() throws Exception {
        signInAs("19", "海边人", "13800138019");
        UgcMedia.putUploadSign(backend);
        // Both place paths answer the same PLACE list, so whichever one the address page calls
        // yields the city 三亚 checked below.
        backend.put("/v5/user/picture/one/address/get", PLACE);
        backend.put("/v5/user/picture/district/get", PLACE);
        // Location permissions are granted through Robolectric's shadow so the app's location
        // checks pass.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // 45_000 ms is above the ten-second minimum that the 3_000 ms video in the last test
        // fails, so this video goes on to the edit page.
        DeviceMedia.addVideo(7, videoFile("trip.mp4"), 45_000, 720, 1280);
        BaseFragment from = home();
        UgcVideoSelectFragment select = picker(from);
        RecyclerView rv = select.getView().findViewById(R.id.activity_ugc_selectvideo_video_rcv);
        idleUntil(() -> rv.getAdapter() != null, 3000);
        // Exactly one row: only the video this test added is listed.
        assertEquals(1, rv.getAdapter().getItemCount());

        pick(select, 0);
        UgcVideoEditFragment edit = waitFor(UgcVideoEditFragment.class);
        assertNotNull(screen(), edit);

        edit.getView().findViewById(R.id.activity_ugc_edit_video_next_btn).performClick();
        UgcVideoPublishFragment publish = waitFor(UgcVideoPublishFragment.class);
        assertNotNull(screen(), publish);
        // With the title still empty, publishing must be refused with the empty-title toast.
        publish.getView().findViewById(R.id.bt_public).performClick();
        idleFor(100);
        assertEquals("标题不能为空！", lastToast());

        ((EditText) publish.getView().findViewById(R.id.fragment_publish_et_title)).setText("三亚的海");
        publish.getView().findViewById(R.id.bt_address).performClick();
        FragmentAddressEdit place = waitFor(FragmentAddressEdit.class);
        assertNotNull(screen(), place);
        // The 2000 ms idle gives the address page time to fetch the place before bt_ok confirms
        // it.
        idleFor(2000);
        place.getView().findViewById(R.id.bt_ok).performClick();
        idleFor(1000);
        publish.getView().findViewById(R.id.bt_public).performClick();
        // Generating, uploading and posting finish after the tap returns, so the backend record is
        // polled for up to 10 s; then exactly one video must be there.
        idleUntil(() -> videos().size() > 0, 10_000);
        assertEquals(screen(), 1, videos().size());
        // Each docs entry nests the published item under "video". A video_url that starts with
        // baseUrl() shows the upload went to the endpoint that putUploadSign gave.
        JsonObject video = videos().get(0).getAsJsonObject().getAsJsonObject("video");
        assertEquals("三亚的海", video.get("video_name").getAsString());
        assertEquals("三亚", video.get("city").getAsString());
        assertTrue(video.get("video_url").getAsString().startsWith(backend.baseUrl()));
        idleFor(500);
        assertEquals("发布成功", lastToast());

        findViewByText("你的作品发布成功！点击可查看").performClick();
        assertNotNull("the success card opens the published video\n" + screen(), waitFor(FragmentVideoDetailRecommend.class));
        assertNotNull(screen(), findViewByText("三亚的海"));
    }

    @Test
    public void theEditorsMusicEntryOpensTheMusicList() throws Exception {
        // Only the editor and the music list are reached here, so this test does no sign-in and
        // sets up no backend answers.
        DeviceMedia.addVideo(9, videoFile("music.mp4"), 30_000, 720, 1280);
        pick(picker(home()), 0);
        UgcVideoEditFragment edit = waitFor(UgcVideoEditFragment.class);
        assertNotNull(screen(), edit);
        View music = edit.getView().findViewById(R.id.activity_ugc_edit_video_music_layout);
        assertTrue("the music entry is on screen\n" + screen(), onScreen(music));
        assertNotNull(screen(), findViewByText(music, "配乐"));
        music.performClick();
        assertNotNull("a tap on 配乐 opens the music list\n" + screen(), waitFor(UgcMusicSelectFragment.class));
    }

    @Test
    public void aVideoShorterThanTenSecondsIsRefused() throws Exception {
        // 3_000 ms is under ten seconds, so after pick the refusal toast must show and main must
        // hold no fragment tagged UgcVideoEditFragment.
        DeviceMedia.addVideo(8, videoFile("short.mp4"), 3_000, 720, 1280);
        BaseFragment from = home();
        UgcVideoSelectFragment select = picker(from);
        pick(select, 0);
        assertEquals("视频时长要大于10秒钟哦", lastToast());
        assertNull(findFragment(main, "UgcVideoEditFragment"));
    }
}
