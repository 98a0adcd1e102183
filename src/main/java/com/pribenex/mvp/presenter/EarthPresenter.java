/*
 * Loads article points for a 3D earth view, turns them into map markers and drives the globe's
 * camera, rotation, gallery and location marker in response to view calls. Fetch methods build an
 * EarthService request from the visible region and content column arrays, pass it to the model,
 * attach an ArticlePoint to each returned item, append it to the injected article list and then
 * ask the gallery adapter to redraw markers. mArticlePageId, mLocalArticleList and the injected
 * list are shared by all fetch paths; the clearing methods reset them together. initData must run
 * before gallery callbacks can reach the view or toggle rotation.
 */
package com.pribenex.mvp.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.amap.api.location.AMapLocation;
import com.esri.arcgisruntime.geometry.Point;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.pribenex.R;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.permission.RxPermissionUtils;
import com.pribenex.base.utilbox.ArrayUtils;
import com.pribenex.base.utilbox.Cache;
import com.pribenex.base.utilbox.DisplayUtils;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.MathUtils;
import com.pribenex.base.utilbox.SingleTaskHandler;
import com.pribenex.base.utilbox.ViewUtils;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.mvp.contract.EarthContract;
import com.pribenex.mvp.model.api.service.EarthService;
import com.pribenex.mvp.model.api.service.StoryService;
import com.pribenex.mvp.model.entity.SearchAddress;
import com.pribenex.mvp.model.entity.UserInfo;
import com.pribenex.mvp.model.entity.earth.ArticleItem;
import com.pribenex.mvp.model.entity.earth.ArticlePoint;
import com.pribenex.mvp.model.entity.geo.Address;
import com.pribenex.mvp.view.main.adapter.EarthMarkerAdapter;
import com.pribenex.mvp.view.main.component.EarthConfig;
import com.pribenex.mvp.view.main.component.gallery.EarthMarkerInfoShowAdapter;
import com.pribenex.utils.ShuJuMaiDianUtils;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.cyletec.earthframework.EarthState;
import com.cyletec.earthframework.EarthView;
import com.cyletec.earthframework.listener.ILocationListener;
import com.cyletec.earthframework.marker_static.MarkerLayout;
import com.cyletec.earthframework.utils.EarthUtils;
import com.cyletec.earthui.gallery.EarthMarkerShowView;
import com.cyletec.librxutils.RxImageUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class EarthPresenter extends BasePresenter<EarthContract.Model, EarthContract.View> {
    /**
     * mStatus becomes STATUS_EXPLORE when an explore result is shown and returns to STATUS_NORMAL
     * when the gallery closes.
     */
    public static final int STATUS_NORMAL = 0;
    public static final int STATUS_EXPLORE = 1;
    @Inject
    EarthView mEarthView;
    @Inject
    Context mContext;
    @Inject
    EarthConfig mEarthConfig;
    @Inject
    EarthMarkerInfoShowAdapter mEarthMarkerInfoShowAdapter;
    @Inject
    EarthMarkerShowView<ArticleItem, ArticlePoint> mEarthMarkerShowView;
    @Inject
    SingleTaskHandler mHandler;
    /**
     * Injected list that this presenter changes in place (add, remove, clear) rather than
     * replacing, so any holder of the same instance sees the changes.
     */
    @Inject
    List<ArticleItem> mArticleList;
    @Inject
    EarthMarkerAdapter mMarkerAdapter;
    /**
     * Next page to request; reset to 1 by the clearing paths and advanced only after a non-empty
     * page arrives.
     */
    private int mArticlePageId = 1;
    /**
     * Items kept by region updates; setRegionAmbitus filters and caps only this list, while plain
     * page fetches add to the injected list alone.
     */
    private List<ArticleItem> mLocalArticleList = new ArrayList<>();
    /**
     * Stays false until the first fetch subscribes, so that first fetch never shows the progress
     * dialog.
     */
    private boolean hasFetch;
    /**
     * Last region passed to setRegionAmbitus, used to skip work when the same bounds arrive again.
     */
    private double[] mRegionAmbitus;
    /**
     * Remembered so setupRotation can reapply the gallery's choice after the globe is set up
     * again.
     */
    private boolean mRotatable = true;
    private int mStatus = STATUS_NORMAL;

    @Inject
    public EarthPresenter(EarthContract.Model model, EarthContract.View rootView) {
        super(model, rootView);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
    }

    /**
     * Registers the gallery callbacks before the adapter is attached and the show view is bound to
     * the globe, so the first open or close already reaches the marker adapter and the view.
     */
    public void initData() {
        mEarthMarkerInfoShowAdapter.setGalleryListener(new EarthMarkerInfoShowAdapter.GalleryListener() {
            @Override
            public void setMarkerData(List<ArticlePoint> markerData) {
                if (mMarkerAdapter != null) {
                    mMarkerAdapter.setData(markerData);
                }
            }

            @Override
            public void onGalleryOpen(ArticleItem item) {
                // Marker merge mode goes to 0 while the gallery is open and back to 1 on close,
                // and globe rotation is disabled for the same span.
                mMarkerAdapter.setMergeMode(0);
                if (mRootView instanceof EarthContract.View.Gallery) {
                    ((EarthContract.View.Gallery) mRootView).onGalleryOpen(item);
                }
                setRotatable(false);
            }

            @Override
            public void onGalleryClose() {
                mMarkerAdapter.setMergeMode(1);
                if (mRootView instanceof EarthContract.View.Gallery) {
                    ((EarthContract.View.Gallery) mRootView).onGalleryClose();
                }
                setRotatable(true);
                mStatus = STATUS_NORMAL;
            }
        });
        mEarthMarkerShowView.setAdapter(mEarthMarkerInfoShowAdapter);

        initGallery();
    }

    public void initGallery() {
        mEarthMarkerShowView.init(mEarthView);
    }

    /**
     * Turns auto rotation on every time, then either restarts rotation from the IDLE state or
     * blocks it, depending on whether the gallery last allowed rotation.
     */
    public void setupRotation() {
        mEarthView.autoRotate(true);
        if (mRotatable) {
            mEarthView.motion().setState(EarthState.IDLE);
            mEarthView.motion().requestRotation(100);
        } else {
            mEarthView.motion().setRotatable(false);
        }
    }

    /**
     * Stores the flag and applies it at once; enabling also requests a new rotation so the globe
     * resumes spinning rather than waiting.
     */
    private void setRotatable(boolean rotatable) {
        mRotatable = rotatable;
        if (!rotatable) {
            mEarthView.motion().setRotatable(false);
        } else {
            mEarthView.motion().setRotatable(true);
            mEarthView.motion().requestRotation();
        }
    }

    /**
     * Every successful load ends here, so the gallery adapter redraws markers from the data it
     * already holds.
     */
    private void onRefreshMarkers(int pageId) {
        mEarthMarkerInfoShowAdapter.refreshMarkers();
    }

    /**
     * Called with new visible bounds: drops local items outside them, then requests page 1 for the
     * region and prepends new items. Arrays equal element by element count as unchanged and do
     * nothing; null is stored but starts no request.
     */
    public void setRegionAmbitus(double[] ambitus, boolean isLiveAdapter) {
        if (!equals(ambitus, mRegionAmbitus)) {
            mRegionAmbitus = ambitus;
            if (ambitus == null) {
                return;
            }
            //移除视野之外的点
            List<ArticleItem> outsideList = new ArrayList<>();
            for (ArticleItem item : mLocalArticleList) {
                //在视野之外
                if (!(item.getLonDouble() >= ambitus[0] && item.getLonDouble() <= ambitus[2] &&
                        item.getLatDouble() >= ambitus[1] && item.getLatDouble() <= ambitus[3])) {
                    outsideList.add(item);
                }
            }
            MSLog.d("_AMBITUS_ size:" + mLocalArticleList.size() + "," + outsideList.size());
            // The same items are removed from both lists so that the contains check below does not
            // treat dropped items as already present.
            mLocalArticleList.removeAll(outsideList);
            //同步全局数据
            mArticleList.removeAll(outsideList);
            outsideList.clear();
            EarthService.EarthPointRequest request = null;
            // The live-adapter request passes -100 in all five column arrays instead of the
            // configured columns.
            if (isLiveAdapter) {
                request = new EarthService.EarthPointRequest(1, 130, mRegionAmbitus,
                        new int[]{-100}, new int[]{-100}, new int[]{-100}, new int[]{-100}, new int[]{-100});
            } else {
                EarthConfig.EarthContentArray contentArray = mEarthConfig.getContentArray();
                int[] live_column = contentArray.live_column;
                int[] satellite_tv_column = contentArray.satellite_tv_column;
                int[] video_column = contentArray.video_column;
                int[] footprint_column = contentArray.footprint_column;
                int[] discover_column = contentArray.discover_column;
                // Only these three columns decide the early return; if all three are null no
                // request is made, even when the satellite TV or video column is set.
                if (live_column == null && footprint_column == null && discover_column == null) {
                    return;
                }
                request = new EarthService.EarthPointRequest(1, 130, mRegionAmbitus, live_column, satellite_tv_column, video_column, footprint_column, discover_column);
            }
            mModel.fetchArticleList(request)
                    .subscribe(new HandleSubscriber<List<ArticleItem>>() {
                        @Override
                        public void onNext(List<ArticleItem> earthPoints) {
                            Utils.print("earthPoints", earthPoints);
                            if (!ArrayUtils.isEmpty(earthPoints)) {
                                // Walking the response backwards while inserting at index 0 leaves
                                // the new items at the front in server order: response [A, B, C]
                                // is added C, then B, then A, giving A, B, C first.
                                for (int i = earthPoints.size() - 1; i >= 0; i--) {
                                    ArticleItem item = earthPoints.get(i);
                                    if (!mArticleList.contains(item)) {
                                        //删除最后一个
                                        if (mLocalArticleList.size() >= 30) {
                                            mArticleList.remove(mLocalArticleList.size() - 1);
                                            mLocalArticleList.remove(mLocalArticleList.size() - 1);
                                            MSLog.d("_AMBITUS_ remove last");
                                        }
                                        // Each item gets its marker point here, before insertion,
                                        // so the marker adapter never receives an item without
                                        // one.
                                        item.setArticlePoint(new ArticlePoint(item.getLonDouble(), item.getLatDouble(), null,
                                                item.getCover_url(), item.getShowPosition(),
                                                false, item.getContent_type()));
                                        mLocalArticleList.add(0, item);
                                        //同步全局数据
                                        mArticleList.add(0, item);
                                    }
                                }
                                // The redraw only happens when at least one item came back; an
                                // empty response leaves the markers as they were after the removal
                                // above.
                                onRefreshMarkers(mArticlePageId);
                            }
                        }
                    });
        }
    }

    /**
     * Null-tolerant element-wise comparison: two nulls match, one null or different lengths do
     * not.
     */
    private boolean equals(double[] ambitus1, double[] ambitus2) {
        if (ambitus1 == null && ambitus2 == null) {
            return true;
        } else if (ambitus1 == null || ambitus2 == null) {
            return false;
        } else if (ambitus1.length != ambitus2.length) {
            return false;
        } else {
            for (int i = 0; i < ambitus1.length; i++) {
                // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike
                // the == operator.
                if (Double.compare(ambitus1[i], ambitus2[i]) != 0) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Each of these shortcuts builds a content array with exactly one column set and all others
     * null, so the request asks for that single column.
     */
    public void fetchArticleLiveList() {
        EarthConfig.EarthContentArray contentArray = new EarthConfig.EarthContentArray();
        contentArray.live_column = new int[]{-100};
        fetchArticleListLimit(contentArray);
    }

    public void fetchArticleTVLiveList() {
        EarthConfig.EarthContentArray contentArray = new EarthConfig.EarthContentArray();
        contentArray.satellite_tv_column = new int[]{-100};
        fetchArticleListLimit(contentArray);
    }

    /**
     * A column id of 0 is sent as -100; any other id is sent as is.
     */
    public void fetchArticleDiscoveryList(int column_id) {
        EarthConfig.EarthContentArray contentArray = new EarthConfig.EarthContentArray();
        contentArray.discover_column = new int[]{column_id == 0 ? -100 : column_id};
        fetchArticleListLimit(contentArray);
    }

    public void fetchArticleVideoList() {
        EarthConfig.EarthContentArray contentArray = new EarthConfig.EarthContentArray();
        contentArray.video_column = new int[]{-100};
        fetchArticleListLimit(contentArray);
    }

    /**
     * Always starts from a cleared state and page 1 using the real visible bounds, and never shows
     * the progress dialog because loading is false.
     */
    public void fetchArticleListLimit(final EarthConfig.EarthContentArray contentArray) {
        clearArticleCotent();
        double[] ambitus = EarthUtils.getRealAmbitus(mRootView.getActivity(), mEarthView.getSceneView());
        EarthService.EarthPointRequest request = new EarthService.EarthPointRequest(mArticlePageId, 130, ambitus,
                contentArray.live_column, contentArray.satellite_tv_column, contentArray.video_column,
                contentArray.footprint_column, contentArray.discover_column);
        this.fetchArticleList(request, false);
    }

    /**
     * With notFirst false the lists are kept and the current page id is requested, so results are
     * appended as the next page; with true everything resets to page 1 first.
     */
    public void fetchArticleList(boolean notFirst, boolean loading) {
        if (notFirst) {
            clearArticleCotent();
        }
        double[] ambitus = EarthUtils.getRealAmbitus(mRootView.getActivity(), mEarthView.getSceneView());
        EarthConfig.EarthContentArray contentArray = mEarthConfig.getContentArray();
        EarthService.EarthPointRequest request = new EarthService.EarthPointRequest(mArticlePageId, 130, ambitus,
                contentArray.live_column, contentArray.satellite_tv_column, contentArray.video_column,
                contentArray.footprint_column, contentArray.discover_column);
        this.fetchArticleList(request, loading);
    }

    /**
     * Same reset as clearArticleCotent followed by a page-1 fetch with the configured columns and
     * no progress dialog.
     */
    public void fetchArticleListRefresh() {
        mArticlePageId = 1;
        mLocalArticleList.clear();
        mArticleList.clear();
        if (mMarkerAdapter.hasData()) {
            mMarkerAdapter.setData(new ArrayList<>());
        }
        double[] ambitus = EarthUtils.getRealAmbitus(mRootView.getActivity(), mEarthView.getSceneView());
        EarthConfig.EarthContentArray contentArray = mEarthConfig.getContentArray();
        EarthService.EarthPointRequest request = new EarthService.EarthPointRequest(mArticlePageId, 130, ambitus,
                contentArray.live_column, contentArray.satellite_tv_column, contentArray.video_column,
                contentArray.footprint_column, contentArray.discover_column);
        this.fetchArticleList(request, false);
    }

    /**
     * Resets paging and both lists, and empties the marker adapter only when it holds data.
     */
    private void clearArticleCotent() {
        mArticlePageId = 1;
        mLocalArticleList.clear();
        mArticleList.clear();
        if (mMarkerAdapter.hasData()) {
            mMarkerAdapter.setData(new ArrayList<>());
        }
    }

    /**
     * Shared request path: shows progress only for fetches after the first and only when loading
     * is true, and dismisses progress whenever the stream ends, whether it succeeds or fails.
     */
    private void fetchArticleList(EarthService.EarthPointRequest request, final boolean loading) {
        mModel.fetchArticleList(request).doOnSubscribe(disposable -> {
            if (!hasFetch) {
                hasFetch = true;
            } else {
                if (loading) {
                    mRootView.displayProgress("加载中...");
                }
            }
        }).doFinally(() -> mRootView.dismissProgress())
                .subscribe(new HandleSubscriber<List<ArticleItem>>() {
            @Override
            public void onNext(List<ArticleItem> earthPoints) {
                Utils.print("earthPoints", earthPoints);
                if (!ArrayUtils.isEmpty(earthPoints)) {
                    for (ArticleItem item : earthPoints) {
                        item.setArticlePoint(new ArticlePoint(item.getLonDouble(), item.getLatDouble(), null,
                                item.getCover_url(), item.getShowPosition(),
                                false, item.getContent_type()));
                    }
                    // Items are appended, not merged, so fetching the same page twice duplicates
                    // them; the page id grows only when this page was non-empty.
                    mArticleList.addAll(earthPoints);
                    onRefreshMarkers(mArticlePageId);
                    mArticlePageId++;
                }
                // Load time is reported once per start mark: a nonzero start time yields end minus
                // start, then the start is reset to 0 so later responses report nothing.
                ShuJuMaiDianUtils.endLoadEarthTime = System.currentTimeMillis();
                if (ShuJuMaiDianUtils.startLoadEarthTime != 0) {
                    ShuJuMaiDianUtils.onEventEarthPageLoad(true, ShuJuMaiDianUtils.endLoadEarthTime - ShuJuMaiDianUtils.startLoadEarthTime, "");
                    ShuJuMaiDianUtils.startLoadEarthTime = 0L;
                }
            }

            // A failed request reports the same elapsed time, flagged as unsuccessful, under the
            // same once-per-start rule.
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                ShuJuMaiDianUtils.endLoadEarthTime = System.currentTimeMillis();
                if (ShuJuMaiDianUtils.startLoadEarthTime != 0) {
                    ShuJuMaiDianUtils.onEventEarthPageLoad(false, ShuJuMaiDianUtils.endLoadEarthTime - ShuJuMaiDianUtils.startLoadEarthTime, "请求失败");
                    ShuJuMaiDianUtils.startLoadEarthTime = 0L;
                }
            }
        });

    }

    /**
     * Asks the server for one article from the configured content types near the user's stored
     * location, then opens the gallery on it, shows it as the only marker and flies the camera
     * there.
     */
    public void exploreArticle(boolean isExplore) {
        EarthConfig.EarthContentArray contentArray = mEarthConfig.getContentArray();
        int[] live_column = contentArray.live_column;
        int[] satellite_tv_column = contentArray.satellite_tv_column;
        int[] footprint_column = contentArray.footprint_column;
        int[] discover_column = contentArray.discover_column;
        int[] video_column = contentArray.video_column;
        // One code is added for each configured column, in this fixed order; for example, live and
        // video set gives [1, 8]. With no columns set, the user sees a message and no request is
        // made.
        List<Integer> list = new ArrayList<>();
        if (live_column != null) {
            list.add(1);
        }
        if (satellite_tv_column != null) {
            list.add(16);
        }
        if (footprint_column != null) {
            list.add(2);
        }
        if (discover_column != null) {
            list.add(4);
        }
        if (video_column != null) {
            list.add(8);
        }
        if (StrNumUtil.isEmptyList(list)) {
            mRootView.showMessage("内容未设置");
            return;
        }
        final int[] discoverArray = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            discoverArray[i] = list.get(i);
        }
        // The cached flag is read only for real explore calls and then written false, so only the
        // first explore ever sends isFirst true.
        boolean isFirst = isExplore && Cache.readBoolean("ExploreRequestIsFirst", true);
        if (isFirst) {
            Cache.writeBoolean("ExploreRequestIsFirst", Boolean.FALSE);
        }
        EarthService.ExploreRequest exploreRequest = new EarthService.ExploreRequest(discoverArray, isFirst, Utils.getLon(), Utils.getLat());
        mModel.exploreArticle(exploreRequest).subscribe(new HandleSubscriber<ArticleItem>() {
            @Override
            public void onNext(ArticleItem articleItem) {
                mStatus = STATUS_EXPLORE;
                articleItem.setExplorePoint(true);
                Point point;
                // The article with id 2411 is viewed from 500,000 m; every other explore result is
                // viewed from 1,500 m.
                if (articleItem.getId() == 2411) {
                    point = new Point(articleItem.getLonDouble(), articleItem.getLatDouble(), 500 * 1000.0d);
                } else {
                    point = new Point(articleItem.getLonDouble(), articleItem.getLatDouble(), 1500.0);
                }

                // The marker list is replaced by a single point built with the explore flag true,
                // hiding the regular markers while this article is shown.
                mEarthMarkerShowView.showGalleryOpen(articleItem);
                if (mMarkerAdapter != null) {
                    mMarkerAdapter.setData(ArrayUtils.createList(new ArticlePoint(articleItem.getLonDouble(), articleItem.getLatDouble(),
                            null, articleItem.getCover_url(), articleItem.getShowPosition(),
                            true, articleItem.getContent_type())));
                }
                mEarthView.motion().flyToJust(point);

                ShuJuMaiDianUtils.onEventEarthDice(articleItem);
            }
        });
    }


    /**
     * Does nothing when no gallery item is selected; otherwise flies to it at the same 1,500 m
     * height used for explore results.
     */
    public void flyToArticle() {
        ArticleItem articleItem = mEarthMarkerShowView.getSelectArticleItem();
        if (articleItem != null) {
            Point point = new Point(articleItem.getLonDouble(), articleItem.getLatDouble(), 1500.0);
            mEarthView.motion().flyToJust(point);
        }
    }

    public void flyToCity(double Longitude, double Latitude, double height) {
        Point point = new Point(Longitude, Latitude, height);
        mEarthView.motion().flyToJust(point);
    }

    /**
     * After location permission is granted, builds the user's location marker bitmap, with the
     * avatar when one exists, then starts globe location tracking; if permission is denied,
     * nothing happens.
     */
    public void startLocation(final Runnable afterLocationRun) {
        // The avatar is loaded as a 34 dp square and the whole marker view is drawn into a 40 by
        // 50 dp bitmap.
        final int iconSize = (int) DisplayUtils.dip2px(mContext, 34);
        final int mMarkerWidth = (int) DisplayUtils.dip2px(mContext, 40);
        final int mMarkerHeight = (int) DisplayUtils.dip2px(mContext, 50);
        RxPermissionUtils.location((FragmentActivity) mRootView.getActivity(), granted -> {
            if (granted) {
                // The layout is inflated on each call, so a null bitmap simply leaves the layout's
                // own image in place.
                RxImageUtils.LoadBitmapListener listener = (bitmap) -> {
                    View view = (LayoutInflater.from(mContext)).inflate(R.layout.home_marker_location, null);
                    ImageView imageView = view.findViewById(R.id.iv_avatar);
                    if (bitmap != null) {
                        imageView.setImageBitmap(bitmap);
                    }
                    final Bitmap bitmapLocation = ViewUtils.getViewBitmap(view, mMarkerWidth, mMarkerHeight);
                    mEarthView.markerConfig().bitmapLocation(bitmapLocation);
                    ILocationListener locationListener = new ILocationListener() {
                        @Override
                        public void onLocationChanged(AMapLocation location) {
                            //定位成功
                            if (location != null) {
                                Utils.updateLocation(location);
                            }
                            // The callback runs on every location change, even when the location
                            // is null; only non-null locations update the stored position and
                            // report an address.
                            if (afterLocationRun != null) {
                                afterLocationRun.run();
                            }
                            if (location != null) {
                                ShuJuMaiDianUtils.onEventEarthPosition(location.getAddress());
                            }
                        }

                        @Override
                        public void onFlyToLocation() {
                        }
                    };
                    mEarthView.startLocation(true, true, false, locationListener);
                };
                UserInfo userInfo = Utils.getUserInfo();
                // Without a user or avatar URL the listener is called straight away with null
                // instead of loading an image.
                if (userInfo == null || TextUtils.isEmpty(userInfo.getAvatar())) {
                    listener.onLoad(null);
                } else {
                    RxImageUtils.loadBitmap(mContext, userInfo.getAvatar(), iconSize, iconSize, listener);
                }
            }
        });
    }

    /**
     * Resets the gallery's fly-to height to 0, then moves the camera to the searched place unless
     * either coordinate fails the MathUtils.eq0 check, in which case a toast is shown.
     */
    public void onSearchPosition(SearchAddress searchAddress, boolean isChengdu, boolean isKepu) {
        mEarthMarkerInfoShowAdapter.setFlyToHeight(0.0d);
        if (MathUtils.eq0(searchAddress.getLon()) || MathUtils.eq0(searchAddress.getLat())) {
            ToastMaster.showToast(mContext, "无法获取该位置");
            return;
        }
        Point point;
        // Heights: 250,000 m when isKepu; otherwise 10,000 m for isChengdu and 250,000 m for the
        // rest.
        if (isKepu) {
            point = new Point(searchAddress.getLon(), searchAddress.getLat(),
                    250000.0);
            mEarthView.motion().flyToJust(point);
        } else {
            point = new Point(searchAddress.getLon(), searchAddress.getLat(),
                    isChengdu ? 10000.0 : 250000.0);
            mEarthView.motion().flyToJust(point);
        }
        // A search pin is drawn only for searches where isChengdu is false, and only when the
        // globe has a marker layout.
        if (!isChengdu) {
            MarkerLayout markerLayout = mEarthView.getMarkerLayout();
            if (markerLayout != null) {
                markerLayout.createSearchLocationGraphic(searchAddress.getLon(), searchAddress.getLat());
            }
        }
    }

    /**
     * Appends the returned items to the shared list without clearing it and without advancing the
     * page id, so repeated calls add duplicates.
     */
    public void fetchChengduData() {
        mModel.fetchChengduData().subscribe(new HandleSubscriber<List<ArticleItem>>() {
            @Override
            public void onNext(List<ArticleItem> earthPoints) {
                Utils.print("chengduPoints", earthPoints);
                if (!ArrayUtils.isEmpty(earthPoints)) {
                    for (ArticleItem item : earthPoints) {
                        item.setArticlePoint(new ArticlePoint(item.getLonDouble(), item.getLatDouble(), null,
                                item.getCover_url(), item.getShowPosition(),
                                false, item.getContent_type()));
                    }
                    mArticleList.addAll(earthPoints);
                    onRefreshMarkers(mArticlePageId);
                }
            }
        });
    }

    /**
     * Same flow as fetchChengduData, using the model's fetchKepuData stream.
     */
    public void fetchKepuData() {
        mModel.fetchKepuData().subscribe(new HandleSubscriber<List<ArticleItem>>() {
            @Override
            public void onNext(List<ArticleItem> earthPoints) {
                Utils.print("chengduPoints", earthPoints);
                if (!ArrayUtils.isEmpty(earthPoints)) {
                    for (ArticleItem item : earthPoints) {
                        item.setArticlePoint(new ArticlePoint(item.getLonDouble(), item.getLatDouble(), null,
                                item.getCover_url(), item.getShowPosition(),
                                false, item.getContent_type()));
                    }
                    mArticleList.addAll(earthPoints);
                    onRefreshMarkers(mArticlePageId);
                }
            }
        });
    }

    /**
     * Wraps the coordinate pairs in a request and returns the model's stream unsubscribed, so no
     * lookup runs until the caller subscribes.
     */
    public Observable<List<Address>> point2Address(final String[][] lonLats) {
        return mModel.point2Address(new StoryService.CityAddressRequest(lonLats));
    }

}
