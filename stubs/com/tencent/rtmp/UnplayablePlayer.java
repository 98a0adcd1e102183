/*
 * Part of the plain stand-in for Tencent LiteAV (a native player, not rebuilt here): the state
 * TXLivePlayer and TXVodPlayer keep (view, URL, playing/paused, mute, render mode, hardware
 * decoding) and their one outcome: each started play fails on the main thread with
 * PLAY_ERR_NET_DISCONNECT (-2301) and the player stops. Not a LiteAV class.
 */
package com.tencent.rtmp;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

abstract class UnplayablePlayer {

    final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String unplayableMsg;
    TXCloudVideoView playerView;
    String url;
    private boolean playing;
    private boolean paused;
    boolean mute;
    boolean hardwareDecode;
    int renderMode = TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION;
    /** Bumped by every start and stop, so a report still pending for an older play is dropped. */
    private int generation;

    UnplayablePlayer(String unplayableMsg) {
        this.unplayableMsg = unplayableMsg;
    }

    /** Hands the failure event (-2301, with its message) to the player's listener, if any. */
    abstract void reportUnplayable(Bundle param);

    /** Returns 0 when the play was started (its failure follows through the listener), -1 without a URL. */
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
            playing = false;
            Bundle param = new Bundle();
            param.putString(TXLiveConstants.EVT_MSG, unplayableMsg);
            reportUnplayable(param);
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
