/*
 * Feeds a horizontal list of recommendation cards, each a MixtureEntity holding a live room, a
 * video or a map footprint. convert first puts the card back into a neutral state, since holders
 * are recycled, then fills title, cover and type flag by data_type. Only the first card gets a 15
 * dp left margin. The others get back the margin their layout had, which ViewHolder records when
 * it is created.
 */
package com.pribenex.mvp.view.search.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.pribenex.R;
import com.pribenex.mvp.model.entity.LiveEntity;
import com.pribenex.mvp.model.entity.MixtureEntity;
import com.pribenex.mvp.model.entity.VideoEntity;
import com.pribenex.mvp.model.entity.story.StoryDetail;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.cyletec.librxutils.RxDataListAdapter;
import com.cyletec.librxutils.RxImageUtils;

import java.util.List;

public class TopicRecommendMixtureAdapter extends RxDataListAdapter<MixtureEntity, TopicRecommendMixtureAdapter.ViewHolder> {

    /**
     * Stores the caller's list as the adapter data; a null list is passed through as it is.
     */
    public TopicRecommendMixtureAdapter(List<MixtureEntity> list) {
        this.mList = list;
    }

    @Override
    protected int initViewHolderId(ViewGroup parent, int viewType) {
        // Every position uses the same card layout, whatever its viewType.
        return R.layout.item_topic_recommend_mixture;
    }

    @Override
    protected void convert(ViewHolder holder, int position, MixtureEntity item) {
        // The reset comes first because a null payload below returns early, leaving the card empty
        // with the placeholder image and both flags hidden instead of the previous item's content.
        holder.tv_title.setText("");
        holder.iv_bg.setImageResource(R.mipmap.ic_default);
        holder.container_type_flag_for_map.setVisibility(View.GONE);
        holder.container_type_flag.setVisibility(View.GONE);
        // Restores the layout's own left margin, so a holder that last showed position 0 drops the
        // extra 15 dp when it is reused at another position.
        ViewGroup.LayoutParams defaultParams = holder.cell_nested.getLayoutParams();
        if (defaultParams instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) defaultParams).leftMargin = holder.defaultLeftMargin;
        }
        // 30：直播，80：视频，40：地图
        if (item.getData_type() == 30) {
            LiveEntity live = item.getLive();
            // This early return also skips the position-0 margin, so a first card with no live
            // data keeps the default margin.
            if (live == null) {
                return;
            }
            holder.tv_title.setText(live.getRoom_name());
            String coverUrl = live.getCoverUrl();
            RxImageUtils.loadImage(mContext, coverUrl, holder.iv_bg,R.mipmap.ic_default, true);
            holder.container_type_flag_for_map.setVisibility(View.GONE);
            holder.container_type_flag.setVisibility(View.VISIBLE);
            holder.tv_content_type_flag.setText("直播中");
            holder.lottie_content_type_flag.setVisibility(View.VISIBLE);
            holder.iv_content_type_flag.setVisibility(View.GONE);
            // Integer.MAX_VALUE as the repeat count keeps the live animation looping, and
            // setProgress(0) restarts one that a recycled holder left partway through.
            holder.lottie_content_type_flag.setAnimation("earth/liveing/data.json");
            holder.lottie_content_type_flag.setRepeatCount(Integer.MAX_VALUE);
            holder.lottie_content_type_flag.setProgress(0);
            holder.lottie_content_type_flag.playAnimation();
        } else if (item.getData_type() == 80) {
            VideoEntity video = item.getVideo();
            if (video == null) {
                return;
            }
            holder.tv_title.setText(video.getVideo_name());
            RxImageUtils.loadImage(mContext, video.getCover_url(), holder.iv_bg,R.mipmap.ic_default, true);
            holder.container_type_flag_for_map.setVisibility(View.GONE);
            holder.container_type_flag.setVisibility(View.VISIBLE);
            // Video cards show the duration as text beside a static video icon, with the Lottie
            // view hidden.
            holder.tv_content_type_flag.setText(video.getVideo_duration());
            holder.lottie_content_type_flag.setVisibility(View.GONE);
            holder.iv_content_type_flag.setVisibility(View.VISIBLE);
            holder.iv_content_type_flag.setImageResource(R.mipmap.icon_gallery_video);
        } else if (item.getData_type() == 40) {
            StoryDetail footprint = item.getFootprint();
            if (footprint == null) {
                return;
            }
            holder.tv_title.setText(footprint.title);
            RxImageUtils.loadImage(mContext, footprint.getMapCoverUrl(), holder.iv_bg,R.mipmap.ic_default, true);
            // Map cards use their own flag container and hide the live and video one.
            holder.container_type_flag_for_map.setVisibility(View.VISIBLE);
            holder.container_type_flag.setVisibility(View.GONE);
        }
        // Example: at position 0 the margin becomes dp2px(15), while at position 3 it stays at the
        // defaultLeftMargin restored above; in both cases the params object is changed in place.
        if (position == 0) {
            ViewGroup.LayoutParams layoutParams = holder.cell_nested.getLayoutParams();
            if (layoutParams instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) layoutParams;
                layoutParams1.leftMargin = StrNumUtil.dp2px(mContext, 15);
            }
        }
    }

    /**
     * Holder for one card, with all eight views required.
     */
    class ViewHolder extends RxDataListAdapter.ViewHolder {
        @BindView(R.id.cell_nested)
        View cell_nested;
        @BindView(R.id.container_type_flag_for_map)
        View container_type_flag_for_map;
        @BindView(R.id.container_type_flag)
        View container_type_flag;
        @BindView(R.id.lottie_content_type_flag)
        LottieAnimationView lottie_content_type_flag;
        @BindView(R.id.iv_content_type_flag)
        ImageView iv_content_type_flag;
        @BindView(R.id.tv_content_type_flag)
        TextView tv_content_type_flag;
        @BindView(R.id.iv_bg)
        ImageView iv_bg;
        @BindView(R.id.tv_title)
        TextView tv_title;

        /**
         * Left margin from the inflated layout, read once at construction before any bind changes
         * it; 0 when the params are not FrameLayout.LayoutParams.
         */
        int defaultLeftMargin;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ViewGroup.LayoutParams lp = cell_nested.getLayoutParams();
            if (lp instanceof FrameLayout.LayoutParams) {
                defaultLeftMargin = ((FrameLayout.LayoutParams) lp).leftMargin;
            }
        }
    }
}
