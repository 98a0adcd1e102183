/*
 * Looks up the recommend view's children by id under source, casting where a type is needed, and
 * stores them in the target's fields. bgView alone gets a debouncing listener, which calls
 * onClickView. unbind nulls every field, detaches that listener and throws if it is run a second
 * time.
 */
package com.pribenex.mvp.view.main.component;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pribenex.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class LiveErrorRecommendView_ViewBinding implements Unbinder {
  private LiveErrorRecommendView target;

  private View bgClickView;

  /**
   * When the target is itself the root, its own children are searched.
   */
  public LiveErrorRecommendView_ViewBinding(LiveErrorRecommendView target) {
    this(target, target);
  }

  public LiveErrorRecommendView_ViewBinding(final LiveErrorRecommendView target, View source) {
    this.target = target;

    View view;
    target.ivRecommendCover = Utils.findRequiredViewAsType(source, R.id.iv_recommend_cover, "field 'ivRecommendCover'", RoundedImageView.class);
    target.tvRecommendName = Utils.findRequiredViewAsType(source, R.id.tv_recommend_name, "field 'tvRecommendName'", TextView.class);
    target.tvWatchNum = Utils.findRequiredViewAsType(source, R.id.tv_watch_num, "field 'tvWatchNum'", TextView.class);
    target.btGo = Utils.findRequiredView(source, R.id.bt_go, "field 'btGo'");
    target.container_live = Utils.findRequiredView(source, R.id.container_live, "field 'container_live'");
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", TXCloudVideoView.class);
    target.noNetTV = Utils.findRequiredViewAsType(source, R.id.live_error_recommend_view_nonet_tv, "field 'noNetTV'", TextView.class);
    // bgView is the only view here with a listener, so it is also kept in bgClickView for unbind
    // to detach.
    view = Utils.findRequiredView(source, R.id.v_for_no_click, "field 'bgView' and method 'onClickView'");
    target.bgView = view;
    bgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView();
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling the field first makes any repeated unbind throw instead of touching fields that are
    // already cleared.
    LiveErrorRecommendView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRecommendCover = null;
    target.tvRecommendName = null;
    target.tvWatchNum = null;
    target.btGo = null;
    target.container_live = null;
    target.mVideoView = null;
    target.noNetTV = null;
    target.bgView = null;

    // Removing the listener drops the closure that holds target, so bgView no longer references
    // the recommend view.
    bgClickView.setOnClickListener(null);
    bgClickView = null;
  }
}
