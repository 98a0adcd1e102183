/*
 * Opens a second-level explore page for one column. start() packs the column entity into the
 * fragment arguments and pushes the fragment onto the main activity's base fragment. initData()
 * reads the entity back, builds the content panel view and wires it to the earth control view. The
 * earth view is configured at once, then 100 ms later it sets up earth data and fetches the
 * column's article list. Gallery open/close events and panel expand/collapse events drive the
 * panel's expand tool, and panel state also moves the title and toggles the earth control bar.
 */
package com.pribenex.mvp.view.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pribenex.R;
import com.pribenex.base.utilbox.UIUtil;
import com.pribenex.mvp.contract.EarthContract;
import com.pribenex.mvp.model.entity.ExploreColumnEntity;
import com.pribenex.mvp.model.entity.earth.ArticleItem;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.main.component.EarthControlView;
import com.pribenex.mvp.view.main.listener.HomeContentPanelListener;
import com.pribenex.mvp.view.search.fragment.FragmentSearchEntrance;
import com.pribenex.utils.cgyutils.CommonViewUtil;

public class FragmentExploreSecond  extends BaseFragment {
    FrameLayout homeSecondViewContainer;
    TextView tv_title;
    View searchView;
    View headerBgView;
    EarthControlView earthControlView;
    /**
     * The entity travels as a Serializable under the key "exploreColumnEntity", which initData
     * reads back, so the two keys must stay identical.
     */
    public static void start(ExploreColumnEntity exploreColumnEntity){
        FragmentExploreSecond fragment = new FragmentExploreSecond();
        Bundle bundle=new Bundle();
        bundle.putSerializable("exploreColumnEntity",exploreColumnEntity);
        fragment.setArguments(bundle);
        MainActivity.getBaseFragment().start(fragment);
    }

    @Override
    protected void resume() {
        super.resume();
        // The null check lets lifecycle calls arrive before the earth view has been bound without
        // failing.
        if (earthControlView!=null)
            earthControlView.onResume();
    }

    @Override
    public void pause() {
        super.pause();
        if (earthControlView!=null)
            earthControlView.onPause();
    }

    @Override
    public boolean onBackPressedSupport() {
        return earthControlView.onBackPressed();
    }

    @Override
    protected void initData() {
        tv_title.setText("");
        // This entity's column_id feeds the article fetch, and its column_name is passed every
        // time the panel's expand tool is shown or hidden.
        ExploreColumnEntity exploreColumnEntity = (ExploreColumnEntity) getArguments().getSerializable("exploreColumnEntity");
        ExploreSecondView homeSecondView=new ExploreSecondView(mContext,this,getChildFragmentManager(),headerBgView,exploreColumnEntity);
        Runnable runnable = () -> earthControlView.fetchArticleDiscoveryList(exploreColumnEntity.column_id);
        earthControlView.setControlBarShow(false);
        earthControlView.setContentType(4);
        // The setup is deferred by 100 ms. The null check inside runs at that later time and
        // covers the field having been cleared before the delay ended.
        earthControlView.postDelayed(() -> {
            if (earthControlView == null)
                return;
            earthControlView.setUpEarthData(1);
            // The article fetch runs only after setUpEarthData(1), so the list request always
            // follows earth setup.
            runnable.run();
        }, 100);
        earthControlView.setFragmentManager(getChildFragmentManager());
        earthControlView.setGalleryListener(new EarthContract.View.Gallery() {
            @Override
            public void onGalleryOpen(ArticleItem item) {
                homeSecondView.setPanelExpandToolShow(View.GONE,exploreColumnEntity.column_name);
            }

            @Override
            public void onGalleryClose() {
                homeSecondView.setPanelExpandToolShow(View.VISIBLE,exploreColumnEntity.column_name);
            }
        });
        homeSecondView.setHomeContentPanelListener(new HomeContentPanelListener(){

            @Override
            public void onPanelStateChanged(boolean isExpand) {
                // An expanded panel hides the earth control bar and a collapsed one shows it. The
                // expand tool follows the same rule in the next line.
                earthControlView.setControlBarShow(!isExpand);
                homeSecondView.setPanelExpandToolShow(isExpand? View.GONE : View.VISIBLE,exploreColumnEntity.column_name);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tv_title.getLayoutParams();
                lp.setMarginStart(UIUtil.dip2px(mContext, 40));
                // This swaps the title's alignment. Expanded removes left alignment and centers
                // the title; collapsed removes centering and aligns it left with a 40 dp start
                // margin. Removing the opposite rule first keeps both rules from being set at
                // once.
                lp.removeRule(isExpand ? RelativeLayout.ALIGN_PARENT_LEFT : RelativeLayout.CENTER_IN_PARENT);
                lp.addRule(isExpand ? RelativeLayout.CENTER_IN_PARENT : RelativeLayout.ALIGN_PARENT_LEFT);
                tv_title.setLayoutParams(lp);
            }

            @Override
            public void onClosePanel() {

            }
        });

        // The panel view is placed into its container only after all its listeners are attached.
        CommonViewUtil.homeSecondViewInjectToContainer(homeSecondViewContainer,homeSecondView);
    }

    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.back: {
                pop();
                break;
            }
            case R.id.search_entrance: {
                FragmentSearchEntrance.start("其他");
              break;
            }
        }
    }



    @Override
    protected boolean hasEarth() {
        // Always returns true, reporting that this page has an earth view.
        return true;
    }

    @Override
    protected int initView() {
        return R.layout.fragment_explore_second;
    }

}
