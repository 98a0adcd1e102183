/*
 * An RxDataListAdapter that binds each LiveEntity into one card layout and stores the card's
 * position as the tag of its cell view. The click listener is set once per holder. It reads that
 * tag back and looks up the entity. It then writes the referrer to the shared load-referrer field
 * and opens the room by its room id from MainActivity.getBaseFragment(). Finally it passes the
 * position to the optional listener. Every click is also handed to the Sensors auto-track helper,
 * whether or not a room opened.
 */
package com.pribenex.mvp.view.scenery;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.pribenex.R;
import com.pribenex.mvp.model.entity.LiveEntity;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.main.fragment.FragmentLiveDetail;
import com.pribenex.utils.ShuJuMaiDianUtils;
import com.pribenex.utils.cgyutils.CommonAdapterListener;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.librxutils.RxDataListAdapter;
import com.cyletec.librxutils.RxImageUtils;

import java.util.List;

/**
 * Live rooms of a live collection (集合) or of a theme (主题), as cards in a two-column grid:
 * cover with the "playing" animation, room name, place and viewers. A tap opens the room, with
 * the collection or theme name as where it was opened from, and reports the card's position to
 * the optional listener.
 */
public class LiveGatherOrZhutiAdapter extends RxDataListAdapter<LiveEntity, LiveGatherOrZhutiAdapter.ViewHolder> {

    /**
     * Written to the load-referrer field when a card is tapped; null is stored as an empty string.
     */
    private final String referrer;
    /**
     * May be null; taps then only open the room.
     */
    private final CommonAdapterListener.IntListener mListener;

    /**
     * The list becomes the adapter's own list, the one its list view fills.
     */
    public LiveGatherOrZhutiAdapter(List<LiveEntity> list, String referrer) {
        this(list, referrer, null);
    }

    public LiveGatherOrZhutiAdapter(List<LiveEntity> list, String referrer, CommonAdapterListener.IntListener listener) {
        super(list);
        this.referrer = referrer;
        this.mListener = listener;
    }

    @Override
    protected int initViewHolderId(ViewGroup parent, int viewType) {
        return R.layout.item_live_list_home_first_scenery;
    }

    @Override
    protected void convert(ViewHolder holder, int position, LiveEntity item) {
        // A null item returns at once and leaves the card's views and tag as they were.
        if (item == null) {
            return;
        }
        RxImageUtils.loadImage(mContext, item.getCoverUrl(), holder.iv_bg, R.mipmap.ic_default, true);
        holder.tv_title.setText(StrNumUtil.getEmptyStr(item.getRoom_name(), ""));
        // The location, count and animation views are treated as optional in the layout and are
        // filled only when found.
        if (holder.tv_location != null) {
            holder.tv_location.setText(item.getShowPosition());
        }
        if (holder.tv_num != null) {
            // The viewer count gets the suffix 人看过, so 120 shows as 120人看过.
            holder.tv_num.setText(item.getLook_num() + "人看过");
        }
        if (holder.playingLottie != null) {
            // On every bind the animation is reloaded, reset to progress 0 and restarted. It
            // repeats Integer.MAX_VALUE times, which keeps it running.
            holder.playingLottie.setAnimation("lottie/more/live_list/live_list.json");
            holder.playingLottie.setRepeatCount(Integer.MAX_VALUE);
            holder.playingLottie.setProgress(0);
            holder.playingLottie.playAnimation();
        }
        // The position is stored rather than the item, so the click handler, created once per
        // holder, resolves the current entity through getItem.
        holder.cell.setTag(position);
    }

    class ViewHolder extends RxDataListAdapter.ViewHolder {
        View cell;
        ImageView iv_bg;
        TextView tv_title;
        TextView tv_location;
        TextView tv_num;
        LottieAnimationView playingLottie;

        ViewHolder(View itemView) {
            super(itemView);
            cell = itemView.findViewById(R.id.cell);
            iv_bg = itemView.findViewById(R.id.iv_bg);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_location = itemView.findViewById(R.id.tv_location);
            tv_num = itemView.findViewById(R.id.tv_num);
            playingLottie = itemView.findViewById(R.id.item_live_list_playing_lottie);
            cell.setOnClickListener(v -> {
                // A cell that has not been bound yet has no Integer tag and opens nothing.
                if (v.getTag() instanceof Integer) {
                    int position = (Integer) v.getTag();
                    LiveEntity entity = getItem(position);
                    if (entity != null) {
                        // The static referrer field is set before the room opens, so it already
                        // holds this value when the room starts loading.
                        ShuJuMaiDianUtils.videoLoadReferrer = referrer == null ? "" : referrer;
                        FragmentLiveDetail.start(MainActivity.getBaseFragment(), entity.getRoom_id());
                        if (mListener != null) {
                            mListener.onClick(position);
                        }
                    }
                }
                // Runs for every click, including when no room was opened.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }
}
