package com.pribenex.mvp.view.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribenex.R;
import com.pribenex.base.view.recyclerview.DataLoadingView;
import com.pribenex.mvp.view.search.adapter.CommonAdapterUtil;
import com.pribenex.mvp.view.search.adapter.MapListAdapter;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.cgyutils.GetValueUtil;

import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * 足迹列表: one page of the footprint (map story) home, a refreshable list of map stories. The
 * column id picks the stories: -1 those of the people the user follows ("关注"), -2 the
 * recommended ones ("推荐"), any other id the stories of that column. The follow page, when empty,
 * offers login or a jump to the recommend page (setChangeVpItemToRecommendListener).
 * <p>
 * The views are bound by the parent page's binding (ButterKnife looks up the superclass's).
 */
public class FragmentFootList extends FragmentHomeSecondFootNavigation {

    public static final int COLUMN_FOLLOW = -1;
    public static final int COLUMN_RECOMMEND = -2;

    private int columnId;
    private MapListAdapter mColumnAdapter;

    public static FragmentFootList newInstance(int columnId) {
        FragmentFootList fragment = new FragmentFootList();
        Bundle bundle = new Bundle();
        bundle.putInt("columnId", columnId);
        // The follow and recommend pages are the footprint scenes of the same name; a column
        // shows its stories like the recommend page.
        bundle.putInt("scene", columnId == COLUMN_FOLLOW ? CommonAdapterUtil.foot_follow : CommonAdapterUtil.foot_recommend);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        columnId = arguments == null ? COLUMN_RECOMMEND : arguments.getInt("columnId", COLUMN_RECOMMEND);
        if (columnId == COLUMN_FOLLOW || columnId == COLUMN_RECOMMEND) {
            super.initData();
            return;
        }
        // A column of its own: its stories, 20 a page, with a generic empty tip.
        mDataListView.initLinearLayoutManager();
        mColumnAdapter = CommonAdapterUtil.getMapListAdapter(mContext, CommonAdapterUtil.foot_recommend, mPresenter, null, new ArrayList<>());
        mDataListView.setAdapter(mColumnAdapter);
        mDataListView.setData((refresh, page) -> {
            if (refresh) {
                CMobclickAgentUtils.onEvent(mContext, "zj-shuaxin");
            }
            if (mPresenter == null) {
                return Observable.just(new ArrayList<>());
            }
            return mPresenter.footprint_list_filter_column_get(page, 20, columnId);
        });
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
        mDataListView.onRefresh();
    }

    public int getColumnId() {
        return columnId;
    }
}
