/*
 * Declares, as a Retrofit interface, the HTTP calls the app makes to its content server, covering
 * videos, live rooms, comments, topics, guides, footprints, search, encyclopedia entries, captcha,
 * IM history and account actions, plus report calls sent to absolute external URLs. No state is
 * held here: Retrofit turns each method into a request built from its annotations and arguments.
 * Each reply goes through the configured converter into the declared type, which in most cases is
 * BaseResponse wrapping the payload. Several methods share a path and differ only in verb, body
 * type or reply type, so callers choose the method by the shape they need. Nothing is sent until
 * the returned Observable is subscribed.
 */
package com.pribenex.mvp.model.api.service;

import com.pribenex.mvp.model.entity.AppConfig;
import com.pribenex.mvp.model.entity.CaptchaCheckBean;
import com.pribenex.mvp.model.entity.CommentEntity;
import com.pribenex.mvp.model.entity.CreatUserIdEntity;
import com.pribenex.mvp.model.entity.DaKaEntity;
import com.pribenex.mvp.model.entity.DaKaWrapEntity;
import com.pribenex.mvp.model.entity.DictionaryEntity;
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
import com.pribenex.mvp.model.entity.IMCustomMsgWithCome;
import com.pribenex.mvp.model.entity.IconColumnEntity;
import com.pribenex.mvp.model.entity.ListDocsEntity;
import com.pribenex.mvp.model.entity.LiveAnnouncementEntity;
import com.pribenex.mvp.model.entity.LiveBannerEntity;
import com.pribenex.mvp.model.entity.LiveCollectionAllEntity;
import com.pribenex.mvp.model.entity.LiveCollectionNavationEntity;
import com.pribenex.mvp.model.entity.LiveEntity;
import com.pribenex.mvp.model.entity.LiveEntityForCollectionWrap;
import com.pribenex.mvp.model.entity.LiveErrorRecommendEntity;
import com.pribenex.mvp.model.entity.LiveMusicEntity;
import com.pribenex.mvp.model.entity.LiveSpecialDetailEntity;
import com.pribenex.mvp.model.entity.LiveSpecialEntity;
import com.pribenex.mvp.model.entity.LiveSpecialWrapEntity;
import com.pribenex.mvp.model.entity.MixtureEntity;
import com.pribenex.mvp.model.entity.NavigatorEntity;
import com.pribenex.mvp.model.entity.OperateColumnBean;
import com.pribenex.mvp.model.entity.RecommendAttentionEntity;
import com.pribenex.mvp.model.entity.RelatedEntity;
import com.pribenex.mvp.model.entity.RemindEntity;
import com.pribenex.mvp.model.entity.SceneryEntity;
import com.pribenex.mvp.model.entity.SceneryLiveEntity;
import com.pribenex.mvp.model.entity.SceneryPointListEntity;
import com.pribenex.mvp.model.entity.SceneryVrEntity;
import com.pribenex.mvp.model.entity.SearchEntity;
import com.pribenex.mvp.model.entity.SearchFootEntity;
import com.pribenex.mvp.model.entity.SearchRecommendEntity;
import com.pribenex.mvp.model.entity.SearchRecommendEntity524;
import com.pribenex.mvp.model.entity.SharePosterBgEntity;
import com.pribenex.mvp.model.entity.SitePanelEntity;
import com.pribenex.mvp.model.entity.TopicsBean;
import com.pribenex.mvp.model.entity.UgcPublishVideoEntity;
import com.pribenex.mvp.model.entity.UpdateLocationBean;
import com.pribenex.mvp.model.entity.UsersBean;
import com.pribenex.mvp.model.entity.VideoBannerEntity;
import com.pribenex.mvp.model.entity.VideoEntity;
import com.pribenex.mvp.model.entity.VideoShareAddLogoEntity;
import com.pribenex.mvp.model.entity.WeatherEntity;
import com.pribenex.mvp.model.entity.YouzanLoginInfo;
import com.pribenex.mvp.model.entity.earth.ArticleDetail;
import com.pribenex.mvp.model.entity.geo.AddressWithPointXy;
import com.pribenex.mvp.model.entity.home.SceneryProvinceEntity;
import com.pribenex.mvp.model.entity.im.IMCustomMsg;
import com.pribenex.mvp.model.entity.story.FootprintInfoEntity;
import com.pribenex.mvp.model.entity.story.StoryDetail;
import com.pribenex.mvp.model.entity.story.UploadSign;
import com.cyletec.librxutils.entity.BaseResponse;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CommonService {
    ///////////////////////////////视频////////////////////////////////////////////////////

    /**
     * 视频列表
     *
     * @param lon
     * @return
     */
    @GET("v5/content/video/list")
    Observable<BaseResponse<List<VideoEntity>>> video_list(@Query("lon") String lon, @Query("lat") String lat, @Query("column_id") int columnId, @Query("page") int page, @Query("page_size") int page_size);

    /**
     * 视频列表
     *
     * @param lon
     * @return
     */
    @GET("v5/content/video/user/get")
    Observable<BaseResponse<ListDocsEntity<MixtureEntity>>> video_user_get(@Query("lon") String lon, @Query("lat") String lat, @Query("user_id") String userId, @Query("page") int page, @Query("page_size") int page_size);

    /**
     * 视频 - 轮播图
     *
     * @return
     */
    @GET("v5/content/video/banner/get")
    Observable<BaseResponse<List<VideoBannerEntity>>> video_banner_get();

    /**
     * 视频  - 详情
     *
     * @param videoId
     * @param lon
     * @param lat
     * @return
     */
    @GET("v5/content/video/get")
    Observable<BaseResponse<VideoEntity>> video_get(@Query("video_id") long videoId, @Query("lon") String lon, @Query("lat") String lat);

    /**
     * Collect and like take the same body type, CommonBody.video_like_collect_Body, and differ
     * only in path, so one built body can be sent to either. The raw BaseResponse means only the
     * envelope is typed and any payload is left unmapped.
     */
    @POST("v5/content/video/collect")
    Observable<BaseResponse> video_collect(@Body CommonBody.video_like_collect_Body video_like_collect_body);

    /**
     * Same body type as video_collect, posted to the like path instead. The reply carries no typed
     * payload, so callers read the result from the envelope fields alone.
     */
    @POST("v5/content/video/like")
    Observable<BaseResponse> video_like(@Body CommonBody.video_like_collect_Body video_like_collect_body);

    /**
     * Shares CommonBody.watch_statistics_Body with live_watch_statistics. Although the body shape
     * is the same, the two report to separate paths: this one under video, the other under live.
     */
    @POST("v5/content/video/watch/statistics")
    Observable<BaseResponse> video_watch_statistics(@Body CommonBody.watch_statistics_Body watch_statistics_body);

    /**
     * 上传视频
     *
     * @return
     */
    @POST("v5/content/video/create")
    Observable<BaseResponse<UgcPublishVideoEntity>> video_create(@Body CommonBody.video_create_Body video_create_body);

    /**
     * 删除视频
     *
     * @param video_delete_body
     * @return
     */
    @POST("v5/content/video/delete")
    Observable<BaseResponse> video_delete(@Body CommonBody.video_delete_Body video_delete_body);

    /**
     * 图文打卡点
     *
     * @param guide_clocking_get_body
     * @return
     */
    @POST("v5/guide/clocking/get")
    Observable<BaseResponse<DaKaEntity>> guide_clocking_get(@Body CommonBody.guide_clocking_get_Body guide_clocking_get_body);

    /**
     * 轮播图
     */
    @GET("v5/content/live/banner/get")
    Observable<BaseResponse<List<LiveBannerEntity>>> live_banner_get();

    /**
     * sort_policy, page and page_size are ints and so always appear in the query string, while lon
     * and lat are dropped from the URL when passed as null. The reply is a plain list for the
     * requested page with no paging wrapper or total count.
     */
    @GET("v5/content/live/all/get")
    Observable<BaseResponse<List<LiveEntity>>> live_all_get(@Query("sort_policy") int sort_policy, @Query("lon") String lon, @Query("lat") String lat, @Query("page") int page, @Query("page_size") int page_size);

    /**
     * 实周最新
     */

    @GET("v5/content/recommend/live/list/get")
    Observable<BaseResponse<List<LiveEntity>>> recommend_live_list_get(@Query("lon") String lon, @Query("lat") String lat, @Query("page") int page);

    /**
     * 直播间  - 详情
     *
     * @param
     * @return
     */
    @GET("v5/content/live/get")
    Observable<BaseResponse<LiveEntity>> live_get(@Query("live_room_id") String live_room_id, @Query("lon") String lon, @Query("lat") String lat);

    /**
     * Pages the live rooms of the user given by room_user_id. Unlike most live list calls in this
     * interface, it sends no lon or lat.
     */
    @GET("v5/content/live/user/get")
    Observable<BaseResponse<List<LiveEntity>>> live_user_get(@Query("room_user_id") String room_user_id, @Query("page") int page, @Query("page_size") int page_size);


    /**
     * 直播间  - 推荐相关
     *
     * @param
     * @return
     */
    @GET("v5/content/live/detail/recommend/get")
    Observable<BaseResponse<RelatedEntity>> live_detail_recommend_get(@Query("live_room_id") String live_room_id);

    /**
     * 直播间  - 提醒
     * @return
     */
    @GET("v5/content/live/broadcast/bar/get")
    Observable<BaseResponse<List<RemindEntity>>> live_broadcast_bar_get();

    /**
     * 直播间  - 文案版
     * @param
     * @return
     */
    @GET("v5/content/live/broadcast/bar/get")
    Observable<BaseResponse<List<RemindEntity>>> live_broadcast_bar_get_now();

    /**
     * 直播间  - 节目单
     * @param
     * @return
     */
    @GET("v5/content/live/epg/get")
    Observable<BaseResponse<List<RemindEntity>>> live_egp_get(@Query("live_source_id") String live_source_id);

    /**
     *
     * 直播间房间 节目单列表
     * @param
     * @return
     */
    @GET("v5/content/live/epg/list/get")
    Observable<BaseResponse<List<RemindEntity>>> live_epg_list_get();


    /**
     * Subscribing uses POST with its own body type, while live_egp_get and live_epg_list_get read
     * schedule data with GET. The reply here is an untyped envelope, so a subscription result can
     * only be judged from the envelope fields.
     */
    @POST("v5/content/live/epg/subscribe")
    Observable<BaseResponse> live_egp_subscribe(@Body CommonBody.live_egp_subscribe_Body live_subscribe_bady);

    /**
     * 直播间  - 详情  - 播放源列表
     *
     * @param
     * @return
     */
    @GET("v5/content/live/url/refresh")
    Observable<BaseResponse<List<LiveEntity.PlayUrlsBean>>> live_url_refresh(@Query("live_source_id") String live_source_id);

    /**
     * 播放源生命周期（资源释放时间）
     *
     * @param
     * @return
     */
    @POST("v5/content/live/watch/statistics")
    Observable<BaseResponse> live_watch_statistics(@Body CommonBody.watch_statistics_Body watch_statistics_body);

    /**
     * 直播  - 主题
     *
     * @param
     * @return
     */
    @GET("v5/content/theme/list/get")
    Observable<BaseResponse<HomeZhutiEntity>> theme_list_get();


    /**
     * 直播间  - 主题  - 分类列表
     *
     * @param theme_id
     * @return
     */
    @GET("v5/content/theme/classification/list/get")
    Observable<BaseResponse<ListDocsEntity<HomeZhutiColumnEntity>>> theme_classification_list_get(@Query("theme_id") int theme_id);

    /**
     * 直播间  - 主题  - 分类列表  - 更多
     *
     * @return
     */
    @GET("v5/content/theme/classification/live_room/list")
    Observable<BaseResponse<ListDocsEntity<LiveEntity>>> theme_classification_live_room_list(@Query("classification_id") int theme_id, @Query("page") int page, @Query("page_size") int page_size);

    /**
     * 云播放
     *
     * @param live_source_id
     * @return
     */
    @GET("v5/content/live/playback/list/get")
    Observable<BaseResponse<RelatedEntity>> playback_list_get(@Query("live_source_id") String live_source_id);

    /**
     * 探索列表
     */
    @GET("v5/content/explore/list/get")
    Observable<BaseResponse<List<ExploreColumnEntity>>> explore_list_get();


    /**
     * 轮播图
     */
    @GET("v5/content/activity/banner/list/get")
    Observable<BaseResponse<HomeFirstBannerEntity>> activity_banner_list_get();

    /**
     * article_id and article_type identify the commented item and parent_id goes alongside them.
     * Because article_type, parent_id, page and page_size are primitives, all four are always
     * placed in the query. There is no way to omit parent_id, so every call supplies some value
     * for it.
     */
    @GET("v5/comment/list")
    Observable<BaseResponse<CommentEntity>> comment_list(@Query("article_id") String article_id, @Query("article_type") int article_type, @Query("parent_id") long parent_id, @Query("page") int page, @Query("page_size") int page_size);

    /**
     * Posts a new comment with CommonBody.comment_add_Body. The raw envelope is returned, so any
     * data the server includes is not mapped to a type through this method.
     */
    @POST("v5/comment/add")
    Observable<BaseResponse> comment_add(@Body CommonBody.comment_add_Body comment_add_body);

    /**
     * Deletion takes its own body type, separate from the add and report bodies, and returns only
     * the raw envelope.
     */
    @POST("v5/comment/delete")
    Observable<BaseResponse> comment_delete(@Body CommonBody.comment_delete_Body comment_delete_body);

    /**
     * Reporting a comment uses CommonBody.comment_report_Body and, like add and delete, reads back
     * only the untyped envelope.
     */
    @POST("v5/comment/report")
    Observable<BaseResponse> comment_report(@Body CommonBody.comment_report_Body comment_report_body);

    /**
     * Like and unlike share CommonBody.comment_like_Body and differ only in path, so the same
     * built body can be posted to either one.
     */
    @POST("v5/comment/like")
    Observable<BaseResponse> comment_like(@Body CommonBody.comment_like_Body comment_like_commit_body);

    /**
     * Uses the same body type as comment_like and the same untyped reply; only the unlike path
     * sets it apart.
     */
    @POST("v5/comment/unlike")
    Observable<BaseResponse> comment_unlike(@Body CommonBody.comment_like_Body comment_like_commit_bady);

    /**
     * 直播应答灾难恢复
     */
    @GET("v5/content/live/recommend_with_unusable/get")
    Observable<BaseResponse<LiveErrorRecommendEntity>> live_recommend_with_unusable_get(@Query("live_source_id") String live_source_id);

    /**
     * 话题列表/直播间列表
     *
     * @return
     */
    @GET("v5/content/topic/default/list/get")
    Observable<BaseResponse<List<TopicsBean>>> topic_default_list_get();

    /**
     * 更多话题
     *
     * @param page
     * @param page_size
     * @return
     */
    @GET("v5/content/topic/more/list")
    Observable<BaseResponse<List<TopicsBean>>> topic_more_list(@Query("page") int page, @Query("page_size") int page_size);

    /**
     * Returns the single TopicsBean for topic_id. The paged entries of that topic come from
     * topic_details_get and topic_content_list.
     */
    @GET("v5/content/topic/details/info")
    Observable<BaseResponse<TopicsBean>> topic_details_info(@Query("topic_id") String topic_id);

    /**
     * The parameter order here is page, page_size, topic_id, unlike topic_content_list, which
     * starts with topic_id. Putting the String in an int position is caught by the compiler, but
     * swapping page and page_size is not: for example, (20, 1, id) asks for page 20 with a page
     * size of 1.
     */
    @GET("v5/content/topic/details/get")
    Observable<BaseResponse<List<StoryDetail>>> topic_details_get(@Query("page") int page, @Query("page_size") int page_size, @Query("topic_id") String topic_id);

    /**
     * content_type is sent as a query value next to the paging values. Being an int, it is always
     * present in the URL, so the caller has to pass a value on every request.
     */
    @GET("v5/content/topic/content/list")
    Observable<BaseResponse<List<MixtureEntity>>> topic_content_list(@Query("topic_id") String topic_id, @Query("page") int page, @Query("page_size") int page_size, @Query("content_type") int content_type);


    /**
     * No page or page_size is sent, only topic_id and the coordinates. Any of the three Strings
     * passed as null is left out of the query.
     */
    @GET("v5/content/topic/live/list")
    Observable<BaseResponse<List<LiveEntity>>> topic_live_list(@Query("topic_id") String topic_id, @Query("lon") String lon, @Query("lat") String lat);

    /**
     * 视频水印
     *
     * @param video_watermark_add_body
     * @return
     */
    @POST("v5/user/video/watermark/add")
    Observable<BaseResponse<VideoShareAddLogoEntity>> video_watermark_add(@Body CommonBody.video_watermark_add_Body video_watermark_add_body);

    /**
     * 关系列表(包括关注列表，取关列表)
     *
     * @param relation_type 关注类型，取值如下：1：我的关注 2：我的粉丝 3：粉丝注册了，我没关注 4：互相关注 5：最近关注
     * @return
     */
    @GET("v5/user/behaviour/list/get")
    Observable<BaseResponse<List<UsersBean>>> user_behaviour_list_get(@Query("page") int page, @Query("relation_type") int relation_type);

    /**
     * 打卡爱好
     */
    @POST("v5/guide/clocking/like")
    Observable<BaseResponse> clocking_like(@Body CommonBody.clocking_like_collect_Body clocking_like_collect_body);

    /**
     * 聚合推荐
     *
     * @return
     */
    @GET("v5/content/recommend/list/get")
    Observable<BaseResponse<List<MixtureEntity>>> recommend_list_get(@Query("lon") String lon, @Query("lat") String lat, @Query("page") int page);

    /**
     * 发生变化后的更新接口
     *
     * @param fans_behaviour_body
     * @return
     */
    @POST("v5/user/fans/behaviour")
    Observable<BaseResponse> fans_behaviour(@Body CommonBody.fans_behaviour_Body fans_behaviour_body);

    /**
     * Only the coordinates are sent. As Strings they are passed through unchanged, so the caller
     * controls their formatting, and a null coordinate is omitted from the query rather than sent
     * empty.
     */
    @GET("v5/content/weather/list/get")
    Observable<BaseResponse<WeatherEntity>> weather_list_get(@Query("lon") String lon, @Query("lat") String lat);

    /**
     * 发现
     *
     * @param lon
     * @param lat
     * @param page
     * @param page_size
     * @return
     */
    @GET("v5/guide/selected/recommend")
    Observable<BaseResponse<List<SceneryEntity>>> selected_recommend(@Query("lon") String lon, @Query("lat") String lat, @Query("page") int page, @Query("page_size") int page_size);

    /**
     * 搜索页 搜素结果中的周边页
     *
     * @param lon         当前页的经度
     * @param lat         当前页的纬度
     * @param current_lon 当前用户所在的经度
     * @param current_lat 当前用户所在的纬度
     * @param page
     * @param page_size
     * @return
     */
    @GET("v5/guide/hot/landscape")
    Observable<BaseResponse<List<SceneryEntity>>> hot_landscape(@Query("lon") String lon, @Query("lat") String lat, @Query("current_lon") String current_lon, @Query("current_lat") String current_lat, @Query("page") int page, @Query("page_size") int page_size);

    /**
     * text goes into the query string and is URL-encoded by Retrofit, so spaces and non-ASCII
     * characters can be passed as they are.
     */
    @GET("v5/content/search/topic")
    Observable<BaseResponse<List<TopicsBean>>> search_topic(@Query("text") String text);

    /**
     * Fetches UploadSign data for the given path_type. path_type is an int and so is always
     * present in the query.
     */
    @GET("v5/user/oss/aliyun/accesskey")
    Observable<BaseResponse<UploadSign>> oss_aliyun_accesskey(@Query("path_type") int path_type);

    /**
     * /v5/content/encyclopedia/list/get
     *
     * @return
     */
    @GET("v5/content/encyclopedia/list/get")
    Observable<BaseResponse<List<EncyclopediasEntity>>> encyclopedia_list_get(@Query("lon") String lon, @Query("lat") String lat, @Query("column_id") int column_id, @Query("page") int page, @Query("page_size") int page_size, @Query("detail_layout") int detail_layout);

    /**
     * 查询历史专区
     *
     * @return
     */
    @GET("v5/content/live/collection")
    Observable<BaseResponse<List<LiveCollectionNavationEntity>>> live_collection();

    /**
     * 查询历史列表
     *
     * @return
     */
    @GET("v5/content/live/collection/list/get")
    Observable<BaseResponse<List<LiveEntity>>> live_collection_list_get(@Query("collection_id") int collection_id, @Query("page") int page, @Query("page_size") int page_size);

    /**
     * 全部专区
     *
     * @return
     */
    @GET("v5/content/live/collection/room/get")
    Observable<BaseResponse<List<LiveCollectionAllEntity>>> live_collection_room_get();


    /**
     * 专区
     *
     * @return
     */
    @GET("v5/content/live/collection/wrap")
    Observable<BaseResponse<List<LiveEntityForCollectionWrap>>> live_collection_wrap();


    //////////////////////////////////////半透明导览

    /**
     * 直播间列表
     *
     * @return
     */
    @GET("v5/content/guide/live/list/get")
    Observable<BaseResponse<SceneryLiveEntity>> guide_live_list_get(@Query("page") int page, @Query("page_size") int page_size, @Query("landscape_view_id") int landscape_view_id);


    /**
     * POSTs to v5/guide/collect with no body. guide_collect posts a body to the same path, and
     * scenery_vr_list_get and scenery_live_list_get use GET on it. These calls are told apart by
     * verb, arguments and declared reply type, and each reply is parsed into the type on its own
     * method, HomeSceneryVrEntity here.
     */
    @POST("v5/guide/collect")
    Observable<BaseResponse<HomeSceneryVrEntity>> home_scenery_vr_list_get();

    /**
     * Unlike its VR counterpart above, this is a GET on its own path, v5/guide/live/list, and it
     * reads a list of HomeSceneryLiveEntity.
     */
    @GET("v5/guide/live/list")
    Observable<BaseResponse<List<HomeSceneryLiveEntity>>> home_scenery_live_list_get();

    /**
     * Sends the same verb, path and query names as scenery_live_list_get. The two differ only in
     * the element type the reply is parsed into, SceneryVrEntity here.
     */
    @GET("v5/guide/collect")
    Observable<BaseResponse<List<SceneryVrEntity>>> scenery_vr_list_get(@Query("page") int page, @Query("page_size") int page_size);

    /**
     * Builds exactly the same request as scenery_vr_list_get, but the converter maps the reply
     * into a list of LiveEntity instead.
     */
    @GET("v5/guide/collect")
    Observable<BaseResponse<List<LiveEntity>>> scenery_live_list_get(@Query("page") int page, @Query("page_size") int page_size);

    /**
     * The only method on v5/guide/collect that posts a body, CommonBody.guide_collect_Body. It
     * reads back just the untyped envelope.
     */
    @POST("v5/guide/collect")
    Observable<BaseResponse> guide_collect(@Body CommonBody.guide_collect_Body guide_collect_body);

    /**
     * 逛荔枝  - 列表
     *
     * @return
     */
    @POST("v5/content/guide/clocking/nearby/list")
    Observable<BaseResponse<ListDocsEntity<MixtureEntity>>> clocking_nearby_list(@Body CommonBody.clocking_nearby_list_Body clocking_nearby_list_body);


    /**
     * 逛荔枝  - 详情  - 打卡图片列表
     *
     * @return
     */
    @POST("v5/guide/clocking/user/image/list")
    Observable<BaseResponse<DaKaWrapEntity>> clocking_user_image_list(@Body CommonBody.clocking_user_image_list_Body clocking_user_image_list_body);


    /**
     * Posts to the same path as guide_clocking_get but with CommonBody.clock_detail_get_Body in
     * place of guide_clocking_get_Body. Both read the reply as DaKaEntity, so the path gets
     * whichever fields the chosen body type serializes.
     */
    @POST("v5/guide/clocking/get")
    Observable<BaseResponse<DaKaEntity>> clockDetail_get(@Body CommonBody.clock_detail_get_Body clock_detail_get_body);

    /**
     * Same path as clocking_like, but the body is CommonBody.clock_like_collect_Body rather than
     * clocking_like_collect_Body. The two are separate types, so each call sends only the fields
     * its own type serializes.
     */
    @POST("v5/guide/clocking/like")
    Observable<BaseResponse> clock_like(@Body CommonBody.clock_like_collect_Body clock_like_collect_body);


    /**
     * 逛荔枝  - 详情  - 附近荔枝
     *
     * @return
     */
    @POST("v5/guide/clocking/nearby/video/list")
    Observable<BaseResponse<DaKaWrapEntity>> clock_video_list(@Body CommonBody.clock_detail_video_list_Body clock_detail_video_list_body);


    /**
     * Takes no arguments. The reply is a single SharePosterBgEntity rather than a list.
     */
    @GET("v5/content/live/share_poster_background/list/get")
    Observable<BaseResponse<SharePosterBgEntity>> live_share_poster_background_list_get();


    /**
     * 加载首页数据
     *
     * @return
     */
    @GET("v5/content/recommend/user/recommend/new/home")
    Observable<BaseResponse<HomeFirstRecommendLiveVideoEncyEntity>> recommend_user_recommend_home(@Query("page") int page, @Query("lon") String lon, @Query("lat") String lat);


    /**
     * 加载视频数据
     *
     * @return
     */
    @GET("v5/content/recommend/user/recommend/video")
    Observable<BaseResponse<HomeFirstRecommendLiveVideoEncyEntity>> recommend_user_recommend_video(@Query("page") int page, @Query("lon") String lon, @Query("lat") String lat);


    /**
     * 加载Vr视频数据
     *
     * @return
     */
    @GET("v5/content/recommend/user/recommend/vr/video")
    Observable<BaseResponse<HomeFirstRecommendLiveVideoEncyEntity>> recommend_user_recommend_vr_video(@Query("page") int page, @Query("lon") String lon, @Query("lat") String lat);

    /**
     * 加载百科数据
     *
     * @return
     */
    @GET("v5/content/recommend/user/recommend/news")
    Observable<BaseResponse<HomeFirstRecommendLiveVideoEncyEntity>> recommend_user_recommend_encyclopedia(@Query("page") int page, @Query("lon") String lon, @Query("lat") String lat);


    /**
     * 加载直播数据
     *
     * @return
     */
    @GET("v5/content/recommend/user/recommend/live")
    Observable<BaseResponse<HomeFirstRecommendLiveVideoEncyEntity>> recommend_user_recommend_live(@Query("page") int page, @Query("lon") String lon, @Query("lat") String lat);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segments the base URL carries. That is why the path spells out its own /rest/api prefix
     * instead of starting at v5 like the relative paths in this interface.
     */
    @POST("/rest/api/v5/content/youzan/login")
    Observable<BaseResponse<YouzanLoginInfo>> youzan_login();

    /**
     * 轮播图 平台标签栏
     */
    @GET("v5/content/columns/get/home/column")
    Observable<BaseResponse<List<OperateColumnBean>>> columns_get_home_column();

    /**
     * 用户兴趣标签
     */
    @GET("v5/content/columns/get/cold/tags")
    Observable<BaseResponse<FirstInterestTagsEntity>> requestInterestTagsData();

    /**
     * 获取搜索标签（标签下frame_id为-1）
     *
     * @return
     */
    @POST("v5/content/columns/list/get")
    Observable<BaseResponse<NavigatorEntity>> columns_list_get(@Body CommonBody.columns_list_get_Body columns_list_get_body);

    /**
     * 获取频道(标签页下的tag)
     *
     * @return
     */
    @POST("v5/content/columns/get/by/tag")
    Observable<BaseResponse<List<NavigatorEntity.NavigatorItem>>> columns_get_by_tag(@Body CommonBody.columns_get_by_tag_Body columns_get_by_tag_body);

    /**
     * 轮播图 平台标签栏
     */
    @GET("v5/content/app_config/icon")
    Observable<BaseResponse<IconColumnEntity>> app_config_icon();

    ///////////////////////////////选择完系统标签兴趣标签///////////////////////
    @POST("v5/content/columns/record/cold/tags")
    Observable<BaseResponse> postInterestTagsSelected(@Body CommonBody.interest_selected_Body interest_selected_body);

    /**
     * Posts the logoff body and gets back the bare envelope, so success can only be read from the
     * envelope fields.
     */
    @POST("v5/user/logoff")
    Observable<BaseResponse> logoff(@Body CommonBody.logoff_Body logoff_body);


    /**
     * Posts CommonBody.captcha_get_Body and reads nothing typed back. The typed result in this
     * pair comes only from captcha_check.
     */
    @POST("v5/user/captcha/get")
    Observable<BaseResponse> captcha_get(@Body CommonBody.captcha_get_Body captcha_get_body);

    /**
     * Posts the check body and parses the data into CaptchaCheckBean, unlike captcha_get, which
     * returns only the raw envelope.
     */
    @POST("v5/user/captcha/check")
    Observable<BaseResponse<CaptchaCheckBean>> captcha_check(@Body CommonBody.captcha_check_Body captcha_check_body);

    /**
     * Sends an IM error report with its own body type. The reply carries no typed data.
     */
    @POST("v5/im/error/push")
    Observable<BaseResponse> im_error_push(@Body CommonBody.im_error_push_Body im_error_push_body);


    /**
     * 热门推荐
     */
    @GET("v5/content/search/main_page/get")
    Observable<BaseResponse<SearchRecommendEntity>> search_main_page_get();


    /**
     * 热门推荐
     */
    @GET("v5/content/search/main_page/5.2.4/get")
    Observable<BaseResponse<SearchRecommendEntity524>> search_main_page_get524();

    /**
     * Returns a paged list wrapped in ListDocsEntity, the same reply type as clocking_nearby_list.
     * It posts to the landscape nearby clocking path with its own body type.
     */
    @POST("v5/content/guide/landscape/nearby/clocking/list")
    Observable<BaseResponse<ListDocsEntity<MixtureEntity>>> landscape_nearby_clocking_list(@Body CommonBody.landscape_nearby_clocking_list_Body landscape_nearby_clocking_list_body);

    /**
     * Unlike landscape_nearby_clocking_list just above, this returns a plain List of SceneryEntity
     * with no ListDocsEntity wrapper.
     */
    @POST("v5/guide/landscape/nearby/list/get")
    Observable<BaseResponse<List<SceneryEntity>>> landscape_nearby_list_get(@Body CommonBody.landscape_nearby_list_get_Body landscape_nearby_list_get_body);


    /**
     * Two overloads share the v5/content/search path. This one sends no coordinates, so the query
     * holds only page, column and text.
     */
    @GET("v5/content/search")
    Observable<BaseResponse<SearchEntity>> content_search(@Query("page") int page, @Query("column") int column, @Query("text") String text);

    /**
     * Adds lon and lat to the search. Passing null for both builds the same URL as the
     * three-argument overload, because Retrofit skips null query values.
     */
    @GET("v5/content/search")
    Observable<BaseResponse<SearchEntity>> content_search(@Query("page") int page, @Query("column") int column, @Query("text") String text, @Query("lon") String lon, @Query("lat") String lat);


    /**
     * 桌面百科
     */
    @GET("v5/content/encyclopedia/detail/get")
    Observable<BaseResponse<ArticleDetail>> encyclopedia_detail_get(@Query("encyclopedia_id") String encyclopedia_id);

    /**
     * 足迹可能点
     */
    @POST("v5/user/picture/one/address/get")
    Observable<BaseResponse<List<AddressWithPointXy>>> getNullAddress(@Body CommonBody.nullAddress_Body nullAddress_body);


    /**
     * 搜索页  -  百科 - 足迹
     */
    @GET("v5/content/search/city/get")
    Observable<BaseResponse<SearchFootEntity>> searchFootCity(@Query("text") String text, @Query("page") int page);

    /**
     * Any of nation, province or city passed as null is left out of the query. For example, page 1
     * with a text and three nulls yields a URL that carries only page and text.
     */
    @GET("v5/content/search/address/get")
    Observable<BaseResponse<SearchFootEntity>> searchFootAddress(@Query("page") int page, @Query("text") String text, @Query("nation") String nation, @Query("province") String province, @Query("city") String city);

    /**
     * 更新地址
     * /rest/api/v5/user/device/location/update
     */
    @POST("v5/user/device/location/update")
    Observable<BaseResponse<UpdateLocationBean>> updateLocation(@Body CommonBody.updateLocation_Body updateLocation_body);

    /**
     * 查询设备是否注册
     */
    @GET("v5/user/device/registration/status")
    Observable<BaseResponse<HashMap<String, Boolean>>> getWhetherToRegister();

    /**
     * 获取省份列表
     *
     * @return
     */
    @GET("v5/guide/province/list")
    Observable<BaseResponse<List<SceneryProvinceEntity>>> sceneryProvinceListGet();

    /**
     * 搜索推荐（套图/卡片）
     *
     * @return
     */
    @POST("v5/guide/get")
    Observable<BaseResponse<SceneryEntity>> guide_get(@Body CommonBody.just_has_id_Body just_has_id_body);

    /**
     * Shares CommonBody.just_has_id_Body with guide_get but reads the data as a bare list of
     * strings rather than a SceneryEntity.
     */
    @POST("v5/guide/image/list/get")
    Observable<BaseResponse<List<String>>> guide_image_list_get(@Body CommonBody.just_has_id_Body just_has_id_body);

    /**
     * The body type carries the comment package id. The reply is parsed into one
     * SceneryPointListEntity, not a list.
     */
    @POST("v5/guide/comment_pkg/viewpoint/list/get")
    Observable<BaseResponse<SceneryPointListEntity>> guide_comment_pkg_viewpoint_list_get(@Body CommonBody.just_has_comment_pkg_id_Body just_has_comment_pkg_id_body);

    /**
     * Posts a listen-count report with its own body type and reads back only the untyped envelope.
     */
    @POST("v5/guide/listen_num/statistics")
    Observable<BaseResponse> guide_listen_num_statistics(@Body CommonBody.guide_listen_num_statistics_Body guide_listen_num_statistics_body);

    /**
     * Returns SceneryEntity items inside a ListDocsEntity wrapper, whereas
     * landscape_nearby_list_get returns the same element type as a plain list.
     */
    @POST("v5/guide/landscape/collect/list")
    Observable<BaseResponse<ListDocsEntity<SceneryEntity>>> guide_landscape_collect_list(@Body CommonBody.guide_landscape_collect_list_Body guide_landscape_collect_list_body);

    /**
     * The data field of the envelope is read directly as a String. No arguments are sent.
     */
    @GET("v5/content/youzan/access/token/get")
    Observable<BaseResponse<String>> youzan_access_token_get();

    /**
     * 搜索推荐（更多商品）
     *
     * @return
     */
    @GET("v5/guide/good/list")
    Observable<BaseResponse<List<GoodstEntity>>> guide_good_list(@Query("landscape_id") int landscape_id);

    /**
     * Keyed by live_room_id as a String, while guide_good_list takes an int landscape_id. Both
     * read the same GoodstEntity list type.
     */
    @GET("v5/content/live/goods/list/get")
    Observable<BaseResponse<List<GoodstEntity>>> live_goods_list_get(@Query("live_room_id") String live_room_id);

    /**
     * Posts a behaviour record with CommonBody.activity_behavior_save_Body. The reply carries no
     * typed payload.
     */
    @POST("v5/content/activity/behavior/save")
    Observable<BaseResponse> activity_behavior_save(@Body CommonBody.activity_behavior_save_Body activity_behavior_save_body);


    /**
     * Posts a filter body and parses the list into AppConfig.Bean, the type nested in AppConfig.
     */
    @POST("v5/content/activity/filter/list/get")
    Observable<BaseResponse<List<AppConfig.Bean>>> activity_filter_list_get(@Body CommonBody.activity_filter_list_get_Body activity_filter_list_get_body);

    /**
     * Takes no arguments and parses the reply into one DictionaryEntity.
     */
    @GET("v5/content/base/dictionary/get")
    Observable<BaseResponse<DictionaryEntity>> base_dictionary_get();

    /**
     * Pages StoryDetail items with page and page_size only. Both are ints and always sent.
     */
    @GET("v5/content/footprint/follow/list/get")
    Observable<BaseResponse<List<StoryDetail>>> footprint_follow_list_get(@Query("page") int page, @Query("page_size") int page_size);


    /**
     * 推荐足迹
     *
     * @return
     */
    @GET("v5/content/footprint/recommend/list/get")
    Observable<BaseResponse<List<StoryDetail>>> footprint_recommend_list_get(@Query("page") int page, @Query("page_size") int page_size);


    /**
     * 足迹中心
     *
     * @return
     */
    @GET("v5/content/footprint/user/get")
    Observable<BaseResponse<List<StoryDetail>>> footprint_user_get(@Query("user_id") String user_id, @Query("page") int page, @Query("page_size") int page_size);


    /**
     * Pages EncyclopediasEntity items from its own wiki path, separate from the shared sidebar
     * collect path below.
     */
    @GET("v5/content/sidebar/collect/wiki/get")
    Observable<BaseResponse<List<EncyclopediasEntity>>> sidebar_collect_wiki_get(@Query("page") int page, @Query("page_size") int page_size);

    /**
     * sidebar_collect_get1 to sidebar_collect_get4 send the same GET with the same query names.
     * They differ only in the element type the reply is parsed into: LiveEntity, StoryDetail,
     * EncyclopediasEntity and VideoEntity. The converter parses the body into whatever type the
     * chosen method declares, so the caller picks the variant whose type fits the collect_type it
     * sends.
     */
    @GET("v5/content/sidebar/collect/get")
    Observable<BaseResponse<List<LiveEntity>>> sidebar_collect_get1(@Query("collect_type") int collect_type, @Query("page") int page, @Query("page_size") int page_size);

    /**
     * Same request shape as sidebar_collect_get1, with the list parsed as StoryDetail.
     */
    @GET("v5/content/sidebar/collect/get")
    Observable<BaseResponse<List<StoryDetail>>> sidebar_collect_get2(@Query("collect_type") int collect_type, @Query("page") int page, @Query("page_size") int page_size);

    /**
     * Same request shape as sidebar_collect_get1, with the list parsed as EncyclopediasEntity.
     */
    @GET("v5/content/sidebar/collect/get")
    Observable<BaseResponse<List<EncyclopediasEntity>>> sidebar_collect_get3(@Query("collect_type") int collect_type, @Query("page") int page, @Query("page_size") int page_size);

    /**
     * Same request shape as sidebar_collect_get1, with the list parsed as VideoEntity.
     */
    @GET("v5/content/sidebar/collect/get")
    Observable<BaseResponse<List<VideoEntity>>> sidebar_collect_get4(@Query("collect_type") int collect_type, @Query("page") int page, @Query("page_size") int page_size);

    /**
     * The data is a nested list: each outer element is itself a list of RemindEntity, so callers
     * iterate two levels deep.
     */
    @GET("v5/content/sidebar/notice/get")
    Observable<BaseResponse<List<List<RemindEntity>>>> sidebar_notice_get(@Query("page") int page, @Query("page_size") int page_size);

    /**
     * footprint_id is a long and is always sent. user_id is a String and is dropped from the query
     * when null.
     */
    @GET("v5/content/footprint/base/get")
    Observable<BaseResponse<FootprintInfoEntity>> footprint_base_get(@Query("footprint_id") long footprint_id, @Query("user_id") String user_id);


    /**
     * Puts column_id after the paging values. All three are ints and always present in the query.
     */
    @GET("v5/content/footprint/list/filter_column/get")
    Observable<BaseResponse<List<StoryDetail>>> footprint_list_filter_column_get(@Query("page") int page, @Query("page_size") int page_size, @Query("column_id") int column_id);

    /**
     * Deletion posts CommonBody.footprint_delete_Body and reads back only the untyped envelope.
     */
    @POST("v5/content/footprint/delete")
    Observable<BaseResponse> footprint_delete(@Body CommonBody.footprint_delete_Body footprint_delete_body);

    /**
     * 足迹详情
     *
     * @return
     */
    @GET("v5/content/footprint/detail/get")
    Observable<BaseResponse<StoryDetail>> footprint_detail_get(@Query("footprint_id") long footprint_id);

    /**
     * Like and collect share CommonBody.foot_like_collect_Body and differ only in path, so one
     * built body can go to either.
     */
    @POST("v5/content/footprint/like")
    Observable<BaseResponse> footprint_like(@Body CommonBody.foot_like_collect_Body foot_like_collect_body);


    /**
     * Same body type as footprint_like, posted to the collect path, and the reply is likewise
     * untyped.
     */
    @POST("v5/content/footprint/collect")
    Observable<BaseResponse> footprint_collect(@Body CommonBody.foot_like_collect_Body foot_like_collect_body);


    /**
     * user_id, lon and lat are Strings and are each omitted when null. page and page_size are
     * always sent.
     */
    @GET("v5/content/encyclopedia/user/list/get")
    Observable<BaseResponse<List<EncyclopediasEntity>>> encyclopedia_user_list_get(@Query("user_id") String user_id, @Query("page") int page, @Query("page_size") int page_size, @Query("lon") String lon, @Query("lat") String lat);


    /**
     * Like and collect for encyclopedia entries share CommonBody.article_like_collect_Body and
     * differ only in path.
     */
    @POST("v5/content/encyclopedia/like")
    Observable<BaseResponse> encyclopedia_like(@Body CommonBody.article_like_collect_Body article_like_collect_body);

    /**
     * Same body type as encyclopedia_like, sent to the collect path.
     */
    @POST("v5/content/encyclopedia/collect")
    Observable<BaseResponse> encyclopedia_collect(@Body CommonBody.article_like_collect_Body article_like_collect_body);

    /**
     * Carries two coordinate pairs, lon/lat and req_lon/req_lat, each sent as given and dropped
     * when null. content_id and content_type are primitives and are always sent with page.
     */
    @GET("v5/content/recommend/nearby/get")
    Observable<BaseResponse<SitePanelEntity>> recommend_nearby_get(@Query("lon") String lon, @Query("lat") String lat, @Query("page") int page, @Query("req_lon") String req_lon, @Query("req_lat") String req_lat, @Query("content_id") long content_id, @Query("content_type") int content_type);

    /**
     * first_tag_id and exclude_id are primitives, so both are always in the query together with
     * page and any non-null coordinates.
     */
    @GET("v5/content/recommend/similar/get")
    Observable<BaseResponse<SitePanelEntity>> recommend_similar_get(@Query("lon") String lon, @Query("lat") String lat, @Query("page") int page, @Query("first_tag_id") int first_tag_id, @Query("exclude_id") long exclude_id);

    /**
     * req_type is an int and is always sent next to page and page_size. The reply is one
     * HomeFirstFollowLiveEntity rather than a list.
     */
    @GET("v5/content/live/attention/list/get")
    Observable<BaseResponse<HomeFirstFollowLiveEntity>> live_attention_list_get(@Query("page") int page, @Query("page_size") int page_size, @Query("req_type") int req_type, @Query("lon") String lon, @Query("lat") String lat);

    /**
     * Unlike live_attention_list_get, the coordinates come first in the argument list here and the
     * reply is a flat list of MixtureEntity.
     */
    @GET("v5/content/live/attention/mixture/list/get")
    Observable<BaseResponse<List<MixtureEntity>>> live_attention_mixture_list_get(@Query("lon") String lon, @Query("lat") String lat, @Query("page") int page, @Query("page_size") int page_size);

    /**
     * 实时
     */
    @GET("v5/content/recommend/video/list/get")
    Observable<BaseResponse<List<VideoEntity>>> recommend_video_list_get(@Query("lon") String lon, @Query("lat") String lat, @Query("page") int page);

    /**
     * Like and collect for live rooms share CommonBody.live_like_collect_Body and differ only in
     * path.
     */
    @POST("v5/content/live/like")
    Observable<BaseResponse> live_like(@Body CommonBody.live_like_collect_Body live_like_collect_Body);

    /**
     * Same body type as live_like, posted to the collect path.
     */
    @POST("v5/content/live/collect")
    Observable<BaseResponse> live_collect(@Body CommonBody.live_like_collect_Body live_like_collect_Body);

    /**
     * music_type_value is an int and is the only query value, so it is always sent.
     */
    @GET("v5/content/live/music/list/get")
    Observable<BaseResponse<List<LiveMusicEntity>>> live_music_list_get(@Query("music_type_value") int music_type_value);


    /**
     * Takes no arguments and parses the reply into one HomeFollowNoLoginEntity.
     */
    @GET("v5/content/live/recommend/not_login/get")
    Observable<BaseResponse<HomeFollowNoLoginEntity>> live_recommend_not_login_get();

    /**
     * live_room_id is a long here, while live_get and live_goods_list_get take it as a String. A
     * String id has to be parsed before calling this method, so a non-numeric id cannot be passed.
     */
    @GET("v5/content/live/floating/information/get")
    Observable<BaseResponse<LiveAnnouncementEntity>> live_floating_information_get(@Query("live_room_id") long live_room_id);

    /**
     * A GET with no arguments and an untyped reply. Because the Observable is cold, the call has
     * no effect until something subscribes to it.
     */
    @GET("v5/content/recommend/user/cursor/reset")
    Observable<BaseResponse> recommend_user_cursor_reset();

    /**
     * Like recommend_user_cursor_reset, this is an argument-free GET whose result is only the
     * envelope.
     */
    @GET("v5/content/recommend/user/update/tags")
    Observable<BaseResponse> recommend_user_update_tags();

    /**
     * last is an int and the only query value, so it is always sent. The reply is a single
     * LiveSpecialWrapEntity.
     */
    @GET("v5/content/live/special/subject/list")
    Observable<BaseResponse<LiveSpecialWrapEntity>> live_special_subject_list(@Query("last") int last);

    /**
     * Takes no arguments and reads a plain list of LiveSpecialEntity.
     */
    @GET("v5/content/live/special/subject/get")
    Observable<BaseResponse<List<LiveSpecialEntity>>> live_special_subject_get();

    /**
     * Pages the live rooms of one special_subject_id. A null id is omitted from the query, while
     * page and page_size are always sent.
     */
    @GET("v5/content/live/special/subject/rooms/get")
    Observable<BaseResponse<List<LiveEntity>>> live_special_subject_rooms_get(@Query("special_subject_id") String special_subject_id, @Query("page") int page, @Query("page_size") int page_size);

    /**
     * Uses the same query names as live_special_subject_rooms_get but parses the reply into one
     * LiveSpecialDetailEntity instead of a list of rooms.
     */
    @GET("v5/content/live/special/subject/detail/get")
    Observable<BaseResponse<LiveSpecialDetailEntity>> live_special_subject_detail_get(@Query("special_subject_id") String special_subject_id, @Query("page") int page, @Query("page_size") int page_size);

    /**
     * column_id, page and page_size are always sent, and lon and lat are dropped when null.
     */
    @GET("v5/content/live/column/list/get")
    Observable<BaseResponse<List<LiveEntity>>> live_column_list_get(@Query("lon") String lon, @Query("lat") String lat, @Query("column_id") int column_id, @Query("page") int page, @Query("page_size") int page_size);

    /**
     * Takes no arguments and parses the reply into one RecommendAttentionEntity.
     */
    @GET("v5/content/recommend/attention/has_new/get")
    Observable<BaseResponse<RecommendAttentionEntity>> recommend_attention_has_new_get();

    //////////////////////////////////////////二维码/////////////////////////////////////////////////////////////
    @POST("v5/content/qrcode/make_short_url")
    Observable<BaseResponse<String>> qrcode_make_short_url(@Body CommonBody.qrcode_short_url_Body qrcode_short_url_body);


    /**
     * Uses the same CommonBody.qrcode_short_url_Body as qrcode_make_short_url, and both read the
     * data as a String.
     */
    @POST("v5/content/qrcode/decode_short_url")
    Observable<BaseResponse<String>> qrcode_decode_short_url(@Body CommonBody.qrcode_short_url_Body qrcode_short_url_body);

    /**
     * user_id is the only query value and is omitted if null. The data is read as a String.
     */
    @GET("v5/im/sig")
    Observable<BaseResponse<String>> im_sig(@Query("user_id") String user_id);

    /**
     * text is URL-encoded into the query, and the result comes back as a String.
     */
    @GET("v5/im/filter")
    Observable<BaseResponse<String>> im_filter(@Query("text") String text);

    /**
     * im_history_get and im_history_split_get post the same body type. This one reads a flat list
     * of IMCustomMsg, while the split variant reads one IMCustomMsgWithCome.
     */
    @POST("v5/im/history/get")
    Observable<BaseResponse<List<IMCustomMsg>>> im_history_get(@Body CommonBody.im_history_get_Body im_history_get_Body);

    /**
     * Same request body as im_history_get, posted to the split path, with the reply parsed into a
     * single IMCustomMsgWithCome.
     */
    @POST("v5/im/history/split/get")
    Observable<BaseResponse<IMCustomMsgWithCome>> im_history_split_get(@Body CommonBody.im_history_get_Body im_history_get_Body);

    /////////////////////////////////////////////////////////////广点通
    @POST("https://api.e.qq.com/v1.1/user_actions/add")
    Observable<BaseResponse> Tencentadd(@Query("access_token") String accessToken, @Query("timestamp") long timestamp, @Query("nonce") String nonce, @Body CommonBody.ActionsRequst ActionsRequst);

//////////////////////////////////////////////////////////////////////////////////////////////////微信广告

    @POST("https://api.weixin.qq.com/marketing/user_actions/add")
    Observable<BaseResponse> WEIXINadd(@Query("version") String version, @Query("access_token") String accessToken, @Body CommonBody.WEIXINRequst WEIXINRequst);

    /**
     * The absolute URL bypasses the base URL, and version and access_token go in the query. Unlike
     * the other methods, the reply is parsed straight into CreatUserIdEntity rather than into a
     * BaseResponse envelope.
     */
    @POST("https://api.weixin.qq.com/marketing/user_action_sets/add")
    Observable<CreatUserIdEntity> WEIXINCreat(@Query("version") String version, @Query("access_token") String accessToken, @Body CommonBody.WEIXINCreatRequst WEIXINCreatRequst);

    /**
     * The body is a map from string keys to lists of CommonBody.HomeExposure, serialized by the
     * configured converter. The data is typed as Object, so whatever the server returns reaches
     * the caller unmapped.
     */
    @POST("v5/user/home/exposure/filter")
    Observable<BaseResponse<Object>> homeExposure(@Body Map<String, List<CommonBody.HomeExposure>> stringListMap);
}
