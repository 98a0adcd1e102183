/* Stand-in for the Aliyun short-video SDK's native thumbnail fetcher (library not served): takes the
 * frames with android.media.MediaMetadataRetriever on a worker thread, centre-crops and scales them to
 * the requested size and answers on the main thread. A frame that cannot be decoded is answered with
 * onError, never with a null bitmap. */
package com.aliyun.svideosdk.common.impl;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.svideosdk.common.AliyunIThumbnailFetcher;
import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class RetrieverThumbnailFetcher implements AliyunIThumbnailFetcher {
    static final int ERROR_NO_SOURCE = -1;
    static final int ERROR_DECODE = -2;
    static final int ERROR_RELEASED = -3;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "ThumbnailFetcher");
        thread.setDaemon(true);
        return thread;
    });
    private String mPath;
    private long mStartTime;
    private long mEndTime = Long.MAX_VALUE;
    private int mWidth;
    private int mHeight;
    private volatile boolean mReleased;

    @Override
    public int addVideoSource(String path, long startTime, long endTime, long overlapTime) {
        mPath = path;
        mStartTime = Math.max(0, startTime);
        mEndTime = endTime;
        return 0;
    }

    @Override
    public int setParameters(int width, int height, CropMode cropMode, VideoDisplayMode displayMode, int cacheSize) {
        mWidth = width;
        mHeight = height;
        return 0;
    }

    @Override
    public long getTotalDuration() {
        if (mPath == null) return 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(mPath);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            long duration = value == null ? 0 : Long.parseLong(value.trim());
            long end = Math.min(duration, mEndTime);
            return Math.max(0, end - mStartTime);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            releaseQuietly(retriever);
        }
    }

    @Override
    public int requestThumbnailImage(final long[] times, final OnThumbnailCompletion callback) {
        if (mReleased) return ERROR_RELEASED;
        final String path = mPath;
        mExecutor.execute(() -> {
            if (path == null) {
                answerError(callback, ERROR_NO_SOURCE);
                return;
            }
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                for (final long time : times) {
                    if (mReleased) return;
                    Bitmap frame = retriever.getFrameAtTime((mStartTime + time) * 1000L,
                            MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    final Bitmap bitmap = frame == null ? null : fit(frame);
                    if (bitmap == null) {
                        answerError(callback, ERROR_DECODE);
                    } else {
                        mMainHandler.post(() -> {
                            if (!mReleased) callback.onThumbnailReady(bitmap, time);
                        });
                    }
                }
            } catch (RuntimeException e) {
                answerError(callback, ERROR_DECODE);
            } finally {
                releaseQuietly(retriever);
            }
        });
        return 0;
    }

    @Override
    public void release() {
        mReleased = true;
        mExecutor.shutdownNow();
    }

    private void answerError(final OnThumbnailCompletion callback, final int code) {
        mMainHandler.post(() -> {
            if (!mReleased) callback.onError(code);
        });
    }

    /** Keeps the middle of the frame at the requested aspect ratio and scales it to the requested size. */
    private Bitmap fit(Bitmap frame) {
        int width = mWidth;
        int height = mHeight;
        if (width <= 0 || height <= 0) return frame;
        int srcWidth = frame.getWidth();
        int srcHeight = frame.getHeight();
        if (srcWidth <= 0 || srcHeight <= 0) return null;
        int cropWidth = srcWidth;
        int cropHeight = srcHeight;
        if ((long) srcWidth * height > (long) srcHeight * width) {
            cropWidth = (int) ((long) srcHeight * width / height);
        } else {
            cropHeight = (int) ((long) srcWidth * height / width);
        }
        cropWidth = Math.max(1, cropWidth);
        cropHeight = Math.max(1, cropHeight);
        Bitmap cropped = Bitmap.createBitmap(frame, (srcWidth - cropWidth) / 2, (srcHeight - cropHeight) / 2,
                cropWidth, cropHeight);
        return Bitmap.createScaledBitmap(cropped, width, height, true);
    }

    private static void releaseQuietly(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception ignored) {
            // release() declares IOException on newer API levels.
        }
    }
}
