/*
 * Plain stand-in for Tencent LiteAV's TXLivePlayer (LiteAV is a native player/recorder, not rebuilt
 * here). The player keeps its state (view, config, URL, playing/paused, mute, volume, render mode)
 * and decodes nothing: a started play begins (PLAY_EVT_PLAY_BEGIN, 2004) through the play listener
 * on the main thread. Clip recording of a playing stream reports its length once a second while
 * the stream is not paused, and stopRecord completes it with RECORD_RESULT_OK and the clip file
 * (a header with no frames) in the cache folder's TXUGC, through the record listener on the
 * main thread. A snapshot has no frame (null).
 */
package com.tencent.rtmp;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.tencent.ugc.StandInClips;
import com.tencent.ugc.TXRecordCommon;

import java.io.File;

public class TXLivePlayer extends StandInPlayer {

    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;

    private ITXLivePlayListener playListener;
    private TXRecordCommon.ITXVideoRecordListener recordListener;
    private TXLivePlayConfig config;
    private int playType;
    private int volume = 100;
    private final File clipDir;
    private boolean recording;
    private long recordedMs;

    public TXLivePlayer(Context context) {
        clipDir = new File(context.getCacheDir(), "TXUGC");
    }

    public void setConfig(TXLivePlayConfig config) {
        this.config = config;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        playListener = listener;
    }

    public void setVideoRecordListener(TXRecordCommon.ITXVideoRecordListener listener) {
        recordListener = listener;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    /** Returns 0 when the play was started (its begin follows through the listener), -1 without a URL. */
    public int startPlay(String playUrl, int type) {
        if (playUrl == null || playUrl.isEmpty()) {
            return -1;
        }
        playType = type;
        return start(playUrl);
    }

    @Override
    void report(int event, Bundle param) {
        ITXLivePlayListener listener = playListener;
        if (listener != null) {
            listener.onPlayEvent(event, param);
        }
    }

    @Override
    void onTick() {
        TXRecordCommon.ITXVideoRecordListener listener = recordListener;
        if (recording) {
            recordedMs += TICK_MS;
            if (listener != null) {
                listener.onRecordProgress(recordedMs);
            }
        }
    }

    /** Starts a clip of the playing stream: START_RECORD_OK, or an error while not playing or already recording. */
    public int startRecord(int recordType) {
        if (recording) {
            return TXRecordCommon.START_RECORD_ERR_IS_IN_RECORDING;
        }
        if (!playing) {
            return TXRecordCommon.START_RECORD_ERR_NOT_INIT;
        }
        recording = true;
        recordedMs = 0;
        return TXRecordCommon.START_RECORD_OK;
    }

    /** Ends the clip: the record listener gets its file (0), or -1 when none was recording. */
    public int stopRecord() {
        if (!recording) {
            return -1;
        }
        recording = false;
        String path = new File(clipDir, "TXVideo_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        final TXRecordCommon.TXRecordResult result = StandInClips.record(path, recordedMs);
        mainHandler.post(() -> {
            TXRecordCommon.ITXVideoRecordListener listener = recordListener;
            if (listener != null) {
                listener.onRecordComplete(result);
            }
        });
        return 0;
    }

    /** No frame is ever decoded: the listener gets null on the main thread. */
    public void snapshot(ITXSnapshotListener listener) {
        if (listener != null) {
            mainHandler.post(() -> listener.onSnapshot(null));
        }
    }

    public interface ITXSnapshotListener {
        void onSnapshot(Bitmap bitmap);
    }
}
