/*
 * Hosts a five-tab collection screen: a MagicIndicator tab strip bound to a ViewPager whose pages
 * are FragmentMyCollectionNavigation instances, one per TYPE_ value. initData builds the strip,
 * fills mFragmentList, then attaches the adapter and a page listener that logs an analytics event
 * and pauses the shared video player on each tab change. Title clicks drive the pager and
 * ViewPagerHelper.bind drives the strip, so the two stay in step whichever one the user touches.
 * Lifecycle hooks pause and release the player that VideoListAdapter holds statically.
 */
package com.pribenex.mvp.view.user.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.pribenex.R;
import com.pribenex.base.view.activity.fragment.FragmentAdapter;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.search.adapter.VideoListAdapter;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.Constants;
import com.pribenex.utils.JustOnPageSelectedListener;
import com.pribenex.widget.MySimplePagerTitleView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class FragmentMyCollectionEntrance extends BaseFragment {

    /**
     * The TYPE_ values serve both as the argument passed to each page and as that page's position,
     * because initFragmentList adds them in ascending order from 0 to 4.
     */
    public static final int TYPE_LIVE = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_FOOTPRINT = 2;
    public static final int TYPE_SCENERY = 3;
    public static final int TYPE_ENCYCLOPEDIA = 4;
    private List<Fragment> mFragmentList = new ArrayList<>();

    public static void start(BaseFragment from){
        from.start(new FragmentMyCollectionEntrance());
    }
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @Override
    protected int initContentView() {
        return R.layout.fragment_my_collection_entrance;
    }

    @Override
    public void pause() {
        super.pause();
        VideoListAdapter.pausePlayerForParentPause();
    }

    @Override
    public void onDestroy() {
        VideoListAdapter.releasePlayerForParentDestroy();
        super.onDestroy();
    }

    @Override
    protected void initData() {
        setTitle("我的收藏");

        initMagicIndicator();
        initFragmentList();
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager(),mFragmentList);
        // With the limit equal to the list size (5), the pager keeps every page alive, so
        // switching tabs does not destroy a page and its loaded list.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new JustOnPageSelectedListener() {
            @Override
            public void onPageSelected(int position) {
                String e;
                // Example: selecting position 2 logs the footprint key and position 4 the
                // encyclopedia key; positions 1 and 3 pass an empty key, and position 0 or any
                // other value falls to the final branch.
                if (position == TYPE_VIDEO || position == TYPE_SCENERY){
                    // 视频、风景
                    e = "";
                } else if (position == TYPE_FOOTPRINT){
                    e = "wd-gengduo-shoucang-zuji";
                }else if (position == TYPE_ENCYCLOPEDIA){
                    // 其他
                    e = "wd-gengduo-shoucang-qita";
                } else {
                    e = "wd-gengduo-shoucang-zhibo";
                }
                CMobclickAgentUtils.onEvent(mContext, e);
                // Every tab switch pauses the player, so a video started on the video page does
                // not keep playing under another tab.
                VideoListAdapter.pausePlayerForChangeTab();
            }
        });
    }


    /**
     * The add order fixes each page's position, which must match both the TYPE_ checks in
     * onPageSelected and the title order in Constants.mCollectList.
     */
    private void initFragmentList(){
        mFragmentList.add(FragmentMyCollectionNavigation.newInstance(TYPE_LIVE));
        mFragmentList.add(FragmentMyCollectionNavigation.newInstance(TYPE_VIDEO));
        mFragmentList.add(FragmentMyCollectionNavigation.newInstance(TYPE_FOOTPRINT));
        mFragmentList.add(FragmentMyCollectionNavigation.newInstance(TYPE_SCENERY));
        mFragmentList.add(FragmentMyCollectionNavigation.newInstance(TYPE_ENCYCLOPEDIA));
    }
    private void initMagicIndicator(){
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from Constants.mCollectList, not mFragmentList, so the two
                // must have the same length for titles and pages to line up.
                return Constants.mCollectList.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MySimplePagerTitleView simplePagerTitleView = new MySimplePagerTitleView(context);
                simplePagerTitleView.setText(Constants.mCollectList[index]);
                simplePagerTitleView.setOnClickListener(on -> {
                    // Tapping a title moves the pager to the page at the same index, which then
                    // fires onPageSelected when the page actually changes.
                    mViewPager.setCurrentItem(index);

                    SensorsDataAutoTrackHelper.trackViewOnClick(on);
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator line is drawn under the selected title.
                return null;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Binding feeds the pager's scroll and selection back into the strip, so swiping also
        // updates the highlighted title.
        ViewPagerHelper.bind(mMagicIndicator,mViewPager);
    }
}
