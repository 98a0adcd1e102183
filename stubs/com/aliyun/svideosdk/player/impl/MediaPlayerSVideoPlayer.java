/* Stand-in for the Aliyun short-video SDK's native preview player (library not served): plays the file
 * with android.media.MediaPlayer on the given Surface. Failures (unreadable file, no decoder) reach
 * PlayerCallback.onError. */
package com.aliyun.svideosdk.player.impl;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Surface;

import com.aliyun.svideosdk.player.AliyunISVideoPlayer;
import com.aliyun.svideosdk.player.PlayerCallback;

final class MediaPlayerSVideoPlayer implements AliyunISVideoPlayer {
    static final int ERROR_NOT_INITIALIZED = -1;
    static final int ERROR_SOURCE = -2;

    private MediaPlayer mPlayer;
    private PlayerCallback mCallback;
    private boolean mPrepared;
    private long mPendingSeek = -1;

    @Override
    public void init(Context context) {
        release();
        mPrepared = false;
        mPendingSeek = -1;
        mPlayer = new MediaPlayer();
        mPlayer.setOnPreparedListener(mp -> {
            mPrepared = true;
            if (mCallback != null) mCallback.onDataSize(mp.getVideoWidth(), mp.getVideoHeight());
            if (mPendingSeek >= 0) {
                mp.seekTo((int) mPendingSeek);
                mPendingSeek = -1;
            }
        });
        mPlayer.setOnCompletionListener(mp -> {
            if (mCallback != null) mCallback.onPlayComplete();
        });
        mPlayer.setOnErrorListener((mp, what, extra) -> {
            if (mCallback != null) mCallback.onError(what);
            return true;
        });
    }

    @Override
    public void setPlayerCallback(PlayerCallback callback) {
        mCallback = callback;
    }

    @Override
    public void setDisplay(Surface surface) {
        if (mPlayer != null) mPlayer.setSurface(surface);
    }

    @Override
    public void setDisplaySize(int width, int height) {
        // The Surface's view is sized by the caller; MediaPlayer scales to it.
    }

    @Override
    public void setSource(String path) {
        if (mPlayer == null) {
            if (mCallback != null) mCallback.onError(ERROR_NOT_INITIALIZED);
            return;
        }
        try {
            mPlayer.setDataSource(path);
            mPlayer.prepareAsync();
        } catch (Exception e) {
            if (mCallback != null) mCallback.onError(ERROR_SOURCE);
        }
    }

    @Override
    public void seek(long timeMs) {
        if (mPlayer == null) return;
        if (mPrepared) {
            mPlayer.seekTo((int) timeMs);
        } else {
            mPendingSeek = timeMs;
        }
    }

    @Override
    public void stop() {
        if (mPlayer != null && mPrepared) {
            try {
                mPlayer.stop();
            } catch (IllegalStateException ignored) {
                // already stopped
            }
        }
        mPrepared = false;
    }

    @Override
    public void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        mPrepared = false;
    }
}
