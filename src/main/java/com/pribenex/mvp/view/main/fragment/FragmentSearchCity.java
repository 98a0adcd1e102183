/*
 * Lists cities with an index bar and sticky section headers, and narrows the list by a search key.
 * newInstance stores the full city list and the foreign flag in the arguments. initData copies
 * that list into dataList, which the adapter and index bar draw from. setSearchKey either restores
 * the full list or asks the server for matches, replacing dataList's contents in place and
 * refreshing through the header wrapper.
 */
package com.pribenex.mvp.view.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.pribenex.R;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.mvp.model.DistrictListBean;
import com.pribenex.mvp.model.api.service.EarthService;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.main.adapter.CityAdapter;
import com.pribenex.mvp.view.search.fragment.FragmentSearchEntrance;
import com.pribenex.utils.HeaderRecyclerAndFooterWrapperAdapter;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.pribenex.widget.SuspensionDecoration;

import java.util.ArrayList;
import java.util.List;

public class FragmentSearchCity extends BaseFragment implements FragmentSearchEntrance.SearchListener {

    RecyclerView mRv;
    IndexBar mIndexBar;

    /**
     * This is the list the adapter displays. Its contents are replaced but the list object never
     * is, so the adapter and index bar keep seeing the same object.
     */
    private List<DistrictListBean> dataList = new ArrayList<>();
    /**
     * The full list from the arguments, used to restore the view after an empty key and given to
     * the section decoration.
     */
    private List<DistrictListBean> mCityList;
    private SuspensionDecoration mDecoration;
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;
    // Incremented on every key change; only the response for the latest key is applied.
    private int mSearchSeq;
    //是否是国外
    private boolean is_foreign;

    @Override
    protected int initView() {
        return R.layout.fragment_search_city_list;
    }

    @Override
    protected void initData() {
        // Expects arguments set by newInstance; both the flag and the city list are read from
        // them.
        is_foreign = getArguments().getBoolean("is_foreign");

        LinearLayoutManager mManager = new LinearLayoutManager(mContext);
        mCityList = (List<DistrictListBean>) getArguments().getSerializable("cityList");
        dataList.addAll(mCityList);
        mRv.setLayoutManager(mManager);
        CityAdapter adapter = new CityAdapter(mContext, dataList);
        mHeaderAdapter = new HeaderRecyclerAndFooterWrapperAdapter(adapter) {
            @Override
            protected void onBindHeaderHolder(RecyclerView.ViewHolder holder, int headerPos, int layoutId, Object o) {

            }
        };
        mIndexBar.setmSourceDatas(dataList);//设置数据
        // The index bar is told how many header rows come before the data, so its jumps land on
        // the right adapter position.
        mIndexBar.setHeaderViewCount(mHeaderAdapter.getHeaderViewCount()).invalidate();
        mRv.setAdapter(mHeaderAdapter);
        // The decoration is built over the full list with the same header offset as the index bar.
        mDecoration = new SuspensionDecoration(mContext, mCityList).setHeaderViewCount(mHeaderAdapter.getHeaderViewCount());
        mDecoration.setColorTitleBg(getResources().getColor(R.color.white));
        mDecoration.setColorTitleFont(getResources().getColor(R.color.black));
        mDecoration.setmTitleHeight(80);
        mRv.addItemDecoration(mDecoration);
        mRv.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        //使用indexBar
        mIndexBar.setNeedRealIndex(false)
                .setmLayoutManager(mManager);
    }

    public static FragmentSearchCity newInstance(ArrayList<DistrictListBean> list, boolean is_foreign) {
        FragmentSearchCity fragmentSearchCity = new FragmentSearchCity();
        Bundle bundle = new Bundle();
        bundle.putSerializable("cityList", list);
        bundle.putBoolean("is_foreign", is_foreign);
        fragmentSearchCity.setArguments(bundle);
        return fragmentSearchCity;
    }

    @Override
    public void setSearchKey(String key, String setEtInputTextFlag) {
        // seq records this call's number. For example, keys "b" then "be" give seq 1 and 2, and a
        // late reply for "b" is dropped because 1 != 2. An empty key also bumps the counter, so a
        // reply still in flight is ignored once the full list is restored.
        final int seq = ++mSearchSeq;
        if (TextUtils.isEmpty(key)) {
            dataList.clear();
            dataList.addAll(mCityList);
            mHeaderAdapter.notifyDataSetChanged();
            // avoid adding the same decoration twice
            mRv.removeItemDecoration(mDecoration);
            // Sticky headers come back together with the full list.
            mRv.addItemDecoration(mDecoration);
        } else {
            RxUtils.observableData(RxUtils.retrofit(mContext, EarthService.class)
                    .searchCity(key, is_foreign))
                    .subscribe(new HandleSubscriber<List<DistrictListBean>>() {
                        @Override
                        public void onNext(List<DistrictListBean> list) {
                            if (seq != mSearchSeq) {
                                return;
                            }
                            dataList.clear();
                            // A null or empty result leaves dataList empty, so the list shows
                            // nothing.
                            if (StrNumUtil.notEmptyList(list)) {
                                dataList.addAll(list);
                            }
                            mHeaderAdapter.notifyDataSetChanged();
                            // Search results are shown without sticky section headers.
                            mRv.removeItemDecoration(mDecoration);
                        }
                    });

        }
    }

    @Override
    public void onPutHistoryAndMob(Context mContext, String key, int type, boolean isClick) {

    }
}
