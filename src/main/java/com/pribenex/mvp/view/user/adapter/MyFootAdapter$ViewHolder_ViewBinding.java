/*
 * Binds each item view of a MyFootAdapter row holder to a holder field, and makes the container,
 * praise row and avatar button call the holder's onCover, onReply and onMoreComments. The
 * constructor looks up every view by id inside the row's root view and stores it in the holder. It
 * also keeps the three clickable views so that unbind can detach their listeners. unbind clears
 * every holder field and listener, and it may run only once because a second call throws.
 */
package com.pribenex.mvp.view.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.pribenex.widget.ScaleLayout;

public class MyFootAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, and that is how a repeated unbind is detected.
   */
  private MyFootAdapter.ViewHolder target;

  /**
   * Kept only so unbind can remove the listener set on the container, after the holder's own field
   * has been cleared.
   */
  private View containerClickView;

  private View llPraiseClickView;

  private View btnAvatarClickView;

  /**
   * Every lookup searches inside source, which is the row's root view. A missing id, or a view of
   * the wrong class, throws at once, and the quoted text in the exception names the field and
   * method involved.
   */
  public MyFootAdapter$ViewHolder_ViewBinding(MyFootAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container' and method 'onCover'");
    view = target.container;
    containerClickView = view;
    // The debouncing listener drops a tap that comes right after another one, so a fast double tap
    // reaches onCover only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCover();
      }
    });
    target.mScaleLayout = Utils.findRequiredViewAsType(source, R.id.sl_image1_1, "field 'mScaleLayout'", ScaleLayout.class);
    target.mScaleLayoutLarge = Utils.findRequiredViewAsType(source, R.id.sl_image_large, "field 'mScaleLayoutLarge'", ScaleLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_title, "field 'mTvTitle'", TextView.class);
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    target.mIvCoverLarge = Utils.findRequiredViewAsType(source, R.id.iv_cover_large, "field 'mIvCoverLarge'", ImageView.class);
    target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivUserAvatar'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tvPraise'", TextView.class);
    target.ivPraise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'ivPraise'", ImageView.class);
    // Looked up as a plain View first, so that the same reference can be cast for the field and
    // kept for the listener.
    view = Utils.findRequiredView(source, R.id.ll_praise, "field 'llPraise' and method 'onReply'");
    // castView throws if the view found under this id is not a LinearLayout.
    target.llPraise = Utils.castView(view, R.id.ll_praise, "field 'llPraise'", LinearLayout.class);
    llPraiseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReply();
      }
    });
    target.tvStartPositionLarge = Utils.findRequiredViewAsType(source, R.id.tv_location_start_large, "field 'tvStartPositionLarge'", TextView.class);
    target.tvEndPositionLarge = Utils.findRequiredViewAsType(source, R.id.tv_location_end_large, "field 'tvEndPositionLarge'", TextView.class);
    target.tvStartPosition = Utils.findRequiredViewAsType(source, R.id.tv_location_start, "field 'tvStartPosition'", TextView.class);
    target.tvEndPosition = Utils.findRequiredViewAsType(source, R.id.tv_location_end, "field 'tvEndPosition'", TextView.class);
    // The avatar button's field is a plain View, so no cast is needed and the reference is shared
    // by the field and the listener.
    view = Utils.findRequiredView(source, R.id.btn_avatar, "field 'btnAvatar' and method 'onMoreComments'");
    target.btnAvatar = view;
    btnAvatarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreComments();
      }
    });
    // Bound without a type check because the holder declares both hot icons as plain View.
    target.iv_hot = Utils.findRequiredView(source, R.id.iv_hot, "field 'iv_hot'");
    target.iv_hot_large = Utils.findRequiredView(source, R.id.iv_hot_large, "field 'iv_hot_large'");
    target.iv_distance = Utils.findRequiredViewAsType(source, R.id.iv_distance, "field 'iv_distance'", ImageView.class);
    target.iv_distance_large = Utils.findRequiredViewAsType(source, R.id.iv_distance_large, "field 'iv_distance_large'", ImageView.class);
    target.tvNoPass = Utils.findRequiredViewAsType(source, R.id.tv_no_pass, "field 'tvNoPass'", TextView.class);
    target.tvNoPassLarge = Utils.findRequiredViewAsType(source, R.id.tv_no_pass_large, "field 'tvNoPassLarge'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is cleared before any other work, so a second
    // unbind finds null and throws.
    MyFootAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.mScaleLayout = null;
    target.mScaleLayoutLarge = null;
    target.mTvTitle = null;
    target.mIvCover = null;
    target.mIvCoverLarge = null;
    target.ivUserAvatar = null;
    target.tvUserName = null;
    target.tvPraise = null;
    target.ivPraise = null;
    target.llPraise = null;
    target.tvStartPositionLarge = null;
    target.tvEndPositionLarge = null;
    target.tvStartPosition = null;
    target.tvEndPosition = null;
    target.btnAvatar = null;
    target.iv_hot = null;
    target.iv_hot_large = null;
    target.iv_distance = null;
    target.iv_distance_large = null;
    target.tvNoPass = null;
    target.tvNoPassLarge = null;

    // Listeners are removed through the saved views rather than the holder fields, because those
    // fields were nulled just above.
    containerClickView.setOnClickListener(null);
    containerClickView = null;
    llPraiseClickView.setOnClickListener(null);
    llPraiseClickView = null;
    btnAvatarClickView.setOnClickListener(null);
    btnAvatarClickView = null;
  }
}
