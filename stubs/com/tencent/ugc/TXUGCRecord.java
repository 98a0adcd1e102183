/*
 * Plain stand-in for Tencent LiteAV's TXUGCRecord (LiteAV is a native player/recorder, not rebuilt
 * here). There is no camera or encoder on this host: the preview reports EVT_CAMERA_CANNOT_USE
 * and a started recording ends at once with a failed result, both through the record listener on
 * the main thread. Settings are kept as given.
 */
package com.tencent.ugc;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXUGCRecord {

    private static TXUGCRecord instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TXRecordCommon.ITXVideoRecordListener listener;
    private TXRecordCommon.TXUGCSimpleConfig config;
    private TXCloudVideoView previewView;
    private int homeOrientation;
    private boolean frontCamera = true;
    private boolean recording;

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
        mainHandler.post(() -> {
            TXRecordCommon.ITXVideoRecordListener l = listener;
            if (l != null) {
                l.onRecordEvent(TXRecordCommon.EVT_CAMERA_CANNOT_USE, new Bundle());
            }
        });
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

    /** Starts, then ends at once with a failed result through the listener. */
    public int startRecord(String videoPath, String coverPath) {
        if (recording) {
            return TXRecordCommon.START_RECORD_ERR_IS_IN_RECORDING;
        }
        recording = true;
        mainHandler.post(() -> {
            recording = false;
            TXRecordCommon.ITXVideoRecordListener l = listener;
            if (l != null) {
                TXRecordCommon.TXRecordResult result = new TXRecordCommon.TXRecordResult();
                result.retCode = TXRecordCommon.RECORD_RESULT_FAILED;
                result.descMsg = "录制不可用";
                l.onRecordComplete(result);
            }
        });
        return TXRecordCommon.START_RECORD_OK;
    }

    public int stopRecord() {
        return 0;
    }

    public void release() {
        listener = null;
        previewView = null;
        recording = false;
    }
}
