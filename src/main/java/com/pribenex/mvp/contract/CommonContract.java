/*
 * Declares the view and model pair that presenters use for the app's shared screens. The View side
 * offers progress, message and lifecycle hooks, and the Model side exposes each backend call as an
 * RxJava Observable that a presenter subscribes to before pushing results back to the View. Every
 * View method declared here except getActivity has a default body, so a screen overrides only the
 * hooks it needs. getLifecycleable casts the view itself, so any class implementing View must also
 * implement Lifecycleable.
 */
package com.pribenex.mvp.contract;

import android.app.Activity;

import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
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
import com.cyletec.librxutils.entity.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

/**
 * Holds the View and Model types as nested interfaces, so a presenter for these screens can
 * declare both under one contract name.
 */
public interface CommonContract {

    /**
     * Implementing screens inherit no-op defaults for progress and messages, so a presenter can
     * call these hooks without first checking whether a screen supports them.
     */
    interface View extends IView {
        /**
         * The default does nothing, so a screen that does not override it shows no progress
         * indicator, and a presenter calling it before a request has no visible effect there.
         */
        default void displayProgress(String message) {

        }

        /**
         * Pairs with displayProgress, and both default to empty bodies: a screen that overrides
         * displayProgress but not this method would show an indicator that these calls never hide.
         */
        default void dismissProgress() {

        }

        /**
         * Overrides the IView method with an empty body, so messages sent by a presenter are
         * dropped unless the screen overrides this.
         */
        @Override
        default void showMessage(String message) {

        }

        /**
         * Precondition: the implementing class must also implement Lifecycleable, because this
         * default casts the view itself; if it does not, the call throws ClassCastException when
         * it runs, not at compile time.
         */
        default Lifecycleable getLifecycleable() {
            // Returns the same object as the view rather than a separate lifecycle holder, so
            // lifecycle-bound subscriptions follow the screen that implements this interface.
            return (Lifecycleable) this;
        }

        /**
         * The only View method declared here without a default, so every implementing screen must
         * supply its host Activity.
         */
        Activity getActivity();
    }

    /**
     * Data calls named after their endpoints. Most list calls take page, and often page_size; some
     * also take lon and lat as Strings. Scenery, column and clocking ids are int, video ids
     * are long, and user, topic and subject ids are String. A live identifier is a long in
     * live_floating_information_get but a String in live_goods_list_get and live_url_refresh, so
     * it must be converted per call. Like, collect, delete and comment calls take a CommonBody
     * request object and return only a Boolean. WEIXINadd and Tencentadd return the raw
     * BaseResponse while the other calls return unwrapped entities. sidebar_notice_get yields a
     * list of lists, one inner list per group. content_search carries a hasLonLat flag alongside
     * paging.
     */
    interface Model extends IModel {
        //导览内容
        Observable<SceneryEntity> guide_get(int landscapeId);

        //导览-更多评论列表
        Observable<SceneryPointListEntity> guide_comment_pkg_viewpoint_list_get(int comment_pkg_id);

        //导览-用户打卡详情
        Observable<DaKaEntity> guide_clocking_get(int clockingId);

        //导览详情-播报次数统计
        Observable<Boolean> guide_listen_num_statistics(int comment_pkg_id, int comment_id);

        //导览-查看周边动态列表
        Observable<List<MixtureEntity>> landscape_nearby_clocking_list(int id, int page);

        //附近打卡列表
        Observable<List<MixtureEntity>> clocking_nearby_list(int id, int page);

        //导览-查看附近打卡点列表
        Observable<List<SceneryEntity>> landscape_nearby_list_get(int landscape_id);

        //专栏详情-导览列表
        Observable<SceneryLiveEntity> guide_live_list_get(int page, int page_size, int landscape_id);

        //导览-商品列表
        Observable<List<GoodstEntity>> guide_good_list(int landscapeId);

        // 首页我的收藏 - 风景
        Observable<ListDocsEntity<SceneryEntity>> guide_landscape_collect_list(int page);

        /**
         * Sends its parameters in a CommonBody.guide_collect_Body and gets back only a success
         * flag, so a caller that needs the updated collected scenery has to request
         * guide_landscape_collect_list again, which pages by page alone with no page size.
         */
        Observable<Boolean> guide_collect(CommonBody.guide_collect_Body body);

        // 风景列表
        Observable<List<SceneryEntity>> hot_landscape(String lon, String lat, String current_lon, String current_lat, int page, int pageSize);

