/*
 * Builds the list and pager adapters shared by the search, home, user, topic and map screens, and
 * defines the integer scene codes that tell each adapter which screen it serves. The is_*
 * predicates compare a scene with those codes, and video_is_can_play and live_detail_is_list
 * combine them into decisions about playback and layout. Each get*Adapter wraps the caller's list
 * in a new adapter and installs a click listener that records analytics and then either opens a
 * detail fragment itself or hands the click to a view holder's static dealOnViewItemClickListener.
 * Listeners look items up by position in the same list reference given to the constructor, so that
 * list must match what the adapter shows. listAndPagerNotify refreshes a list adapter and a pager
 * adapter after their shared data changes.
 */
package com.pribenex.mvp.view.search.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pribenex.R;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.base.view.views.listener.OnViewItemClickListener;
import com.pribenex.base.view.views.listener.VoidListener;
import com.pribenex.mvp.model.entity.DaKaEntity;
import com.pribenex.mvp.model.entity.EncyclopediasEntity;
import com.pribenex.mvp.model.entity.ExploreColumnEntity;
import com.pribenex.mvp.model.entity.LiveEntity;
import com.pribenex.mvp.model.entity.MixtureEntity;
import com.pribenex.mvp.model.entity.RemindEntity;
import com.pribenex.mvp.model.entity.SceneryEntity;
import com.pribenex.mvp.model.entity.SearchAddress;
import com.pribenex.mvp.model.entity.SearchHotWords;
import com.pribenex.mvp.model.entity.TopicsBean;
import com.pribenex.mvp.model.entity.UsersBean;
import com.pribenex.mvp.model.entity.VideoEntity;
import com.pribenex.mvp.model.entity.position.Position;
import com.pribenex.mvp.model.entity.story.StoryDetail;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.main.adapter.ExploreListAdapter;
import com.pribenex.mvp.view.main.adapter.ExploreListViewHolder;
import com.pribenex.mvp.view.main.fragment.FragmentLiveDetail;
import com.pribenex.mvp.view.main.fragment.FragmentSiteDetail;
import com.pribenex.mvp.view.main.listener.NeedShowUpButtonListener;
import com.pribenex.mvp.view.search.fragment.FragmentSearchEntrance;
import com.pribenex.mvp.view.user.adapter.RemindAdapter;
import com.pribenex.mvp.view.user.fragment.FragmentUserDetail;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.ShenCeMaiDianUtils;
import com.pribenex.utils.ShuJuMaiDianUtils;
import com.pribenex.utils.cgyutils.CommonAdapterListener;
import com.cyletec.librxutils.RxDataListAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  列表和pager互相，公用逻辑如果不需要重写可以填写在这里
 */
public class CommonAdapterUtil {
    //推荐页的跳转标示
    public static final String recommendPage_home = "recommendPageHome";//首页推荐

    public static final String recommendPage_live = "recommendPageLive";//直播推荐

    public static final String recommendPage_vr = "recommendPageVr";//VR推荐

    public static final String recommendPage_video = "recommendPageVideo";//视频推荐

    public static final String recommendPage_ency = "recommendPageEncy";//全部百科推荐

    /**
     * The three SEARCH_FLAG values are given to SearchHistoryAdapter and also captured by its
     * click listener, where each selects its own analytics event; any other flag logs nothing but
     * still fills the search input.
     */
    public static final int SEARCH_FLAG_lishijilu = 0;//搜索历史记录

    public static final int SEARCH_FLAG_remensousuo = 1;//搜索热门搜索词
    public static final int SEARCH_FLAG_remendidian = 2;//搜索热门地点

    /**
     * view_pager and view_pager_search_commend both count as pager scenes in is_view_pager, so
     * video_is_can_play returns false for either of them.
     */
    public static final int view_pager =                  5;
    public static final int view_pager_search_commend =   501;//view pager 显示搜索热门词

    //第一页的内容
    public static final int home_first =                  1;
    //首页用户未登陆的时候显示的关注列表
    public static final int home_first_follow_nologin = 201;
    //首页用户已登陆点击了全部通知的时候的关注列表
    public static final int home_first_follow_haslogin = 202;
    /**
     * Declared with the home group but checked only through is_home_first_scenery; it is not part
     * of live_detail_is_list or video_is_can_play.
     */
    public static final int home_first_scenery =        203;//首页发现列表

    //更多抽屉内的页所用的流水列表
    public static final int more_stream = 2;

    //更多抽屉内的页所用的简单的列表
    public static final int normal =  0;

    //更多抽屉内的页所用的简单的列表，收藏列表
    public static final int normal_collect =  16;
    //更多抽屉内的页所用的简单的列表，正在展播
    public static final int normal_zhegnzaizhibo =  19;

    //更多抽屉内的页所用的简单的列表，vr云优页面
    public static final int normal_vr_yunyou =  18;
    //更多抽屉内的页所用的简单的列表，广场页面
    public static final int normal_live_square =  17;
    
    //更多抽屉内的页所用的简单的列表，电子地图，前置展示的搜索
    public static final int normal_search =  15;

    /**
     * Every scene predicate compares with ==, so each scene code must stay distinct from all the
     * others; the values in use are 0 to 20, 81, 101 to 110, 201 to 203 and 501, with no two
     * equal.
     */
    public static final int topic_detail = 9;

    //更多抽屉内的页所用的简单的列表，详情的搜索
    public static final int normal_topic_detail =  20;

    /**
     * is_user_page also accepts mixture_type_user_video, so a list of another user's videos is
     * treated as that user's page.
     */
    public static final int user_page = 8;

