/*
 * Shows system messages in a list, one item_system_message row per MessageItem. convert fills a
 * recycled ViewHolder from one item. Items with status 20 are greyed, and other items get back the
 * colours and icon captured when the holder was built. The row's position is stored on its
 * container, and a click reads that position back and passes it to the listener set through
 * setOnViewItemClickListener.
 */
package com.pribenex.mvp.view.message.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pribenex.R;
import com.pribenex.base.view.views.listener.OnViewItemClickListener;
import com.pribenex.mvp.model.entity.SystemMessage;
import com.pribenex.utils.Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.librxutils.RxDataListAdapter;

import java.util.Date;
import java.util.List;

public class SystemMessageAdapter extends RxDataListAdapter<SystemMessage.MessageItem, SystemMessageAdapter.ViewHolder> {
    private OnViewItemClickListener mListener;

    public void setOnViewItemClickListener(OnViewItemClickListener listener) {
        mListener = listener;
    }

    public SystemMessageAdapter(List<SystemMessage.MessageItem> list) {
        // The adapter keeps the caller's list reference, so caller and adapter share one list.
        this.mList = list;
    }

    @Override
    protected void convert(ViewHolder holder, int position, SystemMessage.MessageItem bean) {
        if (bean.getMsg_status() == 20) {
            holder.mTvNanme.setTextColor(Color.parseColor("#999999"));
            holder.mTvMessageContent.setTextColor(Color.parseColor("#999999"));
            holder.tv_time.setTextColor(Color.parseColor("#999999"));
            holder.mIvSystemtTips.setImageResource(R.mipmap.message_clock_gray);
        } else {
            holder.mTvNanme.setTextColor(holder.mDefaultNameColors);
            holder.mTvMessageContent.setTextColor(holder.mDefaultContentColors);
            holder.tv_time.setTextColor(holder.mDefaultTimeColors);
            holder.mIvSystemtTips.setImageDrawable(holder.mDefaultTipsDrawable);
        }
        holder.mTvNanme.setText(bean.getTitle());
        holder.mTvMessageContent.setText(bean.getContent());
        // Date(long) reads create_time as milliseconds since the epoch.
        holder.tv_time.setText(Utils.getTimeFormatText(new Date(bean.getCreate_time())));
        // The tag carries the adapter position to onClick, which casts it back to Integer.
        holder.container.setTag(position);
        // isEmpty is true for both a null and an empty cover, and either case hides the image.
        if (!TextUtils.isEmpty(bean.getCover())) {
            holder.coverIv.setVisibility(View.VISIBLE);
            Glide.with(holder.coverIv.getContext()).load(bean.getCover()).into(holder.coverIv);
        } else {
            holder.coverIv.setVisibility(View.GONE);
        }

    }

    @Override
    protected int initViewHolderId(ViewGroup parent, int viewType) {
        return R.layout.item_system_message;
    }

    class ViewHolder extends RxDataListAdapter.ViewHolder {
        @BindView(R.id.container)
        View container;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_message_name)
        TextView mTvNanme;
        @BindView(R.id.tv_message_content)
        TextView mTvMessageContent;
        @BindView(R.id.iv_system_tips)
        ImageView mIvSystemtTips;
        @BindView(R.id.item_system_message_cover_iv)
        ImageView coverIv;
        ColorStateList mDefaultNameColors;
        ColorStateList mDefaultContentColors;
        ColorStateList mDefaultTimeColors;
        Drawable mDefaultTipsDrawable;

        /**
         * ButterKnife.bind must run first, because the view fields are null until it fills them.
         * The colours and drawable read after it are the layout's defaults, which convert uses to
         * undo the grey style.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            mDefaultNameColors = mTvNanme.getTextColors();
            mDefaultContentColors = mTvMessageContent.getTextColors();
            mDefaultTimeColors = tv_time.getTextColors();
            mDefaultTipsDrawable = mIvSystemtTips.getDrawable();
        }


        @OnClick({R.id.container})
        public void onClick(View v) {
            // The third argument is always null here; after the listener returns, the click is
            // reported to the Sensors analytics helper.
            mListener.onItemClick(v, (Integer) v.getTag(), null);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
