/*
 * Lists content under the site detail panel for one place: related items for type 0 and nearby
 * items for any other type. initView reads the arguments. initData wires an RxDataListView with a
 * mixture adapter, video player handling, and refresh and load-more callbacks that both fetch the
 * requested page through getListData. Each page reports its total to the NeedShowUpButtonListener,
 * which is also told when to show a scroll-to-top button. The shared video player is paused on
 * pause and released on refresh and on destroy.
 */
package com.pribenex.mvp.view.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.base.view.recyclerview.DataLoadingView;
import com.pribenex.base.view.recyclerview.RxDataListView;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.model.entity.MixtureEntity;
import com.pribenex.mvp.model.entity.earth.ArticleItem;
import com.pribenex.mvp.model.entity.position.Position;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.main.listener.NeedShowUpButtonListener;
import com.pribenex.mvp.view.search.adapter.CommonAdapterUtil;
import com.pribenex.mvp.view.search.adapter.MixtureAdapter;
import com.pribenex.mvp.view.search.adapter.VideoListAdapter;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.GetValueUtil;
import com.pribenex.utils.play.AutoPlayTool;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情页下方的列表，有两种类型：相关、周边
 */
public class FragmentSitePanelNavigation extends RvRefreshAndToTopFragment<CommonPresenter> implements CommonContract.View {
    /**
     * Bound by FragmentSitePanelNavigation_ViewBinding and destroyed in onDestroyView.
     */
    RxDataListView mDataListView;

    /**
     * Only type_xianggaun selects the related branch in getListData; every other value selects the
     * nearby request.
     */
    public static final int type_xianggaun = 0;
    public static final int type_zhoubian = 1;

    private int type;
    private Position position;
    private ArticleItem articleItem;
    private NeedShowUpButtonListener needShowUpButtonListener;
    private MixtureAdapter mixtureAdapter;
    /**
     * Passed only to CommonAdapterUtil when the adapter is built.
     */
    private int scene;

    /**
     * position and articleItem may be null; with a null position initData sets nothing up.
     */
    public static FragmentSitePanelNavigation newInstance(int scene, int type, Position position, ArticleItem articleItem) {
        FragmentSitePanelNavigation fragment = new FragmentSitePanelNavigation();
        Bundle args = new Bundle();
        args.putInt("scene", scene);
        args.putInt("type", type);
        args.putSerializable("position", position);
        args.putSerializable("articleItem", articleItem);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the Dagger CommonComponent from the app component with this fragment as the view,
     * then injects its fields, including mPresenter.
     */
    @Override
    public void setupDaggerComponent(AppComponent appComponent) {
        DaggerCommonComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    protected int initView() {
        // Arguments are read here, together with returning the layout id.
        scene = getArguments().getInt("scene");
        type = getArguments().getInt("type");
        position = (Position) getArguments().getSerializable("position");
        articleItem = (ArticleItem) getArguments().getSerializable("articleItem");
        return R.layout.fragment_site_detail_navigation;
    }

    @Override
    public void pause() {
        super.pause();
        // A static call, so it pauses the player shared through VideoListAdapter.
        VideoListAdapter.pausePlayerForParentPause();
    }

    @Override
    public void onDestroy() {
        VideoListAdapter.releasePlayerForParentDestroy();
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // Without a position there is no layout manager, adapter or first load.
        if (position == null)
            return;

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);

        mDataListView.recyclerView().setLayoutManager(linearLayoutManager);
        mixtureAdapter = CommonAdapterUtil.getMixtureAdapter(mContext, mPresenter, new ArrayList<>(), scene);
        mDataListView.setAdapter(mixtureAdapter);

        VideoListAdapter.dealVideoListPlayer(mDataListView.recyclerView(), linearLayoutManager, mixtureAdapter);

        // Only a refresh releases the player before fetching; load-more fetches straight away.
        mDataListView.setRefreshData((status, page) -> {
            VideoListAdapter.releasePlayerForRefresh();
            return getListData(page);
        });
        mDataListView.setLoadMore((status, page) -> getListData(page));

        // The empty state shows a single "no content" line with the second text and the button
        // hidden; its click handler reloads the list.
        mDataListView.setChangeViewForListener(new DataLoadingView.changeViewForListener() {

            @Override
            public void onViewChange(ImageView empty_iv, TextView empty_tv1, TextView empty_tv2, TextView empty_bt_text, View bt_listener) {
                empty_tv1.setText(GetValueUtil.getString(mContext, R.string.list_empty_tip_zanwuneirong));
                empty_tv2.setVisibility(View.GONE);
                bt_listener.setVisibility(View.GONE);
            }

            @Override
            public void onClick() {
                mDataListView.onRefresh();
            }
        });

        // Starts the first load, page by page from here on.
        mDataListView.onRefresh();

        AutoPlayTool.initRecyclerViewAutoPlay(mDataListView.getmRecyclerView());
    }

    /**
     * Returns an empty list rather than null when no presenter was injected.
     */
    private Observable<List<MixtureEntity>> getListData(int page) {
        Observable<List<MixtureEntity>> listObservable = null;
        if (mPresenter == null)
            return Observable.just(new ArrayList<>());
        if (type == type_xianggaun) {
            // The related request reads first_tag_id and id from articleItem, so this branch needs
            // an article.
            listObservable = mPresenter.recommend_similar_get(page, articleItem.first_tag_id, articleItem.getId())
                    .map(mixtureEntityPaginated -> {
                        if (needShowUpButtonListener != null)
                            needShowUpButtonListener.onXianguanNumBack(mixtureEntityPaginated.total);
                        return mixtureEntityPaginated.docs;
                    });
        } else {
            // The article id is sent only when an article exists and its content type is non-zero:
            // with content type 0, or with no article, both the id and the type are sent as 0.
            listObservable = mPresenter.recommend_nearby_get(page, position.getLon(), position.getLat(), articleItem == null ? 0 : articleItem.getContent_type() == 0 ? 0 : articleItem.getId(), articleItem == null ? 0 : articleItem.getContent_type())
                    .map(mixtureEntityPaginated -> {
                        if (needShowUpButtonListener != null)
                            needShowUpButtonListener.onZhoubianNumBack(mixtureEntityPaginated.total);
                        return mixtureEntityPaginated.docs;
                    });
        }

        return listObservable;
    }

    @Override
    public void onDestroyView() {
        // The list view is destroyed before the base class tears the view down.
        if (mDataListView != null)
            mDataListView.destroy();
        super.onDestroyView();
    }

    @Override
    public void onFirstVisibleItemPosition(int firstVisibleItemPosition) {
        Utils.print("FragmentHomeSecondLiveNavigation", "onFirstVisibleItemPosition: " + firstVisibleItemPosition);
        if (needShowUpButtonListener != null)
            needShowUpButtonListener.onNeedShowUpButton(firstVisibleItemPosition >= 2);
    }

    @Override
    public void rvOnRefresh() {
        if (mDataListView != null)
            mDataListView.onRefresh();
    }

    @Override
    public void rvToTop() {
        if (mDataListView != null) {
            mDataListView.recyclerView().scrollToPosition(0);
        }
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    @Override
    public RvRefreshAndToTopFragment setNeedShowUpButtonListener(NeedShowUpButtonListener needShowUpButtonListener) {
        this.needShowUpButtonListener = needShowUpButtonListener;
        return this;
    }
}