    /**
     * Own-profile counterpart of user_page; is_user_page_me pairs it with
     * mixture_type_user_video_me.
     */
    public static final int user_page_me = 81;

    /**
     * One of the three scenes for which live_detail_is_list returns true.
     */
    public static final int live_special = 7;//直播页面的特供模式

    //探索页面的推荐列表
    public static final int explore_home = 12;
    //探索页面的推荐二级页列表
    public static final int explore_second = 13;

    //足迹页面的关注列表
    public static final int foot_follow = 10;
    //足迹页面的推荐列表
    public static final int foot_recommend = 11;

    public static final int scenery_detail = 14;//发现二级页面

    /**
     * Also makes live_detail_is_list return true, together with home_first and live_special.
     */
    public static final int second_view = 6;//点击发现进来的二级页面,首页推荐

    /**
     * The 1xx codes are scenes for MixtureAdapter; getMixtureAdapter uses the follow and recommend
     * codes to pick analytics event ids for live and video clicks.
     */
    public static final int mixture_type_first_follow = 101;
    public static final int mixture_type_first_recommend = 102;

    /**
     * The two topic-detail scenes get event ids in getMixtureAdapter only for video and footprint
     * clicks.
     */
    public static final int mixture_type_topic_detail_hot = 103;

    public static final int mixture_type_topic_detail_new = 104;


    /**
     * The site-detail and earth-panel scenes are the only ones that get an event id for each of
     * the four content types logged in getMixtureAdapter.
     */
    public static final int mixture_type_site_detail_panel = 105;
    public static final int mixture_type_site_earth_panel = 106;//地球模式，正在展播
    public static final int mixture_type_daka_scenery = 107;//发现内部页面，详情列表样式
    public static final int mixture_type_daka_picture = 108;//发现内部页面，详情图片墙样式

    /**
     * Both user-video codes count as user pages in the predicates below, and video_is_can_play
     * returns false for them.
     */
    public static final int mixture_type_user_video = 109;//其他人的视频
    public static final int mixture_type_user_video_me = 110;//自己的视频

    /**
     * Exact match only; normal_collect, normal_search and the other normal_* codes do not count as
     * normal.
     */
    public static boolean is_normal(int scene) {
        return scene == normal;
    }

    public static boolean is_more_stream(int scene) {
        return scene == more_stream;
    }

    public static boolean is_home_first(int scene) {
        return scene == home_first;
    }

    //首页用户未登陆的时候显示的关注列表
    public static boolean is_home_first_follow_nologin(int scene) {
        return scene == home_first_follow_nologin;
    }

    //首页用户已登陆点击了全部通知的时候的关注列表
    public static boolean is_home_first_follow_haslogin(int scene) {
        return scene == home_first_follow_haslogin;
    }

    //首页发现列表
    public static boolean is_home_first_scenery(int scene) {
        return scene == home_first_scenery;
    }

    /**
     * Matches either combined-search code, 3 or 4; both constants are declared further down, which
     * static final int fields allow.
     */
    public static boolean is_search_total(int scene) {
        return scene == search_total_rv || scene == search_total_vp;
    }

    public static boolean is_live_special(int scene) {
        return scene == live_special;
    }

    /**
     * True for the plain pager scene and the search hot-word pager scene, and false for every list
     * scene.
     */
    public static boolean is_view_pager(int scene) {
        return scene == view_pager || scene == view_pager_search_commend;
    }

    public static boolean is_explore_home(int scene) {
        return scene == explore_home;
    }

    public static boolean is_explore_second(int scene) {
        return scene == explore_second;
    }

    public static boolean is_second_view(int scene) {
        return scene == second_view;
    }

    public static boolean is_foot_follow(int scene) {
        return scene == foot_follow;
    }

    public static boolean is_foot_recommend(int scene) {
        return scene == foot_recommend;
    }

    /**
     * Covers other users' profile and video lists; the own-profile codes are tested separately by
     * is_user_page_me.
     */
    public static boolean is_user_page(int scene) {
        return scene == user_page || scene == mixture_type_user_video;
    }

    public static boolean is_user_page_me(int scene) {
        return scene == user_page_me || scene == mixture_type_user_video_me;
    }

    //发现二级页面
    public static boolean is_scenery_detail(int scene) {
        return scene == scenery_detail;
    }

    //搜索tab，综合中的显示
    public static final int search_total_rv = 3;
    public static final int search_total_vp = 4;

    /**
     * Union of is_user_page and is_user_page_me: any of the four user-page codes returns true.
     */
    public static boolean is_user_page_or_me(int scene) {
        return scene == user_page || scene == user_page_me || scene == mixture_type_user_video || scene == mixture_type_user_video_me;
    }

    public static boolean is_topic_detail(int scene) {
        return scene == topic_detail;
    }

    public static boolean is_mixture_type_first_follow(int scene) {
        return scene == mixture_type_first_follow;
    }

    public static boolean is_mixture_type_first_recommend(int scene) {
        return scene == mixture_type_first_recommend;
    }

    public static boolean is_mixture_type_topic_detail_hot(int scene) {
        return scene == mixture_type_topic_detail_hot;
    }

    public static boolean is_mixture_type_topic_detail_new(int scene) {
        return scene == mixture_type_topic_detail_new;
    }

    public static boolean is_mixture_type_site_detail_panel(int scene) {
        return scene == mixture_type_site_detail_panel;
    }

    public static boolean is_mixture_type_site_earth_panel(int scene) {
        return scene == mixture_type_site_earth_panel;
    }


