/*
 * Connects AboutActivity to its layout. The constructor finds each required view by id under the
 * source view and fills the three fields on the activity. It also attaches click listeners that
 * call onClickIntroduce, onClause, onPrivacy and btn_update. Views with listeners are kept here so
 * that unbind can detach them; unbind also nulls the activity's fields.
 */
package com.pribenex.mvp.view.user.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View tvIntroduceView;

  private View clauseView;

  private View privacyView;

  private View btnUpdateView;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    // The findRequiredView variants throw if the id is missing or the view has the wrong type; the
    // quoted text names the field or method in that error.
    target.versionname = Utils.findRequiredViewAsType(source, R.id.versionname, "field 'versionname'", TextView.class);
    target.uploadicon = Utils.findRequiredView(source, R.id.uploadicon, "field 'uploadicon'");
    View view;
    view = Utils.findRequiredView(source, R.id.tv_introduce, "field 'tv_introduce' and method 'onClickIntroduce'");
    target.tv_introduce = Utils.castView(view, R.id.tv_introduce, "field 'tv_introduce'", TextView.class);
    tvIntroduceView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a double tap calls the target method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIntroduce();
      }
    });
    view = Utils.findRequiredView(source, R.id.clause, "method 'onClause'");
    clauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClause();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy, "method 'onPrivacy'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrivacy();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update, "method 'btn_update'");
    btnUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_update();
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind finds target null and throws instead of detaching the listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.versionname = null;
    target.uploadicon = null;
    target.tv_introduce = null;

    tvIntroduceView.setOnClickListener(null);
    tvIntroduceView = null;
    clauseView.setOnClickListener(null);
    clauseView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
  }
}
