/*
 * Shows one of several home second-level pages over an earth view, chosen by a numeric type
 * carried in the fragment arguments. start builds the argument bundle and pushes the fragment onto
 * the main activity's base fragment. initData reads the type back and picks the content panel, the
 * title, the content type and the list fetch to run on the earth control view. It then links the
 * panel and the earth control view through two listeners and injects the panel into its container.
 * Resume, pause and back presses are forwarded to the earth control view.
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
import com.pribenex.mvp.model.entity.earth.ArticleItem;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.main.component.EarthControlView;
import com.pribenex.mvp.view.main.listener.HomeContentPanelListener;
import com.pribenex.mvp.view.search.fragment.FragmentSearchEntrance;
import com.pribenex.utils.cgyutils.CommonViewUtil;

/**
 * 首页二级页面（共用）
 */

public class FragmentHomeSecondCommon extends BaseFragment {
    /**
     * initData and its listeners use these views without null checks, so they must be set before
     * initData runs.
     */
    View headerBgView;
    TextView tv_title;
    EarthControlView earthControlView;
    FrameLayout homeSecondViewContainer;
    View searchView;

    /**
     * The type is stored under the key "type". initData recognises only 30, 301, 80 and 71; any
     * other value leaves the page with no panel, no title and no earth setup.
     */
    public static void start(int type) {
        FragmentHomeSecondCommon fragment = new FragmentHomeSecondCommon();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        MainActivity.getBaseFragment().start(fragment);
    }

    @Override
    protected void resume() {
        super.resume();

        // The null check lets resume run before the earth control view has been set.
        if (null != earthControlView) {
            earthControlView.onResume();
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (null != earthControlView) {
            earthControlView.onPause();
        }
    }

    /**
     * The back press is handed entirely to the earth control view, and its return value decides
     * whether the press counts as handled.
     */
    @Override
    public boolean onBackPressedSupport() {
        return earthControlView.onBackPressed();
    }

    @Override
    protected void initData() {
        // The type maps to a content type, a fetch, a panel and a title. For example, 301 gives
        // content type 3, fetchArticleLiveTvList and the TV panel.
        int type = getArguments().getInt("type");

        // These defaults survive only when no branch matches, and in that case the method returns
        // before using them.
        int contentType = -1;
        LifeAndFmFrameLayout homeSecondView = null;
        String title = null;
        Runnable earthRunnable = null;
        if (type == 30) {
            contentType = 1;
            earthRunnable = () -> {
                earthControlView.fetchArticleLiveList();
            };
            homeSecondView = new HomeSecondLiveView(mContext, this, getChildFragmentManager(), headerBgView);
            title = "直播";
        } else if (type == 301) {
            contentType = 3;
            earthRunnable = () -> {
                earthControlView.fetchArticleLiveTvList();
            };
            homeSecondView = new HomeSecondTvView(mContext, this, getChildFragmentManager(), headerBgView);
            title = "卫星TV";
        } else if (type == 80) {
            contentType = 2;
            earthRunnable = () -> {
                earthControlView.fetchArticleVideoList();
            };
            homeSecondView = new HomeSecondVideoView(mContext, this, getChildFragmentManager(), headerBgView);
            title = "视频";
        } else if (type == 71) {
            contentType = 4;
            earthRunnable = () -> {
                earthControlView.fetchArticleDiscoveryList(0);
            };
            homeSecondView = new HomeSecondEncyclopediaView(mContext, this, getChildFragmentManager(), headerBgView);
            title = "发现";
        }
        // An unknown type stops here before any view is changed.
        if (homeSecondView == null) {
            return;
        }

        tv_title.setText(title);
        // The control bar starts hidden, and the panel listener shows it again whenever the panel
        // collapses.
        earthControlView.setControlBarShow(false);
        earthControlView.setContentType(contentType);
        // The value is copied into an effectively final local so the delayed lambda can capture
        // it.
        Runnable finalEarthRunnable = earthRunnable;
        // The post waits 100 ms on the earth control view and re-checks the field, which may have
        // been cleared by then. Earth data is set up with 1 before the type-specific fetch runs.
        earthControlView.postDelayed(() -> {
            if (earthControlView == null) return;
            earthControlView.setUpEarthData(1);
            finalEarthRunnable.run();
        }, 100);

        earthControlView.setFragmentManager(getChildFragmentManager());

        LifeAndFmFrameLayout finalHomeSecondView = homeSecondView;
        // The panel's expand tool is hidden while the gallery is open and shown again when it
        // closes.
        earthControlView.setGalleryListener(new EarthContract.View.Gallery() {
            @Override
            public void onGalleryOpen(ArticleItem articleItem) {
                finalHomeSecondView.setPanelExpandToolShow(View.GONE);
            }

            @Override
            public void onGalleryClose() {
                finalHomeSecondView.setPanelExpandToolShow(View.VISIBLE);
            }
        });

        homeSecondView.setHomeContentPanelListener(new HomeContentPanelListener() {
            @Override
            public void onPanelStateChanged(boolean expand) {
                // When expanded, the control bar is hidden, the search view shown and the title
                // centred. When collapsed, the reverse applies and the title aligns to the
                // parent's left.
                earthControlView.setControlBarShow(!expand);

                searchView.setVisibility(expand ? View.VISIBLE : View.GONE);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_title.getLayoutParams();
                // The 40 dp start margin is applied in both states and converted to pixels for the
                // current context.
                layoutParams.setMarginStart(UIUtil.dip2px(mContext, 40.0));
                // The rule for the other state is removed first, so the title never holds both
                // alignment rules at once.
                layoutParams.removeRule(expand ? RelativeLayout.ALIGN_PARENT_LEFT : RelativeLayout.CENTER_IN_PARENT);
                layoutParams.addRule(expand ? RelativeLayout.CENTER_IN_PARENT : RelativeLayout.ALIGN_PARENT_LEFT);
                tv_title.setLayoutParams(layoutParams);
            }

            @Override
            public void onClosePanel() {

            }
        });

        CommonViewUtil.homeSecondViewInjectToContainer(homeSecondViewContainer, homeSecondView);
    }

    /**
     * Handles clicks on the back and search-entrance ids; clicks from any other view id do
     * nothing.
     */
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.back:
                pop();
                break;
            case R.id.search_entrance:
                FragmentSearchEntrance.start("其他");
                break;
        }
    }

    @Override
    protected boolean hasEarth() {
        return true;
    }

    @Override
    protected int initView() {
        return R.layout.fragment_home_second_common;
    }
}
