/*
 * Thin presenter that hands screens one shared entry point to a large set of remote content
 * operations: search, likes and favourites, follows, comments, live rooms, videos, scenic-spot
 * guides, check-ins and home-page recommendation feeds. Almost every method forwards its arguments
 * to the injected model and returns the resulting Observable unsubscribed, so the calling view
 * subscribes and owns threading and lifecycle binding. Where the model takes a request body, the
 * presenter builds it from a CommonBody nested class, turning a boolean into a flag through
 * CommonBody helpers. The final three methods differ: they subscribe themselves to send activation
 * reports to external ad-tracking endpoints, binding each request to the view's lifecycle. In the
 * WeChat path, creating a data source must succeed before the activation report is sent.
 */
package com.pribenex.mvp.presenter;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.pribenex.base.utilbox.DeviceUtils;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.model.api.service.CommonBody;
import com.pribenex.mvp.model.entity.AppConfig;
import com.pribenex.mvp.model.entity.CommentEntity;
import com.pribenex.mvp.model.entity.CreatUserIdEntity;
import com.pribenex.mvp.model.entity.DaKaEntity;
import com.pribenex.mvp.model.entity.DaKaWrapEntity;
import com.pribenex.mvp.model.entity.EncyclopediasEntity;
import com.pribenex.mvp.model.entity.ExploreColumnEntity;
import com.pribenex.mvp.model.entity.FirstInterestTagsEntity;
import com.pribenex.mvp.model.entity.GoodstEntity;
import com.pribenex.mvp.model.entity.HomeFirstBannerEntity;
import com.pribenex.mvp.model.entity.HomeFirstFollowLiveEntity;
import com.pribenex.mvp.model.entity.HomeFirstRecommendLiveVideoEncyEntity;
import com.pribenex.mvp.model.entity.HomeFollowNoLoginEntity;
import com.pribenex.mvp.model.entity.HomeSceneryLiveEntity;
import com.pribenex.mvp.model.entity.HomeSceneryVrEntity;
import com.pribenex.mvp.model.entity.HomeZhutiColumnEntity;
import com.pribenex.mvp.model.entity.HomeZhutiEntity;
import com.pribenex.mvp.model.entity.IconColumnEntity;
import com.pribenex.mvp.model.entity.ListDocsEntity;
import com.pribenex.mvp.model.entity.LiveAnnouncementEntity;
import com.pribenex.mvp.model.entity.LiveBannerEntity;
import com.pribenex.mvp.model.entity.LiveCollectionAllEntity;
import com.pribenex.mvp.model.entity.LiveCollectionNavationEntity;
import com.pribenex.mvp.model.entity.LiveEntity;
import com.pribenex.mvp.model.entity.LiveEntityForCollectionWrap;
import com.pribenex.mvp.model.entity.LiveMusicEntity;
import com.pribenex.mvp.model.entity.LiveSpecialDetailEntity;
import com.pribenex.mvp.model.entity.LiveSpecialEntity;
import com.pribenex.mvp.model.entity.LiveSpecialWrapEntity;
import com.pribenex.mvp.model.entity.MixtureEntity;
import com.pribenex.mvp.model.entity.NavigatorEntity;
import com.pribenex.mvp.model.entity.OperateColumnBean;
import com.pribenex.mvp.model.entity.RecommendAttentionEntity;
import com.pribenex.mvp.model.entity.RemindEntity;
import com.pribenex.mvp.model.entity.SceneryEntity;
import com.pribenex.mvp.model.entity.SceneryLiveEntity;
import com.pribenex.mvp.model.entity.SceneryPointListEntity;
import com.pribenex.mvp.model.entity.SceneryVrEntity;
import com.pribenex.mvp.model.entity.SearchEntity;
import com.pribenex.mvp.model.entity.SearchRecommendEntity;
import com.pribenex.mvp.model.entity.SearchRecommendEntity524;
import com.pribenex.mvp.model.entity.SitePanelEntity;
import com.pribenex.mvp.model.entity.TopicsBean;
import com.pribenex.mvp.model.entity.UsersBean;
import com.pribenex.mvp.model.entity.VideoBannerEntity;
import com.pribenex.mvp.model.entity.VideoEntity;
import com.pribenex.mvp.model.entity.WeatherEntity;
import com.pribenex.mvp.model.entity.home.SceneryProvinceEntity;
import com.pribenex.mvp.model.entity.story.StoryDetail;
import com.pribenex.utils.Utils;
import com.cyletec.librxutils.entity.BaseResponse;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Scoped per activity component by Dagger, so screens in the same component graph share one
 * presenter instance and its keyword state.
 */
