/*
 * Wires HomeUserView's layout to its fields and click handlers with ButterKnife, and undoes that
 * wiring in unbind. The constructor looks up each view by resource id under the source root and
 * stores it on the target. Clickable views also get a debouncing listener that forwards to the
 * target's onClick(View), or to onCreateStory() for bt_create_content. Each clickable view is kept
 * in a private field so unbind can detach its listener. The binding holds one target, and a second
 * unbind is refused.
 */
package com.pribenex.mvp.view.main.fragment;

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
import com.pribenex.R;
import com.pribenex.base.view.views.TouchRipple;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeUserView_ViewBinding implements Unbinder {
  /**
   * The bound view. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private HomeUserView target;

  /**
   * Each *ClickedView field keeps a view that got a listener. bt_create_content has no field on
   * the target, so unbind needs these references to clear the listeners.
   */
  private View useravatarClickedView;

  private View lrMoreClickedView;

  private View introduceClickedView;

  private View beanViewClickedView;

  private View attentionViewClickedView;

  private View backClickedView;

  private View unattentionClickedView;

  private View attentionBtClickedView;

  private View createStoryClickedView;

  private View activeEntranceClickedView;

  /**
   * Uses the target itself as the search root, for when the HomeUserView already holds the
   * inflated layout.
   */
  public HomeUserView_ViewBinding(HomeUserView target) {
    this(target, target);
  }

  /**
   * target is final because every anonymous listener below captures it. Each listener therefore
   * keeps the target reachable until unbind detaches it.
   */
  public HomeUserView_ViewBinding(final HomeUserView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException with the quoted description when the
    // id is absent from source or the view has another type. A layout change that drops or retypes
    // any of these ids therefore breaks construction.
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.mMagicIndicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.nvMenuRight = Utils.findRequiredViewAsType(source, R.id.nav_menu_right, "field 'nvMenuRight'", NavigationView.class);
    target.idDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'idDrawerLayout'", DrawerLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Clickable views are looked up untyped first, so the same reference can be cast into the
    // field, remembered for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.useravatar, "field 'useravatar' and method 'onClick'");
    target.useravatar = Utils.castView(view, R.id.useravatar, "field 'useravatar'", ImageView.class);
    useravatarClickedView = view;
    // DebouncingOnClickListener drops extra clicks that arrive before it re-enables itself after
    // the first, so a fast double tap runs onClick once. The shared handler tells the views apart
    // by the View passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lr_more, "field 'lrMore' and method 'onClick'");
    target.lrMore = Utils.castView(view, R.id.lr_more, "field 'lrMore'", TouchRipple.class);
    lrMoreClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.introduce, "field 'introduce' and method 'onClick'");
    target.introduce = Utils.castView(view, R.id.introduce, "field 'introduce'", TextView.class);
    introduceClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.beanView, "field 'beanView' and method 'onClick'");
    target.beanView = Utils.castView(view, R.id.beanView, "field 'beanView'", LinearLayout.class);
    beanViewClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.attentionView, "field 'attentionView' and method 'onClick'");
    target.attentionView = Utils.castView(view, R.id.attentionView, "field 'attentionView'", LinearLayout.class);
    attentionViewClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // backimg is stored as a plain View with no cast, so any view type at btn_title_back is
    // accepted.
    view = Utils.findRequiredView(source, R.id.btn_title_back, "field 'backimg' and method 'onClick'");
    target.backimg = view;
    backClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unattention, "field 'unattention' and method 'onClick'");
    target.unattention = Utils.castView(view, R.id.unattention, "field 'unattention'", TextView.class);
    unattentionClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.attentionBt, "field 'attentionBt' and method 'onClick'");
    target.attentionBt = Utils.castView(view, R.id.attentionBt, "field 'attentionBt'", LinearLayout.class);
    attentionBtClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are bound without listeners, so unbind only nulls their fields.
    target.tvlike = Utils.findRequiredViewAsType(source, R.id.tvlike, "field 'tvlike'", TextView.class);
    target.tvattention = Utils.findRequiredViewAsType(source, R.id.tvattention, "field 'tvattention'", TextView.class);
    target.tv_followed = Utils.findRequiredViewAsType(source, R.id.tv_followed, "field 'tv_followed'", TextView.class);
    target.tvbean = Utils.findRequiredViewAsType(source, R.id.tvbean, "field 'tvbean'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_UserName, "field 'tvUserName'", TextView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.mAppBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.ll_top_info = Utils.findRequiredViewAsType(source, R.id.ll_top_info, "field 'll_top_info'", LinearLayout.class);
    target.bt_create_story = Utils.findRequiredViewAsType(source, R.id.bt_create_story, "field 'bt_create_story'", ImageView.class);
    // bt_create_content calls onCreateStory() with no argument, not the shared onClick(View).
    view = Utils.findRequiredView(source, R.id.bt_create_content, "method 'onCreateStory'");
    createStoryClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateStory();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_active_entrance, "field 'iv_active_entrance' and method 'onClick'");
    target.iv_active_entrance = Utils.castView(view, R.id.iv_active_entrance, "field 'iv_active_entrance'", ImageView.class);
    activeEntranceClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // toolbar and top_margin are stored as plain View, like backimg, so no type check is made.
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.top_margin = Utils.findRequiredView(source, R.id.top_margin, "field 'top_margin'");
  }

  @Override
  public void unbind() {
    HomeUserView target = this.target;
    // A second unbind finds target null and throws instead of running the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any field, so even if a later step throws, a repeat call still
    // fails fast.
    this.target = null;

    // Nulling each field drops the target's references to views from this layout. After this the
    // target must not use them until it is bound again.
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

    // Removing each listener releases the anonymous listener and, through it, the captured target.
    // The ClickedView fields are then nulled so the binding holds no views.
    useravatarClickedView.setOnClickListener(null);
    useravatarClickedView = null;
    lrMoreClickedView.setOnClickListener(null);
    lrMoreClickedView = null;
    introduceClickedView.setOnClickListener(null);
    introduceClickedView = null;
    beanViewClickedView.setOnClickListener(null);
    beanViewClickedView = null;
    attentionViewClickedView.setOnClickListener(null);
    attentionViewClickedView = null;
    backClickedView.setOnClickListener(null);
    backClickedView = null;
    unattentionClickedView.setOnClickListener(null);
    unattentionClickedView = null;
    attentionBtClickedView.setOnClickListener(null);
    attentionBtClickedView = null;
    // bt_create_content is reachable only through createStoryClickedView, since it has no field on
    // the target.
    createStoryClickedView.setOnClickListener(null);
    createStoryClickedView = null;
    activeEntranceClickedView.setOnClickListener(null);
    activeEntranceClickedView = null;
  }
}
