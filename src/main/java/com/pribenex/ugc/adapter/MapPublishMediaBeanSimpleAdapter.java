/*
 * Shows one place's media as tiles, followed by a single add tile, and lets the user reorder tiles
 * by platform drag and drop. A long press starts a drag with the tile as local state and hides the
 * tile. Drag events from the tiles go to one lazily created DragListener, which vibrates on start
 * and reports start and end through MediaBeanSimpleListener. The ItemTouchHelperAdapter methods
 * swap and remove entries in the held list in place.
 */
package com.pribenex.ugc.adapter;

import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pribenex.R;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.base.view.recyclerview.xrecyclerview.ItemTouchHelperAdapter;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.ugc.fragment.UgcVideoCoverEditFragment;
import com.pribenex.ugc.listener.DragListener;
import com.pribenex.ugc.model.MediaNativeBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.librxutils.RxImageUtils;

import java.util.Collections;
import java.util.List;

public class MapPublishMediaBeanSimpleAdapter extends RecyclerView.Adapter<MapPublishMediaBeanSimpleAdapter.VideoInfoHolder> implements ItemTouchHelperAdapter {

    private final Context context;
    private List<MediaNativeBean> mediaNativeBeans;
    private BaseFragment fromFragment;
    private MediaBeanSimpleListener adapterListener;
    /**
     * Caps how many media may be added; it is checked only when the add tile is tapped.
     */
    private int maxSize;
    /**
     * Created on the first getDragListener call, then shared by every tile and by the parent
     * RecyclerView.
     */
    public DragListener dragListener;

    public MapPublishMediaBeanSimpleAdapter(Context context, BaseFragment fromFragment, List<MediaNativeBean> mediaNativeBeans, int maxSize) {
        this.mediaNativeBeans = mediaNativeBeans;
        this.fromFragment = fromFragment;
        this.context = context;
        this.maxSize = maxSize;
    }

    /**
     * Replaces the list reference without notifying, so the caller must call notifyDataSetChanged,
     * as MapPublishListAdapter does.
     */
    public void setMediaNativeBeans(List<MediaNativeBean> mediaNativeBeans) {
        this.mediaNativeBeans = mediaNativeBeans;
    }

    public List<MediaNativeBean> getMediaNativeBeans() {
        return mediaNativeBeans;
    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new VideoInfoHolder(LayoutInflater.from(context).inflate(R.layout.item_map_media_simple_list, viewGroup, false));
    }

    public MapPublishMediaBeanSimpleAdapter setAdapterListener(MediaBeanSimpleListener adapterListener) {
        this.adapterListener = adapterListener;
        return this;
    }

