/*
 * Counts, per kind of user action, how often a logged-out user does it, and shows a single login
 * prompt once any counter reaches its threshold. Each public method bumps its own static counter,
 * but they all share hasGuide, so the first method to reach its threshold shows the prompt and
 * stops all counting for the rest of the process.
 */
package com.pribenex.utils;

import android.content.Context;
import android.content.DialogInterface;

import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.base.view.dialog.BaseDialog;

/**
 * 登录引导弹窗弹出条件Util
 */
public class LoginGuideDialogUtil {

    /**
     * The counters and hasGuide are static and never reset here, so counts build up across screens
     * until the process ends.
     */
    private static int num_live = 0;//直播进入次数
    private static int num_earth_touch = 0;
    private static int num_earth_explore = 0;
    private static int num_earth_location = 0;
    private static int num_earth_position = 0;
    private static boolean hasGuide = false;//是否弹出过了

    /**
     * Counting happens only while Utils.checkLogin() returns false and no prompt has been set as
     * shown yet.
     */
    private static boolean isNeedJudge(){
        return !Utils.checkLogin() && !hasGuide;
    }

    /**
     * The login button casts context to BaseActivity, so callers must pass a BaseActivity for it
     * to work. hasGuide is set before this null check, so a null context still uses up the one
     * prompt.
     */
    private static void showLoginGuideDialog(final Context context){
        if(null == context){
            return;
        }
        (new BaseDialog.Builder(context))
                .setMessage("查看更多内容，请先登录")
                .setPositiveButton("取消", null)
                .setNegativeButton("登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        ((BaseActivity)context).requestLogin();
                    }
                })
                .create()
                .show();
    }


    public static void num_live(final Context context){
        if(isNeedJudge()) {
            num_live++;
            // Worked example: the first three calls while logged out only count, and the fourth
            // shows the prompt. The other methods use the same pattern with thresholds 15, 3, 2
            // and 3.
            if(num_live>=4 ){
                hasGuide = true;
                showLoginGuideDialog(context);
            }
        }
    }

    public static void num_earth_touch(final Context context){
        if(isNeedJudge()) {
            num_earth_touch++;
            if(num_earth_touch>=15 ){
                hasGuide = true;
                showLoginGuideDialog(context);
            }
        }
    }

    public static void num_earth_explore(final Context context){
        if(isNeedJudge()) {
            num_earth_explore++;
            if( num_earth_explore>=3 ){
                hasGuide = true;
                showLoginGuideDialog(context);
            }
        }
    }
    public static void num_earth_location(final Context context){
        if(isNeedJudge()) {
            num_earth_location++;
            if( num_earth_location>=2 ){
                hasGuide = true;
                showLoginGuideDialog(context);
            }
        }
    }
    public static void num_earth_position(final Context context){
        if(isNeedJudge()) {
            num_earth_position++;
            if( num_earth_position>=3 ){
                hasGuide = true;
                showLoginGuideDialog(context);
            }
        }
    }
}
