/* Stand-in for the Aliyun short-video SDK's NativeParser (library not served; the original is native):
 * reads a video's properties with android.media.MediaMetadataRetriever. getValue answers numbers as
 * strings, "0" when the property cannot be read. */
package com.duanqu.transcode;

import android.media.MediaMetadataRetriever;

public class NativeParser {
    /** Keys of getValue. */
    private static final int VIDEO_WIDTH = 6;
    private static final int VIDEO_HEIGHT = 7;

    private MediaMetadataRetriever mRetriever;

    public int init(String path) {
        release();
        mRetriever = new MediaMetadataRetriever();
        try {
            mRetriever.setDataSource(path);
            return 0;
        } catch (RuntimeException e) {
            release();
            return -1;
        }
    }

    public String getValue(int key) {
        String value = null;
        if (mRetriever != null) {
            try {
                if (key == VIDEO_WIDTH) {
                    value = mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                } else if (key == VIDEO_HEIGHT) {
                    value = mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                }
            } catch (RuntimeException ignored) {
                // unreadable: answered as 0 below
            }
        }
        return value == null ? "0" : value.trim();
    }

    public void release() {
        if (mRetriever != null) {
            try {
                mRetriever.release();
            } catch (Exception ignored) {
                // release() declares IOException on newer API levels.
            }
            mRetriever = null;
        }
    }

    public void dispose() {
        release();
    }
}
