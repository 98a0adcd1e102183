package com.pribenex.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribenex.R;
import com.pribenex.media.MediaTestCase;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.main.component.CustomVideoPlayer;
import com.pribenex.mvp.view.main.fragment.FragmentLiveDetail;
import com.pribenex.utils.IMUtils;
import com.pribenex.widget.StoryChatRecyclerView;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.Danmakus;

/**
 * The live room's IM chat: the room signs in to the chat (Tencent IM, an in-process
 * stand-in here) with the signature the server issues; without one it is refused, the failure is
 * reported and the chat shows the reconnect tip. Tapping the tip connects and the server's history
 * replaces it. A message the user sends is filtered by the server, shows once in the chat (the
 * sender's own message does not come back), and as danmaku in the full-screen room; an empty one
 * sends nothing. A custom message with an empty or broken payload is none the room shows. A custom
 * message handed to the custom video player shows on its danmaku layer.
 */
public class LiveImTest extends MediaTestCase {

    private static final String TIP = "系统提示：未连接至直播间弹幕，请点击 重新连接 或稍后再试";

    @Test
    public void chatConnectsFromTheTipAndShowsTheUsersMessages() throws Exception {
        signIn();
        backend.put("v5/content/live/get", "{\"room_id\": \"7\", \"room_name\": \"峨眉山金顶日出\", \"state\": 1,"
                + " \"screen_type\": 10, \"play_urls\": [{\"url\": \"rtmp://127.0.0.1/live/7\"}]}");
        backend.put("v5/im/sig", "\"\"");
        backend.put("v5/im/history/split/get", "{\"message\": [], \"come\": []}");
        Activity main = startApp();
        FragmentLiveDetail.start(MainActivity.getBaseFragment(), "7");
        idleFor(3000);
        TextView tip = findViewByText(TIP);
        assertNotNull(describeScreen(main), tip);
        assertTrue(backend.get("v5/im/error/push").toString().contains("login onError:6,017"));

        backend.put("v5/im/sig", "\"sig-501\"");
        ((View) tip.getParent()).performClick();
        assertTrue("connected\n" + describeScreen(main), idleUntil(() -> findViewByText(TIP) == null, 3000));
        assertTrue(IMUtils.hasLogin());
        RecyclerView chat = ((StoryChatRecyclerView) shown(R.id.rv_chat_room)).recyclerView();

        int rows = chat.getAdapter().getItemCount();
        tap(R.id.bt_comment_long_live);
        ViewGroup panel = (ViewGroup) shown(R.id.ll_send_comment_wrapper);
        assertSame("the input rises inside the panel", shown(R.id.et_input), panel.findViewById(R.id.et_input));
        tap(R.id.bt_send_comment);
        assertEquals("an empty message sends nothing", rows, chat.getAdapter().getItemCount());
        backend.put("v5/im/filter", "\"青城山的雾好美\"");
        ((EditText) shown(R.id.et_input)).setText("青城山的雾好美");
        tap(R.id.bt_send_comment);
        idleFor(1000);
        assertEquals("shown once", rows + 1, chat.getAdapter().getItemCount());
        assertNotNull(describeScreen(main), findViewByText("@旅行者小林： 青城山的雾好美"));

        tap(R.id.iv_video_full);
        tap(R.id.video_iv_danmu);
        tap(R.id.video_tv_comment);
        ((EditText) shown(R.id.et_input)).setText("青城山的雾好美");
        tap(R.id.bt_send_comment);
        idleFor(1000);
        Danmakus danmakus = ReflectionHelpers.getField(shown(R.id.danmaku), "danmakus");
        List<String> texts = new ArrayList<>();
        for (BaseDanmaku d : danmakus.getCollection()) {
            texts.add(String.valueOf(d.text));
        }
        assertEquals("[@旅行者小林： 青城山的雾好美]", texts.toString());
    }

    /** A received custom message whose payload is empty or no JSON is not one the room shows. */
    @Test
    public void aCustomMessageWithAnEmptyOrBrokenPayloadIsNotTheRooms() throws Exception {
        assertFalse(IMUtils.isMyUseCustomMsgType(V2TIMManager.getMessageManager().createCustomMessage(new byte[0])));
        assertFalse(IMUtils.isMyUseCustomMsgType(V2TIMManager.getMessageManager().createCustomMessage("{\"type\": 0,".getBytes())));
    }

    @Test
    public void aCustomMessageShowsOnTheCustomPlayersDanmaku() throws Exception {
        CustomVideoPlayer player = new CustomVideoPlayer(startApp());
        player.addDanmaku(V2TIMManager.getMessageManager().createCustomMessage(
                "{\"type\": 0, \"nickName\": \"小林\", \"text\": \"云海来了\"}".getBytes()));
        Danmakus danmakus = ReflectionHelpers.getField(ReflectionHelpers.getField(player, "mDanmakuView"), "danmakus");
        assertEquals("@小林： 云海来了", String.valueOf(danmakus.getCollection().iterator().next().text));
    }
}
