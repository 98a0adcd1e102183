/*
 * Shows one theme classification's live rooms as a two-column grid that loads page by page.
 * newInstance stores the classification id and referrer in the arguments, and initView reads them
 * back and picks the simple list layout. initData styles the list, attaches a
 * LiveGatherOrZhutiAdapter with the referrer and starts the first load through getListData.
 */
package com.pribenex.mvp.view.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.base.view.recyclerview.DataLoadingView;
import com.pribenex.base.view.recyclerview.RxDataListView;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.model.entity.LiveEntity;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.scenery.LiveGatherOrZhutiAdapter;
import com.pribenex.utils.cgyutils.GetValueUtil;
import com.pribenex.utils.cgyutils.StrNumUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class FragmentHomeZhutiNavigation extends BaseFragment<CommonPresenter> implements CommonContract.View {
    RxDataListView mDataListView;
    View fl_root;
    private int classification_id;
    private String referrer;

    public static FragmentHomeZhutiNavigation newInstance(int classification_id, String referrer) {
        FragmentHomeZhutiNavigation fragmentHomeZhutiNavigation = new FragmentHomeZhutiNavigation();
        Bundle bundle = new Bundle();
        bundle.putInt("classification_id", classification_id);
        bundle.putString("referrer", referrer);
        fragmentHomeZhutiNavigation.setArguments(bundle);
        return fragmentHomeZhutiNavigation;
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
        // Read here, before initData, because the adapter and loader there use both values.
        classification_id = getArguments().getInt("classification_id");
        referrer = getArguments().getString("referrer");
        return R.layout.fragment_simple_datalist;
    }

    @Override
    protected void initData() {
        fl_root.setBackgroundResource(R.color.transparent);
        // The cast requires the list's parent to be a FrameLayout. The margins are changed in
        // place to a top of 0 and 10 dp on each side, converted to pixels for the device density.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mDataListView.getLayoutParams();
        layoutParams.topMargin = 0;
        layoutParams.leftMargin = layoutParams.rightMargin = StrNumUtil.dp2px(mContext, 10.0F);
        // Two columns, so each grid row holds two live rooms.
        mDataListView.getmRecyclerView().setLayoutManager(new GridLayoutManager(mContext, 2));
        mDataListView.setAdapter(new LiveGatherOrZhutiAdapter(new ArrayList<>(), referrer));
        // The loader ignores the refresh flag and passes only the page number on.
        mDataListView.setData((isRefresh, currentPage) -> getListData(currentPage));
        mDataListView.setChangeViewForListener(new DataLoadingView.changeViewForListener() {
            @Override
            public void onViewChange(ImageView empty_iv, TextView empty_tv1, TextView empty_tv2, TextView empty_bt_text, View bt_listener) {
                // Only the text changes here; the empty image keeps the list's default.
                empty_tv1.setText(GetValueUtil.getString(mContext, R.string.list_empty_tip_neirong2));
                empty_tv2.setVisibility(View.GONE);
            }

            @Override
            public void onClick() {
                mDataListView.onRefresh();
            }
        });
        // Starts the first load once all callbacks are in place.
        mDataListView.onRefresh();
    }

    private Observable<List<LiveEntity>> getListData(int currentPage) {
        // With no presenter an empty list is emitted. Otherwise the presenter is asked for this
        // classification's rooms on the given page, and no page size is sent.
        if (mPresenter == null)
            return Observable.just(new ArrayList<>());
        else {
            return mPresenter.theme_classification_live_room_list(classification_id, currentPage);
        }
    }

    @Override
    public void onDestroyView() {
        if (mDataListView != null)
            mDataListView.destroy();
        super.onDestroyView();
    }
}
