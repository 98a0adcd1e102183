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
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.ugc.TXRecordCommon;

public class TXLivePlayer {

    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;

    /** The message sent with the failure event. */
    private static final String UNPLAYABLE_MSG = "直播播放器不可用，无法播放";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener playListener;
    private TXRecordCommon.ITXVideoRecordListener recordListener;
    private TXCloudVideoView playerView;
    private TXLivePlayConfig config;
    private String url;
    private int playType;
    private boolean playing;
    private boolean paused;
    private boolean mute;
    private int volume = 100;
    private boolean hardwareDecode;
    private int renderMode = TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION;
    /** Bumped by every start and stop, so a report still pending for an older play is dropped. */
    private int generation;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        playerView = view;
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

    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    /** Returns 0 when the play was started (its failure follows through the listener), -1 without a URL. */
    public int startPlay(String playUrl, int type) {
        if (playUrl == null || playUrl.isEmpty()) {
            return -1;
        }
        url = playUrl;
        playType = type;
        playing = true;
        paused = false;
        final int mine = ++generation;
        mainHandler.post(() -> {
            if (mine != generation || !playing) {
                return;
            }
            playing = false;
            ITXLivePlayListener listener = playListener;
            if (listener != null) {
                Bundle param = new Bundle();
                param.putString(TXLiveConstants.EVT_MSG, UNPLAYABLE_MSG);
                listener.onPlayEvent(TXLiveConstants.PLAY_ERR_NET_DISCONNECT, param);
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

    public void enableHardwareDecode(boolean enable) {
        hardwareDecode = enable;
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
