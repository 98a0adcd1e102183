/*
 * Part of the plain stand-in for Tencent LiteAV (a native player, not rebuilt here): the state
 * TXLivePlayer and TXVodPlayer keep (view, URL, playing/paused, mute, render mode, hardware
 * decoding) and the course of a play, on the main thread: a started play of a non-empty URL
 * begins (PLAY_EVT_PLAY_BEGIN, 2004) and from then on ticks once a second while it plays and is
 * not paused; stop ends it. Nothing is decoded or drawn. Not a LiteAV class.
 */
package com.tencent.rtmp;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

abstract class StandInPlayer {

    static final long TICK_MS = 1000;

    final Handler mainHandler = new Handler(Looper.getMainLooper());
    TXCloudVideoView playerView;
    String url;
    boolean playing;
    private boolean paused;
    boolean mute;
    boolean hardwareDecode;
    int renderMode = TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION;
    /** Bumped by every start and stop, so a report still pending for an older play is dropped. */
    private int generation;

    /** Hands a play event to the player's listener, if any. */
    abstract void report(int event, Bundle param);

    /** One second of playing has passed (not while paused). */
    void onTick() {
    }

    /** Returns 0 when the play was started (its begin follows through the listener), -1 without a URL. */
    int start(String playUrl) {
        if (playUrl == null || playUrl.isEmpty()) {
            return -1;
        }
        url = playUrl;
        playing = true;
        paused = false;
        final int mine = ++generation;
        mainHandler.post(() -> {
            if (mine != generation || !playing) {
                return;
            }
            Bundle param = new Bundle();
            param.putString(TXLiveConstants.EVT_MSG, "开始播放");
            report(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, param);
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mine != generation || !playing) {
                        return;
                    }
                    if (!paused) {
                        onTick();
                    }
                    mainHandler.postDelayed(this, TICK_MS);
                }
            }, TICK_MS);
        });
        return 0;
    }

    public void setPlayerView(TXCloudVideoView view) {
        playerView = view;
    }

    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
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
}
