package com.pribenex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.pribenex.R;
import com.pribenex.mvp.view.user.activity.AboutActivity;
import com.pribenex.update.UpdateFragment;
import com.pribenex.update.UpdateUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/**
 * App update: when the config names a newer version the update dialog shows after the
 * start; "update now" downloads the package from the download address (the backend's host) into
 * the download folder, and the installer is asked once, for the finished package. A forced
 * update offers no "later" and can't be dismissed.
 */
public class UpdateTest extends AccountTestCase {

    @Test
    public void newerVersionIsOfferedAndDownloaded() throws Exception {
        backend.put("media/app.apk", "{\"package\": \"pribenex-9.9.9\"}");
        backend.put("v5/content/app_config/get", "{\"new_version\": {\"version_name\": \"9.9.9\", \"update_logic\": 20,"
                + " \"update_content\": \"新增地球夜景\", \"download_url\": \"" + backend.baseUrl() + "media/app.apk\"}}");
        Activity main = startApp();

        assertNotNull("the update dialog shows\n" + describeScreen(main), findViewByText("发现新版本 V9.9.9"));
        assertNotNull(findViewByText("新增地球夜景"));
        assertNotNull("a recommended update can wait", findViewByText("以后再说"));

        findViewByText("立即更新").performClick();
        File apk = new File(UpdateUtils.apkPath("com.pribenex", "9.9.9"));
        assertTrue("the package is downloaded\n" + describeScreen(main), idleUntil(apk::isFile, 8000));
        assertTrue("it is what the download address serves",
                new String(Files.readAllBytes(apk.toPath()), "UTF-8").contains("pribenex-9.9.9"));
        idleFor(500);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertTrue("the installer is asked for the finished package: " + install, install.getData().getPath().endsWith(".apk"));
        assertNull("and asked once", shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void forcedUpdateCannotBeDismissed() throws Exception {
        backend.put("v5/content/app_config/get", "{\"new_version\": {\"version_name\": \"9.9.10\", \"update_logic\": 40,"
                + " \"download_url\": \"" + backend.baseUrl() + "media/app.apk\"}}");
        Activity main = startApp();
        DialogFragment update = (DialogFragment) ((FragmentActivity) main).getSupportFragmentManager()
                .findFragmentByTag(UpdateFragment.TAG);
        assertNotNull(describeScreen(main), update);
        assertFalse("a forced update can't be cancelled", update.isCancelable());
        assertNull("no later button", findViewByText("以后再说"));
        assertEquals(true, findViewByText("立即更新") != null);
    }

    @Test
    public void downloadFinishingAfterTheScreenIsMadeAnewInstalls() throws Exception {
        backend.put("media/app.apk", "{\"package\": \"pribenex-9.9.11\"}");
        backend.put("v5/content/app_config/new_version/get", "{\"new_version\": {\"version_name\": \"9.9.11\", \"update_logic\": 20,"
                + " \"download_url\": \"" + backend.baseUrl() + "media/app.apk\"}}");
        Activity main = startApp();
        // About's update button shows the same dialog (Settings → About); closed by closeApp below
        controller = Robolectric.buildActivity(AboutActivity.class, new Intent(main, AboutActivity.class)).setup();
        idleFor(500);
        tap(controller.get(), R.id.btn_update);
        findViewByText("立即更新").performClick();
        RuntimeEnvironment.setQualifiers("+night"); // dark mode on while it downloads: the screen is made anew (a turn is not: the screen takes orientation changes itself)
        controller.configurationChange();
        File apk = new File(UpdateUtils.apkPath("com.pribenex", "9.9.11"));
        assertTrue("the package is downloaded", idleUntil(apk::isFile, 8000));
        idleFor(500);
        Intent install = shadowOf(controller.get()).getNextStartedActivity();
        assertTrue("the installer is asked for it: " + install, install != null && install.getData().getPath().endsWith(".apk"));
        assertNull("the dialog closes", findViewByText("发现新版本 V9.9.11"));
        closeApp();
    }
}
