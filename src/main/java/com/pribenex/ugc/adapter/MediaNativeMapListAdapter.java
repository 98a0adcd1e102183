/*
 * Displays local media beans like the plain list adapter, but prefers the bean's album path as the
 * thumbnail source, blocks clicks on videos shorter than VIDEO_MIX_DURATION and can run in a
 * cover-picking mode. onBindViewHolder binds each bean from the shared list and applies the
 * duration, selection and length-limit overlays in sequence. The isCoverSelect flag is applied
 * last and hides most overlays. Clicks that pass the length check go to the
 * MediaListAdapterListener given through setAdapterListener.
 */
package com.pribenex.ugc.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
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
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.ugc.model.MediaNativeBean;
import com.pribenex.utils.cgyutils.DateUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.File;
import java.util.List;

public class MediaNativeMapListAdapter extends RecyclerView.Adapter<MediaNativeMapListAdapter.VideoInfoHolder> {

    private final Context context;
    private List<MediaNativeBean> mediaNativeBeans;
    private MediaListAdapterListener adapterListener;
    /**
     * When true, bound items show only their thumbnail and time note; set only through the
     * three-argument constructor.
     */
    private boolean isCoverSelect = false;

    public static final int VIDEO_MAX_DURATION = 5 * 60 * 1000;
    /**
     * 10 * 1000 = 10000; video beans with shorter durations cannot be clicked or selected.
     */
    public static final int VIDEO_MIX_DURATION = 10 * 1000;//视频最短时间

    public MediaNativeMapListAdapter(Context context, List<MediaNativeBean> mediaNativeBeans) {
        this.mediaNativeBeans = mediaNativeBeans;
        this.context = context;
    }

    public MediaNativeMapListAdapter(Context context, List<MediaNativeBean> mediaNativeBeans, boolean isCoverSelect) {
        this.mediaNativeBeans = mediaNativeBeans;
        this.context = context;
        this.isCoverSelect = isCoverSelect;
    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_ugc_media_list, parent, false);
        return new VideoInfoHolder(view);
    }

    public MediaNativeMapListAdapter setAdapterListener(MediaListAdapterListener adapterListener) {
        this.adapterListener = adapterListener;
        return this;
    }

    @Override
    public void onBindViewHolder(VideoInfoHolder holder, final int position) {
        final MediaNativeBean bean = mediaNativeBeans.get(position);
        try {
            // A non-empty album path is loaded as given; otherwise the bean's path is treated as a
            // local file and turned into a file URI.
            String show = bean.getAlbumPath();
            if (TextUtils.isEmpty(show)) {
                RequestOptions options = new RequestOptions().centerCrop()
                    .placeholder(R.color.gray)
                    .error(R.color.gray);
                Glide.with(context).load(Uri.fromFile(new File(bean.getPath()))).apply(options).transition(DrawableTransitionOptions.withCrossFade()).into(holder.mediaIv);
            } else {
                RequestOptions options = new RequestOptions().centerCrop()
                    .placeholder(R.color.gray)
                    .error(R.color.gray);
                Glide.with(context).load(show).apply(options).transition(DrawableTransitionOptions.withCrossFade()).into(holder.mediaIv);
            }
        } catch (Exception e) {
            // Any failure while building the request, such as a null path reaching new File, is
            // logged so binding continues with the overlays below.
            MSLog.e("", e);
        }
        if (bean.getMediaType() == MediaNativeBean.TYPE_VIDEO) {
            holder.durationTv.setVisibility(View.VISIBLE);
            // Integer division turns the duration into whole seconds for the formatter.
            holder.durationTv.setText(DateUtil.formattedTime(bean.getDuration() / 1000));
        } else {
            holder.durationTv.setVisibility(View.INVISIBLE);
        }
        holder.mediaIv.setOnClickListener(v -> {
            if (adapterListener != null) {
                // The check runs only when a listener is set; an 8000 video shows the toast and is
                // not reported, while 10000 or more passes.
                if (bean.getMediaType() == MediaNativeBean.TYPE_VIDEO && bean.getDuration() < VIDEO_MIX_DURATION) {
                    ToastMaster.showToast(context, "视频时长要大于10秒钟哦");
                } else {
                    adapterListener.onListItemClick(position, bean);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        holder.selectIv.setOnClickListener(v -> {
            if (adapterListener != null) {
                // Same minimum-length rule as the thumbnail click, so a short video cannot be
                // selected either.
                if (bean.getMediaType() == MediaNativeBean.TYPE_VIDEO && bean.getDuration() < VIDEO_MIX_DURATION) {
                    ToastMaster.showToast(context, "视频时长要大于10秒钟哦");
                } else {
                    adapterListener.onListItemSelectClick(position, bean);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // -1 shows the mask with the unselected icon, while 0 and 1 hide the mask with the
        // unselected and selected icon; other values keep whatever the recycled holder showed.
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
        // Over-limit items show the time note, are masked even if the switch hid the mask, and
        // lose the select icon; e.g. 300001 exceeds 300000.
        holder.timeNoteTv.setVisibility(bean.getDuration() > VIDEO_MAX_DURATION ? View.VISIBLE : View.GONE);
        if (bean.getDuration() > VIDEO_MAX_DURATION) {
            holder.maskView.setVisibility(View.VISIBLE);
        }
        holder.selectIv.setVisibility(bean.getDuration() > VIDEO_MAX_DURATION ? View.GONE : View.VISIBLE);

        // Runs last so cover mode wins over the mask, select icon and duration set above, leaving
        // the thumbnail and the time note.
        if (isCoverSelect) {
            holder.maskView.setVisibility(View.GONE);
            holder.selectIv.setVisibility(View.GONE);
            holder.durationTv.setVisibility(View.GONE);
        }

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
