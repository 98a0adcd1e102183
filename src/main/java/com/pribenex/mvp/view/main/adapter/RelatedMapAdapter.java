/*
 * Fills each row of the related-recommend layout from one StoryDetail. createHolder wraps a row
 * view, and bind copies the story's cover, title, place count, position, views, tag and distance
 * into it. onCellClick passes a tapped position on to the listener given at construction.
 */
package com.pribenex.mvp.view.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import com.pribenex.R;
import com.pribenex.mvp.model.entity.story.StoryDetail;
import com.pribenex.utils.cgyutils.CommonAdapterListener;
import com.pribenex.utils.cgyutils.CommonViewUtil;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.cyletec.librxutils.RxImageUtils;

import java.util.List;

/**
 * "相关推荐" maps under a map story: one row per related story with its cover, title, number of
 * places, place, views, tag and distance, laid out like the related videos beside it. A tap
 * reports the row's position.
 */
public class RelatedMapAdapter extends CellAdapter<StoryDetail, RelatedMapAdapter.ViewHolder> {

    /**
     * May be null, in which case taps are dropped.
     */
    private final CommonAdapterListener.IntListener mListener;

    public RelatedMapAdapter(Context context, List<StoryDetail> list, CommonAdapterListener.IntListener listener) {
        super(context, list, R.layout.item_related_other_recommend);
        this.mListener = listener;
    }

    @Override
    protected ViewHolder createHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bind(ViewHolder holder, StoryDetail story, int position) {
        RxImageUtils.loadImage(mContext, story.getMapCoverUrl(), holder.iv_bg, R.mipmap.ic_default, true);
        holder.tv_title.setText(StrNumUtil.getEmptyStr(story.title, ""));
        // The time slot of a video row shows the number of places of a map.
        holder.tv_time.setText(story.getSiteCount() + "个地点");
        // These views are checked for null because findViewById returns null when the layout has
        // no view with that id; a missing view just leaves its field out of the row.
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
            // A null or empty tag name uses INVISIBLE rather than GONE, so the tag keeps its space
            // in the row.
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
            // The cast truncates toward zero, so "0.6" gives 0 and hides the view, while "1.2"
            // gives 1 and shows the formatted original string, not the truncated number.
            if (distance == 0) {
                holder.tv_distance.setVisibility(View.GONE);
            } else {
                holder.tv_distance.setVisibility(View.VISIBLE);
                holder.tv_distance.setText(CommonViewUtil.formatDistance(story.getDistance(), true));
            }
        }
    }

    @Override
    protected void onCellClick(int position) {
        if (mListener != null) {
            mListener.onClick(position);
        }
    }

    /**
     * An inner, non-static class, so it can hand the enclosing adapter to CellHolder.
     */
    class ViewHolder extends CellHolder {
        ImageView iv_bg;
        View ll_is_play;
        TextView tv_title;
        TextView tv_time;
        TextView tv_tag;
        TextView tv_location;
        TextView tv_num;
        TextView tv_distance;

        ViewHolder(View itemView) {
            super(itemView, RelatedMapAdapter.this);
            iv_bg = itemView.findViewById(R.id.iv_bg);
            ll_is_play = itemView.findViewById(R.id.ll_is_play);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_tag = itemView.findViewById(R.id.tv_tag);
            tv_location = itemView.findViewById(R.id.tv_location);
            tv_num = itemView.findViewById(R.id.tv_num);
            tv_distance = itemView.findViewById(R.id.tv_distance);
        }
    }
}
