/*
 * Connects a MessageAdapterNew row holder to the views of its inflated row layout through
 * ButterKnife's Unbinder contract. The constructor looks up each view by id, stores it in the
 * holder's package-private field, and attaches debounced click listeners that forward to the
 * holder's onClick or onReedit. The holder starts this binding from its own constructor through
 * ButterKnife.bind. The five clickable views are also kept here, so that unbind can detach their
 * listeners after it clears every holder field; unbind may run only once.
 */
package com.pribenex.mvp.view.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

public class MessageAdapterNew$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private MessageAdapterNew.ViewHolder target;

  /**
   * Clickable views are kept apart from the holder fields so unbind can still reach them after
   * clearing the holder.
   */
  private View containerClick;

  private View btnReeditClick;

  private View tvReeditClick;

  private View tvFollowedClick;

  private View avatarViewClick;

  public MessageAdapterNew$ViewHolder_ViewBinding(MessageAdapterNew.ViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the row layout, so a layout without this
    // id fails at holder creation rather than on first click.
    view = Utils.findRequiredView(source, R.id.container, "method 'onClick'");
    target.container = view;
    containerClick = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous click has
    // been re-enabled on the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // Optional lookups leave the field null when the layout has no view with that id, unlike the
    // required lookups.
    target.beanNum = Utils.findOptionalViewAsType(source, R.id.beanNum, "field 'beanNum'", TextView.class);
    target.storyNum = Utils.findOptionalViewAsType(source, R.id.storyNum, "field 'storyNum'", TextView.class);
    target.attentionBt = Utils.findOptionalViewAsType(source, R.id.attentionBt, "field 'attentionBt'", LinearLayout.class);
    target.followfan = Utils.findOptionalViewAsType(source, R.id.followfan, "field 'followfan'", LinearLayout.class);
    // A plain findViewById with no type check, also null when the id is missing.
    target.linearview = source.findViewById(R.id.linearview);
    target.avatar = Utils.findOptionalViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.fansView = Utils.findOptionalViewAsType(source, R.id.fansView, "field 'fansView'", LinearLayout.class);
    target.message_text = Utils.findOptionalViewAsType(source, R.id.tv_message_content, "field 'message_text'", TextView.class);
    target.tvEvent = Utils.findRequiredViewAsType(source, R.id.tv_event, "field 'tvEvent'", TextView.class);
    target.time = Utils.findOptionalViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.ll_imgview_container = source.findViewById(R.id.ll_imgview_container);
    target.imgview = Utils.findOptionalViewAsType(source, R.id.imgview, "field 'imgview'", ImageView.class);
    // btn_reedit is the only click view routed to onReedit instead of onClick.
    view = Utils.findRequiredView(source, R.id.btn_reedit, "method 'onReedit'");
    target.btn_reedit = view;
    btnReeditClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReedit();
      }
    });
    // The same view is cast into the typed TextView field and also given the listener; castView
    // throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_reedit, "field 'tvReedit' and method 'onClick'");
    target.tvReedit = Utils.castView(view, R.id.tv_reedit, "field 'tvReedit'", TextView.class);
    tvReeditClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btn_reedit_followed = Utils.findRequiredView(source, R.id.btn_reedit_followed, "field 'btn_reedit_followed'");
    view = Utils.findRequiredView(source, R.id.tv_followed, "field 'tv_followed' and method 'onClick'");
    target.tv_followed = Utils.castView(view, R.id.tv_followed, "field 'tv_followed'", TextView.class);
    tvFollowedClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.message_view = Utils.findOptionalViewAsType(source, R.id.message_view, "field 'message_view'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.avatarview, "method 'onClick'");
    target.avatarview = view;
    avatarViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads and clears the target first, so a second call finds null and throws instead of
    // touching the already cleared holder.
    MessageAdapterNew.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.name = null;
    target.beanNum = null;
    target.storyNum = null;
    target.attentionBt = null;
    target.followfan = null;
    target.linearview = null;
    target.avatar = null;
    target.fansView = null;
    target.message_text = null;
    target.tvEvent = null;
    target.time = null;
    target.ll_imgview_container = null;
    target.imgview = null;
    target.btn_reedit = null;
    target.tvReedit = null;
    target.btn_reedit_followed = null;
    target.tv_followed = null;
    target.message_view = null;
    target.avatarview = null;

    // Listeners are detached from the saved views, which were not cleared along with the holder
    // fields, so the anonymous listeners no longer keep the holder reachable from the views.
    containerClick.setOnClickListener(null);
    containerClick = null;
    btnReeditClick.setOnClickListener(null);
    btnReeditClick = null;
    tvReeditClick.setOnClickListener(null);
    tvReeditClick = null;
    tvFollowedClick.setOnClickListener(null);
    tvFollowedClick = null;
    avatarViewClick.setOnClickListener(null);
    avatarViewClick = null;
  }
}
