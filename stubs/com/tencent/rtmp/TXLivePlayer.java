/*
 * Plain stand-in for Tencent LiteAV's TXLivePlayer (LiteAV is a native player/recorder, not rebuilt
 * here). The player keeps its state (view, config, URL, playing/paused, mute, volume, render mode)
 * but cannot decode a stream on this host: each startPlay reports, through the play listener and
 * on the main thread, PLAY_ERR_NET_DISCONNECT (-2301), the event the app's handlers treat as "the
 * stream can't be played", and the player stops. It never reports a begin. Clip recording reports
 * a failed result through the record listener; a snapshot has no frame (null).
 */
package com.tencent.rtmp;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.tencent.ugc.TXRecordCommon;

public class TXLivePlayer extends UnplayablePlayer {

    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;

    private ITXLivePlayListener playListener;
    private TXRecordCommon.ITXVideoRecordListener recordListener;
    private TXLivePlayConfig config;
    private int playType;
    private int volume = 100;

    public TXLivePlayer(Context context) {
        super("直播播放器不可用，无法播放");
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

    /** Returns 0 when the play was started (its failure follows through the listener), -1 without a URL. */
    public int startPlay(String playUrl, int type) {
        if (playUrl == null || playUrl.isEmpty()) {
            return -1;
        }
        playType = type;
        return start(playUrl);
    }

    @Override
    void reportUnplayable(Bundle param) {
        ITXLivePlayListener listener = playListener;
        if (listener != null) {
            listener.onPlayEvent(TXLiveConstants.PLAY_ERR_NET_DISCONNECT, param);
        }
    }

    /** Recording needs the decoded stream: the record listener gets a failed result. */
    public int startRecord(int recordType) {
        final TXRecordCommon.ITXVideoRecordListener listener = recordListener;
        mainHandler.post(() -> {
            if (listener != null) {
                TXRecordCommon.TXRecordResult result = new TXRecordCommon.TXRecordResult();
                result.retCode = TXRecordCommon.RECORD_RESULT_FAILED;
                result.descMsg = "录制不可用";
                listener.onRecordComplete(result);
            }
        });
        return TXRecordCommon.START_RECORD_OK;
    }

    public int stopRecord() {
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
