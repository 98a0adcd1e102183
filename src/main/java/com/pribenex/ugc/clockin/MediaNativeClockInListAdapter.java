/*
 * Binds scanned local photos and videos into a picking list, drawing each cell's thumbnail,
 * duration, select icon and mask from the item and two duration limits. onBindViewHolder first
 * loads the album image, or falls back to the file itself. It then applies visibility rules in a
 * fixed order, where later steps override earlier ones: select status, then the over-length rule,
 * then cover-select mode. Taps on the thumbnail and on the select icon both go to the listener,
 * except that videos under the minimum length only raise a toast. The adapter never changes an
 * item's select status itself; the listener must update the beans and refresh the list.
 */
package com.pribenex.ugc.clockin;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.pribenex.R;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.ugc.model.MediaNativeBean;
import com.pribenex.utils.cgyutils.DateUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.File;
import java.util.List;

/**
 * 扫描到的本地照片Adapter
 */
public class MediaNativeClockInListAdapter extends RecyclerView.Adapter<MediaNativeClockInListAdapter.VideoInfoHolder> {
    /**
     * 视频的最大时长 5分钟
     */
    public final static int VIDEO_MAX_DURATION = 1000 * 60 * 5;
    /**
     * 视频的最小时长 10秒
     */
    public final static int VIDEO_MIX_DURATION = 1000 * 10;

    private final Context context;
    private List<MediaNativeBean> mediaNativeBeans;
    /**
     * Receives both kinds of tap. While it is null, a tap does nothing but the analytics call, and
     * even the short-video toast is skipped.
     */
    private ClockInMediaListAdapterListener adapterListener;

    /**
     * 是否为选择封面模式
     * 该模式下隐藏遮罩、选择按钮和时长
     */
    private boolean isCoverSelect = false;


    /**
     * Normal picking mode, with isCoverSelect left false.
     */
    public MediaNativeClockInListAdapter(Context context, List<MediaNativeBean> mediaNativeBeans) {
        this.mediaNativeBeans = mediaNativeBeans;
        this.context = context;
    }

    public MediaNativeClockInListAdapter(Context context, List<MediaNativeBean> mediaNativeBeans, boolean isCoverSelect) {
        this.mediaNativeBeans = mediaNativeBeans;
        this.context = context;
        // With true, the last step of onBindViewHolder hides the mask, select icon and duration on
        // every row.
        this.isCoverSelect = isCoverSelect;
    }

