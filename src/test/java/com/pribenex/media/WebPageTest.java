/*
 * Each test starts the app, hands a link to Utils.jumpToUrl and takes the activity that call
 * started with followStartedActivity, then inspects the Robolectric shadow of its WebView: the
 * last URL loaded into it and the object registered under the JavaScript name phoneInterface.
 * Signing in comes before startApp so the user exists when the page is built. The host test drives
 * navigation by calling the web view client's onPageStarted itself, since the shadow loads no real
 * page.
 */
package com.pribenex.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.pribenex.R;
import com.pribenex.mvp.view.main.activity.WebActiveActivity;
import com.pribenex.utils.Utils;

import org.junit.Test;

/**
 * Web pages: a link of skip type 20 (Utils.jumpToUrl) opens WebActiveActivity on that
 * address; a type 90 activity page gets the page id and the signed-in user added to it; the page's
 * JS bridge hands the signed-in user to the page, and to no page of another host the web view goes on to.
 */
public class WebPageTest extends MediaTestCase {

    /**
     * Compared as a class name string against the started activity, so the test needs no reference
     * to the class object.
     */
    static final String WEB_ACTIVITY = "com.pribenex.mvp.view.main.activity.WebActiveActivity";

    @Test
    public void webLinkOpensTheWebPage() throws Exception {
        Activity main = startApp();
        String url = backend.baseUrl() + "h5/spring.html";

        Utils.jumpToUrl(main, url, 20, null, null);
        Activity web = followStartedActivity(main);

        assertNotNull(describeScreen(main), web);
        assertEquals(WEB_ACTIVITY, web.getClass().getName());
        // A type 20 link is loaded unchanged: the shadow's last loaded URL equals the address
        // given.
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void activityPageGetsItsIdAndTheUserAndTheBridgeGivesTheUser() throws Exception {
        signIn();
        Activity main = startApp();
        String url = backend.baseUrl() + "h5/koi.html";

        Utils.jumpToUrl(main, url, 90, articleInfo("66"), null);
        Activity web = followStartedActivity(main);

        WebView page = web.findViewById(R.id.webview);
        String loaded = shadowOf(page).getLastLoadedUrl();
        // With koi.html and articleInfo("66"), the loaded URL must begin
        // koi.html?id=66&creator=USER_ID&environment=; only this prefix is checked, so the value
        // after environment= is not tested.
        assertTrue(loaded, loaded.startsWith(url + "?id=66&creator=" + USER_ID + "&environment="));

        WebActiveActivity.PhoneInterface bridge =
                (WebActiveActivity.PhoneInterface) shadowOf(page).getJavascriptInterface("phoneInterface");
        String user = bridge.getUserInfo();
        assertTrue(user, user.contains(Utils.getUserInfo().getToken()) && user.contains(USER_ID));
    }

    @Test
    public void pageOfAnotherHostGetsNoUserFromTheBridge() throws Exception {
        signIn();
        Activity main = startApp();
        Utils.jumpToUrl(main, backend.baseUrl() + "h5/spring.html", 20, null, null);
        Activity web = followStartedActivity(main);
        WebView page = web.findViewById(R.id.webview);
        WebActiveActivity.PhoneInterface bridge =
                (WebActiveActivity.PhoneInterface) shadowOf(page).getJavascriptInterface("phoneInterface");

        // Stands in for the web view going on to a page of another host; after it the bridge must
        // hand out no user.
        shadowOf(page).getWebViewClient().onPageStarted(page, "https://www.example.com/news.html", null);

        assertEquals("", bridge.getUserInfo());
        assertFalse(bridge.JSUSERINFO().contains(Utils.getUserInfo().getToken()));
        // Starting a page on the backend's host again brings the user back, so the bridge decides
        // at each page start rather than dropping the user for good.
        shadowOf(page).getWebViewClient().onPageStarted(page, backend.baseUrl() + "h5/terms.html", null);
        assertTrue(bridge.getUserInfo().contains(Utils.getUserInfo().getToken()));
    }

    static com.pribenex.mvp.model.entity.AppConfig.ArticleInfoBean articleInfo(String id) {
        return new com.google.gson.Gson().fromJson("{\"article_id\": \"" + id + "\"}",
                com.pribenex.mvp.model.entity.AppConfig.ArticleInfoBean.class);
    }
}
