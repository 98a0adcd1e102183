/*
 * Connects one SelectTopicAdapter row to its holder: the topic name view goes into the holder
 * field, and debounced clicks on the topic_cell view call the holder's topic_cell method. The
 * holder has no field for the clickable view, so it is kept here only so unbind can detach its
 * listener.
 */
package com.pribenex.mvp.view.story.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

public class SelectTopicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectTopicAdapter.ViewHolder target;

  private View topicCellView;

  public SelectTopicAdapter$ViewHolder_ViewBinding(final SelectTopicAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tv_topic_name = Utils.findRequiredViewAsType(source, R.id.tv_topic_name, "field 'tv_topic_name'", TextView.class);
    // The description mentions only the method because the holder has no field for this view.
    view = Utils.findRequiredView(source, R.id.topic_cell, "method 'topic_cell'");
    topicCellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topic_cell();
      }
    });
  }

  @Override
  public void unbind() {
    SelectTopicAdapter.ViewHolder target = this.target;
    // A repeated unbind throws here, because target is cleared to null at the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_topic_name = null;

    topicCellView.setOnClickListener(null);
    topicCellView = null;
  }
}
