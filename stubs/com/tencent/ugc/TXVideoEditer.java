/*
 * Plain stand-in for Tencent LiteAV's TXVideoEditer (LiteAV is a native player/recorder, not
 * rebuilt here). It keeps what it is given (source, cut, background music, bitrate, preview) and
 * decodes and encodes nothing: a source file that does not exist is refused with
 * ERR_SOURCE_NO_TRACK and the preview shows nothing. A generation reports its progress (a quarter
 * every 100 ms) and completes with GENERATE_RESULT_OK, its output file written with the source's
 * bytes (nothing is encoded), through the generate listener on the main thread; a source or output
 * that can't be copied ends it with GENERATE_RESULT_FAILED. Cancel and release drop a pending one.
 */
package com.tencent.ugc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class TXVideoEditer {

    private static final long STEP_MS = 100;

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

    /** Reports progress, then copies the source to outputPath and completes, through the generate listener. */
    public void generateVideo(int resolution, final String outputPath) {
        final int mine = generation;
        mainHandler.postDelayed(new Runnable() {
            private float progress;

            @Override
            public void run() {
                TXVideoGenerateListener l = generateListener;
                if (mine != generation || l == null) {
                    return;
                }
                progress += 0.25f;
                l.onGenerateProgress(progress);
                if (progress < 1f) {
                    mainHandler.postDelayed(this, STEP_MS);
                    return;
                }
                TXVideoEditConstants.TXGenerateResult result = new TXVideoEditConstants.TXGenerateResult();
                try {
                    Files.copy(new File(videoPath).toPath(), new File(outputPath).toPath(), StandardCopyOption.REPLACE_EXISTING);
                    result.retCode = TXVideoEditConstants.GENERATE_RESULT_OK;
                } catch (IOException | RuntimeException e) {
                    result.retCode = TXVideoEditConstants.GENERATE_RESULT_FAILED;
                    result.descMsg = "视频生成失败";
                }
                l.onGenerateComplete(result);
            }
        }, STEP_MS);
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
