/*
 * Lists related videos in one of two row layouts, chosen once in the constructor: a select
 * position of -1 picks the recommend layout, and any other value picks the wonderful layout.
 * Binding fills the cover, title and play time in both. The recommend layout adds location, view
 * count, tag and distance, while the wonderful layout adds a looping playing animation on the
 * selected row. Each row's position is stored in the cell's tag, and a cell click passes it to the
 * IntListener set through setListener.
 */
package com.pribenex.mvp.view.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.pribenex.R;
import com.pribenex.mvp.model.entity.RelatedOtherBeanForView;
import com.pribenex.utils.cgyutils.CommonAdapterListener;
import com.pribenex.utils.cgyutils.CommonViewUtil;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.cyletec.librxutils.RxImageUtils;

import java.util.List;

public class RelatedOtherAdapter extends RecyclerView.Adapter<RelatedOtherAdapter.ViewHolder> {

    private static final int LAYOUT_ITEM_recommend = R.layout.item_related_other_recommend;
    private static final int LAYOUT_ITEM_wonderful = R.layout.item_related_other_wonderful;
    private Context context;

    private List<RelatedOtherBeanForView> mList;
    /**
     * Fixed for the adapter's life; onBindViewHolder compares it with the recommend layout id to
     * choose which fields to fill.
     */
    private int mLayoutId;

    private CommonAdapterListener.IntListener mListener;

    /**
     * Row index that gets the playing animation in the wonderful layout; -1 matches no position.
     */
    private int mSelectPosition;

    public void setListener(CommonAdapterListener.IntListener listener) {
        this.mListener = listener;
    }

    public RelatedOtherAdapter(Context context, List<RelatedOtherBeanForView> mList, int select_position) {
        this.context = context;
        this.mList = mList;
        this.mSelectPosition = select_position;
        if (select_position == -1)
            this.mLayoutId = LAYOUT_ITEM_recommend;
        else
            this.mLayoutId = LAYOUT_ITEM_wonderful;
    }

    /**
     * Changes the highlighted row only, and the layout stays as chosen; rows already shown keep
     * their state until the adapter is notified to rebind them.
     */
    public void setSelectPosition(int select_position) {
        this.mSelectPosition = select_position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(mLayoutId, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RelatedOtherBeanForView entity = mList.get(position);
        RxImageUtils.loadImage(context, entity.getCover_url(), holder.iv_bg, R.mipmap.ic_default, true);
        holder.tv_title.setText(entity.getTitle());
        holder.tv_time.setText(entity.getMedia_play_time());

        if (mLayoutId == LAYOUT_ITEM_recommend) {
            holder.tv_location.setText(entity.video_position);
            holder.tv_num.setText(entity.view_num);
            // INVISIBLE rather than GONE keeps the tag's space so the other labels do not shift.
            if (!TextUtils.isEmpty(entity.first_tag_name)) {
                holder.tv_tag.setVisibility(View.VISIBLE);
                holder.tv_tag.setText("#" + entity.first_tag_name);
            } else {
                holder.tv_tag.setVisibility(View.INVISIBLE);
            }

            // The distance string is converted to a double and truncated to int only for the zero
            // test, so 0.7 gives 0 and hides the label; the label itself shows the formatted
            // original string.
            int distance = (int) StrNumUtil.Str2Double(entity.distance);
            if (distance == 0) {
                holder.tv_distance.setVisibility(View.GONE);
            } else {
                holder.tv_distance.setVisibility(View.VISIBLE);
                holder.tv_distance.setText(CommonViewUtil.formatDistance(entity.distance, true));
            }

        } else {
            if (position == mSelectPosition) {
                holder.ll_is_play.setVisibility(View.VISIBLE);
                // A repeat count of Integer.MAX_VALUE keeps the animation running while the row is
                // shown, and each bind restarts it from progress 0.
                holder.lottie.setAnimation("earth/related/data.json");
                holder.lottie.setRepeatCount(Integer.MAX_VALUE);
                holder.lottie.setProgress(0f);
                holder.lottie.playAnimation();
            } else {
                holder.ll_is_play.setVisibility(View.GONE);
            }
        }

        // Null when the inflated layout has no VR view. When present, video_type 20 shows and
        // loops it, and any other value hides it and cancels the animation so a reused holder does
        // not keep animating.
        if (holder.vrPlayLottie != null) {
            holder.vrPlayLottie.setVisibility(entity.video_type == 20 ? View.VISIBLE : View.GONE);
            if (entity.video_type == 20) {
                holder.vrPlayLottie.setAnimation("lottie/vr/vr_icon.json");
                holder.vrPlayLottie.setRepeatCount(Integer.MAX_VALUE);
                holder.vrPlayLottie.setProgress(0f);
                holder.vrPlayLottie.playAnimation();
            } else {
                holder.vrPlayLottie.cancelAnimation();
            }
        }

        // topic_cell reads this tag back, so the listener receives the bound position.
        holder.cell.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        View cell;
        ImageView iv_bg;
        View ll_is_play;
        TextView tv_title;
        TextView tv_time;
        LottieAnimationView lottie;

        TextView tv_tag;
        TextView tv_location;
        TextView tv_num;
        TextView tv_distance;

        LottieAnimationView vrPlayLottie;

        ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void topic_cell() {
            if (RelatedOtherAdapter.this.mListener != null) {
                RelatedOtherAdapter.this.mListener.onClick((Integer) this.cell.getTag());
            }
        }

    }

}
