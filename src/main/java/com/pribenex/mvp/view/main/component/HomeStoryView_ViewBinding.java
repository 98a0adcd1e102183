/*
 * Binds views from a HomeStoryView's layout into its fields with ButterKnife and wires click
 * listeners that call back into the target. The constructor looks up each id under the source
 * view, assigns it to the matching target field, and also keeps the five clickable views in this
 * binding's own fields. unbind later clears both the target fields and those listeners, and it may
 * run only once per binding.
 */
package com.pribenex.mvp.view.main.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeStoryView_ViewBinding implements Unbinder {
  /**
   * Needed so unbind can clear the target's fields; nulling it on unbind is what marks this
   * binding as already cleared.
   */
  private HomeStoryView target;

  /**
   * Kept apart from target.mEarthMask so unbind can still detach the listener after the target
   * field has been nulled.
   */
  private View earthMaskView;

  private View ivZjView;

  private View ivAddFootLargeView;

  private View ivFootShareView;

  private View ivSearchView;

  /**
   * Uses the target itself as the lookup root, since HomeStoryView is a View whose children carry
   * these ids.
   */
  public HomeStoryView_ViewBinding(HomeStoryView target) {
    this(target, target);
  }

  public HomeStoryView_ViewBinding(final HomeStoryView target, View source) {
    this.target = target;

    View view;
    // The quoted description is used only in the library's error message when the id is missing or
    // the view has the wrong type.
    target.mPanelLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'mPanelLayout'", StoryPanelLayout.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.mi_story, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_story, "field 'mViewPager'", ViewPager.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_story, "field 'relativeLayout'", RelativeLayout.class);
    // earth_mask is bound as a plain View, so no cast is needed, and its click goes to onEarthMask
    // rather than the shared onClick.
    view = Utils.findRequiredView(source, R.id.earth_mask, "field 'mEarthMask' and method 'onEarthMask'");
    target.mEarthMask = view;
    earthMaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEarthMask();
      }
    });
    target.tvCountryNums = Utils.findRequiredViewAsType(source, R.id.tv_country_nums, "field 'tvCountryNums'", TextView.class);
    target.tvCityNums = Utils.findRequiredViewAsType(source, R.id.tv_city_nums, "field 'tvCityNums'", TextView.class);
    target.tvAddressNums = Utils.findRequiredViewAsType(source, R.id.tv_address_nums, "field 'tvAddressNums'", TextView.class);
    target.tvFootNums = Utils.findRequiredViewAsType(source, R.id.tv_foot_nums, "field 'tvFootNums'", TextView.class);
    target.tvFootTips = Utils.findRequiredViewAsType(source, R.id.tv_foot_tips, "field 'tvFootTips'", TextView.class);
    target.llStoryTopInfo = Utils.findRequiredViewAsType(source, R.id.ll_story_top_info, "field 'llStoryTopInfo'", LinearLayout.class);
    target.llTools = Utils.findRequiredView(source, R.id.ll_tools, "field 'llTools'");
    // iv_zj, iv_add_foot_large, iv_foot_share and iv_search all route to target.onClick(v), so
    // that method must tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.iv_zj, "field 'iv_zj' and method 'onClick'");
    target.iv_zj = Utils.castView(view, R.id.iv_zj, "field 'iv_zj'", ImageView.class);
    ivZjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    // Bound only for its click, so the target has no field for it and this binding's field is the
    // only reference used later to detach the listener.
    view = Utils.findRequiredView(source, R.id.iv_add_foot_large, "method 'onClick'");
    ivAddFootLargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_foot_share, "method 'onClick'");
    ivFootShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeStoryView target = this.target;
    // A second unbind call fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPanelLayout = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.relativeLayout = null;
    target.mEarthMask = null;
    target.tvCountryNums = null;
    target.tvCityNums = null;
    target.tvAddressNums = null;
    target.tvFootNums = null;
    target.tvFootTips = null;
    target.llStoryTopInfo = null;
    target.llTools = null;
    target.iv_zj = null;
    target.avatar = null;

    // Listeners are removed too, because each anonymous listener captures target and would
    // otherwise keep it reachable through these views.
    earthMaskView.setOnClickListener(null);
    earthMaskView = null;
    ivZjView.setOnClickListener(null);
    ivZjView = null;
    ivAddFootLargeView.setOnClickListener(null);
    ivAddFootLargeView = null;
    ivFootShareView.setOnClickListener(null);
    ivFootShareView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
