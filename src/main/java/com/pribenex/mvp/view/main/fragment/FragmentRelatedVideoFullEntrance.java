/*
 * Shows a list of RelatedItemBean items as a vertical pager of FragmentRelatedVideoFull pages in
 * landscape immersive full screen. start() packs the list, the start index and the caller's system
 * UI visibility flags into the arguments and pushes this fragment through the caller's start().
 * onCreate switches the activity window to immersive landscape and keeps it immersive.
 * onDestroyView removes that listener, restores the saved flags and sets portrait orientation.
 */
package com.pribenex.mvp.view.main.fragment;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import cn.youngkaaa.yviewpager.YViewPager;

import com.pribenex.R;
import com.pribenex.mvp.model.entity.RelatedItemBean;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.cyletec.earthui.live.YFragmentStatePagerAdapter;
import com.pribenex.base.utilbox.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class FragmentRelatedVideoFullEntrance extends BaseFragment {
    @BindView(R.id.vp)
    YViewPager mViewPager;

    private FragmentRelatedVideoFullAdapter fullAdapter;
    private int mIndex;
    /**
     * The caller's system UI flags, put back on the decor view in onDestroyView.
     */
    private int mSystemUiVisibility;

    /**
     * The list must be non-null, because the adapter's getCount reads its size; index picks the
     * first page shown.
     */
    public static void start(BaseFragment pfFragment, ArrayList<RelatedItemBean> dataList, int index, int systemUiVisibility) {
        FragmentRelatedVideoFullEntrance fragment = new FragmentRelatedVideoFullEntrance();
        Bundle args = new Bundle();
        args.putSerializable("dataList", dataList);
        args.putInt("mSystemUiVisibility", systemUiVisibility);
        args.putInt("mIndex", index);
        fragment.setArguments(args);
        pfFragment.start(fragment);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Window window = getActivity().getWindow();
            ViewUtils.fullScreenImmersive(window);
            // Reapplies immersive mode on every system UI visibility change, so bars the user
            // reveals are hidden again.
            window.getDecorView().setOnSystemUiVisibilityChangeListener(visibility ->
                    com.pribenex.base.utilbox.ViewUtils.fullScreenImmersive(window));
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The listener is removed first; otherwise restoring the caller's flags would be a
            // visibility change that the listener reverts to immersive.
            activity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(null);
            activity.getWindow().getDecorView().setSystemUiVisibility(mSystemUiVisibility);
            // Orientation is set to portrait regardless of what it was before this fragment
            // started.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onDestroyView();
    }

    @Override
    protected int initView() {
        return R.layout.fragment_video_full_entrance;
    }

    @Override
    protected void initData() {
        List<RelatedItemBean> dataList = (List<RelatedItemBean>) getArguments().getSerializable("dataList");
        mSystemUiVisibility = getArguments().getInt("mSystemUiVisibility");
        mIndex = getArguments().getInt("mIndex");
        mViewPager.setDirection(YViewPager.VERTICAL);
        // Keeps up to two pages on each side alive; each page builds its own player in initData.
        mViewPager.setOffscreenPageLimit(2);
        fullAdapter = new FragmentRelatedVideoFullAdapter(getChildFragmentManager(),dataList);
        mViewPager.setAdapter(fullAdapter);
        // Opens on the page the caller chose; the list order fixes what comes above and below it.
        mViewPager.setCurrentItem(mIndex);
    }

    /**
     * Builds a new FragmentRelatedVideoFull for each position from the item at that index, and the
     * page count is the list size.
     */
    private class FragmentRelatedVideoFullAdapter extends YFragmentStatePagerAdapter {
       private List<RelatedItemBean> dataList;
        FragmentRelatedVideoFullAdapter(FragmentManager fm, List<RelatedItemBean> dataList) {
            super(fm);
            this.dataList=dataList;
        }
        @Override
        public Fragment getItem(int position) {
            return FragmentRelatedVideoFull.newInstance(dataList.get(position));
        }

        @Override
        public int getCount() {
            return dataList.size();
        }
    }
}
