/*
 * Wires a TopicHorizontalAdapter row to its layout. The constructor looks up the name label and
 * the row's topic_cell view, and sends debounced clicks on that view to the holder's topic_cell().
 * unbind() reverses this and may run only once.
 */
package com.pribenex.mvp.view.story.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

public class TopicHorizontalAdapter$ViewHolder_ViewBinding implements Unbinder {

  private TopicHorizontalAdapter.ViewHolder target;

  private View topicCellView;

  public TopicHorizontalAdapter$ViewHolder_ViewBinding(final TopicHorizontalAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_topic_name = Utils.findRequiredViewAsType(source, R.id.tv_topic_name, "field 'tv_topic_name'", TextView.class);
    View view;
    // topicCellView keeps a reference to the clickable view only so that unbind() can detach its
    // listener later.
    topicCellView = view = Utils.findRequiredView(source, R.id.topic_cell, "method 'topic_cell'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.topic_cell();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicHorizontalAdapter.ViewHolder target = this.target;
    // A second unbind() finds target already null and throws at this check.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_topic_name = null;

    topicCellView.setOnClickListener(null);
    topicCellView = null;
  }
}
