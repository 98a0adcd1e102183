/* Stand-in for the Aliyun short-video SDK's preview player interface (library not served); the
 * implementation from AliyunSVideoPlayerCreator plays through android.media.MediaPlayer. */
package com.aliyun.svideosdk.player;

import android.content.Context;
import android.view.Surface;

public interface AliyunISVideoPlayer {
    void init(Context context);

    void setPlayerCallback(PlayerCallback callback);

    void setDisplay(Surface surface);

    void setDisplaySize(int width, int height);

    /** Opens the file and prepares it; PlayerCallback.onDataSize follows. */
    void setSource(String path);

    /** Shows the frame at the given time (ms). */
    void seek(long timeMs);

    void stop();

    void release();
}
