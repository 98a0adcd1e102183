/*
 * Shows the combined search results page. A parent search screen calls setSearchKey, which asks
 * the presenter for results and, if the answer still matches the current keyword, hands it to
 * dealData. dealData shows or hides each result block and fills its list, or shows the empty
 * container when every list it handles is empty. initData must run first: it finds the lists
 * inside the bound blocks and wires each block's more button to clickMore, which tells a
 * FragmentSearchEntrance parent to switch its current item. The presenter's stored keyword is the
 * state shared by the request's start, its answer and its failure.
 */
package com.pribenex.mvp.view.search.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.model.entity.LiveEntity;
import com.pribenex.mvp.model.entity.SceneryEntity;
import com.pribenex.mvp.model.entity.SearchAddress;
import com.pribenex.mvp.model.entity.SearchEntity;
import com.pribenex.mvp.model.entity.TopicsBean;
import com.pribenex.mvp.model.entity.VideoEntity;
import com.pribenex.mvp.model.entity.story.StoryDetail;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.search.adapter.CommonAdapterUtil;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.ShenCeMaiDianUtils;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;
import java.util.Objects;

public class FragmentSearchTotal extends BaseFragment<CommonPresenter> implements CommonContract.View, FragmentSearchEntrance.SearchListener {
    /**
     * Each block view is a repeated section holding a tv_column_name title, a bt_column_more
     * button and an rv_remen list. The binding class sets these fields by id and sets them back to
     * null on unbind.
     */
    View in_search_total_scenery;
    View in_search_total_position;
    View in_search_total_user;
    View in_search_total_live;
    View in_search_total_video;
    View in_search_total_topic;
    View in_search_total_foot;
    /**
     * Shown only when no block has data. dealData also checks it to tell whether the views are
     * still bound.
     */
    View empty_container;


    public static FragmentSearchTotal newInstance() {
        return new FragmentSearchTotal();
    }

