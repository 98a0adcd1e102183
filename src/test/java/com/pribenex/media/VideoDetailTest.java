package com.pribenex.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.pribenex.R;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.main.fragment.FragmentVideoDetailRecommend;
import com.pribenex.mvp.view.search.adapter.CommonAdapterUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Video detail: FragmentVideoDetailRecommend (as the feeds, map panels and QR open it)
 * loads the video it is opened with from the backend and shows its name, author, plays and counts
 * below the player, which heads the page with its controls, and another video opens with its own,
 * whose full screen starts the player; a VR video goes on to the VR page, whose player heads it
 * with its controls and whose info panel's words read on its black; another user's video that has
 * not passed review is refused, the own one, opened from the own videos, can be deleted and is gone
 * from them.
 */
public class VideoDetailTest extends MediaTestCase {

    private static String video(int id, String name, int views, int videoType, int verifyState) {
        return "{\"id\": " + id + ", \"video_name\": \"" + name + "\", \"video_url\": \"" + backend.baseUrl() + "media/v5.mp4\","
                + " \"video_desc\": \"峡谷深处\", \"user_id\": \"9\", \"user_name\": \"飞行日记\", \"view_num\": " + views + ","
                + " \"be_like_num\": 17, \"reply_num\": 4, \"verify_state\": " + verifyState + ", \"video_type\": " + videoType + ","
                + " \"position\": {\"show_address\": \"四川·九寨沟\"}}";
    }

    /** The backend's videos: two plain ones, a VR one, one that has not passed review. */
    private static void putVideos() {
        backend.put("v5/content/video/get", "[" + video(5, "秋日峡谷航拍", 321, 10, 90) + ", " + video(6, "冰川徒步", 45, 10, 90)
                + ", " + video(7, "全景雪山", 8, 20, 90) + ", " + video(8, "未审核", 1, 10, 30) + "]");
    }

    @Test
    public void videoDetailShowsTheVideo() throws Exception {
        putVideos();
        Activity main = startApp();

        FragmentVideoDetailRecommend.start(MainActivity.getBaseFragment(), 5L);
        idleFor(1500);

        assertNotNull(describeScreen(main), findFragment(main, "FragmentVideoDetailRecommend"));
        assertNotNull(describeScreen(main), findViewByText("秋日峡谷航拍"));
        assertNotNull(describeScreen(main), findViewByText("飞行日记"));
        assertNotNull(describeScreen(main), findViewByText("321次播放"));
        assertNotNull(describeScreen(main), findViewByText("四川·九寨沟"));
        assertFalse("an approved video shows no review banner",
                findFragment(main, "FragmentVideoDetailRecommend").getView().findViewById(R.id.stv_no_pass).isShown());
        View page = findFragment(main, "FragmentVideoDetailRecommend").getView();
        Rect player = new Rect(), button = new Rect();
        assertTrue("the player is on the first screen with its full-screen button over it",
                page.findViewById(R.id.video_view).getGlobalVisibleRect(player)
                        && page.findViewById(R.id.bt_fullscreen).getGlobalVisibleRect(button) && player.contains(button));

        main.onBackPressed();
        idleFor(500);
        FragmentVideoDetailRecommend.start(MainActivity.getBaseFragment(), 6L);
        idleFor(1500);
        assertNotNull("another video opens with its own data\n" + describeScreen(main), findViewByText("冰川徒步"));
        assertNotNull(describeScreen(main), findViewByText("45次播放"));
        assertNull(describeScreen(main), findViewByText("秋日峡谷航拍"));
        // full screen starts its player, which begins to play: neither loading nor the end shows
        findFragment(main, "FragmentVideoDetailRecommend").getView().findViewById(R.id.bt_fullscreen).performClick();
        idleFor(1500);
        Fragment full = findFragment(main, "FragmentVideoFull");
        assertNotNull(describeScreen(main), full);
        assertEquals(View.GONE, full.getView().findViewById(R.id.container_video_play_end).getVisibility());
        assertEquals(View.GONE, full.getView().findViewById(R.id.lottie_player_loading_container).getVisibility());
        // the player fills the screen, with its pause control in view over it
        View fullPage = full.getView(), pause = fullPage.findViewById(R.id.iv_pause);
        assertEquals("the player fills the screen", fullPage.getHeight(), fullPage.findViewById(R.id.video_view).getHeight());
        assertTrue("the pause control is in view", pause.getGlobalVisibleRect(new Rect()) && pause.isShown());
    }

    @Test
    public void vrVideoGoesOnToTheVrPage() throws Exception {
        putVideos();
        Activity main = startApp();

        FragmentVideoDetailRecommend.start(MainActivity.getBaseFragment(), 7L);
        idleFor(1500);

        assertNotNull(describeScreen(main), findFragment(main, "FragmentVideoVRDetail"));
        assertNull(describeScreen(main), findFragment(main, "FragmentVideoDetailRecommend"));
        View vr = findFragment(main, "FragmentVideoVRDetail").getView();
        Rect player = new Rect(), pause = new Rect();
        assertTrue("the VR player is on the first screen with its pause control over it",
                vr.findViewById(R.id.fragment_video_vr_detail_player_con).getGlobalVisibleRect(player)
                        && vr.findViewById(R.id.fragment_video_vr_detail_control_pause_iv).getGlobalVisibleRect(pause) && player.contains(pause));
        // the arrow opens the info panel, whose words read light on its black
        vr.findViewById(R.id.fragment_video_vr_detail_up).performClick();
        idleFor(500);
        for (String word : new String[]{"位置", "点赞", "评论"}) {
            assertTrue(word + " reads on the panel", Color.luminance(findViewByText(vr, word).getCurrentTextColor()) > 0.5f);
        }
    }

    @Test
    public void otherUsersVideoNotPassedReviewIsRefused() throws Exception {
        putVideos();
        Activity main = startApp();

        FragmentVideoDetailRecommend.start(MainActivity.getBaseFragment(), 8L);
        idleFor(1500);

        assertEquals("视频无法查看", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertNull(describeScreen(main), findFragment(main, "FragmentVideoDetailRecommend"));
    }

    @Test
    public void ownVideoNotPassedIsDeletedFromTheOwnVideos() throws Exception {
        String own = video(9, "我的草稿", 1, 10, 30).replace("\"user_id\": \"9\"", "\"user_id\": \"" + USER_ID + "\"");
        backend.put("v5/content/video/get", "[" + own + "]");
        backend.put("v5/content/video/user/get", "{\"docs\": [{\"data_type\": 80, \"video\": " + own + "}]}");
        signIn();
        Activity main = startApp();

        FragmentVideoDetailRecommend.start(MainActivity.getBaseFragment(), 9L, 0, CommonAdapterUtil.mixture_type_user_video_me);
        idleFor(1500);
        assertNotNull("the own video shows its review banner\n" + describeScreen(main), findViewByText("审核未通过"));
        tap(R.id.iv_no_pass_delete);
        findViewByText("确定").performClick();
        idleFor(1000);

        assertEquals(describeScreen(main), "删除成功", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, backend.get("v5/content/video/user/get").getAsJsonObject().getAsJsonArray("docs").size());
    }
}
