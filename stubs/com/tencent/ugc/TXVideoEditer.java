/*
 * Plain stand-in for Tencent LiteAV's TXVideoEditer (LiteAV is a native player/recorder, not
 * rebuilt here). It keeps what it is given (source, cut, background music, bitrate, preview) but
 * cannot decode or encode on this host: a source file that does not exist is refused with
 * ERR_SOURCE_NO_TRACK, the preview shows nothing, and every generation ends with
 * GENERATE_RESULT_FAILED through the generate listener on the main thread.
 */
package com.tencent.ugc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

public class TXVideoEditer {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TXVideoGenerateListener generateListener;
    private TXVideoPreviewListener previewListener;
    private TXVideoEditConstants.TXPreviewParam previewParam;
    private String videoPath;
    private String bgmPath;
    private float bgmVolume;
    private long bgmStart;
    private long bgmEnd;
    private long cutStart;
    private long cutEnd;
    private int videoBitrate;
    private boolean playing;
    /** Bumped by cancel and release, so a pending report is dropped. */
    private int generation;

    public TXVideoEditer(Context context) {
    }

    /** 0 for an existing file, ERR_SOURCE_NO_TRACK otherwise. */
    public int setVideoPath(String path) {
        if (path == null || !new File(path).isFile()) {
            return TXVideoEditConstants.ERR_SOURCE_NO_TRACK;
        }
        videoPath = path;
        return 0;
    }

    public void initWithPreview(TXVideoEditConstants.TXPreviewParam param) {
        previewParam = param;
    }

    public void setTXVideoPreviewListener(TXVideoPreviewListener listener) {
        previewListener = listener;
    }

    public void setVideoGenerateListener(TXVideoGenerateListener listener) {
        generateListener = listener;
    }

    public void startPlayFromTime(long startMs, long endMs) {
        playing = true;
    }

    public void pausePlay() {
        playing = false;
    }

    public void stopPlay() {
        playing = false;
    }

    public void setCutFromTime(long startMs, long endMs) {
        cutStart = startMs;
        cutEnd = endMs;
    }

    public void setVideoBitrate(int kbps) {
        videoBitrate = kbps;
    }

    public int setBGM(String path) {
        bgmPath = path;
        return 0;
    }

    public void setBGMVolume(float volume) {
        bgmVolume = volume;
    }

    public void setBGMStartTime(long startMs, long endMs) {
        bgmStart = startMs;
        bgmEnd = endMs;
    }

    /** Ends with GENERATE_RESULT_FAILED through the generate listener. */
    public void generateVideo(int resolution, String outputPath) {
        final int mine = generation;
        mainHandler.post(() -> {
            TXVideoGenerateListener l = generateListener;
            if (mine != generation || l == null) {
                return;
            }
            TXVideoEditConstants.TXGenerateResult result = new TXVideoEditConstants.TXGenerateResult();
            result.retCode = TXVideoEditConstants.GENERATE_RESULT_FAILED;
            result.descMsg = "视频编辑不可用，生成失败";
            l.onGenerateComplete(result);
        });
    }

    public void cancel() {
        generation++;
    }

    public void release() {
        generation++;
        playing = false;
        generateListener = null;
        previewListener = null;
        previewParam = null;
    }

    public interface TXVideoGenerateListener {
        void onGenerateProgress(float progress);

        void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result);
    }

    public interface TXVideoPreviewListener {
        void onPreviewProgress(int time);

        void onPreviewFinished();
    }
}
