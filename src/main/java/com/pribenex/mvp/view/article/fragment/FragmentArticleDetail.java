/*
 * Hosts an article detail screen inside a fragment. The static start methods pack an ArticleItem,
 * and optionally an ExploreColumnEntity, into the arguments. initData reads them back, builds an
 * ArticleDetailHelper, adds its view to flContainer and hands it the item. Back presses and
 * teardown go to that helper, and when the helper does not handle an exit itself, the fragment
 * pops and, if a column was passed, jumps back to that explore column.
 */
package com.pribenex.mvp.view.article.fragment;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.model.entity.ExploreColumnEntity;
import com.pribenex.mvp.model.entity.earth.ArticleItem;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.article.component.ArticleDetailHelper;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.utils.ShuJuMaiDianUtils;
import com.pribenex.utils.cgyutils.EasyEventBusUtils;

/**
 * 文章详情页面，通用
 */
public class FragmentArticleDetail extends BaseFragment<CommonPresenter> implements CommonContract.View {
    /**
     * Set by FragmentArticleDetail_ViewBinding; initData adds the helper's view to it, so it must
     * be bound by then.
     */
    ViewGroup flContainer;

    // 文章实体
    private ArticleItem mArticleItem;
    // 数据请求和广告显示全由该类集中处理
    private ArticleDetailHelper mArticleDetailHelper;

    private ExploreColumnEntity exploreColumnEntity;//探索首页二级页面

    /**
     * Wraps the bare id in a new ArticleItem and delegates to the item overload.
     */
    public static void start(BaseFragment from, long id) {
        FragmentArticleDetail.start(from, new ArticleItem(id, 4));
    }

    public static void start(BaseFragment from, ArticleItem articleItem) {
        FragmentArticleDetail fragment = new FragmentArticleDetail();
        Bundle bundle = new Bundle();
        // The key must match the one initData reads; a missing or different key leaves
        // mArticleItem null, and the fragment then pops itself.
        bundle.putSerializable("articleItem", articleItem);
        fragment.setArguments(bundle);
        from.start(fragment);
    }


    //启动探索发布文章详情
    public static void startForExploreHome(BaseFragment from, ArticleItem articleItem, ExploreColumnEntity exploreColumnEntity) {
        FragmentArticleDetail fragment = new FragmentArticleDetail();
        Bundle bundle = new Bundle();
        bundle.putSerializable("articleItem", articleItem);
        // Only this entry point stores a column, and that column is what makes onExit jump back to
        // the explore column after popping.
        bundle.putSerializable("exploreColumnEntity", exploreColumnEntity);
        fragment.setArguments(bundle);
        from.start(fragment);
    }

    @Override
    public void setupDaggerComponent(AppComponent appComponent) {
        DaggerCommonComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    protected int initView() {
        return R.layout.fragment_article_container;
    }


    @Override
    protected void initData() {
        // Recorded before the argument checks, so it is set even when the fragment pops right away
        // for lack of an item.
        ShuJuMaiDianUtils.startEventArticleLoadTime = System.currentTimeMillis();
        Bundle bundle = getArguments();
        if (bundle != null) {
            mArticleItem = (ArticleItem) bundle.getSerializable("articleItem");
            exploreColumnEntity = (ExploreColumnEntity) bundle.getSerializable("exploreColumnEntity");
        }
        if (mArticleItem == null) {
            pop();
            return;
        }
        // When the helper's own exit logic returns false, the fragment closes itself; returning
        // true in every case reports the exit as handled.
        mArticleDetailHelper = new ArticleDetailHelper(mContext, mPresenter) {
            @Override
            protected boolean onExit() {
                if (!super.onExit()) {
                    FragmentArticleDetail.this.pop();
                    if (exploreColumnEntity != null) {
                        EasyEventBusUtils.jumpSecondExplore(exploreColumnEntity);
                    }
                }
                return true;
            }
        };
        // -1 in both directions is MATCH_PARENT, so the helper's view fills the container.
        flContainer.addView(mArticleDetailHelper.createView(), new FrameLayout.LayoutParams(-1, -1));
        mArticleDetailHelper.initData(mArticleItem);
        mArticleDetailHelper.setCanTouch(true);
    }

    @Override
    public boolean onBackPressedSupport() {
        // Reports the back press as not consumed when initData popped early or the view was
        // already destroyed.
        return mArticleDetailHelper != null && mArticleDetailHelper.onBackPressed();
    }

    @Override
    public void onDestroyView() {
        // Releases the helper and drops the reference, so a later back press sees null and returns
        // false.
        if (mArticleDetailHelper != null) {
            mArticleDetailHelper.onDestroy();
            mArticleDetailHelper = null;
        }
        super.onDestroyView();
    }

    @Override
    protected boolean lazyToAnimationEnd() {
        return true;
    }
}
