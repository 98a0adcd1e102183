/*
 * Plays one looping audio track at a time on its own background thread and follows the host's
 * pause, resume and destroy calls. playMusic, onPause and onResume only post tasks to the worker's
 * handler. All MediaPlayer work therefore runs in order on that one thread, and the caller never
 * waits on preparation. isMusicPlaying means a track is loaded and should be heard, even if the
 * app was in the background and start was put off; onResume reads it to start playback later.
 * onDestroy has to be the last call, because afterwards the handler and worker are gone.
 */
package com.pribenex.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.Utils;

/**
 * des   : 音乐播放管理类
 */
public class LiveMusicPlayerOld {

    /**
     * Holds the application context, so this player does not hold on to an Activity; the release
     * task in onDestroy clears it on the worker.
     */
    private Context mContext;

    private boolean isMusicPlaying;
    /**
     * Created on the first playMusic that has a URL. After that it is reused through reset and
     * setDataSource, and only onDestroy releases it. Only worker tasks touch it.
     */
    private MediaPlayer mMediaPlayer;

    private HandlerThread mMusicWorker;
    private Handler mMusicHandler;

    public LiveMusicPlayerOld(Context context) {
        mContext = context.getApplicationContext();

        // The thread must be started before getLooper, because the looper is created on that
        // thread.
        mMusicWorker = new HandlerThread("MusicWorker");
        mMusicWorker.start();
        mMusicHandler = new Handler(mMusicWorker.getLooper());
    }

    public boolean isMusicPlaying() {
        return isMusicPlaying;
    }

    public synchronized void playMusic(String musicUrl) {
        // Drops queued tasks that have not started yet, such as earlier play, pause or resume
        // requests, so quick repeated calls end up at the latest URL. A task that is already
        // running still finishes.
        mMusicHandler.removeCallbacksAndMessages(null);
        mMusicHandler.post(() -> {
            if (mMediaPlayer != null) {
                try {
                    if (mMediaPlayer.isPlaying()) {
                        mMediaPlayer.stop();
                    }
                    // reset puts the player back in the idle state, which setDataSource below
                    // needs. Clearing the flag means an empty URL leaves playback stopped.
                    mMediaPlayer.reset();
                    isMusicPlaying = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A null or empty URL works as a stop, since the old track was already stopped above.
            if (TextUtils.isEmpty(musicUrl)) {
                return;
            }

            if (mMediaPlayer == null) {
                try {
                    // create returns a player that is already prepared, or null if the source
                    // can't be opened; on null the flag stays false.
                    mMediaPlayer = MediaPlayer.create(mContext, Uri.parse(musicUrl));
                    if (mMediaPlayer == null) {
                        return;
                    }
                    mMediaPlayer.setLooping(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    // The reuse path prepares synchronously, which blocks only the worker thread.
                    mMediaPlayer.setDataSource(musicUrl);
                    mMediaPlayer.prepare();
                    mMediaPlayer.setLooping(true);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Returns with the flag still false, so onResume will not try to start this
                    // player.
                    return;
                }
            }

            MSLog.d("playMusic");
            // 只在前台时开始播放，后台时等 onResume 再播
            if (Utils.isAppForeground()) {
                try {
                    mMediaPlayer.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Set even when start was skipped in the background, so the next onResume starts the
            // loaded track.
            isMusicPlaying = true;
        });
    }

    public synchronized void onPause() {
        mMusicHandler.post(() -> {
            try {
                if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                    mMediaPlayer.pause();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public synchronized void onResume() {
        // onDestroy sets the handler to null, so a resume after destroy does nothing.
        if (mMusicHandler != null) {
            mMusicHandler.post(() -> {
                try {
                    // Starts only if a player exists, a track was loaded and it is not already
                    // playing, so repeated resumes do not restart or double-start it.
                    if (mMediaPlayer != null && isMusicPlaying && !mMediaPlayer.isPlaying()) {
                        MSLog.d("playMusic 1");
                        mMediaPlayer.start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * Clears the queue, then posts the player release to the worker so it runs after any task in
     * progress, and quits the worker.
     */
    public synchronized void onDestroy() {
        if (mMusicHandler != null) {
            mMusicHandler.removeCallbacksAndMessages(null);
            mMusicHandler.post(() -> {
                mContext = null;
                if (mMediaPlayer != null) {
                    try {
                        if (mMediaPlayer.isPlaying()) {
                            mMediaPlayer.stop();
                        }
                        mMediaPlayer.reset();
                        mMediaPlayer.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Later onResume calls see null and skip, while the release task is already queued.
            mMusicHandler = null;
        }

        if (mMusicWorker != null) {
            // quitSafely still handles messages that are already due, so the release posted above
            // runs before the thread ends.
            mMusicWorker.quitSafely();
            mMusicWorker = null;
        }
    }
}
