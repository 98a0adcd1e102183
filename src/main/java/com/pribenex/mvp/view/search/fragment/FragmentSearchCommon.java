/*
 * Shows one category of search results as a paged list; newInstance passes the category as an int
 * column. initData builds the layout manager and that category's adapter. setSearchKey, called
 * through FragmentSearchEntrance.SearchListener, stores the key in the injected CommonPresenter,
 * installs a page loader for the same column and starts a refresh. Each loader asks content_search
 * for a page, drops responses whose key no longer matches the presenter's keyword, picks the
 * category's list out of the SearchEntity and reports the search through shencemaidian. The video
 * column (80) also wires list playback and releases its player before each refresh.
 */
package com.pribenex.mvp.view.search.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.base.view.recyclerview.RxDataListView;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.model.entity.EncyclopediasEntity;
import com.pribenex.mvp.model.entity.LiveEntity;
import com.pribenex.mvp.model.entity.SceneryEntity;
import com.pribenex.mvp.model.entity.SearchAddress;
import com.pribenex.mvp.model.entity.SearchEntity;
import com.pribenex.mvp.model.entity.TopicsBean;
import com.pribenex.mvp.model.entity.UsersBean;
import com.pribenex.mvp.model.entity.VideoEntity;
import com.pribenex.mvp.model.entity.story.StoryDetail;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.search.adapter.CommonAdapterUtil;
import com.pribenex.mvp.view.search.adapter.VideoListAdapter;
import com.pribenex.utils.ShenCeMaiDianUtils;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.cyletec.librxutils.RxDataListAdapter;

import butterknife.BindView;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * description 搜索公共分页列表
 */
public class FragmentSearchCommon extends BaseFragment<CommonPresenter> implements CommonContract.View, FragmentSearchEntrance.SearchListener {
    //按照模块type获取数据
    private int column;

    @BindView(R.id.data_list)
    RxDataListView mDataListView;

