/* Stand-in for ScalableVideoView (library not served): a TextureView that plays a video with
 * android.media.MediaPlayer, scaled to fill the view (centre crop) or as set with setScalableType. */
package com.yqritc.scalablevideoview;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.FileDescriptor;
import java.io.IOException;

public class ScalableVideoView extends TextureView implements TextureView.SurfaceTextureListener,
        MediaPlayer.OnVideoSizeChangedListener {

    /** How the video is fitted into the view. */
    public enum ScalableType {
        /** Stretched to the view's size. */
        FIT_XY,
        /** Whole video visible, centred. */
        FIT_CENTER,
        /** View filled, video cropped, centred. */
        CENTER_CROP
    }

    protected MediaPlayer mMediaPlayer;
    private ScalableType mScalableType = ScalableType.CENTER_CROP;
    private Surface mSurface;
    private MediaPlayer.OnErrorListener mErrorListener;

    public ScalableVideoView(Context context) {
        this(context, null);
    }

    public ScalableVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScalableVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setSurfaceTextureListener(this);
    }

    private void initializeMediaPlayer() {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnVideoSizeChangedListener(this);
            if (mSurface != null) {
                mMediaPlayer.setSurface(mSurface);
            }
        } else {
            reset();
        }
    }

    public void setRawData(int id) throws IOException {
        AssetFileDescriptor afd = getResources().openRawResourceFd(id);
        if (afd == null) {
            throw new IOException("raw resource " + id + " can not be opened as a file descriptor");
        }
        try {
            setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        } finally {
            afd.close();
        }
    }

    public void setAssetData(String assetName) throws IOException {
        AssetFileDescriptor afd = getContext().getAssets().openFd(assetName);
        try {
            setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        } finally {
            afd.close();
        }
    }

    public void setDataSource(String path) throws IOException {
        initializeMediaPlayer();
        mMediaPlayer.setDataSource(path);
    }

    public void setDataSource(Context context, Uri uri) throws IOException {
        initializeMediaPlayer();
        mMediaPlayer.setDataSource(context, uri);
    }

    public void setDataSource(FileDescriptor fd, long offset, long length) throws IOException {
        initializeMediaPlayer();
        mMediaPlayer.setDataSource(fd, offset, length);
    }

    public void setScalableType(ScalableType scalableType) {
        mScalableType = scalableType;
        scaleVideoSize(getVideoWidth(), getVideoHeight());
    }

    /** Prepares asynchronously; listener is called when playback can start. */
    public void prepare(MediaPlayer.OnPreparedListener listener) throws IOException {
        // This stub prepares asynchronously, unlike the library's prepare(), which calls
        // MediaPlayer.prepare() and blocks until the source is ready, so here control returns
        // before the listener runs.
        prepareAsync(listener);
    }

    public void prepareAsync(MediaPlayer.OnPreparedListener listener) {
        ensurePlayer();
        mMediaPlayer.setOnPreparedListener(listener);
        try {
            mMediaPlayer.prepareAsync();
        } catch (IllegalStateException | IllegalArgumentException e) {
            // A prepare failure is posted to the error listener on the main looper, if one is set,
            // as MEDIA_ERROR_UNKNOWN with extra 0. The library lets the exception reach the caller
            // instead.
            reportError();
        }
    }

    private void ensurePlayer() {
        if (mMediaPlayer == null) {
            initializeMediaPlayer();
        }
    }

    private void reportError() {
        final MediaPlayer player = mMediaPlayer;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mErrorListener != null) {
                mErrorListener.onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        });
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        ensurePlayer();
        mErrorListener = listener;
        mMediaPlayer.setOnErrorListener(listener);
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        ensurePlayer();
        mMediaPlayer.setOnCompletionListener(listener);
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        ensurePlayer();
        mMediaPlayer.setOnInfoListener(listener);
    }

    public int getCurrentPosition() {
        return mMediaPlayer == null ? 0 : mMediaPlayer.getCurrentPosition();
    }

    public int getDuration() {
        return mMediaPlayer == null ? 0 : mMediaPlayer.getDuration();
    }

    public int getVideoHeight() {
        return mMediaPlayer == null ? 0 : mMediaPlayer.getVideoHeight();
    }

    public int getVideoWidth() {
        return mMediaPlayer == null ? 0 : mMediaPlayer.getVideoWidth();
    }

    public boolean isLooping() {
        return mMediaPlayer != null && mMediaPlayer.isLooping();
    }

    public boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    public void pause() {
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
        }
    }

    public void seekTo(int msec) {
        if (mMediaPlayer != null) {
            mMediaPlayer.seekTo(msec);
        }
    }

    public void setLooping(boolean looping) {
        ensurePlayer();
        mMediaPlayer.setLooping(looping);
    }

    public void setVolume(float leftVolume, float rightVolume) {
        ensurePlayer();
        mMediaPlayer.setVolume(leftVolume, rightVolume);
    }

    public void start() {
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
    }

    public void stop() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
        }
    }

    public void reset() {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
        }
    }

    public void release() {
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.reset();
                mMediaPlayer.release();
            } catch (RuntimeException ignored) {
                // already released
            }
            mMediaPlayer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        mSurface = new Surface(surfaceTexture);
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(mSurface);
        }
        scaleVideoSize(getVideoWidth(), getVideoHeight());
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        scaleVideoSize(getVideoWidth(), getVideoHeight());
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.setSurface(null);
            } catch (RuntimeException ignored) {
                // released
            }
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        scaleVideoSize(width, height);
    }

    /** Applies the scale type with a transform matrix on the texture. */
    private void scaleVideoSize(int videoWidth, int videoHeight) {
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        if (videoWidth == 0 || videoHeight == 0 || viewWidth == 0 || viewHeight == 0) {
            return;
        }
        Matrix matrix = new Matrix();
        if (mScalableType != ScalableType.FIT_XY) {
            // the texture is stretched to the view; undo that, then scale uniformly
            float sx = videoWidth / viewWidth;
            float sy = videoHeight / viewHeight;
            float scale = mScalableType == ScalableType.CENTER_CROP
                    ? Math.max(viewWidth / videoWidth, viewHeight / videoHeight)
                    : Math.min(viewWidth / videoWidth, viewHeight / videoHeight);
            matrix.setScale(sx * scale, sy * scale, viewWidth / 2, viewHeight / 2);
        }
        setTransform(matrix);
    }
}