    @Override
    public void onBindViewHolder(VideoInfoHolder holder, int position) {
        // The position one past the last media is the add tile, because getItemCount adds one.
        // With 3 media, positions 0 to 2 are media and 3 is the add tile. Its long-click and drag
        // listeners are cleared because a recycled media holder may still carry them.
        if (position == mediaNativeBeans.size()) {
            holder.mediaIv.setImageResource(R.mipmap.icon_map_media_add);
            holder.coverTv.setVisibility(View.GONE);
            holder.root.setOnLongClickListener(null);
            holder.root.setOnDragListener(null);
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With maxSize 9 and 9 media already held, a tap only shows the limit message.
                    if (mediaNativeBeans.size() < maxSize) {
                        ToastMaster.showToast(context, "添加内容");
                        if (adapterListener != null) {
                            adapterListener.onSimpleItemAddClick();
                        }
                    } else {
                        ToastMaster.showToast(context, "最多选择" + maxSize + "个内容");
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            final MediaNativeBean nativeBean = mediaNativeBeans.get(position);
            RxImageUtils.loadImage(context, nativeBean.getAlbumPath(), holder.mediaIv, R.mipmap.ic_default, true);
            // Only type 0 shows the cover label and opens the cover editor on tap; for other types
            // a tap is only tracked.
            final int itemType = nativeBean.getMediaType();
            holder.coverTv.setVisibility(itemType == 0 ? View.VISIBLE : View.GONE);
            holder.root.setOnClickListener(v -> {
                if (itemType == 0) {
                    UgcVideoCoverEditFragment.start(fromFragment, nativeBean.getPath());
                    if (adapterListener != null) {
                        adapterListener.onSimpleItemVideoCoverClick(holder.getAdapterPosition());
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            // Alpha is reset because a recycled holder may have been hidden by an earlier drag.
            holder.root.setAlpha(1f);
            // The tag is set to the bind-time position, then overwritten with the current adapter
            // position at long press and on each drag event.
            holder.root.setTag(position);
            holder.root.setOnDragListener((dragView, event) -> {
                dragView.setTag(holder.getAdapterPosition());
                return getDragListener().onDrag(dragView, event);
            });
            holder.root.setOnLongClickListener(view -> {
                view.setTag(holder.getAdapterPosition());
                // The clip data is empty; the dragged view itself travels as the local state.
                ClipData data = ClipData.newPlainText("", "");
                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
                // startDragAndDrop exists from API 24; older versions use startDrag with the same
                // arguments.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.startDragAndDrop(data, shadowBuilder, view, 0);
                } else {
                    view.startDrag(data, shadowBuilder, view, 0);
                }
                // The tile stays invisible while its shadow is dragged. Returning true consumes
                // the long press.
                view.setAlpha(0f);
                return true;
            });
        }
    }

    public DragListener getDragListener() {
        if (dragListener == null) {
            dragListener = new DragListener(new DragListener.DragCallbackListener() {
                @Override
                public void onDragStart() {
                    // vibrate buzzes for 100 ms through the Vibrator service of the MainActivity
                    // instance.
                    vibrate();
                    adapterListener.onSimpleItemDragStatusChange(true);
                }

                @Override
                public void onDragEnd() {
                    adapterListener.onSimpleItemDragStatusChange(false);
                }
            });
        }
        return dragListener;
    }

    /**
     * One extra slot holds the add tile, so the count is never zero.
     */
    @Override
    public int getItemCount() {
        return mediaNativeBeans.size() + 1;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Swaps entries in the passed-in list, which in MapPublishListAdapter is the MapDataBean's
        // media list. For example, [A,B,C] moving 0 to 1 becomes [B,A,C]. An out-of-range
        // position, including the add tile's, throws; the error is only logged and nothing is
        // notified.
        try {
            Collections.swap(mediaNativeBeans, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
        } catch (Exception e) {
            MSLog.e("", e);
        }
    }

    @Override
    public void onItemDismiss(int position) {
        // Removes from the same shared list. An invalid position is logged and nothing is
        // notified.
        try {
            mediaNativeBeans.remove(position);
            notifyItemRemoved(position);
        } catch (Exception e) {
            MSLog.e("", e);
        }
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) MainActivity.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(100);
    }

    /**
     * Ids are position-based, as in the parent list.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Holds one tile's image, its cover label, and the root view that takes clicks, long presses
     * and drag events.
     */
    public static class VideoInfoHolder extends RecyclerView.ViewHolder {
        RoundedImageView mediaIv;
        TextView coverTv;
        View root;

        public VideoInfoHolder(View view) {
            super(view);
            mediaIv = view.findViewById(R.id.item_map_media_simple_iv);
            coverTv = view.findViewById(R.id.item_map_media_simple_cover_select_tv);
            root = view.findViewById(R.id.item_map_media_simple_root);
        }
    }

    /**
     * Set a listener before any drag starts, because the DragListener callbacks call it without a
     * null check.
     */
    public interface MediaBeanSimpleListener {
        /**
         * 点击单个视频封面
         */
        void onSimpleItemVideoCoverClick(int position);

        /**
         * 添加内容
         */
        void onSimpleItemAddClick();

        /**
         * 拖拽状态改变
         */
        void onSimpleItemDragStatusChange(boolean isDragStart);
    }
}