        // 推荐精选
        Observable<List<SceneryEntity>> selected_recommend(int page);
        // 专题分类
        Observable<List<HomeZhutiColumnEntity>> theme_classification_list_get(int theme_id);
        // 分类广场直播间列表
        Observable<List<LiveEntity>> theme_classification_live_room_list(int classification_id, int page);
        // 专题列表
        Observable<HomeZhutiEntity> theme_list_get();
        // 实况直播
        Observable<List<HomeSceneryLiveEntity>> home_scenery_live_list_get();
        // 景区VR
        Observable<HomeSceneryVrEntity> home_scenery_vr_list_get();
        // 专栏-导览列表
        Observable<List<SceneryVrEntity>> scenery_vr_list_get(int page);


        //省份
        Observable<List<SceneryProvinceEntity>> sceneryProvinceListGet();

        //推荐打卡点
        Observable<SitePanelEntity> recommend_nearby_get(String lon, String lat, int page, String req_lon, String req_lat, long content_id, int content_type);

        //相似打卡点
        Observable<SitePanelEntity> recommend_similar_get(int page, int first_tag_id, long exclude_id);

        //导览详情打卡点
        Observable<List<String>> guide_image_list_get(int landscapeId);

        /**
         * Identifies the subject by a String id, as live_special_subject_detail_get does, and
         * pages by page and size; live_special_subject_list instead takes a single int last and
         * returns a wrapper entity, so the two room listings cannot share paging code.
         */
        Observable<List<LiveEntity>> live_special_subject_rooms_get(String subjectId, int page, int size);
        //我的收藏 - 直播间
        Observable<List<LiveEntity>> sidebar_collect_get1(int page);

        //我的收藏 - 图文
        Observable<List<StoryDetail>> sidebar_collect_get2(int page);

        //我的收藏 - 百科
        Observable<List<EncyclopediasEntity>> sidebar_collect_get3(int page);

        //我的收藏 - 视频
        Observable<List<VideoEntity>> sidebar_collect_get4(int page);

        //通知列表
        Observable<List<List<RemindEntity>>> sidebar_notice_get(int page, int size);

        //用户评论列表
        Observable<CommentEntity> comment_list(String article_id, int article_type, long parent_id, int page, int page_size);

        //我的收藏-百科列表
        Observable<List<EncyclopediasEntity>> sidebar_collect_wiki_get(int page);

        //搜索页面
        Observable<SearchEntity> content_search(int page, int column, String text, boolean hasLonLat);

        //我的-行为--列表
        Observable<List<UsersBean>> user_behaviour_list_get(int page, int relation_type);

        //我的-我的百科
        Observable<List<EncyclopediasEntity>> encyclopedia_user_list_get(String userId, int page, int size);

        //我的-我的足迹
        Observable<List<StoryDetail>> footprint_user_get(String userId, int page, int size);


        //关注不感兴趣
        Observable<Boolean> fans_behaviour(CommonBody.fans_behaviour_Body body);

        //获取用户直播间
        Observable<List<LiveEntity>> live_user_get(String userId, int page, int size);

        //获取用户视频
        Observable<ListDocsEntity<MixtureEntity>> video_user_get(String userId, int page);


        // app配置  -- icon
        Observable<IconColumnEntity> app_config_icon();

        // 探索栏目
        Observable<List<ExploreColumnEntity>> explore_list_get();

        // 导航标题
        Observable<NavigatorEntity> navigator_title_get();

        // app配置 -- 直播系列 - 专题列表
        Observable<List<LiveSpecialEntity>> live_special_subject_get();

        // app配置 -- 直播系列 - 专题直播间列表
        Observable<LiveSpecialWrapEntity> live_special_subject_list(int last);

        // 专题详情
        Observable<LiveSpecialDetailEntity> live_special_subject_detail_get(String subjectId);

        /**
         * Unlike most list getters here, its filter parameters travel in a CommonBody request
         * object rather than as separate arguments, and its items are the nested AppConfig.Bean
         * type rather than a top-level entity.
         */
        Observable<List<AppConfig.Bean>> activity_filter_list_get(CommonBody.activity_filter_list_get_Body body);

        // 正在直播列表
        Observable<List<RemindEntity>> live_epg_list_get();

        // 直播间 - 顶部的节目单
        Observable<List<RemindEntity>> live_egp_get(String live_source_id);

        /**
         * Takes no arguments and yields RemindEntity items, the same element type as
         * live_epg_list_get and live_egp_get, so one item renderer can serve all three lists.
         */
        Observable<List<RemindEntity>> live_broadcast_bar_get();

