/* Stand-in for GSYVideoPlayer's GSYVideoBaseManager (library not served): owns the one
 * android.media.MediaPlayer that list and page players share, remembers which player (listener)
 * owns it, its list tag and position, and the mute setting, and reports the media events to that
 * player on the main thread. */
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Drives one android.media.MediaPlayer directly, unlike the library's manager, which hands
 * playback to a player kernel that can be switched and can play through a cache.
 */
public abstract class GSYVideoBaseManager implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnInfoListener, MediaPlayer.OnSeekCompleteListener {

    /** Error code reported when the media player can not be set up. */
    public static final int ERROR_SETUP = -10000;

    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected MediaPlayer mediaPlayer;
    protected WeakReference<GSYMediaPlayerListener> listener;
    protected WeakReference<GSYMediaPlayerListener> lastListener;
    protected String playTag = "";
    protected int playPosition = -22;
    protected boolean needMute;
    protected boolean prepared;
    protected int currentVideoWidth;
    protected int currentVideoHeight;
    protected int bufferPercent;
    protected Surface surface;
    protected String currentUrl;

    public GSYMediaPlayerListener listener() {
        return listener == null ? null : listener.get();
    }

    public GSYMediaPlayerListener lastListener() {
        return lastListener == null ? null : lastListener.get();
    }

    public void setListener(GSYMediaPlayerListener l) {
        listener = l == null ? null : new WeakReference<>(l);
    }

    public void setLastListener(GSYMediaPlayerListener l) {
        lastListener = l == null ? null : new WeakReference<>(l);
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag == null ? "" : playTag;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public boolean isNeedMute() {
        return needMute;
    }

    /** Mutes or unmutes the current and every later playback. */
    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        applyVolume();
    }

    private void applyVolume() {
        if (mediaPlayer != null) {
            try {
                float v = needMute ? 0f : 1f;
                mediaPlayer.setVolume(v, v);
            } catch (RuntimeException ignored) {
                // not in a state that takes a volume
            }
        }
    }

    public int getCurrentVideoWidth() {
        return currentVideoWidth;
    }

    public int getCurrentVideoHeight() {
        return currentVideoHeight;
    }

    public int getBufferedPercentage() {
        return bufferPercent;
    }

    public boolean isPrepared() {
        return prepared;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    /** Releases any current playback and starts preparing url. Errors reach the listener's onError. */
    public void prepare(Context context, String url, Map<String, String> header, boolean loop, float speed, boolean cache, File cachePath) {
        // speed, cache and cachePath are never used, so playback always runs at normal speed and
        // reads url directly; the library applies the speed and, when cache is true, plays through
        // its cache.
        releaseMediaPlayer();
        currentUrl = url;
        prepared = false;
        currentVideoWidth = 0;
        currentVideoHeight = 0;
        bufferPercent = 0;
        try {
            MediaPlayer mp = new MediaPlayer();
            mediaPlayer = mp;
            mp.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE).build());
            mp.setOnPreparedListener(this);
            mp.setOnCompletionListener(this);
            mp.setOnErrorListener(this);
            mp.setOnBufferingUpdateListener(this);
            mp.setOnVideoSizeChangedListener(this);
            mp.setOnInfoListener(this);
            mp.setOnSeekCompleteListener(this);
            mp.setLooping(loop);
            if (header != null && !header.isEmpty() && url != null && url.startsWith("http")) {
                mp.setDataSource(context, Uri.parse(url), header);
            } else if (url != null && (url.startsWith("http") || url.startsWith("file") || url.startsWith("/"))) {
                mp.setDataSource(url);
            } else if (url != null) {
                mp.setDataSource(context, Uri.parse(url));
            } else {
                throw new IllegalArgumentException("no url");
            }
            if (surface != null && surface.isValid()) {
                mp.setSurface(surface);
            }
            applyVolume();
            mp.prepareAsync();
        } catch (Exception | LinkageError e) {
            releaseMediaPlayer();
            mainHandler.post(() -> {
                GSYMediaPlayerListener l = listener();
                if (l != null) {
                    l.onError(ERROR_SETUP, 0);
                }
            });
        }
    }

    /** Sets (or clears, with null) the surface the video is drawn on. */
    public void setDisplay(Surface surface) {
        this.surface = surface;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.setSurface(surface != null && surface.isValid() ? surface : null);
            } catch (RuntimeException ignored) {
                // released meanwhile
            }
        }
    }

    public void start() {
        if (mediaPlayer != null && prepared) {
            try {
                mediaPlayer.start();
            } catch (RuntimeException ignored) {
                // wrong state
            }
        }
    }

    public void pause() {
        if (mediaPlayer != null && prepared) {
            try {
                mediaPlayer.pause();
            } catch (RuntimeException ignored) {
                // wrong state
            }
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (RuntimeException ignored) {
                // wrong state
            }
        }
    }

    public void seekTo(long time) {
        if (mediaPlayer != null && prepared) {
            try {
                mediaPlayer.seekTo((int) time);
            } catch (RuntimeException ignored) {
                // wrong state
            }
        }
    }

    public boolean isPlaying() {
        try {
            return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
        } catch (RuntimeException e) {
            return false;
        }
    }

    public long getCurrentPosition() {
        try {
            return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public long getDuration() {
        try {
            return mediaPlayer != null && prepared ? mediaPlayer.getDuration() : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public void releaseMediaPlayer() {
        MediaPlayer mp = mediaPlayer;
        mediaPlayer = null;
        prepared = false;
        if (mp != null) {
            try {
                mp.setSurface(null);
                mp.reset();
                mp.release();
            } catch (RuntimeException ignored) {
                // already released
            }
        }
    }

    // ---- MediaPlayer callbacks -----------------------------------------------------------------

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (mp != mediaPlayer) {
            return;
        }
        prepared = true;
        applyVolume();
        GSYMediaPlayerListener l = listener();
        if (l != null) {
            l.onPrepared();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mp != mediaPlayer) {
            return;
        }
        GSYMediaPlayerListener l = listener();
        if (l != null) {
            l.onAutoCompletion();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (mp != mediaPlayer) {
            return true;
        }
        GSYMediaPlayerListener l = listener();
        if (l != null) {
            l.onError(what, extra);
        }
        return true;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (mp != mediaPlayer) {
            return;
        }
        bufferPercent = percent;
        GSYMediaPlayerListener l = listener();
        if (l != null) {
            l.onBufferingUpdate(percent);
        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (mp != mediaPlayer) {
            return;
        }
        currentVideoWidth = width;
        currentVideoHeight = height;
        GSYMediaPlayerListener l = listener();
        if (l != null) {
            l.onVideoSizeChanged();
        }
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (mp != mediaPlayer) {
            return false;
        }
        GSYMediaPlayerListener l = listener();
        if (l != null) {
            l.onInfo(what, extra);
        }
        return false;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        if (mp != mediaPlayer) {
            return;
        }
        GSYMediaPlayerListener l = listener();
        if (l != null) {
            l.onSeekComplete();
        }
    }
}
