/* Stand-in for GSYVideoPlayer's OrientationUtils (library not served): turns the activity between
 * portrait and landscape for a player, by click or (when enabled) following the device's sensor. */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Follows the sensor whether or not the system auto-rotate setting is on, and has no option
 * object, pause flag or landscape-only mode. The library's OrientationUtils checks that setting
 * before rotating and offers those controls.
 */
public class OrientationUtils {

    private final Activity mActivity;
    private final GSYBaseVideoPlayer mVideoPlayer;
    private OrientationEventListener mOrientationEventListener;

    /** 0 portrait, 1 landscape, 2 reverse landscape. */
    private int mIsLand;
    private boolean mClick;
    private boolean mClickLand;
    private boolean mEnable = true;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer player) {
        mActivity = activity;
        mVideoPlayer = player;
        init();
    }

    private void init() {
        if (mActivity == null) {
            return;
        }
        mOrientationEventListener = new OrientationEventListener(mActivity.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int rotation) {
                onSensorRotation(rotation);
            }
        };
        setEnable(mEnable);
    }

    private void onSensorRotation(int rotation) {
        if (rotation == OrientationEventListener.ORIENTATION_UNKNOWN || (mVideoPlayer != null && mVideoPlayer.isLockCurScreen())) {
            return;
        }
        if ((rotation >= 0 && rotation <= 30) || rotation >= 330) {
            // device upright
            if (mClick) {
                if (mIsLand > 0 && !mClickLand) {
                    return;
                }
                mClick = false;
            }
            if (mIsLand > 0) {
                setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mIsLand = 0;
            }
        } else if (rotation >= 230 && rotation <= 310) {
            if (mClick) {
                if (mIsLand != 1 && mClickLand) {
                    return;
                }
                mClick = false;
            }
            if (mIsLand != 1) {
                setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                mIsLand = 1;
            }
        } else if (rotation > 30 && rotation < 95) {
            if (mClick) {
                if (mIsLand != 2 && mClickLand) {
                    return;
                }
                mClick = false;
            }
            if (mIsLand != 2) {
                setOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                mIsLand = 2;
            }
        }
    }

    private void setOrientation(int orientation) {
        if (mActivity != null) {
            try {
                mActivity.setRequestedOrientation(orientation);
            } catch (IllegalStateException ignored) {
                // translucent activities on some versions refuse a fixed orientation
            }
        }
    }

    /** Toggles between portrait and landscape, as a fullscreen button does. */
    public void resolveByClick() {
        mClick = true;
        if (mIsLand == 0) {
            setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mIsLand = 1;
            mClickLand = true;
        } else {
            setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mIsLand = 0;
            mClickLand = false;
        }
    }

    /** Back to portrait; returns a delay (ms) to wait before the player leaves fullscreen, or 0. */
    public int backToProtVideo() {
        if (mIsLand > 0) {
            mClick = true;
            mClickLand = false;
            setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (mVideoPlayer != null && mVideoPlayer.getFullscreenButton() != null && mVideoPlayer.getEnlargeImageRes() != 0) {
                mVideoPlayer.getFullscreenButton().setImageResource(mVideoPlayer.getEnlargeImageRes());
            }
            mIsLand = 0;
            return 500;
        }
        return 0;
    }

    public int getIsLand() {
        return mIsLand;
    }

    public void setIsLand(int isLand) {
        mIsLand = isLand;
    }

    public boolean isEnable() {
        return mEnable;
    }

    /** Enables or disables following the sensor. */
    public void setEnable(boolean enable) {
        mEnable = enable;
        if (mOrientationEventListener == null) {
            return;
        }
        if (enable && mOrientationEventListener.canDetectOrientation()) {
            mOrientationEventListener.enable();
        } else {
            mOrientationEventListener.disable();
        }
    }

    public void releaseListener() {
        if (mOrientationEventListener != null) {
            mOrientationEventListener.disable();
        }
    }
}
