/*
 * Shows one paged list of a topic's mixed content, either the hot or the new column, on a topic
 * detail screen. newInstance packs the topic id and column into arguments, and initData reads them
 * back, builds the adapter and list view, and starts the first load. After that, each refresh or
 * load-more asks the presenter for one page. The video player used inside the list is paused with
 * the page, released before a refresh and released on destroy. The parent screen drives the list
 * through rvOnRefresh and rvToTop.
 */
package com.pribenex.mvp.view.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.base.view.recyclerview.DataLoadingView;
import com.pribenex.base.view.recyclerview.RxDataListView;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.model.entity.MixtureEntity;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.main.listener.NeedShowUpButtonListener;
import com.pribenex.mvp.view.search.adapter.CommonAdapterUtil;
import com.pribenex.mvp.view.search.adapter.MixtureAdapter;
import com.pribenex.mvp.view.search.adapter.VideoListAdapter;
import com.pribenex.utils.cgyutils.GetValueUtil;
import com.pribenex.utils.play.AutoPlayTool;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class FragmentTopicDetailNavigation extends RvRefreshAndToTopFragment<CommonPresenter> implements CommonContract.View {

    /**
     * Column value that selects the hot adapter type; initData treats any other columnId as the
     * new column, TYPE_NEW included.
     */
    public static final int TYPE_HOT = 10;
    public static final int TYPE_NEW = 20;

    private String topic_id;
    private int columnId;

    @BindView(R.id.data_list)
    RxDataListView mDataListView;

    /**
     * The only shown way the arguments get set. initData calls getArguments() with no null check,
     * so an instance built any other way fails there. The keys here must match the ones initData
     * reads.
     */
    public static FragmentTopicDetailNavigation newInstance(String topic_id, int columnId) {
        FragmentTopicDetailNavigation fragment = new FragmentTopicDetailNavigation();
        Bundle bundle = new Bundle();
        bundle.putString("topic_id", topic_id);
        bundle.putInt("columnId", columnId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerCommonComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public void pause() {
        super.pause();
        // Pauses the list's shared player each time this page pauses, after the base pause has
        // run.
        VideoListAdapter.pausePlayerForParentPause();
    }

    @Override
    public void onDestroy() {
        // Releases the list player before the base teardown runs.
        VideoListAdapter.releasePlayerForParentDestroy();
        super.onDestroy();
    }

    @Override
    protected int initView() {
        return R.layout.fragment_home_second_navigation_foot;
    }

    private MixtureAdapter mixtureAdapter;

    @Override
    protected void initData() {
        topic_id = getArguments().getString("topic_id");
        columnId = getArguments().getInt("columnId");
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mDataListView.recyclerView().setLayoutManager(layoutManager);
        // Example: columnId 10 gives the hot detail type, while 20 or any other value gives the
        // new type. The adapter starts with an empty list that the data view fills page by page.
        mixtureAdapter = CommonAdapterUtil.getMixtureAdapter(mContext, mPresenter, new ArrayList<>(), columnId == TYPE_HOT ? CommonAdapterUtil.mixture_type_topic_detail_hot : CommonAdapterUtil.mixture_type_topic_detail_new);
        mDataListView.setAdapter(mixtureAdapter);
        // Player handling uses the RecyclerView, layout manager and adapter set just above.
        VideoListAdapter.dealVideoListPlayer(mDataListView.recyclerView(), layoutManager, mixtureAdapter);
        // A refresh releases the current player before loading, because the rows it plays in are
        // about to be replaced; load-more below keeps the player and only fetches the next page.
        mDataListView.setRefreshData((isRefresh, page) -> {
            VideoListAdapter.releasePlayerForRefresh();
            return getListData(page);
        });
        mDataListView.setLoadMore((isRefresh, page) -> getListData(page));
        // Empty state shows the generic no-content text and hides the second line. Its button
        // retries with a full refresh.
        mDataListView.setChangeViewForListener(new DataLoadingView.changeViewForListener() {
            @Override
            public void onViewChange(ImageView empty_iv, TextView empty_tv1, TextView empty_tv2, TextView empty_bt_text, View bt_listener) {
                empty_tv1.setText(GetValueUtil.getString(mContext, R.string.list_empty_tip_neirong));
                empty_tv2.setVisibility(View.GONE);
            }

            @Override
            public void onClick() {
                mDataListView.onRefresh();
            }
        });
        // Starts the first page load; until then the list is empty.
        mDataListView.onRefresh();

        AutoPlayTool.initRecyclerViewAutoPlay(mDataListView.getmRecyclerView());
    }

    /**
     * Returns one page for this topic and column. If no presenter was injected, it emits an empty
     * list rather than calling through null.
     */
    private Observable<List<MixtureEntity>> getListData(int page) {
        if (mPresenter == null) {
            return Observable.<List<MixtureEntity>>just(new ArrayList<>());
        }
        return mPresenter.topic_content_list(topic_id, page, columnId);
    }

    @Override
    public void onDestroyView() {
        mDataListView.destroy();
        super.onDestroyView();
    }

    @Override
    public RvRefreshAndToTopFragment setNeedShowUpButtonListener(NeedShowUpButtonListener needShowUpButtonListener) {
        return this;
    }

    @Override
    public void rvOnRefresh() {
        // Null-checked because the parent can call this while mDataListView is unbound; the
        // binding's unbind sets the field back to null.
        if (mDataListView != null) {
            mDataListView.onRefresh();
        }
    }

    @Override
    public void rvToTop() {
        if (mDataListView != null) {
            mDataListView.recyclerView().scrollToPosition(0);
        }
    }

    @Override
    public void onFirstVisibleItemPosition(int firstVisibleItemPosition) {

    }
}
