/*
 * Builds the home screen's top tab bar and swipeable pager from a server-supplied column list, and
 * also runs the one-time interest-tag prompt and the new-follow red dot. initData first creates
 * the empty navigatorList, fragments and navigatorAdapter, then requests the columns. Each
 * recognised column adds one entry to navigatorList and one page fragment, so both lists stay
 * index-aligned. The title adapter, the pager adapter and the page-change listener all read them
 * by the same position. The pager is held in a static field so that changeViewPagerSwipeStatus can
 * reach it without an instance, and child pages report back through onNeedShowUpButton to show or
 * hide the back-to-top button.
 */
package com.pribenex.mvp.view.main.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.app.CustomApplication;
import com.pribenex.base.imagepicker.util.CollectionUtils;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.Cache;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.view.activity.fragment.FragmentAdapter;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.model.entity.FirstInterestTagsEntity;
import com.pribenex.mvp.model.entity.OperateColumnBean;
import com.pribenex.mvp.model.entity.RecommendAttentionEntity;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.main.listener.NeedShowUpButtonListener;
import com.pribenex.mvp.view.search.adapter.VideoListAdapter;
import com.pribenex.mvp.view.video.NoSwipeViewPager;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.JustOnPageSelectedListener;
import com.pribenex.utils.MaiDianUtils;
import com.pribenex.utils.NetWorkUtils;
import com.pribenex.utils.ShenCeMaiDianUtils;
import com.pribenex.utils.ShuJuMaiDianUtils;
import com.pribenex.utils.cgyutils.CommonViewUtil;
import com.pribenex.utils.cgyutils.EasyEventBusUtils;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.pribenex.utils.rxjava.RxTimerUtil;
import com.pribenex.widget.MyCustomPagerTitleView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.librxutils.entity.BaseResponse;

import java.util.ArrayList;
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

public class FragmentHomeFirst extends BaseFragment<CommonPresenter> implements CommonContract.View,NeedShowUpButtonListener {

    /**
     * Drives both setAdjustMode on the navigator and the custom weights in getTitleWeight, which
     * only apply while this is true.
     */
    private boolean commonNavigatorSetAdjustMode=true;//是否让tab均分

    ImageView  upIv;
    /**
     * Passed to every title view when it is created, and changed by event-bus messages with
     * errcode 32.
     */
    private boolean  isRecommendShowTab=true;

    private CommonNavigatorAdapter navigatorAdapter;
    /**
     * Static and shared by every instance; onDestroyView only clears it when it still points at
     * this fragment's own pager.
     */
    public static NoSwipeViewPager mViewPager;
    private FragmentHomeFirstFollow fragmentHomeFirstFollow;
    View iv_point;
    MagicIndicator mMagicIndicator;
    private List<OperateColumnBean> navigatorList;
    /**
     * Kept index-aligned with navigatorList, so fragments.get(i) is the page for the column at
     * navigatorList.get(i).
     */
    private List<RvRefreshAndToTopFragment> fragments;


    public static FragmentHomeFirst newInstance(){
        return new FragmentHomeFirst();
    }

    @Override
    public void setupDaggerComponent(AppComponent appComponent) {
        // Injection sets mPresenter, which initData and the later requests depend on.
        DaggerCommonComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records the load start time on the shared tracking class before any view or data work
        // begins.
        ShuJuMaiDianUtils.startEventExplorePageLoadTime = System.currentTimeMillis();

    }

    @Override
    protected void onInitView(View mView) {
        super.onInitView(mView);
        mViewPager=mView.findViewById(R.id.fragment_home_first_vp);
    }

    @Override
    public void onDestroyView() {
        // Another instance may have replaced the static pager, so the field is nulled only if it
        // is this view's own pager.
        if (mViewPager != null && getView() != null && getView().findViewById(R.id.fragment_home_first_vp) == mViewPager) {
            mViewPager = null;
        }
        super.onDestroyView();
    }

    @Override
    protected void resume() {
        super.resume();
        // Marks the view start time each time the fragment resumes.
        ShuJuMaiDianUtils.startEventExplorePageViewTime = System.currentTimeMillis();
    }

    @Override
    protected void pause() {
        super.pause();
    }