    @NonNull
    @Override
    public VideoInfoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoInfoHolder(LayoutInflater.from(context).inflate(R.layout.item_ugc_media_list, parent, false));
    }

    public MediaNativeClockInListAdapter setAdapterListener(ClockInMediaListAdapterListener adapterListener) {
        this.adapterListener = adapterListener;
        return this;
    }

    @Override
    public void onBindViewHolder(@NonNull VideoInfoHolder holder, int position) {
        MediaNativeBean mediaNativeBean = mediaNativeBeans.get(position);
        // An empty album path sends the load to the media file itself, built from getPath. Gray is
        // shown while loading and on failure in either branch.
        try {
            String imageAlbumPath = mediaNativeBean.getAlbumPath();
            if (TextUtils.isEmpty(imageAlbumPath)) {
                Glide.with(context)
                        .load(Uri.fromFile(new File(mediaNativeBean.getPath())))
                        .apply(new RequestOptions().centerCrop().placeholder(R.color.gray).error(R.color.gray))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(holder.mediaIv);
            } else {
                Glide.with(context)
                        .load(imageAlbumPath)
                        .apply(new RequestOptions().centerCrop().placeholder(R.color.gray).error(R.color.gray))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(holder.mediaIv);
            }

        } catch (Exception ex) {
            // A failure to start the load is only logged. Binding continues, so the row still gets
            // its duration and select state.
            MSLog.e("", ex);
        }

        if (mediaNativeBean.getMediaType() == MediaNativeBean.TYPE_VIDEO) {
            holder.durationTv.setVisibility(View.VISIBLE);
            // Duration is in milliseconds and is passed on as whole seconds: 75500 ms becomes 75.
            holder.durationTv.setText(DateUtil.formattedTime(mediaNativeBean.getDuration() / 1000));
        } else {
            holder.durationTv.setVisibility(View.INVISIBLE);
        }
        holder.mediaIv.setOnClickListener(v -> {
            if(adapterListener != null) {
                // Refuses videos under 10000 ms: 9500 ms shows the toast, while 10000 ms passes.
                // Images are never refused here.
                if (mediaNativeBean.getMediaType() == MediaNativeBean.TYPE_VIDEO && mediaNativeBean.getDuration() < VIDEO_MIX_DURATION) {
                    ToastMaster.showToast(context, "视频时长要大于10秒钟哦");
                } else {
                    adapterListener.onListItemClick(position, mediaNativeBean);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Same guard as the thumbnail tap, but it reports through onListItemSelectClick, so the
        // listener can tell selecting apart from opening.
        holder.selectIv.setOnClickListener(v -> {
            if(adapterListener != null) {
                if (mediaNativeBean.getMediaType() == MediaNativeBean.TYPE_VIDEO && mediaNativeBean.getDuration() < VIDEO_MIX_DURATION) {
                    ToastMaster.showToast(context, "视频时长要大于10秒钟哦");
                } else {
                    adapterListener.onListItemSelectClick(position, mediaNativeBean);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // -1 shows the mask with the unselected icon, 0 the unselected icon without the mask, and
        // 1 the selected icon without the mask. No other value is matched, so for those the mask
        // and icon keep whatever the holder last showed.
        switch (mediaNativeBean.getSelectStatus()) {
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
        // Over-length rule: a duration over 300000 ms shows the note and forces the mask on,
        // whatever the select status set above.
        holder.timeNoteTv.setVisibility(mediaNativeBean.getDuration() > VIDEO_MAX_DURATION ? View.VISIBLE : View.GONE);

        if (mediaNativeBean.getDuration() > VIDEO_MAX_DURATION) {
            holder.maskView.setVisibility(View.VISIBLE);
        }
        // The select icon shows only for items that are neither videos nor over-length. An image
        // with duration 0 shows it; a 60000 ms video hides it and can be picked only by the
        // thumbnail tap.
        holder.selectIv.setVisibility(mediaNativeBean.getDuration() > VIDEO_MAX_DURATION || mediaNativeBean.getMediaType() == MediaNativeBean.TYPE_VIDEO ? View.GONE : View.VISIBLE);

        //如果是选择视频封面的时候
        if (isCoverSelect) {
            // Runs last, so cover mode overrides every earlier visibility choice. timeNoteTv is
            // not touched and keeps its over-length state.
            holder.maskView.setVisibility(View.GONE);
            holder.selectIv.setVisibility(View.GONE);
            holder.durationTv.setVisibility(View.GONE);
        }
    }



    @Override
    public int getItemCount() {
        return mediaNativeBeans.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they follow the slot rather than the item.
        return position;
    }

    public static class VideoInfoHolder extends RecyclerView.ViewHolder {
        ImageView mediaIv;
        TextView durationTv;
        ImageView selectIv;
        View maskView;
        TextView timeNoteTv;

        public VideoInfoHolder(@NonNull View itemView) {
            super(itemView);
            mediaIv = itemView.findViewById(R.id.item_ugc_media_list_iv);
            durationTv = itemView.findViewById(R.id.item_ugc_media_list_duration_tv);
            selectIv = itemView.findViewById(R.id.item_ugc_media_list_select_iv);
            maskView = itemView.findViewById(R.id.item_ugc_media_list_mask_view);
            timeNoteTv= itemView.findViewById(R.id.item_ugc_media_list_mask_time_note_tv);
        }
    }

    public interface ClockInMediaListAdapterListener {
        void onListItemClick(int index, MediaNativeBean mediaNativeBean);
        void onListItemSelectClick(int index, MediaNativeBean mediaNativeBean);
    }
}
