/*
 * Shows a row of media thumbnails, marks one entry as selected and reports taps by position to a
 * listener. onBindViewHolder loads each item's album image and shows the select mark only on the
 * row whose position equals selectedIndex. A tap does not move the mark here. The listener decides
 * what to do, and to move the mark it must call setSelectedIndex and then refresh the adapter.
 */
package com.pribenex.ugc.clockin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pribenex.R;
import com.pribenex.ugc.model.MediaNativeBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.librxutils.RxImageUtils;

import java.util.List;

/**
 * 简单的图片选择Adapter
 */
public class MediaBeanSimpleAdapter extends RecyclerView.Adapter<MediaBeanSimpleAdapter.MediaInfoHolder> {
    private final Context context;
    private List<MediaNativeBean> mediaNativeBeans;
    private MediaBeanSimpleListener adapterListener;
    /**
     * Position of the marked item. It starts at 0, the int field default, and a value outside
     * 0..size-1 marks nothing.
     */
    private int selectedIndex ;

    /**
     * 设置选中项
     * 默认第一个为选中
     */
    public void setSelectedIndex(int selectedIndex) {
        // Only stores the index. Rows already on screen keep their old mark until the caller
        // triggers a rebind, for example with notifyDataSetChanged.
        this.selectedIndex = selectedIndex;
    }

    public MediaBeanSimpleAdapter(Context context, List<MediaNativeBean> mediaNativeBeans) {
        this.mediaNativeBeans = mediaNativeBeans;
        this.context = context;
    }

    @NonNull
    @Override
    public MediaInfoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MediaInfoHolder(LayoutInflater.from(context).inflate(R.layout.item_media_simple_list, parent, false));
    }

    public MediaBeanSimpleAdapter setAdapterListener(MediaBeanSimpleListener adapterListener) {
        this.adapterListener = adapterListener;
        return this;
    }

    @Override
    public void onBindViewHolder(@NonNull MediaInfoHolder holder, int position) {
        MediaNativeBean mediaNativeBean = mediaNativeBeans.get(position);
        RxImageUtils.loadImage(context, mediaNativeBean.getAlbumPath(), holder.mediaIv, R.mipmap.ic_default, true);
        holder.selectIv.setVisibility(selectedIndex == position ? View.VISIBLE : View.INVISIBLE);
        // The lambda captures position at bind time, so the reported index is the row's position
        // when it was last bound.
        holder.root.setOnClickListener(v -> {
            if(adapterListener != null) {
                adapterListener.onSimpleItemClick(position);
            }
            // The analytics call runs on every tap, whether or not a listener is set.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }



    @Override
    public int getItemCount() {
        return mediaNativeBeans.size();
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so it identifies a slot in the list, not a particular media
        // item.
        return position;
    }

    public static class MediaInfoHolder extends RecyclerView.ViewHolder {
        RoundedImageView mediaIv;
        View root;
        ImageView selectIv;

        public MediaInfoHolder(@NonNull View itemView) {
            super(itemView);
            mediaIv = itemView.findViewById(R.id.item_media_simple_iv);
            root = itemView.findViewById(R.id.item_media_simple_root);
            selectIv = itemView.findViewById(R.id.item_media_simple_select_iv);
        }
    }

    public interface MediaBeanSimpleListener {
        void onSimpleItemClick(int index);
    }
}
