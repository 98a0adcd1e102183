/*
 * Shows comments in a RecyclerView, one row per comment, each with a nested list of replies.
 * onBindViewHolder fills a row from the comment at that position, tags the row with the position,
 * and builds a new NewsCommentReplyAdapter for its replies. Row taps go back through the
 * ViewHolder click methods to mListener with the tagged position. Taps inside the reply list are
 * handled here directly: an avatar opens the user's detail page, and report opens a report popup
 * that sends the request.
 */
package com.pribenex.mvp.view.comment.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.pribenex.R;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.base.view.views.listener.OnViewItemClickListener;
import com.pribenex.base.view.views.listener.VoidListener;
import com.pribenex.mvp.model.api.service.ArticleService;
import com.pribenex.mvp.model.entity.comment.ReplyListEntity;
import com.pribenex.mvp.model.entity.comment.commentEntity;
import com.pribenex.mvp.view.event.ComentEvent;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.user.fragment.FragmentUserDetail;
import com.pribenex.utils.Utils;
import com.pribenex.utils.commonDialog.ReportPop;
import com.cyletec.librxutils.RxImageUtils;
import com.cyletec.librxutils.entity.BaseResponse;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * description: 评论列表Adapter
 */
public class DetailCommentAdapter extends RecyclerView.Adapter<DetailCommentAdapter.ViewHolder> {

    /**
     * Used as given, so getItemCount and every bind read whatever list the caller currently holds.
     */
    private List<commentEntity> mCommentList;
    /**
     * Optional; when it is null, the row click methods do nothing.
     */
    private OnViewItemClickListener mListener;
    /**
     * Overwritten on every bind, so it holds only the replies of the row bound last.
     */
    private List<ReplyListEntity> mReplyList;

    /**
     * Holds the position of the row bound last, and is reused within the same bind to fetch that
     * row's replies.
     */
    private int mPosition;
    private Context context;

    public DetailCommentAdapter(Context context, List<commentEntity> commentList) {
        this.context = context;
        mCommentList = commentList;
    }

