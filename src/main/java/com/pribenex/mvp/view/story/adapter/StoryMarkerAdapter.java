/*
 * Supplies story points to MarkerLayout as map markers. An unselected point shows a small dot; the
 * selected point shows a larger card with a photo thumbnail, a down arrow and its address name.
 * needLoadAsync marks points that have a photo but no live bitmap, and onLoadAsync fetches a
 * resized bitmap on the main thread and then calls resolve. setData and setSelectIndex change the
 * shared list and index and then call requestUpdate(true). getItem, getCount and setData lock the
 * adapter.
 */
package com.pribenex.mvp.view.story.adapter;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jess.arms.di.scope.ActivityScope;
import com.pribenex.R;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.DisplayUtils;
import com.pribenex.base.utilbox.SingleTaskHandler;
import com.pribenex.base.utilbox.StringUtils;
import com.pribenex.mvp.view.story.component.StoryPoint;
import com.cyletec.earthframework.MarkerPoint;
import com.cyletec.earthframework.marker_static.MarkerLayout;
import com.cyletec.librxutils.RxImageUtils;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

@ActivityScope
public class StoryMarkerAdapter extends MarkerLayout.Adapter<StoryPoint, StoryMarkerAdapter.ViewHolder> {

    private List<StoryPoint> mList;

    private Context context;

    /**
     * Runs bitmap loads on the main looper.
     */
    private SingleTaskHandler mHandler = new SingleTaskHandler(Looper.getMainLooper());

    /**
     * Index into mList, starting at 0. Binding and zIndex read mList.get(mSelectIndex), so they
     * need a non-empty list.
     */
    private int mSelectIndex;

    @Inject
    public StoryMarkerAdapter(Context context, List<StoryPoint> list) {
        this.context = context;
        this.mList = list;
    }

    public void setSelectIndex(int selectIndex){
        this.mSelectIndex = selectIndex;
        requestUpdate(true);
    }

