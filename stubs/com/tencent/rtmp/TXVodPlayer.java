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

public class TXVodPlayer extends UnplayablePlayer {

    private ITXVodPlayListener vodListener;
    private TXVodPlayConfig config;
    private float startTime;
    private float position;

    public TXVodPlayer(Context context) {
        super("视频播放器不可用，无法播放");
    }

    public void setConfig(TXVodPlayConfig config) {
        this.config = config;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        vodListener = listener;
    }

    /** Returns 0 when the play was started (its failure follows through the listener), -1 without a URL. */
    public int startPlay(String playUrl) {
        if (playUrl == null || playUrl.isEmpty()) {
            return -1;
        }
        position = startTime;
        startTime = 0;
        return start(playUrl);
    }

    @Override
    void reportUnplayable(Bundle param) {
        ITXVodPlayListener listener = vodListener;
        if (listener != null) {
            listener.onPlayEvent(this, TXLiveConstants.PLAY_ERR_NET_DISCONNECT, param);
        }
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
