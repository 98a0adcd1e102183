package com.pribenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.pribenex.base.utilbox.Cache;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The app start: the launcher reads the app config from the backend, asks for the privacy
 * consent on the first run, and once it is accepted stores it, runs what the config asks for after
 * consent (here the version notice) and does not ask again on the next start.
 */
public class AppStartTest extends AppTestCase {

    @Test
    public void startReadsConfigAndStoresPrivacyConsent() throws Exception {
        // update_logic 10: the server says this version is the latest one
        backend.put("v5/content/app_config/get", "{\"new_version\": {\"version_name\": \"1.0.0\", \"update_logic\": 10}}");

        Activity main = launch();
        assertNotNull("the privacy consent is asked on the first run\n" + describeScreen(main), privacyAgreeButton());
        assertFalse(Cache.readBoolean("hasShowPrivacy", false));

        assertTrue(acceptPrivacy());
        assertNull("the consent dialog closes", privacyAgreeButton());
        assertTrue("the consent is stored", Cache.readBoolean("hasShowPrivacy", false));
        assertEquals("the config's version notice shows after consent", "当前已是最新版本！",
                String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertNotNull("the home screen is shown\n" + describeScreen(main), findFragment(main, "FragmentHome"));

        closeApp();
        main = launch();
        assertNull("a stored consent is not asked again\n" + describeScreen(main), privacyAgreeButton());
        assertNotNull(findFragment(main, "FragmentHome"));
    }

    @Test
    public void startWithoutNetworkShowsHome() throws Exception {
        stopBackend();
        try {
            Activity main = startApp();
            // the start's requests try three times, a second of real time apart, before they fail
            waitReal(() -> false, 3000);
            assertNotNull("the home screen is shown\n" + describeScreen(main), findFragment(main, "FragmentHome"));
        } finally {
            startBackend();
        }
    }
}
