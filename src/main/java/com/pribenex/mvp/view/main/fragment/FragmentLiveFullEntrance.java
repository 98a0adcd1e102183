/*
 * Presents a list of live entries as a vertically swiped pager in immersive landscape, with one
 * FragmentLiveFull page per entry. start() packs the list, the start index, the system UI flags in
 * use before full screen, a caller tag and a single-item flag into the arguments, and initData()
 * reads them back before building the adapter. resume() forces full screen and landscape and keeps
 * re-hiding the system bars, and pause() undoes both using the saved flags. Page changes and event
 * bus messages tie this screen to the caller identified by fromClass.
 */
package com.pribenex.mvp.view.main.fragment;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import cn.youngkaaa.yviewpager.YViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.pribenex.R;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.Cache;
import com.pribenex.base.utilbox.ViewUtils;
import com.pribenex.mvp.model.entity.LiveEntity;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.GuideLoginAndShareDialogUtil;
import com.pribenex.utils.JustOnYPageSelectedListener;
import com.pribenex.utils.cgyutils.EasyEventBusUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.earthui.live.YFragmentStatePagerAdapter;
import com.cyletec.librxutils.entity.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentLiveFullEntrance extends BaseFragment {
    @BindView(R.id.vp)
    YViewPager mViewPager;

    /**
     * Last selected page. It changes only when the selection really changes, so a repeated
     * onPageSelected for the same page posts nothing.
     */
    private int currentIndex;
    /**
     * System UI flags from before full screen, written back in pause().
     */
    private int mSystemUiVisibility;
    private FragmentVideoFullAdapter fullAdapter;
    /**
     * Caller tag: -1 turns off scroll events, and event code 11 refreshes the pager only when its
     * data equals this value.
     */
    private int fromClass;
    protected boolean isJustOneData;

    /**
     * Keys must match those read in initData(). The list goes in as a Serializable, which is why
     * an ArrayList is required here.
     */
    public static void start(BaseFragment from, ArrayList<LiveEntity> dataList
            , int currentIndex
            , int systemUiVisibility
            , int fromClass
            , boolean isJustOneData) {
        FragmentLiveFullEntrance fragment = new FragmentLiveFullEntrance();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataList", dataList);
        bundle.putInt("currentIndex", currentIndex);
        bundle.putInt("mSystemUiVisibility", systemUiVisibility);
        bundle.putInt("fromClass", fromClass);
        bundle.putBoolean("isJustOneData", isJustOneData);
        fragment.setArguments(bundle);
        from.start(fragment);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here and cleared in onDestroyView(), so it stays true while this screen's view
        // exists.
        GuideLoginAndShareDialogUtil.liveIsInFull = true;
    }

    @Override
    protected void resume() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            ViewUtils.fullScreenImmersive(window);

            // Any change of system UI visibility, such as bars shown by the user, reapplies
            // immersive mode; pause() removes this listener.
            window.getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> {
                //当系统UI出现时 重新隐藏系统UI
                com.pribenex.base.utilbox.ViewUtils.fullScreenImmersive(window);
            });

            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//切换横屏
        }
        super.resume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMsg(Object obj) {
        if (obj instanceof BaseResponse) {
            BaseResponse response = (BaseResponse) obj;
            // Code 3 closes the screen and 12 does nothing. Code 11 refreshes the pager only for
            // an Integer payload equal to fromClass. Other codes are ignored.
            switch (response.getErrcode()) {
                case 3:
                    pop();
                    break;
                case 12:
                    break;
                case 11:
                    if (response.getData() instanceof Integer
                            && ((Integer) response.getData()).intValue() == fromClass) {
                        fullAdapter.notifyDataSetChanged();
                    }

                    break;
            }
        }
    }

    @Override
    protected void pause() {
        super.pause();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The listener is removed before the old flags are restored; otherwise restoring them
            // would fire it and hide the bars again.
            activity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(null);
            activity.getWindow().getDecorView().setSystemUiVisibility(mSystemUiVisibility);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//切换竖屏
        }
    }


    @Override
    public void onDestroyView() {
        CMobclickAgentUtils.onEvent(mContext, "qp-fanhui");
        GuideLoginAndShareDialogUtil.liveIsInFull = false;
        super.onDestroyView();
    }

    @Override
    protected int initView() {
        return R.layout.fragment_live_and_video_full_entrance;
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        // Relies on start() having stored the list, since the adapter calls size() on it.
        @SuppressWarnings("unchecked")
        List<LiveEntity> dataList = (List<LiveEntity>) arguments.getSerializable("dataList");
        currentIndex = arguments.getInt("currentIndex");
        mSystemUiVisibility = arguments.getInt("mSystemUiVisibility");
        fromClass = arguments.getInt("fromClass");
        isJustOneData = arguments.getBoolean("isJustOneData");

        mViewPager.setDirection(YViewPager.VERTICAL);

        // 设置缓存页面数量为2。2的真正含义实际上是前2个页面与后2个页面都缓存
        mViewPager.setOffscreenPageLimit(2);

        // Registered before setAdapter and setCurrentItem, so the first jump also reaches it, but
        // currentIndex already equals that index and nothing is posted. Example: with start index
        // 4, a swipe to 5 sets currentIndex to 5 and tells the caller (fromClass, 5); with
        // fromClass -1 only the field changes.
        mViewPager.addOnPageChangeListener(new JustOnYPageSelectedListener() {
            @Override
            public void onPageSelected(int position) {
                if (position != currentIndex) {
                    currentIndex = position;
                    if (fromClass != -1) {
                        EasyEventBusUtils.LiveDetailsScrollFromFull(fromClass, currentIndex);
                    }
                }
            }
        });

        fullAdapter = new FragmentVideoFullAdapter(getChildFragmentManager(), dataList);

        mViewPager.setAdapter(fullAdapter);//给ViewPager添加Adapter

        mViewPager.setCurrentItem(currentIndex);

        showGuideView();
    }

    /**
     * One-time guide: skipped in single-item mode, otherwise shown only while the cached flag is
     * false. The flag is written before the overlay is added, so a later failure still counts as
     * shown. Any exception is logged and swallowed so initData() completes.
     */
    private void showGuideView() {
        try {
            if (isJustOneData)
                return;
            if (!Cache.readBoolean("hasShowLiveFullGuide", false)) {
                Cache.writeBoolean("hasShowLiveFullGuide", true);
                View guideView = ViewUtils.addTopView(getActivity(), R.layout.layout_view_guide_live_full);
                LottieAnimationView lottie = guideView.findViewById(R.id.lottie);
                lottie.setImageAssetsFolder("guide/livefull/images");
                lottie.setAnimation("guide/livefull/data.json");
                lottie.setRepeatCount(1000);
                lottie.setProgress(0f);
                lottie.playAnimation();
                guideView.setOnClickListener(v -> {
                    // A tap anywhere on the overlay removes it and is passed on to click tracking.
                    ViewUtils.removeView(guideView);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
        } catch (Exception e) {
            MSLog.e("", e);
        }
    }

    /**
     * Creates one FragmentLiveFull per entry, together with its position. getCount() follows the
     * list size, which notifyDataSetChanged() from event code 11 makes the pager read again.
     */
    private class FragmentVideoFullAdapter extends YFragmentStatePagerAdapter {
        private List<LiveEntity> dataList;

        FragmentVideoFullAdapter(FragmentManager fm, List<LiveEntity> dataList) {
            super(fm);
            this.dataList = dataList;
        }

        @Override
        public Fragment getItem(int position) {
            return FragmentLiveFull.newInstance(dataList.get(position), position);
        }

        @Override
        public int getCount() {
            return dataList.size();
        }
    }
}
