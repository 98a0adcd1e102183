/* Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (library not served): the standard player:
 * GSYBaseVideoPlayer with the default controls built in code (getLayoutId() 0) and a mobile-network
 * prompt before playing when the wifi tip is on. */
package com.shuyu.gsyvideoplayer.video;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class StandardGSYVideoPlayer extends GSYBaseVideoPlayer {

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 0: the default controls, built in code. */
    @Override
    public int getLayoutId() {
        return 0;
    }

    /** Asks before playing over a mobile network. */
    @Override
    protected void showWifiDialog() {
        try {
            new AlertDialog.Builder(getContext())
                    .setMessage("当前为非wifi环境，是否继续播放？")
                    .setPositiveButton("继续播放", (dialog, which) -> {
                        dialog.dismiss();
                        startButtonLogic();
                    })
                    .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                    .show();
        } catch (RuntimeException e) {
            // not an activity context: play without asking
            startButtonLogic();
        }
    }
}
