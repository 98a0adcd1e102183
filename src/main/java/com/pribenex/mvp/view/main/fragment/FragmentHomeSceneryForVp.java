/*
 * Shows one pager page of scenery items, handed over in the fragment arguments, in a transparent
 * vertical list that cannot be pull-refreshed. newInstance packs the items, the page index and
 * whether this is the final page into a Bundle. initView unpacks them, and initData lays out and
 * fills the list. Clicks are tracked with the item's overall position across pages.
 */
package com.pribenex.mvp.view.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.pribenex.R;
import com.pribenex.base.view.recyclerview.RxDataListView;
import com.pribenex.mvp.model.entity.SceneryEntity;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.search.adapter.CommonAdapterUtil;
import com.pribenex.mvp.view.search.adapter.SceneryListAdapter;
import com.pribenex.utils.ShenCeMaiDianUtils;
import com.pribenex.utils.cgyutils.StrNumUtil;

import java.util.ArrayList;
import java.util.List;

public class FragmentHomeSceneryForVp extends BaseFragment {

    /**
     * Passing values through arguments rather than fields lets them survive the fragment being
     * recreated; ArrayList is needed because the list is stored as a Serializable.
     */
    public static FragmentHomeSceneryForVp newInstance(ArrayList<SceneryEntity> dataList, int pageinVp, boolean isLast) {
        FragmentHomeSceneryForVp fragment = new FragmentHomeSceneryForVp();

        Bundle bundle = new Bundle();
        bundle.putSerializable("dataList", dataList);
        bundle.putInt("pageinVp", pageinVp);
        bundle.putBoolean("isLast", isLast);
        fragment.setArguments(bundle);

        return fragment;
    }

    @BindView(R.id.fl_root)
    View fl_root;

    @BindView(R.id.data_list)
    RxDataListView mDataListView;

    private SceneryListAdapter mAdapter;

    private List<SceneryEntity> dataList;
    private int pageinVp;
    private boolean isLast;

    @Override
    protected int initView() {
        // getArguments() returns null for an instance not created by newInstance, and this line
        // would then throw.
        dataList = (List<SceneryEntity>) getArguments().getSerializable("dataList");
        pageinVp = getArguments().getInt("pageinVp");
        isLast = getArguments().getBoolean("isLast");
        return R.layout.fragment_simple_datalist;
    }

    @Override
    protected void initData() {
        fl_root.setBackgroundResource(R.color.transparent);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mDataListView.getLayoutParams();
        layoutParams.topMargin = 0;

        // Only the final page keeps its right margin at 0; every other page leaves 55dp free on
        // the right.
        if (!isLast) {
            layoutParams.rightMargin = StrNumUtil.dp2px(mContext, 55);
        }

        mDataListView.initLinearLayoutManager();
        mAdapter = CommonAdapterUtil.getSceneryListAdapter(mContext, 1, null, null,
            dataList, adapterPosition -> {
                SceneryEntity sceneryEntity = dataList.get(adapterPosition);
                // The reported position counts three items per earlier page plus this item's
                // one-based index, so page 2, item 1 gives 2*3+1+1 = 8.
                ShenCeMaiDianUtils.HomePageClick("热门景区", "热门景区", -1, String.valueOf(sceneryEntity.id), sceneryEntity.landscape_name, "景区", pageinVp * 3 +  adapterPosition + 1);
            });
        mDataListView.setAdapter(mAdapter);
        // Pull-to-refresh is switched off because the items come only from the arguments.
        mDataListView.setPullRefreshEnabled(false);
    }


    @Override
    public void onDestroyView() {
        // The list can be null if the view was never bound; it is destroyed before the base class
        // tears the view down.
        if (mDataListView != null)
            mDataListView.destroy();

        super.onDestroyView();
    }
}