    public void setOnItemClickListener(OnViewItemClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.detail_comment_list_item, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder vh, int position) {
        mPosition = position;

        // The ViewHolder click methods read this tag to learn which comment was tapped, so the tag
        // must be set on every bind.
        vh.itemView.setTag(position);

        vh.tvUserName.setText(mCommentList.get(position).getUser_name());
        vh.tvContent.setText(mCommentList.get(position).getComment());
        // Falls back to avatar_default while the avatar loads or when it fails; the final true
        // argument is passed through to RxImageUtils.
        RxImageUtils.loadImage(context, mCommentList.get(position).getUser_avatar(), vh.ivAvatar, R.mipmap.avatar_default, true);
        // Delete and report never show together: the author's own comment gets delete, and
        // everyone else's gets report.
        vh.btDelete.setVisibility(mCommentList.get(position).isWhether_self() ? View.VISIBLE : View.GONE);//删除按钮显示
        vh.ivReport.setVisibility(mCommentList.get(position).isWhether_self() ? View.GONE : View.VISIBLE);

        // The comment time is passed to Date as epoch milliseconds, then formatted for display by
        // Utils.getTimeFormatText.
        Date date = new Date(mCommentList.get(position).getComment_time());
        String time = Utils.getTimeFormatText(date);
        vh.tvTime.setText(time);

        //recyclerview前置设定
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        vh.rvCommentReply.setLayoutManager(layoutManager);
        mReplyList = mCommentList.get(mPosition).getReply();
        // This final copy is what the click listener below captures, so taps use the replies of
        // this row even after mReplyList moves on to another row.
        final List<ReplyListEntity> replyList = mReplyList;
        // A new reply adapter is created on every bind, so recycled rows never show the replies of
        // another comment.
        NewsCommentReplyAdapter adapter = new NewsCommentReplyAdapter(context, mReplyList);
        vh.rvCommentReply.setAdapter(adapter);

        // The red or gray icon and the text color both follow whether the current user has liked
        // the comment.
        if (mCommentList.get(position).isWhether_like()) {
            vh.ivPraise.setImageResource(R.mipmap.comment_like_red);
            vh.tvPraise.setTextColor(context.getResources().getColor(R.color.color_FF798A));
        } else {
            vh.ivPraise.setImageResource(R.mipmap.comment_like_gray);
            vh.tvPraise.setTextColor(context.getResources().getColor(R.color.color_D3D3D5));
        }
        //是否显示查看更多评论
        if (mCommentList.get(position).getReply().size() > 3) {
            // The expand link shows only when the reply list is longer than three; for example, 4
            // replies show it, while 3 hide it.
            vh.tvMoreComments.setVisibility(View.VISIBLE);
        } else {
            vh.tvMoreComments.setVisibility(View.GONE);
        }

        vh.tvPraise.setText(mCommentList.get(position).getLike_count() + "");
        // The link text uses getReply_count, which can differ from the size of the reply list
        // checked above.
        vh.tvMoreComments.setText("展开" + mCommentList.get(position).getReply_count() + "条回复");

        // recycler view item点击事件
        adapter.setOnItemClickListener(new OnViewItemClickListener() {
            @Override
            public void onItemClick(View view, int pos, VoidListener voidListener) {
                // Only the avatar and report ids are handled; taps on any other view in a reply
                // fall through and do nothing.
                switch (view.getId()) {
                    case R.id.iv_avatar: {
                        // pos indexes the captured replyList, not the comment list, so it selects
                        // the reply that was tapped.
                        FragmentUserDetail.start(MainActivity.getBaseFragment(), replyList.get(pos).getUser_id());
                        // The event is posted as sticky, so a subscriber that registers afterwards
                        // still receives it.
                        EventBus.getDefault().postSticky(new ComentEvent());
                        break;
                    }
                    case R.id.iv_report: {
                        // context must be a Lifecycleable, because it is cast to one to tie the
                        // report request to its lifecycle; the request carries the tapped reply's
                        // comment_id.
                        new ReportPop(context, R.layout.layout_pop_report_white, () -> RxUtils.observable((Lifecycleable) context,
                                RxUtils.retrofit(context, ArticleService.class).commentReport(new ArticleService.CommentReportRequest(replyList.get(pos).getComment_id())))
                                .subscribe(new HandleSubscriber<BaseResponse>() {
                                    @Override
                                    public void onNext(BaseResponse baseResponse) {
                                        // Only a successful response shows a toast; a failed one
                                        // is passed through with no message here.
                                        if (baseResponse.isSuccess()) {
                                            ToastMaster.showToast(context, "举报成功~");
                                        }
                                    }
                                })).setBackgroundColor(0).setPopupGravity(Gravity.BOTTOM).showPopupWindow();
                        break;
                    }
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the list's size each time, so a null list makes this throw.
        return mCommentList.size();
    }

    /**
     * Non-static, so each holder can reach the adapter's mListener.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_username)
        TextView tvUserName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.bt_delete)
        View btDelete;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_more_comments)
        TextView tvMoreComments;
        @BindView(R.id.tv_praise)
        TextView tvPraise;
        @BindView(R.id.iv_praise)
        ImageView ivPraise;
        @BindView(R.id.bt_praise)
        View btPraise;
        @BindView(R.id.iv_report)
        ImageView ivReport;
        @BindView(R.id.rv_comment_reply)
        RecyclerView rvCommentReply;
        @BindView(R.id.tv_reply)
        TextView tvReplay;


        ViewHolder(final View itemView) {
            super(itemView);
            // Fills the annotated fields through DetailCommentAdapter$ViewHolder_ViewBinding and
            // attaches the @OnClick handlers.
            ButterKnife.bind(this, itemView);

        }

        @OnClick(R.id.iv_avatar)
        public void onAvatar() {
            if (mListener != null) {
                // The tag holds the position from the last bind; a missing or negative tag
                // suppresses the callback.
                Integer pos = (Integer) itemView.getTag();
                if (pos != null && pos >= 0) {
                    mListener.onItemClick(ivAvatar, pos, null);
                }
            }
        }

        @OnClick(R.id.bt_delete)
        public void onClick() {
            if (mListener != null) {
                Integer pos = (Integer) itemView.getTag();
                if (pos != null && pos >= 0) {
                    // Passes the tapped view so the listener can tell the actions apart by id; the
                    // tag is read a second time here but gives the same position.
                    mListener.onItemClick(btDelete, (Integer) itemView.getTag(), null);
                }
            }
        }


        @OnClick(R.id.iv_report)
        public void report() {
            if (mListener != null) {
                Integer pos = (Integer) itemView.getTag();
                if (pos != null && pos >= 0) {
                    mListener.onItemClick(ivReport, (Integer) itemView.getTag(), null);
                }
            }
        }


        @OnClick(R.id.tv_reply)
        public void onReply() {
            if (mListener != null) {
                Integer pos = (Integer) itemView.getTag();
                if (pos != null && pos >= 0) {
                    mListener.onItemClick(tvReplay, pos, null);
                }
            }
        }


        @OnClick(R.id.tv_more_comments)
        public void onMoreComments() {
            if (mListener != null) {
                Integer pos = (Integer) itemView.getTag();
                if (pos != null && pos >= 0) {
                    mListener.onItemClick(tvMoreComments, pos, null);
                }
            }
        }

        @OnClick(R.id.bt_praise)
        public void onPraise() {
            if (mListener != null) {
                Integer pos = (Integer) itemView.getTag();
                if (pos != null && pos >= 0) {
                    mListener.onItemClick(btPraise, pos, null);
                }
            }
        }

    }


}
