/*
 * Shows the recommendation panel that the search screen displays while its input is empty:
 * history, hot searches, hot places, live and topic columns. initData labels each column, turns
 * the history column's more button into a clear control, loads local history, then requests the
 * hot lists from the presenter. searchHistoryList shows a column only when its list is non-empty
 * and chooses the layout by flag. The parent calls refreshSearchHistory each time the input
 * becomes empty.
 */
package com.pribenex.mvp.view.search.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.view.recyclerview.RxDataListView;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.model.entity.SearchHotWords;
import com.pribenex.mvp.model.entity.SearchRecommendEntity524;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.search.adapter.CommonAdapterUtil;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.SearchHistoryUtils;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class FragmentSearchRecommend extends BaseFragment<CommonPresenter> implements CommonContract.View {

    /**
     * Bound by FragmentSearchRecommend_ViewBinding, and cleared to null on unbind.
     */
    View in_history_search;
    View in_hot_search;
    View in_hot_position;
    View in_hot_live;
    View in_hot_topic;
    private RecyclerView rv_history_search;
    private RecyclerView rv_hot_search;
    private RecyclerView rv_hot_position;
    private ViewPager vp_live;
    private RxDataListView rxlv_topic;

    public static FragmentSearchRecommend newInstance() {
        return new FragmentSearchRecommend();
    }

    @Override
    public void setupDaggerComponent(@NonNull AppComponent appComponent) {
        DaggerCommonComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    protected void initData() {
        ((TextView) in_history_search.findViewById(R.id.tv_column_name)).setText("历史记录");
        ((TextView) in_hot_search.findViewById(R.id.tv_column_name)).setText("热门搜索");
        ((TextView) in_hot_position.findViewById(R.id.tv_column_name)).setText("热门地点");
        ((TextView) in_hot_live.findViewById(R.id.tv_column_name)).setText("推荐直播");
        ((TextView) in_hot_topic.findViewById(R.id.tv_column_name)).setText("推荐话题");

        //隐藏更多
        in_hot_search.findViewById(R.id.bt_column_more).setVisibility(View.GONE);
        in_hot_position.findViewById(R.id.bt_column_more).setVisibility(View.GONE);
        in_hot_live.findViewById(R.id.bt_column_more).setVisibility(View.GONE);
        in_hot_topic.findViewById(R.id.bt_column_more).setVisibility(View.GONE);

        // Every column uses the same inner layout, so each list is found by the same id inside its
        // own container.
        rv_history_search = in_history_search.findViewById(R.id.rv_remen);
        rv_hot_search = in_hot_search.findViewById(R.id.rv_remen);
        rv_hot_position = in_hot_position.findViewById(R.id.rv_remen);
        vp_live = in_hot_live.findViewById(R.id.vp);
        rxlv_topic = in_hot_topic.findViewById(R.id.rv_remen);

        // The history column keeps its more button, now shown as a delete icon with no text.
        in_history_search.findViewById(R.id.bt_column_more).setVisibility(View.VISIBLE);
        TextView tv_changyongshiming = in_history_search.findViewById(R.id.tv_column_more);
        tv_changyongshiming.setText("");
        tv_changyongshiming.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.delete_comment_gray, 0);
        tv_changyongshiming.setOnClickListener((view) -> {
            CMobclickAgentUtils.onEvent(mContext, "ss-qingchusousuojilu");
            // Clearing hides the whole column instead of refreshing its list; the next
            // refreshSearchHistory call finds no history and keeps it hidden.
            in_history_search.setVisibility(View.GONE);
            SearchHistoryUtils.clearSearchHistory();

            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // Local history is shown right away, without waiting for the network request below.
        refreshSearchHistory();

        // Without a presenter no request is made, so the hot columns keep their layout state.
        if (mPresenter == null) return;
        mPresenter.search_main_page_get524()
                .subscribe(new HandleSubscriber<SearchRecommendEntity524>() {
                    @Override
                    public void onNext(SearchRecommendEntity524 searchRecommendEntity524) {
                        dealData(searchRecommendEntity524);
                    }
                });
    }

    /**
     * Turns each stored history string into a SearchHotWords item; no history gives an empty list,
     * which hides the column.
     */
    public void refreshSearchHistory() {
        List<SearchHotWords> searchHotWordsList = new ArrayList<>();
        List<String> searchHistory = SearchHistoryUtils.getSearchHistory();
        if (StrNumUtil.notEmptyList(searchHistory)) {//有搜索历史
            for (String s : searchHistory) {
                searchHotWordsList.add(new SearchHotWords(s));
            }
        }
        searchHistoryList(in_history_search, rv_history_search, searchHotWordsList, CommonAdapterUtil.SEARCH_FLAG_lishijilu);
    }

    //根据数据显示或隐藏一栏，并设置列表
    private void searchHistoryList(View view, RecyclerView recyclerView, List<SearchHotWords> autoToutiaoValues, int from) {
        if (view == null) {
            return;
        }
        // Null or empty lists hide the column instead of showing an empty one.
        if (StrNumUtil.isEmptyList(autoToutiaoValues)) {//没有数据，隐藏该栏
            view.setVisibility(View.GONE);
        } else {//有数据，显示该栏
            view.setVisibility(View.VISIBLE);
            // History terms wrap in rows sized to their text; hot searches and places use a fixed
            // two-column grid.
            if (from == CommonAdapterUtil.SEARCH_FLAG_lishijilu) {
                FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext);
                flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
                flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
                flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
                recyclerView.setLayoutManager(flexboxLayoutManager);
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
            }
            // The adapter receives the parent fragment and the column flag along with the items.
            recyclerView.setAdapter(CommonAdapterUtil.getSearchHistoryAdapter(mContext, getParentFragment(), autoToutiaoValues, from));
        }
    }

    private void dealData(SearchRecommendEntity524 searchRecommendEntity524) {
        // The response can arrive after the views are destroyed, so it is dropped if any target is
        // null.
        if (rv_hot_search == null || rv_hot_position == null || in_hot_live == null || in_hot_topic == null) {
            return;
        }
        List<SearchHotWords> searchHotWordsList = searchRecommendEntity524.getHot_search_words();
        List<SearchHotWords> searchHotPositionList = searchRecommendEntity524.getHot_search_sites();

        searchHistoryList(in_hot_search, rv_hot_search, searchHotWordsList, CommonAdapterUtil.SEARCH_FLAG_remensousuo);
        searchHistoryList(in_hot_position, rv_hot_position, searchHotPositionList, CommonAdapterUtil.SEARCH_FLAG_remendidian);

        // Live and topic columns are hidden whatever the response holds.
        in_hot_live.setVisibility(View.GONE);
        in_hot_topic.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        // The topic list is destroyed before the base class tears down the view.
        rxlv_topic.destroy();
        super.onDestroyView();
    }

    @Override
    protected int initView() {
        return R.layout.fragment_search_recommend;
    }
}
