/*
 * Shows one column's live rooms as a paged list inside the recommend page's ViewPager, with
 * columnId -1 standing for the all-rooms tab. newInstance stores the column id, and initData reads
 * it back, wires the adapter and page loader to the RxDataListView and fires the first refresh.
 * Follow-state events from the event bus update matching rows in place, and the parent page calls
 * mDataListViewOnRefresh on pull-to-refresh.
 */
package com.pribenex.mvp.view.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.model.entity.LiveEntity;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.search.adapter.CommonAdapterUtil;
import com.pribenex.mvp.view.search.adapter.LiveListAdapter;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.CLog;
import com.pribenex.utils.cgyutils.EasyEventBusUtils;
import com.pribenex.utils.cgyutils.GetValueUtil;
import com.cyletec.librecyclerview.DataLoadingView;
import com.cyletec.librxutils.RxDataListView;
import com.cyletec.librxutils.entity.BaseResponse;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播导航
 */
public class FragmentLiveNavigation extends BaseFragment<CommonPresenter> implements CommonContract.View {

    /**
     * Left package-visible so the view binding class can assign it; it is null before binding and
     * after unbind, which is why later methods check it.
     */
    RxDataListView mDataListView;
    private int columnId;
    private LiveListAdapter liveAdapter;

    @Override
    protected int initView() {
        return R.layout.fragment_live_navigation;
    }

    /**
     * The fragment must be built here: initData reads columnId back with getArguments(), which is
     * null for a fragment made with the plain constructor.
     */
    public static FragmentLiveNavigation newInstance(int columnId) {
        FragmentLiveNavigation fragment = new FragmentLiveNavigation();
        Bundle args = new Bundle();
        args.putInt("columnId", columnId);
        fragment.setArguments(args);
        return fragment;
    }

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

    protected void initData() {
        columnId = getArguments().getInt("columnId");
        mDataListView.initLinearLayoutManager();
        // The fourth argument is 1 for the all tab (columnId -1) and -1 for any other column. The
        // callback asks the list view for the next page; once it arrives the list is redrawn, the
        // position is posted on the bus and, if the loader reports no more pages, a second event
        // says so.
        liveAdapter = CommonAdapterUtil.getLiveAdapterForMoreLive(mContext, mPresenter, new ArrayList<>(), (columnId == -1 ? 1 : -1), (adapter, position) -> {
            CLog.detail_loadMore("CommonAdapterUtil.getLiveAdapter");
            mDataListView.onLoadMore(() -> {
                CLog.detail_loadMore("mDataListView.onLoadMore");
                adapter.notifyDataSetChanged();
                EasyEventBusUtils.DetailLoadMoreNotifyFull(position);
                if (mDataListView.isNoMore())
                    EasyEventBusUtils.DetailNoMoreLive();
            });
        });
        mDataListView.setAdapter(liveAdapter);
        mDataListView.setData((refresh, page) -> getListData(page));
        // Replaces the empty-state view's image and text and hides the tip; a retry click
        // refreshes the list.
        mDataListView.setChangeViewForListener(new DataLoadingView.changeViewForListener() {
            @Override
            public void onViewChange(ImageView mStatus, TextView mLoading, TextView mTip, TextView mTryAgain) {
                mStatus.setImageResource(R.mipmap.list_empty_1);
                mLoading.setText(GetValueUtil.getString(mContext, R.string.list_empty_tip_neirong));
                mTip.setVisibility(View.GONE);
            }

            @Override
            public void onClick() {
                mDataListView.onRefresh();
            }
        });
        mDataListView.onRefresh();
    }

    //以下为广播区域

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMsg(Object object) {
        BaseResponse baseResponse;
        if (object instanceof BaseResponse) {
            baseResponse = (BaseResponse) object;
        } else {
            return;
        }
        int errcode = baseResponse.getErrcode();
        Object data = baseResponse.getData();
        // 23: 关注状态变化
        if (errcode == 23 && mDataListView != null) {
            if (liveAdapter != null) {
                EasyEventBusUtils.NotifyAttentionBtnBean bean = (EasyEventBusUtils.NotifyAttentionBtnBean) data;
                for (LiveEntity entity : liveAdapter.getItemList()) {
                    if (Objects.equals(bean.getUserId(), entity.getUser_id())) {
                        entity.setIs_follow(bean.isAttention());
                    }
                }
                liveAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void onDestroyView() {
        // Releases the list view's resources before the base class tears the view down.
        if (mDataListView != null)
            mDataListView.destroy();
        super.onDestroyView();
    }

    public void mDataListViewOnRefresh() {
        if (mDataListView != null)
            mDataListView.onRefresh();
    }

    /**
     * With no presenter an empty list is emitted so the loader still completes. Pages hold 20
     * items; columnId -1 uses the all-rooms request with 1 as its first argument, any other id the
     * column request, both with the current longitude and latitude.
     */
    private Observable<List<LiveEntity>> getListData(int page) {
        if (mPresenter == null) {
            return Observable.just(new ArrayList<>());
        }
        if (columnId == -1) {
            return mPresenter.live_all_get(1, Utils.getLon(), Utils.getLat(), page, 20);
        } else {
            return mPresenter.live_column_list_get(Utils.getLon(), Utils.getLat(), columnId, page, 20);
        }
    }
}
