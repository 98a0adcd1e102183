/*
 * Feeds ArticlePoint markers to a MarkerLayout on the earth view: it holds the point list, reports
 * which points need a cover image loaded asynchronously, loads that image at marker size, and
 * binds each marker's cover, type badge and style. setData replaces the list and asks the layout
 * for an update, and the layout reads points through getCount and getItem. marketType, set from
 * outside, decides which parts of the marker view are visible, and mergeMode is handed to the
 * layout through mergeMode(). Marker size is 46 by 54 dp with a 10 dp vertical offset, both in
 * getItemInfo and in the ViewHolder.
 */
package com.pribenex.mvp.view.main.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.jess.arms.di.scope.ActivityScope;
import com.pribenex.R;
import com.pribenex.app.CustomApplication;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.ArrayUtils;
import com.pribenex.base.utilbox.DisplayUtils;
import com.pribenex.base.utilbox.SingleTaskHandler;
import com.pribenex.base.utilbox.StringUtils;
import com.pribenex.base.utilbox.UIUtil;
import com.pribenex.mvp.model.entity.earth.ArticlePoint;
import com.pribenex.utils.Utils;
import com.cyletec.earthframework.MarkerPoint;
import com.cyletec.earthframework.marker_static.MarkerLayout;
import com.cyletec.earthframework.utils.EarthUtils;
import com.cyletec.librxutils.RxImageUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

@ActivityScope
public class EarthMarkerAdapter extends MarkerLayout.Adapter<ArticlePoint, EarthMarkerAdapter.ViewHolder> {

    /**
     * Starts empty so getCount is 0 before data arrives; setData swaps in the caller's list
     * itself.
     */
    private List<ArticlePoint> mList = new ArrayList<>();
    private int mergeMode = 1;
    /**
     * Image loads are posted through this handler onto the main thread.
     */
    private SingleTaskHandler mHandler = new SingleTaskHandler(Looper.getMainLooper());
    private Context context;

    @Inject
    public EarthMarkerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(int viewType) {
        return new ViewHolder(context);
    }

    /**
     * Picks the marker style in onBindViewHolder: 0 hides both the cover layout and the dot, 1
     * shows the cover layout, 2 shows a blue dot and 3 a yellow dot; any other value leaves
     * visibility as it was.
     */
    private int marketType;

