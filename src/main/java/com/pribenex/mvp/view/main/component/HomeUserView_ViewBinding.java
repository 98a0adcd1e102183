/*
 * Binds views from a HomeUserView's layout into its fields with ButterKnife and routes clicks on
 * ten of them back to the target. Nine clickable views share target.onClick(v), while
 * bt_create_story calls onCreateStory. Each clickable view is also kept in a field of this
 * binding, because unbind nulls the target's fields first and still needs these references to
 * remove the listeners. The binding must be built after the layout exists, and unbind may run only
 * once.
 */
package com.pribenex.mvp.view.main.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.pribenex.R;
import com.pribenex.base.view.views.TouchRipple;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeUserView_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; a null value means the bindings were already released.
   */
  private HomeUserView target;

  /**
   * Each of these per-view fields mirrors one clickable view so its listener can be detached in
   * unbind regardless of the target's own field.
   */
  private View useravatarView;

  private View lrMoreView;

  private View introduceView;

  private View beanViewView;

  private View attentionViewView;

  private View backimgView;

  private View unattentionView;

  private View attentionBtView;

  private View btCreateStoryView;

  private View ivActiveEntranceView;

  /**
   * Passes the target as the lookup root, since HomeUserView is itself a View that contains these
   * ids.
   */
  public HomeUserView_ViewBinding(HomeUserView target) {
    this(target, target);
  }

  public HomeUserView_ViewBinding(final HomeUserView target, View source) {
    this.target = target;

    View view;
    // The quoted description text only feeds the library's error message when an id is absent or a
    // view has an unexpected type.
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.mi_user, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_user, "field 'mViewPager'", ViewPager.class);
    target.nvMenuRight = Utils.findRequiredViewAsType(source, R.id.nv_menu_right, "field 'nvMenuRight'", NavigationView.class);
    target.idDrawerLayout = Utils.findRequiredViewAsType(source, R.id.id_drawer_layout, "field 'idDrawerLayout'", DrawerLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // One lookup serves both purposes: the raw view gets the listener and is stored here, and
    // castView gives the typed reference for the target field.
    view = Utils.findRequiredView(source, R.id.useravatar, "field 'useravatar' and method 'onClick'");
    target.useravatar = Utils.castView(view, R.id.useravatar, "field 'useravatar'", CircularImageView.class);
    useravatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Shared handler for useravatar, lr_more, introduce, beanView, attentionView,
        // btn_title_back, unattention, attentionBt and iv_active_entrance; onClick must branch on
        // the view it receives.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lr_more, "field 'lrMore' and method 'onClick'");
    target.lrMore = Utils.castView(view, R.id.lr_more, "field 'lrMore'", TouchRipple.class);
    lrMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.introduce, "field 'introduce' and method 'onClick'");
    target.introduce = Utils.castView(view, R.id.introduce, "field 'introduce'", TextView.class);
    introduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.beanView, "field 'beanView' and method 'onClick'");
    target.beanView = Utils.castView(view, R.id.beanView, "field 'beanView'", LinearLayout.class);
    beanViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.attentionView, "field 'attentionView' and method 'onClick'");
    target.attentionView = Utils.castView(view, R.id.attentionView, "field 'attentionView'", LinearLayout.class);
    attentionViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field is named backimg, but the view comes from btn_title_back, and it is kept as a
    // plain View, so no cast is applied.
    view = Utils.findRequiredView(source, R.id.btn_title_back, "field 'backimg' and method 'onClick'");
    target.backimg = view;
    backimgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.unattention, "field 'unattention' and method 'onClick'");
    target.unattention = Utils.castView(view, R.id.unattention, "field 'unattention'", TextView.class);
    unattentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.attentionBt, "field 'attentionBt' and method 'onClick'");
    target.attentionBt = Utils.castView(view, R.id.attentionBt, "field 'attentionBt'", LinearLayout.class);
    attentionBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These counter and name views take no clicks, so the target field is their only binding and
    // unbind only has to null it.
    target.tvlike = Utils.findRequiredViewAsType(source, R.id.like, "field 'tvlike'", TextView.class);
    target.tvattention = Utils.findRequiredViewAsType(source, R.id.attention, "field 'tvattention'", TextView.class);
    target.tv_followed = Utils.findRequiredViewAsType(source, R.id.tv_followed, "field 'tv_followed'", TextView.class);
    target.tvbean = Utils.findRequiredViewAsType(source, R.id.bean, "field 'tvbean'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.ll_top_info = Utils.findRequiredViewAsType(source, R.id.ll_top_info, "field 'll_top_info'", LinearLayout.class);
    // Unlike the other clickable views, this one calls onCreateStory with no argument, so that
    // method does not see which view fired.
    view = Utils.findRequiredView(source, R.id.bt_create_story, "field 'bt_create_story' and method 'onCreateStory'");
    target.bt_create_story = Utils.castView(view, R.id.bt_create_story, "field 'bt_create_story'", ImageView.class);
    btCreateStoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCreateStory();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_active_entrance, "field 'iv_active_entrance' and method 'onClick'");
    target.iv_active_entrance = Utils.castView(view, R.id.iv_active_entrance, "field 'iv_active_entrance'", ImageView.class);
    ivActiveEntranceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // toolbar and top_margin are looked up as plain Views with no type check beyond the id
    // existing.
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.top_margin = Utils.findRequiredView(source, R.id.top_margin, "field 'top_margin'");
  }

  @Override
  public void unbind() {
    HomeUserView target = this.target;
    // Reached on any second call, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned on the target is nulled here, so any new binding added
    // above needs a matching line in this list.
    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.nvMenuRight = null;
    target.idDrawerLayout = null;
    target.title = null;
    target.useravatar = null;
    target.lrMore = null;
    target.introduce = null;
    target.beanView = null;
    target.attentionView = null;
    target.backimg = null;
    target.unattention = null;
    target.attentionBt = null;
    target.tvlike = null;
    target.tvattention = null;
    target.tv_followed = null;
    target.tvbean = null;
    target.tvUserName = null;
    target.mAppBarLayout = null;
    target.ll_top_info = null;
    target.bt_create_story = null;
    target.iv_active_entrance = null;
    target.toolbar = null;
    target.top_margin = null;

    // Listeners are detached because each captures target, and a view that outlives this screen
    // would otherwise keep the target reachable.
    useravatarView.setOnClickListener(null);
    useravatarView = null;
    lrMoreView.setOnClickListener(null);
    lrMoreView = null;
    introduceView.setOnClickListener(null);
    introduceView = null;
    beanViewView.setOnClickListener(null);
    beanViewView = null;
    attentionViewView.setOnClickListener(null);
    attentionViewView = null;
    backimgView.setOnClickListener(null);
    backimgView = null;
    unattentionView.setOnClickListener(null);
    unattentionView = null;
    attentionBtView.setOnClickListener(null);
    attentionBtView = null;
    btCreateStoryView.setOnClickListener(null);
    btCreateStoryView = null;
    ivActiveEntranceView.setOnClickListener(null);
    ivActiveEntranceView = null;
  }
}
