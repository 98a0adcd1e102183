/*
 * Callback base for a share dialog whose methods all do nothing, so a caller overrides only the
 * events it cares about.
 */
package com.pribenex.utils.commonDialog;

import com.pribenex.utils.cgyutils.EasyEventBusUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class OnShareListener {
    public void onDismiss() {

    }

    public void onShare(SHARE_MEDIA media, boolean holder) {

    }

    public void onShare(SHARE_MEDIA media) {

    }

    public void onDanmaku(EasyEventBusUtils.TXRecordOrShotBean holder) {

    }

    public void onDownload() {

    }

    public void onCollect() {

    }

    public void onCancel() {

    }
}
