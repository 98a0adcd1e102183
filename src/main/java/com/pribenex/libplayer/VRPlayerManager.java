/*
 * Wraps one UVMediaPlayer behind a process-wide singleton and relays its callbacks to a single
 * VRPlayerCommonListener. initVRPlayer must run first: it builds the player in the given
 * container. The event and info listeners are attached, and the caller is told the environment is
 * ready, only when the player calls back createEnv. startPlay, seek and getPlayDuration act only
 * once the player reports isInited, while toolbar, gyro and lifecycle calls need just a non-null
 * player. releasePlayer drops the player, context and listener, after which each call does nothing
 * or returns false or 0 until initVRPlayer runs again.
 */
package com.pribenex.libplayer;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.utovr.player.UVEventListener;
import com.utovr.player.UVInfoListener;
import com.utovr.player.UVMediaPlayer;
import com.utovr.player.UVMediaType;
import com.utovr.player.UVPlayerCallBack;

public class VRPlayerManager {

    /**
     * 未初始化
     */
    public static final int STATE_IDLE = 1;
    /**
     * 初始化中
     */
    public static final int STATE_PREPARING = 2;
    /**
     * 准备缓冲中
     */
    public static final int STATE_BUFFERING = 3;
    /**
     * 就绪状态
     */
    public static final int STATE_READY = 4;
    /**
     * 播放结束
     */
    public static final int STATE_ENDED = 5;

    // 正常播放
    public static final int GYRO_MODEL_NORMAL = 0;
    // 支持手势操作
    public static final int GYRO_MODEL_SUPPORT_TOUCH = 1;
    // VR 模式
    public static final int GYRO_MODEL_VR = 2;

    public static final int TRACK_DEFAULT = 0;
    public static final int TRACK_DISABLED = 1;

    /**
     * Set by initVRPlayer and cleared by releasePlayer; onResume hands this same context back to
     * the player.
     */
    private Context context;
    /**
     * Null before initVRPlayer and after releasePlayer; every public method checks it, so calls
     * made in those windows are ignored.
     */
    private UVMediaPlayer vrPlayer;
    private VRPlayerCommonListener playerListener;

    /**
     * The holder class is initialized only when getInstance first reads it, so the single instance
     * is created lazily and once, by JVM class initialization.
     */
    public static class VRPlayerManagerHolder {
        private final static VRPlayerManager instance = new VRPlayerManager();
    }

    private VRPlayerManager() {
    }

    public static VRPlayerManager getInstance() {
        return VRPlayerManagerHolder.instance;

    }

    /**
     * 初始化vr播放器
     *
     * @param context           上下文
     * @param container         container
     * @param playerListener    playerListener
     */
    public void initVRPlayer(Context context, RelativeLayout container, VRPlayerCommonListener playerListener) {
        this.context = context;
        this.playerListener = playerListener;
        // Each call replaces the stored context, listener and player. Inside this anonymous
        // callback, playerListener names the method parameter, which shadows the field, so
        // updateProgress keeps reaching the listener given here even after releasePlayer nulls the
        // field.
        vrPlayer = new UVMediaPlayer(context, container, new UVPlayerCallBack() {

            @Override
            public void createEnv() {
                if (vrPlayer != null && playerListener != null) {
                    // Player setup and listener wiring wait for this callback rather than
                    // following the constructor, and the caller's createEnv runs last, so the
                    // caller is notified only after both listeners are attached.
                    vrPlayer.initPlayer();
                    vrPlayer.setListener(new UVEventListenerImpl());
                    vrPlayer.setInfoListener(new UVInfoListenerImpl());

                    playerListener.createEnv();
                }
            }

            @Override
            public void updateProgress(long position) {
                if (playerListener != null) {
                    playerListener.updateProgress(position);
                }
            }
        });
    }

    public void startPlay(String path) {
        // If the player has not finished initPlayer, the call is silently dropped; the source type
        // is fixed to MP4 whatever the path holds.
        if (vrPlayer != null && vrPlayer.isInited()) {
            //设置播放源
            vrPlayer.setSource(UVMediaType.UVMEDIA_TYPE_MP4, path);
            vrPlayer.play();
        }
    }

