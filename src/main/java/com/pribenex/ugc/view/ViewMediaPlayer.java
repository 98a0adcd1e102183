/*
 * Plays one video from a Uri inside a TextureView using MediaPlayer. When the surface texture
 * becomes available, loadVideo builds a player that draws into a Surface over that texture and
 * prepares it asynchronously. onPrepared then sizes the view to the video's shape and starts
 * playback. While the video plays, a background thread polls the position every 300 ms and reports
 * it through SimplePlayerListener. mIsVideoReadyToBePlayed keeps most controls inert until
 * preparation finishes, and mLock keeps release from running in the middle of a poll. When the
 * texture is destroyed, the player and the surfaces are released.
 */
package com.pribenex.ugc.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.UIUtil;

import java.io.IOException;

public class ViewMediaPlayer extends TextureView implements TextureView.SurfaceTextureListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnCompletionListener {

    private Context context;
    private final int[] mLock;
    /**
     * Null until loadVideo runs and again after release, which is why the controls and the polling
     * thread check it before use.
     */
    public MediaPlayer mMediaPlayer = null;
    private Uri mUri;
    private Surface mSurface;
    private SurfaceTexture mSurfaceTexture;
    /**
     * Set true in onPrepared and false in release; every control except pausePlayer checks it
     * before touching the player.
     */
    private boolean mIsVideoReadyToBePlayed = false;

    private SimplePlayerListener simplePlayerListener;

    public void setPlayerListener(SimplePlayerListener listener){
        simplePlayerListener = listener;
    }


