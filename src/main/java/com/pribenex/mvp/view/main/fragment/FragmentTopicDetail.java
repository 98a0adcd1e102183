/*
 * Shows one topic's detail page: a header with the topic's info, a list of live entries, and two
 * tabs that each hold a FragmentTopicDetailNavigation for the same topic, with types 10 and 20.
 * start passes the TopicsBean in the fragment's arguments. initData reads topic_id from it, builds
 * the pager, tab bar, live list and pull-to-refresh, and loads data only when topic_id is
 * non-empty. getHttpData sends two presenter requests, one for the topic's live list near the
 * user's location and one for the topic details, which replace mTopicsBean and fill the header.
 * Pull-to-refresh repeats both requests and also refreshes the current tab. The app bar offset
 * turns refresh on or off and fades in the top bar.
 */
package com.pribenex.mvp.view.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.permission.RxPermissionUtils;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.StatusBarUtils;
import com.pribenex.base.view.activity.fragment.FragmentAdapter;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.model.entity.AppConfig;
import com.pribenex.mvp.model.entity.LiveEntity;
import com.pribenex.mvp.model.entity.TopicsBean;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.search.adapter.CommonAdapterUtil;
import com.pribenex.mvp.view.search.adapter.LiveListAdapter;
import com.pribenex.mvp.view.search.adapter.VideoListAdapter;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.JustOnPageSelectedListener;
import com.pribenex.utils.ShenCeMaiDianUtils;
import com.pribenex.utils.ShuJuMaiDianUtils;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.CommonDialogEmpty;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.pribenex.utils.commonDialog.ChooseCreateContentPop;
import com.pribenex.utils.commonDialog.ShareTopicandSpecialPop;
import com.pribenex.widget.MySimplePagerTitleView;
import com.pribenex.widget.MySwipeLayoutForVp;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.librxutils.RxImageUtils;
import com.cyletec.librxutils.entity.BaseResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentTopicDetail extends BaseFragment<CommonPresenter> implements CommonContract.View {

    TextView tvTopicNum;
    TextView tvDesc;
    ImageView ivHead0;
    ImageView ivHead1;
    ImageView ivHead2;
    ImageView ivBig;
    TextView topTitle;
    RecyclerView rv_live;

    ViewPager mViewPager;
    MagicIndicator mMagicIndicator;
    MySwipeLayoutForVp mSwipeRefreshLayout;
    AppBarLayout appBarLayout;
    View topBlack;
    TextView tvTopicName;
    TextView tvTagName;

    private TopicsBean mTopicsBean;
    private List<RvRefreshAndToTopFragment> fragments;
    private LiveListAdapter adapter_live;
    private String topic_id;
    private List<LiveEntity> dataList_live = new ArrayList<>();

    /**
     * The bean is stored under "mTopicsBean", the same key initData reads back. The new fragment
     * is pushed onto MainActivity's base fragment.
     */
    public static void start(TopicsBean topicsBean) {
        FragmentTopicDetail fragment = new FragmentTopicDetail();
        Bundle bundle = new Bundle();
        bundle.putSerializable("mTopicsBean", topicsBean);
        fragment.setArguments(bundle);
        MainActivity.getBaseFragment().start(fragment);
    }

    /**
     * Receives any posted object on the main thread, but acts only on a BaseResponse whose errcode
     * is 30.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMsg(Object msg) {
        if (msg instanceof BaseResponse) {
            int errorCode = ((BaseResponse) msg).getErrcode();
            ((BaseResponse) msg).getData();
            if (errorCode == 30) {
                // The dialog is built only while mViewPager is set and Utils.mAppConfig is loaded.
                // The nested null checks stop at the first missing level of other_activity,
                // dog_food_popup or article_info.
                if (mViewPager != null && Utils.mAppConfig != null) {
                    if (Utils.mAppConfig.other_activity != null) {
                        AppConfig.OtherActivity otherActivity = Utils.mAppConfig.other_activity;
                        if (otherActivity.dog_food_popup != null) {
                            AppConfig.Bean bean = otherActivity.dog_food_popup;
                            if (bean.article_info != null) {
                                // Objects.equals treats two nulls as equal, so a null article id
                                // matches a null topic_id.
                                if (Objects.equals(bean.article_info.getArticle_id(), topic_id)) {
                                    CommonDialogEmpty.Builder builder = new CommonDialogEmpty.Builder(mContext);
                                    // builder::closeDialog is passed as the view's close action,
                                    // so it closes the dialog that the same builder creates on the
                                    // next line.
                                    View view = CommonDialogEmpty.getDogFoodView(mContext, builder::closeDialog);
                                    builder.setContainer(view).create().show();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setupDaggerComponent(AppComponent appComponent) {
        // Injects mPresenter with this fragment as its view; initLiveRv and getHttpData both use
        // that presenter.
        DaggerCommonComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    protected int initView() {
        return R.layout.fragment_topic_detail;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setStatusBarDarkTheme(getActivity(), false);
    }

    @Override
    protected void initData() {
        // The arguments are the ones set by start. If the bean is absent, topic_id stays null: the
        // tabs are still built with that id, but no request is sent.
        mTopicsBean = (TopicsBean) getArguments().getSerializable("mTopicsBean");
        if (mTopicsBean != null) {
            topic_id = mTopicsBean.getTopic_id();
        }
        // Order matters. The tab bar binds to the pager built first, the refresh listener reads
        // fragments, and adapter_live must exist before getHttpData's live-list callback notifies
        // it.
        initFragmentAndViewPager();
        initMagicIndicator();
        initLiveRv();
        initSwipeRefresh();
        if (!TextUtils.isEmpty(topic_id)) {
            getHttpData();
        }
    }

    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.back:
                pop();
                break;
            case R.id.share:
                // checkLogin returning false ends the click with no share and no event.
                if (!BaseActivity.checkLogin()) return;
                if (mTopicsBean != null) {
                    ShareTopicandSpecialPop.shareIt(mContext, this, 7, mTopicsBean, null);
                }
                // Logged even when mTopicsBean is null and nothing was shared.
                CMobclickAgentUtils.onEvent(mContext, "huatixiangqing_dianjifenxiang");
                break;
            case R.id.iv_canyu:
                // LoginAction is set before the login check, so it is set even when the user is
                // not logged in.
                ShuJuMaiDianUtils.LoginAction = "发布";
                if (!BaseActivity.checkLogin()) return;
                // The permission result comes back asynchronously. The create-content popup and
                // its event happen only if camera and storage are granted, while the
                // PageFuctionClick call below runs at once either way.
                RxPermissionUtils.cameraStorage(getActivity(), aBoolean -> {
                    if (aBoolean) {
                        ChooseCreateContentPop.showPop(mContext, mTopicsBean, CommonAdapterUtil.topic_detail);
                        CMobclickAgentUtils.onEvent(getContext(), "huatixiangqing_canyuhuati", "huatimingcheng", mTopicsBean.getTopic_name());
                    }
                });
                ShenCeMaiDianUtils.PageFuctionClick("发布");
                break;
        }
    }

    private void getHttpData() {
        // The two requests are subscribed to independently, so their responses can arrive in
        // either order. The list is cleared first, so each response replaces the earlier entries;
        // a null or empty result hides rv_live.
        mPresenter.topic_live_list(topic_id, Utils.getLon(), Utils.getLat()).subscribe(new HandleSubscriber<List<LiveEntity>>() {
            @Override
            public void onNext(List<LiveEntity> liveEntities) {
                dataList_live.clear();
                if (StrNumUtil.notEmptyList(liveEntities)) {
                    rv_live.setVisibility(View.VISIBLE);
                    dataList_live.addAll(liveEntities);
                    adapter_live.notifyDataSetChanged();
                } else {
                    rv_live.setVisibility(View.GONE);
                }
                // The refresh spinner is stopped only in this callback, not in the details
                // callback.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
        mPresenter.topic_details_info(topic_id).subscribe(new HandleSubscriber<TopicsBean>() {
            @Override
            public void onNext(TopicsBean t) {
                // Replacing the bean means that later share and participate clicks use the
                // server's copy, not the one passed to start.
                mTopicsBean = t;
                tvTopicName.setText(t.getTopic_name());
                tvTagName.setText(StrNumUtil.StringList2String(t.getKeywords(), "."));
                RxImageUtils.loadImage(mContext, t.getTopic_cover(), ivBig, R.mipmap.ic_default, true);
                topTitle.setText(t.getTopic_name());
                // The rencanyu string resource is formatted with the topic's view_num.
                tvTopicNum.setText(mContext.getString(R.string.rencanyu, t.getView_num()));
                if (!TextUtils.isEmpty(t.getTopic_desc())) {
                    tvDesc.setVisibility(View.VISIBLE);
                    tvDesc.setText(t.getTopic_desc());
                } else {
                    tvDesc.setVisibility(View.GONE);
                }
                // At most three avatars are shown, in order. With two avatars, ivHead0 and ivHead1
                // become visible and ivHead2 is left as it was; any beyond the third are ignored.
                List<String> data = t.getAvatars();
                if (StrNumUtil.notEmptyList(data)) {
                    loadImg(ivHead0, data.get(0));
                    if (data.size() > 1) {
                        loadImg(ivHead1, data.get(1));
                        if (data.size() > 2) {
                            loadImg(ivHead2, data.get(2));
                        }
                    }
                }
            }
        });
    }

    /**
     * Makes the view visible before loading, with ic_default used as the placeholder image.
     */
    private void loadImg(ImageView imageView, String url) {
        imageView.setVisibility(View.VISIBLE);
        RxImageUtils.loadImage(mContext, url, imageView, R.mipmap.ic_default, true);
    }

    private void initLiveRv() {
        rv_live.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is given dataList_live itself, so getHttpData changes that list in place and
        // then calls notifyDataSetChanged.
        adapter_live = CommonAdapterUtil.getLiveListAdapter(mContext, 20, mPresenter, null, dataList_live, null, null);
        rv_live.setAdapter(adapter_live);
    }

    private void initSwipeRefresh() {
        // Refresh reloads the header and live list, then calls rvOnRefresh on the tab at the
        // pager's current index; fragments is in the same order as the pager pages.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            getHttpData();
            if (StrNumUtil.notEmptyList(fragments)) {
                fragments.get(mViewPager.getCurrentItem()).rvOnRefresh();
            }
        });
        // Sets where the refresh spinner starts and ends (-20 and 100) and lets it scale as it
        // moves.
        mSwipeRefreshLayout.setProgressViewOffset(true, -20, 100);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.blue);

        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            try {
                if (mSwipeRefreshLayout != null) {
                    //verticalOffset<0时才是往上滑，此时才禁止刷新
                    mSwipeRefreshLayout.setEnabled(verticalOffset >= 0);
                }
                MSLog.d("FragmentTopicDetail-----OffsetChangedListener-----verticalOffset->" + verticalOffset);
                // Fades in over the first 400 pixels of collapse: an offset of -200 gives 0.5, and
                // -600 gives 1.5, which is capped to 1. An offset of 0 leaves the bar fully
                // transparent.
                float alpha = Math.abs(verticalOffset) / 400f;
                if (alpha > 1) {
                    alpha = 1;
                }
                MSLog.d("FragmentTopicDetail-----OffsetChangedListener-----alpha->" + alpha);
                topBlack.setAlpha(alpha);
                topTitle.setAlpha(alpha);
            } catch (Exception e) {
            }
        });
    }

    private void initFragmentAndViewPager() {
        fragments = new ArrayList<>();
        fragments.add(FragmentTopicDetailNavigation.newInstance(topic_id, 10));
        fragments.add(FragmentTopicDetailNavigation.newInstance(topic_id, 20));
        FragmentAdapter mFragmentAdapter = new FragmentAdapter(getChildFragmentManager(), fragments);
        // A limit equal to the tab count (2) keeps both tab fragments alive while the user
        // switches between them.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(mFragmentAdapter);
        mViewPager.setCurrentItem(0);
        // Indexed by page position, so it must keep the same length and order as fragments and the
        // tab titles.
        final String[] appType = new String[]{"huatixiangqing_dianjiremen", "huatixiangqing_dianjizuixin"};
        mViewPager.addOnPageChangeListener(new JustOnPageSelectedListener() {
            @Override
            public void onPageSelected(int position) {
                CMobclickAgentUtils.onEvent(mContext, appType[position]);
                // Called on every tab change so that video playback in the list does not carry
                // over to the newly selected tab.
                VideoListAdapter.pausePlayerForChangeTab();
            }
        });
    }

    private void initMagicIndicator() {
        // Titles are in the same order as fragments: the first tab holds type 10 and the second
        // holds type 20.
        final List<String> navigatorTitles = Arrays.asList("热门", "最新");
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return navigatorTitles == null ? 0 : navigatorTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MySimplePagerTitleView simplePagerTitleView = new MySimplePagerTitleView(context);
                simplePagerTitleView.setText(navigatorTitles.get(index));
                // A title click selects the matching page, and the click is also reported to the
                // Sensors Data SDK.
                simplePagerTitleView.setOnClickListener(v -> {
                    mViewPager.setCurrentItem(index);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returns no indicator, so only the title views are drawn.
                return null;
            }
        });
        // Adjust mode makes the titles share the navigator's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        mMagicIndicator.setNavigator(commonNavigator);
        // Keeps the tab selection in step with the pager's scrolling and page changes.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

}
