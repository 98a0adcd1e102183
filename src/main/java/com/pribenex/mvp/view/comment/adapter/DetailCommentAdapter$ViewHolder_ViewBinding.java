/*
 * Connects a comment row's views to DetailCommentAdapter.ViewHolder. The constructor looks up
 * every view by id as a required view, casts it to the field's type, and gives the six clickable
 * views click listeners that forward to onAvatar, onClick, onMoreComments, onPraise, report and
 * onReply. unbind nulls every field and detaches those listeners, and it may run only once.
 */
package com.pribenex.mvp.view.comment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

public class DetailCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DetailCommentAdapter.ViewHolder target;

    /**
     * The six fields from here down keep a reference to each clickable view, so unbind can remove
     * its listener even after the holder's own fields are nulled.
     */
    private View avatarView;

    private View deleteView;

    private View moreCommentsView;

    private View praiseView;

    private View reportView;

    private View replyView;

    @UiThread
    public DetailCommentAdapter$ViewHolder_ViewBinding(final DetailCommentAdapter.ViewHolder target,
            View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing from the row or has the wrong view
        // type; the quoted text names the field in that error.
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUserName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        View view;
        // Views that are both a field and a click target are looked up once, then cast for the
        // field, so the field and the listener share one view.
        view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onAvatar'");
        target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        avatarView = view;
        // A debouncing listener drops quick repeat taps, so rapid clicks do not call the same
        // handler several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAvatar();
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_delete, "field 'btDelete' and method 'onClick'");
        // btDelete is a plain View, so it is assigned without a cast.
        target.btDelete = view;
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Delete taps go to the holder's method named onClick, which is distinct from the
                // View callback of the same name.
                target.onClick();
            }
        });
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_more_comments, "field 'tvMoreComments' and method 'onMoreComments'");
        target.tvMoreComments = Utils.castView(view, R.id.tv_more_comments, "field 'tvMoreComments'", TextView.class);
        moreCommentsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMoreComments();
            }
        });
        target.tvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tvPraise'", TextView.class);
        target.ivPraise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'ivPraise'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.bt_praise, "field 'btPraise' and method 'onPraise'");
        target.btPraise = view;
        praiseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPraise();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_report, "field 'ivReport' and method 'report'");
        target.ivReport = Utils.castView(view, R.id.iv_report, "field 'ivReport'", ImageView.class);
        reportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.report();
            }
        });
        // The reply list gets its layout manager and adapter later, in onBindViewHolder, not here.
        target.rvCommentReply = Utils.findRequiredViewAsType(source, R.id.rv_comment_reply, "field 'rvCommentReply'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_reply, "field 'tvReplay' and method 'onReply'");
        target.tvReplay = Utils.castView(view, R.id.tv_reply, "field 'tvReplay'", TextView.class);
        replyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onReply();
            }
        });
    }

    @Override
    @CallSuper
    @SuppressWarnings("ConstantConditions")
    public void unbind() {
        DetailCommentAdapter.ViewHolder target = this.target;
        // A second unbind throws here, because target was nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvUserName = null;
        target.tvTime = null;
        target.ivAvatar = null;
        target.btDelete = null;
        target.tvContent = null;
        target.tvMoreComments = null;
        target.tvPraise = null;
        target.ivPraise = null;
        target.btPraise = null;
        target.ivReport = null;
        target.rvCommentReply = null;
        target.tvReplay = null;

        // Listeners are removed only after every field is cleared; each saved view is then nulled,
        // so the row no longer refers to the holder.
        avatarView.setOnClickListener(null);
        avatarView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        moreCommentsView.setOnClickListener(null);
        moreCommentsView = null;
        praiseView.setOnClickListener(null);
        praiseView = null;
        reportView.setOnClickListener(null);
        reportView = null;
        replyView.setOnClickListener(null);
        replyView = null;
    }
}
