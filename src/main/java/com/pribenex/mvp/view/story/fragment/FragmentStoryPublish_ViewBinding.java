/*
 * ButterKnife binding for FragmentStoryPublish: the constructor looks up each view by id in the
 * inflated layout, stores the fields the fragment uses, and wires debounced clicks to onPublish,
 * onPublic and onAddTopic. It keeps its own references to the clickable views so unbind can detach
 * their listeners after clearing the fragment's fields.
 */
package com.pribenex.mvp.view.story.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

public class FragmentStoryPublish_ViewBinding implements Unbinder {
  private FragmentStoryPublish target;

  private View btPublish;

  private View btPublic;

  private View btStoryPublic;

  private View addTopic;

  public FragmentStoryPublish_ViewBinding(final FragmentStoryPublish target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type.
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.ivPublic = Utils.findRequiredViewAsType(source, R.id.iv_public, "field 'ivPublic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_publish, "field 'btPublish' and method 'onPublish'");
    target.btPublish = view;
    btPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPublish();
      }
    });
    target.rvTopic = Utils.findRequiredViewAsType(source, R.id.rv_topic, "field 'rvTopic'", RecyclerView.class);
    // Both bt_public and bt_story_public toggle the same public switch through onPublic.
    view = Utils.findRequiredView(source, R.id.bt_public, "method 'onPublic'");
    btPublic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPublic();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_story_public, "method 'onPublic'");
    btStoryPublic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPublic();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_topic, "method 'onAddTopic'");
    addTopic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddTopic();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentStoryPublish target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInput = null;
    target.ivPhoto = null;
    target.ivPublic = null;
    target.btPublish = null;
    target.rvTopic = null;

    // Uses the binding's own copies because the target's btPublish was nulled above.
    btPublish.setOnClickListener(null);
    btPublish = null;
    btPublic.setOnClickListener(null);
    btPublic = null;
    btStoryPublic.setOnClickListener(null);
    btStoryPublic = null;
    addTopic.setOnClickListener(null);
    addTopic = null;
  }
}