    public static boolean is_mixture_type_daka_picture(int scene) {
        return scene == mixture_type_daka_picture;
    }

    /**
     * Playback is allowed unless the scene is a pager, the combined search tab, the logged-out
     * home follow list, or either user-video list. For example scene 501 is a pager, so this
     * returns false, while home_first (1) passes every check and returns true.
     */
    public static boolean video_is_can_play(int scene) {
        return  !is_view_pager(scene)
                && !is_search_total(scene)
                && !is_home_first_follow_nologin(scene)
                && scene != mixture_type_user_video
                && scene != mixture_type_user_video_me;
    }

    /**
     * True only for home_first, second_view and live_special; every other scene, including all
     * search and mixture scenes, gives false.
     */
    public static boolean live_detail_is_list(int scene) {
        return is_home_first(scene)
                || is_second_view(scene)
                || is_live_special(scene);
    }

    //-------------adapter

    public static SearchHistoryAdapter getSearchHistoryAdapter(Context mContext, Fragment parentFragment, List<SearchHotWords> dataList, int flag) {
        // The flag is passed to the adapter and also captured by the listener below, so the same
        // value decides both the list's mode and which analytics event a tap records.
        SearchHistoryAdapter adapter = new SearchHistoryAdapter(mContext, dataList, flag);
        // On selecting word s, one event chosen by flag is logged first, then the word is written
        // into the search box with the same flag.
        adapter.setListener(s -> {
            if (flag == SEARCH_FLAG_lishijilu) {
                CMobclickAgentUtils.onEvent(mContext, "sousuo_chushiye_lishijilu");
            } else if (flag == SEARCH_FLAG_remensousuo) {
                CMobclickAgentUtils.onEvent(mContext, "sousuo_chushiye_remensousuoci");
            } else if (flag == SEARCH_FLAG_remendidian) {
                CMobclickAgentUtils.onEvent(mContext, "sousuo_chushiye_remendidian");
            }
            // instanceof is false for a null parentFragment or any other fragment type, so those
            // hosts record the analytics event and nothing more.
            if (parentFragment instanceof FragmentSearchEntrance) {
                ((FragmentSearchEntrance) parentFragment).setEtInputText(s, flag);
            }
        });
        return adapter;
    }

    public static SearchSiteAdapter getSiteAdapter(
            Context mContext,
            int scene,
            CommonPresenter mPresenter,
            @Nullable FragmentSearchEntrance.SearchListener searchListener,
            List<SearchAddress> dataList,
            boolean isTotal) {
        // Combined results pass no presenter to the adapter, while the click listener below still
        // uses the one given here for the keyword and history.
        SearchSiteAdapter adapter = new SearchSiteAdapter(dataList, scene, isTotal ? null : mPresenter);
        adapter.setOnItemClickListener((address, position) -> {
            // History is recorded only when both the search listener and the presenter exist; the
            // keyword always comes from the presenter.
            if (searchListener != null && mPresenter != null) {
                searchListener.onPutHistoryAndMob(mContext, mPresenter.getKeyword(), 20, isTotal);
            }

            // Combined-tab scenes log the click under the combined tab and related places,
            // normal_search logs it under places, and any other scene logs no search-result event.
            if (scene == search_total_rv || scene == search_total_vp) {
                if (mPresenter != null) {
                    ShenCeMaiDianUtils.SearchResultClick(mPresenter.getKeyword(),
                            "综合",
                            "相关地点",
                            "",
                            address.getName(),
                            "地点");
                }
            } else if (scene == normal_search) {
                if (mPresenter != null) {
                    ShenCeMaiDianUtils.SearchResultClick(mPresenter.getKeyword(),
                            "地点",
                            "",
                            "",
                            address.getName(),
                            "地点");
                }
            }
            // Changes the entity held in dataList in place, so the cleared district stays on that
            // list item after navigation.
            address.setDistrict("");
            // Position keeps coordinates as strings, so a new one is built on each click with
            // longitude, latitude and the place name as its address.
            Position position_ = new Position();
            position_.setLon(String.valueOf(address.getLon()));
            position_.setLat(String.valueOf(address.getLat()));
            position_.setAddress(address.getName());
            FragmentSiteDetail.start(position_,false);

        });
        return adapter;

    }

