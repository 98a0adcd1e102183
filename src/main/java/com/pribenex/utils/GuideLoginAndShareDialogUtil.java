/*
 * Decides when to prompt a guest to log in and when to prompt a logged-in viewer to share. Each
 * num_ method counts one kind of action in a static counter and opens the login dialog once that
 * counter reaches its threshold. liveShow20Second picks between the login and share dialogs by
 * login state. Showing either dialog writes a flag to Cache and to a static copy, after which its
 * isNeedShow check returns false.
 */
package com.pribenex.utils;

import android.content.Context;

import com.pribenex.R;
import com.pribenex.base.utilbox.Cache;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.utils.cgyutils.CommonDialogEmpty;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;

public class GuideLoginAndShareDialogUtil {
    /**
     * Counters live only in memory and are only ever incremented here, so they start at zero in
     * each process.
     */
    private static int num_live;
    private static int num_video;
    private static final String keyHasShowGuideLogin="keyHasShowGuideLogin";
    /**
     * In-memory copy of the Cache flag; once true, Cache is no longer read.
     */
    private static boolean hasShowGuideLogin;

    private static int num_earth_touch;
    private static int num_earth_explore;
    private static int num_earth_location;
    private static int num_earth_position;

    public static boolean liveHasShowGuideShare;
    /**
     * Public and not written in this class; while true, isNeedShowGuideLogin returns false.
     */
    public static boolean liveIsInFull;
    private static final String keyLiveHasShowGuideShare="keyLiveHasShowGuideShare";

    public static void num_live(Context mContext) {
        if (!isNeedShowGuideLogin()) {
            return;
        }
        num_live++;
        // The fourth counted call opens the dialog. The flag that dialog sets makes later calls
        // return at the check above.
        if (num_live >= 4) {
            showGuideLoginDialog(mContext);
            CMobclickAgentUtils.onEvent(mContext, "zhucedenglu_kanshipinchufa");
        }
    }

    public static void num_video(Context mContext) {
        if (!isNeedShowGuideLogin()) {
            return;
        }
        num_video++;
        // Reports the same event name as num_live.
        if (num_video >= 4) {
            showGuideLoginDialog(mContext);
            CMobclickAgentUtils.onEvent(mContext, "zhucedenglu_kanshipinchufa");
        }
    }

    /**
     * Thresholds differ per action: 15 touches, 3 explores, 2 locations, 3 positions.
     */
    public static void num_earth_touch(Context mContext) {
        if (!isNeedShowGuideLogin()) {
            return;
        }
        num_earth_touch++;
        if (num_earth_touch >= 15) {
            showGuideLoginDialog(mContext);
            CMobclickAgentUtils.onEvent(mContext, "zhucedenglu_shoushicaozuochufa");
        }
    }

    public static void num_earth_explore(Context mContext) {
        if (!isNeedShowGuideLogin()) {
            return;
        }
        num_earth_explore++;
        if (num_earth_explore >= 3) {
            showGuideLoginDialog(mContext);
            CMobclickAgentUtils.onEvent(mContext, "zhucedenglu_dianjitansuochufa");
        }
    }

    public static void num_earth_location(Context mContext) {
        if (!isNeedShowGuideLogin()) {
            return;
        }
        num_earth_location++;
        if (num_earth_location >= 2) {
            showGuideLoginDialog(mContext);
            CMobclickAgentUtils.onEvent(mContext, "zhucedenglu_dianjidingweichufa");
        }
    }

    public static void num_earth_position(Context mContext) {
        if (!isNeedShowGuideLogin()) {
            return;
        }
        num_earth_position++;
        if (num_earth_position >= 3) {
            showGuideLoginDialog(mContext);
            CMobclickAgentUtils.onEvent(mContext, "zhucedenglu_dianjidiqiuqiutichufa");
        }
    }


    /**
     * A logged-in user gets the share guide, whose share button runs runnable. A guest gets the
     * login guide under the same conditions as the counters, but with no count.
     */
    public static void liveShow20Second(Context mContext, final Runnable runnable) {
        if (Utils.checkLogin()) {
            if (!isNeedShowGuideShare()) {
                return;
            }
            showGuideShareDialog(mContext, runnable);
            CMobclickAgentUtils.onEvent(mContext, "fenxiang_zhibojiangxiangqingye_guankanzhiboershimiaochufa");
            return;
        }
        if (!isNeedShowGuideLogin()) {
            return;
        }
        showGuideLoginDialog(mContext);
        CMobclickAgentUtils.onEvent(mContext, "zhucedenglu_zhiboxiangqingye_guankanzhiboershimiaochufa");
    }

    private static boolean isNeedShowGuideLogin(){
        if(hasShowGuideLogin){
            return false;
        }
        // Re-reads Cache while the flag is still false, so a flag stored by an earlier run is
        // picked up on the first check.
        hasShowGuideLogin = Cache.readBoolean(keyHasShowGuideLogin, false);
        // Login and full-screen state are rechecked on every call rather than cached.
        return !Utils.checkLogin() && !hasShowGuideLogin && !liveIsInFull;
    }

    private static void showGuideLoginDialog(Context mContext) {
        // A null context returns before the flag is written, so the dialog can still appear on a
        // later call.
        if (mContext == null) {
            return;
        }
        // The flag is written before the dialog is built, so later triggers stay silent even if
        // the user closes the dialog without logging in.
        Cache.writeBoolean(keyHasShowGuideLogin, true);
        hasShowGuideLogin = true;
        CommonDialogEmpty.Builder builder = new CommonDialogEmpty.Builder(mContext);
        builder.setContainer(CommonDialogEmpty.getHasBgDialogView(mContext, R.mipmap.dialog_bg1, "查看更多卫星直播高清内容，请先登录", "去登录", v -> {
            switch (v.getId()) {
                case R.id.bt_click:
                    builder.closeDialog();
                    ((BaseActivity) mContext).requestNewLogin(false);
                    CMobclickAgentUtils.onEvent(mContext, "zhucedenglu");
                    break;
                case R.id.iv_close:
                    builder.closeDialog();
                    CMobclickAgentUtils.onEvent(mContext, "zhucedenglu_dengluyindaotishikuang_dianjiguanbi");
                    break;
            }
        })).create().show();
    }

    private static boolean isNeedShowGuideShare(){
        if(liveHasShowGuideShare){
            return false;
        }
        // Same lazy Cache read as the login check, but with no login or full-screen condition.
        liveHasShowGuideShare = Cache.readBoolean(keyLiveHasShowGuideShare, false);
        return !liveHasShowGuideShare;
    }

    private static void showGuideShareDialog(Context mContext, final Runnable runnable) {
        if (mContext == null) {
            return;
        }
        Cache.writeBoolean(keyLiveHasShowGuideShare,true);
        liveHasShowGuideShare = true;
        CommonDialogEmpty.Builder builder = new CommonDialogEmpty.Builder(mContext);
        builder.setContainer(CommonDialogEmpty.getHasBgDialogView(mContext, R.mipmap.dialog_bg2, "邀请好友共享精彩内容", "去分享", v -> {
            switch (v.getId()) {
                case R.id.bt_click:
                    builder.closeDialog();
                    CMobclickAgentUtils.onEvent(mContext,"zhibojianxiangqingye_fenxiangyindaotishikuang_dianjiqufenxiang");
                    // Runs only from the share button, after the dialog closes and the event is
                    // reported; closing through the icon skips it.
                    runnable.run();
                    break;
                case R.id.iv_close:
                    builder.closeDialog();
                    break;
            }
        })).create().show();
    }
}
