/*
 * Shows local media beans as thumbnails loaded with Glide from each bean's file path, with
 * overlays for video duration, a selection icon and a dimming mask. onBindViewHolder reads the
 * bean at the position from the shared list and sends clicks on two targets to the
 * MediaListAdapterListener set through setAdapterListener. Clicks are ignored while no listener is
 * set. The bean's select status sets the selection look first, then media longer than
 * VIDEO_MAX_DURATION are masked and lose their select icon.
 */
package com.pribenex.ugc.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.pribenex.R;
import com.pribenex.ugc.model.MediaNativeBean;
import com.pribenex.utils.cgyutils.DateUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.File;
import java.util.List;

public class MediaNativeListAdapter extends RecyclerView.Adapter<MediaNativeListAdapter.VideoInfoHolder> {

    private final Context context;
    private List<MediaNativeBean> mediaNativeBeans;
    private MediaListAdapterListener adapterListener;

    /**
     * Five minutes in the same unit as bean durations: 5 * 60 * 1000 = 300000, so durations are
     * treated as milliseconds, matching the divide by 1000 before formatting.
     */
    public static final int VIDEO_MAX_DURATION = 5 * 60 * 1000;

    public MediaNativeListAdapter(Context context, List<MediaNativeBean> mediaNativeBeans) {
        this.mediaNativeBeans = mediaNativeBeans;
        this.context = context;
    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_ugc_media_list, parent, false);
        return new VideoInfoHolder(view);
    }

    /**
     * Returns this so creating the adapter and setting the listener can be chained.
     */
    public MediaNativeListAdapter setAdapterListener(MediaListAdapterListener adapterListener) {
        this.adapterListener = adapterListener;
        return this;
    }

    @Override
    public void onBindViewHolder(VideoInfoHolder holder, final int position) {
        final MediaNativeBean bean = mediaNativeBeans.get(position);

        RequestOptions options = new RequestOptions().centerCrop()
                .placeholder(R.color.gray)
                .error(R.color.gray);
        Glide.with(context).load(Uri.fromFile(new File(bean.getPath()))).apply(options).transition(DrawableTransitionOptions.withCrossFade()).into(holder.mediaIv);
        if (bean.getMediaType() == MediaNativeBean.TYPE_VIDEO) {
            holder.durationTv.setVisibility(View.VISIBLE);
            // Integer division turns the duration into whole seconds for the formatter, e.g. 65400
            // becomes 65.
            holder.durationTv.setText(DateUtil.formattedTime(bean.getDuration() / 1000));
        } else {
            // INVISIBLE rather than GONE keeps the label's space in the layout.
            holder.durationTv.setVisibility(View.INVISIBLE);
        }
        // Tapping the thumbnail and tapping the select icon report to different listener methods,
        // so the caller can tell the two apart.
        holder.mediaIv.setOnClickListener(v -> {
            if (adapterListener != null) {
                adapterListener.onListItemClick(position, bean);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        holder.selectIv.setOnClickListener(v -> {
            if (adapterListener != null) {
                adapterListener.onListItemSelectClick(position, bean);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // -1 dims the item with the mask and shows the unselected icon, 0 is plain unselected and
        // 1 shows the selected icon; any other value leaves mask and icon as the holder's previous
        // bind left them.
        switch (bean.getSelectStatus()) {
            case -1:
                holder.maskView.setVisibility(View.VISIBLE);
                holder.selectIv.setImageResource(R.mipmap.icon_select_un_while);
                break;
            case 0:
                holder.maskView.setVisibility(View.GONE);
                holder.selectIv.setImageResource(R.mipmap.icon_select_un_while);
                break;
            case 1:
                holder.maskView.setVisibility(View.GONE);
                holder.selectIv.setImageResource(R.mipmap.icon_select_true_while);
                break;
        }
        holder.timeNoteTv.setVisibility(View.GONE);
        // Runs after the status switch so it overrides it: a 330000 duration shows the mask even
        // when status 0 had hidden it.
        if (bean.getDuration() > VIDEO_MAX_DURATION) {
            holder.maskView.setVisibility(View.VISIBLE);
        }
        // Over-limit items lose the select icon, so only their thumbnail click remains.
        holder.selectIv.setVisibility(bean.getDuration() > VIDEO_MAX_DURATION ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return mediaNativeBeans.size();
    }

    public static class VideoInfoHolder extends RecyclerView.ViewHolder {
        ImageView mediaIv;
        TextView durationTv;
        ImageView selectIv;
        View maskView;
        TextView timeNoteTv;

        public VideoInfoHolder(View itemView) {
            super(itemView);
            mediaIv = itemView.findViewById(R.id.item_ugc_media_list_iv);
            durationTv = itemView.findViewById(R.id.item_ugc_media_list_duration_tv);
            selectIv = itemView.findViewById(R.id.item_ugc_media_list_select_iv);
            maskView = itemView.findViewById(R.id.item_ugc_media_list_mask_view);
            timeNoteTv = itemView.findViewById(R.id.item_ugc_media_list_mask_time_note_tv);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public interface MediaListAdapterListener {
        void onListItemClick(int position, MediaNativeBean bean);

        void onListItemSelectClick(int position, MediaNativeBean bean);
    }
}
