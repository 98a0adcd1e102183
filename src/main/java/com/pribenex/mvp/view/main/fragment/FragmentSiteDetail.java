/*
 * Shows the detail screen for one place on the shared globe. It reads either an ArticleItem, whose
 * position is then used, or a bare Position from its arguments. For most items it flies the globe
 * there with a LiveFlyToAnim and sets a single marker. For items whose encyclopedia type is 10 it
 * instead flies straight to the point, downloads habitat outlines and draws each one as a filled
 * polygon, keeping them so onDestroyView can remove them. A SiteDetailPanelView always fills the
 * panel container. When the position shows weather, a child FragmentWeather fills the weather
 * container, and the top bar, the panel and that container are swapped by taps, the auto-open flag
 * and the weather close callback.
 */
package com.pribenex.mvp.view.main.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.PointCollection;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.symbology.SimpleFillSymbol;
import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.pribenex.R;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.mvp.model.api.service.ArticleService;
import com.pribenex.mvp.model.api.service.DetailService;
import com.pribenex.mvp.model.entity.earth.ArticleItem;
import com.pribenex.mvp.model.entity.earth.ArticlePoint;
import com.pribenex.mvp.model.entity.position.Position;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.main.adapter.EarthMarkerAdapter;
import com.pribenex.mvp.view.search.adapter.WeatherAdapter;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.CommonViewUtil;
import com.pribenex.utils.cgyutils.GetValueUtil;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.cyletec.earthframework.EarthView;
import com.cyletec.earthframework.MarkerPoint;
import com.cyletec.earthui.Point3D;
import com.cyletec.earthui.live.LiveFlyToAnim;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * 接受一个 @Position 代表位置
 */
public class FragmentSiteDetail extends BaseFragment {
    /**
     * Weather summary labels in the top bar, filled only by the FragmentWeather data callback.
     */
    TextView tv_tem;//温度
    TextView tv_weather_des;//天气描述
    TextView tv_week;//周几
    TextView tv_air_color;
    /**
     * Hidden whenever the weather container is shown, and made visible again by the weather close
     * callback.
     */
    View container_top;
    /**
     * Made visible only once FragmentWeather reports data; a tap on it goes to onViewClicked.
     */
    View container_top_weather;//点击后显示天气
    View site_detail_view_fl_container_weather;//天气fragment的容器
    /**
     * Holds the SiteDetailPanelView and is always toggled opposite to the weather container.
     */
    FrameLayout sitePanelViewContainer;


    /**
     * Non-null only when the fragment was started from an article.
     */
    private ArticleItem articleItem;
    private Position position;
    /**
     * Only the Position overload of start stores this flag; otherwise Bundle.getBoolean returns
     * its default, false.
     */
    private boolean isAutoOpenWeather;
    /**
     * Created only on the non-gallery path, so resume and pause do nothing for items of
     * encyclopedia type 10.
     */
    private LiveFlyToAnim mLiveFlyToAnim;

    /**
     * 栖息地范围图形
     */
    private Graphic graphic;

    /**
     * 已绘制的全部栖息地范围图形
     */
    private final List<Graphic> habitatGraphics = new ArrayList<>();

    /**
     * Stores the item under "articleItem" and pushes the fragment onto the main activity's base
     * fragment; initData later takes the position from the item.
     */
    public static void start(ArticleItem articleItem) {
        FragmentSiteDetail articleDetailFragment = new FragmentSiteDetail();

        Bundle bundle = new Bundle();
        bundle.putSerializable("articleItem", articleItem);
        articleDetailFragment.setArguments(bundle);

        MainActivity.getBaseFragment().start(articleDetailFragment);
    }

    /**
     * Variant for a bare place: when needOpenWeather is true and the place shows weather, initData
     * opens the weather view at once.
     */
    public static void start(Position position, boolean needOpenWeather) {
        FragmentSiteDetail articleDetailFragment = new FragmentSiteDetail();

        Bundle bundle = new Bundle();
        bundle.putSerializable("position", position);
        bundle.putBoolean("isAutoOpenWeather", needOpenWeather);
        articleDetailFragment.setArguments(bundle);

        MainActivity.getBaseFragment().start(articleDetailFragment);
    }

    @Override
    protected int initView() {
        return R.layout.fragment_site_detail;
    }

