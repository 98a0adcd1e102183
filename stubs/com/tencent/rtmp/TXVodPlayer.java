/*
 * Plain stand-in for Tencent LiteAV's TXVodPlayer (LiteAV is a native player/recorder, not rebuilt
 * here). The player keeps its state (view, config, URL, playing/paused, mute, render mode) and
 * decodes nothing. Through the VOD listener and on the main thread, a started play begins
 * (PLAY_EVT_PLAY_BEGIN, 2004) and then reports its position once a second while it is not paused
 * (PLAY_EVT_PLAY_PROGRESS, 2005, with the duration MediaMetadataRetriever reads for the URL, 0 when
 * it reads none); at that duration it ends (PLAY_EVT_PLAY_END, 2006). Seek and the start time move
 * the position.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;

public class TXVodPlayer extends StandInPlayer {

    private ITXVodPlayListener vodListener;
    private TXVodPlayConfig config;
    private float startTime;
    private float position;
    private long durationMs;

    public TXVodPlayer(Context context) {
    }

    public void setConfig(TXVodPlayConfig config) {
        this.config = config;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        vodListener = listener;
    }

    /** Returns 0 when the play was started (its begin follows through the listener), -1 without a URL. */
    public int startPlay(String playUrl) {
        if (playUrl == null || playUrl.isEmpty()) {
            return -1;
        }
        position = startTime;
        startTime = 0;
        durationMs = readDuration(playUrl);
        return start(playUrl);
    }

    private static long readDuration(String playUrl) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(playUrl);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    void report(int event, Bundle param) {
        ITXVodPlayListener listener = vodListener;
        if (listener != null) {
            listener.onPlayEvent(this, event, param);
        }
    }

    @Override
    void onTick() {
        position += TICK_MS / 1000f;
        if (durationMs > 0 && position * 1000 >= durationMs) {
            position = durationMs / 1000f;
        }
        Bundle param = new Bundle();
        param.putInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS, (int) (position * 1000));
        param.putInt(TXLiveConstants.EVT_PLAY_DURATION_MS, (int) durationMs);
        report(TXLiveConstants.PLAY_EVT_PLAY_PROGRESS, param);
        if (durationMs > 0 && position * 1000 >= durationMs) {
            playing = false;
            report(TXLiveConstants.PLAY_EVT_PLAY_END, new Bundle());
        }
    }

    /** Where the next play starts, in seconds. */
    public void setStartTime(float seconds) {
        startTime = seconds;
    }

    /** Moves the position (seconds); the play goes on from there. */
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
