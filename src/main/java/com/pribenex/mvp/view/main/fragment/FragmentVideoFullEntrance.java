/*
 * Plays video full screen in landscape on a vertically swiped pager with one FragmentVideoFull
 * page per item. The pager gets either a single VideoEntity or a list of RelatedWonderfulBean
 * items with a start index. A start overload packs the inputs into the arguments bundle. onCreate
 * puts the host window into immersive landscape, initData reads the bundle and builds the adapter,
 * and onDestroyView restores the window with the flags the caller supplied. Window state belongs
 * to the host activity, so the enter and exit steps must stay paired.
 */
package com.pribenex.mvp.view.main.fragment;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import cn.youngkaaa.yviewpager.YViewPager;

import com.pribenex.R;
import com.pribenex.base.utilbox.ViewUtils;
import com.pribenex.mvp.model.entity.RelatedWonderfulBean;
import com.pribenex.mvp.model.entity.VideoEntity;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.cyletec.earthui.live.YFragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentVideoFullEntrance extends BaseFragment {

    /**
     * Opens the pager over a list at mIndex. mSystemUiVisibility should be the caller's current
     * decor flags, because they are restored on exit.
     */
    public static void start(BaseFragment mBase, ArrayList<RelatedWonderfulBean> dataList, int mIndex, int mSystemUiVisibility) {
        FragmentVideoFullEntrance fragment = new FragmentVideoFullEntrance();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataList", dataList);
        bundle.putInt("mIndex", mIndex);
        bundle.putInt("mSystemUiVisibility", mSystemUiVisibility);
        fragment.setArguments(bundle);
        mBase.start(fragment);
    }

    /**
     * Opens a one-page pager. No "mIndex" or "dataList" is stored, so initData takes its
     * single-video branch.
     */
    public static void start(BaseFragment mBase, VideoEntity videoEntity, int mSystemUiVisibility) {
        FragmentVideoFullEntrance fragment = new FragmentVideoFullEntrance();
        Bundle bundle = new Bundle();
        bundle.putSerializable("videoEntity", videoEntity);
        bundle.putInt("mSystemUiVisibility", mSystemUiVisibility);
        fragment.setArguments(bundle);
        mBase.start(fragment);
    }

    // Bound in FragmentVideoFullEntrance_ViewBinding
    YViewPager mViewPager;
    /**
     * Decor flags to restore on exit. This is only set in initData, so it stays 0 if initData
     * never ran.
     */
    private int mSystemUiVisibility;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Window window = activity.getWindow();

            ViewUtils.fullScreenImmersive(window);
            // Re-applies immersive mode on every visibility change, for example after a swipe
            // reveals the bars, so the video keeps the whole screen.
            window.getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> com.pribenex.base.utilbox.ViewUtils.fullScreenImmersive(window));

            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The listener is removed before the flags are restored. Otherwise restoring them
            // would fire it and push the window straight back into immersive mode.
            activity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(null);
            activity.getWindow().getDecorView().setSystemUiVisibility(mSystemUiVisibility);
            // Always sets portrait, not whatever orientation held before entry.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onDestroyView();
    }

    @Override
    protected void initData() {
        mSystemUiVisibility = getArguments().getInt("mSystemUiVisibility");
        mViewPager.setDirection(YViewPager.VERTICAL);
        // Keeps up to two pages on each side of the current one alive, so nearby videos are not
        // rebuilt on every swipe.
        mViewPager.setOffscreenPageLimit(2);
        // Only the single-video start stores "videoEntity", so null here means the list start was
        // used.
        VideoEntity videoEntity = (VideoEntity) getArguments().getSerializable("videoEntity");
        if (videoEntity != null) {
            ArrayList list = new ArrayList<VideoEntity>() {
                {
                    add(videoEntity);
                }
            };
            mViewPager.setAdapter(new FragmentRelatedVideoFullAdapter(getChildFragmentManager(), list));
        } else {
            // getInt yields 0 when the key is absent. For example, mIndex 3 on a five-item list
            // opens the fourth page.
            int mIndex = getArguments().getInt("mIndex");
            List<?> dataList = (List<?>) getArguments().getSerializable("dataList");
            mViewPager.setAdapter(new FragmentRelatedVideoFullAdapter(getChildFragmentManager(), dataList));
            mViewPager.setCurrentItem(mIndex);
        }
    }

    /**
     * Builds one FragmentVideoFull per position. The list may mix RelatedWonderfulBean and
     * VideoEntity items but must hold nothing else.
     */
    private class FragmentRelatedVideoFullAdapter extends YFragmentStatePagerAdapter {

        private List<?> dataList;

        FragmentRelatedVideoFullAdapter(FragmentManager fm, List<?> dataList) {
            super(fm);
            this.dataList = dataList;
        }

        @Override
        public Fragment getItem(int position) {
            Object item = dataList.get(position);
            // Any item that is not a RelatedWonderfulBean is cast to VideoEntity, so a third
            // element type throws ClassCastException here.
            if (item instanceof RelatedWonderfulBean)
                return FragmentVideoFull.newInstance((RelatedWonderfulBean) item);
            return FragmentVideoFull.newInstance((VideoEntity) item);
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

    }

    @Override
    protected int initView() {
        return R.layout.fragment_live_and_video_full_entrance;
    }
}
