/*
 * Connects HomeLiveView to its layout through ButterKnife. The constructor fills
 * homeLiveNestedView, rlFixation, mFixation and mFixationicon, and gives the fixation and
 * fixationicon_close views debounced click listeners that call onFixation and onFixationClose.
 * Those two views are kept in private fields so unbind, which may run only once, can detach their
 * listeners before clearing every reference.
 */
package com.pribenex.mvp.view.main.component;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

public class HomeLiveView_ViewBinding implements Unbinder {
  private HomeLiveView target;

  private View view2131296567;

  private View view2131296439;

  public HomeLiveView_ViewBinding(HomeLiveView target) {
    this(target, target);
  }

  public HomeLiveView_ViewBinding(final HomeLiveView target, View source) {
    this.target = target;

    View view;
    // The cast requires more_live_entrance_view to be a HomeLiveNestedView, so inflating this
    // layout also constructs that view and its nested fragment.
    target.homeLiveNestedView = Utils.findRequiredViewAsType(source, R.id.more_live_entrance_view, "field 'homeLiveNestedView'", HomeLiveNestedView.class);
    target.rlFixation = Utils.findRequiredView(source, R.id.rl_fixation, "field 'rlFixation'");
    view = Utils.findRequiredView(source, R.id.fixation, "field 'mFixation' and method 'onFixation'");
    target.mFixation = view;
    view2131296567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFixation();
      }
    });
    target.mFixationicon = Utils.findRequiredViewAsType(source, R.id.fixationicon, "field 'mFixationicon'", ImageView.class);
    // The close button gets only a handler and no target field, so view2131296439 is its only
    // reference here.
    view = Utils.findRequiredView(source, R.id.fixationicon_close, "method 'onFixationClose'");
    view2131296439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFixationClose();
      }
    });
  }

  @Override
  public void unbind() {
    HomeLiveView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeLiveNestedView = null;
    target.rlFixation = null;
    target.mFixation = null;
    target.mFixationicon = null;

    view2131296567.setOnClickListener(null);
    view2131296567 = null;
    view2131296439.setOnClickListener(null);
    view2131296439 = null;
  }
}
