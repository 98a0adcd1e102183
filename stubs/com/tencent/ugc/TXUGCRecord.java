/*
 * Plain stand-in for Tencent LiteAV's TXUGCRecord (LiteAV is a native player/recorder, not rebuilt
 * here). There is no camera or encoder on this host, and nothing is captured or drawn: the preview
 * starts quietly, a started recording reports its length once a second through the record
 * listener on the main thread, and stopRecord completes it there with RECORD_RESULT_OK and the
 * clip file at the path startRecord named (a header with no frames; no cover is written).
 * Settings are kept as given.
 */
package com.tencent.ugc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXUGCRecord {

    private static final long TICK_MS = 1000;
    private static TXUGCRecord instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TXRecordCommon.ITXVideoRecordListener listener;
    private TXRecordCommon.TXUGCSimpleConfig config;
    private TXCloudVideoView previewView;
    private int homeOrientation;
    private boolean frontCamera = true;
    private boolean recording;
    private String videoPath;
    private long recordedMs;
    /** Bumped by every start, stop and release, so a pending progress report is dropped. */
    private int generation;

    private TXUGCRecord() {
    }

    public static synchronized TXUGCRecord getInstance(Context context) {
        if (instance == null) {
            instance = new TXUGCRecord();
        }
        return instance;
    }

    public void setVideoRecordListener(TXRecordCommon.ITXVideoRecordListener listener) {
        this.listener = listener;
    }

    public void setHomeOrientation(int orientation) {
        homeOrientation = orientation;
    }

    public int startCameraSimplePreview(TXRecordCommon.TXUGCSimpleConfig config, TXCloudVideoView view) {
        this.config = config;
        previewView = view;
        if (config != null) {
            frontCamera = config.isFront;
        }
        return 0;
    }

    public void stopCameraPreview() {
        previewView = null;
    }

    public void switchCamera(boolean front) {
        frontCamera = front;
    }

    /** There is no torch: returns false. */
    public boolean toggleTorch(boolean on) {
        return false;
    }

    /** Starts a recording into videoPath; its length follows once a second through the listener. */
    public int startRecord(String videoPath, String coverPath) {
        if (recording) {
            return TXRecordCommon.START_RECORD_ERR_IS_IN_RECORDING;
        }
        recording = true;
        this.videoPath = videoPath;
        recordedMs = 0;
        final int mine = ++generation;
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mine != generation || !recording) {
                    return;
                }
                recordedMs += TICK_MS;
                TXRecordCommon.ITXVideoRecordListener l = listener;
                if (l != null) {
                    l.onRecordProgress(recordedMs);
                }
                mainHandler.postDelayed(this, TICK_MS);
            }
        }, TICK_MS);
        return TXRecordCommon.START_RECORD_OK;
    }

    /** Ends the recording: the listener gets the clip file (0), or -1 when none was recording. */
    public int stopRecord() {
        if (!recording) {
            return -1;
        }
        recording = false;
        generation++;
        final TXRecordCommon.TXRecordResult result = StandInClips.record(videoPath, recordedMs);
        mainHandler.post(() -> {
            TXRecordCommon.ITXVideoRecordListener l = listener;
            if (l != null) {
                l.onRecordComplete(result);
            }
        });
        return 0;
    }

    public void release() {
        listener = null;
        previewView = null;
        recording = false;
        generation++;
    }
}
