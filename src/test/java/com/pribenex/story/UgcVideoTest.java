package com.pribenex.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.pribenex.R;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.ugc.fragment.UgcVideoEditFragment;
import com.pribenex.ugc.fragment.UgcVideoPublishFragment;
import com.pribenex.ugc.fragment.UgcVideoSelectFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Job 19, UGC video (the app's side; Tencent's UGC editing natives don't run here): the picker
 * lists the device's mp4 videos, a picked video of allowed length goes on to the edit page and
 * from there to the publish page; too short a video is refused, and the publish page asks for a
 * title before it hands the video to the publisher.
 */
public class UgcVideoTest extends StoryTestCase {

    @Before
    public void media() throws Exception {
        DeviceMedia.install();
    }

    static String videoFile(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[2048]);
        }
        return f.getAbsolutePath();
    }

    private UgcVideoSelectFragment picker(BaseFragment from) {
        UgcVideoSelectFragment.start(from);
        UgcVideoSelectFragment select = waitFor(UgcVideoSelectFragment.class);
        assertNotNull(screen(), select);
        return select;
    }

    private static void pick(UgcVideoSelectFragment select, int row) {
        RecyclerView rv = select.getView().findViewById(R.id.activity_ugc_selectvideo_video_rcv);
        idleUntil(() -> rv.getAdapter() != null && rv.getChildCount() > row, 3000);
        rv.getChildAt(row).findViewById(R.id.item_ugc_media_list_select_iv).performClick();
        idleFor(100);
        select.getView().findViewById(R.id.activity_ugc_selectvideo_next_btn).performClick();
        idleFor(300);
    }

    @Test
    public void aPickedVideoGoesOnToEditAndPublish() throws Exception {
        DeviceMedia.addVideo(7, videoFile("trip.mp4"), 60_000, 720, 1280);
        BaseFragment from = home();
        UgcVideoSelectFragment select = picker(from);
        RecyclerView rv = select.getView().findViewById(R.id.activity_ugc_selectvideo_video_rcv);
        idleUntil(() -> rv.getAdapter() != null, 3000);
        assertEquals(1, rv.getAdapter().getItemCount());

        pick(select, 0);
        UgcVideoEditFragment edit = waitFor(UgcVideoEditFragment.class);
        assertNotNull(screen(), edit);

        edit.getView().findViewById(R.id.activity_ugc_edit_video_next_btn).performClick();
        UgcVideoPublishFragment publish = waitFor(UgcVideoPublishFragment.class);
        assertNotNull(screen(), publish);
        publish.getView().findViewById(R.id.bt_public).performClick();
        idleFor(100);
        assertEquals("标题不能为空！", lastToast());
    }

    @Test
    public void aVideoShorterThanTenSecondsIsRefused() throws Exception {
        DeviceMedia.addVideo(8, videoFile("short.mp4"), 3_000, 720, 1280);
        BaseFragment from = home();
        UgcVideoSelectFragment select = picker(from);
        pick(select, 0);
        assertEquals("视频时长要大于10秒钟哦", lastToast());
        assertNull(findFragment(main, "UgcVideoEditFragment"));
    }
}
