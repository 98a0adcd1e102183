package com.pribenex.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.pribenex.R;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.main.activity.WebActiveActivity;
import com.pribenex.utils.Utils;
import com.pribenex.utils.commonDialog.ShareDialogFull;
import com.pribenex.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Share: a web page asks to share through its JS bridge, the app shows the ShareDialog,
 * and a tap on WeChat hands the share to the share service; the service (the Umeng stand-in) is
 * not available here, and the app tells the user the share failed. The full-screen share sheet
 * closes when the system restores its screen, since its listener is gone.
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

    /** The full-screen share sheet, on a screen the system destroys and restores, offers no entries it cannot share with. */
    @Test
    public void fullScreenShareSheetClosesWhenItsScreenIsRestored() throws Exception {
        startApp();
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        ShareDialogFull.OnShareListener listener = new ShareDialogFull.OnShareListener() {
            @Override public void onShare(SHARE_MEDIA platform) { }
            @Override public void onCollect() { }
            @Override public void onDownload() { }
            @Override public void onDanmaku() { }
        };
        ShareDialogFull.getInstance(screen.get(), false, false, false, listener).show(screen.get().getSupportFragmentManager(), "share");
        idleFor(500);
        assertNotNull("the share sheet shows\n" + describeScreen(screen.get()), shown(R.id.share_weixin));

        Bundle state = new Bundle();
        screen.saveInstanceState(state).pause().stop().destroy();
        screen = Robolectric.buildActivity(FragmentActivity.class).setup(state);
        idleFor(500);
        assertNull("the restored sheet has closed\n" + describeScreen(screen.get()), shown(R.id.share_weixin));
        screen.pause().stop().destroy();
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
