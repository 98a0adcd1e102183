/*
 * Binds the views of an article detail layout to the fields of an ArticleDetailHelper and routes
 * each of twelve clickable views to a handler method on it. The constructor looks up each view by
 * id under the given source view, casts it where the field has a narrower type, and attaches a
 * debouncing click listener that calls back into the helper. The clickable views are also kept in
 * this object's own fields, so unbind() can first clear the helper's fields and then detach every
 * listener.
 */
package com.pribenex.mvp.view.article.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.pribenex.R;
import com.pribenex.base.html.SWebView;
import com.pribenex.base.view.banner.Banner;

public class ArticleDetailHelper_ViewBinding implements Unbinder {
  /**
   * The helper being bound; unbind() sets it to null, which is how a second unbind() call is
   * detected.
   */
  private ArticleDetailHelper target;

  /**
   * Views with click handlers are kept here so unbind() can detach listeners after the target's
   * fields are nulled. Share has no target field, so this is its only reference.
   */
  private View bannerView;

  private View addressView;

  private View advertisingView;

  private View avatarView;

  private View attentionView;

  private View attentionCancelView;

  private View originalTvView;

  private View backView;

  private View fenxiangView;

  private View commitView;

  private View collectCountView;

  private View likeView;

  /**
   * Every lookup goes through a required-view helper, so a layout that lacks one of these ids, or
   * holds a view of a different class than the field expects, throws at bind time instead of
   * leaving a null field. The quoted field or method names are used only in that error message.
   */
  public ArticleDetailHelper_ViewBinding(final ArticleDetailHelper target, View source) {
    this.target = target;

    // Reused for each clickable view, so the raw view can be cast into the helper's field and also
    // stored in this binding's own field for unbind().
    View view;
    target.ivPreview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'ivPreview'", ImageView.class);
    target.headLayout = Utils.findRequiredView(source, R.id.head_layout, "field 'headLayout'");
    // Looked up as a plain View first because it needs both a typed field and a listener; castView
    // then checks that it is a Banner.
    view = Utils.findRequiredView(source, R.id.banner, "field 'mBanner' and method 'onBanner'");
    target.mBanner = Utils.castView(view, R.id.banner, "field 'mBanner'", Banner.class);
    bannerView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // runs the re-enable step it posts. A quick double tap here therefore calls onBanner once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBanner();
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TextView.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.earth_article_detail_tv_title, "field 'tvTitle'", TextView.class);
    target.wvContent = Utils.findRequiredViewAsType(source, R.id.earth_article_detail_main_webView_content, "field 'wvContent'", SWebView.class);
    // The pull_scroll_view id is stored into llArticleInfo as a PullScrollView; the cast fails at
    // bind time if the layout uses another class there.
    target.llArticleInfo = Utils.findRequiredViewAsType(source, R.id.pull_scroll_view, "field 'llArticleInfo'", PullScrollView.class);
    target.mMask = Utils.findRequiredView(source, R.id.mask, "field 'mMask'");
    // mAddress takes the view untyped, so no castView is needed; divAdvertising, avatarTouchView
    // and both attention buttons follow the same pattern.
    view = Utils.findRequiredView(source, R.id.address, "field 'mAddress' and method 'onAddress'");
    target.mAddress = view;
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddress();
      }
    });
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.earth_article_detail_bt_commit, "field 'tvCommit' and method 'onCommit'");
    target.tvCommit = Utils.castView(view, R.id.earth_article_detail_bt_commit, "field 'tvCommit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommit();
      }
    });
    target.ivIslike = Utils.findRequiredViewAsType(source, R.id.earth_article_detail_bt_islike, "field 'ivIslike'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.earth_article_detail_bt_like, "field 'tvLike' and method 'onLike'");
    target.tvLike = Utils.castView(view, R.id.earth_article_detail_bt_like, "field 'tvLike'", TextView.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLike();
      }
    });
    // The is_collected view's listener is held in collectCountView, and that is the field unbind()
    // clears for it; mCollecttext below gets no listener.
    view = Utils.findRequiredView(source, R.id.is_collected, "field 'isCollected' and method 'onCollect'");
    target.isCollected = Utils.castView(view, R.id.is_collected, "field 'isCollected'", ImageView.class);
    collectCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollect();
      }
    });
    target.mCollecttext = Utils.findRequiredViewAsType(source, R.id.collect_text, "field 'mCollecttext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.div_advertising, "field 'divAdvertising' and method 'onAdvertising'");
    target.divAdvertising = view;
    advertisingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdvertising();
      }
    });
    target.ivAdvertising = Utils.findRequiredViewAsType(source, R.id.iv_advertising, "field 'ivAdvertising'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.earth_article_detail_layout_avatar_touch, "field 'avatarTouchView' and method 'onUser'");
    target.avatarTouchView = view;
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUser();
      }
    });
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'avatarIv'", ImageView.class);
    target.userV = Utils.findRequiredViewAsType(source, R.id.user_v, "field 'userV'", ImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    // This button and the cancel button both call attention with the clicked view, so the handler
    // can tell the two apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.earth_article_detail_bt_attention, "field 'attentionBt' and method 'attention'");
    target.attentionBt = view;
    attentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attention(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.earth_article_detail_bt_attention_cancel, "field 'attentionCancelBt' and method 'attention'");
    target.attentionCancelBt = view;
    attentionCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attention(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.original_tv, "field 'originalTv' and method 'onOriginalTvClick'");
    target.originalTv = Utils.castView(view, R.id.original_tv, "field 'originalTv'", TextView.class);
    originalTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOriginalTvClick();
      }
    });
    // Only the click is bound here; the description names only the method, and that is what the
    // error message quotes if the id is missing.
    view = Utils.findRequiredView(source, R.id.earth_article_detail_bt_share, "method 'onFenxiang'");
    fenxiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFenxiang();
      }
    });
  }

  /**
   * May be called only once. The target is copied to a local and this.target is cleared before
   * anything else, so a repeat call throws IllegalStateException. Helper fields are cleared first,
   * and then each stored view loses its listener and reference.
   */
  @Override
  public void unbind() {
    ArticleDetailHelper target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPreview = null;
    target.headLayout = null;
    target.mBanner = null;
    target.mToolbar = null;
    target.titlebar = null;
    target.mAppBar = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.wvContent = null;
    target.llArticleInfo = null;
    target.mMask = null;
    target.mAddress = null;
    target.tvDistance = null;
    target.tvCommit = null;
    target.ivIslike = null;
    target.tvLike = null;
    target.isCollected = null;
    target.mCollecttext = null;
    target.divAdvertising = null;
    target.ivAdvertising = null;
    target.avatarTouchView = null;
    target.avatarIv = null;
    target.userV = null;
    target.userNameTv = null;
    target.attentionBt = null;
    target.attentionCancelBt = null;
    target.originalTv = null;

    // Removing each listener releases an anonymous class that holds the helper. These views are
    // non-null here because the constructor either sets all of them or throws.
    bannerView.setOnClickListener(null);
    bannerView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    advertisingView.setOnClickListener(null);
    advertisingView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    attentionView.setOnClickListener(null);
    attentionView = null;
    attentionCancelView.setOnClickListener(null);
    attentionCancelView = null;
    originalTvView.setOnClickListener(null);
    originalTvView = null;
    backView.setOnClickListener(null);
    backView = null;
    fenxiangView.setOnClickListener(null);
    fenxiangView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    collectCountView.setOnClickListener(null);
    collectCountView = null;
    likeView.setOnClickListener(null);
    likeView = null;
  }
}
