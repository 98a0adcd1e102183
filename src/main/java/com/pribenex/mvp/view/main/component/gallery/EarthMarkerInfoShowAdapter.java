/*
 * Adapts article items to markers on an earth view and reacts to the marker gallery opening and
 * closing. Items become ArticlePoint markers carrying a selection flag, and the marker list and
 * open/close events are forwarded to an optional GalleryListener. Camera targets come from each
 * item's longitude and latitude. A fly-to button toggles a close-up flight to the selected item;
 * for encyclopedia type 10 it also fetches the article detail, pulls a range URL out of it and
 * draws the returned polygon rings as fills. Those fills are tracked so that opening, closing or a
 * fresh result removes the old ones first.
 */
package com.pribenex.mvp.view.main.component.gallery;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.PointCollection;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.symbology.SimpleFillSymbol;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.ArrayUtils;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.mvp.model.api.service.ArticleService;
import com.pribenex.mvp.model.api.service.DetailService;
import com.pribenex.mvp.model.entity.earth.ArticleItem;
import com.pribenex.mvp.model.entity.earth.ArticlePoint;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.cyletec.earthframework.EarthView;
import com.cyletec.earthui.gallery.EarthMarkerShowView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@ActivityScope
public class EarthMarkerInfoShowAdapter extends EarthMarkerShowView.Adapter<ArticleItem, ArticlePoint> {

    @Inject
    Context mContext;
    @Inject
    EarthView mEarthView;

    /**
     * Only the graphics added by createHabitatGraphics, kept so clearHabitatGraphics removes
     * exactly these from mEarthView.
     */
    private List<Graphic> mHabitatGraphicList = new ArrayList<>();
    /**
     * Altitude given to marker targets in flyTo; callers can change it through setFlyToHeight.
     */
    private double mFlyToHeight = 30000000;
    private GalleryListener mGalleryListener;

    @Inject
    public EarthMarkerInfoShowAdapter(List<ArticleItem> list) {
        super(list);
    }

    public void setGalleryListener(GalleryListener listener) {
        mGalleryListener = listener;
    }

    @Override
    public ArticlePoint covert(ArticleItem item, boolean isSelect) {
        ArticlePoint articlePoint = item.getArticlePoint();
        articlePoint.isSelect = isSelect;
        return articlePoint;
    }

    @Override
    protected void setMarkerData(List<ArticlePoint> list) {
        MSLog.d("_TEST_Q_ setMarkerData:" + list.size());
        if (mGalleryListener != null) {
            mGalleryListener.setMarkerData(list);
        }
    }

    public void setFlyToHeight(double flyToHeight) {
        mFlyToHeight = flyToHeight;
    }

    @Override
    protected Point flyTo(ArticleItem item) {
        if (item.isExplorePoint()) {
            return null;
        }
        return  new Point(item.getLonDouble(), item.getLatDouble(), mFlyToHeight);
    }

    @Override
    public void onMarkerInfoShow(ArticleItem articleItem) {
        if (mGalleryListener != null) {
            mGalleryListener.onGalleryOpen(articleItem);
        }
        clearHabitatGraphics();
        CMobclickAgentUtils.onEvent(mContext, "dq-dianjidingweidian");
    }

    @Override
    public void onMarkerInfoClose() {
        if (mGalleryListener != null) {
            mGalleryListener.onGalleryClose();
        }
        clearHabitatGraphics();
        CMobclickAgentUtils.onEvent(mContext, "dq-guanbineirongtanchuang");
    }

    /**
     * Works as a toggle keyed on the TextView tag: a non-null tag means a flight is running, so a
     * tap stops it and restores white text. The target is the view's selected item, and nothing
     * happens without an earth view or a selection.
     */
    public void onGalleryFlyTo(int position, TextView tvFlyTo, ArticleItem item) {
        if (mEarthMarkerShowView.earthView() == null) {
            return;
        }
        if (mEarthMarkerShowView.getSelectArticleItem() == null) {
            return;
        }
        if (tvFlyTo.getTag() != null) {
            mEarthMarkerShowView.earthView().motion().stopFlyTo();
            tvFlyTo.setTextColor(Color.WHITE);
            tvFlyTo.setTag(null);
            return;
        }
        tvFlyTo.setTextColor(Color.parseColor("#ff99dfff"));
        tvFlyTo.setTag("flyto");
        ArticleItem dataItem = mEarthMarkerShowView.getSelectArticleItem();
        // Close-up flight altitude of 1500, far below the mFlyToHeight used for marker targets.
        Point point = new Point(dataItem.getLonDouble(), dataItem.getLatDouble(), 1500);
        // Clearing the tag on completion lets the next tap start a new flight instead of stopping
        // one.
        mEarthMarkerShowView.earthView().motion().flyToJust(point, complete -> {
            tvFlyTo.setTextColor(Color.WHITE);
            tvFlyTo.setTag(null);
        });

        // The habitat request starts together with the flight, not after it finishes.
        fetchHabitat(position, dataItem);
    }

