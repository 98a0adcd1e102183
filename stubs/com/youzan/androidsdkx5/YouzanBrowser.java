/* Stand-in for the Youzan shop SDK's X5 browser (library not served; shop service not available in this
 * build): the served Tencent X5 WebView, so pages load and navigate as in any web view, but no shop
 * bridge is installed: subscribed shop events are kept and never raised, and sync() has no session
 * to update. */
package com.youzan.androidsdkx5;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdk.event.AbsChooserEvent;
import com.youzan.androidsdk.event.AbsStateEvent;

import java.util.ArrayList;
import java.util.List;

public class YouzanBrowser extends WebView {
    private final List<Object> mSubscribers = new ArrayList<>();

    public YouzanBrowser(Context context) {
        super(context);
    }

    public YouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YouzanBrowser(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void subscribe(AbsAuthEvent event) {
        mSubscribers.add(event);
    }

    public void subscribe(AbsChooserEvent event) {
        mSubscribers.add(event);
    }

    public void subscribe(AbsStateEvent event) {
        mSubscribers.add(event);
    }

    public void sync(YouzanToken token) {
    }
}
