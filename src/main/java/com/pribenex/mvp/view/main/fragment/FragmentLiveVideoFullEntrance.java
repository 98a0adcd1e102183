/*
 * Shows a list of live entries as a vertical pager in full-screen landscape, with one
 * FragmentLiveVideoFull per page. start packs the list, the starting index, the caller's system UI
 * flags and a source id into arguments. initData reads those arguments back, builds the pager and
 * jumps to the starting index. While this screen is open the window stays immersive and landscape,
 * and onDestroyView undoes this with the saved flags and portrait orientation. Page changes are
 * sent out with the source id through EasyEventBusUtils, and incoming bus events can close the
 * screen or refresh its pages.
 */
package com.pribenex.mvp.view.main.fragment;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.youngkaaa.yviewpager.YViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.pribenex.R;
import com.pribenex.mvp.model.entity.LiveEntity;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.utils.JustOnYPageSelectedListener;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.cgyutils.EasyEventBusUtils;
import com.cyletec.earthui.live.YFragmentStatePagerAdapter;
import com.cyletec.librxutils.entity.BaseResponse;
import com.pribenex.base.utilbox.Cache;
import com.pribenex.base.utilbox.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentLiveVideoFullEntrance extends BaseFragment {

    YViewPager mViewPager;

    /**
     * The list must be an ArrayList because it travels in the Bundle as a Serializable.
     * mSystemUiVisibility should be the caller's current flags, since those are written back on
     * exit.
     */
    public static void start(BaseFragment baseFragment, ArrayList<LiveEntity> data, int currentIndex,
                             int mSystemUiVisibility, int fromClass) {
        FragmentLiveVideoFullEntrance entrance = new FragmentLiveVideoFullEntrance();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataList", data);
        bundle.putInt("currentIndex", currentIndex);
        bundle.putInt("mSystemUiVisibility", mSystemUiVisibility);
        bundle.putInt("fromClass", fromClass);
        entrance.setArguments(bundle);
        baseFragment.start(entrance);
    }

    @Override
    protected int initView() {
        return R.layout.fragment_video_full_entrance;
    }

    private FragmentVideoFullAdapter fullAdapter;

    /**
     * Last selected page index; it starts from the argument and changes only when a different page
     * is selected.
     */
    private int currentIndex;
    /**
     * Caller's system UI flags, written back to the decor view in onDestroyView.
     */
    private int mSystemUiVisibility;

    //来源页面标识，-1 表示不同步滚动位置
    private int fromClass;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (getActivity() != null) {
            Window window = getActivity().getWindow();
            com.pribenex.base.utilbox.ViewUtils.fullScreenImmersive(window);
            // Immersive mode is set before super.onCreate and set again on every system UI
            // visibility change, so system bars that reappear are hidden again.
            window.getDecorView().setOnSystemUiVisibilityChangeListener(visibility ->
                    com.pribenex.base.utilbox.ViewUtils.fullScreenImmersive(window));
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMsg(Object baseResponse) {
        // Only BaseResponse events act here: errcode 3 closes this screen, 12 does nothing, and 11
        // refreshes the pages when the event's data equals fromClass. Other codes and other event
        // types are ignored.
        if (baseResponse instanceof BaseResponse) {
            switch (((BaseResponse) baseResponse).getErrcode()) {
                case 3:
                    pop();
                    break;
                case 12:
                    break;
                case 11:
                    if ((int) ((BaseResponse) baseResponse).getData() == fromClass) {
                        fullAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        CMobclickAgentUtils.onEvent(mContext, "qp-fanhui");
        if (getActivity() != null) {
            // The listener is removed before the saved flags are restored; otherwise it would
            // react to that change and switch immersive mode back on.
            getActivity().getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(null);
            getActivity().getWindow().getDecorView().setSystemUiVisibility(mSystemUiVisibility);
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onDestroyView();
    }

    @Override
    protected void initData() {
        List<LiveEntity> data = (List<LiveEntity>) getArguments().getSerializable("dataList");
        currentIndex = getArguments().getInt("currentIndex");
        mSystemUiVisibility = getArguments().getInt("mSystemUiVisibility");
        fromClass = getArguments().getInt("fromClass");

        mViewPager.setDirection(YViewPager.VERTICAL);
        mViewPager.setOffscreenPageLimit(2);
        // The i != currentIndex check stops a selection of the starting page, such as one from
        // setCurrentItem below, from being sent. For example, if the screen opens at 3 with
        // fromClass 5, a swipe to 4 sets currentIndex to 4 and sends (5, 4).
        mViewPager.addOnPageChangeListener(new JustOnYPageSelectedListener() {
            @Override
            public void onPageSelected(int i) {
                if (i != currentIndex) {
                    currentIndex = i;
                    if(fromClass != -1){
                        EasyEventBusUtils.LiveDetailsScrollFromFull(fromClass, currentIndex);
                    }
                }
            }
        });
        fullAdapter = new FragmentVideoFullAdapter(getChildFragmentManager(), data);
        mViewPager.setAdapter(fullAdapter);
        mViewPager.setCurrentItem(currentIndex);
        showGuideView();
    }

    private void showGuideView() {
        // The flag is written before the overlay is shown, so the guide appears only once until
        // that cached flag is cleared, even if the user leaves without tapping it.
        boolean hasShowGuide = Cache.readBoolean("hasShowLiveFullGuide", false);
        if (!hasShowGuide) {
            Cache.writeBoolean("hasShowLiveFullGuide", true);
            View guideView = com.pribenex.base.utilbox.ViewUtils.addTopView(getActivity(), R.layout.layout_view_guide_live_full);
            LottieAnimationView lottieView = guideView.findViewById(R.id.lottie);
            lottieView.setImageAssetsFolder("guide/livefull/images");
            lottieView.setAnimation("guide/livefull/data.json");
            lottieView.setRepeatCount(1000);
            lottieView.setProgress(0f);
            lottieView.playAnimation();
            // Tapping anywhere on the overlay removes it from the activity's view tree.
            guideView.setOnClickListener(v -> ViewUtils.removeView(guideView));
        }
    }


    /**
     * Supplies one FragmentLiveVideoFull per list entry, built from the entry and its position.
     * The page count is the list size, so an empty list gives an empty pager.
     */
    private class FragmentVideoFullAdapter extends YFragmentStatePagerAdapter {
        private List<LiveEntity> dataList;

        FragmentVideoFullAdapter(FragmentManager fm, List<LiveEntity> dataList) {
            super(fm);
            this.dataList = dataList;
        }

        @Override
        public Fragment getItem(int position) {
            return FragmentLiveVideoFull.newInstance(dataList.get(position), position);

        }

        @Override
        public int getCount() {
            return dataList.size();
        }
    }
}
