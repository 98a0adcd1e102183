/* Stand-in for the UtoVR panoramic player (library not served; a native GL renderer): it reports its
 * environment ready (createEnv, on the main thread) so the screen sets itself up, but it renders
 * nothing: play() reports through UVEventListener.onError that VR playback is not available, and the
 * player never plays. */
package com.utovr.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class UVMediaPlayer {
    /** onError code for playback that cannot start. */
    private static final int ERROR_NOT_AVAILABLE = -1;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private UVEventListener mEventListener;
    private UVInfoListener mInfoListener;
    private boolean mInited;
    private boolean mReleased;

    public UVMediaPlayer(Context context, RelativeLayout container, final UVPlayerCallBack callBack) {
        mMainHandler.post(() -> {
            if (!mReleased && callBack != null) callBack.createEnv();
        });
    }

    public void initPlayer() {
        mInited = true;
    }

    public boolean isInited() {
        return mInited && !mReleased;
    }

    public void setListener(UVEventListener listener) {
        mEventListener = listener;
    }

    public void setInfoListener(UVInfoListener listener) {
        mInfoListener = listener;
    }

    public void setSource(UVMediaType type, String path) {
    }

    public void play() {
        if (mEventListener != null) {
            mEventListener.onError(new UnsupportedOperationException("VR playback is not available in this build"),
                    ERROR_NOT_AVAILABLE);
        }
    }

    public boolean isPlaying() {
        return false;
    }

    public void seekTo(long positionMs) {
    }

    public long getDuration() {
        return 0;
    }

    public void setToolbar(ViewGroup toolbarRootView, ViewGroup topBar, ImageView backBtn) {
    }

    public void hideToolbarLater() {
    }

    public void cancelHideToolbar() {
    }

    public void setGyroEnabled(boolean enabled) {
    }

    public void onResume(Context context) {
    }

    public void onPause() {
    }

    public void release() {
        mReleased = true;
        mInited = false;
        mEventListener = null;
        mInfoListener = null;
    }
}