    public void outPause() {
        try {//加个try-catch,防止空指针或越界
            // The explore view event is sent only when the home tab index is 2, naming the column
            // at the pager's position in navigatorList.
            if (FragmentHome.mTabIndex == 2) {
                int currentItem = mViewPager.getCurrentItem();
                // Any failure here, such as a null pager or a position beyond navigatorList, is
                // caught and logged, so no event is sent.
                ShuJuMaiDianUtils.onEventExplorePageView(navigatorList.get(currentItem).column_name);
            }
        } catch (Exception e) {
            MSLog.e("",e);
        }
    }

    @Override
    protected void initData() {
        try {
            // Runs before the tab setup; it returns early unless there is a network connection and
            // the prompt has not been shown before.
            getFirstInterestTags();

            // Must come before getNavigator, whose response callback appends to the lists and uses
            // the adapter created here.
            initNavigator();
            getNavigator();//获取tab
        } catch (Exception e) {
            MSLog.e("FragmentHomeFirst---> initData",e);
        }
    }


    @Override
    protected int initView() {
        return R.layout.fragment_home_first;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @SuppressLint("NonConstantResourceId")
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.up_iv:
                if (StrNumUtil.notEmptyList(fragments)) {
                    // Hands the page currently shown in the pager to the shared helper together
                    // with the up button.
                    CommonViewUtil.upIvClick(fragments.get(mViewPager.getCurrentItem()), upIv);
                    ShenCeMaiDianUtils.PageFuctionClick("一键回顶");
                }
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMsg(Object object) {
        if (object instanceof BaseResponse) {
            BaseResponse baseResponse = (BaseResponse) object;
            int errcode = baseResponse.getErrcode();
            Object data = baseResponse.getData();
            if(errcode==32){
                // A null or empty String payload turns the recommend-tab flag on, and any
                // non-empty text turns it off. A non-String payload fails the cast.
                isRecommendShowTab = TextUtils.isEmpty((String) baseResponse.getData());
                if(navigatorAdapter!=null){
                    // Asks the navigator to rebuild its title views, so that each new title picks
                    // up the updated flag.
                    navigatorAdapter.notifyDataSetChanged();
                }
            }else if (errcode==36){
                // Errcode 36 triggers a check for new followed content, which may show the red
                // dot.
                getRedPoint();
            }
        }
    }

    public static void changeViewPagerSwipeStatus(boolean isCanSwipe){
        if(mViewPager!=null){
            // Has no effect until onInitView has stored the pager, or after onDestroyView has
            // cleared it.
            mViewPager.setCanSwipe(isCanSwipe);
        }
    }

    /**
     * 刷新当前页
     */
    private void refreshData(){
        try {
            if(StrNumUtil.notEmptyList(fragments)){
                // Reloads only the page now shown, which is found by the pager's current position.
                fragments.get(mViewPager.getCurrentItem()).rvOnRefresh();
            }
        } catch (Exception e) {
            MSLog.e("",e);
        }
    }

    private List<OperateColumnBean> tabs=new ArrayList<>();
    private void initNavigator() {
        navigatorList = new ArrayList<>();
        fragments=new ArrayList<>();
        navigatorAdapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Reports zero tabs until the column response fills navigatorList.
                return navigatorList == null ? 0 : navigatorList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MyCustomPagerTitleView titleView = new MyCustomPagerTitleView(context);
                titleView.setIsRecommendShowTab(isRecommendShowTab);
                titleView.setText(navigatorList.get(index).column_name);
                titleView.setOnClickListener(view -> {
                    // The index captured when the title is built is also the pager position,
                    // because both lists share their order.
                    mViewPager.setCurrentItem(index);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);//上传点击事件
                });
                return titleView;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // With adjust mode on, the column whose name equals the literal gets weight 1.3
                // and the first tab gets 1.1; every other tab, and all tabs when adjust mode is
                // off, fall back to the library default. For example, with three tabs where the
                // third has that name, the weights are 1.1, default and 1.3.
                if(commonNavigatorSetAdjustMode){
                    if(navigatorList.get(index).column_name.equals("卫星TV")){
                        return 1.3f;
                    }else if(index==0){
                        return 1.1f;
                    }
                }
                return super.getTitleWeight(context, index);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null leaves the tab bar without an indicator drawn under the titles.
                return null;
            }
        };
    }

    private void getNavigator() {
        // Without a context no request is made, so the tabs stay empty and no load event is sent.
        if (mContext == null) {
            return;
        }
        mPresenter.columns_get_home_column().subscribe(new HandleSubscriber<List<OperateColumnBean>>() {
            @Override
            public void onNext(List<OperateColumnBean> operateColumnBeans) {
                try {
                    OperateColumnBean liveColumn=null;
                    if (StrNumUtil.notEmptyList(operateColumnBeans)) {

                        try {
                            // Drops the first two server columns. A list of two leaves an empty
                            // list. A list of one makes subList throw, which is swallowed, so the
                            // single column is kept.
                            operateColumnBeans = operateColumnBeans.subList(2,operateColumnBeans.size());//跳过前两项
                        } catch (Exception e) {
                            //pass
                        }
                        tabs=operateColumnBeans;

                        for (OperateColumnBean operateColumnBean : operateColumnBeans) {
                            try {
                                // The loop keeps overwriting this, so it ends up as the last
                                // column of type 1. Later it picks the starting tab.
                                if(operateColumnBean.column_type==1) liveColumn=operateColumnBean;

                                // Each recognised column_type adds exactly one title and one page
                                // in the same step. Unrecognised types are skipped entirely, so
                                // they get neither a tab nor a page.
                                if(operateColumnBean.column_type==99){
                                    navigatorList.add(operateColumnBean);
                                    fragments.add(FragmentHomeFirstRecommend.newInstance().setNeedShowUpButtonListener(FragmentHomeFirst.this));

                                }else if(operateColumnBean.column_type==64){
                                    navigatorList.add(operateColumnBean);
                                    // Switches to the pager position of the recommend column.
                                    fragmentHomeFirstFollow=FragmentHomeFirstFollow.newInstance().setChangeVpItemToRecommendListener(()->{
                                        // Finds the first column of type 99 by scanning
                                        // navigatorList and moves the pager there. If there is
                                        // none, nothing happens.
                                        for (int i = 0; i < navigatorList.size(); i++) {
                                            if (navigatorList.get(i).column_type == 99) {
                                                mViewPager.setCurrentItem(i);
                                                break;
                                            }
                                        }
                                    });
                                    fragmentHomeFirstFollow.setNeedShowUpButtonListener(FragmentHomeFirst.this);
                                    fragments.add(fragmentHomeFirstFollow);

                                }else if(operateColumnBean.column_type==8){
                                    navigatorList.add(operateColumnBean);
                                    fragments.add(FragmentHomeFirstVideo.newInstance().setNeedShowUpButtonListener(FragmentHomeFirst.this));

                                }else if(operateColumnBean.column_type==1){
                                    navigatorList.add(operateColumnBean);
                                    fragments.add(FragmentHomeFirstLive.newInstance().setNeedShowUpButtonListener(FragmentHomeFirst.this));

                                }else if(operateColumnBean.column_type==16){
                                    navigatorList.add(operateColumnBean);
                                    fragments.add(FragmentHomeFirstTv.newInstance().setNeedShowUpButtonListener(FragmentHomeFirst.this));

                                }else if(operateColumnBean.column_type==128){
                                    navigatorList.add(operateColumnBean);
                                    fragments.add(FragmentHomeFirstVr.newInstance().setNeedShowUpButtonListener(FragmentHomeFirst.this));

                                }else if(operateColumnBean.column_type==4){
                                    navigatorList.add(operateColumnBean);
                                    fragments.add(FragmentHomeFirstNews.newInstance().setNeedShowUpButtonListener(FragmentHomeFirst.this));

                                }
                            } catch (Exception e) {
                                MSLog.e("",e);
                            }

                        }
                    }
                    try {
                        if(StrNumUtil.notEmptyList(navigatorList)){
                            // The starting tab is the position of the last type-1 column. If there
                            // is none (indexOf gives -1), position 1 is used, and if that is
                            // beyond the list, position 0. For example, with one tab and no type-1
                            // column: -1 becomes 1, then 1 is at least the size of 1, so the
                            // result is 0.
                            int indexOf = navigatorList.indexOf(liveColumn);
                            if (indexOf==-1){
                                indexOf=1;
                            }
                            if(indexOf>=navigatorList.size()){
                                indexOf=0;
                            }
                            CommonNavigator commonNavigator = new CommonNavigator(mContext);//导航布局
                            commonNavigator.setAdapter(navigatorAdapter);//导航用的adapter
                            commonNavigator.setAdjustMode(commonNavigatorSetAdjustMode);//均分tab
                            commonNavigator.setMargin(0);
                            mMagicIndicator.setNavigator(commonNavigator);
                            // Binding keeps the tab selection and the pager's scroll state in step
                            // in both directions.
                            ViewPagerHelper.bind(mMagicIndicator, mViewPager);//导航布局配合vp
                            // Raising the offscreen limit to the page count keeps every page's
                            // fragment alive rather than recreating it when swiping back.
                            mViewPager.setOffscreenPageLimit(fragments.size());
                            mViewPager.setAdapter(new FragmentAdapter(getChildFragmentManager(), fragments));//设置vp适配器
                            // When the start position is 0 and a follow page exists, it is
                            // refreshed directly. A page listener only reacts to a change of
                            // position, and the pager already sits at 0 once the adapter is set.
                            if(indexOf==0&&fragmentHomeFirstFollow!=null) {
                                fragmentHomeFirstFollow.refreshData();
                            }
                            mViewPager.addOnPageChangeListener(new JustOnPageSelectedListener() {
                                @Override
                                public void onPageSelected(int position) {
                                    // Every page change first pauses any playing video before the
                                    // new page is handled.
                                    VideoListAdapter.pausePlayerForChangeTab();
                                    int columnType = navigatorList.get(position).column_type;
                                    if(columnType==64){
                                        if(fragmentHomeFirstFollow!=null){
                                            // Opening the follow page hides the red dot and
                                            // reloads that page. The hidden dot lets getRedPoint
                                            // check for new content again on the next errcode 36
                                            // message.
                                            iv_point.setVisibility(View.INVISIBLE);
                                            fragmentHomeFirstFollow.refreshData();
                                        }
                                        CMobclickAgentUtils.onEvent(mContext,"shouye_guanzhu");
                                    }else if(columnType==99){
                                        CMobclickAgentUtils.onEvent(mContext,"shouye_tuijian");
                                    }else if(columnType==1){
                                        CMobclickAgentUtils.onEvent(mContext,"shouye_zhibo");
                                    }else if(columnType==16){
                                        CMobclickAgentUtils.onEvent(mContext,"shouye_weixingtvliu");
                                    }else if(columnType==8){
                                        CMobclickAgentUtils.onEvent(mContext,"shouye_shiping");
                                    }else if(columnType==4){
                                        CMobclickAgentUtils.onEvent(mContext,"shouye_zixunlanmu");
                                    }else if(columnType==128){
                                        CMobclickAgentUtils.onEvent(mContext,"shouye_vrlanmu");
                                    }
                                    // Broadcasts whether the newly selected page is the type-99
                                    // column.
                                    EasyEventBusUtils.home_first_change_tab_is_recommend(columnType == 99);


                                    // Extra tracking runs only while the shared page name equals
                                    // this literal. The column type is mapped to a tab type and
                                    // used for the page-view property and the click event, which
                                    // gets a 1-based position. The open page-leave timing is then
                                    // closed and a new one started for the new tab.
                                    if(Objects.equals(ShuJuMaiDianUtils.maidianPageName, "探索")){
                                        String uptabType = MaiDianUtils.code2UptabType(columnType);
                                        MaiDianUtils.PageView_putUptabType(uptabType);
                                        ShenCeMaiDianUtils.PageView();//维护uptab_type做$PageView事件属性
                                        ShenCeMaiDianUtils.ExplorePageClick("顶tab",null,String.valueOf(columnType),uptabType, "button", position + 1);
                                        ShenCeMaiDianUtils.PageLeave_End();
                                        ShenCeMaiDianUtils.PageLeave_Start("探索",uptabType);

                                    }
                                }
                            });
                            int finalIndexOf = indexOf;
                            // Selects the starting tab one second later, and only if the static
                            // pager has not been cleared in the meantime.
                            mMagicIndicator.postDelayed(() -> { if (mViewPager != null) mViewPager.setCurrentItem(finalIndexOf); },1000);

                            // A success load event is sent only when at least one tab was built.
                            // An empty result sends no load event at all.
                            ShuJuMaiDianUtils.onEventExplorePageLoad(1,"");

                        }
                    } catch (Exception e) {
                        MSLog.e("getNavigator",e);
                        // Both the inner and the outer catch send the same failure event, so an
                        // exception anywhere in the response handling is reported once.
                        ShuJuMaiDianUtils.onEventExplorePageLoad(0,"服务端错误");
                    }
                } catch (Exception e) {
                    MSLog.e("getNavigator",e);
                    ShuJuMaiDianUtils.onEventExplorePageLoad(0,"服务端错误");
                }

            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // A failed request sends its own failure event with a different message from the
                // catch blocks above.
                ShuJuMaiDianUtils.onEventExplorePageLoad(0,"请求失败");
            }
        });
    }

    private void getRedPoint() {
        // Skips the request when the dot view is absent or already showing, so repeated errcode 36
        // messages while it is visible do not query again.
        if(iv_point==null)return;
        if(iv_point.getVisibility()==View.VISIBLE){
            return;
        }

        mPresenter.recommend_attention_has_new_get().subscribe(new HandleSubscriber<RecommendAttentionEntity>() {
            @Override
            public void onNext(RecommendAttentionEntity recommendAttentionEntity) {
                if(recommendAttentionEntity.has_new_attention_data){

                    if(mMagicIndicator==null)return;
                    // Positions the dot from the window x of the indicator's first child, plus
                    // 40dp to the right and 17sp down. If the child is missing, the existing
                    // margins are kept.
                    View childAt = mMagicIndicator.getChildAt(0);
                    if(childAt!=null){
                        int[] location = new int[2];
                        childAt.getLocationInWindow(location);

                        int xCoordinate = location[0];
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) iv_point.getLayoutParams();
                        layoutParams.setMargins(xCoordinate + StrNumUtil.dp2px(mContext, 40), StrNumUtil.sp2px(mContext, 17), 0, 0);

                    }

                    iv_point.setVisibility(View.VISIBLE);

                }
            }
        });
    }

    @Override
    public void onNeedShowUpButton(boolean isShow) {
        if (upIv!=null) {
            // Page fragments call this when they scroll; hidden uses GONE, so the button takes no
            // space.
            upIv.setVisibility(isShow?View.VISIBLE:View.GONE);
        }
    }

    private void getFirstInterestTags() {
        if (!NetWorkUtils.isNetworkConnected(CustomApplication.getInstance())) return;
        boolean hasShowInterestSelect = Cache.readBoolean("hasShowInterestSelect", false);
        if(hasShowInterestSelect)return;
        // The flag is written before the request is sent, so the prompt is attempted at most once
        // even if the request fails or returns nothing usable.
        Cache.writeBoolean("hasShowInterestSelect",true);

        mPresenter.requestInterestTagsData().subscribe(new HandleSubscriber<FirstInterestTagsEntity>() {
            @Override
            public void onNext(FirstInterestTagsEntity interestTagsEntity) {
                // Only state 20 with a non-empty tag list opens the selection fragment. Any other
                // response leaves the screen unchanged.
                if(interestTagsEntity.getState() != 20) return;
                List tags = interestTagsEntity.getTags();
                if(CollectionUtils.isEmpty(tags))return;
                FragmentInterestSelect fragmentInterestSelect = FragmentInterestSelect.start(FragmentHomeFirst.this);
                // The tags are handed to the selection fragment only after a 2000 ms timer, not at
                // the moment it is started.
                RxTimerUtil.timer(2000L,(second)->{
                    fragmentInterestSelect.setInterestInfo(tags);
                });
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        });
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only an OK result from the interest selection fragment reloads the current page. Other
        // request codes and cancelled results do nothing here beyond the base handling.
        if(requestCode== FragmentInterestSelect.RequestCode_InterestSelect&&resultCode==Activity.RESULT_OK){
            refreshData();
        }
    }
}
