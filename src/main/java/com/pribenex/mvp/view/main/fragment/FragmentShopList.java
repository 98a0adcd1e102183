/*
 * Shows one product's detail screen from a GoodstEntity passed in the fragment arguments: its
 * title, price, struck-through original price and platform label. Below that it shows a related
 * product list, loaded through the presenter into an RxDataListView, and a header ad fetched from
 * a config endpoint. newInstance packs the arguments under fixed keys and initData reads them
 * back. Clicks from the buttons and from list rows all go through shopSource, which opens either
 * an in-app browser or an external app depending on the platform code. setupFragmentComponent
 * injects mPresenter, which the refresh callback checks for null before using it.
 */
package com.pribenex.mvp.view.main.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.base.imagepicker.util.CollectionUtils;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.base.utilbox.StatusBarUtils;
import com.pribenex.base.view.recyclerview.RxDataListView;
import com.pribenex.base.view.views.listener.OnViewItemClickListener;
import com.pribenex.base.view.views.listener.VoidListener;
import com.pribenex.di.component.DaggerArticleComponent;
import com.pribenex.mvp.contract.ArticleContract;
import com.pribenex.mvp.model.api.service.ArticleService;
import com.pribenex.mvp.model.api.service.CommonBody;
import com.pribenex.mvp.model.api.service.CommonService;
import com.pribenex.mvp.model.entity.AppConfig;
import com.pribenex.mvp.model.entity.GoodstEntity;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.main.adapter.ShopListAdapter;
import com.pribenex.mvp.view.youzan.ActivityYouzanBrowser;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.DictionaryUtils;
import com.pribenex.utils.PackageUtils;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.librxutils.RxImageUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Also acts as the item click listener for its own list adapter, so row taps arrive in onItemClick
 * with the adapter position.
 */
public class FragmentShopList extends ArticleContract.ArticleFragment implements OnViewItemClickListener {

    @BindView(R.id.data_list)
    RxDataListView mDataListView;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    @BindView(R.id.tv_shop_source)
    TextView tvShopSource;
    @BindView(R.id.view_scenery_panel_header_ad_iv)
    ImageView headerAdIv;
    private ArrayList<GoodstEntity.ItemImagesBean> itemImagesBean;
    private String live_room_id;
    private String goods_id;
    private GoodstEntity liveShopListEntity;
    /**
     * Set by the injector, then replaced in initData with the entity's own image list.
     */
    @Inject
    List<GoodstEntity.ItemImagesBean> itemImages;
    /**
     * Backing list handed to ShopListAdapter by reference, so adding to or clearing this list
     * changes what the adapter shows.
     */
    List<GoodstEntity> liveShopList = new ArrayList<>();
    private List<View> mViews = new ArrayList<>();

    /**
     * The bundle keys here must match the keys initData reads, or those reads return null.
     */
    public static FragmentShopList newInstance(GoodstEntity liveShopListEntity, ArrayList<GoodstEntity.ItemImagesBean> itemImagesBean, String live_room_id, String goods_id) {
        FragmentShopList fragment = new FragmentShopList();
        Bundle args = new Bundle();
        args.putParcelable("liveShopListEntity", liveShopListEntity);
        args.putParcelableArrayList("itemImagesBean", itemImagesBean);
        args.putString("live_room_id", live_room_id);
        args.putString("goods_id", goods_id);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Builds the fragment with newInstance and pushes it through the caller's BaseFragment.start
     * navigation.
     */
    public static void start(BaseFragment fragment, GoodstEntity liveShopListEntity, ArrayList<GoodstEntity.ItemImagesBean> itemImagesBean, String live_room_id, String goods_id) {
        fragment.start(newInstance(liveShopListEntity, itemImagesBean, live_room_id, goods_id));
    }




    /**
     * Tells the base class to register this fragment with the event bus.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Builds the article component with the app component and this view, and then injects
     * mPresenter and itemImages into this fragment.
     */
    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerArticleComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setStatusBarDarkTheme(getActivity(), false);
    }



