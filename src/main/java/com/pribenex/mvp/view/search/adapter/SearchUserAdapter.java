/*
 * Renders UsersBean entries as search-result rows with an avatar, a name, a story count, an
 * optional fan count and a follow-state button. RxDataListAdapter calls initViewHolderId to choose
 * one of two layouts by isTotal and calls convert to fill each holder. The holder's onClick passes
 * the clicked view and its tagged position to an OnViewItemClickListener and then reports the
 * click to SensorsData tracking. Three views per row carry the same position tag, so a listener
 * tells a row tap from a button tap by the view it receives.
 */
package com.pribenex.mvp.view.search.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pribenex.R;
import com.pribenex.base.view.views.listener.OnViewItemClickListener;
import com.pribenex.mvp.model.entity.UsersBean;
import com.pribenex.utils.cgyutils.CommonLiveUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.librxutils.RxDataListAdapter;
import com.cyletec.librxutils.RxImageUtils;

import java.util.List;

public class SearchUserAdapter extends RxDataListAdapter<UsersBean, SearchUserAdapter.ViewHolder> {

    private OnViewItemClickListener mListener;
    private boolean isTotal;

    public SearchUserAdapter(List<UsersBean> list, boolean isTotal) {
        // mList is inherited from RxDataListAdapter, which convert reads the items from.
        this.mList = list;
        this.isTotal = isTotal;
    }

    public void setOnViewItemClickListener(OnViewItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected int initViewHolderId(ViewGroup parent, int viewType) {
        int id = R.layout.item_search_user;
        // isTotal chooses one layout for all rows; viewType is not consulted.
        if (isTotal){
            id = R.layout.item_search_user_total;
        }
        return id;
    }

    @Override
    protected void convert(ViewHolder viewHolder, int position, UsersBean usersBean) {
        //头像
        RxImageUtils.loadImage(mContext, usersBean.getUser_avatar(), viewHolder.avatar, R.mipmap.avatar_default, true);
        //名字
        viewHolder.name.setText(usersBean.getUser_name());
        //故事数
        viewHolder.storyNum.setText(mContext.getString(R.string.gushishu, usersBean.getFootprint_num()));
        //粉丝数
        if (!isTotal) {
            // Guarded by isTotal because fansNum is written only in the non-total layout.
            viewHolder.fansNum.setText(mContext.getString(R.string.fensishu, usersBean.getFans_num()));
        }
        //关注或者取消关注
        if (CommonLiveUtil.judgeIsMe(usersBean.getUser_id())) {
            viewHolder.bt_attention_cancel.setVisibility(View.GONE);
            viewHolder.bt_attention.setVisibility(View.GONE);
        } else {
            // There are four outcomes from the two flags. For example, is_follow false and
            // is_follow_me true shows bt_attention with the follow-back text.
            if (usersBean.isIs_follow()) {
                viewHolder.bt_attention_cancel.setVisibility(View.VISIBLE);
                viewHolder.bt_attention.setVisibility(View.GONE);
                if (usersBean.isIs_follow_me()) {
                    viewHolder.bt_attention_cancel.setText("互粉");
                } else {
                    viewHolder.bt_attention_cancel.setText("已关注");
                }
            } else {
                viewHolder.bt_attention_cancel.setVisibility(View.GONE);
                viewHolder.bt_attention.setVisibility(View.VISIBLE);
                if (usersBean.isIs_follow_me()) {
                    viewHolder.bt_attention.setText("+ 回粉");
                } else {
                    viewHolder.bt_attention.setText("+ 关注");
                }
            }
        }
        // All three tags are set even when the buttons are hidden, so onClick always casts an
        // Integer tag.
        viewHolder.cell.setTag(position);
        viewHolder.bt_attention.setTag(position);
        viewHolder.bt_attention_cancel.setTag(position);
    }

    class ViewHolder extends RxDataListAdapter.ViewHolder {
        View cell;

        ImageView avatar;

        TextView name;

        TextView storyNum;

        TextView bt_attention;

        TextView bt_attention_cancel;

        // Absent in the "total" layout
        TextView fansNum;

        ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Called for the cell and both buttons; the third argument to onItemClick is always null
         * here.
         */
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClick(v, (int) v.getTag(), null);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
