/*
 * Binds the three view fields of CommentOneView by id from a source view, and unbind sets them
 * back to null.
 */
package com.pribenex.utils.commonDialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.pribenex.base.view.recyclerview.RxDataListView;

public class CommentOneView_ViewBinding implements Unbinder {
  private CommentOneView target;

  public CommentOneView_ViewBinding(CommentOneView target) {
    // Uses the view itself as the place to search for the bound ids.
    this(target, target);
  }

  public CommentOneView_ViewBinding(CommentOneView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or, for the typed lookups, if the view has a
    // different type.
    target.mDataListView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'mDataListView'", RxDataListView.class);
    target.tv_more_comments = Utils.findRequiredViewAsType(source, R.id.tv_more_comments, "field 'tv_more_comments'", TextView.class);
    target.tv_more_comments_line = Utils.findRequiredView(source, R.id.tv_more_comments_line, "field 'tv_more_comments_line'");
  }

  @Override
  public void unbind() {
    CommentOneView target = this.target;
    // A second unbind throws because the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDataListView = null;
    target.tv_more_comments = null;
    target.tv_more_comments_line = null;
  }
}
