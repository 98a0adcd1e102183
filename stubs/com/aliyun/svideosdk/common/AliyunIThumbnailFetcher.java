/* Stand-in for the Aliyun short-video SDK's thumbnail fetcher interface (library not served). The
 * implementation from AliyunThumbnailFetcherFactory decodes frames with android.media.MediaMetadataRetriever. */
package com.aliyun.svideosdk.common;

import android.graphics.Bitmap;

import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode;

public interface AliyunIThumbnailFetcher {
    enum CropMode {
        /** Keep the middle of the frame when its aspect ratio differs from the requested one. */
        Mediate
    }

    interface OnThumbnailCompletion {
        /** A frame for the requested time (ms, relative to the source's start). */
        void onThumbnailReady(Bitmap frameBitmap, long timeStamp);

        void onError(int errorCode);
    }

    /** The video to take frames from, cut to [startTime, endTime] ms. */
    int addVideoSource(String path, long startTime, long endTime, long overlapTime);

    /** Size and fitting of the frames; cacheSize is a hint. */
    int setParameters(int width, int height, CropMode cropMode, VideoDisplayMode displayMode, int cacheSize);

    /** Length of the source in ms, 0 when it cannot be read. */
    long getTotalDuration();

    /** Decodes the frames at the given times off the main thread and answers on the main thread. */
    int requestThumbnailImage(long[] times, OnThumbnailCompletion callback);

    void release();
}
