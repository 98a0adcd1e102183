/*
 * Shows one collection list inside RxDataListView, chosen by the type integer passed through
 * newInstance. Dagger injects a CommonPresenter; initData then reads the type back from the
 * arguments, picks an adapter and page loader for it, and triggers the first refresh. Every loader
 * returns an Observable of items for a page number and falls back to an empty list when no
 * presenter was injected. Only the video type also wires the shared VideoListAdapter player into
 * the list and pauses or releases it with the fragment lifecycle.
 */
package com.pribenex.mvp.view.user.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.base.view.recyclerview.RxDataListView;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.search.adapter.CommonAdapterUtil;
import com.pribenex.mvp.view.search.adapter.VideoListAdapter;

import io.reactivex.Observable;

import java.util.ArrayList;

public class FragmentMyCollectionNavigation extends BaseFragment<CommonPresenter> implements CommonContract.View {

    @BindView(R.id.data_list)
    RxDataListView mDataListView;
    /**
     * Copied from the arguments in initData; pause and onDestroy read it to decide whether to
     * touch the video player, and it stays 0 (TYPE_LIVE) until then.
     */
    private int type;
    /**
     * The type travels in the arguments bundle under the key "type", so a fragment recreated by
     * the framework gets the same value back.
     */
    public static FragmentMyCollectionNavigation newInstance(int type){
        FragmentMyCollectionNavigation fragment = new FragmentMyCollectionNavigation();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerCommonComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    protected int initView() {
        return R.layout.fragment_my_collection;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        // getArguments() must be non-null here, which holds for instances built through
        // newInstance.
        type = getArguments().getInt("type");
        if (type == FragmentMyCollectionEntrance.TYPE_VIDEO){
            // The video list uses separate refresh and load-more sources, so only a refresh
            // releases the player before the list is replaced; loading further pages leaves
            // playback alone.
            mDataListView.setRefreshData((refresh, page)->{
                VideoListAdapter.releasePlayerForRefresh();
                return mPresenter == null ? Observable.just(new ArrayList<>()) : mPresenter.sidebar_collect_get4(page);
            });
            mDataListView.setLoadMore((refresh,page)-> mPresenter == null ? Observable.just(new ArrayList<>()) : mPresenter.sidebar_collect_get4(page));
            // The layout manager is created here rather than through initLinearLayoutManager
            // because the same instance is passed to dealVideoListPlayer together with the list
            // and adapter.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            mDataListView.recyclerView().setLayoutManager(layoutManager);
            VideoListAdapter adapter = CommonAdapterUtil.getVideoListAdapter(mContext,CommonAdapterUtil.normal_collect,mPresenter,null,new ArrayList<>(),null);
            mDataListView.setAdapter(adapter);
            VideoListAdapter.dealVideoListPlayer(mDataListView.recyclerView(),layoutManager,adapter);
        }else if (type == FragmentMyCollectionEntrance.TYPE_LIVE){
            mDataListView.initLinearLayoutManager();
            mDataListView.setAdapter(CommonAdapterUtil.getLiveListAdapter(mContext,CommonAdapterUtil.normal_collect,mPresenter,null,
                    new ArrayList(),null,null));
            mDataListView.setData((refresh,page)->mPresenter == null ? Observable.just(new ArrayList<>()) : mPresenter.sidebar_collect_get1(page));
        }else if (type == FragmentMyCollectionEntrance.TYPE_FOOTPRINT){
            // 足迹
            mDataListView.initLinearLayoutManager();
            mDataListView.setAdapter(CommonAdapterUtil.getMapListAdapter(mContext,CommonAdapterUtil.normal_collect,mPresenter,null,new ArrayList<>()));
            mDataListView.setData((refresh, page) -> {
                return mPresenter == null ? Observable.just(new ArrayList<>()) : mPresenter.sidebar_collect_get2(page);
            });
        }else if (type == FragmentMyCollectionEntrance.TYPE_ENCYCLOPEDIA){
            mDataListView.initLinearLayoutManager();
            // Encyclopedia and scenery adapters get CommonAdapterUtil.normal, while the other
            // types get normal_collect.
            mDataListView.setAdapter(CommonAdapterUtil.getEncyclopediaListAdapter(mContext,CommonAdapterUtil.normal,mPresenter,null,new ArrayList<>()));
            mDataListView.setData((refresh, page) -> {
                return mPresenter == null ? Observable.just(new ArrayList<>()) : mPresenter.sidebar_collect_wiki_get(page);
            });
        } else if (type == FragmentMyCollectionEntrance.TYPE_SCENERY) {
            // 美景
            mDataListView.initLinearLayoutManager();
            mDataListView.setAdapter(CommonAdapterUtil.getSceneryListAdapter(mContext,CommonAdapterUtil.normal,mPresenter,null,new ArrayList<>()));
            mDataListView.setData((refresh, page) -> {
                // The landscape endpoint's response is mapped to its docs field so the list
                // receives plain items like the other sources.
                return mPresenter == null ? Observable.just(new ArrayList<>()) :
                        mPresenter.guide_landscape_collect_list(page).map(it -> it.docs);
            });
        }
        // Runs after whichever branch matched to load the first page; if the type matches no
        // branch, no adapter or source has been set beforehand.
        mDataListView.onRefresh();
    }

    @Override
    public void onDestroyView() {
        mDataListView.destroy();
        super.onDestroyView();
    }

    @Override
    public void pause() {
        super.pause();
        // Only the video page makes player calls; the entrance fragment makes the same pause and
        // release calls for its own lifecycle.
        if (type == FragmentMyCollectionEntrance.TYPE_VIDEO){
            VideoListAdapter.pausePlayerForParentPause();
        }
    }

    @Override
    public void onDestroy() {
        if (type == FragmentMyCollectionEntrance.TYPE_VIDEO){
            VideoListAdapter.releasePlayerForParentDestroy();
        }
        super.onDestroy();
    }
}