    /**
     * Builds the shared component around this view and injects it, which supplies the mPresenter
     * used for searches and passed to the list adapters.
     */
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
        return R.layout.fragment_search_total;
    }

    /**
     * Every block uses the same inner ids, so each lookup goes through its own block view. Titles,
     * button handlers and list references all come from that block.
     */
    @Override
    protected void initData() {
        ((TextView) in_search_total_scenery.findViewById(R.id.tv_column_name)).setText("相关景区");
        ((TextView) in_search_total_position.findViewById(R.id.tv_column_name)).setText("相关地点");
        ((TextView) in_search_total_user.findViewById(R.id.tv_column_name)).setText("相关用户");
        ((TextView) in_search_total_live.findViewById(R.id.tv_column_name)).setText("相关直播");
        ((TextView) in_search_total_video.findViewById(R.id.tv_column_name)).setText("相关视频");
        ((TextView) in_search_total_topic.findViewById(R.id.tv_column_name)).setText("相关话题");
        ((TextView) in_search_total_foot.findViewById(R.id.tv_column_name)).setText("相关MAP");

        // Each more button passes its own fixed number to clickMore, which both reports it and
        // hands it to the parent as the item to switch to. The tracking call then records the
        // click.
        in_search_total_scenery.findViewById(R.id.bt_column_more).setOnClickListener(v -> {
            clickMore(100);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        in_search_total_position.findViewById(R.id.bt_column_more).setOnClickListener(v -> {
            clickMore(20);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        in_search_total_user.findViewById(R.id.bt_column_more).setOnClickListener(v -> {
            clickMore(50);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        in_search_total_live.findViewById(R.id.bt_column_more).setOnClickListener(v -> {
            clickMore(30);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        in_search_total_video.findViewById(R.id.bt_column_more).setOnClickListener(v -> {
            clickMore(80);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        in_search_total_topic.findViewById(R.id.bt_column_more).setOnClickListener(v -> {
            clickMore(60);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        in_search_total_foot.findViewById(R.id.bt_column_more).setOnClickListener(v -> {
            clickMore(40);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // The lists are found once here and reused by dealData, which replaces their layout
        // manager and adapter on every answer.
        rv_scenery = in_search_total_scenery.findViewById(R.id.rv_remen);
        rv_position = in_search_total_position.findViewById(R.id.rv_remen);
        rv_user = in_search_total_user.findViewById(R.id.rv_remen);
        rv_topic = in_search_total_topic.findViewById(R.id.rv_remen);
        rv_live = in_search_total_live.findViewById(R.id.rv_remen);
        rv_video = in_search_total_video.findViewById(R.id.rv_remen);
        rv_foot = in_search_total_foot.findViewById(R.id.rv_remen);
    }

    /**
     * The analytics report always runs, but the switch runs only when the parent fragment is a
     * FragmentSearchEntrance, so elsewhere the button only reports. For example, the scenery
     * button sends 100 to both calls.
     */
    private void clickMore(int position) {
        CMobclickAgentUtils.search_zonghe_diianji_gengduo(mContext, position);
        if (getParentFragment() instanceof FragmentSearchEntrance) {
            ((FragmentSearchEntrance) getParentFragment()).changeCurrentItem(position);
        }
    }

    /**
     * unbind does not clear these fields, so dealData's guard checks empty_container rather than
     * these.
     */
    private RecyclerView rv_scenery;
    private RecyclerView rv_position;
    private RecyclerView rv_user;
    private RecyclerView rv_topic;
    private RecyclerView rv_live;
    private RecyclerView rv_video;
    private RecyclerView rv_foot;

    /**
     * Called only with a search answer that still matches the stored keyword. setEtInputTextFlag
     * and key are used here only for the analytics event.
     */
    private void dealData(SearchEntity entity, String setEtInputTextFlag, String key) {
        // After unbind sets the bound views to null, a late answer returns here without touching
        // any view or sending the analytics event.
        if (empty_container == null) {
            return;
        }
        // Hidden first so that an earlier empty state does not stay on screen when this answer has
        // data.
        empty_container.setVisibility(View.GONE);

        List<SceneryEntity> landscapes = entity.getLandscapes();
        List<SearchAddress> sites = entity.getSites();
        entity.getUsers();
        List<TopicsBean> topics = entity.getTopics();
        List<LiveEntity> lives = entity.getLives();
        List<VideoEntity> videos = entity.getVideos();
        List<StoryDetail> footprints = entity.getFootprints();

        boolean isempty = true;

        // Each block follows the same rule. An empty list hides the block; a non-empty one shows
        // it, sets a new layout manager and adapter, and clears isempty. Scenery and map lists
        // scroll vertically; sites, topics, lives and videos scroll horizontally.
        if (StrNumUtil.isEmptyList(landscapes)) {
            in_search_total_scenery.setVisibility(View.GONE);
        } else {
            in_search_total_scenery.setVisibility(View.VISIBLE);
            rv_scenery.setLayoutManager(new LinearLayoutManager(mContext));
            rv_scenery.setAdapter(CommonAdapterUtil.getSceneryListAdapter(mContext, CommonAdapterUtil.search_total_rv, mPresenter, this, landscapes));
            isempty = false;
        }

        if (StrNumUtil.isEmptyList(sites)) {
            in_search_total_position.setVisibility(View.GONE);
        } else {
            in_search_total_position.setVisibility(View.VISIBLE);
            rv_position.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
            rv_position.setAdapter(CommonAdapterUtil.getSiteAdapter(mContext, CommonAdapterUtil.search_total_rv, mPresenter, this, sites, true));
            isempty = false;
        }

        if (StrNumUtil.isEmptyList(topics)) {
            in_search_total_topic.setVisibility(View.GONE);
        } else {
            in_search_total_topic.setVisibility(View.VISIBLE);
            rv_topic.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
            rv_topic.setAdapter(CommonAdapterUtil.getTopicAdapter(mContext, CommonAdapterUtil.search_total_rv, mPresenter, this, topics, R.layout.item_topic_search_total));
            isempty = false;
        }

        if (StrNumUtil.isEmptyList(lives)) {
            in_search_total_live.setVisibility(View.GONE);
        } else {
            in_search_total_live.setVisibility(View.VISIBLE);
            rv_live.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
            // Lives and videos use the search_total_vp style and get null where the other blocks
            // pass this fragment.
            rv_live.setAdapter( CommonAdapterUtil.getLiveListAdapter(mContext, CommonAdapterUtil.search_total_vp, mPresenter, null, lives, null, null));
            isempty = false;
        }

        if (StrNumUtil.isEmptyList(videos)) {
            in_search_total_video.setVisibility(View.GONE);
        } else {
            in_search_total_video.setVisibility(View.VISIBLE);
            rv_video.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
            rv_video.setAdapter(CommonAdapterUtil.getVideoListAdapter(mContext, CommonAdapterUtil.search_total_vp, mPresenter, null, videos, null));
            isempty = false;
        }

        if (StrNumUtil.isEmptyList(footprints)) {
            in_search_total_foot.setVisibility(View.GONE);
        } else {
            in_search_total_foot.setVisibility(View.VISIBLE);
            rv_foot.setLayoutManager(new LinearLayoutManager(mContext));
            rv_foot.setAdapter(CommonAdapterUtil.getMapListAdapter(mContext, CommonAdapterUtil.search_total_rv, mPresenter, this, footprints));
            isempty = false;
        }

        // isempty is still true only when all six lists were empty. For example, one video and
        // nothing else leaves isempty false and the empty container hidden.
        if (isempty) {
            empty_container.setVisibility(View.VISIBLE);
        }

        //Search相关大数据埋点
        ShenCeMaiDianUtils.SendSearchRequest(key, setEtInputTextFlag, !isempty, "综合");
    }


    /**
     * Called by the parent search screen with the typed key. setEtInputTextFlag is only passed on
     * to analytics.
     */
    @Override
    public void setSearchKey(String keywork, String setEtInputTextFlag) {
        // A search runs only when the key is non-empty and differs from the presenter's stored
        // keyword. Repeating the same key after an answer sends no request and leaves the shown
        // results as they are.
        if(mPresenter!=null&&!TextUtils.isEmpty(keywork)&&!Objects.equals(mPresenter.getKeyword(),keywork)){
            // The keyword is stored before the request runs and cleared again if the request
            // fails, so the same key can then be searched again.
            mPresenter.setKeyword(keywork);
            mPresenter.content_search(1, 10, keywork, true)
                    .subscribe(new HandleSubscriber<SearchEntity>() {
                        @Override
                        public void onNext(SearchEntity searchEntity) {
                            // The stored keyword can change while the request is in flight, and an
                            // answer whose key no longer matches is dropped. If "a" is searched
                            // and then "b" before "a" returns, only the answer for "b" is shown.
                            if (mPresenter != null && Objects.equals(mPresenter.getKeyword(), keywork)) {
                                dealData(searchEntity,setEtInputTextFlag,keywork);
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            // Clearing only while the key is still current keeps a failed older
                            // request from wiping the keyword of a newer one.
                            if (mPresenter != null && Objects.equals(mPresenter.getKeyword(), keywork)) {
                                mPresenter.setKeyword(null);
                            }
                        }
                    });

        }
    }
}