    /**
     * Only the column is stored, and it should be one of the values handled in initData,
     * generateAdapter and setSearchKey. An unknown column gets a null adapter, and setSearchKey
     * installs no loader for it.
     */
    public static FragmentSearchCommon newInstance(int column) {
        FragmentSearchCommon fragment = new FragmentSearchCommon();
        Bundle bundle = new Bundle();
        bundle.putInt("column", column);
        fragment.setArguments(bundle);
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
    protected int initView() {
        return R.layout.fragment_search_list;
    }

    @Override
    protected void initData() {
        // Only prepares the list; no request is made here, because loaders are installed in
        // setSearchKey.
        column = getArguments().getInt("column");
        // The map column uses the list view's own linear layout helper. Every other column builds
        // its LinearLayoutManager here so that the video column can pass that same manager, along
        // with the adapter, to VideoListAdapter.dealVideoListPlayer.
        if (column == 40) {//地图
            mDataListView.initLinearLayoutManager();
            mDataListView.setAdapter(generateAdapter());
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            mDataListView.recyclerView().setLayoutManager(layoutManager);
            RxDataListAdapter adapter = generateAdapter();
            mDataListView.setAdapter(adapter);
            if (column == 80) {//视频
                VideoListAdapter.dealVideoListPlayer(mDataListView.recyclerView(), layoutManager, adapter);
            }
        }
    }

    @Override
    public void setSearchKey(String key, String setEtInputTextFlag) {
        // An empty key, or the key the presenter already holds, is ignored, so repeated calls do
        // not restart the list. For example, calling twice with the same key refreshes only once.
        if (TextUtils.isEmpty(key) || Objects.equals(mPresenter.getKeyword(), key)) {
            return;
        }
        // The keyword is stored before the loader is set because each loader's filter compares its
        // captured key with mPresenter.getKeyword(). If a later call changes the keyword, pages
        // still in flight for the old key are dropped instead of shown.
        mPresenter.setKeyword(key);
        if (column == 20) {//地点
            // Every column branch repeats one pattern. With no presenter it returns an empty list.
            // Otherwise it calls content_search for the page, keeps only responses for the current
            // key, maps them to that column's list and reports the search. Whether the search
            // counts as successful comes from StrNumUtil.notEmptyList.
            mDataListView.setData((refresh, page) -> {
                if (mPresenter == null) {
                    return Observable.just(new ArrayList<>());
                }
                return mPresenter.content_search(page, column, key, false)
                        .filter(searchEntity -> mPresenter != null && Objects.equals(mPresenter.getKeyword(), key))
                        .map(searchEntity -> {
                            List<SearchAddress> data = searchEntity.getSites();
                            // The report runs for every page that passes the filter, including
                            // later pages, not only the first one.
                            shencemaidian(key, setEtInputTextFlag, StrNumUtil.notEmptyList(data), "地点");
                            return data;
                        });
            });
        } else if (column == 30) {//直播
            mDataListView.setData((refresh, page) -> {
                if (mPresenter == null) {
                    return Observable.just(new ArrayList<>());
                }
                return mPresenter.content_search(page, column, key, false)
                        .filter(searchEntity -> mPresenter != null && Objects.equals(mPresenter.getKeyword(), key))
                        .map(searchEntity -> {
                            List<LiveEntity> data = searchEntity.getLives();
                            shencemaidian(key, setEtInputTextFlag, StrNumUtil.notEmptyList(data), "直播");
                            return data;
                        });
            });
        } else if (column == 40) {//地图
            mDataListView.setData((refresh, page) -> {
                if (mPresenter == null) {
                    return Observable.just(new ArrayList<>());
                }
                return mPresenter.content_search(page, column, key, false)
                        .filter(searchEntity -> mPresenter != null && Objects.equals(mPresenter.getKeyword(), key))
                        .map(searchEntity -> {
                            List<StoryDetail> data = searchEntity.getFootprints();
                            shencemaidian(key, setEtInputTextFlag, StrNumUtil.notEmptyList(data), "MAP");
                            return data;
                        });
            });
        } else if (column == 50) {//用户
            mDataListView.setData((refresh, page) -> {
                if (mPresenter == null) {
                    return Observable.just(new ArrayList<>());
                }
                return mPresenter.content_search(page, column, key, false)
                        .filter(searchEntity -> mPresenter != null && Objects.equals(mPresenter.getKeyword(), key))
                        .map(searchEntity -> {
                            List<UsersBean> data = searchEntity.getUsers();
                            shencemaidian(key, setEtInputTextFlag, StrNumUtil.notEmptyList(data), "用户");
                            return data;
                        });
            });
        } else if (column == 60) {//话题
            mDataListView.setData((refresh, page) -> {
                if (mPresenter == null) {
                    return Observable.just(new ArrayList<>());
                }
                return mPresenter.content_search(page, column, key, false)
                        .filter(searchEntity -> mPresenter != null && Objects.equals(mPresenter.getKeyword(), key))
                        .map(searchEntity -> {
                            List<TopicsBean> data = searchEntity.getTopics();
                            shencemaidian(key, setEtInputTextFlag, StrNumUtil.notEmptyList(data), "话题");
                            return data;
                        });
            });
        } else if (column == 71) {//百科
            mDataListView.setData((refresh, page) -> {
                if (mPresenter == null) {
                    return Observable.just(new ArrayList<>());
                }
                return mPresenter.content_search(page, column, key, false)
                        .filter(searchEntity -> mPresenter != null && Objects.equals(mPresenter.getKeyword(), key))
                        .map(searchEntity -> {
                            List<EncyclopediasEntity> data = searchEntity.getEncyclopedias();
                            shencemaidian(key, setEtInputTextFlag, StrNumUtil.notEmptyList(data), "百科");
                            return data;
                        });
            });
        } else if (column == 100) {//景区
            mDataListView.setData((refresh, page) -> {
                if (mPresenter == null) {
                    return Observable.just(new ArrayList<>());
                }
                // Unlike the other columns, the scenic-area search passes true as the last
                // argument to content_search.
                return mPresenter.content_search(page, column, key, true)
                        .filter(searchEntity -> mPresenter != null && Objects.equals(mPresenter.getKeyword(), key))
                        .map(searchEntity -> {
                            List<SceneryEntity> data = searchEntity.getLandscapes();
                            shencemaidian(key, setEtInputTextFlag, StrNumUtil.notEmptyList(data), "景区");
                            return data;
                        });
            });
        } else if (column == 80) {//视频
            // Video splits refresh from load-more. Only the refresh loader calls
            // VideoListAdapter.releasePlayerForRefresh, and it does so before the presenter check
            // and the request, so loading further pages never calls it.
            mDataListView.setRefreshData((refresh, page) -> {
                VideoListAdapter.releasePlayerForRefresh();
                if (mPresenter == null) {
                    return Observable.just(new ArrayList<>());
                }
                return mPresenter.content_search(page, column, key, false)
                        .filter(searchEntity -> mPresenter != null && Objects.equals(mPresenter.getKeyword(), key))
                        .map(searchEntity -> {
                            List<VideoEntity> data = searchEntity.getVideos();
                            shencemaidian(key, setEtInputTextFlag, StrNumUtil.notEmptyList(data), "视频");
                            return data;
                        });
            });
            // Load-more pages skip both the keyword filter and the search report, mapping the
            // response straight to its video list.
            mDataListView.setLoadMore((refresh, page) -> {
                if (mPresenter == null) {
                    return Observable.just(new ArrayList<>());
                }
                return mPresenter.content_search(page, column, key, false)
                        .map(SearchEntity::getVideos);
            });
        }
        // Runs for every accepted key, even when no branch matched the column, and triggers a
        // refresh with whichever loader is now installed.
        mDataListView.onRefresh();
    }

    @Override
    public void onDestroyView() {
        // The list is destroyed before the base class tears down the view, while mDataListView is
        // still bound.
        mDataListView.destroy();
        super.onDestroyView();
    }

    /**
     * Picks the adapter for the column, each starting from a new empty ArrayList. Column 71 uses
     * CommonAdapterUtil.normal where the others use normal_search. Any other column returns null,
     * which initData then passes to setAdapter.
     */
    private RxDataListAdapter generateAdapter() {
        if (column == 20) {
            return CommonAdapterUtil.getSiteAdapter(mContext, CommonAdapterUtil.normal_search, mPresenter, this, new ArrayList<>(), false);
        } else if (column == 30) {
            return CommonAdapterUtil.getLiveListAdapter(mContext, CommonAdapterUtil.normal_search, mPresenter, this, new ArrayList<>(), null, null);
        } else if (column == 40) {
            return CommonAdapterUtil.getMapListAdapter(mContext, CommonAdapterUtil.normal_search, mPresenter, this, new ArrayList<>());
        } else if (column == 50) {
            return CommonAdapterUtil.getUserAdapter(mContext, CommonAdapterUtil.normal_search, mPresenter, this, new ArrayList<>(), false);
        } else if (column == 60) {
            return CommonAdapterUtil.getTopicAdapter(mContext, CommonAdapterUtil.normal_search, mPresenter, this, new ArrayList<>(), R.layout.item_search_topic);
        } else if (column == 71) {
            return CommonAdapterUtil.getEncyclopediaListAdapter(mContext, CommonAdapterUtil.normal, mPresenter, this, new ArrayList<>());
        } else if (column == 100) {
            return CommonAdapterUtil.getSceneryListAdapter(mContext, CommonAdapterUtil.normal_search, mPresenter, this, new ArrayList<>());
        } else if (column == 80) {
            return CommonAdapterUtil.getVideoListAdapter(mContext, CommonAdapterUtil.normal_search, mPresenter, this, new ArrayList<>(), null);
        }
        return null;
    }

    /**
     * Forwards the key, the input flag given to setSearchKey, whether results came back and the
     * category label to ShenCeMaiDianUtils.SendSearchRequest.
     */
    private void shencemaidian(String keywords, String setEtInputTextFlag, boolean isSearchSuccess, String searchCategory) {
        ShenCeMaiDianUtils.SendSearchRequest(keywords, setEtInputTextFlag, isSearchSuccess, searchCategory);
    }
}