    /**
     * The Uri is fixed at construction. The -1 values are MATCH_PARENT, centred. Registering as
     * the texture listener is what later triggers loadVideo.
     */
    public ViewMediaPlayer(Context paramContext, AttributeSet paramAttributeSet, Uri paramUri) {
        super(paramContext, paramAttributeSet);
        context = paramContext;
        mUri = paramUri;
        // Zero-length array used as the monitor for release() and the progress polling.
        mLock = new int[0];
        setLayoutParams(new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER));
        setSurfaceTextureListener(this);
    }

    private void loadVideo() {
        setScaleX(1.0001f);
        setScaleY(1.0001f);
        mSurfaceTexture = getSurfaceTexture();
        // If the texture does not exist yet, nothing happens; onSurfaceTextureAvailable calls
        // again once it does.
        if (mSurfaceTexture == null) {
            return;
        }

        // Releases any earlier player so only one exists at a time; this also resets the ready
        // flag.
        release();
        mMediaPlayer = new MediaPlayer();

        mSurface = new Surface(mSurfaceTexture);

        // With a null Uri, a player and surface are still created but never prepared, so the ready
        // flag stays false and the controls do nothing.
        if (mUri != null) {
            try {
                mMediaPlayer.setDataSource(mUri.toString());
                mMediaPlayer.setSurface(mSurface);
                mMediaPlayer.setOnSeekCompleteListener(this);
                mMediaPlayer.setOnPreparedListener(this);
                mMediaPlayer.setOnErrorListener(null);
                mMediaPlayer.setOnVideoSizeChangedListener(this);
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mMediaPlayer.setLooping(false);
                mMediaPlayer.setScreenOnWhilePlaying(true);
                mMediaPlayer.setOnCompletionListener(this);
                // Returns at once; playback setup continues in onPrepared.
                mMediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onSeekComplete(MediaPlayer mp) {
    }


    public void seekTo(int msec) {
        if ((mMediaPlayer != null) && (mIsVideoReadyToBePlayed)) {
            mMediaPlayer.seekTo(msec);
        }
    }

    public void onCompletion(MediaPlayer paramMediaPlayer) {
        MSLog.d(ViewMediaPlayer.class.getSimpleName(), "setOnCompletionListener--->onCompletion");
        if(simplePlayerListener != null){
            simplePlayerListener.onPlayCompletion();
        }
    }

    public void stopPlay() {
        if ((mMediaPlayer != null) && (mIsVideoReadyToBePlayed)) {
            // Pause and rewind so the player stays prepared and can be started again.
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            }
            mMediaPlayer.seekTo(0);
        }
    }

    /**
     * The view is made visible even when the video is not ready; progress polling starts only when
     * a listener is set.
     */
    public void startVideoPlay() {
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }
        if (!mIsVideoReadyToBePlayed) {
            return;
        }
        try {
            mMediaPlayer.start();
            if(simplePlayerListener != null){
                simplePlayerListener.onPlayStart();
                getPlayerProgress();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void closeVolume() {
        if ((mMediaPlayer != null) && (mIsVideoReadyToBePlayed)) {
            mMediaPlayer.setVolume(0.0F, 0.0F);
        }
    }

    public void restoreVolume() {
        if ((mMediaPlayer != null) && (mIsVideoReadyToBePlayed)) {
            mMediaPlayer.setVolume(1.0F, 1.0F);
        }
    }

    /**
     * Returns 0 until preparation has finished.
     */
    public int getPlayVideoDuration() {
        if ((mMediaPlayer != null) && (mIsVideoReadyToBePlayed)) {
            return mMediaPlayer.getDuration();
        }
        return 0;
    }


    /**
     * Unlike the other controls, this checks only for a player that is playing, not the ready
     * flag.
     */
    public void pausePlayer() {
        if ((mMediaPlayer == null) || (!mMediaPlayer.isPlaying())) {
            return;
        }
        mMediaPlayer.pause();
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
    }

    /**
     * Each call starts a new thread, which exits once the player is null or not playing. The
     * player is read under mLock so release cannot null it mid-read. The listener is called
     * outside the lock, on that background thread.
     */
    private void getPlayerProgress() {
        new Thread() {
            @Override
            public void run() {
                while (true) {
                    int position;
                    int duration;
                    synchronized (mLock) {
                        if (mMediaPlayer == null || !mMediaPlayer.isPlaying()) {
                            break;
                        }
                        position = mMediaPlayer.getCurrentPosition();
                        duration = mMediaPlayer.getDuration();
                    }
                    if(simplePlayerListener != null){
                        simplePlayerListener.onPlayerProgressUpdate(position,duration);
                    }

                    try {
                        // An interrupt is printed and the loop keeps polling.
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    /**
     * Holds mLock so the polling thread never sees a half-released player; stop is called only if
     * playing, then reset and release, and the field is nulled.
     */
    private void release() {
        synchronized (mLock) {
            mIsVideoReadyToBePlayed = false;
            if (mMediaPlayer != null) {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                }
                mMediaPlayer.reset();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        }
    }

    /**
     * A landscape 1920x1080 video on a 1080 px wide screen gets height 1080 * 1080 / 1920 = 607. A
     * portrait 720x1280 video with a fixed height of 1254 px gets width 720 * 1254 / 1280 = 705. A
     * square video is as tall as the screen is wide.
     */
    public void onPrepared(MediaPlayer mp) {
        mIsVideoReadyToBePlayed = true;

        int videoWidth = mMediaPlayer.getVideoWidth();
        int videoHeight = mMediaPlayer.getVideoHeight();
        FrameLayout.LayoutParams params = null;
        if (videoHeight < videoWidth) {
            params = new FrameLayout.LayoutParams(-1, videoHeight * UIUtil.getScreenWidth(context) / videoWidth);
            params.gravity = Gravity.CENTER;
        }else if (videoHeight > videoWidth) {
            // 竖视频
            int fixWidth, fixHeight;
            fixHeight = UIUtil.dip2px(context,418);
            fixWidth = videoWidth * fixHeight /videoHeight;
            params = new FrameLayout.LayoutParams(fixWidth, fixHeight);
        } else {
            params = new FrameLayout.LayoutParams(-1, UIUtil.getScreenWidth(context));
        }
        params.gravity = Gravity.CENTER;
        setLayoutParams(params);
        // 2 is MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING.
        mMediaPlayer.setVideoScalingMode(2);

        // Playback starts as soon as the video is prepared, and onPlayerPrepared is delivered
        // after onPlayStart.
        startVideoPlay();
        if(simplePlayerListener != null){
            simplePlayerListener.onPlayerPrepared();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        loadVideo();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // The player is released before the texture and surface it draws into.
        release();
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
        }
        if (mSurface != null) {
            mSurface.release();
        }
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * onPlayerProgressUpdate arrives on the polling thread, and the other three callbacks arrive
     * on whichever thread calls the method that triggers them.
     */
    public interface SimplePlayerListener{
        void onPlayerPrepared();
        void onPlayerProgressUpdate(int position, int duration);
        void onPlayStart();
        void onPlayCompletion();
    }
}
