package com.pribenex.mvp.view.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pribenex.R;
import com.pribenex.mvp.model.entity.story.StoryDetail;
import com.pribenex.utils.cgyutils.CommonAdapterListener;
import com.pribenex.utils.cgyutils.CommonViewUtil;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.librxutils.RxImageUtils;

import java.util.List;

/**
 * "相关推荐" maps under a map story: one row per related story with its cover, title, number of
 * places, place, views, tag and distance, laid out like the related videos beside it. A tap
 * reports the row's position.
 */
public class RelatedMapAdapter extends RecyclerView.Adapter<RelatedMapAdapter.ViewHolder> {

    private final Context mContext;
    private final List<StoryDetail> mList;
    private final CommonAdapterListener.IntListener mListener;

    public RelatedMapAdapter(Context context, List<StoryDetail> list, CommonAdapterListener.IntListener listener) {
        this.mContext = context;
        this.mList = list;
        this.mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_related_other_recommend, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        StoryDetail story = mList.get(position);
        RxImageUtils.loadImage(mContext, story.getMapCoverUrl(), holder.iv_bg, R.mipmap.ic_default, true);
        holder.tv_title.setText(StrNumUtil.getEmptyStr(story.title, ""));
        // The time slot of a video row shows the number of places of a map.
        holder.tv_time.setText(story.getSiteCount() + "个地点");
        if (holder.ll_is_play != null) {
            holder.ll_is_play.setVisibility(View.GONE);
        }
        if (holder.tv_location != null) {
            holder.tv_location.setText(story.getShowPosition());
        }
        if (holder.tv_num != null) {
            holder.tv_num.setText(String.valueOf(story.view_num));
        }
        if (holder.tv_tag != null) {
            if (TextUtils.isEmpty(story.first_tag_name)) {
                holder.tv_tag.setVisibility(View.INVISIBLE);
            } else {
                holder.tv_tag.setVisibility(View.VISIBLE);
                holder.tv_tag.setText("#" + story.first_tag_name);
            }
        }
        if (holder.tv_distance != null) {
            // Less than one (or no position) hides the distance, as for related videos.
            int distance = (int) StrNumUtil.Str2Double(story.getDistance());
            if (distance == 0) {
                holder.tv_distance.setVisibility(View.GONE);
            } else {
                holder.tv_distance.setVisibility(View.VISIBLE);
                holder.tv_distance.setText(CommonViewUtil.formatDistance(story.getDistance(), true));
            }
        }
        holder.cell.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View cell;
        ImageView iv_bg;
        View ll_is_play;
        TextView tv_title;
        TextView tv_time;
        TextView tv_tag;
        TextView tv_location;
        TextView tv_num;
        TextView tv_distance;

        ViewHolder(View itemView) {
            super(itemView);
            cell = itemView.findViewById(R.id.cell);
            iv_bg = itemView.findViewById(R.id.iv_bg);
            ll_is_play = itemView.findViewById(R.id.ll_is_play);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_tag = itemView.findViewById(R.id.tv_tag);
            tv_location = itemView.findViewById(R.id.tv_location);
            tv_num = itemView.findViewById(R.id.tv_num);
            tv_distance = itemView.findViewById(R.id.tv_distance);
            cell.setOnClickListener(v -> {
                if (mListener != null && v.getTag() instanceof Integer) {
                    mListener.onClick((Integer) v.getTag());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }
}
