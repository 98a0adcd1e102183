/*
 * Shows a user profile inside a FrameLayout built from the home_user layout: header counts and
 * texts, follow buttons, a right-hand drawer menu, and a ViewPager of per-column pages with a tab
 * strip above it. Profile data reaches onRefresh in two ways: callers pass a UserInfo through
 * showStory, or the inner UserSettingView gets one from its injected presenter after initData,
 * onResumeUser or a bus event with code 38. onRefresh stores that UserInfo in mUserInfo, sets up
 * the header for another user's page or the viewer's own page, and rebuilds the fragment list, the
 * pager adapter and the tab titles from the same column list. Follow requests, the avatar click
 * and the analytics in onPause read mUserInfo, so they expect a refresh to have run first. The
 * host context must be a FragmentActivity, because the presenter setup, the share dialog, the
 * settings launch and the permission request all cast it to one.
 */
package com.pribenex.mvp.view.main.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.jess.arms.utils.ArmsUtils;
import com.pribenex.R;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.permission.RxPermissionUtils;
import com.pribenex.base.utilbox.ArrayUtils;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.base.view.activity.fragment.FragmentAdapter;
import com.pribenex.base.view.views.TouchRipple;
import com.pribenex.di.component.DaggerUserComponent;
import com.pribenex.mvp.contract.UserContract;
import com.pribenex.mvp.model.api.service.CommonBody;
import com.pribenex.mvp.model.entity.AppConfig;
import com.pribenex.mvp.model.entity.UpLoadApkEntity;
import com.pribenex.mvp.model.entity.UserInfo;
import com.pribenex.mvp.presenter.UserPresenter;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.search.adapter.CommonAdapterUtil;
import com.pribenex.mvp.view.search.adapter.VideoListAdapter;
import com.pribenex.mvp.view.search.fragment.FragmentMyFollowAndFans;
import com.pribenex.mvp.view.user.activity.BusinessActivity;
import com.pribenex.mvp.view.user.activity.EditAccountActivity;
import com.pribenex.mvp.view.user.activity.FeedbackActivity;
import com.pribenex.mvp.view.user.activity.SettingActivity;
import com.pribenex.mvp.view.user.fragment.FragmentMyCollectionEntrance;
import com.pribenex.mvp.view.user.fragment.FragmentRemind;
import com.pribenex.mvp.view.user.fragment.FragmentUserDetail;
import com.pribenex.mvp.view.user.fragment.FragmentUserNavigation;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.Constants;
import com.pribenex.utils.JustOnPageSelectedListener;
import com.pribenex.utils.ShareUtils;
import com.pribenex.utils.ShenCeMaiDianUtils;
import com.pribenex.utils.ShuJuMaiDianUtils;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.CommonLiveUtil;
import com.pribenex.utils.cgyutils.EasyEventBusUtils;
import com.pribenex.utils.cgyutils.GetValueUtil;
import com.pribenex.utils.commonDialog.ChooseCreateContentPop;
import com.pribenex.utils.rxjava.RxTimerUtil;
import com.pribenex.utils.sharedialog.ShareDialog;
import com.pribenex.widget.MySimplePagerTitleView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.librxutils.RxImageUtils;
import com.cyletec.librxutils.entity.BaseResponse;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeUserView extends FrameLayout {

    /**
     * Both shorter constructors chain down to the three-argument one, so all setup happens in a
     * single place.
     */
    public HomeUserView(@NonNull Context context) {
        this(context, null);
    }

    public HomeUserView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @BindView(R.id.top_margin)
    View top_margin;
    @BindView(R.id.ll_top_info)
    LinearLayout ll_top_info;
    @BindView(R.id.drawerLayout)
    DrawerLayout idDrawerLayout;
    @BindView(R.id.nav_menu_right)
    NavigationView nvMenuRight;
    @BindView(R.id.mAppBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.toolbar)
    View toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_active_entrance)
    ImageView iv_active_entrance;
    @BindView(R.id.tv_UserName)
    TextView tvUserName;
    @BindView(R.id.attentionView)
    LinearLayout attentionView;
    @BindView(R.id.tv_followed)
    TextView tv_followed;
    @BindView(R.id.beanView)
    LinearLayout beanView;
    @BindView(R.id.lr_more)
    TouchRipple lrMore;
    @BindView(R.id.introduce)
    TextView introduce;
    @BindView(R.id.mMagicIndicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.tvbean)
    TextView tvbean;
    @BindView(R.id.tvattention)
    TextView tvattention;
    @BindView(R.id.tvlike)
    TextView tvlike;
    @BindView(R.id.attentionBt)
    LinearLayout attentionBt;
    @BindView(R.id.unattention)
    TextView unattention;
    @BindView(R.id.useravatar)
    ImageView useravatar;

    @BindView(R.id.bt_create_story)
    ImageView bt_create_story;
    View backimg;
    /**
     * Profile shown at the moment, replaced on every onRefresh; it is null until the first
     * refresh, and the follow and analytics code depends on it.
     */
    private UserInfo mUserInfo;
    /**
     * Created before inflation. Its constructor injects the presenter through getActivity, which
     * reads mContext, so mContext has to be assigned first.
     */
    private UserSettingView settingView;
    private Context mContext;
    /**
     * Index of the last selected page. onPageSelected updates it, and onRefresh restores it after
     * the adapter is replaced, so the tab survives a reload.
     */
    private int mIndex;
    /**
     * Pages of the current adapter, built from mUserInfo's column list. The tab strip's count
     * comes from this list, and its titles come from the columns in the same order.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Set only by showStory. onGetCodeFinish and initFragmentList read this field, while
     * onRefresh's layout branch uses its own parameter, so the two can disagree after
     * onHomeInfoSuccess.
     */
    private boolean isOtherUser = false;

    public HomeUserView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Assigned before anything else, because UserSettingView's constructor needs it to find
        // the activity's app component.
        mContext = context;
        // Any failure here, such as a context that is not a FragmentActivity, is only logged. The
        // view is then left partly set up, and later calls on settingView or the bound views may
        // throw.
        try {
            settingView = new UserSettingView();
            View view = LayoutInflater.from(mContext).inflate(R.layout.home_user, this);
            ButterKnife.bind(this, view);
            // Registration is what lets onEventBusMsg receive events. It is dropped on detach
            // from the window and restored on attach.
            EventBusManager.getInstance().register(this);
            initView();
        } catch (Exception e) {
            MSLog.e("HomeUserView", e);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers again after a detach and reattach. The check against the default bus avoids
        // subscribing the same object twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBusManager.getInstance().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistered before super runs, so no bus event reaches a view that has left the window.
        EventBusManager.getInstance().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * The Object parameter makes this receive every posted event on the main thread. Only
     * BaseResponse objects are acted on; all other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMsg(Object baseEvent) {
        if (baseEvent instanceof BaseResponse) {
            int errcode = ((BaseResponse) baseEvent).getErrcode();
            switch (errcode) {
                // Codes 1 and 101 are matched only so they do nothing. Any other code except 38
                // also does nothing, because the switch has no default.
                case 1:
                case 101:
                    break;
                case 38:
                    // Code 38 reloads the profile through the presenter, and the result comes back
                    // in onHomeInfoSuccess, which redraws the viewer's own page.
                    settingView.mPresenter.getUserInfo("");
                    break;
            }
        }
    }

    /**
     * Starts the asynchronous load. Nothing on screen changes until the presenter calls
     * onHomeInfoSuccess.
     */
    public void initData() {
        settingView.mPresenter.getUserInfo("");
    }

    /**
     * The flag is stored in the field before onRefresh runs, because initFragmentList reads the
     * field, not the parameter. Exceptions are logged and the view keeps its previous state.
     */
    public void showStory(UserInfo homeInfoEntity, Fragment backView, boolean isOtherUser) {
        try {
            this.isOtherUser = isOtherUser;
            onRefresh(homeInfoEntity, backView, isOtherUser);
        } catch (Exception e) {
            MSLog.e("HomeUserView--->showStory" + e);
        }
    }

    /**
     * An inner (non-static) class, so its callbacks write straight into the outer view's widgets
     * and fields. It is the View side that the injected UserPresenter reports back to.
     */
    public class UserSettingView implements UserContract.View, UserContract.View.HomeInfo {

        @Inject
        public UserPresenter mPresenter;
        @Inject
        UpLoadApkEntity upLoadApkEntity;

        /**
         * Dagger builds the user component with this object as the view and fills in mPresenter
         * and upLoadApkEntity. A context that is not a FragmentActivity makes getActivity throw
         * here.
         */
        public UserSettingView() {
            DaggerUserComponent
                    .builder()
                    .appComponent(ArmsUtils.obtainAppComponentFromContext(getActivity()))
                    .view(this)
                    .build()
                    .inject(this);
        }

        @Override
        public Activity getActivity() {
            // A plain cast: any other context type throws ClassCastException.
            return (FragmentActivity) mContext;
        }

        @Override
        public void showMessage(@NonNull String message) {
        }

        /**
         * initView runs again, which resets the drawer listener and swaps in a new offset
         * listener. onRefresh is then called with isOtherUser false and the main base fragment, so
         * a loaded profile is always drawn as the viewer's own page.
         */
        @Override
        public void onHomeInfoSuccess(UserInfo model) {
            try {
                initView();
                onRefresh((UserInfo) model, MainActivity.getBaseFragment(), false);
            } catch (Exception e) {
                MSLog.e("", e);
            }
        }

        @Override
        public void onHomeInfoLogoff() {

        }

        @Override
        public void onLoginSuccess() {

        }

        /**
         * Flips the follow buttons based on which one is showing now. If attentionBt (the followed
         * state) is visible, the user becomes unfollowed and unattention is shown; otherwise the
         * reverse. On another user's page both buttons are hidden. The else branch needs mUserInfo
         * to be non-null.
         */
        @Override
        public void onGetCodeFinish() {
            if (isOtherUser) {
                attentionBt.setVisibility(GONE);
                unattention.setVisibility(GONE);
            } else {
                if (attentionBt.getVisibility() == VISIBLE) {
                    mUserInfo.setIs_follow(false);
                    attentionBt.setVisibility(GONE);
                    unattention.setVisibility(VISIBLE);
                } else {
                    mUserInfo.setIs_follow(true);
                    attentionBt.setVisibility(VISIBLE);
                    unattention.setVisibility(GONE);
                }
            }
            // Posts the whole UserInfo on the default bus so other subscribers can pick up the new
            // follow state. onEventBusMsg here ignores it, because it is not a BaseResponse.
            EventBus.getDefault().post(mUserInfo);
        }
    }

    /**
     * Builds one FragmentUserNavigation per column, in column order, each given the user id, the
     * column type and the isOtherUser field. Any exception, including a null column list, is
     * swallowed: the result is empty, or holds only the pages built before the failure.
     */
    private List<Fragment> initFragmentList() {
        List<Fragment> fragments = new ArrayList<>();
        try {
            List<UserInfo.ColumnBean> titleCategories = mUserInfo.getColumn();
            for (int i = 0; i < titleCategories.size(); i++) {
                FragmentUserNavigation fragment = FragmentUserNavigation.newInstance(
                        mUserInfo.getUser_id(), titleCategories.get(i).getCol_type(), isOtherUser);
                fragments.add(fragment);
            }
        } catch (Exception e) {
        }
        return fragments;
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows the fragment list, not the column list, so the two only
                // stay aligned when initFragmentList finished without an exception.
                return null == mFragmentList ? 0 : mFragmentList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MySimplePagerTitleView simplePagerTitleView = new MySimplePagerTitleView(context);
                // Reads the column at the same index as the page, relying on the column list being
                // at least as long as the fragment list.
                UserInfo.ColumnBean channel = mUserInfo.getColumn().get(index);
                try {
                    int count = channel.getCount();
                    String name = channel.getName();
                    // A positive count is appended straight after the name, and only the count
                    // part is drawn at 14dp. For example, name "Video" with count 12 gives
                    // "Video12", and the span covers characters 5 to 7. A count of zero or less
                    // shows the name alone.
                    if (count > 0) {
                        String result = name + count;
                        SpannableString sp = new SpannableString(result);
                        sp.setSpan(new AbsoluteSizeSpan(14, true), name.length(), result.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        simplePagerTitleView.setText(sp);
                    } else {
                        simplePagerTitleView.setText(channel.getName());
                    }
                } catch (Exception e) {
                    MSLog.d(e.toString());
                }
                simplePagerTitleView.setNormalColor(GetValueUtil.getColor(mContext,R.color.gray_99));
                simplePagerTitleView.setSelectedColor(GetValueUtil.getColor(mContext, R.color.white));
                // Tapping a title moves the pager to that index. The pager's page listener then
                // updates mIndex and pauses video playback.
                simplePagerTitleView.setOnClickListener(v -> {
                    mViewPager.setCurrentItem(index);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                simplePagerTitleView.setHasShowBackground(false);
                simplePagerTitleView.setNormalSize(16);
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection changes to the strip, which updates
        // the title colors.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }


    /**
     * Central redraw used by showStory and onHomeInfoSuccess. The parameter decides the header
     * branch, while the fragments use the isOtherUser field.
     */
    private void onRefresh(UserInfo homeInfoEntity, Fragment backView, boolean isOtherUser) {
        mUserInfo = homeInfoEntity;
        // Writes the full profile as JSON to standard output on every refresh.
        System.out.println("homeInfoEntity" + JSON.toJSONString(homeInfoEntity));
        if (isOtherUser) {//如果是别人的页面
            // A state value of 40 on another user's page shows a toast and pops the parent
            // fragment after 800 ms. It returns early, so nothing else on the view is updated.
            // Without setParentFragment this case is not caught and the page is drawn normally.
            if (homeInfoEntity.getUser_state() == 40 && null != parentFragment) {
                ToastMaster.showToast(mContext, "此用户已注销");
                RxTimerUtil.timer(800, aLong -> parentFragment.pop());
                return;
            }

            if (!TextUtils.isEmpty(homeInfoEntity.getUser_desc())) {
                introduce.setText(homeInfoEntity.getUser_desc());
            } else {
                introduce.setText("这个家伙有点懒~");
            }
            // Another user's page disables the fans and following entries and hides the more menu,
            // the activity entrance and the create button, so those clicks stay owner-only.
            beanView.setEnabled(false);
            lrMore.setVisibility(View.GONE);
            iv_active_entrance.setVisibility(View.GONE);
            attentionView.setEnabled(false);
            // The viewer opened their own profile through another user's page, so neither follow
            // button is shown.
            if (CommonLiveUtil.judgeIsMe(homeInfoEntity.getUser_id())) {//点到自己去了~
                unattention.setVisibility(GONE);
                attentionBt.setVisibility(GONE);
            } else {
                // Followed users show attentionBt, labelled mutual when they also follow back;
                // others show unattention with a follow-back or a plain follow label.
                if (homeInfoEntity.isIs_follow()) {
                    attentionBt.setVisibility(VISIBLE);
                    unattention.setVisibility(GONE);
                    if (homeInfoEntity.isIs_follow_me()) {
                        tv_followed.setText("互粉");
                    } else {
                        tv_followed.setText("已关注");
                    }
                } else {
                    unattention.setVisibility(VISIBLE);
                    attentionBt.setVisibility(GONE);
                    if (homeInfoEntity.isIs_follow_me()) {
                        unattention.setText("+ 回粉");
                    } else {
                        unattention.setText("+ 关注");
                    }
                }
            }
            bt_create_story.setVisibility(View.GONE);
        } else {
            // The own-page branch turns the owner controls back on and hides both follow buttons.
            beanView.setEnabled(true);
            lrMore.setVisibility(View.VISIBLE);
            attentionView.setEnabled(true);
            unattention.setVisibility(GONE);
            attentionBt.setVisibility(GONE);
            bt_create_story.setVisibility(View.VISIBLE);
            //活动入口
            AppConfig.OtherActivity other_activity = Utils.mAppConfig.other_activity;
            if (other_activity != null) {
                AppConfig.Bean mid_autumn = other_activity.mid_autumn;
                if (mid_autumn != null) {
                    String skip_url = mid_autumn.skip_url;
                    String[] media_urls = mid_autumn.media_urls;
                    // The entrance is shown only when the config has a non-empty skip URL and at
                    // least one media URL; the first media URL is used as the image. If these
                    // conditions fail, the entrance keeps whatever visibility it had before.
                    if (!TextUtils.isEmpty(skip_url) && !ArrayUtils.isEmpty(media_urls)) {
                        //活动入口
                        iv_active_entrance.setVisibility(View.VISIBLE);
                        RxImageUtils.loadImage(mContext, media_urls[0], iv_active_entrance, R.mipmap.icon_moon);
                    }
                }
            }
        }

        // Both branches load into the avatar with avatar_default as the placeholder. An empty
        // avatar URL is passed as an empty string.
        if (TextUtils.isEmpty(homeInfoEntity.getUser_avatar())) {
            RxImageUtils.loadImage(getContext(), "", useravatar, R.mipmap.avatar_default, true);
        } else {
            RxImageUtils.loadImage(getContext(), homeInfoEntity.getUser_avatar(), useravatar, R.mipmap.avatar_default, true);
        }
        // Likes, follows and fans go through Utils.formatNum with false before display; tvbean
        // holds the fan count.
        tvlike.setText(String.valueOf(Utils.formatNum(homeInfoEntity.getBy_like_num(), false)));
        tvattention.setText(String.valueOf(Utils.formatNum(homeInfoEntity.getFollow_num(), false)));
        tvbean.setText(String.valueOf(Utils.formatNum(homeInfoEntity.getFans_num(), false)));
        title.setText(homeInfoEntity.getUser_name());
        tvUserName.setText(homeInfoEntity.getUser_name());
        // With nobody logged in, the description is set only by the other-user branch above. With
        // a logged-in user, it is rewritten here by comparing ids, and the viewer's own page gets
        // a prompt text when the description is empty.
        if (Utils.getUserInfo() == null) {

        } else {
            if (!homeInfoEntity.getUser_id()
                    .equals(Utils.getUserInfo().getUser_id())) {
                if (!TextUtils.isEmpty(homeInfoEntity.getUser_desc())) {
                    introduce.setText(homeInfoEntity.getUser_desc());
                } else {
                    introduce.setText("这个家伙有点懒~");
                }

            } else {
                if (!TextUtils.isEmpty(homeInfoEntity.getUser_desc())) {
                    introduce.setText(homeInfoEntity.getUser_desc());
                } else {
                    introduce.setText("介绍自己更容易获得关注哦...");
                }
            }
        }
        List<Fragment> oldFragments = mFragmentList;
        mFragmentList = initFragmentList();
        // The limit equals the page count, so every column page stays alive while swiping. With an
        // empty list the value is 0, which ViewPager raises to its minimum of 1.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        // Before a new adapter is installed, this drops the fragments the previous adapter put
        // into the child FragmentManager of the first backView, which keeps hosting the pages
        // (later refreshes may pass a fragment whose view does not hold the pager). It removes
        // every page of the previous list held by that manager, all in one transaction.
        if (mViewPager.getAdapter() != null) {
            // mPageManager was captured on the first refresh, so old pages are removed from the
            // manager that actually holds them, not from the newly passed backView.
            FragmentManager fragmentManager = mPageManager;
            FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
            for (Fragment addToBackStack : oldFragments) {
                if (addToBackStack.getFragmentManager() == fragmentManager) {
                    beginTransaction.remove(addToBackStack);
                }
            }
            // Committed now, so the new adapter does not find the old pages under their tags. It
            // does not throw if the host has already saved its state; the removal is then not
            // restored after recreation.
            beginTransaction.commitNowAllowingStateLoss();
        } else {
            // First refresh only: the child FragmentManager of this backView becomes the manager
            // used for the pager's pages from now on.
            mPageManager = backView.getChildFragmentManager();
        }
        // A new adapter over the new list on each refresh, always on mPageManager, so the pages
        // follow the first backView's lifecycle.
        mViewPager.setAdapter(new FragmentAdapter(mPageManager, mFragmentList));
        // The previous listener is removed before the new one is added, so each refresh leaves
        // exactly one page listener attached.
        mViewPager.removeOnPageChangeListener(mPageListener);
        mViewPager.addOnPageChangeListener(mPageListener = new JustOnPageSelectedListener() {
            @Override
            public void onPageSelected(int position) {
                MSLog.d("onPageSelected:" + position);
                mIndex = position;
                VideoListAdapter.pausePlayerForChangeTab();
            }
        });
        initMagicIndicator();//标题滑动
        // Restores the last selected tab without animation. If the new list is shorter, ViewPager
        // clamps the index to its last page.
        mViewPager.setCurrentItem(mIndex, false);

    }

    /**
     * Required for the deactivated-user case in onRefresh; without it that case is not caught.
     */
    public void setParentFragment(FragmentUserDetail parentFragment) {
        this.parentFragment = parentFragment;
    }

    private FragmentUserDetail parentFragment;

    /**
     * Receives clicks routed in from outside this class. Each path records one click for tracking:
     * the early returns track the click themselves before leaving, and all other paths reach the
     * tracking call at the end.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            // attentionBt is the followed state, so clicking it unfollows. A user who is not
            // logged in gets no request.
            case R.id.attentionBt:
                //取消关注
                if (!BaseActivity.checkLogin()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                } else {
                    unAttention(false);
                }
                break;
            case R.id.beanView:
                // beanView shows the fan count, so it opens the list with false. attentionView
                // opens the same screen with true for the following list.
                CMobclickAgentUtils.onEvent(mContext, "wd-fensi");
                FragmentMyFollowAndFans.start(MainActivity.getBaseFragment(), false);
                break;
            case R.id.attentionView:
                CMobclickAgentUtils.onEvent(mContext, "wd-guanzhu");
                FragmentMyFollowAndFans.start(MainActivity.getBaseFragment(), true);
                break;
            case R.id.iv_active_entrance:
                //跳转到指定url
                try {
                    // The user's phone number, if any, is added as an appuser query parameter
                    // after "?": skip URL S becomes S?appuser=N. A missing config chain or a
                    // failed launch is printed and ignored.
                    String url = Utils.mAppConfig.other_activity.mid_autumn.skip_url;
                    UserInfo user = Utils.getUserInfo();
                    if (user != null) {
                        String phone_number = user.getPhone_number();
                        if (!TextUtils.isEmpty(phone_number)) {
                            url += "?appuser=" + phone_number;
                        }
                    }
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.lr_more:
                // Stays true for the rest of this view's life and is reported by onPause as
                // isMoreInfo.
                isClickMoreInfo = true;
                // The drawer is locked closed by initView. The lock only blocks swipe gestures, so
                // this call still opens it.
                idDrawerLayout.openDrawer(Gravity.RIGHT);
                CMobclickAgentUtils.onEvent(getContext(), "wd-gengduo");
                break;
            case R.id.unattention:
                if (!BaseActivity.checkLogin()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                } else {
                    // unattention is the not-followed state, so clicking it sends a follow
                    // request.
                    dealAttention(true);
                }
                break;
            case R.id.btn_title_back:
                BaseFragment.isInBackStack(MainActivity.getBaseFragment());
                break;

            case R.id.useravatar:
                // No logged-in user or no loaded profile means nothing to compare, so the click is
                // only tracked.
                if (Utils.getUserInfo() == null || mUserInfo == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // Only the viewer's own avatar opens the account editor; tapping another user's
                // avatar does nothing beyond tracking.
                if (Objects.equals(Utils.getUserInfo().getUser_id(), mUserInfo.getUser_id())) {//点自己的时候才会跳变更信息
                    mContext.startActivity(new Intent(getContext(), EditAccountActivity.class));
                    CMobclickAgentUtils.onEvent(getContext(), "Profileediting-4");
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void initView() {
        // Locked closed so that swipes cannot open the menu; only the more button opens it.
        idDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // A null tint list makes the menu icons show in their own colors.
        nvMenuRight.setItemIconTintList(null);
        nvMenuRight.setNavigationItemSelectedListener(menuItem -> {
            switch (menuItem.getItemId()) {
                case R.id.collect://我的收藏
                    FragmentMyCollectionEntrance.start(MainActivity.getBaseFragment());
                    CMobclickAgentUtils.onEvent(getContext(), "wd-gengduo-shoucang");
                    ShuJuMaiDianUtils.onEventMineMoreClick("我的收藏");
                    break;
                case R.id.remind://我的预约
                    FragmentRemind.start(MainActivity.getBaseFragment(), true);
                    CMobclickAgentUtils.onEvent(getContext(), "wd-gengduo-tixing");
                    ShuJuMaiDianUtils.onEventMineMoreClick("我的预约");
                    break;
                case R.id.modify_info:
                    mContext.startActivity(new Intent(getContext(), EditAccountActivity.class));
                    CMobclickAgentUtils.onEvent(getContext(), "wd-gengduo-xiugaiziliao");
                    ShuJuMaiDianUtils.onEventMineMoreClick("修改资料");
                    break;
                case R.id.feedback://用户反馈
                    mContext.startActivity(new Intent(mContext, FeedbackActivity.class));
                    CMobclickAgentUtils.onEvent(getContext(), "wd-gengduo-yhfk");
                    ShuJuMaiDianUtils.onEventMineMoreClick("用户反馈");
                    break;
                case R.id.recommend://向朋友推荐
                    ShareDialog shareDialog = ShareDialog.getInstance(mContext, null, 0, 0);
                    shareDialog.setOnShareClickLitener(new ShareDialog.OnShareClickLitener() {
                        @Override
                        public void onShareToQQ() {
                            openShare(SHARE_MEDIA.QQ);
                            CMobclickAgentUtils.onEvent(getContext(), "appintroduceqq-4");
                        }

                        @Override
                        public void onShareToWX() {
                            openShare(SHARE_MEDIA.WEIXIN);
                            CMobclickAgentUtils.onEvent(getContext(), "appintroducefriend-4");
                        }

                        @Override
                        public void onShareToWXCircle() {
                            openShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                            CMobclickAgentUtils.onEvent(getContext(), "appintroducesquare-4");
                        }

                        @Override
                        public void onShareToSina() {
                            openShare(SHARE_MEDIA.SINA);
                            CMobclickAgentUtils.onEvent(getContext(), "appintroduceweibo-4");
                        }

                        @Override
                        public void cancel() {
                        }

                        @Override
                        public void onCollect() {
                        }

                        @Override
                        public void onDownLoad() {
                        }

                        @Override
                        public void onPoster(Bitmap filePaths) {
                        }

                        @Override
                        public void onSharePoster(String posterUrl) {
                        }
                    });
                    shareDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "Share");
                    CMobclickAgentUtils.onEvent(getContext(), "wd-gengduo-tuijianapp");
                    ShuJuMaiDianUtils.onEventMineMoreClick("向朋友推荐");
                    break;
                case R.id.business://商务合作
                    mContext.startActivity(new Intent(mContext, BusinessActivity.class));
                    CMobclickAgentUtils.onEvent(getContext(), "wd-gengduo-swhz");
                    ShuJuMaiDianUtils.onEventMineMoreClick("商务合作");
                    break;
                case R.id.setting://设置
                    ((FragmentActivity) mContext).startActivityForResult(new Intent(mContext, SettingActivity.class), 14626);
                    CMobclickAgentUtils.onEvent(getContext(), "wd-gengduo-xtsz");
                    ShuJuMaiDianUtils.onEventMineMoreClick("系统设置");
                    break;
                default:
                    break;
            }
            // Every item, handled or not, closes the drawer and is tracked. Returning true marks
            // the item as handled.
            idDrawerLayout.closeDrawers();
            SensorsDataAutoTrackHelper.trackMenuItem(this, menuItem);
            return true;
        });
        // initView runs at construction and again after each successful load. Removing the stored
        // listener first prevents listeners from piling up.
        mAppBarLayout.removeOnOffsetChangedListener(mOffsetListener);
        mAppBarLayout.addOnOffsetChangedListener(mOffsetListener = (AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            final int totalScrollRange = appBarLayout.getTotalScrollRange();
            // Offset 0 means the app bar is fully expanded, so the toolbar title is hidden.
            if (verticalOffset == 0) {
                title.setAlpha(0f);
                title.setVisibility(View.INVISIBLE);
            } else {
                // 四舍五入后乘10再除10取整，得到1.0或者0.0
                float step = (float) Math.abs(Math.round((float) verticalOffset * 1.0f
                        / totalScrollRange) * 10) / 10;
                // Offsets are negative while collapsing, so the rounding snaps the alpha to 0 or 1
                // at the halfway point. With range 300: offset -100 gives round(-0.33)=0, alpha 0;
                // offset -200 gives round(-0.67)=-1, abs(-10)/10, alpha 1. Exactly -150 rounds to
                // 0, and the title is visible but transparent.
                title.setAlpha(step);
                title.setVisibility(View.VISIBLE);
            }
        });
    }

    private boolean isClickMoreInfo;
    /**
     * Kept so the next initView can remove it before adding a new one.
     */
    private AppBarLayout.OnOffsetChangedListener mOffsetListener;
    /**
     * Kept so the next onRefresh can remove it before adding a new one.
     */
    private ViewPager.OnPageChangeListener mPageListener;
    /**
     * Set once, from the first backView passed to onRefresh, and used for every later adapter and
     * page removal.
     */
    private FragmentManager mPageManager;

    /**
     * Shares as the logged-in user, read into a local variable so the displayed profile is kept.
     * It does nothing when nobody is logged in.
     */
    final void openShare(SHARE_MEDIA platform) {
        UserInfo user = com.pribenex.utils.Utils.getUserInfo();
        if (user == null) {
            return;
        }
        // The base URL, user id and environment are passed as format arguments, so a '%' in them
        // is taken literally.
        String shareUrl = String.format(Locale.US, "%s?user_id=%s&environment=%s",
                com.pribenex.utils.Utils.mAppConfig.h5_urls.app_down, user.getUser_id(),
                Constants.ArticleInfo.share_environment);
        // The share uses fixed title and description texts and passes an empty last argument. The
        // context cast means sharing needs a FragmentActivity host.
        ShareUtils.shareWeb((FragmentActivity) mContext, platform, shareUrl, "直播地球，从太空了解世界！"
                , "基于遥感地图的资讯服务平台，将带领我们以崭新视角认识人类共同的家园", "");
    }

    public void hide() {
        setVisibility(GONE);
    }

    @SuppressLint("CheckResult")
    public void onCreateStory() {
        // The popup and its events fire only when the camera and storage permissions are granted.
        RxPermissionUtils.cameraStorage((FragmentActivity) mContext,aBoolean -> {
            if (aBoolean) {
                ChooseCreateContentPop.showPop(mContext, null, CommonAdapterUtil.user_page);
                CMobclickAgentUtils.onEvent(getContext(), "wode_fabu");//我发表
                ShuJuMaiDianUtils.onEventMineMoreClick("发布");
            }
        });
        // Tracked as soon as the button is used, whether or not the permissions are later granted.
        ShenCeMaiDianUtils.PageFuctionClick("发布");
    }

    public void onResume() {
        // Reloads only when someone is logged in and a profile has already been shown. The reload
        // asks for the logged-in user's own id, and the result redraws the view as the viewer's
        // own page.
        if (Utils.checkLogin() && mUserInfo != null) {
            onResumeUser();
        }
    }

    /**
     * Sends one page-view event with the stay duration from the caller and the profile numbers.
     * Columns 0, 1 and 2 are reported as video, map and photo counts, so fewer than three columns,
     * or no profile yet, throws inside the try and no event is sent.
     */
    public void onPause(long duration) {
        try {
            //  页面停留时长（s）duration，	个性签名 signature，	获赞 favorNum, 关注数 attentionNum，	粉丝数 fanNum，	视频数 videoNum，	地图数 mapNum，	图文数 photoNum 点击更多  isMoreInfo
            Map<String, Object> map = new HashMap<>();
            map.put("duration", duration);
            map.put("signature", mUserInfo.getUser_desc());
            // Only the like count is sent formatted, as a string; follow and fan counts go as raw
            // values.
            map.put("favorNum", String.valueOf(Utils.formatNum(mUserInfo.getBy_like_num(), false)));
            map.put("attentionNum", mUserInfo.getFollow_num());
            map.put("fanNum", mUserInfo.getFans_num());
            map.put("videoNum", mUserInfo.getColumn().get(0).getCount());
            map.put("mapNum", mUserInfo.getColumn().get(1).getCount());
            map.put("photoNum", mUserInfo.getColumn().get(2).getCount());
            // Reports whether the more menu was opened at any time since this view was created.
            map.put("isMoreInfo", isClickMoreInfo);
            ShuJuMaiDianUtils.onEventMinePageView(map);
        } catch (Exception e) {
            MSLog.e("onEventMinePageView", e);
        }
    }

    /**
     * Needs a logged-in user with a non-empty id. The presenter answers through onHomeInfoSuccess.
     */
    public void onResumeUser() {
        if (com.pribenex.utils.Utils.getUserInfo() != null) {
            UserInfo user = com.pribenex.utils.Utils.getUserInfo();
            if (user != null && !TextUtils.isEmpty(user.getUser_id())) {
                settingView.mPresenter.getUserInfo(user.getUser_id());
            }
        }
    }


    //为他人处理关注/取消关注事件
    private void dealAttention(boolean canUnAttention) {
        // The body carries the shown user's id and the flag converted by CommonBody.doOrNotDo10.
        // unAttention sends the same request to the same endpoint with its own flag.
        com.pribenex.mvp.model.api.service.CommonBody.fans_behaviour_Body body = new com.pribenex.mvp.model.api.service.CommonBody.fans_behaviour_Body(mUserInfo.getUser_id(), com.pribenex.mvp.model.api.service.CommonBody.doOrNotDo10(canUnAttention));
        // mContext must implement Lifecycleable, because the request is bound to its lifecycle.
        // Failures are left to HandleSubscriber, so the buttons change only when onNext runs.
        RxUtils.observable((Lifecycleable) mContext,
                RxUtils.retrofit(mContext, com.pribenex.mvp.model.api.service.CommonService.class)
                        .fans_behaviour(body)
        )
                .map(RxUtils.getBaseExceptionFunction())
                .subscribe(new HandleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // On success the buttons switch to the followed state and the cached
                        // profile is marked as followed, so a later onGetCodeFinish or a rebuild
                        // sees the same state.
                        mUserInfo.setIs_follow(true);
                        unattention.setVisibility(GONE);
                        attentionBt.setVisibility(VISIBLE);
                        ToastMaster.showToast(mContext, "关注成功");
                        // Other screens are told through a bus event with code 9 and true, and
                        // through EasyEventBusUtils with the user id.
                        EventBus.getDefault().post(new com.pribenex.mvp.model.entity.event.BaseEvent<>(9, true));
                        EasyEventBusUtils.NotifyAttentionBtn(mUserInfo.getUser_id(), true);
                    }
                });
    }

    /**
     * Unfollow request built like dealAttention. On success it shows the not-followed button,
     * clears the cached flag and sends code 9 with false, without a toast.
     */
    private void unAttention(boolean canUnAtt) {
        com.pribenex.mvp.model.api.service.CommonBody.fans_behaviour_Body body =
                new CommonBody.fans_behaviour_Body(mUserInfo.getUser_id(),
                        com.pribenex.mvp.model.api.service.CommonBody.doOrNotDo10(canUnAtt));
        RxUtils.observable((Lifecycleable) mContext, RxUtils.retrofit(mContext,
                com.pribenex.mvp.model.api.service.CommonService.class)
                .fans_behaviour(body))
                .map(RxUtils.getBaseExceptionFunction())
                .subscribe(new HandleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        mUserInfo.setIs_follow(false);
                        unattention.setVisibility(VISIBLE);
                        attentionBt.setVisibility(GONE);
                        EventBus.getDefault().post(new com.pribenex.mvp.model.entity.event.BaseEvent<>(9, false));
                        EasyEventBusUtils.NotifyAttentionBtn(mUserInfo.getUser_id(), false);
                    }
                });
    }
}
