/*
 * Wires the views of UgcMapPublishFragment's layout to that fragment's fields and sends clicks on
 * six views to its onClickView method, then undoes this in unbind. The constructor looks up each
 * view by id in the source tree and assigns typed views to the fragment. It keeps every click
 * target in a private field so its listener can be removed later. unbind may run only once after
 * the constructor, and it clears both the fragment's view references and the listeners.
 */
package com.pribenex.ugc.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pribenex.R;

public class UgcMapPublishFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is also how a second unbind call is detected.
   */
  private UgcMapPublishFragment target;

  /**
   * Click-target views are retained here only so unbind can detach their listeners; the fragment
   * never sees these fields.
   */
  private View coverIvView;

  private View openSwitchView;

  private View backView;

  private View okView;

  private View topicTitleLayoutView;

  private View addAddressBtnView;

  public UgcMapPublishFragment_ViewBinding(final UgcMapPublishFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another class; the quoted
    // text names the field in that error.
    target.publishRecyclerView = Utils.findRequiredViewAsType(source, R.id.layout_ugc_publish_rv, "field 'publishRecyclerView'", RecyclerView.class);
    target.topicRecyclerView = Utils.findRequiredViewAsType(source, R.id.layout_ugc_publish_topic_rv, "field 'topicRecyclerView'", RecyclerView.class);
    // The cover image is both a field and a click target, so it is looked up once as a View, then
    // cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.layout_ugc_publish_cover_iv, "field 'coverIv' and method 'onClickView'");
    target.coverIv = Utils.castView(view, R.id.layout_ugc_publish_cover_iv, "field 'coverIv'", RoundedImageView.class);
    coverIvView = view;
    // The debouncing listener drops a click that follows too closely on the previous one, so a
    // double tap reaches onClickView once; the clicked view is passed so the fragment can switch
    // on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.coverNoteTv = Utils.findRequiredViewAsType(source, R.id.layout_ugc_publish_cover_note_tv, "field 'coverNoteTv'", TextView.class);
    target.descEt = Utils.findRequiredViewAsType(source, R.id.fragment_ugc_publish_desc_et, "field 'descEt'", EditText.class);
    target.openSwitchIv = Utils.findRequiredViewAsType(source, R.id.layout_ugc_publish_open_switch, "field 'openSwitchIv'", ImageView.class);
    // This is a different view from openSwitchIv bound above, and only this one receives clicks.
    view = Utils.findRequiredView(source, R.id.fragment_ugc_map_publish_open_switch, "method 'onClickView'");
    openSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.deleteView = Utils.findRequiredView(source, R.id.layout_ugc_publish_delete_view, "field 'deleteView'");
    view = Utils.findRequiredView(source, R.id.fragment_ugc_map_publish_back_iv, "method 'onClickView'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_ugc_map_publish_ok, "method 'onClickView'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_ugc_publish_topic_title_layout, "method 'onClickView'");
    topicTitleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_ugc_map_publish_add_address_btn, "field 'addAddressTv' and method 'onClickView'");
    target.addAddressTv = Utils.castView(view, R.id.fragment_ugc_map_publish_add_address_btn, "field 'addAddressTv'", TextView.class);
    addAddressBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UgcMapPublishFragment target = this.target;
    // target is nulled just below, so a second call finds null and throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publishRecyclerView = null;
    target.topicRecyclerView = null;
    target.coverIv = null;
    target.coverNoteTv = null;
    target.descEt = null;
    target.addAddressTv = null;
    target.openSwitchIv = null;
    target.deleteView = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds the
    // fragment.
    coverIvView.setOnClickListener(null);
    coverIvView = null;
    openSwitchView.setOnClickListener(null);
    openSwitchView = null;
    backView.setOnClickListener(null);
    backView = null;
    okView.setOnClickListener(null);
    okView = null;
    topicTitleLayoutView.setOnClickListener(null);
    topicTitleLayoutView = null;
    addAddressBtnView.setOnClickListener(null);
    addAddressBtnView = null;
  }
}
