/*
 * Walks settings as one long flow for the signed-in user. A 4096-byte file is written into the
 * tile cache before settings opens, and the cache size is read, cleared and read again. Next the
 * message-push screen is opened from settings, its interaction switch is flipped, and the last
 * body sent to the push-update path is checked. Finally logout is tapped. The main activity's
 * controller is stopped while settings is in front and restarted only after logout, so the own
 * page's removal is checked as the main screen comes back. The second test clears the stored user
 * under an open settings screen to reach the sign-in check.
 */
package com.pribenex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pribenex.R;
import com.pribenex.base.utilbox.Cache;
import com.pribenex.utils.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/**
 * Settings: opened from the own page's menu; clearing the cache deletes the tile cache and
 * shows 0; the push settings send the switch to the backend and keep it; logging out ends the
 * session and closes settings with RESULT_OK, and the own page, closed while settings was in
 * front, is gone when the main screen comes back.
 */
public class SettingsTest extends AccountTestCase {

    @Test
    public void clearCachePushSettingsAndLogout() throws Exception {
        putUser("13800138021", "21", "设置者", 10, "");
        Activity main = startSignedIn("13800138021");
        File tiles = new File(Cache.getRealFilePath("/tiles/"));
        tiles.mkdirs();
        // 4096 bytes, which settings must report as 4.00KB, that is 4096 / 1024 with two decimals.
        Files.write(new File(tiles, "t1.bin").toPath(), new byte[4096]);

        Activity settings = openFromMoreMenu(main, R.id.setting);
        assertNotNull(describeScreen(main), settings);
        controller.pause().stop(); // behind settings the main screen is stopped, its state saved
        assertEquals("com.pribenex.mvp.view.user.activity.SettingActivity", settings.getClass().getName());
        idleFor(300);
        assertEquals("the cache size is measured", "4.00KB", text(settings, R.id.tv_tile_size));

        tap(settings, R.id.clear_tiles);
        idleFor(500);
        assertEquals("已清除", String.valueOf(ShadowToast.getTextOfLatestToast()));
        // An empty cache reads as 0.0KB, with one decimal instead of the two shown above.
        assertEquals("0.0KB", text(settings, R.id.tv_tile_size));
        assertFalse("the tile cache is gone", new File(tiles, "t1.bin").exists());

        android.view.View newMsg = settings.findViewById(R.id.ll_new_msg);
        assertTrue("新消息通知 is on screen", onScreen(newMsg) && visibleTexts(newMsg).contains("新消息通知"));
        tap(settings, R.id.ll_new_msg);
        Activity push = followStartedActivity(settings);
        assertEquals("com.pribenex.mvp.view.user.activity.MessagePushActivity", push.getClass().getName());
        CompoundButton interaction = push.findViewById(R.id.switchBt);
        assertFalse(interaction.isChecked());
        interaction.performClick();
        idleFor(800);
        assertEquals("互动消息通知已开启", String.valueOf(ShadowToast.getTextOfLatestToast()));
        JsonArray sent = backend.get("v5/user/push/update").getAsJsonArray();
        JsonObject flags = sent.get(sent.size() - 1).getAsJsonObject();
        // The switch starts off. Once it is on, user_pushed is sent as 20, while system_pushed,
        // which was not touched, is sent as 10.
        assertEquals("on is sent as 20", 20, flags.get("user_pushed").getAsInt());
        assertEquals(10, flags.get("system_pushed").getAsInt());
        assertTrue("the switch is kept with the user", Utils.getUserInfo().isUser_pushed());

        tap(settings, R.id.loginout);
        idleFor(800);
        assertFalse("logged out", Utils.checkLogin());
        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        // The main screen is restarted and resumed only now, once settings has finished.
        controller.restart().resume();
        idleFor(300);
        assertNull("the own page closed on the logout\n" + describeScreen(main), findFragment(main, "FragmentUserDetail"));
        assertTrue(describeScreen(main), findFragment(main, "FragmentHome").isVisible());
    }

    @Test
    public void accountNeedsASignedInUser() throws Exception {
        putUser("13800138022", "22", "设置者", 10, "");
        Activity main = startSignedIn("13800138022");
        Activity settings = openFromMoreMenu(main, R.id.setting);
        // Clears the stored user while settings stays open, so the account entry's check runs
        // against a signed-out state.
        Utils.saveUserInfo(null, null);
        tap(settings, R.id.account);
        assertEquals("请登录后查看", String.valueOf(ShadowToast.getTextOfLatestToast()));
        // The refusal leaves settings where it is: no activity was started.
        assertEquals(null, shadowOf(settings).getNextStartedActivity());
    }

    /**
     * Reads a TextView's text from an activity by id. It casts to TextView, so the id must name
     * one.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