        // 直播banner
        Observable<List<LiveBannerEntity>> live_banner_get();

        // 直播背景音乐列表
        Observable<List<LiveMusicEntity>> live_music_list_get(int music_type_value);

        // 未登录推荐
        Observable<HomeFollowNoLoginEntity> live_recommend_not_login_get();

        // 我的 - 我的收藏 组合
        Observable<List<LiveCollectionNavationEntity>> live_collection();

        // 我的 - 我的收藏 - live 收藏
        Observable<List<LiveCollectionAllEntity>> live_collection_room_get();

        // 我的 - 我的收藏 - vr
        Observable<List<LiveEntityForCollectionWrap>> live_collection_wrap();

        // 我的 - 我的收藏 - 头条
        Observable<List<LiveEntity>> live_collection_list_get(int collection_id, int page, int page_size);

        // 直播关注列表
        Observable<HomeFirstFollowLiveEntity> live_attention_list_get(int page, int page_size, int req_type);

        // 热门新闻
        Observable<List<LiveEntity>> live_all_get(int sort_policy, String lon, String lat, int page, int page_size);

        // 搜索热门
        Observable<SearchRecommendEntity> search_main_page_get();

        // 搜索热门 后台渲染
        Observable<SearchRecommendEntity524> search_main_page_get524();

        // 搜索结果页
        Observable<List<TopicsBean>> search_topic(String key);

        // 分栏
        Observable<List<OperateColumnBean>> columns_get_home_column();

        // 分栏 按标签获取
        Observable<List<NavigatorEntity.NavigatorItem>> columns_get_by_tag(CommonBody.columns_get_by_tag_Body body);

        // 公告
        Observable<LiveAnnouncementEntity> live_floating_information_get(long identifier);

        // live 同级列表
        Observable<List<LiveEntity>> live_column_list_get(String lon, String lat, int column_id, int page, int page_size);

        // 视频列表
        Observable<List<VideoEntity>> video_list(String lon, String lat, int column_id, int page, int page_size);

        // 获取视频详情
        Observable<VideoEntity> video_get(long videoId);

        // 视频创建
        Observable<Boolean> video_create(CommonBody.video_create_Body body);

        // 视频点赞
        Observable<Boolean> video_like(CommonBody.video_like_collect_Body body);

        // 视频收藏
        Observable<Boolean> video_collect(CommonBody.video_like_collect_Body body);

        // 视频删除
        Observable<Boolean> video_delete(CommonBody.video_delete_Body body);

        // 视频banner
        Observable<List<VideoBannerEntity>> video_banner_get();

        // 视频直播间
        Observable<List<LiveEntity>> recommend_live_list_get(String lon, String lat, int page);

        // 话题列表
        Observable<List<TopicsBean>> topic_more_list(int page);

        // 话题-详情页 - 上下滑内容列表
        Observable<List<StoryDetail>> topic_details_get(int page, int size, String topicId);

        // 话题-内容列表
        Observable<List<MixtureEntity>> topic_content_list(String topic_id, int page, int content_type);

        // 话题-默认列表
        Observable<List<TopicsBean>> topic_default_list_get();

        //专题   --- 专辑
        Observable<List<MixtureEntity>> recommend_list_get(String lon, String lat, int page);

        //专题   --- vr
        Observable<List<VideoEntity>> recommend_video_list_get(String lon, String lat, int page);

        //话题详情
        Observable<TopicsBean> topic_details_info(String topicId);

        //话题详情- 话题相关视频
        Observable<List<LiveEntity>> topic_live_list(String topic_id, String lon, String lat);

        //微店列表
        Observable<List<GoodstEntity>> live_goods_list_get(String identifier);

        //点赞
        Observable<Boolean>  clock_like(CommonBody.clock_like_collect_Body body);

        //我的-我的打卡
        Observable<List<DaKaEntity>> clocking_user_image_list(String userId, int page);

        //我的打卡-添加点赞
        Observable<Boolean> clocking_like(CommonBody.clocking_like_collect_Body body);

        //我的打卡video
        Observable<DaKaWrapEntity> clock_video_list(CommonBody.clock_detail_video_list_Body body);

        //我的打卡详情
        Observable<DaKaEntity> clockDetail_get(CommonBody.clock_detail_get_Body body);

        //获取直播间url
        Observable<List<LiveEntity.PlayUrlsBean>> live_url_refresh(String identifier);

