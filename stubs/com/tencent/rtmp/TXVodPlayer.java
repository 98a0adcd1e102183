/*
 * Plain stand-in for Tencent LiteAV's TXVodPlayer (LiteAV is a native player/recorder, not rebuilt
 * here). The player keeps its state (view, config, URL, playing/paused, mute, render mode) but
 * cannot decode a video on this host: each startPlay reports, through the VOD listener and on the
 * main thread, PLAY_ERR_NET_DISCONNECT (-2301), the event the app's handlers treat as "the video
 * can't be played", and the player stops. It never reports a begin or progress.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {

    private static final String UNPLAYABLE_MSG = "视频播放器不可用，无法播放";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ITXVodPlayListener vodListener;
    private TXCloudVideoView playerView;
    private TXVodPlayConfig config;
    private String url;
    private boolean playing;
    private boolean paused;
    private boolean mute;
    private boolean hardwareDecode;
    private float startTime;
    private float position;
    private int renderMode = TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION;
    /** Bumped by every start and stop, so a report still pending for an older play is dropped. */
    private int generation;

    public TXVodPlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        playerView = view;
    }

    public void setConfig(TXVodPlayConfig config) {
        this.config = config;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        vodListener = listener;
    }

    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    /** Returns 0 when the play was started (its failure follows through the listener), -1 without a URL. */
    public int startPlay(String playUrl) {
        if (playUrl == null || playUrl.isEmpty()) {
            return -1;
        }
        url = playUrl;
        position = startTime;
        startTime = 0;
        playing = true;
        paused = false;
        final int mine = ++generation;
        mainHandler.post(() -> {
            if (mine != generation || !playing) {
                return;
            }
            playing = false;
            ITXVodPlayListener listener = vodListener;
            if (listener != null) {
                Bundle param = new Bundle();
                param.putString(TXLiveConstants.EVT_MSG, UNPLAYABLE_MSG);
                listener.onPlayEvent(this, TXLiveConstants.PLAY_ERR_NET_DISCONNECT, param);
            }
        });
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        generation++;
        playing = false;
        paused = false;
        return 0;
    }

    public void pause() {
        if (playing) {
            paused = true;
        }
    }

    public void resume() {
        paused = false;
    }

    public boolean isPlaying() {
        return playing && !paused;
    }

    public void enableHardwareDecode(boolean enable) {
        hardwareDecode = enable;
    }

    /** Where the next play starts, in seconds. */
    public void setStartTime(float seconds) {
        startTime = seconds;
    }

    /** Nothing is played, so the position stays where a seek or the start time put it (seconds). */
    public void seek(int seconds) {
        position = seconds;
    }

    public void seek(float seconds) {
        position = seconds;
    }

    public float getCurrentPlaybackTime() {
        return position;
    }
}