@ActivityScope
public class CommonPresenter extends BasePresenter<CommonContract.Model, CommonContract.View> {

    /**
     * Second reference to the same view passed to the superclass, kept typed as
     * CommonContract.View so getLifecycleable can call it directly.
     */
    private CommonContract.View comRootView;
    /**
     * Search keyword held between screens or fragments; in this class it is only read and written
     * through the getter and setter, never used by a request.
     */
    private String keyword;
    /**
     * Account identifier shared by both the Tencent and WeChat activation reports, so changing it
     * affects both.
     */
    private String account_id = "YOUR_TENCENT_ACCOUNT_ID";

    /**
     * Dagger supplies model and view; the super call stores them as mModel and mRootView, which
     * every method below depends on.
     */
    @Inject
    public CommonPresenter(CommonContract.Model model, CommonContract.View rootView) {
        super(model, rootView);
        comRootView = rootView;
    }

    /**
     * Exposes the view's Lifecycleable so callers outside the view can bind their own
     * subscriptions to the same lifecycle.
     */
    public Lifecycleable getLifecycleable() {
        return comRootView.getLifecycleable();
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * 搜索所有内容
     */
    public Observable<SearchEntity> content_search(int page, int column, String text, boolean hasLonLat) {
        // hasLonLat is forwarded unchanged; the model decides whether location is attached to the
        // search.
        return mModel.content_search(page, column, text, hasLonLat);
    }

    /**
     * 搜索页面推荐内容
     */
    public Observable<SearchRecommendEntity> search_main_page_get() {
        return mModel.search_main_page_get();
    }

    /**
     * 搜索推荐json
     */
    public Observable<SearchRecommendEntity524> search_main_page_get524() {
        return mModel.search_main_page_get524();
    }

    /**
     * 默认话题列表
     */
    public Observable<List<TopicsBean>> topic_default_list_get() {
        return mModel.topic_default_list_get();
    }

    /**
     * 搜索话题
     */
    public Observable<List<TopicsBean>> search_topic(String key) {
        return mModel.search_topic(key);
    }

    /**
     * 喜欢直播/取消喜欢直播
     */
    public Observable<Boolean> live_like(String live_room_id, boolean isLike) {
        // The boolean is converted by CommonBody.doOrNotDo into the flag stored in the body, so
        // one method covers both like and unlike.
        return mModel.live_like(new CommonBody.live_like_collect_Body(live_room_id, CommonBody.doOrNotDo(isLike)));
    }

    /**
     * 收藏直播/取消收藏直播
     */
    public Observable<Boolean> live_collect(String live_room_id, boolean isCollect) {
        // Reuses the same body class as live_like; only the model call differs, so like and
        // collect cannot be told apart by the body alone.
        return mModel.live_collect(new CommonBody.live_like_collect_Body(live_room_id, CommonBody.doOrNotDo(isCollect)));
    }

    /**
     * 喜欢足迹/取消喜欢足迹
     */
    public Observable<Boolean> footprint_like(long footprint_id, boolean isLike) {
        // Footprint ids are long, unlike live room ids which are strings, hence a separate body
        // class.
        return mModel.footprint_like(new CommonBody.foot_like_collect_Body(footprint_id, CommonBody.doOrNotDo(isLike)));
    }

    /**
     * 收藏足迹/取消收藏足迹
     */
    public Observable<Boolean> footprint_collect(long footprint_id, boolean isLike) {
        // Despite the parameter name, this flag drives collect or uncollect, encoded the same way
        // as in footprint_like.
        return mModel.footprint_collect(new CommonBody.foot_like_collect_Body(footprint_id, CommonBody.doOrNotDo(isLike)));
    }

    /**
     * 获取粉丝和关注列表
     */
    public Observable<List<UsersBean>> user_behaviour_list_get(int page, boolean isFans) {
        // Uses doOrNotDo10 rather than doOrNotDo to encode whether the fans list or the following
        // list is wanted, so the two converters must not be swapped.
        return mModel.user_behaviour_list_get(page, CommonBody.doOrNotDo10(isFans));
    }

    /**
     * 粉丝行为
     */
    public Observable<Boolean> fans_behaviour(String be_follow_id, boolean isFollow) {
        // Follow or unfollow is encoded with the same doOrNotDo10 converter as the fans list
        // query.
        return mModel.fans_behaviour(new CommonBody.fans_behaviour_Body(be_follow_id, CommonBody.doOrNotDo10(isFollow)));
    }

    /**
     * 	获取话题文章内容
     */
    public Observable<List<StoryDetail>> topic_details_get(int page, int page_size, String topic_id) {
        // Caller picks both page number and page size; nothing here checks their range.
        return mModel.topic_details_get(page,page_size, topic_id);
    }

    /**
     * 删除足迹
     */
    public Observable<Boolean> footprint_delete(long footprint_id) {
        // Wraps the id in a body because the model call takes a body object, not a raw id.
        return mModel.footprint_delete(new CommonBody.footprint_delete_Body(footprint_id));
    }

    /**
     * 获取收藏直播
     */
    public Observable<List<LiveEntity>> sidebar_collect_get1(int page) {
        return mModel.sidebar_collect_get1(page);
    }

    /**
     * 获取收藏足迹
     */
    public Observable<List<StoryDetail>> sidebar_collect_get2(int page) {
        return mModel.sidebar_collect_get2(page);
    }

    /**
     * 获取收藏百科
     */
    public Observable<List<EncyclopediasEntity>> sidebar_collect_get3(int page) {
        // sidebar_collect_get3 and sidebar_collect_wiki_get return the same entity type but reach
        // different model calls.
        return mModel.sidebar_collect_get3(page);
    }

    //侧栏 收藏百科
    public Observable<List<EncyclopediasEntity>> sidebar_collect_wiki_get(int page) {
        return mModel.sidebar_collect_wiki_get(page);
    }

    /**
     * 获取收藏景点
     */
    public Observable<ListDocsEntity<SceneryEntity>> guide_landscape_collect_list(int page) {
        // Returns a ListDocsEntity wrapper instead of a bare list, so callers unwrap the documents
        // themselves.
        return mModel.guide_landscape_collect_list(page);
    }

    /**
     * 获取收藏视频
     */
    public Observable<List<VideoEntity>> sidebar_collect_get4(int page) {
        return mModel.sidebar_collect_get4(page);
    }

    /**
     * 获取足迹列表—是否已关注
     */
    public Observable<List<StoryDetail>> footprint_follow_list_get(int page, int page_size) {
        return mModel.footprint_follow_list_get(page, page_size);
    }

    /**
     * Same paging pair as the follow list, but reaches the recommended footprints call.
     */
    public Observable<List<StoryDetail>> footprint_recommend_list_get(int page, int page_size) {
        return mModel.footprint_recommend_list_get(page, page_size);
    }

    /**
     * column_id narrows the footprint list to one column; paging works the same as the unfiltered
     * lists.
     */
    public Observable<List<StoryDetail>> footprint_list_filter_column_get(int page, int page_size, int column_id) {
        return mModel.footprint_list_filter_column_get(page, page_size, column_id);
    }

    //推荐页面-用户的足迹
    public Observable<List<StoryDetail>> footprint_user_get(String user_id, int page, int page_size) {
        return mModel.footprint_user_get(user_id, page, page_size);
    }

    //推荐页面-用户的直播
    public Observable<List<LiveEntity>> live_user_get(String user_id, int page, int page_size) {
        return mModel.live_user_get(user_id, page, page_size);
    }

    //推荐页面-用户的百科
    public Observable<List<EncyclopediasEntity>> encyclopedia_user_list_get(String user_id, int page, int page_size) {
        return mModel.encyclopedia_user_list_get(user_id, page, page_size);
    }

    //推荐页面-用户的打卡(图片)
    public Observable<List<DaKaEntity>> clocking_user_image_list(String user_id, int page) {
        // Only a page number is sent; page size is left to the model.
        return mModel.clocking_user_image_list(user_id, page);
    }

    /**
     * 直播点播等刷新url
     */
    public Observable<List<LiveEntity.PlayUrlsBean>> live_url_refresh(String live_source_id) {
        // Asks for fresh play URLs for one source, returned as the PlayUrlsBean list held inside
        // LiveEntity.
        return mModel.live_url_refresh(live_source_id);
    }

    /**
     * EPG预约直播
     */
    public Observable<Boolean> live_egp_subscribe(String live_source_epd_id, boolean doSubscribe) {
        // Subscribe and unsubscribe share one method; doOrNotDo turns doSubscribe into the body
        // flag.
        return mModel.live_egp_subscribe(new CommonBody.live_egp_subscribe_Body(live_source_epd_id, CommonBody.doOrNotDo(doSubscribe)));
    }

    /**
     * 获取单个频道下全部EGP节目
     */
    public Observable<List<RemindEntity>> live_egp_get(String live_source_id) {
        return mModel.live_egp_get(live_source_id);
    }

    /**** 直播 ****/
    //直播栏目列表
    public Observable<List<LiveEntity>> live_column_list_get(String lon, String lat, int column_id, int page, int page_size) {
        // Coordinates travel as strings and are passed through unparsed, so the caller controls
        // their format.
        return mModel.live_column_list_get(lon, lat, column_id, page, page_size);
    }

    //直播二级导航标题
    public Observable<NavigatorEntity> navigator_title_get() {
        return mModel.navigator_title_get();
    }

    //直播-关注页面-获取所有混合内容
    public Observable<List<MixtureEntity>> live_attention_mixture_list_get(String lon, String lat, int page, int page_size) {
        return mModel.live_attention_mixture_list_get(lon, lat, page, page_size);
    }

    //直播-推荐页面-获取所有混合内容
    public Observable<List<MixtureEntity>> recommend_list_get(String lon, String lat, int page) {
        return mModel.recommend_list_get(lon, lat, page);
    }

    //获取直播推荐
    public Observable<List<LiveEntity>> recommend_live_list_get(String lon, String lat, int page) {
        return mModel.recommend_live_list_get(lon, lat, page);
    }

    //获取视频推荐
    public Observable<List<VideoEntity>> recommend_video_list_get(String lon, String lat, int page) {
        return mModel.recommend_video_list_get(lon, lat, page);
    }

    /**** 直播专场 ****/
    //直播banner，图集，视频，文章等接口
    public Observable<List<LiveBannerEntity>> live_banner_get() {
        return mModel.live_banner_get();
    }

    //直播专场横版排列
    public Observable<List<LiveSpecialEntity>> live_special_subject_get() {
        return mModel.live_special_subject_get();
    }

    //直播专场竖版排列
    public Observable<LiveSpecialWrapEntity> live_special_subject_list(int last) {
        // last is handed to the model as-is, and the wrap entity it returns is what the caller
        // pages through.
        return mModel.live_special_subject_list(last);
    }

    //专场详情-专场信息
    public Observable<LiveSpecialDetailEntity> live_special_subject_detail_get(String special_subject_id) {
        return mModel.live_special_subject_detail_get(special_subject_id);
    }

    //专场详情-房间列表
    public Observable<List<LiveEntity>> live_special_subject_rooms_get(String special_subject_id, int page, int page_size) {
        return mModel.live_special_subject_rooms_get(special_subject_id, page, page_size);
    }

    //获取音乐直播列表
    public Observable<List<LiveMusicEntity>> live_music_list_get(int musicTypeValue) {
        return mModel.live_music_list_get(musicTypeValue);
    }

    /**
     * 返回所有直播间相关信息
     */
    public Observable<List<LiveEntity>> live_all_get(int sort_policy, String lon, String lat, int page, int page_size) {
        // sort_policy is an int passed straight through; its accepted values are decided by the
        // model.
        return mModel.live_all_get(sort_policy, lon, lat, page, page_size);
    }

    /**
     * 广播台
     */
    public Observable<List<RemindEntity>> live_broadcast_bar_get() {
        return mModel.live_broadcast_bar_get();
    }

    /**
     * EGP约看直播
     */
    public Observable<List<RemindEntity>> live_epg_list_get() {
        return mModel.live_epg_list_get();
    }

    /**
     * 获取某直播间房间商品列表
     */
    public Observable<List<GoodstEntity>> live_goods_list_get(String live_room_id) {
        return mModel.live_goods_list_get(live_room_id);
    }


    /**
     * 收藏百科文章/取消收藏百科文章
     */
    public Observable<Boolean> encyclopedia_collect(long id, boolean isLike) {
        // Encyclopedia collecting is sent with the article body class, with doOrNotDo encoding
        // collect or uncollect.
        return mModel.encyclopedia_collect(new CommonBody.article_like_collect_Body(id, CommonBody.doOrNotDo(isLike)));
    }

    //********** 侧栏 我的通知接口 *************************
    public Observable<List<List<RemindEntity>>> sidebar_notice_get(int page, int page_size) {
        // Returns a nested list, so each page yields groups of notices rather than a flat list.
        return mModel.sidebar_notice_get(page, page_size);
    }

    //********** 评论接口
    public Observable<CommentEntity> comment_list(String article_id, int article_type, long parent_id, int page, int page_size) {
        // parent_id selects which comment thread is listed, and article_type together with
        // article_id identifies the content.
        return mModel.comment_list(article_id, article_type, parent_id, page, page_size);
    }

    public Observable<Boolean> comment_like(long comment_id, int article_type, String article_id, String comment_user_id) {
        // comment_like and comment_unlike build an identical comment_like_Body; only the model
        // endpoint decides which action happens.
        return mModel.comment_like(new CommonBody.comment_like_Body(comment_id, article_type, article_id, comment_user_id));
    }

    public Observable<Boolean> comment_unlike(long comment_id, int article_type, String article_id, String comment_user_id) {
        return mModel.comment_unlike(new CommonBody.comment_like_Body(comment_id, article_type, article_id, comment_user_id));
    }

    public Observable<Boolean> comment_delete(long comment_id, int article_type, String article_id, long parent_id) {
        // Delete carries parent_id in addition to the identifiers used by like, unlike
        // comment_report which sends only the comment id.
        return mModel.comment_delete(new CommonBody.comment_delete_Body(comment_id, article_type, article_id, parent_id));
    }

    public Observable<Boolean> comment_report(long comment_id) {
        return mModel.comment_report(new CommonBody.comment_report_Body(comment_id));
    }

    public Observable<Boolean> comment_add(String comment, String article_id, int article_type, long parent_comment_id, String parent_comment_user_id, String author_id) {
        // All six values go into one body in this order: text, target article, article type,
        // parent comment, parent author, article author.
        return mModel.comment_add(new CommonBody.comment_add_Body(comment, article_id, article_type, parent_comment_id, parent_comment_user_id, author_id));
    }

    /*****视频******/
    //获取banner列表
    public Observable<List<VideoBannerEntity>> video_banner_get() {
        return mModel.video_banner_get();
    }

    //获取视频列表
    public Observable<List<VideoEntity>> video_list(String lon, String lat, int column_id, int page, int page_size) {
        return mModel.video_list(lon, lat, column_id, page, page_size);
    }

    //获取百科列表
    public Observable<List<EncyclopediasEntity>> encyclopedia_list_get(String lon, String lat, int column_id, int page, int page_size, int detail_layout) {
        return mModel.encyclopedia_list_get(lon, lat, column_id, page, page_size, detail_layout);
    }

    //获取用户的视频
    public Observable<ListDocsEntity<MixtureEntity>> video_user_get(String user_id, int page) {
        // Like guide_landscape_collect_list, this returns a ListDocsEntity wrapper, here of mixed
        // content.
        return mModel.video_user_get(user_id, page);
    }

    //根据视频id获取视频信息
    public Observable<VideoEntity> video_get(long video_id) {
        return mModel.video_get(video_id);
    }

    /**
     * 喜欢视频/取消喜欢视频
     */
    public Observable<Boolean> video_like(long video_id, boolean isLike) {
        // video_like and video_collect both build video_like_collect_Body; the model method chosen
        // is what separates the two actions.
        return mModel.video_like(new CommonBody.video_like_collect_Body(video_id, CommonBody.doOrNotDo(isLike)));
    }

    /**
     * 喜欢打卡/取消喜欢打卡
     */
    public Observable<Boolean> clock_like(long clocking_id, boolean isLike) {
        // Uses clock_like_collect_Body with a long id, while clocking_like further down uses a
        // different body with an int id and a different model call.
        return mModel.clock_like(new CommonBody.clock_like_collect_Body(clocking_id, CommonBody.doOrNotDo(isLike)));
    }

    /**
     * 收藏视频/取消收藏视频
     */
    public Observable<Boolean> video_collect(long video_id, boolean isCollect) {
        return mModel.video_collect(new CommonBody.video_like_collect_Body(video_id, CommonBody.doOrNotDo(isCollect)));
    }

    /*****视频END******/

    public Observable<HomeFollowNoLoginEntity> live_recommend_not_login_get() {
        return mModel.live_recommend_not_login_get();
    }

    public Observable<List<TopicsBean>> topic_more_list(int page) {
        return mModel.topic_more_list(page);
    }

    //查询话题直播列表
    public Observable<List<LiveEntity>> topic_live_list(String topic_id, String lon, String lat) {
        return mModel.topic_live_list(topic_id, lon, lat);
    }

    //查询话题信息，详情页
    public Observable<TopicsBean> topic_details_info(String topic_id) {
        return mModel.topic_details_info(topic_id);
    }

    //查询话题内容列表 详情页
    public Observable<List<MixtureEntity>> topic_content_list(String topic_id, int page, int content_type) {
        return mModel.topic_content_list(topic_id, page, content_type);
    }

    //首页 获取顶部banner列表及运营区列表
    public Observable<HomeFirstBannerEntity> activity_banner_list_get() {
        return mModel.activity_banner_list_get();
    }

    //首页 获取所有过滤条件列表
    public Observable<List<AppConfig.Bean>> activity_filter_list_get(int config_type) {
        // The int config type is wrapped in a body, and results come back as AppConfig.Bean
        // entries.
        return mModel.activity_filter_list_get(new CommonBody.activity_filter_list_get_Body(config_type));
    }

    //根据标签获取标签下的所有栏目
    public Observable<List<NavigatorEntity.NavigatorItem>> columns_get_by_tag(int tag_id, int tag_level) {
        // Both tag id and tag level go into the body, so one tag id can resolve differently at
        // different levels.
        return mModel.columns_get_by_tag(new CommonBody.columns_get_by_tag_Body(tag_id, tag_level));
    }

    //发布视频
    public Observable<Boolean> video_create(CommonBody.video_create_Body body) {
        // The caller builds the whole body, so every field check for a new video happens before
        // this call.
        return mModel.video_create(body);
    }
    //删除视频
    public Observable<Boolean> video_delete(long videoId) {
        return mModel.video_delete(new CommonBody.video_delete_Body(videoId));
    }

    /**
     * 获取城市天气情况
     */
    public Observable<WeatherEntity> weather_list_get(String lon, String lat) {
        return mModel.weather_list_get(lon, lat);
    }

    /**
     * 关注是否有新的推送
     */
    public Observable<RecommendAttentionEntity> recommend_attention_has_new_get() {
        return mModel.recommend_attention_has_new_get();
    }

    public Observable<SitePanelEntity> recommend_nearby_get(int page, String req_lon, String req_lat, long content_id, int content_type) {
        // Sends two coordinate pairs: the device position read from Utils.getLon and Utils.getLat,
        // plus the caller-supplied req_lon and req_lat for the place being viewed.
        return mModel.recommend_nearby_get(Utils.getLon(), Utils.getLat(), page, req_lon, req_lat, content_id, content_type);
    }

    //(发现页)栏目模块中的相似数据
    public Observable<SitePanelEntity> recommend_similar_get(int page, int first_tag_id, long exclude_id) {
        return mModel.recommend_similar_get(page, first_tag_id, exclude_id);
    }

    public Observable<List<OperateColumnBean>> columns_get_home_column() {
        return mModel.columns_get_home_column();
    }

    public Observable<IconColumnEntity> app_config_icon() {
        return mModel.app_config_icon();
    }

    //////////////////////////////// 首页推荐

    public Observable<HomeFirstRecommendLiveVideoEncyEntity> recommend_user_recommend_live() {
        return mModel.recommend_user_recommend_live();
    }

    public Observable<HomeFirstRecommendLiveVideoEncyEntity> recommend_user_recommend_video() {
        return mModel.recommend_user_recommend_video();
    }

    public Observable<HomeFirstRecommendLiveVideoEncyEntity> recommend_user_recommend_vr_video() {
        return mModel.recommend_user_recommend_vr_video();
    }

    public Observable<HomeFirstRecommendLiveVideoEncyEntity> recommend_user_recommend_ency() {
        return mModel.recommend_user_recommend_ency();
    }

    public Observable<HomeFirstRecommendLiveVideoEncyEntity> recommend_user_recommend_home() {
        return mModel.recommend_user_recommend_home();
    }

    //获取可供选择的兴趣标签
    public Observable<FirstInterestTagsEntity> requestInterestTagsData() {
        return mModel.requestInterestTagsData();
    }

    //将选中的兴趣标签提交给服务器
    public Observable<Boolean> postInterestTagsSelected(int[] tagIds) {
        // The selected tag ids are placed into the body as given; an empty array is forwarded
        // unchanged.
        return mModel.postInterestTagsSelected(new CommonBody.interest_selected_Body(tagIds));
    }

    public Observable<HomeFirstFollowLiveEntity> live_attention_list_get(int page, int page_size, int req_type) {
        // req_type is passed through to choose which kind of followed items is returned.
        return mModel.live_attention_list_get(page, page_size, req_type);
    }

    /**** 发现页 ****/
    //发现页2级导航 和 标题
    public Observable<List<ExploreColumnEntity>> explore_list_get() {
        return mModel.explore_list_get();
    }

    /**** 导游模块 ****/
    //获取导游模块的景点描述
    public Observable<SceneryEntity> guide_get(int id) {
        return mModel.guide_get(id);
    }

    //获取导游模块的景点图集
    public Observable<List<String>> guide_image_list_get(int id) {
        return mModel.guide_image_list_get(id);
    }

    //获取导游模块的景点-精选观点
    public Observable<SceneryPointListEntity> guide_comment_pkg_viewpoint_list_get(int comment_pkg_id) {
        return mModel.guide_comment_pkg_viewpoint_list_get(comment_pkg_id);
    }

    //获取导游模块的景点-直播
    public Observable<SceneryLiveEntity> guide_live_list_get(int page, int page_size, int landscape_id) {
        return mModel.guide_live_list_get(page, page_size, landscape_id);
    }

    /******* 景点讲解 ******/
//  评论包统计
    public Observable<Boolean> guide_listen_num_statistics(int comment_pkg_id, int comment_id) {
        // The two ids are sent as plain ints, with no body object, unlike most write calls in this
        // class.
        return mModel.guide_listen_num_statistics(comment_pkg_id, comment_id);
    }

    //    收藏与取消
    public Observable<Boolean> guide_collect(int landscape_id, boolean isCollect) {
        // The collect flag is encoded by doOrNotDo, the same way as the other collect calls.
        return mModel.guide_collect(new CommonBody.guide_collect_Body(landscape_id, CommonBody.doOrNotDo(isCollect)));
    }

    /**** 首页 ****/
    //获取主页的精选直播
    public Observable<List<HomeSceneryLiveEntity>> home_scenery_live_list_get() {
        return mModel.home_scenery_live_list_get();
    }

    public Observable<List<LiveEntityForCollectionWrap>> live_collection_wrap() {
        return mModel.live_collection_wrap();
    }

    public Observable<List<LiveCollectionNavationEntity>> live_collection() {
        return mModel.live_collection();
    }

    public Observable<List<LiveEntity>> live_collection_list_get(int collection_id, int page, int page_size) {
        return mModel.live_collection_list_get(collection_id, page, page_size);
    }

    public Observable<List<LiveCollectionAllEntity>> live_collection_room_get() {
        return mModel.live_collection_room_get();
    }

    //获取主页的精选VR直播
    public Observable<HomeSceneryVrEntity> home_scenery_vr_list_get() {
        return mModel.home_scenery_vr_list_get();
    }

    //获取VR直播
    public Observable<List<SceneryVrEntity>> scenery_vr_list_get(int page) {
        return mModel.scenery_vr_list_get(page);
    }

    /**
     * 得到景点附近的用户打卡
     */
    public Observable<List<MixtureEntity>> landscape_nearby_clocking_list(int id, int page) {
        // The only method here that checks mModel; when it is null it emits one empty list instead
        // of throwing, so a caller that subscribes still gets a normal result.
        if (mModel != null) {
            return mModel.landscape_nearby_clocking_list(id, page);
        }
        // Observable.just emits the empty list once and then completes.
        return Observable.just(new ArrayList<>());
    }

    /**
     * 得到某个地点的附近用户打卡
     */
    public Observable<List<MixtureEntity>> clocking_nearby_list(int id, int page) {
        return mModel.clocking_nearby_list(id, page);
    }

    /**
     * 喜欢打卡界面的打卡
     */
    public Observable<Boolean> clocking_like(int id, boolean isLike) {
        // Check-in like with an int id and clocking_like_collect_Body, separate from clock_like
        // and its long id.
        return mModel.clocking_like(new CommonBody.clocking_like_collect_Body(id, CommonBody.doOrNotDo(isLike)));
    }

    /**
     * 得到景点打卡详情
     */
    public Observable<DaKaEntity> guide_clocking_get(int id) {
        return mModel.guide_clocking_get(id);
    }

    /**
     * 景点打卡-商品列表
     */
    public Observable<List<GoodstEntity>> guide_good_list(int landscape_id) {
        return mModel.guide_good_list(landscape_id);
    }

    public Observable<List<SceneryEntity>> landscape_nearby_list_get(int landscape_id) {
        return mModel.landscape_nearby_list_get(landscape_id);
    }

    /**
     * 得到景点省列表
     */
    public Observable<List<SceneryProvinceEntity>> sceneryProvinceListGet() {
        return mModel.sceneryProvinceListGet();
    }


    /**
     * 打卡界面
     */
    public Observable<DaKaEntity> clockDetail_get(int clocking_id) {
        // Adds the device's current coordinates from Utils to the request, so the caller passes
        // only the check-in id.
        return mModel.clockDetail_get(new CommonBody.clock_detail_get_Body(clocking_id, Utils.getLon(), Utils.getLat()));
    }

    //打卡界面的视频列表
    public Observable<DaKaWrapEntity> clock_video_list(int clockingId, int pageIndex) {
        // Same location injection as clockDetail_get, plus the page index for the video list.
        return mModel.clock_video_list(new CommonBody.clock_detail_video_list_Body(clockingId, Utils.getLon(), Utils.getLat(), pageIndex));
    }

    /**
     * 获取景点详情页-热门推荐
     */
    public Observable<List<SceneryEntity>> hot_landscape(String lon, String lat, String current_lon, String current_lat, int page, int pageSize) {
        // Takes two coordinate pairs: lon and lat for the spot, current_lon and current_lat for
        // the user, forwarded in that order.
        return mModel.hot_landscape(lon, lat, current_lon, current_lat, page, pageSize);
    }

    //  (发现页） 精选推荐
    public Observable<List<SceneryEntity>> selected_recommend(int page) {
        return mModel.selected_recommend(page);
    }

    //  (发现页） 主题列表
    public Observable<HomeZhutiEntity> theme_list_get() {
        return mModel.theme_list_get();
    }
    //  (发现页） 获取某主题下的分类列表
    public Observable<List<HomeZhutiColumnEntity>> theme_classification_list_get(int theme_id) {
        return mModel.theme_classification_list_get(theme_id);
    }
    //  (发现页）获取某个分类下的直播列表
    public Observable<List<LiveEntity>> theme_classification_live_room_list(int classification_id, int page) {
        return mModel.theme_classification_live_room_list(classification_id, page);
    }

    /**
     * 直播间悬浮窗相关信息(弹幕及公告)
     */
    public Observable<LiveAnnouncementEntity> live_floating_information_get(long live_room_id) {
        // Room id is a long here, while the like and collect calls take it as a String.
        return mModel.live_floating_information_get(live_room_id);
    }


    /*****************************广点通、微信监测***************************/

    /**
     * 广点通激活上报
     */
    public void Tencentadd(String hash_imei, long dateStr) {
        // A fresh 32-character random nonce is made for each report, so repeated calls never reuse
        // one.
        String nonce_str = DeviceUtils.getRandomString(32);
        // Both type fields are sent as empty strings; only the action is fixed.
        String link_type = "";
        String device_oid_type = "";
        String act = "ACTIVATE_APP";
        // dateStr fills two separate argument slots, so both carry the same timestamp; account_id
        // is read from the shared field.
        mModel.Tencentadd("YOUR_TENCENT_SIGN_KEY", dateStr, nonce_str, account_id, "YOUR_TENCENT_APP_ID", dateStr, hash_imei, link_type, device_oid_type, act)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new HandleSubscriber<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        // Nothing in this handler updates the view or presenter state, whatever
                        // the report's outcome.
                        response.isSuccess();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Failures are only printed; nothing retries the report or tells the view.
                        t.printStackTrace();
                    }
                });
    }


    /**
     * Private and reached only from WEIXINCreat's success branch, because it needs the action set
     * id that call returns.
     */
    private  void WEIXINadd(String hash_imei, long dateStr, String accesstoken, String useractionset_id) {
        String nonce_str = DeviceUtils.getRandomString(32);
        String url = "";
        String act = "ACTIVATE_APP";
        // As in Tencentadd, dateStr is used twice and a new 32-character nonce is generated for
        // each report.
        mModel.WEIXINadd( "v1.0", accesstoken, dateStr, nonce_str, account_id, useractionset_id, dateStr, hash_imei, url, "",act)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new HandleSubscriber<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        response.isSuccess();
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                    }
                });
    }

    // 创建微信数据源后上报激活
    public  void WEIXINCreat(String hash_imei, long dateStr, String accesstoken) {
        // First step of a two-step flow: create the WeChat data source, then report activation
        // through WEIXINadd; hash_imei and dateStr are kept only for that second step.
        mModel.WEIXINCreat( "v1.0", accesstoken, "ANDROID", "123456", "ACTIVATE_APP", "数据源")
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new HandleSubscriber<CreatUserIdEntity>() {
                    @Override
                    public void onNext(CreatUserIdEntity response) {
                        // An errcode of 0 is the only case that moves on; any other code ends the
                        // flow without reporting activation.
                        if (response.getErrcode() == 0) {
                            // Passes the user_action_set_id from the response so the activation is
                            // recorded against the newly created data source.
                            WEIXINadd(hash_imei, dateStr, accesstoken, response.getData().getUser_action_set_id());
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        // If creation fails, WEIXINadd is never called, so no activation is
                        // reported on this path.
                        t.printStackTrace();
                    }
                });
    }
}
