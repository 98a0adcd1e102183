/*
 * Shows a list of top-level comments in item_comment rows, with avatar, name, formatted time, like
 * count, like icon and a nested reply list driven by CommentTwoAdapter. convert fills a row and
 * stores the row's position in the tag of each clickable view. The ViewHolder's click handlers
 * read that tag back, fetch the bean from mList and report it to the CommentListener given to
 * setListener. Reply clicks from the nested adapter go through a wrapper to the same listener. A
 * listener must be set before rows can be clicked, because every handler calls mListener directly.
 */
package com.pribenex.utils.commonDialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.pribenex.R;
import com.pribenex.mvp.model.entity.CommentEntity;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.librxutils.RxDataListAdapter;
import com.cyletec.librxutils.RxImageUtils;

import java.util.List;

public class CommentAdapter extends RxDataListAdapter<CommentEntity.CommentItemBeanOne, CommentAdapter.ViewHolder> {

    /**
     * Receives both row events and forwarded reply events.
     */
    private CommentListener mListener;

    /**
     * Click handlers index this list with the tag positions, so it must stay in step with the rows
     * on screen.
     */
    public CommentAdapter(List<CommentEntity.CommentItemBeanOne> list) {
        this.mList = list;
    }

    public void setListener(CommentListener listener) {
        this.mListener = listener;
    }

    @Override
    protected int initViewHolderId(ViewGroup parent, int viewType) {
        // Every viewType uses the same row layout.
        return R.layout.item_comment;
    }

    @Override
    protected void convert(CommentAdapter.ViewHolder holder, int position, CommentEntity.CommentItemBeanOne bean) {

        RxImageUtils.loadImage(mContext, bean.getUser_avatar(), holder.ivAvatar, R.mipmap.avatar_default, true);

        holder.tvUsername.setText(bean.getUser_name());
        holder.tvContent.setText(bean.getComment());
        holder.tvTime.setText(Utils.getTimeFormatTextSafe(bean.getComment_time()));
        // Concatenating with an empty string turns the count into a String, so setText shows the
        // number itself.
        holder.tvPraise.setText("" + bean.getLike_count());
        holder.ivPraise.setImageResource(bean.isWhether_like() ?
                R.mipmap.comment_zan_yes : R.mipmap.comment_zan_no);

        //评论回复
        List<CommentEntity.CommentItemBean> reply = bean.getReply();
        // When the list is not accepted, the whole reply block is hidden. A recycled row therefore
        // never keeps replies from the bean it showed before.
        if (StrNumUtil.notEmptyList(reply)) {

            holder.containerSecond.setVisibility(View.VISIBLE);

            // A fresh layout manager and adapter are attached on each bind, so the nested list
            // always reflects the current bean's replies.
            holder.rv_second.setLayoutManager(new LinearLayoutManager(mContext));
            // The wrapper forwards reply events to the outer mListener, which is read when the
            // event happens rather than when the row is bound.
            CommentTwoAdapter adapter = new CommentTwoAdapter(reply, bean, new CommentAdapter.CommentListener() {
                @Override
                public void onItemClickTwo(View view, CommentEntity.CommentItemBean bene, CommentEntity.CommentItemBean beanTwo) {
                    mListener.onItemClickTwo(view, bene, beanTwo);
                }

                @Override
                public void onItemLongClickTwo(View view, CommentEntity.CommentItemBean bene, CommentEntity.CommentItemBean beanTwo) {
                    mListener.onItemLongClickTwo(view, bene, beanTwo);
                }
            });

            holder.rv_second.setAdapter(adapter);

            // The toggle appears only when there are at least two replies. With 3 replies it is
            // shown; with 1 reply it is hidden.
            if (reply.size() > 1) {
                holder.container_look_more_second.setVisibility(View.VISIBLE);
                holder.tv_look_more_second.setText("展开更多");
                // Replaced on every bind and tied to this bind's adapter. The label follows the
                // boolean returned by adapter.more().
                holder.container_look_more_second.setOnClickListener(v -> {
                    boolean hasMore = adapter.more();
                    if (hasMore) {
                        holder.tv_look_more_second.setText("展开更多");
                    } else {
                        holder.tv_look_more_second.setText("收起全部");
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            } else {
                // Hidden explicitly, because a recycled row may still have it visible from an
                // earlier bean.
                holder.container_look_more_second.setVisibility(View.GONE);
            }
        } else {
            holder.containerSecond.setVisibility(View.GONE);
        }

        //设置点击事件引用
        holder.btAvatar.setTag(position);
        holder.btPraise.setTag(position);
        holder.tvContent.setTag(position);
        holder.container_look_more_second.setTag(position);
    }

    class ViewHolder extends RxDataListAdapter.ViewHolder {

        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.bt_avatar)
        View btAvatar;
        @BindView(R.id.tv_username)
        TextView tvUsername;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_praise)
        TextView tvPraise;
        @BindView(R.id.iv_praise)
        ImageView ivPraise;
        @BindView(R.id.bt_praise)
        View btPraise;
        @BindView(R.id.tv_content)
        TextView tvContent;

        @BindView(R.id.container_second)
        View containerSecond;
        @BindView(R.id.rv_second)
        RecyclerView rv_second;

        @BindView(R.id.container_look_more_second)
        View container_look_more_second;
        @BindView(R.id.tv_look_more_second)
        TextView tv_look_more_second;
        @BindView(R.id.iv_look_more_second)
        ImageView iv_look_more_second;

        ViewHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.bt_avatar, R.id.bt_praise, R.id.tv_content})
        public void onClick(View view) {
            // Unboxes the Integer position that convert stored.
            int position = (int) view.getTag();
            mListener.onItemClick(view, mList.get(position));
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        @OnLongClick({R.id.tv_content})
        public boolean longClick(View view) {
            int position = (int) view.getTag();
            mListener.onItemLongClick(view, mList.get(position));
            // Returns true so the long press is consumed and no click follows it.
            return true;
        }
    }

    /**
     * Every method has an empty default, so a caller implements only the events it needs. The
     * "Two" variants carry the parent comment along with the reply.
     */
    public interface CommentListener {
        default void onItemClick(View view, CommentEntity.CommentItemBean beanTwo) {
        }

        default void onItemLongClick(View view, CommentEntity.CommentItemBean beanTwo) {
        }

        default void onItemClickTwo(View view, CommentEntity.CommentItemBean beanOne, CommentEntity.CommentItemBean beanTwo) {
        }

        default void onItemLongClickTwo(View view, CommentEntity.CommentItemBean beanOne, CommentEntity.CommentItemBean beanTwo) {
        }
    }
}
