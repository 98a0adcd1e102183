/* Stand-in for GSYVideoPlayer's GSYVideoProgressListener (library not served): playback progress in
 * percent (played and buffered) and the position and duration in milliseconds. */
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {
    void onProgress(int progress, int secProgress, int currentPosition, int duration);
}