    public static SearchUserAdapter getUserAdapter(Context mContext,
                                                   int scene,
                                                   CommonPresenter mPresenter,
                                                   @Nullable FragmentSearchEntrance.SearchListener searchListener,
                                                   List<UsersBean> dataList,
                                                   boolean isTotal) {
        // Each click reads the bean at position from dataList, so this list must be the one the
        // adapter displays.
        SearchUserAdapter adapter = new SearchUserAdapter(dataList, isTotal);
        adapter.setOnViewItemClickListener((v, position, listener) -> {
            UsersBean bean = dataList.get(position);
            // Dispatch is by the clicked child's id: the whole cell opens the user's profile,
            // either follow button toggles following, and any other id does nothing.
            switch (v.getId()) {
                case R.id.cell:
                    if (searchListener != null && mPresenter != null) {
                        searchListener.onPutHistoryAndMob(mContext, mPresenter.getKeyword(), 50, isTotal);
                    }

                    // Same two-way logging as the site adapter, adding the user id and name;
                    // scenes other than the combined tab and normal_search skip it.
                    if (scene == search_total_rv || scene == search_total_vp) {
                        if (mPresenter != null) {
                            ShenCeMaiDianUtils.SearchResultClick(mPresenter.getKeyword(),
                                    "综合",
                                    "相关用户",
                                    bean.getUser_id() + "",
                                    bean.getUser_name(),
                                    "用户");
                        }
                    } else if (scene == normal_search) {
                        if (mPresenter != null) {
                            ShenCeMaiDianUtils.SearchResultClick(mPresenter.getKeyword(),
                                    "用户",
                                    "",
                                    bean.getUser_id() + "",
                                    bean.getUser_name(),
                                    "用户");
                        }
                    }
                    // The profile opens from the main activity's base fragment rather than from a
                    // fragment passed in here.
                    FragmentUserDetail.start(MainActivity.getBaseFragment(), bean.getUser_id());
                    break;
                case R.id.bt_attention:
                case R.id.bt_attention_cancel:
                    // A user who is not logged in stops here, before any request or analytics.
                    if (!BaseActivity.checkLogin()) {
                        return;
                    }

                    // One branch serves both buttons: bt_attention means follow (true) and
                    // bt_attention_cancel means unfollow (false).
                    boolean isFans = v.getId() == R.id.bt_attention;
                    // The returned Boolean is ignored; reaching onNext counts as success, so the
                    // local follow flag and the toast change only after the request emits.
                    mPresenter.fans_behaviour(bean.getUser_id(), isFans)
                            .subscribe(new HandleSubscriber<Boolean>() {
                                @Override
                                public void onNext(Boolean aBoolean) {
                                    // Stores the new flag on the entity at that position and
                                    // redraws the whole list, so the button shown switches between
                                    // follow and cancel.
                                    dataList.get(position).setIs_follow(isFans);
                                    adapter.notifyDataSetChanged();
                                    ToastMaster.showToast(mContext, isFans ? "关注成功" : "取消关注成功");
                                }
                            });
                    break;
            }
        });
        return adapter;
    }

    public static RemindAdapter getRemindAdapter(Context mContext,
                                                 CommonPresenter mPresenter,
                                                 List<RemindEntity> dataList,
                                                 boolean isHome,
                                                 boolean isNoMyRemind,
                                                 int layoutId) {
        // isHome and isNoMyRemind only choose analytics events; when both are true, the home
        // events win because isHome is checked first.
        RemindAdapter adapter = new RemindAdapter(dataList, layoutId);
        adapter.setOnViewItemClickListener((v, position, listener) -> {
            RemindEntity bean = dataList.get(position);
            switch (v.getId()) {
                // A cell tap logs the preview event for the chosen list, sets the referrer, then
                // opens live detail for the room.
                case R.id.cell:
                    if (isHome) {
                        CMobclickAgentUtils.onEvent(mContext, "shouye_zhibo_yugao", "yugaoid", bean.getLive_room_id(), "yugaobiaoti", bean.getTitle());
                    } else if (isNoMyRemind) {
                        CMobclickAgentUtils.onEvent(mContext, "shouye_zhibo_yugaoliebiao_yugao", "yugaoid", bean.getLive_room_id(), "yugaobiaoti", bean.getTitle());
                    }
                    // videoLoadReferrer is a static field, so this value stays set until other
                    // code overwrites it.
                    ShuJuMaiDianUtils.videoLoadReferrer = "节目预告";
                    FragmentLiveDetail.start(MainActivity.getBaseFragment(), bean.getLive_room_id());
                    break;
                case R.id.bt_remind:
                case R.id.bt_remind_cancel:
                    if (!MainActivity.checkLogin()) {
                        return;
                    }
                    // bt_remind subscribes (true) and bt_remind_cancel unsubscribes (false); only
                    // subscribing is logged, and only for the home or non-personal lists.
                    boolean isRemind = v.getId() == R.id.bt_remind;
                    if (isHome) {
                        if (isRemind) {
                            CMobclickAgentUtils.onEvent(mContext, "shouye_zhibo_lijiyuyueyugao", "yugaoid", bean.getLive_room_id(), "yugaobiaoti", bean.getTitle());
                        }
                    } else if (isNoMyRemind) {
                        if (isRemind) {
                            CMobclickAgentUtils.onEvent(mContext, "shouye_zhibo_yugaoliebiao_yuyueyugao", "yugaoid", bean.getLive_room_id(), "yugaobiaoti", bean.getTitle());
                        }

                    }

                    // The request uses live_source_epg_id, while analytics and the cell navigation
                    // use live_room_id.
                    mPresenter.live_egp_subscribe(bean.getLive_source_epg_id(), isRemind)
                            .subscribe(new HandleSubscriber<Boolean>() {
                                @Override
                                public void onNext(Boolean aBoolean) {
                                    // bean is the list entry itself, so these updates show up on
                                    // the next redraw without replacing any list item.
                                    bean.setIs_subscribe(isRemind);
                                    // The count is adjusted locally rather than reloaded, for
                                    // example 12 becomes 13 after subscribing and 11 after
                                    // cancelling.
                                    bean.setSubscribe_num(bean.getSubscribe_num() + (isRemind ? 1 : -1));
                                    adapter.notifyDataSetChanged();
                                    ToastMaster.showToast(mContext, isRemind ? "预约成功" : "取消预约成功");
                                }
                            });
                    break;
            }
        });
        return adapter;
    }

