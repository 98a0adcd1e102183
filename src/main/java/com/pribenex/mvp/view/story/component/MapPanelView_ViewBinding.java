/*
 * Connects MapPanelView's seventeen annotated view fields and six click sources to views found
 * under a source view, and undoes that in unbind. Typed lookups use findRequiredViewAsType,
 * including the custom MyPanelLayout, ScaleLayout and PointRecycleViewForVp, while two fields take
 * plain Views. The share, like and comment buttons exist only as click sources: each gets a
 * DebouncingOnClickListener that passes the clicked view to the single onClickView, and each is
 * kept in a field of this binder so unbind can detach it. unbind nulls every target field, removes
 * the six listeners and throws if called again.
 */
package com.pribenex.mvp.view.story.component;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.pribenex.mvp.view.main.component.MyPanelLayout;
import com.pribenex.widget.PointRecycleViewForVp;
import com.pribenex.widget.ScaleLayout;

public class MapPanelView_ViewBinding implements Unbinder {
  private MapPanelView target;

  /**
   * Share button; this field and the five below exist only so unbind can remove each button's
   * click listener.
   */
  private View view7f080173;

  private View view7f08014b;

  private View view7f080149;

  private View view7f080131;

  private View view7f080130;

  private View view7f08012d;

  @UiThread
  public MapPanelView_ViewBinding(MapPanelView target) {
    // Uses the target as its own search root, so the layout must already be inflated into
    // MapPanelView.
    this(target, target);
  }

  @UiThread
  public MapPanelView_ViewBinding(final MapPanelView target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class makes this throw while binding, not later when the
    // field is used.
    target.mPanelLayout = Utils.findRequiredViewAsType(source, R.id.panel_layout, "field 'mPanelLayout'", MyPanelLayout.class);
    // Looked up without a type, so this field and tv_related_tag are plain Views.
    target.my_panel_event_view = Utils.findRequiredView(source, R.id.my_panel_event_view, "field 'my_panel_event_view'");
    target.sl_cover = Utils.findRequiredViewAsType(source, R.id.sl_cover, "field 'sl_cover'", ScaleLayout.class);
    target.vp_cover = Utils.findRequiredViewAsType(source, R.id.vp_cover, "field 'vp_cover'", ViewPager.class);
    target.rv_vp_point = Utils.findRequiredViewAsType(source, R.id.rv_vp_point, "field 'rv_vp_point'", PointRecycleViewForVp.class);
    target.tv_site_desc = Utils.findRequiredViewAsType(source, R.id.tv_site_desc, "field 'tv_site_desc'", TextView.class);
    target.rv_like = Utils.findRequiredViewAsType(source, R.id.rv_like, "field 'rv_like'", RecyclerView.class);
    target.tv_like_num_top = Utils.findRequiredViewAsType(source, R.id.tv_like_num_top, "field 'tv_like_num_top'", TextView.class);
    target.tv_like_num = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tv_like_num'", TextView.class);
    target.iv_like_top = Utils.findRequiredViewAsType(source, R.id.iv_like_top, "field 'iv_like_top'", ImageView.class);
    target.iv_like = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'iv_like'", ImageView.class);
    target.view_comment_one_container = Utils.findRequiredViewAsType(source, R.id.view_comment_one_container, "field 'view_comment_one_container'", FrameLayout.class);
    target.iv_comment_my_avatar_top = Utils.findRequiredViewAsType(source, R.id.iv_comment_my_avatar_top, "field 'iv_comment_my_avatar_top'", ImageView.class);
    target.tv_comment_num = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tv_comment_num'", TextView.class);
    target.tv_related_tag = Utils.findRequiredView(source, R.id.tv_related_tag, "field 'tv_related_tag'");
    target.rv_related_map = Utils.findRequiredViewAsType(source, R.id.rv_related_map, "field 'rv_related_map'", RecyclerView.class);
    target.rv_related_video = Utils.findRequiredViewAsType(source, R.id.rv_related_video, "field 'rv_related_video'", RecyclerView.class);
    // None of the six buttons is stored on the target; all route into the one onClickView, which
    // receives the clicked view.
    view = Utils.findRequiredView(source, R.id.bt_share, "method 'onClickView'");
    view7f080173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // Top and lower like buttons are separate views sharing the same handler.
    view = Utils.findRequiredView(source, R.id.bt_like_top, "method 'onClickView'");
    view7f08014b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_like, "method 'onClickView'");
    view7f080149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // Two comment text buttons and a comment icon, again all sent to onClickView.
    view = Utils.findRequiredView(source, R.id.bt_comment_tv_top, "method 'onClickView'");
    view7f080131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_comment_tv, "method 'onClickView'");
    view7f080130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_comment_iv, "method 'onClickView'");
    view7f08012d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapPanelView target = this.target;
    // Throws on a second call because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field means the target no longer holds references to its views.
    target.mPanelLayout = null;
    target.my_panel_event_view = null;
    target.sl_cover = null;
    target.vp_cover = null;
    target.rv_vp_point = null;
    target.tv_site_desc = null;
    target.rv_like = null;
    target.tv_like_num_top = null;
    target.tv_like_num = null;
    target.iv_like_top = null;
    target.iv_like = null;
    target.view_comment_one_container = null;
    target.iv_comment_my_avatar_top = null;
    target.tv_comment_num = null;
    target.tv_related_tag = null;
    target.rv_related_map = null;
    target.rv_related_video = null;

    // Listeners are removed before each reference is dropped, so the buttons stop calling into the
    // target.
    view7f080173.setOnClickListener(null);
    view7f080173 = null;
    view7f08014b.setOnClickListener(null);
    view7f08014b = null;
    view7f080149.setOnClickListener(null);
    view7f080149 = null;
    view7f080131.setOnClickListener(null);
    view7f080131 = null;
    view7f080130.setOnClickListener(null);
    view7f080130 = null;
    view7f08012d.setOnClickListener(null);
    view7f08012d = null;
  }
}