    /**
     * Re-runs the fly-to on every resume, with the same 500L argument as the first flight, so the
     * globe is moved back to this place.
     */
    @Override
    protected void resume() {
        super.resume();
        if (null != mLiveFlyToAnim) {
            mLiveFlyToAnim.onResume();
            mLiveFlyToAnim.startFlyTo(500L);
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (null != mLiveFlyToAnim) {
            mLiveFlyToAnim.onPause();
        }
    }

    /**
     * An article takes precedence: its position field is used, and the "position" argument is read
     * only when no article was passed.
     */
    @Override
    protected void initData() {
        articleItem = (ArticleItem) getArguments().getSerializable("articleItem");
        if (articleItem != null) {
            position = articleItem.position;
        } else {
            position = (Position) getArguments().getSerializable("position");
        }
        isAutoOpenWeather = getArguments().getBoolean("isAutoOpenWeather");
        // initEarthAndFragment needs a non-null position, because its weather check at the end is
        // outside its try block.
        initEarthAndFragment();

        // The weather view opens at start only when all three conditions hold; otherwise the top
        // bar and panel stay visible.
        if (position != null && position.isShowWeather() && isAutoOpenWeather) {
            container_top.setVisibility(View.INVISIBLE);
            sitePanelViewContainer.setVisibility(View.INVISIBLE);
            site_detail_view_fl_container_weather.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles both taps wired by the view binding: back pops this fragment, and a tap on the
     * weather summary logs an analytics event, then makes the same swap as the auto-open path.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_back:
                pop();
                break;
            case R.id.container_top_weather:
                CMobclickAgentUtils.onEvent(mContext, "didianxinagqing_dianjitianqi");
                container_top.setVisibility(View.INVISIBLE);
                sitePanelViewContainer.setVisibility(View.INVISIBLE);
                site_detail_view_fl_container_weather.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 初始化地球，放置详情面板和天气 fragment
     */
    private void initEarthAndFragment() {
        // Only the globe setup is wrapped, so a failure here is logged and the panel and weather
        // fragment are still added.
        try {
            // Items of encyclopedia type 10 take the gallery path, which adds no marker adapter
            // and creates no LiveFlyToAnim.
            if (articleItem != null && articleItem.getEncyclopedia_type() == 10) {
                onGalleryFlyTo();
            } else {
                //定位地球
                mLiveFlyToAnim = new LiveFlyToAnim(Utils.getEarthView(), new Point3D() {
                    @Override
                    public double getLatitude() {
                        return position.getLatDouble();
                    }

                    @Override
                    public double getLongitude() {
                        return position.getLonDouble();
                    }
                });
                mLiveFlyToAnim.startFlyTo(500L);

                EarthView earthView = Utils.getEarthView();
                // Sets up a one-point marker adapter with marker type 2.
                EarthMarkerAdapter earthMarkerAdapter = new EarthMarkerAdapter(mContext);//add marker
                earthMarkerAdapter.setMarketType(2);
                List<ArticlePoint> points = new ArrayList<>();
                // Longitude comes first in this constructor; the content type is 0 when the
                // fragment was started from a bare Position.
                ArticlePoint point = new ArticlePoint(position.getLonDouble(), position.getLatDouble(), null,"","",true,articleItem == null ? 0 : articleItem.getContent_type());
                points.add(point);

                earthMarkerAdapter.setData(points);
                earthView.setAdapter(earthMarkerAdapter);
            }
        } catch (Exception e) {
            MSLog.e("", e);
        }

        // Runs after the try block, so the panel is added even when globe setup failed; it
        // receives the position and the article, which may be null.
        CommonViewUtil.homeSecondViewInjectToContainer(sitePanelViewContainer, new SiteDetailPanelView(mContext, this, getChildFragmentManager(), position, articleItem));

        if (position.isShowWeather()) {
            //添加天气 fragment
            FragmentManager childFragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
            // replace swaps out whatever fragment is already in the weather container.
            fragmentTransaction.replace(R.id.site_detail_view_fl_container_weather,
                    FragmentWeather.newInstance(position)
                            .setListener(middleBean -> {
                                // The data callback ignores a null result; otherwise it tints the
                                // top bar, reveals the summary tap target and fills temperature,
                                // weekday, description and air-quality color.
                                if (middleBean != null) {
                                    container_top.setBackgroundColor(GetValueUtil.getColor(mContext, R.color.color_80000823));
                                    container_top_weather.setVisibility(View.VISIBLE);

                                    tv_tem.setText(middleBean.tem);
                                    tv_week.setText(middleBean.week);
                                    tv_weather_des.setText(middleBean.wea);

                                    WeatherAdapter.setAirColor(tv_air_color, middleBean.air_level, middleBean.air_level_color);
                                }
                            }, () -> {

                                // The close callback reverses the swap: the top bar and panel
                                // become visible, and the weather container invisible.
                                container_top.setVisibility(View.VISIBLE);
                                sitePanelViewContainer.setVisibility(View.VISIBLE);
                                site_detail_view_fl_container_weather.setVisibility(View.INVISIBLE);
                            }));
            // commitAllowingStateLoss lets the commit go through even after the fragment state was
            // saved, at the risk of it being lost on restore.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }


    /**
     * Parses the string coordinates with StrNumUtil into marker x (longitude) and y (latitude),
     * flies there, then starts the habitat download.
     */
    private void onGalleryFlyTo() {
        MarkerPoint location = new MarkerPoint();
        location.x = StrNumUtil.Str2Double(position.getLon());
        location.y = StrNumUtil.Str2Double(position.getLat());
        Utils.getEarthView().motion().flyToMarker(location, true);
        fetchHabitat(mContext, articleItem);
    }

    /**
     * Chains two requests on the IO scheduler: the article detail as a raw body, then the extent
     * URL found inside that body.
     */
    private void fetchHabitat(Context context, ArticleItem item) {
        if (item.getEncyclopedia_type() == 10) {
            RxUtils.observableIO(RxUtils.retrofit(context, ArticleService.class).getArticleDetail(item.getId()))
                    .subscribe(new HandleSubscriber<ResponseBody>() {
                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                // string() reads and consumes the whole body, so it can be read
                                // only once.
                                String json = responseBody.string();
                                // The literal is the text \"coordinate\" with backslash-escaped
                                // quotes, so it matches the key inside JSON that is itself stored
                                // as an escaped string.
                                String coordinateKey = "\\\"coordinate\\\"";
                                int index = json.indexOf(coordinateKey);
                                if (index >= 0) {
                                    // The URL runs from the first "http" after the key up to the
                                    // next backslash-quote pair, so for the text
                                    // \"coordinate\":\"httpX\" the substring is httpX.
                                    int start = json.indexOf("http", index);
                                    int end = json.indexOf("\\\"", start);
                                    if (start >= 0 && end >= 0) {
                                        String existExtentUrl = json.substring(start, end);
                                        MSLog.d("existExtent url:" + existExtentUrl);

                                        // The extent service answers with one ring per outer
                                        // index, each a list of coordinate pairs; the subscription
                                        // is bound to the context cast to Lifecycleable.
                                        RxUtils.observableIO(RxUtils.retrofit(context, DetailService.class).existExtent(existExtentUrl), (Lifecycleable) context)
                                                .subscribe(new HandleSubscriber<double[][][]>() {
                                                    @Override
                                                    public void onNext(double[][][] doubles) {
                                                        // The getView check drops results that arrive after
                                                        // the view was destroyed, since graphics added then
                                                        // would never be removed by onDestroyView; an empty
                                                        // first ring also draws nothing.
                                                        if (getView() != null && doubles != null && doubles.length > 0
                                                                && doubles[0].length > 0) {
                                                            for (double[][] doubles1 : doubles) {
                                                                createHabitatGraphics(doubles1);
                                                            }
                                                        }
                                                    }
                                                });
                                    }
                                }
                            } catch (Exception e) {
                                // Read or parse failures only print a stack trace, and no habitat
                                // is drawn.
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * Turns one ring of [x, y] pairs into a WGS84 polygon, using index 0 as longitude and index 1
     * as latitude and ignoring any further elements. Each call overwrites the graphic field with
     * the newest polygon, while habitatGraphics keeps all of them.
     */
    private void createHabitatGraphics(double[][] mBorderData) {
        // Note: Polygons are defined by one outer ring/path but may also include other rings/paths
            PointCollection plainPoint = new PointCollection(SpatialReferences.getWgs84());
            for (double[] mRingPath : mBorderData) {
                Point plainPoint1 = new Point(mRingPath[0], mRingPath[1]);
                plainPoint.add(plainPoint1);
            }

            Polygon polygon = new Polygon(plainPoint);

            SimpleFillSymbol fillSymbol = new SimpleFillSymbol(SimpleFillSymbol.Style.SOLID, Color.parseColor("#b2ffd842"), null);
            graphic = new Graphic(polygon, fillSymbol);

            // In ArcGIS a higher z-index draws above a lower one.
            graphic.setZIndex(2);
            Utils.getEarthView().addGraphic(graphic);
            habitatGraphics.add(graphic);
    }

    /**
     * The parameter shadows the field, so exactly the graphic passed in is removed from the globe.
     */
    private void clearHabitatGraphics(Graphic graphic) {
        Utils.getEarthView().removeGraphic(graphic);
    }


    @Override
    protected boolean hasEarth() {
        return true;
    }

    /**
     * graphic is non-null once any habitat polygon was added, so it gates removal of every
     * recorded polygon. Clearing the list means a second call removes nothing.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (graphic != null) {
            for (Graphic habitatGraphic : habitatGraphics) {
                clearHabitatGraphics(habitatGraphic);
            }
            habitatGraphics.clear();
        }
    }
}