    public void setToolbar(ViewGroup toolbarRootView, ViewGroup topBar, ImageView backBtn) {
        if (vrPlayer != null) {
            vrPlayer.setToolbar(toolbarRootView, topBar, backBtn);
        }
    }

    public void hideToolbarLater() {
        if (vrPlayer != null) {
            vrPlayer.hideToolbarLater();
        }
    }

    public void cancelHideToolbarLater() {
        if (vrPlayer != null) {
            vrPlayer.cancelHideToolbar();
        }
    }

    public void setGyroEnabled(boolean enable) {
        if (vrPlayer != null) {
            vrPlayer.setGyroEnabled(enable);
        }
    }


    public void onResume() {
        if (vrPlayer != null) {
            vrPlayer.onResume(context);
        }
    }

    public void onPause() {
        // A player that is not currently playing is left untouched here.
        if (vrPlayer != null && vrPlayer.isPlaying()) {
            //如果正在播放，暂停播放
            vrPlayer.onPause();
        }
    }

    public void seek(long seconds) {
        //跳转前将进度乘以 1000 换算单位
        if (vrPlayer != null && vrPlayer.isInited()) {
            // Seconds become milliseconds, e.g. 90 becomes 90000.
            vrPlayer.seekTo(seconds * 1000);
        }
    }

    public void toolbarTouch(boolean pause) {
        if (vrPlayer != null) {
            // true keeps the toolbar visible by cancelling the pending hide; false schedules it to
            // hide again.
            if (pause) {
                vrPlayer.cancelHideToolbar();
            } else {
                vrPlayer.hideToolbarLater();
            }
        }
    }

    public boolean isPlayerPlaying() {
        if (vrPlayer != null) {
            return vrPlayer.isPlaying();
        } else {
            return false;
        }
    }

    /**
     * 播放时长 单位s，未在播放时为 0
     */
    public int getPlayDuration() {
        if (vrPlayer != null && vrPlayer.isInited() && vrPlayer.isPlaying()) {
            // The cast binds to getDuration() before the division, and integer division drops the
            // remainder, so 90500 ms gives 90; the result is 0 unless the player is both inited
            // and playing.
            return (int) vrPlayer.getDuration() / 1000;
        } else {
            return 0;
        }
    }

    public void onDestroy() {
        releasePlayer();
    }

    public void releasePlayer() {
        if (vrPlayer != null) {
            // Fields are cleared only when a player exists; nulling playerListener stops both
            // inner listener classes from forwarding later events.
            vrPlayer.release();
            vrPlayer = null;
            context = null;
            playerListener = null;
        }
    }

    /**
     * Reads the outer playerListener field at each call rather than a captured copy, so events are
     * dropped once releasePlayer has cleared it.
     */
    private class UVInfoListenerImpl implements UVInfoListener {

        @Override
        public void onBandwidthSample(int elapsedMs, long bytes, long bitrateEstimate) {
            if (playerListener != null) {
                playerListener.onBandwidthSample(elapsedMs, bytes, bitrateEstimate);
            }
        }

        @Override
        public void onLoadStarted() {
            if (playerListener != null) {
                playerListener.onLoadStarted();
            }
        }

        @Override
        public void onLoadCompleted() {
            if (playerListener != null) {
                playerListener.onLoadCompleted();
            }
        }
    }

    /**
     * Forwards state, error and size events unchanged; the state int is passed on as the player
     * reports it, with no mapping to the STATE_ constants here.
     */
    private class UVEventListenerImpl implements UVEventListener {

        @Override
        public void onStateChanged(int state) {
            if (playerListener != null) {
                playerListener.onStateChanged(state);
            }
        }

        @Override
        public void onError(Exception e, int errorCode) {
            if (playerListener != null) {
                playerListener.onError(e, errorCode);
            }
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            if (playerListener != null) {
                playerListener.onVideoSizeChanged(width, height);
            }
        }
    }
}
