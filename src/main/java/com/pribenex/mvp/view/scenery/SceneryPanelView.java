/*
 * A FrameLayout that shows the detail panel for one scenic spot: it inflates a sliding panel
 * layout, adds a separately inflated header, and fills both from a SceneryEntity plus several
 * presenter requests. The constructor stores the context, host fragment, presenter, entity and an
 * outside name label, then runs initView, which sets up the panel, header, check-in list, static
 * fields and async sections in that order. ButterKnife clicks and the header's own listeners both
 * go through onClickView, which navigates, calls the presenter or forwards to the host's two
 * listener interfaces. Panel slide offsets fade the toolbar, outside label and panel, and state
 * changes are forwarded and cached.
 */
package com.pribenex.mvp.view.scenery;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pribenex.R;
import com.pribenex.base.html.WebActivity;
import com.pribenex.base.imagepicker.util.CollectionUtils;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.permission.RxPermissionUtils;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.UIUtil;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.base.view.recyclerview.RxDataListView;
import com.pribenex.mvp.model.entity.AppConfig;
import com.pribenex.mvp.model.entity.GoodstEntity;
import com.pribenex.mvp.model.entity.LiveEntity;
import com.pribenex.mvp.model.entity.SceneryEntity;
import com.pribenex.mvp.model.entity.SceneryLiveEntity;
import com.pribenex.mvp.model.entity.geo.Address;
import com.pribenex.mvp.model.entity.position.Position;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.main.fragment.FragmentVideoVRDetail;
import com.pribenex.mvp.view.scenery.view.AutoPollRecyclerView;
import com.pribenex.mvp.view.search.adapter.CommonAdapterUtil;
import com.pribenex.mvp.view.search.adapter.MixtureAdapter;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.ShuJuMaiDianUtils;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.CommonViewUtil;
import com.pribenex.utils.cgyutils.GetValueUtil;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.pribenex.utils.commonDialog.ChooseClockInPop;
import com.pribenex.utils.commonDialog.ShareJsPop;
import com.pribenex.widget.manager.VoicePlayerManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.librxutils.RxImageUtils;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class SceneryPanelView extends FrameLayout {
    /**
     * Paged list of nearby check-in posts, configured and first loaded by initDataList and
     * released by destroy.
     */
    RxDataListView data_list_daka;
    View container_toolbar_bg;
    View container_toolbar;
    AppBarLayout mAppBarLayout;
    FrameLayout header_container;

    View v_mengban;
    SlidingUpPanelLayout mPanelLayout;
    View dragView;
    ImageView iv_collect;
    View my_panel_event_view;

    private TextView tv_scenery_name_out;
    private ImageView headerAdIv;
    private TextView tv_scenery_name;
    private TextView tv_scenery_position;
    private View ll_scenery_pic_num;
    private TextView tv_scenery_pic_num;
    private TextView tv_scenery_desc;
    private View container_goods;
    private View iv_more_goods;
    private RecyclerView rv_goods;
    private View bt_live_more;
    private RecyclerView rv_live;
    private View tab_explain;
    private View container_explain;
    private RoundedImageView iv_explain_avatar;
    private TextView tv_explain_name;
    private TextView tv_explain_point_num;
    private TextView tv_explain_look_num;
    private View container_vr;
    private LottieAnimationView vr_play_lottie;
    private RoundedImageView iv_vr;
    private RecyclerView rv_nearby;
    private View officialLayout;
    private AutoPollRecyclerView officialRecycler;

    /**
     * Pixel height read from a dimension resource and used as the divisor when fading the toolbar
     * background; it is only set when a presenter exists.
     */
    private float scenery_top_info_height;
    private View tab_live;
    private View tab_vr;
    private View tab_nearby;

    protected FragmentSceneryDetail fragmentSceneryDetail;
    protected Context mContext;
    private CommonPresenter mPresenter;
    /**
     * Source of every header text, id and switch in this view; is_collect is changed in place
     * after a successful collect toggle.
     */
    private SceneryEntity mSceneryEntity;
    private SceneryPanelClickListener sceneryPanelClickListener;

    private SceneryPanelListener panelListener;
    /**
     * Last panel state reported by the sliding layout; only recorded while a panelListener is set,
     * so it stays null until then.
     */
    private SlidingUpPanelLayout.PanelState panelState;

    /**
     * The context is cast to FragmentActivity here and in onClickView, and to Activity for
     * navigation, so it must be an activity of that kind.
     */
    public SceneryPanelView(Context context, FragmentSceneryDetail fragmentSceneryDetail, CommonPresenter presenter, SceneryEntity sceneryEntity, TextView sceneryNameOut) {
        super(context, null, 0);
        mContext = context;
        this.fragmentSceneryDetail = fragmentSceneryDetail;
        this.mPresenter = presenter;
        this.mSceneryEntity = sceneryEntity;
        this.tv_scenery_name_out = sceneryNameOut;
        ((FragmentActivity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Inflating with this as root attaches the layout directly; binding must come before
        // initView because initView touches the views and ButterKnife wires the @OnClick handler
        // below.
        ButterKnife.bind(this, LayoutInflater.from(mContext).inflate(R.layout.view_scenery_panel, this));
        initView();
    }

    /**
     * Shared click handler: ButterKnife routes ids found at bind time here, and addHeader routes
     * the header's views here by hand because the header is inflated separately and added later.
     */
    @OnClick({R.id.bt_back, R.id.bt_collect, R.id.container_scenery_desc, R.id.ll_scenery_pic_num, R.id.bt_scenery_position_go, R.id.bt_mark, R.id.bt_share, R.id.iv_vr, R.id.bt_explain_start, R.id.iv_explain_avatar, R.id.iv_more_goods, R.id.bt_live_more, R.id.tv_travel_tip})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.bt_back:
                fragmentSceneryDetail.pop();
                break;
            case R.id.bt_mark:
                // Without a login the method returns before any permission request; the pop only
                // opens when the camera and storage permissions are granted, and a denial does
                // nothing.
                if (!BaseActivity.checkLogin()) return;
                RxPermissionUtils.cameraStorage((FragmentActivity) mContext, granted -> {
                    if (granted) {
                        ChooseClockInPop.showPop(mContext);
                    }
                });
                break;
            case R.id.container_scenery_desc:
                if (sceneryPanelClickListener != null) sceneryPanelClickListener.onSceneryDescClick();
                break;
            case R.id.ll_scenery_pic_num:
                if (sceneryPanelClickListener != null) sceneryPanelClickListener.onPicNumClick();
                break;
            case R.id.bt_scenery_position_go:
                // A missing position makes the button do nothing; latitude and longitude arrive as
                // strings and are parsed with Str2Double before the navigation app is opened.
                Position position = mSceneryEntity.position;
                if (position != null) {
                    Address address = new Address();
                    address.setLatitude(StrNumUtil.Str2Double(position.getLat()));
                    address.setLongitude(StrNumUtil.Str2Double(position.getLon()));
                    address.setAddress(position.getAddress());
                    Utils.openNaviApp((Activity) mContext, address);
                }
                break;
            case R.id.iv_explain_avatar:
            case R.id.bt_explain_start:
                // Playback starts at voice index 0 and the panel collapses before the listener is
                // told; panelListener is called without a null check, so the host must set it
                // before this button can be tapped.
                VoicePlayerManager.getInstance().playVoiceIndex(0);
                mPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                panelListener.onExplainStart();
                break;
            case R.id.iv_vr:
                if (mSceneryEntity.vr_tour != null) {
                    // An empty vr_url opens the in-app VR video by vr_video_id after setting the
                    // load referrer; otherwise the URL opens in a web page. The analytics event
                    // fires only when vr_tour exists.
                    if (TextUtils.isEmpty(mSceneryEntity.vr_tour.vr_url)) {
                        ShuJuMaiDianUtils.videoLoadReferrer = "VR云游";
                        FragmentVideoVRDetail.start(MainActivity.getBaseFragment(), mSceneryEntity.vr_tour.vr_video_id, "");
                    } else {
                        WebActivity.start(getContext(), mSceneryEntity.vr_tour.vr_url, true);
                    }
                    CMobclickAgentUtils.onEvent(mContext, "JQshouye_VR");
                }
                break;
            case R.id.bt_collect:
                try {
                    if (!BaseActivity.checkLogin()) return;
                    // The request asks for the opposite of the current state; the entity flag,
                    // icon and toast change only in onNext, so a failed request leaves everything
                    // as it was. The analytics event fires right after subscribing, whatever the
                    // result.
                    boolean doCollect = !mSceneryEntity.is_collect;
                    mPresenter.guide_collect(mSceneryEntity.id, doCollect).subscribe(new HandleSubscriber<Boolean>() {
                        @Override
                        public void onNext(Boolean aBoolean) {
                            mSceneryEntity.is_collect = doCollect;
                            iv_collect.setImageResource(doCollect ? R.mipmap.icon_colloet_bg_yes : R.mipmap.icon_colloet_bg_no);
                            ToastMaster.showToast(mContext, doCollect ? "已收藏" : "收藏已取消");
                        }
                    });
                    CMobclickAgentUtils.onEvent(mContext, "JQshouye_shoucang");
                } catch (Exception e) {
                    MSLog.e("", e);
                }

                break;
            case R.id.bt_share:
                if (!BaseActivity.checkLogin()) return;
                // Sharing requires a login; a null entity skips the pop but the share event is
                // still logged.
                if (mSceneryEntity != null) {
                    ShareJsPop.showSceneryPop(mContext, mSceneryEntity);
                }
                CMobclickAgentUtils.onEvent(mContext, "JQshouye_share");
                break;
            case R.id.iv_more_goods:
                FragmentSceneryGoodsList.start(mSceneryEntity.id);
                break;
            case R.id.bt_live_more:
                if (sceneryPanelClickListener != null) sceneryPanelClickListener.onSceneryLivesClick();
                break;
            case R.id.tv_travel_tip:
                if (sceneryPanelClickListener != null) sceneryPanelClickListener.onTravelTipsClick();
                CMobclickAgentUtils.onEvent(mContext, "JQshouye_xiaotieshi");
                break;
        }
    }


    /**
     * Order matters: addHeader must run before initSimpleView and initSimpleList, because both
     * write to fields that addHeader assigns from the header.
     */
    private void initView() {
        initPanel();
        addHeader();
        initDataList();
        initSimpleView();
        initSimpleList();
    }

    /**
     * Makes dragView the handle for dragging the panel and turns its click handling off, then maps
     * slide progress to view alphas and forwards state changes.
     */
    private void initPanel() {
        mPanelLayout.setDragView(dragView);
        dragView.setClickable(false);
        mPanelLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                MSLog.d("onPanelSlide", slideOffset + "");
                //slideOffset [ 0 - 1 ]
                float offset = (1 - slideOffset) * 3;
                float toolbarAlpha = 1 - offset < 0 ? 0 : 1 - offset;
                float nOffset = offset > 1 ? 1 : offset;

                container_toolbar.setAlpha(toolbarAlpha);
                tv_scenery_name_out.setAlpha(nOffset);
                mPanelLayout.setAlpha(slideOffset);
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                // The state is cached only inside this check, so getPanelState stays stale while
                // no listener is set.
                if (panelListener != null) {
                    panelListener.onPanelStatusChanged(newState);
                    panelState = newState;
                }
            }
        });
    }

    /**
     * The whole list setup, including the toolbar background fade, is skipped without a presenter;
     * exceptions during setup are logged.
     */
    private void initDataList() {
        try {
            if (mPresenter != null) {
                scenery_top_info_height = GetValueUtil.getDimensFloat(mContext, R.dimen.scenery_top_info_height);
                mAppBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
                    MSLog.e("addOnOffsetChanged", "" + verticalOffset);
                    // AppBarLayout reports zero or negative offsets as it collapses; for a height
                    // of 200, an offset of -50 gives an alpha of 0.25 and -300 gives 1.5, clamped
                    // to 1.
                    float ratio = -verticalOffset / scenery_top_info_height;
                    float alphaRatio = ratio > 1f ? 1f : ratio;
                    container_toolbar_bg.setAlpha(alphaRatio);
                });
                //设置RV参数
                CommonViewUtil.setRvStaggeredLm(data_list_daka.recyclerView());
                // The mixture adapter starts empty and is filled by the data list from the loader
                // set below.
                MixtureAdapter dakaAdatper = CommonAdapterUtil.getMixtureAdapter(mContext, mPresenter, new ArrayList<>(), CommonAdapterUtil.mixture_type_daka_scenery);
                data_list_daka.setAdapter(dakaAdatper);
                // The page loader is called with the refresh flag and page number; with no
                // presenter it emits an empty list, otherwise it requests nearby check-ins for
                // this spot's id.
                data_list_daka.setData((isRefresh, page) -> {
                    if (mPresenter == null) {
                        return Observable.just(new ArrayList<>());
                    } else {
                        return mPresenter.landscape_nearby_clocking_list(mSceneryEntity.id, page);
                    }
                });
                // Pull-to-refresh is off, so onRefresh here triggers the only automatic load of
                // the first page.
                data_list_daka.setPullRefreshEnabled(false);
                data_list_daka.onRefresh();
            }
        } catch (Exception e) {
            MSLog.e("", e);
        }
    }

    /**
     * Inflates the header with no parent, so layout params are set explicitly to full width and
     * content height, collects its views into fields, and attaches listeners before adding it to
     * header_container.
     */
    private void addHeader() {
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.view_scenery_panel_header, null);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv_scenery_name = headerView.findViewById(R.id.tv_scenery_name);
        headerAdIv = headerView.findViewById(R.id.view_scenery_panel_header_ad_iv);
        tv_scenery_position = headerView.findViewById(R.id.tv_scenery_position);
        ll_scenery_pic_num = headerView.findViewById(R.id.ll_scenery_pic_num);
        tv_scenery_pic_num = headerView.findViewById(R.id.tv_scenery_pic_num);
        tv_scenery_desc = headerView.findViewById(R.id.tv_scenery_desc);
        container_goods = headerView.findViewById(R.id.container_goods);
        iv_more_goods = headerView.findViewById(R.id.iv_more_goods);
        rv_goods = headerView.findViewById(R.id.rv_goods);
        tab_live = headerView.findViewById(R.id.tab_live);
        bt_live_more = headerView.findViewById(R.id.bt_live_more);
        rv_live = headerView.findViewById(R.id.rv_live);
        tab_explain = headerView.findViewById(R.id.tab_explain);
        container_explain = headerView.findViewById(R.id.container_explain);
        iv_explain_avatar = headerView.findViewById(R.id.iv_explain_avatar);
        tv_explain_name = headerView.findViewById(R.id.tv_explain_name);
        tv_explain_point_num = headerView.findViewById(R.id.tv_explain_point_num);
        tv_explain_look_num = headerView.findViewById(R.id.tv_explain_look_num);
        tab_vr = headerView.findViewById(R.id.tab_vr);
        container_vr = headerView.findViewById(R.id.container_vr);
        vr_play_lottie = headerView.findViewById(R.id.vr_play_lottie);
        iv_vr = headerView.findViewById(R.id.iv_vr);
        tab_nearby = headerView.findViewById(R.id.tab_nearby);
        rv_nearby = headerView.findViewById(R.id.rv_nearby);
        officialLayout = headerView.findViewById(R.id.view_scenery_panel_header_official_layout);
        officialRecycler = headerView.findViewById(R.id.view_scenery_panel_header_official_recycler);

        // These views are needed only to attach click listeners, so they stay local.
        View tv_travel_tip = headerView.findViewById(R.id.tv_travel_tip);
        View container_scenery_desc = headerView.findViewById(R.id.container_scenery_desc);
        View bt_explain_start = headerView.findViewById(R.id.bt_explain_start);
        View bt_scenery_position_go = headerView.findViewById(R.id.bt_scenery_position_go);
        View bt_mark = headerView.findViewById(R.id.bt_mark);

        // Each listener forwards its own view to onClickView, so the switch there sees the right
        // id, and then reports the click to the Sensors tracker.
        ll_scenery_pic_num.setOnClickListener(v -> {
                    onClickView(ll_scenery_pic_num);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
        );
        tv_travel_tip.setOnClickListener(v -> {
                    onClickView(tv_travel_tip);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
        );
        container_scenery_desc.setOnClickListener(v -> {
                    onClickView(container_scenery_desc);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
        );
        iv_more_goods.setOnClickListener(v -> {
                    onClickView(iv_more_goods);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
        );
        bt_live_more.setOnClickListener(v -> {
                    onClickView(bt_live_more);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
        );
        iv_explain_avatar.setOnClickListener(v -> {
                    onClickView(iv_explain_avatar);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
        );
        bt_explain_start.setOnClickListener(v -> {
                    onClickView(bt_explain_start);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
        );
        iv_vr.setOnClickListener(v -> {
                    onClickView(iv_vr);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
        );
        bt_scenery_position_go.setOnClickListener(v -> {
                    onClickView(bt_scenery_position_go);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
        );
        bt_mark.setOnClickListener(v -> {
                    onClickView(bt_mark);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
        );
        // The header is attached only after all listeners are in place.
        header_container.addView(headerView);
    }

    /**
     * Fills the header fields that need no request; the picture count row is made visible only for
     * a positive count, otherwise it keeps its layout visibility.
     */
    private void initSimpleView() {
        tv_scenery_name.setText(mSceneryEntity.landscape_name);
        tv_scenery_position.setText(mSceneryEntity.getAddress_detail());
        iv_collect.setImageResource(mSceneryEntity.is_collect ? R.mipmap.icon_colloet_bg_yes : R.mipmap.icon_colloet_bg_no);
        if (mSceneryEntity.image_count > 0) {
            ll_scenery_pic_num.setVisibility(VISIBLE);
            tv_scenery_pic_num.setText(mSceneryEntity.image_count + "");
        }
        tv_scenery_desc.setText(mSceneryEntity.landscape_desc);

        // The notice board appears only when notices exist; with more than three it gets a fixed
        // 124dp height and starts auto-scrolling, and with three or fewer it keeps its layout
        // height and does not scroll. The cast needs a LinearLayout parent, and any exception is
        // logged.
        if (!CollectionUtils.isEmpty(mSceneryEntity.landscape_notice)) {
            try {
                //公告栏
                officialLayout.setVisibility(View.VISIBLE);
                officialRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                officialRecycler.setAdapter(new SceneryOfficialAdapter(getContext(), mSceneryEntity.landscape_notice));
                if (mSceneryEntity.landscape_notice.size() > 3) {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) officialLayout.getLayoutParams();
                    lp.height = UIUtil.dip2px(mContext, 124.0);
                    officialLayout.setLayoutParams(lp);
                    officialRecycler.start();
                }
            } catch (Exception e) {
                MSLog.e("", e);
            }
        }
    }

    /**
     * Loads the goods, live, explain, VR and nearby sections; each stays hidden unless its data
     * arrives or its switch is on.
     */
    private void initSimpleList() {
        //商品列表
        mPresenter.guide_good_list(mSceneryEntity.id).map(list -> {
            if (list.size() > 3) iv_more_goods.setVisibility(View.VISIBLE);
            return StrNumUtil.safeSublist(list, 3);
        }).subscribe(new HandleSubscriber<List<GoodstEntity>>() {
            @Override
            public void onNext(List<GoodstEntity> goodsEntitys) {
                if (StrNumUtil.notEmptyList(goodsEntitys)) {
                    container_goods.setVisibility(VISIBLE);
                    rv_goods.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                    // The click callback's position indexes the trimmed list; a login is required
                    // before jumping to the goods page and logging the goods title and id.
                    rv_goods.setAdapter(new SceneryGoodsAdapter(mContext, goodsEntitys, position -> {
                                try {
                                    if (!BaseActivity.checkLogin()) return;
                                    GoodstEntity goodstEntity = goodsEntitys.get(position);
                                    CommonViewUtil.jumpThirdGoodsPage(mContext, fragmentSceneryDetail, goodstEntity);
                                    CMobclickAgentUtils.onEvent(mContext, "JQshouye_SP", "SpName", goodstEntity.getGoods_title(), "SpId", goodstEntity.getGoods_id());
                                } catch (Exception e) {
                                    MSLog.e("", e);
                                }
                            }
                    ));


                }
            }
        });

        // Live entries are requested with arguments 1 and 4 only when live_switch converts to
        // true; the more button appears only when more than three entries come back.
        if (StrNumUtil.intToBoolean(mSceneryEntity.live_switch)) {
            //开启了 才进行直播查询
            mPresenter.guide_live_list_get(1, 4, mSceneryEntity.id).subscribe(new HandleSubscriber<SceneryLiveEntity>() {
                @Override
                public void onNext(SceneryLiveEntity sceneryLiveEntity) {
                    List<LiveEntity> liveEntities = sceneryLiveEntity.doc;
                    if (StrNumUtil.notEmptyList(liveEntities)) {
                        tab_live.setVisibility(View.VISIBLE);
                        rv_live.setVisibility(View.VISIBLE);
                        rv_live.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                        rv_live.setAdapter(CommonAdapterUtil.getLiveListAdapter(mContext, CommonAdapterUtil.scenery_detail, mPresenter, null, liveEntities, null, null));
                        if (liveEntities.size() > 3) {
                            bt_live_more.setVisibility(View.VISIBLE);
                        }
                    }

                }
            });
        }

        // The explain section needs both the switch and a non-null comment package; it loads the
        // cover with a default image and shows the name, viewpoint count and listen count.
        if (StrNumUtil.intToBoolean(mSceneryEntity.comment_pkg_switch) && mSceneryEntity.comment_pkg != null) {
            tab_explain.setVisibility(View.VISIBLE);
            container_explain.setVisibility(View.VISIBLE);
            SceneryEntity.CommentPkgBean commentPkgBean = mSceneryEntity.comment_pkg;
            RxImageUtils.loadImage(mContext, commentPkgBean.cover_url, iv_explain_avatar, R.mipmap.ic_default);
            tv_explain_name.setText(commentPkgBean.comment_pkg_name);
            tv_explain_point_num.setText(commentPkgBean.viewpoint_num + "");
            tv_explain_look_num.setText(commentPkgBean.listen_num + "");
        }

        // The VR section shows the cover and loops a Lottie asset from progress 0, with the repeat
        // count set to Integer.MAX_VALUE.
        if (StrNumUtil.intToBoolean(mSceneryEntity.vr_tour_switch) && mSceneryEntity.vr_tour != null) {
            tab_vr.setVisibility(View.VISIBLE);
            container_vr.setVisibility(View.VISIBLE);
            RxImageUtils.loadImage(mContext, mSceneryEntity.vr_tour.cover_url, iv_vr, R.mipmap.ic_default);
            vr_play_lottie.setAnimation("lottie/vr/vr_icon.json");
            vr_play_lottie.setRepeatCount(Integer.MAX_VALUE);
            vr_play_lottie.setProgress(0);
            vr_play_lottie.playAnimation();
        }

        // Nearby spots fill a horizontal list; tapping one opens a new detail fragment for that
        // spot's id.
        mPresenter.landscape_nearby_list_get(mSceneryEntity.id).subscribe(new HandleSubscriber<List<SceneryEntity>>() {
            @Override
            public void onNext(List<SceneryEntity> sceneryEntities) {
                if (StrNumUtil.notEmptyList(sceneryEntities)) {
                    tab_nearby.setVisibility(View.VISIBLE);
                    rv_nearby.setVisibility(View.VISIBLE);
                    rv_nearby.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                    rv_nearby.setAdapter(new SceneryNearbyAdapter(mContext, sceneryEntities, sceneryEntity -> {
                        FragmentSceneryDetail.start(MainActivity.getBaseFragment(), sceneryEntity.id);
                    }));
                }

            }
        });
    }


    /**
     * Shows or hides the drag handle and the overlay view together.
     */
    public void setDragble(boolean dragble) {
        dragView.setVisibility(dragble ? VISIBLE : GONE);
        v_mengban.setVisibility(dragble ? VISIBLE : GONE);
    }

    /**
     * Returns the last state recorded by the slide listener, or null if none was recorded.
     */
    public SlidingUpPanelLayout.PanelState getPanelState() {
        return panelState;
    }

    /**
     * Moves the panel to its anchored position; it does nothing when mPanelLayout is null.
     */
    public void showPanelLayout() {
        if (mPanelLayout != null)
            mPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
    }


    public void setPanelListener(SceneryPanelListener panelListener) {
        this.panelListener = panelListener;
    }

    public void setSceneryPanelClickListener(SceneryPanelClickListener sceneryPanelClickListener) {
        this.sceneryPanelClickListener = sceneryPanelClickListener;
    }


    /**
     * Host callbacks: every panel state change while a listener is set, and the start of the audio
     * guide.
     */
    public interface SceneryPanelListener {
        void onPanelStatusChanged(SlidingUpPanelLayout.PanelState panelState);

        void onExplainStart();
    }

    /**
     * Host callbacks for header taps whose handling is left to the owner; each is skipped when no
     * listener is set.
     */
    public interface SceneryPanelClickListener {
        void onSceneryDescClick();

        void onSceneryLivesClick();

        void onPicNumClick();

        void onTravelTipsClick();
    }

    /**
     * A null ad hides the header image; otherwise it loads the first entry of media_urls, and a
     * tap jumps to the ad's target, logs its title and id, and reports the click to the Sensors
     * tracker.
     */
    public void setAdInfo(AppConfig.Bean adInfo) {
        if (adInfo == null) {
            headerAdIv.setVisibility(GONE);
        } else {
            headerAdIv.setVisibility(VISIBLE);
            RxImageUtils.loadImage(mContext, adInfo.media_urls[0], headerAdIv, R.mipmap.ic_default);
            headerAdIv.setOnClickListener(v -> {
                Utils.jumpToUrl(getContext(), adInfo.skip_url, adInfo.skip_type, adInfo.article_info, adInfo);
                CMobclickAgentUtils.onEvent(mContext, "JQshouye_huodong", "HDname", adInfo.title, "HDid", String.valueOf(adInfo.id));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    /**
     * Releases the check-in list; the host calls this when it tears the panel down.
     */
    public void destroy() {
        if (data_list_daka != null) data_list_daka.destroy();
    }
}
