/*
 * Drives the clock-in flow from the home screen with two images registered as device media before
 * each test. One test picks both images in the picker, goes on to the publish page and taps
 * publish twice. The first tap checks that the title is asked for, and the second, after a title
 * is typed, that the description is asked for next. The other test taps next with nothing picked
 * and expects a refusal.
 */
package com.pribenex.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.pribenex.R;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.ugc.clockin.UgcClockInMediaSelectFragment;
import com.pribenex.ugc.clockin.UgcClockInPublishFragment;
import com.pribenex.ugc.model.MediaNativeBean;

import org.junit.Before;
import org.junit.Test;

/**
 * UGC clock-in: the picker lists the device's photos, the picked ones go on to the
 * clock-in publish page, which asks for a title and then a description before publishing; the
 * picker's next step needs at least one pick.
 */
public class UgcClockInTest extends StoryTestCase {

    @Before
    public void media() throws Exception {
        // DeviceMedia is installed before images are added; each image's file comes from
        // UgcMedia.image and is registered with the same id and coordinates, at 40 by 30.
        DeviceMedia.install();
        MediaNativeBean a = UgcMedia.image(11, "clock_a.png", 18.2, 109.6);
        MediaNativeBean b = UgcMedia.image(12, "clock_b.png", 18.3, 109.7);
        DeviceMedia.addImage(11, a.getPath(), 40, 30, 18.2, 109.6);
        DeviceMedia.addImage(12, b.getPath(), 40, 30, 18.3, 109.7);
    }

    private UgcClockInMediaSelectFragment picker() throws Exception {
        BaseFragment from = home();
        UgcClockInMediaSelectFragment.start(from);
        UgcClockInMediaSelectFragment select = waitFor(UgcClockInMediaSelectFragment.class);
        assertNotNull(screen(), select);
        return select;
    }

    @Test
    public void pickedPhotosGoToThePublishPage() throws Exception {
        UgcClockInMediaSelectFragment select = picker();
        RecyclerView rv = select.getView().findViewById(R.id.activity_ugc_selectvideo_video_rcv);
        // Both device images must be bound as rows before their select icons are tapped.
        idleUntil(() -> rv.getChildCount() == 2, 3000);
        assertEquals(2, rv.getAdapter().getItemCount());
        rv.getChildAt(0).findViewById(R.id.item_ugc_media_list_select_iv).performClick();
        idleFor(100);
        rv.getChildAt(1).findViewById(R.id.item_ugc_media_list_select_iv).performClick();
        idleFor(100);
        select.getView().findViewById(R.id.activity_ugc_selectvideo_next_btn).performClick();

        UgcClockInPublishFragment publish = waitFor(UgcClockInPublishFragment.class);
        assertNotNull(screen(), publish);
        RecyclerView picked = publish.getView().findViewById(R.id.fragment_ugc_clockin_publish_rcv);
        // Two picked photos give three adapter items, the last being the add tile.
        int shown = picked.getAdapter().getItemCount();
        // the two photos, and the "add" tile after them
        assertEquals(3, shown);

        // The first tap, with no title, gets the title toast; only after a title is set does the
        // next tap get the description toast, which shows the order of the checks.
        publish.getView().findViewById(R.id.fragment_ugc_clockin_publish_ok).performClick();
        idleFor(100);
        assertEquals("请填写标题信息~", lastToast());
        ((EditText) publish.getView().findViewById(R.id.fragment_ugc_clockin_publish_title_etx)).setText("三亚打卡");
        publish.getView().findViewById(R.id.fragment_ugc_clockin_publish_ok).performClick();
        idleFor(100);
        assertEquals("请填写描述信息~", lastToast());
    }

    @Test
    public void nextWithoutAPickIsRefused() throws Exception {
        UgcClockInMediaSelectFragment select = picker();
        select.getView().findViewById(R.id.activity_ugc_selectvideo_next_btn).performClick();
        idleFor(300);
        // The refusal is a toast, and no publish page is opened.
        assertEquals("请选择内容", lastToast());
        assertNull(findFragment(main, "UgcClockInPublishFragment"));
    }
}
