/*
 * Binds FragmentRelatedVideoFull's views from the inflated source view and routes clicks on four
 * of them to onViewClicked. The constructor looks up each required view by id, casts it where the
 * field has a specific type, and keeps the clickable ones so unbind can detach their listeners.
 * unbind nulls every bound field and removes those listeners, and a second call throws
 * IllegalStateException.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.pribenex.R;
import com.pribenex.widget.TCPointSeekBar;
import com.pribenex.widget.TCVideoProgressLayout;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class FragmentRelatedVideoFull_ViewBinding implements Unbinder {
  private FragmentRelatedVideoFull target;

  /**
   * The four clickable views, kept only so unbind can clear their listeners.
   */
  private View videoViewBound;
  private View ivBackBound;
  private View videoPlayEndBound;
  private View ivPauseBound;

  @UiThread
  public FragmentRelatedVideoFull_ViewBinding(final FragmentRelatedVideoFull target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error thrown when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.video_view, "field 'mVideoView' and method 'onViewClicked'");
    target.mVideoView = Utils.castView(view, R.id.video_view, "field 'mVideoView'", TXCloudVideoView.class);
    videoViewBound = view;
    // DebouncingOnClickListener filters rapid repeated clicks before passing the view to
    // onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Overlay and loading views have no click handler, so they are only looked up and assigned.
    target.videoContainerVisible = Utils.findRequiredView(source, R.id.video_container_visible, "field 'videoContainerVisible'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = view;
    ivBackBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lottie_player_loading = Utils.findRequiredViewAsType(source, R.id.lottie_player_loading, "field 'lottie_player_loading'", LottieAnimationView.class);
    target.lottie_player_loading_container = Utils.findRequiredView(source, R.id.lottie_player_loading_container, "field 'lottie_player_loading_container'");
    view = Utils.findRequiredView(source, R.id.video_play_end, "field 'video_play_end' and method 'onViewClicked'");
    target.video_play_end = view;
    videoPlayEndBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivVideoLogo = Utils.findRequiredViewAsType(source, R.id.iv_video_logo, "field 'ivVideoLogo'", ImageView.class);
    target.mGestureVideoProgressLayout = Utils.findRequiredViewAsType(source, R.id.superplayer_video_progress_layout, "field 'mGestureVideoProgressLayout'", TCVideoProgressLayout.class);
    target.video_tv_title = Utils.findRequiredViewAsType(source, R.id.video_tv_title, "field 'video_tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_pause, "field 'iv_pause' and method 'onViewClicked'");
    target.iv_pause = Utils.castView(view, R.id.iv_pause, "field 'iv_pause'", ImageView.class);
    ivPauseBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSeekBarProgress = Utils.findRequiredViewAsType(source, R.id.seekbar_progress, "field 'mSeekBarProgress'", TCPointSeekBar.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  /**
   * After this call the fragment's view fields are null, which is why its player callbacks check
   * for null before touching views.
   */
  @Override
  @CallSuper
  public void unbind() {
    FragmentRelatedVideoFull target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.videoContainerVisible = null;
    target.iv_back = null;
    target.lottie_player_loading = null;
    target.lottie_player_loading_container = null;
    target.video_play_end = null;
    target.ivVideoLogo = null;
    target.mGestureVideoProgressLayout = null;
    target.video_tv_title = null;
    target.iv_pause = null;
    target.mSeekBarProgress = null;
    target.tv_time = null;

    // Detaches each click listener so a released view no longer calls into the fragment.
    videoViewBound.setOnClickListener(null);
    videoViewBound = null;
    ivBackBound.setOnClickListener(null);
    ivBackBound = null;
    videoPlayEndBound.setOnClickListener(null);
    videoPlayEndBound = null;
    ivPauseBound.setOnClickListener(null);
    ivPauseBound = null;
  }
}