    public void setMarketType(int type){
        this.marketType = type;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, ArticlePoint articlePoint, Set<ArticlePoint> set) {

        // A null point leaves the holder as it was last bound.
        if (articlePoint == null) {
            return;
        }

        try {

            // Only ever sets the flag to true, and needs both a selected point and a non-empty
            // location.
            if (articlePoint.isSelect && !TextUtils.isEmpty(articlePoint.location)){
                holder.isSelect = true;
            }

            switch (marketType){
                case 0:
                    holder.layout1.setVisibility(View.GONE);
                    holder.ivPoint.setVisibility(View.GONE);
                    break;
                case 1:
                    holder.layout1.setVisibility(View.VISIBLE);
                    holder.ivPoint.setVisibility(View.GONE);
                    break;
                case 2:
                    holder.layout1.setVisibility(View.GONE);
                    holder.ivPoint.setVisibility(View.VISIBLE);
                    holder.ivPoint.setImageResource(R.mipmap.icon_mark_point_blue);
                    break;
                case 3:
                    holder.layout1.setVisibility(View.GONE);
                    holder.ivPoint.setVisibility(View.VISIBLE);
                    holder.ivPoint.setImageResource(R.mipmap.icon_mark_point_yellow);
                    break;
            }

            // Cover and badge change only when a bitmap exists and is not recycled. Type 2 hides
            // iv_type and shows iv_type_map; 1 and 16 get the live badge, 3 and 4 the gallery
            // badge, 8 the video badge, and other types keep the badge image already set.
            Bitmap bitmap = articlePoint.getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                holder.iv_cover.setImageBitmap(bitmap);
                holder.iv_type.setVisibility(articlePoint.content_type == 2 ? View.INVISIBLE : View.VISIBLE);
                holder.iv_type_map.setVisibility(articlePoint.content_type == 2 ? View.VISIBLE : View.INVISIBLE);
                switch (articlePoint.content_type) {
                    case 1:
                    case 16:
                        holder.iv_type.setImageResource(R.mipmap.icon_live_tag);
                        break;
                    case 3:
                    case 4:
                        holder.iv_type.setImageResource(R.mipmap.icon_gallery_discovery);
                        break;
                    case 8:
                        holder.iv_type.setImageResource(R.mipmap.icon_gallery_video);
                        break;
                }
            }
        } catch (Exception e) {
            // Any exception while binding is only logged, so the marker may stay partly bound.
            MSLog.e("EarthMarkerAdapter", e);
        }
    }

    @Override
    public ArticlePoint getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    protected int mergeMode() {
        return mergeMode;
    }

    public void setMergeMode(int mergeMode){
        this.mergeMode = mergeMode;
    }

    public void setData(List<ArticlePoint> datas) {
        // Keeps the caller's list by reference; requestUpdate(true) then asks the layout to
        // refresh.
        mList = datas;
        requestUpdate(true);
    }

    public boolean hasData(){
        return !ArrayUtils.isEmpty(mList);
    }

    @Override
    public boolean needLoadAsync(ArticlePoint articlePoint) {
        // Returns true only when there is no usable bitmap and photo is non-empty: a recycled
        // bitmap with a photo URL gives true, while a null bitmap with an empty photo gives false,
        // so that point never gets a cover.
        final boolean hasBitmap = articlePoint.getBitmap() != null;
        final boolean isUsable = hasBitmap && !articlePoint.getBitmap().isRecycled();
        final boolean hasData = !TextUtils.isEmpty(articlePoint.photo);
        final boolean result = !hasBitmap || !isUsable;
        final boolean needLoadAsync = result && hasData;
        EarthUtils.logD("bitmap != null:" + hasBitmap + ",!isRecycled:" + isUsable + ",empty:" + !hasData + ",needLoadAsync:" + needLoadAsync);
        return needLoadAsync;
    }

    @Override
    public void onLoadAsync(ArticlePoint articlePoint, Runnable resolve) {
        try {
            String resUrl = articlePoint.photo;
            // Only URLs starting with http, in any case, get the resize parameter; others are
            // loaded as given.
            if (StringUtils.startsWithIgnoreCase(resUrl, "http")) {
                // Replace any existing OSS processing with a resize to the marker width
                final int index = resUrl.indexOf("?x-oss-process=");
                if (index >= 0) {
                    resUrl = resUrl.substring(0, index);
                }
                // For example ".../a.jpg?x-oss-process=image/resize,w_100" becomes
                // ".../a.jpg?x-oss-process=image/resize,w_" followed by 46 dp in pixels;
                // everything after the cut is dropped.
                resUrl = resUrl + "?x-oss-process=image/resize,w_" + (int) DisplayUtils.dip2px(context, 46.0F);
                MSLog.d("resource url:" + resUrl);
            }
            final String finalUrl = resUrl;
            // The load runs on the main looper and asks for a 54 dp square bitmap; resolve runs
            // after every completed load, even when the bitmap is null, and a null bitmap leaves
            // the point's old bitmap in place.
            mHandler.post(() -> {
                final int size = (int) DisplayUtils.dip2px(context, 54.0F);
                RxImageUtils.loadBitmap(context, finalUrl, size, size, bitmap -> {
                    if (bitmap != null) {
                        articlePoint.setBitmap(bitmap);
                    }
                    resolve.run();
                });
            });
        } catch (Exception e) {
            Utils.print("EarthMarkerAdapter", e);
        }
    }

    @Override
    public MarkerLayout.IViewHolder getItemInfo(MarkerPoint markerPoint) {
        // A new info object per call, with the same size and offsets as ViewHolder.
        return new MarkerLayout.IViewHolder() {
            @Override
            public int getWidth() {
                return (int) DisplayUtils.dip2px(context, 46.0F);
            }

            @Override
            public int getHeight() {
                return (int) DisplayUtils.dip2px(context, 54.0F);
            }

            @Override
            public float getOffsetY(int direct) {
                // The direction is ignored; every marker is raised by the same 10 dp.
                return UIUtil.dip2px(CustomApplication.getInstance(), 10.0);
            }

            @Override
            public float getOffsetX(int direct) {
                return 0.0F;
            }
        };
    }

    @Override
    public boolean hasPoint(ArticlePoint articlePoint) {
        // Every point is reported as having a position to place a marker at.
        return true;
    }

    /**
     * One marker view inflated from home_marker_earth, its view fields filled by ButterKnife.
     */
    class ViewHolder extends MarkerLayout.ViewHolder {

        ImageView iv_cover;
        ImageView iv_type;

        ImageView iv_type_map;

        View layout1;

        ImageView ivPoint;

        //当前是否选中状态
        boolean isSelect;

        /**
         * Separate from the adapter's marketType; onBindViewHolder reads the adapter's value.
         */
        int marketType;

        public int getMarketType() {
            return marketType;
        }

        public void setMarketType(int type) {
            this.marketType = type;
        }

        ViewHolder(Context context) {
            super(context, R.layout.home_marker_earth);
            // Fills the five view fields through EarthMarkerAdapter$ViewHolder_ViewBinding, so
            // they are ready before the first bind.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public int getWidth() {
            return (int) DisplayUtils.dip2px(EarthMarkerAdapter.this.context, 46.0F);
        }

        @Override
        public int getHeight() {
            return (int) DisplayUtils.dip2px(EarthMarkerAdapter.this.context, 54.0F);
        }

        @Override
        public float getOffsetY(int direct) {
            return UIUtil.dip2px(CustomApplication.getInstance(), 10.0);
        }

        @Override
        public float getOffsetX(int direct) {
            return 0.0F;
        }
    }

}
