/*
 * Connects VideoActivity to its layout: the constructor looks up video_player and rl_back as
 * required views, stores the player in mVideoPlayer, and wires rl_back so that clicks call onBack.
 * unbind reverses this exactly once, clearing the field and the click listener; a second call
 * throws.
 */
package com.pribenex.mvp.view.base.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class VideoActivity_ViewBinding implements Unbinder {
    private VideoActivity target;

    private View rlBackView;

    @UiThread
    public VideoActivity_ViewBinding(VideoActivity target) {
        // With no source view given, lookups start from the window's decor view, so the activity's
        // content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoActivity_ViewBinding(final VideoActivity target, View source) {
        this.target = target;

        target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mVideoPlayer'", StandardGSYVideoPlayer.class);
        View rlBack = Utils.findRequiredView(source, R.id.rl_back, "method 'onBack'");
        rlBackView = rlBack;
        rlBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
    }

    @Override
    @CallSuper
    @SuppressWarnings("ConstantConditions")
    public void unbind() {
        VideoActivity target = this.target;
        // target is nulled on the first unbind, so this check makes a repeat call fail instead of
        // touching views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVideoPlayer = null;

        rlBackView.setOnClickListener(null);
        rlBackView = null;
    }
}
