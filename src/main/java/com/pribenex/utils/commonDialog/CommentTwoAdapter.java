/*
 * Binds the reply rows under one parent comment, beanOne, and lets the list be expanded step by
 * step. The full reply list stays in listOriginal, while mList, the rows actually shown, is
 * refilled from it by more(). convert stores each row's position as a tag on its clickable views.
 * The holder's click and long-click handlers read that tag back and pass the parent comment and
 * the tapped reply to the shared CommentListener.
 */
package com.pribenex.utils.commonDialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.pribenex.R;
import com.pribenex.mvp.model.entity.CommentEntity.CommentItemBean;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.librxutils.RxDataListAdapter;
import com.cyletec.librxutils.RxImageUtils;

import java.util.List;

public class CommentTwoAdapter extends RxDataListAdapter<CommentItemBean, CommentTwoAdapter.ViewHolder> {

    private CommentAdapter.CommentListener mListener;
    private List<CommentItemBean> listOriginal;
    private CommentItemBean beanOne;
    /**
     * Step counter for more(). It starts at 1, and 0 means the next call collapses the list back
     * to a single-item request.
     */
    private int page = 1;

    public CommentTwoAdapter(List<CommentItemBean> listOne, CommentItemBean beanOne, CommentAdapter.CommentListener listener) {
        listOriginal = listOne;
        // The initial rows come from safeSublist with a count of 1. The full list is kept so that
        // more() can rebuild mList from it.
        mList = StrNumUtil.<CommentItemBean>safeSublist(listOne, 1);
        mListener = listener;
        this.beanOne = beanOne;
    }

    @Override
    protected void convert(CommentTwoAdapter.ViewHolder holder, int position, CommentItemBean bean) {
        RxImageUtils.loadImage(mContext, bean.getUser_avatar(), holder.iv_avatar_second, R.mipmap.avatar_default, true);
        holder.tvUserNameSecond.setText(bean.getUser_name());
        holder.tvContentSecond.setText(bean.getComment());
        holder.tvTimeSecond.setText(Utils.getTimeFormatTextSafe(bean.getComment_time()));
        // Holders are reused for other rows, so the tags are rewritten on every bind to keep taps
        // mapped to the right entry in mList.
        holder.tvContentSecond.setTag(position);
        holder.bt_avatar_second.setTag(position);
    }

    @Override
    protected int initViewHolderId(ViewGroup parent, int viewType) {
        return R.layout.item_comment_two;
    }

    class ViewHolder extends RxDataListAdapter.ViewHolder {

        @BindView(R.id.iv_avatar_second)
        ImageView iv_avatar_second;
        @BindView(R.id.bt_avatar_second)
        View bt_avatar_second;
        @BindView(R.id.tv_user_name_second)
        TextView tvUserNameSecond;
        @BindView(R.id.tv_content_second)
        TextView tvContentSecond;
        @BindView(R.id.tv_time_second)
        TextView tvTimeSecond;

        ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.tv_content_second, R.id.bt_avatar_second})
        public void onClick(View view) {
            // The tag set in convert is unboxed to an index into mList, so the reply passed on is
            // the one shown in that row.
            mListener.onItemClickTwo(view, beanOne, mList.get((int) view.getTag()));
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        @OnLongClick({R.id.tv_content_second})
        public boolean longClick() {
            mListener.onItemLongClickTwo(tvContentSecond, beanOne, mList.get((Integer) tvContentSecond.getTag()));
            // Returning true consumes the long press, so the content's click handler does not also
            // fire for it.
            return true;
        }
    }

    /**
     * Worked example with 12 replies: the calls request 5 rows and return true (page becomes 2),
     * then 10 rows and return true (page 3), then 15. If safeSublist caps at the list size, all 12
     * are shown, page becomes 0 and false is returned. The next call requests 1 row again, returns
     * true, and page becomes 1.
     */
    public boolean more() {
        mList.clear();
        mList.addAll(StrNumUtil.<CommentItemBean>safeSublist(listOriginal, page == 0 ? 1 : page * 5));
        // The list is refreshed before the size check, because mList has already been replaced
        // whichever branch follows.
        notifyDataSetChanged();
        if (mList.size() >= listOriginal.size()) {
            page = 0;
            return false;
        } else {
            page++;
        }
        return true;
    }

}
