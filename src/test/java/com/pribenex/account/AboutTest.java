/*
 * Checks the About screen after a sign-in and the Settings → About path, where each backend answer
 * is put before the app starts. One test compares the config's version with the app's 1.0.0: a
 * newer version shows the update marker, the same version makes the update button say it is the
 * latest. The protocol links are checked by taking each started intent, starting it and reading
 * the URL the page holds. The debug test starts its activity without a sign-in and checks that the
 * environment chosen is saved to the default shared preferences when the screen is left.
 */
package com.pribenex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import android.preference.PreferenceManager;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.pribenex.R;
import com.pribenex.app.CustomApplication;
import com.pribenex.mvp.view.user.activity.PribenexDebugActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * About: Settings → About shows the app's version, and the update marker when the config
 * names a newer version; its terms and privacy links open the protocol page for each; the update
 * button on the latest version says so.
 */
public class AboutTest extends AccountTestCase {

    /**
     * The terms and privacy links must both open this activity; only the URL each passes differs.
     */
    static final String PROTOCOL = "com.pribenex.mvp.view.user.activity.ProtocolActivity";

    @Test
    public void aboutOpensProtocolsAndShowsTheUpdateMarker() throws Exception {
        // 9.9.9 is newer than the app's 1.0.0, so the marker must show.
        backend.put("v5/content/app_config/new_version/get", "{\"new_version\": {\"version_name\": \"9.9.9\", \"update_logic\": 20}}");
        backend.put("v5/content/app_config/get", "{\"text_data\": {\"terms\": \""
                + backend.baseUrl() + "h5/terms\", \"policy\": \"" + backend.baseUrl() + "h5/policy\"}}");
        // The user record must be on the backend before startSignedIn, because the login answer
        // comes from it.
        putUser("13800138031", "31", "关于", 10, "");
        Activity main = startSignedIn("13800138031");
        Activity settings = openFromMoreMenu(main, R.id.setting);
        tap(settings, R.id.about);
        Activity about = followStartedActivity(settings);
        assertNotNull(describeScreen(settings), about);
        // The time lets the config call answer before the marker's visibility is read.
        idleFor(500);
        assertEquals("a newer version shows the marker", View.VISIBLE, about.findViewById(R.id.uploadicon).getVisibility());
        assertNotNull("the app's version\n" + describeScreen(about), findViewByText(about.getWindow().getDecorView(), "1.0.0"));

        tap(about, R.id.clause);
        // getNextStartedActivity consumes the intent, so taking it right after each tap keeps the
        // terms and privacy intents apart.
        Intent terms = shadowOf(about).getNextStartedActivity();
        tap(about, R.id.privacy);
        Intent privacy = shadowOf(about).getNextStartedActivity();
        assertEquals(PROTOCOL, terms.getComponent().getClassName());
        assertEquals(PROTOCOL, privacy.getComponent().getClassName());
        // mUrl is read by reflection from the started page: the URL it was handed.
        assertEquals("the terms page loads the config's terms", backend.baseUrl() + "h5/terms",
                ReflectionHelpers.getField(startActivity(terms), "mUrl"));
        assertEquals("the privacy page loads the config's policy", backend.baseUrl() + "h5/policy",
                ReflectionHelpers.getField(startActivity(privacy), "mUrl"));
    }

    @Test
    public void debugPanelSwitchesTheEnvironment() throws Exception {
        Activity main = startApp();
        // AboutActivity.enterDebugPanel's intent (the method has no caller in the app)
        Activity debug = startActivity(new Intent(main, PribenexDebugActivity.class));
        // The environment is a static value, so it is read first as the baseline for the choice.
        int before = CustomApplication.GlobalInfo.API_ENVIRONMENT;
        TextSwitcher env = debug.findViewById(R.id.activity_debug_pribenex_textswitcher);
        env.performClick();
        idleFor(100);
        // One click moves on by one and wraps over three values, e.g. 2 gives (2 + 1) % 3 = 0.
        int chosen = (before + 1) % 3;
        // Leaving the screen is what shows the toast and saves the choice, so the checks come
        // after it.
        debug.onBackPressed();
        idleFor(100);
        assertEquals("环境已修改，即将重启App", String.valueOf(ShadowToast.getTextOfLatestToast()));
        // The default -1 would show that nothing was saved.
        assertEquals(chosen, PreferenceManager.getDefaultSharedPreferences(debug).getInt("API_ENVIRONMENT", -1));
    }

    @Test
    public void latestVersionSaysSo() throws Exception {
        // The config names the app's own version, so no update is offered.
        backend.put("v5/content/app_config/new_version/get", "{\"new_version\": {\"version_name\": \"1.0.0\", \"update_logic\": 10}}");
        putUser("13800138032", "32", "关于", 10, "");
        Activity main = startSignedIn("13800138032");
        Activity settings = openFromMoreMenu(main, R.id.setting);
        tap(settings, R.id.about);
        Activity about = followStartedActivity(settings);
        idleFor(500);
        assertEquals(View.GONE, about.findViewById(R.id.uploadicon).getVisibility());
        tap(about, R.id.btn_update);
        // String.valueOf compares the toast as text; with no toast it reads "null" and the check
        // fails.
        assertEquals("当前已是最新版本！", String.valueOf(ShadowToast.getTextOfLatestToast()));
    }
}
