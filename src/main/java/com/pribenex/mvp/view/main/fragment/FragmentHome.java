/*
 * Hosts three home tabs, an explore view, an earth view and a main view, and switches between them
 * from bottom bar events. The static mTabIndex picks the tab that receives resume, pause and
 * back-press calls, so mHomeViews must be filled in initData before any of those run. A switch
 * pauses the old tab and saves its status if it is an earth view. It then resumes the new tab,
 * restores its status and updates visibility. Gallery open hides the bottom bar after a delay, and
 * gallery close shows it again.
 */
package com.pribenex.mvp.view.main.fragment;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.pribenex.R;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.Cache;
import com.pribenex.base.utilbox.StatusBarUtils;
import com.pribenex.mvp.contract.EarthContract;
import com.pribenex.mvp.model.entity.earth.ArticleItem;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.base.fragment.IFirstFragment;
import com.pribenex.mvp.view.main.component.BottomBar;
import com.pribenex.mvp.view.main.component.IEarthView;
import com.pribenex.mvp.view.main.component.IHomeView;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.EasyEventBusUtils;
import com.pribenex.widget.guideview.GuideViewHelper;
import com.pribenex.widget.guideview.LightType;
import com.pribenex.widget.guideview.MyGuideLayoutStyle;
import com.cyletec.librxutils.entity.BaseResponse;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentHome extends BaseFragment implements IFirstFragment,BottomBar.BottomBarListener, EarthContract.View.Gallery {

    BottomBar mBottomBar;

    HomeExploreViewNew mHomeExploreView;

    HomeMainView mHomeMainView;
    HomeEarthView mHomeEarthView;

    private IHomeView[] mHomeViews;
    private String[] loginPages;
    View bottom_bar_for_guide;
    /**
     * Being static, the index is shared by all instances and outlives any one fragment. hasEarth
     * and every lifecycle call index by it.
     */
    public static int mTabIndex;
    /**
     * Bound to the main looper so the delayed bottom bar change runs on the UI thread.
     */
    private Handler mHandler=new Handler(Looper.getMainLooper());

    @Override
    protected int initView() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initData() {
        // The array order fixes the indices: 0 is explore, 1 is earth and 2 is main. The type from
        // the bottom bar and the loginPages labels follow the same order.
        mHomeViews = new IHomeView[]{mHomeExploreView, mHomeEarthView, mHomeMainView};
        loginPages = new String[]{"探索", "地球", "直播"};
        mBottomBar.setBottomBarListener(this);
        mHomeEarthView.setGalleryListener(this);
        mHomeEarthView.setFragmentManager(getChildFragmentManager());
        StatusBarUtils.setStatusBarDarkTheme(getActivity(),false);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMsg(Object event) {
        if (event instanceof BaseResponse) {
            ((BaseResponse) event).getErrcode();
        }
    }
    @Override
    protected boolean hasEarth() {
        // The page reports an earth view only while tab 1 is current.
        return mTabIndex==1;
    }

    @Override
    public void resume() {
        super.resume();
        mHomeViews[mTabIndex].onResume();
    }

    @Override
    public void pause() {
        super.pause();
        mHomeViews[mTabIndex].onPause();
    }

    @Override
    public boolean onSwitch(int type) {
        MSLog.d("FragmentHome_onSwitch:" + type);
        // The old tab is paused and saved before the index changes. Otherwise the index would
        // already point at the new tab.
        mHomeViews[mTabIndex].onPause();
        if (mHomeViews[mTabIndex] instanceof IEarthView)
            ((IEarthView)mHomeViews[mTabIndex]).saveStatus();
        mTabIndex = type;
        mHomeViews[mTabIndex].onResume();
        if (mHomeViews[mTabIndex] instanceof IEarthView)
            ((IEarthView)mHomeViews[mTabIndex]).restoreStatus();
        for (int i = 0; i < mHomeViews.length; i++) {
            // For example, type 2 hides indices 0 and 1 and shows index 2.
            mHomeViews[i].setVisibility(type == i ? View.VISIBLE : View.GONE);
        }
        return true;
    }

    @Override
    public boolean onClick(int type) {
        // Only a click on tab 1 is consumed, and it refreshes the earth view. Any other type, a
        // null earth view or an exception during refresh returns false.
        if (type == 1) {
            try {
                if (mHomeEarthView != null) {
                    mHomeEarthView.onRefresh();
                    return true;
                }
            } catch (Exception e) {
                Utils.print(FragmentHome.class.getName(), e);
            }
        }
        return false;
    }

    @Override
    public boolean onBackPressedSupport() {
        return mHomeViews[mTabIndex].onBackPressed();
    }

    public HomeEarthView getmHomeEarthView() {
        return mHomeEarthView;
    }

    @Override
    public void onGalleryOpen(ArticleItem item) {
        // 延迟300毫秒隐藏底部栏
        mHandler.postDelayed(() -> {
            // The tab is checked when the delay ends. If the user left the earth tab within 300
            // ms, the bar stays visible.
            if (mTabIndex == 1)
                mBottomBar.setVisibility(View.GONE);
        },300);
    }

    @Override
    public void onGalleryClose() {
        // The bar is shown at once, whatever tab is current.
        mBottomBar.setVisibility(View.VISIBLE);
    }

    private void guideHomeExplore() {
        // The flag is written before the guide is shown, so the guide appears at most once even if
        // it is never finished.
        if (Cache.readBoolean("home_explore",false))
            return;
        Cache.writeBoolean("home_explore",true);
        // The guide highlights the bottom bar area with an oval. Dismissing it calls
        // EasyEventBusUtils.guide_live_gather.
        new GuideViewHelper((Activity) mContext)
                .addView(bottom_bar_for_guide, new MyGuideLayoutStyle(R.layout.layout_view_guide_home_explore, 5))
                .type(LightType.Oval)
                .onDismiss(EasyEventBusUtils::guide_live_gather)
                .show();
    }

    private void showGuideViewhome_explore() {
    }


}