        //精选点赞
        Observable<Boolean> footprint_like(CommonBody.foot_like_collect_Body body);

        //精选收藏
        Observable<Boolean> footprint_collect(CommonBody.foot_like_collect_Body body);

        /**
         * 我的-我的足迹-精选推荐
         */
        Observable<List<StoryDetail>> footprint_recommend_list_get(int page,int size);

        /**
         * 按栏目筛选的足迹列表
         */
        Observable<List<StoryDetail>> footprint_list_filter_column_get(int page, int page_size, int column_id);

        /**
         * 微店预告直播间预约提醒
         */
        Observable<Boolean> live_egp_subscribe(CommonBody.live_egp_subscribe_Body body);

        /**
         * 直播间点赞
         */
        Observable<Boolean> live_like(CommonBody.live_like_collect_Body body);

        /**
         * 直播间收藏
         */
        Observable<Boolean> live_collect(CommonBody.live_like_collect_Body body);

        /**
         * 达人点赞
         */
        Observable<Boolean> comment_like(CommonBody.comment_like_Body body);

        /**
         * 达人取消点赞
         */
        Observable<Boolean> comment_unlike(CommonBody.comment_like_Body body);

        /**
         * 添加评论
         */
        Observable<Boolean> comment_add(CommonBody.comment_add_Body body);

        /**
         * 删除评论
         */
        Observable<Boolean> comment_delete(CommonBody.comment_delete_Body body);


        /**
         * 举报评论
         */
        Observable<Boolean> comment_report(CommonBody.comment_report_Body body);

        /**
         * 获取天气
         */
        Observable<WeatherEntity> weather_list_get(String lon, String lat);

        /**
         * 百科精选
         */
        Observable<List<EncyclopediasEntity>> encyclopedia_list_get(String lon, String lat, int column_id, int page, int page_size, int detail_layout);

        /**
         * 百科点赞/收藏
         */
        Observable<Boolean> encyclopedia_collect(CommonBody.article_like_collect_Body body);

        /**
         * 图文删除
         */
        Observable<Boolean> footprint_delete(CommonBody.footprint_delete_Body body);

        /**
         * 活动banner
         */
        Observable<HomeFirstBannerEntity> activity_banner_list_get();
        /**
         * 组合推荐 - 视频
         */
        Observable<HomeFirstRecommendLiveVideoEncyEntity> recommend_user_recommend_video();

        /**
         * 组合推荐 - 视频VR
         */
        Observable<HomeFirstRecommendLiveVideoEncyEntity> recommend_user_recommend_vr_video();
        /**
         * 组合推荐 - 直播间
         */
        Observable<HomeFirstRecommendLiveVideoEncyEntity> recommend_user_recommend_live();
        /**
         * 组合推荐 - 百科
         */
        Observable<HomeFirstRecommendLiveVideoEncyEntity> recommend_user_recommend_ency();
        /**
         * 组合推荐 - 首页
         */
        Observable<HomeFirstRecommendLiveVideoEncyEntity> recommend_user_recommend_home();
        /**
         * 精彩二维码上传
         */
        Observable<BaseResponse> WEIXINadd(String version, String access_token, long timestamp, String nonce, String account_id, String user_action_set_id, long action_time, String hash_imei, String oaid, String activate_app, String action_type);
        /**
         * 精彩二维码添加信息
         */
        Observable<BaseResponse> Tencentadd(String Type, long Client, String Openid, String Unionid, String Nickname, long Timestamp, String Avatar, String Ticket,  String Source, String ShareCode);
        /**
         * 获取精彩ID
         */
        Observable<CreatUserIdEntity> WEIXINCreat(String version, String access_token, String Type, String mobile_app_id, String Name, String description);

        /**
         * 兴趣首页筛选数据
         */
        Observable<FirstInterestTagsEntity> requestInterestTagsData();
        /**
         * 兴趣首页筛选公布
         */
        Observable<Boolean> postInterestTagsSelected(CommonBody.interest_selected_Body bodyTagsIds);

        /**
         * 活动台历首页-组合-获取新打卡
         */
        Observable<RecommendAttentionEntity> recommend_attention_has_new_get();

        /**
         * 可能喜欢的文章
         */
        Observable<List<StoryDetail>> footprint_follow_list_get(int page,int size);

        /**
         * 可能关注的用户
         */
        Observable<List<MixtureEntity>> live_attention_mixture_list_get(String lon, String lat, int page, int page_size);
    }
}
