/*
 * ButterKnife binding for FragmentCommentDetail. The constructor looks up every view the comment
 * detail screen uses in the source view and stores them on the fragment. It attaches debouncing
 * click listeners to seven of them: avatar, follow, unfollow, send, reply, report and praise. All
 * seven call the single method click(View) with the clicked view, so the fragment tells them apart
 * by the view it receives. unbind sets every stored field to null, then detaches and drops each
 * listener it attached.
 */
package com.pribenex.mvp.view.story.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.pribenex.base.view.recyclerview.RxDataListView;

public class FragmentCommentDetail_ViewBinding implements Unbinder {
  private FragmentCommentDetail target;

  /**
   * These fields hold the clickable views themselves, so unbind can detach listeners even from
   * bt_praise, which has no field on the fragment.
   */
  private View ivAvatarView;

  private View tvAttentionView;

  private View unAttentionView;

  private View sendCommentView;

  private View tvReplyView;

  private View ivReportView;

  private View btPraiseView;

  public FragmentCommentDetail_ViewBinding(final FragmentCommentDetail target, View source) {
    this.target = target;

    // The list field is typed RxDataListView and bound to rx_list_view. If the layout puts a
    // different view class there, binding fails here with the quoted field name.
    target.mDataListView = Utils.findRequiredViewAsType(source, R.id.rx_list_view, "field 'mDataListView'", RxDataListView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The view is looked up as a plain View first, so the same reference can be cast into the
    // typed field and also kept for the listener. castView fails, naming the field, if the view is
    // not an ImageView.
    View view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'click'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    ivAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // btDelete is bound as a plain View, and this class attaches no listener to it.
    target.btDelete = Utils.findRequiredView(source, R.id.bt_delete, "field 'btDelete'");
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvPraiseDetailNums = Utils.findRequiredViewAsType(source, R.id.tv_praise_nums_detail, "field 'tvPraiseDetailNums'", TextView.class);
    target.ivPraiseDetail = Utils.findRequiredViewAsType(source, R.id.iv_praise_detail, "field 'ivPraiseDetail'", ImageView.class);
    target.tvReplyNums = Utils.findRequiredViewAsType(source, R.id.tv_reply_nums, "field 'tvReplyNums'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_attention, "field 'tvAttention' and method 'click'");
    target.tvAttention = Utils.castView(view, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    tvAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unattention, "field 'unAttention' and method 'click'");
    target.unAttention = Utils.castView(view, R.id.tv_unattention, "field 'unAttention'", TextView.class);
    unAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    // ivSendComment is read from R.id.iv_send_comment. The send click itself is attached to
    // bt_send_comment.
    target.ivSendComment = Utils.findRequiredViewAsType(source, R.id.iv_send_comment, "field 'ivSendComment'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_send_comment, "field 'sendComment' and method 'click'");
    // sendComment is stored untyped, so the fragment gets whatever view class bt_send_comment has
    // in the layout.
    target.sendComment = view;
    sendCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reply, "field 'tvReply' and method 'click'");
    target.tvReply = Utils.castView(view, R.id.tv_reply, "field 'tvReply'", TextView.class);
    tvReplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_report, "field 'ivReport' and method 'click'");
    target.ivReport = Utils.castView(view, R.id.iv_report, "field 'ivReport'", ImageView.class);
    ivReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // bt_praise gets a listener but no fragment field. The fragment can only reach it through the
    // view passed to click.
    view = Utils.findRequiredView(source, R.id.bt_praise, "method 'click'");
    btPraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentCommentDetail target = this.target;
    // This null check guards against repeated calls: after the first unbind, target and all kept
    // views are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDataListView = null;
    target.tvUserName = null;
    target.tvTime = null;
    target.ivAvatar = null;
    target.btDelete = null;
    target.tvContent = null;
    target.tvPraiseDetailNums = null;
    target.ivPraiseDetail = null;
    target.tvReplyNums = null;
    target.tvAttention = null;
    target.unAttention = null;
    target.etComment = null;
    target.ivSendComment = null;
    target.sendComment = null;
    target.tvReply = null;
    target.ivReport = null;

    // Detaching the listeners drops the anonymous classes' references to the fragment, so views
    // that outlive the binding no longer call click on it.
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    tvAttentionView.setOnClickListener(null);
    tvAttentionView = null;
    unAttentionView.setOnClickListener(null);
    unAttentionView = null;
    sendCommentView.setOnClickListener(null);
    sendCommentView = null;
    tvReplyView.setOnClickListener(null);
    tvReplyView = null;
    ivReportView.setOnClickListener(null);
    ivReportView = null;
    btPraiseView.setOnClickListener(null);
    btPraiseView = null;
  }
}
