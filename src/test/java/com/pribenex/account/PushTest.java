package com.pribenex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.utils.ShuJuMaiDianUtils;
import com.pribenex.utils.push.PopupPushActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.HashMap;
import java.util.Map;

/**
 * Push notifications: opening a notification (PopupPushActivity) starts MainActivity with
 * the notice, and the running app opens the content it names; a notice without an id opens
 * nothing; a cold start from a notice opens the content once the home page is up.
 */
public class PushTest extends AccountTestCase {

    @Test
    public void openedNotificationOpensTheTopic() throws Exception {
        startApp();
        Intent intent = openNotification("30", "77", "春日赏花");
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("77", intent.getStringExtra("notice_id"));

        Activity main = deliver(intent);
        assertNotNull("the topic of the notice opens\n" + describeScreen(main), findFragment(main, "FragmentTopicDetail"));
        assertEquals("推送消息启动", ShuJuMaiDianUtils.appStartMode);
    }

    @Test
    public void noticeWithoutIdOpensNothing() throws Exception {
        startApp();
        Activity main = deliver(openNotification("30", null, "春日赏花"));
        assertNull(describeScreen(main), findFragment(main, "FragmentTopicDetail"));
    }

    @Test
    public void coldStartFromANoticeOpensIt() throws Exception {
        startApp();
        closeApp();
        Intent intent = new Intent();
        intent.putExtra("notice_type", "30");
        intent.putExtra("notice_id", "78");
        intent.putExtra("topic_name", "秋叶");
        Activity main = launch(intent);
        idleFor(500);
        assertNotNull("the notice opens after the start\n" + describeScreen(main), findFragment(main, "FragmentTopicDetail"));
    }

    /** What the push SDK does when the user opens a notification: returns the intent it started. */
    private Intent openNotification(String type, String id, String topic) {
        PopupPushActivity popup = start(PopupPushActivity.class, null);
        Map<String, String> extra = new HashMap<>();
        extra.put("notice_type", type);
        if (id != null) extra.put("notice_id", id);
        extra.put("topic_name", topic);
        ReflectionHelpers.callInstanceMethod(popup, "onSysNoticeOpened", ClassParameter.from(String.class, "新话题"),
                ClassParameter.from(String.class, "来看看"), ClassParameter.from(Map.class, extra));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the notification starts the app", started);
        return started;
    }

    /** The system hands the intent to the running MainActivity (new intent, then resume). */
    private Activity deliver(Intent intent) {
        controller.pause();
        controller.newIntent(intent);
        controller.resume();
        idleFor(1000);
        return controller.get();
    }
}
