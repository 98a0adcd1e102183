/*
 * Wires the views of the video publish fragment's layout to its fields and its click handler, and
 * later undoes that wiring. The constructor looks up each required view in the given root and
 * stores the typed ones on the target. It keeps its own reference to every clickable view and
 * gives each one a debouncing listener that forwards to target.onViewClicked. unbind clears the
 * target's fields and detaches those listeners; it may run only once per binding, and afterwards
 * the binding holds no views.
 */
package com.pribenex.ugc.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

public class UgcVideoPublishFragment_ViewBinding implements Unbinder {
  private UgcVideoPublishFragment target;

  private View ivCoverView;

  private View btOpenView;

  private View btOpenNoView;

  private View btTopicView;

  private View btAddressView;

  private View btPublicView;

  public UgcVideoPublishFragment_ViewBinding(final UgcVideoPublishFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException that includes this description if the id is
    // absent from the layout, so a layout missing any of these ids cannot be bound.
    view = Utils.findRequiredView(source, R.id.fragment_publish_iv_cover, "field 'ivCover' and method 'onViewClicked'");
    target.ivCover = Utils.castView(view, R.id.fragment_publish_iv_cover, "field 'ivCover'", ImageView.class);
    ivCoverView = view;
    // The debouncing listener drops a second click that arrives before the first has been
    // dispatched, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.fragment_publish_et_title, "field 'etTitle'", EditText.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.fragment_publish_et_desc, "field 'etDesc'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.fragment_publish_tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_open, "field 'bt_open' and method 'onViewClicked'");
    target.bt_open = view;
    btOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_open_no, "field 'bt_open_no' and method 'onViewClicked'");
    target.bt_open_no = view;
    btOpenNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_topic, "field 'tvTopic' and method 'onViewClicked'");
    target.tvTopic = Utils.castView(view, R.id.bt_topic, "field 'tvTopic'", TextView.class);
    btTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The address and publish buttons bind only a click handler and no field. That is why only
    // this class keeps references to them, so that unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.bt_address, "method 'onViewClicked'");
    btAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_public, "method 'onViewClicked'");
    btPublicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UgcVideoPublishFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored target before clearing anything makes a second unbind call hit the check
    // above instead of touching the views again.
    this.target = null;

    target.ivCover = null;
    target.etTitle = null;
    target.etDesc = null;
    target.tvTopic = null;
    target.tvAddress = null;
    target.bt_open = null;
    target.bt_open_no = null;

    ivCoverView.setOnClickListener(null);
    ivCoverView = null;
    btOpenView.setOnClickListener(null);
    btOpenView = null;
    btOpenNoView.setOnClickListener(null);
    btOpenNoView = null;
    btTopicView.setOnClickListener(null);
    btTopicView = null;
    btAddressView.setOnClickListener(null);
    btAddressView = null;
    btPublicView.setOnClickListener(null);
    btPublicView = null;
  }
}