    @Override
    protected int initView() {
        return R.layout.fragment_shop_list;
    }

    /**
     * Reads the arguments first because later steps dereference liveShopListEntity; a missing
     * entity would throw at the first getter call.
     */
    @Override
    protected void initData() {
        liveShopListEntity = getArguments().getParcelable("liveShopListEntity");
        itemImagesBean = getArguments().getParcelableArrayList("itemImagesBean");
        live_room_id = getArguments().getString("live_room_id");
        goods_id = getArguments().getString("goods_id");
        itemImages = liveShopListEntity.getItem_images();
        setScroll();
        mDataListView.initLinearLayoutManager();
        FragmentActivity activity = getActivity();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mDataListView.setLayoutManager(mLayoutManager);
        // The adapter receives liveShopList itself rather than a copy, so the list and the adapter
        // stay in step.
        ShopListAdapter adapter = new ShopListAdapter(liveShopList);
        mDataListView.setAdapter(adapter);
        // The refresh and page arguments are not used; every load asks the presenter for the list
        // for this room and goods id. A missing presenter yields an empty list instead of failing.
        mDataListView.setRefreshData((refresh, page) -> {
            if(null == mPresenter){
                return Observable.just(new ArrayList<>());
            }
            return mPresenter.getLiveShopList(false,this. live_room_id,this. goods_id);
        });
        // Starts the first load right away. The click listener is attached just after, which still
        // comes before any row can be tapped.
        mDataListView.onRefresh();
        adapter.setOnViewItemClickListener(this);
        if(null != activity) {
            activity.runOnUiThread(() -> {
                tvShopName.setText(liveShopListEntity.getGoods_title());
                tvPrice.setText(liveShopListEntity.getGoods_price());
                // The original price is set only when present; otherwise the view keeps whatever
                // text the layout gives it.
                if(!TextUtils.isEmpty(liveShopListEntity.getOrigin_price())){
                    tvOldPrice.setText("\uffe5" + liveShopListEntity.getOrigin_price());
                    // ORs in the strike-through flag so the paint's other flags are kept.
                    tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
                tvShopSource.setText(DictionaryUtils.getGoodsDictionaryStr(liveShopListEntity.getGoods_platform()));
            });
        }
        setImages();
        setAdInfo();
    }
    private void setScroll() {
        mDataListView.setFocusable(false);
        mDataListView.setNestedScrollingEnabled(false);
        mDataListView.setFocusable(false);
        mDataListView.setNestedScrollingEnabled(false);
    }

    private void setImages() {
    }

    // Emits true when the loaded page is empty (no more data)
    private Observable<Boolean> getLiveShopList (boolean refresh,int page) {
        // Requests the list for live_room_id and maps each response into liveShopList. For
        // example, a refresh that returns 5 beans clears the list, adds all 5 and emits false.
        return RxUtils.observableData(this, RxUtils.retrofit(mContext, ArticleService.class)
                .getLiveShopList(String.valueOf(live_room_id))).map(beans -> {
            // A refresh replaces the list; without this clear, reloads would append duplicates.
            if (refresh) {
                liveShopList.clear();
            }
            if (StrNumUtil.notEmptyList(beans)) {
                liveShopList.addAll(beans);
                return false;
            }
            return true;
        });
    }



    @Override
    public void readMessage() {

    }

    /**
     * Uses the adapter position both to pick the URL and, inside shopSource, to pick that row's
     * platform code.
     */
    @Override
    public void onItemClick(View view, int position, VoidListener listener) {
        shopSource(liveShopList.get(position).getDetail_url(), position);
    }

    /**
     * The back button finishes the host activity. The buy button and the detail area each log
     * their own analytics event and then open the main product with position -1.
     */
    @OnClick({R.id.iv_back_goods,R.id.tv_go_buy,R.id.rl_detail})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_back_goods:
                getActivity().finish();
                break;
            case R.id.tv_go_buy:
                CMobclickAgentUtils.onEvent(mContext, "zb-shangpin-goumai");
                shopSource(liveShopListEntity.getDetail_url(), -1);
                break;
            case R.id.rl_detail:
                CMobclickAgentUtils.onEvent(mContext, "zb-shangpin-xiangqing");
                shopSource(liveShopListEntity.getDetail_url(), -1);
                break;
        }
        // Runs after the switch, so each of the three clicks is reported to the auto-track helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * A position of 0 or more takes the platform code from liveShopList at that index, while -1
     * takes it from the main entity. Code 10 always opens the in-app browser. Codes 20 and 30 open
     * an external app when its package is installed and fall back to the in-app browser when it is
     * not. Any other code does nothing.
     */
    private void shopSource(String detail_url, int position) {
        if (position >= 0) {
            int goods_platform = liveShopList.get(position).getGoods_platform();
            if (goods_platform == 10) {//有赞
                ActivityYouzanBrowser.start(mContext, detail_url);
            } else if (goods_platform == 20) {//淘宝
                // When the package is present, the detail URL is turned into that app's scheme and
                // opened with ACTION_VIEW.
                if (PackageUtils.checkPackage("com.taobao.taobao")) {
                    String scheme = PackageUtils.transScheme(detail_url, "com.taobao.taobao");
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
                    // NEW_TASK lets the external app start in its own task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    ActivityYouzanBrowser.start(mContext, detail_url);
                }
            } else if (goods_platform == 30) {//拼多多
                if (PackageUtils.checkPackage("com.xunmeng.pinduoduo")) {
                    String scheme = PackageUtils.transScheme(detail_url, "com.xunmeng.pinduoduo");
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    ActivityYouzanBrowser.start(mContext, detail_url);
                }
            }
        } else {
            // Same routing as the branch above, but keyed on the main entity's platform code.
            if (liveShopListEntity.getGoods_platform() == 10) {//有赞
                ActivityYouzanBrowser.start(mContext, detail_url);
            } else if (liveShopListEntity.getGoods_platform() == 20) {//淘宝
                if (PackageUtils.checkPackage("com.taobao.taobao")) {
                    String scheme = PackageUtils.transScheme(detail_url, "com.taobao.taobao");
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    ActivityYouzanBrowser.start(mContext, detail_url);
                }
            } else if (liveShopListEntity.getGoods_platform() == 30) {//拼多多
                if (PackageUtils.checkPackage("com.xunmeng.pinduoduo")) {
                    String scheme = PackageUtils.transScheme(detail_url, "com.xunmeng.pinduoduo");
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    ActivityYouzanBrowser.start(mContext, detail_url);
                }
            }
        }
    }
    /**
     * Fetches the ad config list for filter id 52 and shows only its first entry in the header
     * image.
     */
    private void setAdInfo() {
        RxUtils.observableData(this, RxUtils.retrofit(mContext, CommonService.class).activity_filter_list_get(new CommonBody.activity_filter_list_get_Body(52))).subscribe(new HandleSubscriber<List<AppConfig.Bean>>() {
            @Override
            public void onNext(List<AppConfig.Bean> beans) {
                // A null or empty result hides the header image, so no empty slot remains.
                if (CollectionUtils.isEmpty(beans)) {
                    headerAdIv.setVisibility(View.GONE);
                } else {
                    // Only the first bean is used. It supplies the image, through its first media
                    // URL with ic_default as the placeholder, and it supplies the click target.
                    final AppConfig.Bean headerAd = beans.get(0);
                    headerAdIv.setVisibility(View.VISIBLE);
                    RxImageUtils.loadImage(mContext, headerAd.media_urls[0], headerAdIv, R.mipmap.ic_default);
                    // A click jumps to the ad's skip URL and type, then logs the ad's title and id
                    // to analytics and to the auto-track helper.
                    headerAdIv.setOnClickListener(view -> {
                        Utils.jumpToUrl(getContext(), headerAd.skip_url, headerAd.skip_type, headerAd.article_info, headerAd);
                        CMobclickAgentUtils.onEvent(mContext, "JQshouye_huodong", "HDname", headerAd.title, "HDid", String.valueOf(headerAd.id));
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    });
                }
            }
        });
    }
}
