/* Stand-in for the Aliyun short-video SDK's thumbnail fetcher factory (library not served): hands out
 * fetchers that decode frames with android.media.MediaMetadataRetriever. */
package com.aliyun.svideosdk.common.impl;

import com.aliyun.svideosdk.common.AliyunIThumbnailFetcher;

public final class AliyunThumbnailFetcherFactory {
    private AliyunThumbnailFetcherFactory() {
    }

    public static AliyunIThumbnailFetcher createThumbnailFetcher() {
        return new RetrieverThumbnailFetcher();
    }
}
