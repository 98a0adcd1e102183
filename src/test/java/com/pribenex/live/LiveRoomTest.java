package com.pribenex.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.pribenex.AppTestCase;
import com.pribenex.R;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.main.fragment.FragmentLiveDetail;

import androidx.fragment.app.Fragment;

import com.pribenex.mvp.model.entity.LiveEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The live room as feeds, push and QR open it by id (FragmentLiveDetail.start): the live is
 * read from the server by its id and the live detail opens over the home page holding that live,
 * the room shows it and its stream plays, and the back key returns home.
 */
public class LiveRoomTest extends AppTestCase {

    @Test
    public void liveOpensByIdAndBackReturnsHome() throws Exception {
        putLive(10);
        Activity main = startApp();
        FragmentLiveDetail.start(MainActivity.getBaseFragment(), "7");
        idleFor(1000);

        Fragment detail = findFragment(main, "FragmentLiveDetail");
        assertNotNull(describeScreen(main), detail);
        assertTrue(detail.isVisible());
        List<LiveEntity> lives = (List<LiveEntity>) detail.getArguments().getSerializable("dataList");
        assertEquals(1, lives.size());
        assertEquals("7", lives.get(0).getRoom_id());
        assertEquals("峨眉山金顶日出", lives.get(0).getRoom_name());
        assertEquals(0, detail.getArguments().getInt("mIndex"));

        assertShowsLiveAndPlays(main, "FragmentHomeLive");
        assertNotNull(describeScreen(main), findViewByText("主播A"));
        assertNull("bird's-eye is off: its control is hidden", findViewByText("鸟瞰一下"));

        main.onBackPressed();
        idleFor(500);
        assertNull(findFragment(main, "FragmentLiveDetail"));
        assertTrue(findFragment(main, "FragmentHome").isVisible());
    }

    /**
     * A live room plays its live stream with the live controls: once those shown at the start have
     * hidden again, a tap on the picture brings back the screenshot control.
     */
    @Test
    public void liveRoomTapOnThePictureShowsItsControls() throws Exception {
        putLive(10);
        Activity main = startApp();
        FragmentLiveDetail.start(MainActivity.getBaseFragment(), "7");
        idleFor(1000);
        assertShowsLiveAndPlays(main, "FragmentHomeLive");
        View room = findFragment(main, "FragmentHomeLive").getView();
        idleFor(6000);
        assertFalse(room.findViewById(R.id.iv_video_screen).isShown());

        room.findViewById(R.id.video_view).performClick();
        assertTrue("the live's controls show\n" + describeScreen(main), room.findViewById(R.id.iv_video_screen).isShown());
        main.onBackPressed();
        idleFor(500);
    }

    /**
     * A portrait live opens in the portrait room, which plays it with the live player; its title
     * opens the room's details.
     */
    @Test
    public void portraitLiveOpensInThePortraitRoom() throws Exception {
        putLive(20);
        Activity main = startApp();
        FragmentLiveDetail.start(MainActivity.getBaseFragment(), "7");
        idleFor(1000);
        assertShowsLiveAndPlays(main, "FragmentLivePortrait");
        View room = findFragment(main, "FragmentLivePortrait").getView();
        assertFalse("a room without goods shows no goods card or cart",
                room.findViewById(R.id.ll_goods).isShown() || room.findViewById(R.id.bt_shop_cart).isShown());
        assertTrue("the title takes taps", findViewByText("峨眉山金顶日出").performClick());
        idleFor(500);
        assertNotNull("the title opens the room's details\n" + describeScreen(main), findViewByText("主播A"));
    }

    /**
     * A portrait preview room shows its notice under a countdown until its start time; then the
     * server reports it started and the room plays the live.
     */
    @Test
    public void previewRoomPlaysTheLiveAtItsStartTime() throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String preview = "{\"room_id\": \"7\", \"room_name\": \"峨眉山金顶日出\", \"user_name\": \"主播A\", \"state\": 1,"
                + " \"screen_type\": 20, \"live_source_id\": \"s7\", \"room_type\": 20, \"notice_type\": 10,"
                + " \"notice_url\": \"" + backend.baseUrl() + "media/notice.jpg\", \"live_start_time\": \"%s\","
                + " \"play_urls\": [{\"url\": \"rtmp://127.0.0.1/live/7\"}]}";
        backend.put("v5/content/live/url/refresh", "[{\"url\": \"rtmp://127.0.0.1/live/7\"}]");
        Activity main = startApp();
        backend.put("v5/content/live/get", String.format(preview, format.format(new Date(System.currentTimeMillis() + 30000))));
        FragmentLiveDetail.start(MainActivity.getBaseFragment(), "7");
        idleFor(2000);
        View room = findFragment(main, "FragmentLivePortrait").getView();
        assertTrue("the countdown shows\n" + describeScreen(main), room.findViewById(R.id.contianer_yugao_countdown).isShown());

        backend.put("v5/content/live/get", String.format(preview, format.format(new Date(System.currentTimeMillis() - 1000))));
        idleFor(32000);
        assertFalse("the countdown is gone", room.findViewById(R.id.contianer_yugao_countdown).isShown());
        assertFalse("the notice gives way to the live", room.findViewById(R.id.iv_yugao).isShown());
        assertEquals(View.GONE, room.findViewById(R.id.lottie_player_loading_container).getVisibility());
        assertEquals(View.GONE, room.findViewById(R.id.video_error_img).getVisibility());
    }

    private void putLive(int screenType) {
        backend.put("v5/content/live/get", "{\"room_id\": \"7\", \"room_name\": \"峨眉山金顶日出\", \"user_name\": \"主播A\","
                + " \"state\": 1, \"screen_type\": " + screenType + ", \"live_source_id\": \"s7\","
                + " \"wonderful_video_url\": \"http://127.0.0.1/v/7.mp4\", \"play_urls\": [{\"url\": \"rtmp://127.0.0.1/live/7\"}]}");
    }

    /**
     * The room page shows the live (title, the chat area's notice); its stream begins, which takes
     * the loading away and leaves the error view hidden.
     */
    private static void assertShowsLiveAndPlays(Activity main, String room) {
        idleFor(2000);
        Fragment page = findFragment(main, room);
        assertNotNull(describeScreen(main), page);
        assertTrue(page.isVisible());
        assertNotNull(describeScreen(main), findViewByText("峨眉山金顶日出"));
        assertNotNull(describeScreen(main), findViewByText("系统提示：未连接至直播间弹幕，请点击 重新连接 或稍后再试"));
        assertEquals(View.GONE, page.getView().findViewById(R.id.lottie_player_loading_container).getVisibility());
        assertEquals(View.GONE, page.getView().findViewById(R.id.video_error_img).getVisibility());
    }
}
