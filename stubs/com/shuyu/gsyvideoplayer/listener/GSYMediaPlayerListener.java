/* Stand-in for GSYVideoPlayer's GSYMediaPlayerListener (library not served): what the video manager
 * reports to the player that currently owns the media player. */
package com.shuyu.gsyvideoplayer.listener;

public interface GSYMediaPlayerListener {

    void onPrepared();

    /** Playback reached the end. */
    void onAutoCompletion();

    /** The player was released (e.g. another player took over). */
    void onCompletion();

    void onBufferingUpdate(int percent);

    void onSeekComplete();

    void onError(int what, int extra);

    void onInfo(int what, int extra);

    void onVideoSizeChanged();

    /** Leave fullscreen (back press). */
    void onBackFullscreen();

    void onVideoPause();

    void onVideoResume();

    void onVideoResume(boolean seek);
}
