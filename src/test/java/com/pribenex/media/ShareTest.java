package com.pribenex.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.pribenex.R;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.main.activity.WebActiveActivity;
import com.pribenex.utils.Utils;
import com.pribenex.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Share: a web page asks to share through its JS bridge, the app shows the ShareDialog,
 * and a tap on WeChat hands the share to the share service; the service (the Umeng stand-in) is
 * not available here, and the app tells the user the share failed.
 */
public class ShareTest extends MediaTestCase {

    @Test
    public void shareDialogReportsTheUnavailableService() throws Exception {
        Activity main = startApp();
        Utils.jumpToUrl(main, backend.baseUrl() + "h5/spring.html", 20, null, null);
        Activity web = followStartedActivity(main);
        WebActiveActivity.PhoneInterface bridge = (WebActiveActivity.PhoneInterface)
                shadowOf((WebView) web.findViewById(R.id.webview)).getJavascriptInterface("phoneInterface");

        bridge.share(backend.baseUrl() + "h5/spring.html", "春日赏花", "去看花海", "");
        idleFor(500);

        assertNotNull("the share dialog shows\n" + describeScreen(web), shown(R.id.share_weixin));
        int toasts = ShadowToast.shownToastCount();
        tap(R.id.share_weixin);
        assertEquals(" 分享失败", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertEquals("the failure is told once", toasts + 1, ShadowToast.shownToastCount());
    }

    @Test
    public void sharedPageWeChatShowsOpensTheApp() throws Exception {
        startApp();
        WXEntryActivity entry = start(WXEntryActivity.class, new Intent());
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = new WXMediaMessage(new WXWebpageObject(backend.baseUrl() + "h5/spring.html"));

        entry.onReq(req);
        Intent next = shadowOf(entry).getNextStartedActivity();
        assertNotNull("the app opens", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(entry.isFinishing());
    }
}
