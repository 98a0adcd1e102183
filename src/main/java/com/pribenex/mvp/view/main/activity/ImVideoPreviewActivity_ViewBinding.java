/*
 * Connects ImVideoPreviewActivity to its layout: it looks up video_view and iv_play by id, stores
 * them in the activity's public fields, and sends clicks on iv_play and video_outside to
 * onClickView through debouncing listeners. unbind undoes all of this and may run only once.
 */
package com.pribenex.mvp.view.main.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class ImVideoPreviewActivity_ViewBinding implements Unbinder {
    private ImVideoPreviewActivity target;

    /**
     * Kept only so unbind can detach the click listeners; the video_outside view is never stored
     * on the activity.
     */
    private View ivPlayView;
    private View videoOutsideView;

    public ImVideoPreviewActivity_ViewBinding(ImVideoPreviewActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ImVideoPreviewActivity_ViewBinding(final ImVideoPreviewActivity target, View source) {
        this.target = target;

        View view;
        target.video_view = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'video_view'", TXCloudVideoView.class);
        // findRequiredView throws if the id is absent; the description string names the field and
        // method for that error message.
        view = Utils.findRequiredView(source, R.id.iv_play, "field 'iv_play' and method 'onClickView'");
        target.iv_play = view;
        ivPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.video_outside, "method 'onClickView'");
        videoOutsideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ImVideoPreviewActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.video_view = null;
        target.iv_play = null;

        ivPlayView.setOnClickListener(null);
        ivPlayView = null;
        videoOutsideView.setOnClickListener(null);
        videoOutsideView = null;
    }
}
