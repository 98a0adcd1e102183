/*
 * Plays one looping track at a time and follows the host's pause, resume and destroy calls.
 * playMusic stops the current track, then either creates a player or reuses the reset one. It
 * marks music as playing even when the app is in the background, so onResume can start it later;
 * onPause leaves that mark alone. Every public method except isMusicPlaying synchronizes on the
 * instance, so those calls do not interleave across threads.
 */
package com.pribenex.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.Utils;

public class LiveMusicPlayer {
    private MediaPlayer mMediaPlayer;
    private boolean isMusicPlaying;
    private Context mContext;

    public LiveMusicPlayer(Context context) {
        // Only the application context is kept, so the player holds no reference to an Activity.
        mContext = context.getApplicationContext();
    }
    public boolean isMusicPlaying(){
        return isMusicPlaying;
    }
    public synchronized void playMusic(String musicUrl) {
        if (mMediaPlayer != null) {
            try {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                }
                mMediaPlayer.reset();
                isMusicPlaying = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A null or empty URL only stops any current track and leaves isMusicPlaying false.
        if (TextUtils.isEmpty(musicUrl)) {
            return;
        }
        if (mMediaPlayer == null) {
            try {
                // MediaPlayer.create returns an already prepared player, or null on failure, in
                // which case nothing plays.
                mMediaPlayer = MediaPlayer.create(mContext, Uri.parse(musicUrl));
                if (mMediaPlayer == null) return;
                mMediaPlayer.setLooping(true);
            } catch (Exception e) {
                MSLog.e("MediaPlayer.create", e);
            }
        } else {
            try {
                // The reset player takes the new source and prepares synchronously, so this call
                // blocks until the source is ready; on failure the flag stays false.
                mMediaPlayer.setDataSource(musicUrl);
                mMediaPlayer.prepare();
                mMediaPlayer.setLooping(true);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        MSLog.d("playMusic");
        if (Utils.isAppForeground()) {
            try {
                mMediaPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        isMusicPlaying = true;
    }

    public synchronized void onPause() {
        try {
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void onResume() {
        try {
            if (mMediaPlayer != null && isMusicPlaying && !mMediaPlayer.isPlaying()) {
                MSLog.d("playMusic 1");
                mMediaPlayer.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void onDestroy() {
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
    }
}