    public static TopicListAdapter getTopicAdapter(Context mContext,
                                                   int scene,
                                                   CommonPresenter mPresenter,
                                                   FragmentSearchEntrance.SearchListener searchListener,
                                                   List<TopicsBean> dataList,
                                                   int layoutRes) {


        TopicListAdapter adapter = new TopicListAdapter(dataList, layoutRes);

        // The layout decides the mode: the combined-search layout and the topic-search layout each
        // set one flag for the view holder, and any other layout leaves both false.
        boolean isSearchTotal = layoutRes == R.layout.item_topic_search_total;
        boolean isSearchTopic = layoutRes == R.layout.item_search_topic;
        adapter.setOnViewItemClickListener((v, position, listener) -> {
            TopicsBean bean = dataList.get(position);
            // A null bean only skips the search-result logging; the click is still handed to the
            // view holder below.
            if (bean !=null){
                // Topic results log the topic id and name under the combined tab's related topics
                // or under topics, depending on the scene.
                if (scene == search_total_rv || scene == search_total_vp) {
                    if (mPresenter != null) {
                        ShenCeMaiDianUtils.SearchResultClick(mPresenter.getKeyword(),
                                "综合",
                                "相关话题",
                                bean.getTopic_id() + "",
                                bean.getTopic_name(),
                                "话题");
                    }
                } else if (scene == normal_search) {
                    if (mPresenter != null) {
                        ShenCeMaiDianUtils.SearchResultClick(mPresenter.getKeyword(),
                                "话题",
                                "",
                                bean.getTopic_id() + "",
                                bean.getTopic_name(),
                                "话题");
                    }
                }
            }
            TopicListViewHolder.dealOnViewItemClickListener(mContext,
                    mPresenter,
                    searchListener,
                    dataList,
                    isSearchTotal,
                    isSearchTopic,
                    v,
                    position);
        });
        return adapter;
    }

    public static TopicListAdapter getTopicAdapter(Context mContext, List<TopicsBean> dataList, int layoutRws) {
        // Overload without presenter, search listener or logging; unlike the others it passes the
        // layout id through, so it reaches a different dealOnViewItemClickListener overload.
        TopicListAdapter adapter = new TopicListAdapter(dataList, layoutRws);
        adapter.setOnViewItemClickListener((v, position, listener) -> TopicListViewHolder.dealOnViewItemClickListener(mContext,
                null,
                null,
                dataList,
                false,
                false,
                layoutRws,
                v,
                position));
        return adapter;
    }

    public static TopicListAdapter getTopicAdapterForHomeFirst(Context mContext,
                                                               List<TopicsBean> dataList) {
        // Home-page hot topics: each tap logs the topic id and name and then delegates with no
        // presenter or search listener.
        TopicListAdapter adapter = new TopicListAdapter(dataList, R.layout.item_topic_home_first);
        adapter.setOnViewItemClickListener((v, position, listener) -> {
            TopicsBean bean = dataList.get(position);
            CMobclickAgentUtils.onEvent(mContext, "shouye_remenhuati", "huatiid", bean.getTopic_id(), "huatimingcheng", bean.getTopic_name());
            TopicListViewHolder.dealOnViewItemClickListener(mContext,
                    null,
                    null,
                    dataList,
                    false,
                    false,
                    v,
                    position);
        });
        return adapter;
    }

    public static TopicListAdapter getTopicAdapterForSquare(Context mContext,
                                                            List<TopicsBean> dataList) {
        // Same flow as the home-page version, with the topic-square layout and its own event id.
        TopicListAdapter adapter = new TopicListAdapter(dataList, R.layout.item_topic_square);
        adapter.setOnViewItemClickListener((v, position, listener) -> {
            TopicsBean bean = dataList.get(position);
            CMobclickAgentUtils.onEvent(mContext, "huatiguangchang_dianjihuati", "huatiid", bean.getTopic_id(), "huatimingcheng", bean.getTopic_name());
            TopicListViewHolder.dealOnViewItemClickListener(mContext,
                    null,
                    null,
                    dataList,
                    false,
                    false,
                    v,
                    position);
        });
        return adapter;
    }


//  搜索样式

    public static MapListAdapter getMapListAdapter(Context mContext,
                                                   int scene,
                                                   CommonPresenter mPresenter,
                                                   @Nullable FragmentSearchEntrance.SearchListener searchListener,
                                                   List<StoryDetail> dataList) {

        // The handler receives the scene, the list and the adapter together, and all of the click
        // handling for map entries happens there.
        MapListAdapter adapter = new MapListAdapter(dataList, scene);
        adapter.setOnViewItemClickListener((v, position, listener) ->
                MapListViewHolder.dealOnViewItemClickListener(
                        mContext,
                        scene,
                        mPresenter,
                        searchListener,
                        dataList,
                        adapter,
                        v,
                        position));
        return adapter;
    }


    public static EncyclopediaListAdapter getEncyclopediaListAdapter(
            Context mContext,
            int scene,
            CommonPresenter mPresenter,
            FragmentSearchEntrance.SearchListener searchListener,
            List<EncyclopediasEntity> dataList) {

        // No logging happens here; encyclopedia clicks, including any analytics, are left entirely
        // to the view holder's handler.
        EncyclopediaListAdapter adapter = new EncyclopediaListAdapter(dataList, scene);
        adapter.setOnViewItemClickListener((v, position, listener) ->
                EncyclopediaListViewHolder.dealOnViewItemClickListener(
                        mContext,
                        scene,
                        mPresenter,
                        searchListener,
                        dataList,
                        adapter,
                        v,
                        position));
        return adapter;

    }

    public static DaKaListAdapter getDakaListAdapter(
            Context mContext,
            int scene,
            CommonPresenter mPresenter,
            FragmentSearchEntrance.SearchListener searchListener,
            List<DaKaEntity> dataList) {
        // Same delegation pattern as the map and encyclopedia factories, for DaKaEntity items.
        DaKaListAdapter adapter = new DaKaListAdapter(dataList, scene);
        adapter.setOnViewItemClickListener((v, position, listener) ->
                DaKaListViewHolder.dealOnViewItemClickListener(
                        mContext,
                        scene,
                        mPresenter,
                        searchListener,
                        dataList,
                        adapter,
                        v,
                        position));
        return adapter;
    }

