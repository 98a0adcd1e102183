/*
 * Fills reminder rows from a list of entities, using a layout id chosen by the caller, which may
 * omit the count, countdown, tag and spacer views. convert sets button visibility from the
 * subscribe flag and loads the cover image and text. It then fills whichever optional views exist,
 * computes a countdown, and tags the three clickable views with the position. Clicks go through
 * the holder's onClick to the listener from setOnViewItemClickListener, which must be set before
 * any click.
 */
package com.pribenex.mvp.view.user.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribenex.R;
import com.pribenex.base.view.views.listener.OnViewItemClickListener;
import com.pribenex.mvp.model.entity.RemindEntity;
import com.pribenex.utils.cgyutils.DateUtil;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.librxutils.RxDataListAdapter;
import com.cyletec.librxutils.RxImageUtils;

import java.util.List;

public class RemindAdapter extends RxDataListAdapter<RemindEntity,
        RemindAdapter.ViewHolder> {

    private int layoutId;
    private OnViewItemClickListener mListener;

    public RemindAdapter(List<RemindEntity> list, int layoutId) {
        mList = list;
        this.layoutId = layoutId;
    }

    public void setOnViewItemClickListener(OnViewItemClickListener listener) {
        mListener = listener;
    }

    @Override
    protected int initViewHolderId(ViewGroup parent, int viewType) {
        // The same layout is returned for every view type.
        return layoutId;
    }

    @Override
    protected void convert(ViewHolder holder, int position, RemindEntity bean) {
        // Subscribed entries show the cancel button and the others show the remind button. Both
        // views are set every time, so reused rows keep no earlier visibility.
        if (bean.isIs_subscribe()) {
            holder.btRemind.setVisibility(View.GONE);
            holder.btRemindCancel.setVisibility(View.VISIBLE);
        } else {
            holder.btRemind.setVisibility(View.VISIBLE);
            holder.btRemindCancel.setVisibility(View.GONE);
        }

        RxImageUtils.loadImage(mContext, bean.getCover_url(), holder.iv, R.mipmap.ic_default, true);

        holder.tvTitle.setText(bean.getTitle());
        holder.tvTime.setText(DateUtil.formatLikeEarth(bean.getStart_time_stamp(),true));

        // The null checks here follow the optional bindings, so layouts without these views skip
        // the step. The count becomes text by concatenation, for example 12 gives "12".
        if (holder.tvNum != null) holder.tvNum.setText(bean.getSubscribe_num() + "");

        if (holder.tv_tag_name != null) {
            // Only the first tag name is shown; a list that StrNumUtil.notEmptyList rejects hides
            // the label.
            if (StrNumUtil.notEmptyList(bean.getTag_names())) {
                holder.tv_tag_name.setVisibility(View.VISIBLE);
                holder.tv_tag_name.setText(bean.getTag_names().get(0));
            } else {
                holder.tv_tag_name.setVisibility(View.GONE);
            }
        }

        if (holder.space_for_first_position != null) {
            // Only the row at position 0 shows the spacer.
            holder.space_for_first_position.setVisibility(position == 0? View.VISIBLE : View.GONE);
        }

        // seconds left until start, never negative
        long endTime = DateUtil.strRegToStampLong(bean.getStart_time_stamp(), "yyyy-MM-dd HH:mm:ss");
        // Integer division truncates, so 90500 ms left gives 90 seconds.
        long dur = (endTime - DateUtil.getCurrentStampLong()) / 1000;
        // A start that has already passed gives a negative value, which is clamped so the
        // countdown shows zero.
        if (dur < 0) dur = 0;
        // The text is formatted even when the countdown view is absent; only setText is skipped.
        String showTime = DateUtil.formattedTime3(dur);
        if (holder.tv_count_down != null) holder.tv_count_down.setText(showTime);

        // onClick passes on the position at bind time; it is not updated if rows move without a
        // rebind.
        holder.cell.setTag(position);
        holder.btRemind.setTag(position);
        holder.btRemindCancel.setTag(position);
    }

    @SuppressWarnings("unused")
    public class ViewHolder extends RxDataListAdapter.ViewHolder {

        @BindView(R.id.cell)
        View cell;
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.bt_remind)
        public View btRemind;
        @BindView(R.id.tv_remind)
        public TextView tv_remind;
        @BindView(R.id.bt_remind_cancel)
        public View btRemindCancel;
        @Nullable
        @BindView(R.id.tv_num)
        TextView tvNum;

        @Nullable
        @BindView(R.id.tv_count_down)
        public TextView tv_count_down;       // 剩余时间

        @Nullable
        @BindView(R.id.tv_count_down_cancel)
        public TextView tv_count_down_cancel;    // 剩余时间

        @Nullable
        @BindView(R.id.tv_tag_name)
        public TextView tv_tag_name;       // 标签

        @Nullable
        @BindView(R.id.space_for_first_position)
        public View space_for_first_position;       // 填充空白位

        ViewHolder(final View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }

        @OnClick({R.id.cell, R.id.bt_remind, R.id.bt_remind_cancel})
        public void onClick(View v) {
            // The cast expects an Integer tag, which convert sets on all three clickable views;
            // the third argument is always null.
            mListener.onItemClick(v, (Integer) v.getTag(), null);
            // Reports the click to SensorsDataAutoTrackHelper after the listener has run, so a
            // listener that throws skips the report.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
