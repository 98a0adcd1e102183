package com.pribenex.lib_txvideoedit;

import android.util.Log;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;

/**
 * The Tencent UGC editor (TXVideoEditer) over one clip for the editor and the cut screens: it
 * previews the kept part ({@link #cutStart} to {@link #cutEnd}, in ms) in a loop while the screen
 * is resumed and no video is being generated. Where the clip can't be opened or the SDK's native
 * code can't run, {@link #editer} is null and the preview calls do nothing.
 */
public class EditerPreview implements LifecycleEventObserver {

    private static final String TAG = "EditerPreview";

    private final AppCompatActivity mActivity;
    public TXVideoEditer editer;
    public long cutStart;
    public long cutEnd;
    public boolean generating;
    private boolean mPreviewing;

    public EditerPreview(AppCompatActivity activity) {
        mActivity = activity;
        activity.getLifecycle().addObserver(this);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            start();
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            pause();
        }
    }

    /**
     * Opens the clip into the preview layout, with the bitrate in kbps (0 for the SDK's choice).
     * Returns the message for the user where the SDK refuses the clip ("视频无法" + job + the code
     * for an unknown refusal), else null.
     */
    public String open(String videoPath, FrameLayout previewLayout, int bitrate, String job) {
        try {
            editer = new TXVideoEditer(mActivity.getApplicationContext());
            int ret = editer.setVideoPath(videoPath);
            if (ret != 0) {
                release();
                if (ret == TXVideoEditConstants.ERR_SOURCE_NO_TRACK) {
                    return "资源无效";
                } else if (ret == TXVideoEditConstants.ERR_UNSUPPORT_AUDIO_FORMAT) {
                    return "不支持格式";
                }
                return "视频无法" + job + "（" + ret + "）";
            }
            TXVideoEditConstants.TXPreviewParam param = new TXVideoEditConstants.TXPreviewParam();
            param.videoView = previewLayout;
            param.renderMode = TXVideoEditConstants.PREVIEW_RENDER_MODE_FILL_EDGE;
            editer.initWithPreview(param);
            editer.setTXVideoPreviewListener(new TXVideoEditer.TXVideoPreviewListener() {
                @Override
                public void onPreviewProgress(int time) {
                }

                @Override
                public void onPreviewFinished() {
                    // Loop the kept part.
                    mActivity.runOnUiThread(() -> {
                        if (mPreviewing && editer != null) {
                            editer.startPlayFromTime(cutStart, cutEnd);
                        }
                    });
                }
            });
            if (bitrate > 0) {
                editer.setVideoBitrate(bitrate);
            }
        } catch (Throwable t) {
            // Native libraries missing (e.g. on the JVM): the screen stays open without preview.
            Log.w(TAG, "TXVideoEditer unavailable", t);
            editer = null;
        }
        return null;
    }

    public void start() {
        if (editer == null || generating) {
            return;
        }
        try {
            editer.startPlayFromTime(cutStart, cutEnd);
            mPreviewing = true;
        } catch (Throwable t) {
            Log.w(TAG, "preview failed", t);
        }
    }

    public void pause() {
        if (editer == null || !mPreviewing) {
            return;
        }
        try {
            editer.pausePlay();
        } catch (Throwable t) {
            Log.w(TAG, "pause failed", t);
        }
    }

    public void stop() {
        if (editer == null) {
            return;
        }
        try {
            editer.stopPlay();
        } catch (Throwable t) {
            Log.w(TAG, "stop failed", t);
        }
        mPreviewing = false;
    }

    public void release() {
        if (editer == null) {
            return;
        }
        try {
            editer.setTXVideoPreviewListener(null);
            editer.setVideoGenerateListener(null);
            editer.release();
        } catch (Throwable t) {
            Log.w(TAG, "release failed", t);
        }
        editer = null;
    }

    /** Cancels a generation under way. */
    public void cancel() {
        try {
            editer.cancel();
        } catch (Throwable t) {
            Log.w(TAG, "cancel failed", t);
        }
    }
}
