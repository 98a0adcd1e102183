/*
 * Connects the earth gallery of ArticleItem data to the globe and to the rest of the screen. The
 * base adapter drives it through callbacks such as covert, flyTo, setMarkerData, open, select,
 * close, load more and item click. Most of these are passed on to an optional GalleryListener or
 * turned into navigation and analytics events. Its own state is the fly-to height and the habitat
 * polygons drawn for the selected item. onGalleryFlyTo toggles a close fly-to and starts
 * fetchHabitat, which downloads an outline and draws it; selecting another item or closing the
 * gallery clears the outline.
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
import com.pribenex.mvp.model.api.service.ArticleService;
import com.pribenex.mvp.model.api.service.DetailService;
import com.pribenex.mvp.model.entity.earth.ArticleItem;
import com.pribenex.mvp.model.entity.earth.ArticlePoint;
import com.pribenex.mvp.model.entity.earth.SimArticleItem;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.main.fragment.FragmentLiveDetail;
import com.pribenex.mvp.view.story.fragment.FragmentStoryDetail;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.orhanobut.logger.Logger;
import com.cyletec.earthframework.EarthView;
import com.cyletec.earthui.gallery.EarthGalleryView;
import com.cyletec.earthui.gallery.GalleryAdapter;
import com.cyletec.earthui.gallery.GalleryView;
import com.cyletec.librxutils.HandleSubscriber;
import com.cyletec.librxutils.RxUtils;
import com.pribenex.base.utilbox.ArrayUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@ActivityScope
public class EarthGalleryAdapter extends EarthGalleryView.Adapter<ArticleItem, ArticlePoint> {
    @Inject
    GalleryView mGalleryView;
    @Inject
    Context mContext;
    @Inject
    EarthView mEarthView;
    private GalleryListener mGalleryListener;
    /**
     * Height given to the point that flyTo returns; setFlyToHeight replaces it for later calls.
     */
    private double mFlyToHeight = 30000000;

    /**
     * Habitat polygons currently added to mEarthView, kept so they can all be removed together.
     */
    private List<Graphic> mHabitatGraphicList = new ArrayList<>();

    @Inject
    public EarthGalleryAdapter(List<ArticleItem> list) {
        super(list);
    }

    public void setGalleryListener(GalleryListener state) {
        mGalleryListener = state;
    }

    @Override
    public ArticlePoint covert(ArticleItem data, boolean isSelect) {
        // The selection flag is written into the point object obtained from the item, not into a
        // copy made here, and that same object is returned.
        ArticlePoint point = data.getArticlePoint();
        point.isSelect = isSelect;
        return point;
    }

    @Override
    protected void setMarkerData(List<ArticlePoint> list) {
        Logger.d("_TEST_Q_ setMarkerData:" + list.size());
        if (mGalleryListener != null) {
            mGalleryListener.setMarkerData(list);
        }
    }

    public void setFlyToHeight(double height) {
        mFlyToHeight = height;
    }

    @Override
    protected Point flyTo(ArticleItem data) {
        // Explore points produce no target and return null. Every other item targets its longitude
        // and latitude at mFlyToHeight.
        if (data.isExplorePoint()) {
            return null;
        }
        return new Point(data.getLon(), data.getLat(), mFlyToHeight);
    }

    @Override
    public GalleryAdapter newGalleryAdapter(Context context, List<ArticleItem> list) {
        return new CustomGalleryAdapter(context, list);
    }

    @Override
    public ArticleItem newSimItem() {
        return new SimArticleItem();
    }

    @Override
    public boolean isSimItem(ArticleItem data) {
        // Placeholder items are recognised by type alone, so only SimArticleItem instances count.
        return (data instanceof SimArticleItem);
    }

    @Override
    public void onGalleryOpen(List<ArticleItem> list) {
        if (mGalleryListener != null) {
            mGalleryListener.onGalleryOpen(list);
        }
        CMobclickAgentUtils.onEvent(mContext,"dq-dianjidingweidian");
    }

    @Override
    public void onGalleryItemSelect(int position, ArticleItem articleItem) {
        super.onGalleryItemSelect(position, articleItem);
        // Habitat outlines belong to one item, so they are removed whenever the selection changes.
        clearHabitatGraphics();
    }

    @Override
    public void onGalleryClose() {
        super.onGalleryClose();
        if (mGalleryListener != null) {
            mGalleryListener.onGalleryClose();
        }

        // 清空上次的circle
        clearHabitatGraphics();

        CMobclickAgentUtils.onEvent(mContext,"dq-guanbineirongtanchuang");
    }

    @Override
    public void onLoadMore(boolean loadNext) {
        if (mGalleryListener != null) {
            mGalleryListener.onLoadMore(loadNext);
        }
    }

    public void onGalleryFlyTo(int position, TextView tvAddress, ArticleItem selectArticleItem) {

        // Returns without action when there is no globe or no selected item. The fly target and
        // the habitat fetch both use the gallery's selected item, not the selectArticleItem
        // argument.
        if (mEarthGalleryView.earthView() == null) {
            return;
        }

        if (mEarthGalleryView.getSelectArticleItem() == null) {
            return;
        }

        // stop
        if (tvAddress.getTag() != null) {
            // The address label's tag serves as the running flag. A tagged label means a fly-to is
            // in progress, so a second tap stops it and resets the label.
            mEarthGalleryView.earthView().motion().stopFlyTo();
            tvAddress.setTextColor(Color.WHITE);
            tvAddress.setTag(null);
            return;
        }

        // not stop
        tvAddress.setTextColor(0xFF99DFFF);
        tvAddress.setTag("flyto");
        ArticleItem item = mEarthGalleryView.getSelectArticleItem();
        Point point = new Point(item.getLon(), item.getLat(), 1500);
        mEarthGalleryView.earthView().motion().flyToJust(point, canceled -> {
            tvAddress.setTextColor(Color.WHITE);
            tvAddress.setTag(null);
        });
        // circle
        fetchHabitat(position, item);
    }

    // 获取栖息地
    private void fetchHabitat(final int position, final ArticleItem item) {
        // Only encyclopedia type 10 has a habitat outline; any other type returns without making a
        // request.
        if (item.getEncyclopedia_type() != 10) {
            return;
        }

        RxUtils.observableIO(RxUtils.retrofit(mContext, ArticleService.class).getArticleDetail(item.getId()))
                .subscribe(new HandleSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = responseBody.string();
                    // The detail body is scanned as text rather than parsed. The coordinate key
                    // appears with escaped quotes, so the URL is taken from the first "http" after
                    // that key up to the next escaped quote. A body without the key, or without a
                    // URL after it, makes no second request.
                    int index = json.indexOf("\\\"coordinate\\\"");
                    if (index >= 0) {
                        int indexHttp = json.indexOf("http", index);
                        int indexEnd = json.indexOf("\\\"", indexHttp);
                        if (indexHttp >= 0 && indexEnd >= 0) {
                            String url = json.substring(indexHttp, indexEnd);
                            Logger.d("existExtent url:" + url);
                            // The second request is tied to the lifecycle of mContext, so that
                            // context must implement Lifecycleable. The result is a list of rings,
                            // each a list of coordinate pairs. An empty result, or an empty first
                            // ring, leaves the current outlines in place.
                            RxUtils.observableIO(RxUtils.retrofit(mContext, DetailService.class).existExtent(url),
                                    (Lifecycleable)mContext).subscribe(new HandleSubscriber<double[][][]>() {
                                @Override
                                public void onNext(double[][][] point) {
                                    if (point != null && point.length > 0) {
                                        if (point[0].length > 0) {
                                            // Old outlines are cleared only once a non-empty
                                            // result arrives; each ring then becomes its own
                                            // polygon.
                                            clearHabitatGraphics();

                                            for (double[][] data : point) {
                                                createHabitatGraphics(position, data);
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    }
                } catch (IOException e) {
                    // A failure while reading the body is only printed, and no outline is drawn.
                    e.printStackTrace();
                }
            }
        });
    }

    private void createHabitatGraphics(final int position, final double[][] point) {
        // Each pair is read as x then y in WGS84, so every pair needs at least two values.
        PointCollection polygonPoints = new PointCollection(SpatialReferences.getWgs84());
        for (double[] data : point) {
            polygonPoints.add(new Point(data[0], data[1]));
        }
        Polygon polygon = new Polygon(polygonPoints);
        SimpleFillSymbol simpleFillSymbol = new SimpleFillSymbol(SimpleFillSymbol.Style.SOLID, Color.parseColor("#b2ffd842"), null);
        Graphic graphic = new Graphic(polygon, simpleFillSymbol);
        graphic.setZIndex(2);
        // The response may arrive after the user has swiped away or closed the gallery. The
        // polygon is therefore drawn and tracked only if the gallery is showing and its current
        // item is still the one that made the request.
        if (mGalleryView.isShowing() && mGalleryView.getCurrentItem() == position) {
            mEarthView.addGraphic(graphic);
            mHabitatGraphicList.add(graphic);
        }
    }

    private void clearHabitatGraphics() {
        // Removes every tracked graphic from the globe and empties the list, so a second call
        // finds nothing to remove.
        if (!ArrayUtils.isEmpty(mHabitatGraphicList)) {
            for (Graphic graphic : mHabitatGraphicList) {
                mEarthView.removeGraphic(graphic);
            }
            mHabitatGraphicList.clear();
        }
    }

    @Override
    public void onGalleryItemClick(int position, ArticleItem articleItem) {
        // Type 1 and type 2 open their own detail fragments with the item id, and any other type
        // uses the base click behaviour. Each branch logs its own analytics event.
        if(articleItem.getContent_type() == 1){
            FragmentLiveDetail.start(MainActivity.getBaseFragment(), articleItem.getId()+"");
            CMobclickAgentUtils.onEvent(mContext,"dq-dianjineirong-zhibo");
        } else if(articleItem.getContent_type() == 2){
            FragmentStoryDetail.start(MainActivity.getBaseFragment(), articleItem.getId());
            CMobclickAgentUtils.onEvent(mContext,"dq-dianjineirong-zuji");
        } else {
            super.onGalleryItemClick(position, articleItem);
            CMobclickAgentUtils.onEvent(mContext,"dq-dianjineirong-faxian");
        }
    }

    /**
     * Optional receiver set through setGalleryListener; while it is null, the matching callbacks
     * are skipped.
     */
    public interface GalleryListener {
        void onGalleryOpen(List<ArticleItem> list);
        void onGalleryClose();
        void setMarkerData(List<ArticlePoint> list);
        void onLoadMore(boolean next);
    }

}
