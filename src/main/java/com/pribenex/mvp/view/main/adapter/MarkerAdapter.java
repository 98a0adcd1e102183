package com.pribenex.mvp.view.main.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.jess.arms.di.scope.ActivityScope;
import com.pribenex.R;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.ArrayUtils;
import com.pribenex.base.utilbox.DisplayUtils;
import com.pribenex.base.utilbox.SingleTaskHandler;
import com.pribenex.base.utilbox.StringUtils;
import com.pribenex.mvp.model.entity.earth.ArticlePoint;
import com.cyletec.earthframework.MarkerPoint;
import com.cyletec.earthframework.marker_static.MarkerLayout;
import com.cyletec.librxutils.RxImageUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/**
 * Plain photo markers for article points: each point stands on the globe as its cover picture in
 * a frame with a pointer, without the content-type badges of EarthMarkerAdapter. Covers are
 * loaded when a marker is first bound. The selected point is drawn above the others, and markers
 * that overlap on screen are merged. Empty until setData.
 */
@ActivityScope
public class MarkerAdapter extends MarkerLayout.Adapter<ArticlePoint, MarkerAdapter.ViewHolder> {

    private static final float MARKER_WIDTH_DP = 46.0F;
    private static final float MARKER_HEIGHT_DP = 54.0F;

    private final Context context;
    private List<ArticlePoint> mList = new ArrayList<>();
    /**
     * Image loads are posted to the main looper one after another.
     */
    private final SingleTaskHandler mHandler = new SingleTaskHandler(Looper.getMainLooper());

    @Inject
    public MarkerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the points (the list is kept as given) and redraws the markers.
     */
    public void setData(List<ArticlePoint> data) {
        synchronized (this) {
            mList = data == null ? new ArrayList<>() : data;
        }
        requestUpdate(true);
    }

    public synchronized boolean hasData() {
        return !ArrayUtils.isEmpty(mList);
    }

    @Override
    public synchronized ArticlePoint getItem(int position) {
        if (position < 0 || position >= mList.size()) {
            return null;
        }
        return mList.get(position);
    }

    @Override
    public synchronized int getCount() {
        return mList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(int viewType) {
        return new ViewHolder(context);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, ArticlePoint point, Set<ArticlePoint> points) {
        if (point == null) {
            return;
        }
        holder.isSelect = point.isSelect;
        // Only the framed cover is shown; the badges and the bare dot belong to other adapters.
        holder.layout1.setVisibility(View.VISIBLE);
        holder.ivPoint.setVisibility(View.GONE);
        holder.iv_type.setVisibility(View.INVISIBLE);
        holder.iv_type_map.setVisibility(View.INVISIBLE);
        Bitmap bitmap = point.getBitmap();
        if (bitmap != null && !bitmap.isRecycled()) {
            holder.iv_cover.setImageBitmap(bitmap);
        } else {
            holder.iv_cover.setImageResource(R.mipmap.ic_default);
        }
    }

    @Override
    protected int zIndex(ArticlePoint point) {
        return point.isSelect ? 5 : 4;
    }

    @Override
    public boolean hasPoint(ArticlePoint point) {
        return true;
    }

    @Override
    public boolean needLoadAsync(ArticlePoint point) {
        Bitmap bitmap = point.getBitmap();
        return (bitmap == null || bitmap.isRecycled()) && !TextUtils.isEmpty(point.photo);
    }

    @Override
    public void onLoadAsync(ArticlePoint point, Runnable resolve) {
        String url = point.photo;
        // Remote pictures are asked for at marker width; any other processing is dropped.
        if (StringUtils.startsWithIgnoreCase(url, "http")) {
            int index = url.indexOf("?x-oss-process=");
            if (index >= 0) {
                url = url.substring(0, index);
            }
            url = url + "?x-oss-process=image/resize,w_" + (int) DisplayUtils.dip2px(context, MARKER_WIDTH_DP);
        }
        final String finalUrl = url;
        mHandler.post(() -> {
            int size = (int) DisplayUtils.dip2px(context, MARKER_HEIGHT_DP);
            RxImageUtils.loadBitmap(context, finalUrl, size, size, bitmap -> {
                if (bitmap != null) {
                    point.setBitmap(bitmap);
                } else {
                    MSLog.d("MarkerAdapter cover not loaded:" + finalUrl);
                }
                // resolve runs whatever the result, so the marker is never left waiting.
                resolve.run();
            });
        });
    }

    /**
     * The size and offsets of every marker.
     */
    private final MarkerLayout.IViewHolder mItemInfo = new MarkerLayout.IViewHolder() {
        @Override
        public int getWidth() {
            return (int) DisplayUtils.dip2px(context, MARKER_WIDTH_DP);
        }

        @Override
        public int getHeight() {
            return (int) DisplayUtils.dip2px(context, MARKER_HEIGHT_DP);
        }

        @Override
        public float getOffsetX(int direct) {
            return 0;
        }

        @Override
        public float getOffsetY(int direct) {
            return DisplayUtils.dip2px(context, 10);
        }
    };

    @Override
    public MarkerLayout.IViewHolder getItemInfo(MarkerPoint point) {
        return mItemInfo;
    }

    /**
     * A marker built from home_marker_earth.
     */
    class ViewHolder extends MarkerLayout.ViewHolder {
        ImageView iv_cover;
        ImageView iv_type;
        ImageView iv_type_map;
        View layout1;
        ImageView ivPoint;
        boolean isSelect;

        ViewHolder(Context context) {
            super(context, R.layout.home_marker_earth);
            iv_cover = itemView.findViewById(R.id.iv_cover);
            iv_type = itemView.findViewById(R.id.iv_type);
            iv_type_map = itemView.findViewById(R.id.iv_type_map);
            layout1 = itemView.findViewById(R.id.layout1);
            ivPoint = itemView.findViewById(R.id.iv_point);
        }

        @Override
        public int getWidth() {
            return mItemInfo.getWidth();
        }

        @Override
        public int getHeight() {
            return mItemInfo.getHeight();
        }

        @Override
        public float getOffsetX(int direct) {
            return mItemInfo.getOffsetX(direct);
        }

        @Override
        public float getOffsetY(int direct) {
            return mItemInfo.getOffsetY(direct);
        }
    }
}