    @Override
    public ViewHolder onCreateViewHolder(int viewType) {
        return new ViewHolder(context, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, StoryPoint point, Set<StoryPoint> points) {
        if (point != null) {
            // A point with no photo hides its image view. When the bitmap is not loaded yet or has
            // been recycled, the image is left as it is until the async load supplies one.
            if (TextUtils.isEmpty(point.photo)) {
                holder.ivImage.setVisibility(View.GONE);
            } else {
                if (point.bitmap != null && !point.bitmap.isRecycled()) {
                    holder.ivImage.setImageBitmap(point.bitmap);
                }
            }
            // Selection is decided by equality with the point at mSelectIndex. isSelect also
            // drives this holder's size and Y offset.
            holder.isSelect = point.equals(mList.get(mSelectIndex));
            if(holder.isSelect) {
                // Only the selected marker gets the cyan backgrounds.
                holder.flContainer.setBackgroundResource(R.drawable.round_cyan_corner_4);
                holder.arrowDown.setBackgroundResource(R.drawable.story_marker_arrow_down_cyan);
            }
            holder.ivPoint.setVisibility(holder.isSelect ? View.INVISIBLE : View.VISIBLE);
            holder.arrowDown.setVisibility(holder.isSelect ? View.VISIBLE : View.INVISIBLE);
            // An unselected marker hides the card and arrow and shows only the dot.
            holder.flContainer.setVisibility(holder.isSelect ? View.VISIBLE : View.INVISIBLE);
            // The name appears only on the selected marker and only when it is non-empty.
            if(holder.isSelect && !TextUtils.isEmpty(point.getAddressName())) {
                holder.nameTv.setVisibility(View.VISIBLE);
                holder.nameTv.setText(point.getAddressName());
            } else {
                holder.nameTv.setVisibility(View.INVISIBLE);
            }
        }
    }

    class ViewHolder extends MarkerLayout.ViewHolder {

        @BindView(R.id.iv_image)
        ImageView ivImage;

        @BindView(R.id.fl_container)
        View flContainer;

        @BindView(R.id.arrow_down)
        View arrowDown;

        @BindView(R.id.iv_point)
        View ivPoint;

        @BindView(R.id.point_name_tv)
        TextView nameTv;

        boolean isSelect;

        ViewHolder(Context context, int viewType) {
            super(context, R.layout.story_marker_item);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public int getWidth() {
            // Selected markers measure 100 by 72 dp and dots measure 32 by 36 dp, converted to
            // pixels for the current context.
            return (int) DisplayUtils.dip2px(context, isSelect ? 100 : 32);
        }

        @Override
        public int getHeight() {
            return (int) DisplayUtils.dip2px(context, isSelect ? 72 : 36);
        }

        @Override
        public float getOffsetY(int dpi) {
            // Returns a fixed 14 when selected and 2 otherwise. The dpi argument is ignored.
            return isSelect ? 14 : 2;
        }

        @Override
        public float getOffsetX(int dpi) {
            return 0;
        }
    }

    /**
     * Fixed dot-sized measurements (32 by 36 dp, zero offsets) returned for every point by
     * getItemInfo. A new instance is created on each call.
     */
    class MarkerPointInfo implements MarkerLayout.IViewHolder {
        @Override
        public int getWidth() {
            return (int) DisplayUtils.dip2px(context, 32);
        }

        @Override
        public int getHeight() {
            return (int) DisplayUtils.dip2px(context, 36);
        }

        @Override
        public float getOffsetX(int dpi) {
            return 0;
        }

        @Override
        public float getOffsetY(int dpi) {
            return 0;
        }
    }

    @Override
    public MarkerLayout.IViewHolder getItemInfo(MarkerPoint position) {
        return new MarkerPointInfo();
    }

    @Override
    public synchronized StoryPoint getItem(int position) {
        // A position past the end returns null instead of throwing.
        if (position >= mList.size()) {
            return null;
        } else {
            return mList.get(position);
        }
    }

    @Override
    public synchronized int getCount() {
        return mList.size();
    }

    @Override
    protected int zIndex(StoryPoint point) {
        // The selected point draws above the others, 5 against 4.
        return point.equals(mList.get(mSelectIndex)) ? 5 : 4;
    }

    @Override
    public boolean needLoadAsync(StoryPoint point) {
        // True only when a photo exists and no usable bitmap is held.
        return (point.bitmap == null || point.bitmap.isRecycled())
                && !TextUtils.isEmpty(point.photo);
    }

    @Override
    public void onLoadAsync(StoryPoint point, Runnable resolve) {
        MSLog.d("resource:" + point.photo);
        String imageUrl = point.photo;
        if (StringUtils.startsWithIgnoreCase(imageUrl, "http")) {
            int index = imageUrl.indexOf("?x-oss-process=");
            if (index >= 0) {
                imageUrl = imageUrl.substring(0, index);
            }
            int size = (int) DisplayUtils.dip2px(context, 60);
            imageUrl = imageUrl + "?x-oss-process=image/resize,w_" + size;
            MSLog.d("resource url:" + imageUrl);
        }
        String finalImageUrl = imageUrl;
        // Loads a 54 dp square bitmap. The point's bitmap is replaced only on success, but resolve
        // runs either way, so MarkerLayout learns that the load finished even when it fails.
        mHandler.post(() -> {
            int width = (int) DisplayUtils.dip2px(context, 54);
            RxImageUtils.loadBitmap(context, finalImageUrl, width, width, bitmap -> {
                if (bitmap != null) {
                    point.bitmap = bitmap;
                }
                resolve.run();
            });
        });
    }

    /**
     * Swaps in the new list under the lock and resets an out-of-range selection to 0. For example,
     * index 5 with a new list of 3 becomes 0. requestUpdate runs after the lock is released.
     */
    public void setData(List<StoryPoint> data) {
        synchronized (this) {
            mList = data;
            if (mSelectIndex >= data.size()) {
                mSelectIndex = 0;
            }
        }
        requestUpdate(true);
    }

    @Override
    protected int mergeMode() {
        return 3;
    }
}