    /**
     * Only items of encyclopedia type 10 get a range lookup. The detail body is scanned as plain
     * text for the escaped key \"coordinate\", and from there for the first "http" up to the next
     * escaped quote. For text like \"coordinate\":\"http…\", the substring runs from the h to just
     * before the closing backslash-quote.
     */
    private void fetchHabitat(final int position, final ArticleItem dataItem) {
        if (dataItem.getEncyclopedia_type() == 10) {
            // 获取分布范围
            RxUtils.observableIO(RxUtils.retrofit(mContext, ArticleService.class).getArticleDetail(dataItem.getId()))
                    .subscribe(new HandleSubscriber<ResponseBody>() {
                @Override
                public void onNext(ResponseBody data) {
                    try {
                        String result = data.string();
                        int coordinateIndex = result.indexOf("\\\"coordinate\\\"");
                        if (coordinateIndex >= 0) {
                            int preUrlIndex = result.indexOf("http", coordinateIndex);
                            int nextUrlIndex = result.indexOf("\\\"", preUrlIndex);
                            // If no "http" follows, preUrlIndex is -1 and the quote search starts
                            // from the beginning, so both indexes must be checked.
                            if (preUrlIndex >= 0 && nextUrlIndex >= 0) {
                                String preUrl = result.substring(preUrlIndex, nextUrlIndex);
                                MSLog.d("existExtent url:" + preUrl);
                                // The second request is tied to mContext cast to Lifecycleable, so
                                // the injected context must implement it or this cast throws.
                                RxUtils.observableIO(RxUtils.retrofit(mContext, DetailService.class).existExtent(preUrl),
                                        (Lifecycleable) mContext)
                                        .subscribe(new HandleSubscriber<double[][][]>() {
                                            @Override
                                            public void onNext(double[][][] data) {
                                                // Each outer element is one ring of [x, y] pairs,
                                                // and each ring becomes its own polygon. Old fills
                                                // are cleared only when the reply has data, so an
                                                // empty reply leaves them in place.
                                                if (data != null && data.length > 0 && data[0].length > 0) {
                                                    clearHabitatGraphics();
                                                    for (double[][] borderData : data) {
                                                        createHabitatGraphics(position, borderData);
                                                    }
                                                }
                                            }
                                        });
                            }
                        }
                    } catch (IOException e) {
                        // A failed body read is only printed and no habitat is drawn.
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Uses the first two values of each pair as WGS84 x and y. The polygon gets a semi-transparent
     * solid fill with no outline and z-index 2. It is added only while the gallery is still
     * showing, because the reply can arrive after the gallery closed; otherwise the graphic is
     * dropped.
     */
    private void createHabitatGraphics(int position, double[][] mBorderData) {
        PointCollection polygonPoints = new PointCollection(SpatialReferences.getWgs84());
        for (double[] borderData : mBorderData) {
            Point point = new Point(borderData[0], borderData[1]);
            polygonPoints.add(point);
        }
        Polygon polygon = new Polygon(polygonPoints);
        SimpleFillSymbol fillSymbol = new SimpleFillSymbol(SimpleFillSymbol.Style.SOLID, Color.parseColor("#b2ffd842"), null);
        Graphic graphicHabitat = new Graphic(polygon, fillSymbol);
        graphicHabitat.setZIndex(2);
        if (mEarthMarkerShowView.isGalleryShowing()) {
            mEarthView.addGraphic(graphicHabitat);
            mHabitatGraphicList.add(graphicHabitat);
        }
    }

    private void clearHabitatGraphics() {
        // Removes every tracked graphic from the view, then empties the list so it is never
        // removed twice.
        if (!ArrayUtils.isEmpty(mHabitatGraphicList)) {
            for (Graphic graphic : mHabitatGraphicList) {
                mEarthView.removeGraphic(graphic);
            }
            mHabitatGraphicList.clear();
        }
    }

    /**
     * Implemented by the host screen to receive marker data and gallery open/close events.
     */
    public interface GalleryListener {
        void setMarkerData(List<ArticlePoint> dataPointList);
        void onGalleryOpen(ArticleItem item);
        void onGalleryClose();
    }
}