    public static SceneryListAdapter getSceneryListAdapter(Context mContext,
                                                           int scene,
                                                           CommonPresenter mPresenter,
                                                           @Nullable FragmentSearchEntrance.SearchListener searchListener,
                                                           List<SceneryEntity> dataList,
                                                           @Nullable CommonAdapterListener.IntListener maidianListener) {
        SceneryListAdapter adapter = new SceneryListAdapter(dataList, scene);
        // The optional position callback runs after the holder has handled the click, and it fires
        // for a tap on any child view, not just the cell.
        adapter.setOnViewItemClickListener((v, position, listener) -> {
            SceneryListViewHolder.dealOnViewItemClickListener(mContext,
                    scene,
                    mPresenter,
                    searchListener,
                    dataList,
                    adapter,
                    v,
                    position);
            if (maidianListener != null) {
                maidianListener.onClick(position);
            }
        });

        return adapter;

    }
    public static SceneryListAdapter getSceneryListAdapter(Context mContext,
                                                           int scene,
                                                           CommonPresenter mPresenter,
                                                           @Nullable FragmentSearchEntrance.SearchListener searchListener,
                                                           List<SceneryEntity> dataList) {
        // Overload without the position callback; it passes null, so no extra callback runs.
        return getSceneryListAdapter(mContext, scene, mPresenter, searchListener, dataList, null);

    }

    public static TvListAdapter getTvListAdapter(
            Context mContext,
            int scene,
            CommonPresenter mPresenter,
            List<LiveEntity> dataList,
            final LiveListViewHolder.LoadMoreInDetailCallBackMoreLive loadMoreListener,
            final NeedShowUpButtonListener needShowUpButtonListener) {
        // Unlike the other list factories no search listener is passed; the load-more and
        // up-button listeners go straight to the handler.
        TvListAdapter adapter = new TvListAdapter(dataList, scene);
        adapter.setOnViewItemClickListener((v, position, listener) ->
                TvListViewHolder.dealOnViewItemClickListener(
                        mContext,
                        scene,
                        mPresenter,
                        dataList,
                        v,
                        position,
                        loadMoreListener,
                        needShowUpButtonListener));
        return adapter;
    }

    public static LiveListAdapter getLiveListAdapter(
            Context mContext,
            int scene,
            CommonPresenter mPresenter,
            @Nullable FragmentSearchEntrance.SearchListener searchListener,
            List<LiveEntity> dataList,
            final LiveListViewHolder.LoadMoreInDetailCallBackMoreLive loadMoreListener,
            final NeedShowUpButtonListener needShowUpButtonListener,
            @Nullable CommonAdapterListener.IntBeanListener<LiveEntity> maidianListener) {
        LiveListAdapter adapter = new LiveListAdapter(dataList, scene);
        adapter.setOnViewItemClickListener((v, position, listener) ->{
            // The list adapter fills the list slot and the pager slot is null, the reverse of
            // getLivePagerAdapter.
            LiveListViewHolder.dealOnViewItemClickListener(mContext,
                    scene,
                    mPresenter,
                    searchListener,
                    dataList,
                    adapter,
                    null,
                    loadMoreListener,
                    needShowUpButtonListener,
                    v,
                    position);
            if(maidianListener !=null){
                // The entity is read from dataList after the handler has run, and the callback
                // gets it together with its position.
                maidianListener.onClick(position,dataList.get(position));
            }
        });

        return adapter;

    }

    public static LiveListAdapter getLiveListAdapter(
            Context mContext,
            int scene,
            CommonPresenter mPresenter,
            @Nullable FragmentSearchEntrance.SearchListener searchListener,
            List<LiveEntity> dataList,
            final LiveListViewHolder.LoadMoreInDetailCallBackMoreLive loadMoreListener,
            final NeedShowUpButtonListener needShowUpButtonListener) {
        // Overload with no click callback; it forwards null as the last argument.
        return getLiveListAdapter(mContext,
                scene,
                mPresenter,
                searchListener,
                dataList,
                loadMoreListener,
                needShowUpButtonListener,
                null);

    }

