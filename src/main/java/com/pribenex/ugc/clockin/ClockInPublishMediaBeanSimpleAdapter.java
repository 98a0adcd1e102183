/*
 * Feeds a publish strip of picked media beans plus a trailing add slot, and lets items be
 * reordered or deleted by long-press drag and by ItemTouchHelperAdapter moves. Item roots carry
 * their position as tag and share one lazily created ClockInDragListener. That listener edits this
 * adapter's list through getMediaNativeBeans and setMediaNativeBeans and then refreshes it. Drag
 * start and end are passed on to the MediaBeanSimpleListener, with a short vibration on start.
 * Clicks report either the item position or a request to add more, and that request is refused
 * once maxSize beans are present.
 */
package com.pribenex.ugc.clockin;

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
import com.pribenex.ugc.model.MediaNativeBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.librxutils.RxImageUtils;

import java.util.Collections;
import java.util.List;

public class ClockInPublishMediaBeanSimpleAdapter extends RecyclerView.Adapter<ClockInPublishMediaBeanSimpleAdapter.VideoInfoHolder> implements ItemTouchHelperAdapter {

    private final Context context;
    private List<MediaNativeBean> mediaNativeBeans;
    private MediaBeanSimpleListener adapterListener;
    private BaseFragment fromFragment;
    /**
     * Upper bound on beans; the add slot refuses further adds once the list size reaches it.
     */
    private int maxSize;

    /**
     * Created on the first getDragListener call and shared by every item root.
     */
    public ClockInDragListener dragListener;

    public ClockInPublishMediaBeanSimpleAdapter(Context context, BaseFragment fromFragment, List<MediaNativeBean> mediaNativeBeans, int maxSize) {
        this.mediaNativeBeans = mediaNativeBeans;
        this.fromFragment = fromFragment;
        this.context = context;
        this.maxSize = maxSize;
    }

    /**
     * Swaps in the list the drag listener edited; callers must notify a change afterwards, as
     * ClockInDragListener does.
     */
    public void setMediaNativeBeans(List<MediaNativeBean> d) {
        mediaNativeBeans = d;
    }

    public List<MediaNativeBean> getMediaNativeBeans() {
        return mediaNativeBeans;
    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_map_media_simple_list, parent, false);
        return new VideoInfoHolder(view);
    }

    public ClockInPublishMediaBeanSimpleAdapter setAdapterListener(MediaBeanSimpleListener adapterListener) {
        this.adapterListener = adapterListener;
        return this;
    }

    @Override
    public void onBindViewHolder(VideoInfoHolder holder, final int position) {
        // The extra slot from getItemCount lands at index size and becomes the add button.
        if (position == mediaNativeBeans.size()) {
            holder.mediaIv.setImageResource(R.mipmap.icon_map_media_add);
            holder.coverTv.setVisibility(View.GONE);
            // Recycled holders may carry a dragged item's zero alpha, tag and listeners, so the
            // add slot clears them and cannot start a drag or take drag events itself.
            holder.root.setAlpha(1);
            holder.root.setTag(null);
            holder.root.setOnDragListener(null);
            holder.root.setOnLongClickListener(null);
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With maxSize 9, eight beans still allow adding, while nine show the limit
                    // toast.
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
            final MediaNativeBean bean = mediaNativeBeans.get(position);
            RxImageUtils.loadImage(context, bean.getAlbumPath(), holder.mediaIv, R.mipmap.ic_default, true);
            // Only position 0 shows the cover label view.
            holder.coverTv.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            holder.root.setOnClickListener(v -> {
                if (adapterListener != null) {
                    adapterListener.onSimpleItemVideoCoverClick(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            // Alpha is restored because the long-press sets the dragged view to 0 and the drop
            // rebinds it through notifyDataSetChanged.
            holder.root.setAlpha(1);
            // ClockInDragListener reads this tag as the item's list index, both for the dragged
            // view and for a drop target.
            holder.root.setTag(position);

            holder.root.setOnDragListener(getDragListener());
            holder.root.setOnLongClickListener(v -> {
                // The empty clip only carries the drag; the dragged view itself is passed as local
                // state for the drag listener to read.
                ClipData data = ClipData.newPlainText("", "");
                View.DragShadowBuilder builder = new View.DragShadowBuilder(v);
                // startDragAndDrop exists from API 24 (N); older versions use the deprecated
                // startDrag with the same arguments.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    v.startDragAndDrop(data, builder, v, 0);
                } else {
                    v.startDrag(data, builder, v, 0);
                }
                v.setAlpha(0);
                return true;
            });
        }
    }


    public ClockInDragListener getDragListener() {
        if (dragListener == null) {
            dragListener = new ClockInDragListener(new ClockInDragListener.DragCallbackListener() {
                @Override
                public void onDragStart() {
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


    @Override
    public int getItemCount() {
        // One extra for the add slot, so an empty list still shows one cell.
        return mediaNativeBeans.size() + 1;
    }

    public static class VideoInfoHolder extends RecyclerView.ViewHolder {
        RoundedImageView mediaIv;
        TextView coverTv;
        View root;

        public VideoInfoHolder(View itemView) {
            super(itemView);
            mediaIv = itemView.findViewById(R.id.item_map_media_simple_iv);
            coverTv = itemView.findViewById(R.id.item_map_media_simple_cover_select_tv);
            root = itemView.findViewById(R.id.item_map_media_simple_root);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        try {
            // Swaps only the two positions: moving from 0 to 2 exchanges those beans and leaves
            // index 1 in place. Out-of-range indexes, such as the add slot, throw and are logged.
            Collections.swap(mediaNativeBeans, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
        } catch (Exception e) {
            MSLog.e("", e);
        }

    }

    @Override
    public void onItemDismiss(int position) {
        try {
            // Removing the add slot's index throws and is only logged.
            mediaNativeBeans.remove(position);
            notifyItemRemoved(position);
        } catch (Exception e) {
            MSLog.e("", e);
        }

    }


    public interface MediaBeanSimpleListener {
        void onSimpleItemVideoCoverClick(int position);

        void onSimpleItemAddClick();

        /**
         * Receives true when a drag starts and false when it ends.
         */
        void onSimpleItemDragStatusChange(boolean isDropping);
    }


    private void vibrate() {
        // The vibrator comes from MainActivity's instance rather than this adapter's context; each
        // call vibrates for 100 ms.
        Vibrator vibrator = (Vibrator) MainActivity.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(100);
    }
}