    public static CommonPagerAdapter getLivePagerAdapter(
            Context mContext,
            int scene,
            CommonPresenter mPresenter,
            FragmentSearchEntrance.SearchListener searchListener,
            List<LiveEntity> dataList,
            boolean isLoop) {
        // 0: live pages
        CommonPagerAdapter adapter = isLoop ? new CommonLoopPagerAdapter<LiveEntity>(mContext, dataList, CommonPagerAdapter.TYPE_LIVE) :
                new CommonPagerAdapter<LiveEntity>(mContext, dataList, CommonPagerAdapter.TYPE_LIVE);
        // isLoop chooses the looping subclass, and both options are built over the same list with
        // TYPE_LIVE, so click handling does not depend on it.
        adapter.setOnViewItemClickListener(new OnViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position, VoidListener keyIntListener) {
                // Here the pager fills the pager slot, and the list adapter, load-more listener
                // and up-button listener are all null.
                LiveListViewHolder.dealOnViewItemClickListener(
                        mContext,
                        scene,
                        mPresenter,
                        searchListener,
                        dataList,
                        null,
                        adapter,
                        null,
                        null,
                        v,
                        position);

            }
        });
        return adapter;

    }

    public static VideoListAdapter getVideoListAdapter(Context mContext,
                                                       int scene,
                                                       CommonPresenter mPresenter,
                                                       @Nullable FragmentSearchEntrance.SearchListener searchListener,
                                                       List<VideoEntity> dataList,
                                                       final NeedShowUpButtonListener needShowUpButtonListener) {
        VideoListAdapter adapter = new VideoListAdapter(dataList, scene);
        // The list-adapter slot is filled and the pager slot is null; the listener supplied with
        // the click is forwarded as the last argument.
        adapter.setOnViewItemClickListener((v, position, listener) ->
                VideoListViewHolder.dealOnViewItemClickListener(
                        mContext,
                        scene,
                        mPresenter,
                        searchListener,
                        dataList,
                        adapter,
                        null,
                        needShowUpButtonListener,
                        v,
                        position,
                        listener));
        return adapter;

    }

    public static CommonPagerAdapter getVideoPagerAdapter(Context mContext,
                                                          int scene,
                                                          CommonPresenter mPresenter,
                                                          FragmentSearchEntrance.SearchListener searchListener,
                                                          List<VideoEntity> dataList,
                                                          boolean isLoop) {
        // 1: video pages
        CommonPagerAdapter adapter = isLoop ? new CommonLoopPagerAdapter<VideoEntity>(mContext, dataList, CommonPagerAdapter.TYPE_VIDEO) :
                new CommonPagerAdapter<VideoEntity>(mContext, dataList, CommonPagerAdapter.TYPE_VIDEO);
        // Pager counterpart of getVideoListAdapter, using TYPE_VIDEO, with the adapter in the
        // pager slot instead.
        adapter.setOnViewItemClickListener((v, position, listener) ->
                VideoListViewHolder.dealOnViewItemClickListener(
                        mContext,
                        scene,
                        mPresenter,
                        searchListener,
                        dataList,
                        null,
                        adapter,
                        null,
                        v,
                        position,
                        listener));
        return adapter;

    }

    public static ExploreListAdapter getExploreListAdapter(
            Context mContext,
            int scene,
            CommonPresenter mPresenter,
            FragmentSearchEntrance.SearchListener searchListener,
            List<EncyclopediasEntity> list) {
        ExploreListAdapter adapter = new ExploreListAdapter(list, scene);
        // The list overload passes null where the column overload passes its ExploreColumnEntity.
        adapter.setOnViewItemClickListener((v, position, listener) ->
                ExploreListViewHolder.dealOnViewItemClickListener(mContext,
                        scene,
                        mPresenter,
                        searchListener,
                        list,
                        null,
                        adapter,
                        v,
                        position));
        return adapter;
    }

    public static ExploreListAdapter getExploreListAdapter(
            Context mContext,
            int scene,
            CommonPresenter mPresenter,
            FragmentSearchEntrance.SearchListener searchListener,
            ExploreColumnEntity entity) {
        // entity must not be null; entity.docs is read here for the adapter and read again on
        // every click, and the entity itself is also passed to the handler.
        ExploreListAdapter adapter = new ExploreListAdapter(entity.docs, scene);
        adapter.setOnViewItemClickListener((v, position, listener) ->
                ExploreListViewHolder.dealOnViewItemClickListener(mContext,
                        scene,
                        mPresenter,
                        searchListener,
                        entity.docs,
                        entity,
                        adapter,
                        v,
                        position));
        return adapter;

    }

    public static MixtureAdapter getMixtureAdapter(
            Context mContext,
            CommonPresenter mPresenter,
            List<MixtureEntity> dataList,
            int scene) {
        MixtureAdapter adapter = new MixtureAdapter(dataList, scene);
        // A click first goes to the handler chosen by the entity's data type, then a cell click
        // may log a content event; a data type not listed gets neither.
        adapter.setOnViewItemClickListener((v, position, listener) -> {
            MixtureEntity entity = dataList.get(position);
            // data types: 30 live, 80 video, 40 footprint, 60 topic, 71 encyclopedia, 200 news, 110 daka
            if (entity.getData_type() == 30) {
                // Each handler gets the whole mixed list and the MixtureAdapter, not a list of its
                // own item type.
                LiveListViewHolder.dealOnViewItemClickListener(
                        mContext,
                        scene,
                        mPresenter,
                        null,
                        dataList,
                        adapter,
                        null,
                        null,
                        null,
                        v,
                        position);
            } else if (entity.getData_type() == 80) {
                VideoListViewHolder.dealOnViewItemClickListener(
                        mContext,
                        scene,
                        mPresenter,
                        null,
                        dataList,
                        adapter,
                        null,
                        null,
                        v,
                        position,
                        listener);
            } else if (entity.getData_type() == 40) {
                MapListViewHolder.dealOnViewItemClickListener(
                        mContext,
                        scene,
                        mPresenter,
                        null,
                        dataList,
                        adapter,
                        v,
                        position);


            } else if (entity.getData_type() == 60) {
                TopicListViewHolder.dealOnViewItemClickListener(
                        mContext,
                        mPresenter,
                        null,
                        dataList,
                        false,
                        false,
                        v,
                        position);


            } else if (entity.getData_type() == 71) {
                EncyclopediaListViewHolder.dealOnViewItemClickListener(
                        mContext,
                        scene,
                        mPresenter,
                        null,
                        dataList,
                        adapter,
                        v,
                        position);
            } else if (entity.getData_type() == 200) {
                // News items are handled from the clicked view alone, with no list, position or
                // presenter.
                MixedNewsViewHolder.dealOnViewItemClickListener(mContext,v);
            } else if (entity.getData_type() == 110) {
                DaKaListViewHolder.dealOnViewItemClickListener(mContext,
                        scene,mPresenter,null,dataList,adapter,
                        v,position);
            }

            // This second pass logs only taps on the cell; each content type has its own set of
            // mixture scenes that map to an event id.
            if(entity.getData_type() == 30){
                if(v.getId() == R.id.cell){
                    LiveEntity bean = entity.getLive();
                    if(bean !=null){
                        // Every content type logs id, type label and title under the same keys, so
                        // the events can be compared across types.
                        Map map = new HashMap();
                        map.put("neirongid", bean.getRoom_id() + "");
                        map.put("neirongleixing", "直播");
                        map.put("neirongbiaoti", bean.getRoom_name());
                        String mEventID ="";
                        if(scene == mixture_type_first_follow){
                            mEventID = "shouye_guanzhu_dianjineirong";
                        }else if(scene == mixture_type_first_recommend){
                            mEventID = "shouye_tuijianliu_dianjineirong";
                        }else if(scene == mixture_type_site_detail_panel){
                            mEventID = "didianxiangqing_dianjineirong";
                        }else if(scene == mixture_type_site_earth_panel){
                            mEventID = "diqiu_dianjineirngdian_tanchuang_dianjixiangguantuijianneirong";
                        }
                        CMobclickAgentUtils.onEvent(mContext,mEventID,map);
                    }
                }
            }else if(entity.getData_type() == 80){
                if(v.getId() == R.id.cell){
                    VideoEntity bean = entity.getVideo();
                    if(bean !=null){
                        Map map = new HashMap();
                        map.put("neirongid", bean.getId() + "");
                        // The type label separates VR from normal video, and only videos also add
                        // the tag name.
                        map.put("neirongleixing", bean.isVr() ? "VR视频" : "视频");
                        map.put("neirongbiaoti", bean.getVideo_name());
                        map.put("biaoqian", bean.getTag_name());
                        String mEventID ="";
                        if(scene == mixture_type_topic_detail_hot){
                            mEventID = "huatixiangqing_dianjiremenneirong";
                        }else if(scene == mixture_type_topic_detail_new){
                            mEventID = "huatixiangqing_dianjizuixinneirong";
                        }else if(scene == mixture_type_first_follow){
                            mEventID = "shouye_guanzhu_dianjineirong";
                        }else if(scene == mixture_type_first_recommend){
                            mEventID = "shouye_tuijianliu_dianjineirong";
                        }else if(scene == mixture_type_site_detail_panel){
                            mEventID = "didianxiangqing_dianjineirong";
                        }else if(scene == mixture_type_site_earth_panel){
                            mEventID = "diqiu_dianjineirngdian_tanchuang_dianjixiangguantuijianneirong";
                        }
                        CMobclickAgentUtils.onEvent(mContext,mEventID,map);
                    }
                }
            }else if(entity.getData_type() == 40){
                if(v.getId() == R.id.cell){
                    StoryDetail bean = entity.getFootprint();
                    if(bean !=null){
                        Map map = new HashMap();
                        // Footprint and encyclopedia entities expose public fields, read here
                        // directly instead of through getters.
                        map.put("neirongid", bean.footprint_id + "");
                        map.put("neirongleixing", "MAP");
                        map.put("neirongbiaoti", bean.title);
                        String mEventID ="";
                        if(scene == mixture_type_topic_detail_hot){
                            mEventID = "huatixiangqing_dianjiremenneirong";
                        }else if(scene == mixture_type_topic_detail_new){
                            mEventID = "huatixiangqing_dianjizuixinneirong";
                        }else if(scene == mixture_type_site_detail_panel){
                            mEventID = "didianxiangqing_dianjineirong";
                        }else if(scene == mixture_type_site_earth_panel){
                            mEventID = "diqiu_dianjineirngdian_tanchuang_dianjixiangguantuijianneirong";
                        }
                        CMobclickAgentUtils.onEvent(mContext,mEventID,map);
                    }
                }
            }else if(entity.getData_type() ==  71){
                if(v.getId() == R.id.cell){
                    EncyclopediasEntity bean = entity.getEncyclopedia();
                    if(bean !=null){
                        Map map = new HashMap();
                        map.put("neirongid", bean.id + "");
                        map.put("neirongleixing", "发现");
                        map.put("neirongbiaoti", bean.title);
                        String mEventID ="";
                        // Encyclopedia clicks get an event id only in the site-detail and
                        // earth-panel scenes.
                        if(scene == mixture_type_site_detail_panel){
                            mEventID = "didianxiangqing_dianjineirong";
                        }else if(scene == mixture_type_site_earth_panel){
                            mEventID = "diqiu_dianjineirngdian_tanchuang_dianjixiangguantuijianneirong";
                        }
                        CMobclickAgentUtils.onEvent(mContext,mEventID,map);
                    }
                }
            }
        });
        return adapter;
    }



    public static void listAndPagerNotify(RxDataListAdapter listAdapter,
                                       CommonPagerAdapter pagerAdapter,
                                       View pagerIndicator) {
        // Either adapter may be null; a list adapter, when given, is always notified.
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
        if (pagerAdapter != null) {
            // The pager is redrawn only when the static isNeedPOSITION_NONE flag is set; otherwise
            // it is not notified and its indicator is hidden instead.
            if (CommonPagerAdapter.isNeedPOSITION_NONE) {
                pagerAdapter.notifyDataSetChanged();
            } else {
                pagerIndicator.setVisibility(View.GONE);
            }
        }

    }



}
