/*
 * Connects the presenter-side contract to the network layer. Each method gets a Retrofit
 * CommonService proxy from the repository manager and calls one endpoint. Most then pass the
 * resulting Observable to RxUtils together with the view's lifecycle, so the request is bound to
 * that screen. Calls that return content go through RxUtils.observableData, while actions that
 * only succeed or fail go through RxUtils.observable and are mapped to a Boolean by
 * RxUtils.getBaseExceptionFunction. Many methods supply fixed page sizes or the device position
 * from Utils.getLon and Utils.getLat, and a few unwrap a docs list from a paged wrapper. The last
 * three methods skip RxUtils and the view lifecycle and add their own retry and thread scheduling
 * instead.
 */
package com.pribenex.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.pribenex.base.utilbox.Cache;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.model.api.service.CommonBody;
import com.pribenex.mvp.model.api.service.CommonService;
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
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Marked with the activity scope, so within one activity's component graph a single model
 * instance, and with it a single injected view reference, serves every requester.
 */
@ActivityScope
public class CommonModel extends BaseModel implements CommonContract.Model {

    /**
     * Filled by field injection after the constructor has run, so it is still null inside the
     * constructor. Every request method reads mView.getLifecycleable() when it is called, so no
     * method here may run before injection has finished.
     */
    @Inject
    CommonContract.View mView;


    /**
     * Dagger calls this constructor with the repository manager, and BaseModel keeps it as the
     * inherited mRepositoryManager used by every method below.
     */
    @Inject
    public CommonModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    /**
     * Chooses between two CommonService.content_search overloads. With hasLonLat false, only page,
     * column and text are sent. With true, the current longitude and latitude from Utils are
     * appended, so content_search(1, 3, "lake", true) calls the five-argument overload.
     */
    @Override
    public Observable<SearchEntity> content_search(int page, int column, String text, boolean hasLonLat) {
        if (!hasLonLat)
            return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).content_search(page, column, text));
        else
            return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).content_search(page, column, text, Utils.getLon(), Utils.getLat()));

    }

    /**
     * Takes no arguments, so the request is fully defined by the endpoint. The response body goes
     * through observableData bound to the view lifecycle.
     */
    @Override
    public Observable<SearchRecommendEntity> search_main_page_get() {
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).search_main_page_get());

    }

    /**
     * A separate endpoint from search_main_page_get with its own result type. Callers choose one
     * or the other; neither method depends on the other.
     */
    @Override
    public Observable<SearchRecommendEntity524> search_main_page_get524() {
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).search_main_page_get524());
    }

    /**
     * Returns the default topic list with no paging. The whole list arrives in one emission.
     */
    @Override
    public Observable<List<TopicsBean>> topic_default_list_get() {
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).topic_default_list_get());
    }

    /**
     * Forwards the search key unchanged. Any trimming or empty-key handling is left to the caller
     * and the server.
     */
    @Override
    public Observable<List<TopicsBean>> search_topic(String key) {
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).search_topic(key));

    }

    /**
     * Action endpoints like this one use RxUtils.observable rather than observableData. They apply
     * getBaseExceptionFunction to the service Observable before it enters the wrapper, so
     * subscribers get a Boolean result instead of a data payload.
     */
    @Override
    public Observable<Boolean> live_like(CommonBody.live_like_collect_Body body) {
        return RxUtils.observable(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).live_like(body).map(RxUtils.getBaseExceptionFunction()));

    }

    /**
     * Same body type and Boolean mapping as live_like; only the endpoint differs.
     */
    @Override
    public Observable<Boolean> live_collect(CommonBody.live_like_collect_Body body) {
        return RxUtils.observable(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).live_collect(body).map(RxUtils.getBaseExceptionFunction()));

    }

    /**
     * Uses the footprint-specific body type but follows the same pattern as the live like and
     * collect actions.
     */
    @Override
    public Observable<Boolean> footprint_like(CommonBody.foot_like_collect_Body body) {
        return RxUtils.observable(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).footprint_like(body).map(RxUtils.getBaseExceptionFunction()));
    }

    @Override
    public Observable<Boolean> footprint_collect(CommonBody.foot_like_collect_Body body) {
        return RxUtils.observable(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).footprint_collect(body).map(RxUtils.getBaseExceptionFunction()));
    }

    /**
     * Paged user list. The relation_type value is passed through untouched and selects which
     * relation the server returns.
     */
    @Override
    public Observable<List<UsersBean>> user_behaviour_list_get(int page, int relation_type) {
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).user_behaviour_list_get(page, relation_type));
    }

    /**
     * Sends the follow-related body and reduces the response to a Boolean through the same mapping
     * the like actions use.
     */
    @Override
    public Observable<Boolean> fans_behaviour(CommonBody.fans_behaviour_Body body) {
        return RxUtils.observable(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).fans_behaviour(body).map(RxUtils.getBaseExceptionFunction()));
    }

    /**
     * Paged stories for one topic, with the caller choosing both page and page_size.
     */
    @Override
    public Observable<List<StoryDetail>> topic_details_get(int page, int page_size, String topic_id) {
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).topic_details_get(page, page_size, topic_id));
    }

    @Override
    public Observable<Boolean> footprint_delete(CommonBody.footprint_delete_Body body) {
        // Here the getBaseExceptionFunction map is attached to the Observable that
        // RxUtils.observable returns, so the Boolean conversion runs downstream of the wrapper
        // rather than inside it.
        return RxUtils.observable(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).footprint_delete(body)).map(RxUtils.getBaseExceptionFunction());

    }

    /**
     * Only the page varies. The first argument is fixed at 1 and the page size at 20, so page 3
     * asks for the third block of 20 entries.
     */
    @Override
    public Observable<List<LiveEntity>> sidebar_collect_get1(int page) {
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).sidebar_collect_get1(1, page, 20));

   }

    /**
     * Same shape as sidebar_collect_get1, with the first argument fixed at 2 and page size 20, but
     * it returns stories.
     */
    @Override
    public Observable<List<StoryDetail>> sidebar_collect_get2(int page) {
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).sidebar_collect_get2(2, page, 20));

    }

    /**
     * Fixed first argument 9 and page size 20. The result type matches sidebar_collect_wiki_get
     * even though the endpoints differ.
     */
    @Override
    public Observable<List<EncyclopediasEntity>> sidebar_collect_get3(int page) {
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).sidebar_collect_get3(9, page, 20));

    }

    /**
     * Unlike sidebar_collect_get3, this endpoint takes no fixed first argument, only page and the
     * page size of 20.
     */
    @Override
    public Observable<List<EncyclopediasEntity>> sidebar_collect_wiki_get(int page) {
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).sidebar_collect_wiki_get(page, 20));

    }

    @Override
    public Observable<ListDocsEntity<SceneryEntity>> guide_landscape_collect_list(int page) {
        // Builds the request body on each call from page, a fixed size of 20 and the position
        // Utils reports at that moment. It returns the ListDocsEntity wrapper without unwrapping
        // it.
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).guide_landscape_collect_list(new CommonBody.guide_landscape_collect_list_Body(page, 20, Utils.getLon(), Utils.getLat())));

    }

    /**
     * Fixed first argument 8 and page size 20, returning video entries.
     */
    @Override
    public Observable<List<VideoEntity>> sidebar_collect_get4(int page) {
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).sidebar_collect_get4(8, page, 20));

   }

    /**
     * Caller-controlled page and page_size, unlike the sidebar methods, which fix the size at 20.
     */
    @Override
    public Observable<List<StoryDetail>> footprint_follow_list_get(int page, int page_size) {
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).footprint_follow_list_get(page, page_size));

    }

    @Override
    public Observable<List<StoryDetail>> footprint_recommend_list_get(int page, int page_size) {
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).footprint_recommend_list_get(page, page_size));

    }

    /**
     * Adds a column filter to the footprint list. The column_id is forwarded as an int without
     * validation.
     */
    @Override
    public Observable<List<StoryDetail>> footprint_list_filter_column_get(int page, int page_size, int column_id) {
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).footprint_list_filter_column_get(page, page_size, column_id));

    }

    /**
     * Stories for one user, identified by a string id.
     */
    @Override
    public Observable<List<StoryDetail>> footprint_user_get(String user_id, int page, int page_size) {
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).footprint_user_get(user_id, page, page_size));
    }

    /**
     * Live rooms for one room owner, paged by the caller.
     */
    @Override
    public Observable<List<LiveEntity>> live_user_get(String room_user_id, int page, int page_size) {
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).live_user_get(room_user_id, page, page_size));

    }

    @Override
    public Observable<List<EncyclopediasEntity>> encyclopedia_user_list_get(String room_user_id, int page, int page_size) {
        // Besides the caller's arguments, the current longitude and latitude from Utils are added.
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).encyclopedia_user_list_get(room_user_id, page, page_size, Utils.getLon(), Utils.getLat()));

    }

    @Override
    public Observable<List<DaKaEntity>> clocking_user_image_list(String user_id, int page) {
        // Wraps the user id, page, fixed size 20 and the current position into one body. The
        // response is a paged wrapper.
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).clocking_user_image_list(new CommonBody.clocking_user_image_list_Body(user_id, page, 20, Utils.getLon(), Utils.getLat())))
                .map(daKaListEntity -> {
                    // Keeps only the docs list and drops the wrapper's other fields. In RxJava 2 a
                    // null docs value would make map signal a NullPointerException instead of
                    // emitting.
                    return daKaListEntity.docs;
                });

    }

    @Override
    public Observable<List<LiveEntity.PlayUrlsBean>> live_url_refresh(String live_source_id) {
        // Asks for fresh play URLs for one live source and emits the list of URL entries.
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).live_url_refresh(live_source_id));

    }

    @Override
    public Observable<Boolean> live_egp_subscribe(CommonBody.live_egp_subscribe_Body body) {
        // Follows the inside-the-wrapper Boolean mapping used by the other live actions.
        return RxUtils.observable(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).live_egp_subscribe(body).map(RxUtils.getBaseExceptionFunction()));

    }

    @Override
    public Observable<List<RemindEntity>> live_egp_get(String live_source_id) {
        // Emits the schedule entries for one live source as a list.
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).live_egp_get(live_source_id));

    }

    /**
     * No arguments; returns the broadcast bar entries as a list of the same entity type as
     * live_egp_get.
     */
    @Override
    public Observable<List<RemindEntity>> live_broadcast_bar_get() {
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).live_broadcast_bar_get());
    }

    /**
     * Also returns RemindEntity items, from the schedule list endpoint, with no paging.
     */
    @Override
    public Observable<List<RemindEntity>> live_epg_list_get() {
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).live_epg_list_get());
    }

    @Override
    public Observable<List<LiveEntity>> live_column_list_get(String lon, String lat, int column_id, int page, int page_size) {
        // Takes position as strings supplied by the caller rather than reading Utils, so the
        // caller decides which coordinates are sent.
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).live_column_list_get(lon, lat, column_id, page, page_size));
    }

    @Override
    public Observable<NavigatorEntity> navigator_title_get() {
        // The method name and the endpoint differ. It calls columns_list_get with a freshly
        // constructed body that receives no arguments.
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).columns_list_get(new CommonBody.columns_list_get_Body()));
    }

    @Override
    public Observable<List<MixtureEntity>> live_attention_mixture_list_get(String lon, String lat, int page, int page_size) {
        // Mixed-content list of followed items. Position and paging come from the caller.
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).live_attention_mixture_list_get(lon, lat, page, page_size));
    }

    @Override
    public Observable<List<MixtureEntity>> recommend_list_get(String lon, String lat, int page) {
        // The three recommend_*_list_get methods share the lon, lat and page arguments and differ
        // only in endpoint and element type.
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).recommend_list_get(lon, lat, page));
    }

    @Override
    public Observable<List<LiveEntity>> recommend_live_list_get(String lon, String lat, int page) {
        // Live-only variant of the recommendation list. No page size is sent.
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).recommend_live_list_get(lon, lat, page));
    }

    @Override
    public Observable<List<VideoEntity>> recommend_video_list_get(String lon, String lat, int page) {
        // Video-only variant of the recommendation list. No page size is sent.
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).recommend_video_list_get(lon, lat, page));
    }

    @Override
    public Observable<List<LiveBannerEntity>> live_banner_get() {
        // Banner list for the live section, fetched in one request.
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).live_banner_get());
    }


    @Override
    public Observable<List<LiveSpecialEntity>> live_special_subject_get() {
        // Unpaged special-subject list, in contrast to live_special_subject_list, which takes a
        // cursor.
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).live_special_subject_get());

    }

    @Override
    public Observable<LiveSpecialWrapEntity> live_special_subject_list(int last) {

        // Passes the int last straight through as the only request argument and returns the
        // wrapper entity as a whole.
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).live_special_subject_list(last));
    }

    @Override
    public Observable<LiveSpecialDetailEntity> live_special_subject_detail_get(String special_subject_id) {
        // The page and page size are fixed at 1 and 100, so only the first 100 entries the server
        // pages are fetched.
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).live_special_subject_detail_get(special_subject_id, 1, 100));
    }

    @Override
    public Observable<List<LiveEntity>> live_special_subject_rooms_get(String special_subject_id, int page, int page_size) {
        // Rooms of one special subject, with caller-controlled paging.
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).live_special_subject_rooms_get(special_subject_id, page, page_size));
    }

    @Override
    public Observable<List<LiveEntity>> live_all_get(int sort_policy, String lon, String lat, int page, int page_size) {
        // The sort_policy int is forwarded unchanged alongside position and paging.
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).live_all_get(sort_policy, lon, lat, page, page_size));
    }

    @Override
    public Observable<List<GoodstEntity>> live_goods_list_get(String live_room_id) {
        // Goods list for a single live room id.
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class)
                .live_goods_list_get(live_room_id));
    }

    @Override
    public Observable<Boolean> encyclopedia_collect(CommonBody.article_like_collect_Body body) {
        // Article-style collect body mapped to a Boolean inside the wrapper, like the other
        // collect actions.
        return RxUtils.observable(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).encyclopedia_collect(body).map(RxUtils.getBaseExceptionFunction()));
    }

    @Override
    public Observable<List<List<RemindEntity>>> sidebar_notice_get(int page,int page_size) {
        // Returns a list of lists of RemindEntity, so each outer element is itself a group of
        // entries.
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).sidebar_notice_get(page,page_size));

    }

    @Override
    public Observable<List<LiveMusicEntity>> live_music_list_get(int music_type_value) {
        // Music list filtered by the int music_type_value the caller passes.
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).live_music_list_get(music_type_value));

    }

    @Override
    public Observable<CommentEntity> comment_list(String article_id, int article_type, long parent_id, int page, int page_size) {
        // Passes the article id and type, a long parent_id and paging. The result is one
        // CommentEntity rather than a list.
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).comment_list(article_id, article_type, parent_id, page, page_size));

    }

    @Override
    public Observable<Boolean> comment_like(CommonBody.comment_like_Body body) {
        // comment_like and comment_unlike share one body type and differ only in endpoint.
        return RxUtils.observable(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).comment_like(body).map(RxUtils.getBaseExceptionFunction()));
    }

    @Override
    public Observable<Boolean> comment_unlike(CommonBody.comment_like_Body body) {
        // Mirror of comment_like. Which endpoint to call is chosen by the caller, not by a flag in
        // the body.
        return RxUtils.observable(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).comment_unlike(body).map(RxUtils.getBaseExceptionFunction()));

    }

    @Override
    public Observable<Boolean> comment_delete(CommonBody.comment_delete_Body body) {
        // Boolean result mapped inside the wrapper, as for the other comment actions.
        return RxUtils.observable(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).comment_delete(body).map(RxUtils.getBaseExceptionFunction()));

    }

    @Override
    public Observable<Boolean> comment_report(CommonBody.comment_report_Body body) {
        // Report action with its own body type and the same Boolean mapping.
        return RxUtils.observable(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).comment_report(body).map(RxUtils.getBaseExceptionFunction()));

    }

    @Override
    public Observable<Boolean> comment_add(CommonBody.comment_add_Body body) {
        // Posting a comment returns only a Boolean here, so any created comment data in the
        // response is not passed on.
        return RxUtils.observable(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).comment_add(body).map(RxUtils.getBaseExceptionFunction()));
    }

    @Override
    public Observable<List<VideoBannerEntity>> video_banner_get() {
        // Banner list for the video section.
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).video_banner_get());

    }

    @Override
    public Observable<List<VideoEntity>> video_list(String lon, String lat, int column_id, int page, int page_size) {
        // Column-filtered video list with caller-supplied position and paging.
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).video_list(lon, lat, column_id, page, page_size));

    }

    @Override
    public Observable<List<EncyclopediasEntity>> encyclopedia_list_get(String lon, String lat, int column_id, int page, int page_size,int detail_layout) {
        // Adds a detail_layout int to the usual position, column and paging arguments.
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).encyclopedia_list_get(lon, lat, column_id, page, page_size,detail_layout));

    }

    @Override
    public Observable<ListDocsEntity<MixtureEntity>> video_user_get(String user_id, int page) {
        // The current position from Utils goes first, then the user id, the page and a fixed size
        // of 20. The paged wrapper is returned intact.
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).video_user_get(Utils.getLon(), Utils.getLat(), user_id, page, 20));

    }

    @Override
    public Observable<VideoEntity> video_get(long video_id) {
        // Fetches one video by its long id and attaches the current position.
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).video_get(video_id, Utils.getLon(), Utils.getLat()));

    }

    @Override
    public Observable<DaKaEntity> clockDetail_get(CommonBody.clock_detail_get_Body body) {
        // Caller builds the whole body; the single DaKaEntity in the response is emitted.
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).clockDetail_get(body));

    }

    @Override
    public Observable<DaKaWrapEntity> clock_video_list(CommonBody.clock_detail_video_list_Body body) {
        // Returns the wrapper entity, not its list, so callers unwrap it themselves.
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).clock_video_list(body));

    }

    @Override
    public Observable<Boolean> video_like(CommonBody.video_like_collect_Body body) {
        // Video like action with Boolean mapping inside the wrapper.
        return RxUtils.observable(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).video_like(body).map(RxUtils.getBaseExceptionFunction()));

    }

    @Override
    public Observable<Boolean> clock_like(CommonBody.clock_like_collect_Body body) {
        // Uses a clock-specific body, which is a different type from the
        // clocking_like_collect_Body used by clocking_like.
        return RxUtils.observable(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).clock_like(body).map(RxUtils.getBaseExceptionFunction()));

    }

    @Override
    public Observable<Boolean> video_collect(CommonBody.video_like_collect_Body body) {
        // Shares its body type with video_like; only the endpoint differs.
        return RxUtils.observable(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).video_collect(body).map(RxUtils.getBaseExceptionFunction()));

    }

    @Override
    public Observable<HomeFollowNoLoginEntity> live_recommend_not_login_get() {
        //推荐页面未登录情况下的 关注请求
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).live_recommend_not_login_get());

    }

    @Override
    public Observable<List<TopicsBean>> topic_more_list(int page) {
        // Only the page varies; the page size is fixed at 20.
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).topic_more_list(page, 20));
    }

    @Override
    public Observable<List<LiveEntity>> topic_live_list(String topic_id, String lon, String lat) {

        // Topic live rooms fetched with caller-given position and no paging arguments.
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).topic_live_list(topic_id, lon, lat));
    }

    @Override
    public Observable<TopicsBean> topic_details_info(String topic_id) {

        // Single topic header fetched by id.
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).topic_details_info(topic_id));

    }

    @Override
    public Observable<List<MixtureEntity>> topic_content_list(String topic_id, int page, int content_type) {
        // Fixed page size of 20. The content_type int goes last in the service call even though it
        // is the method's last parameter too.
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).topic_content_list(topic_id, page, 20, content_type));

    }

    @Override
    public Observable<HomeFirstBannerEntity> activity_banner_list_get() {
        // Emits one banner entity for the activity area.
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).activity_banner_list_get());
  }

    @Override
    public Observable<List<AppConfig.Bean>> activity_filter_list_get(CommonBody.activity_filter_list_get_Body body) {
        // Caller-built filter body; emits a list of AppConfig.Bean items.
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).activity_filter_list_get(body));

    }

    @Override
    public Observable<List<NavigatorEntity.NavigatorItem>> columns_get_by_tag(CommonBody.columns_get_by_tag_Body body) {
        // Returns the inner navigator item list, not a whole NavigatorEntity as
        // navigator_title_get does.
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).columns_get_by_tag(body));

    }

    @Override
    public Observable<Boolean> video_create(CommonBody.video_create_Body body) {
        // Same post-wrapper Boolean mapping as footprint_delete.
        return RxUtils.observable(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).video_create(body)).map(RxUtils.getBaseExceptionFunction());
    }

    @Override
    public Observable<Boolean> video_delete(CommonBody.video_delete_Body body) {
        // Same post-wrapper Boolean mapping as video_create.
        return RxUtils.observable(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).video_delete(body)).map(RxUtils.getBaseExceptionFunction());

    }

    @Override
    public Observable<WeatherEntity> weather_list_get(String lon, String lat) {
        // Weather for the given coordinates, which the caller supplies as strings.
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).weather_list_get(lon, lat));

    }

   @Override
    public Observable<RecommendAttentionEntity> recommend_attention_has_new_get() {
        // No arguments; emits one entity describing followed-content updates.
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).recommend_attention_has_new_get());

    }

    @Override
    public Observable<SitePanelEntity> recommend_nearby_get(String lon, String lat, int page, String req_lon, String req_lat, long content_id, int content_type) {
        // Two coordinate pairs are sent, lon and lat plus req_lon and req_lat, together with the
        // content being viewed. The caller decides what each pair holds.
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).recommend_nearby_get(lon, lat, page, req_lon, req_lat, content_id, content_type));

    }

    @Override
    public Observable<SitePanelEntity> recommend_similar_get(int page, int first_tag_id, long exclude_id) {
        // Unlike recommend_nearby_get, the position comes from Utils. exclude_id is forwarded so
        // the server can leave that content out of the list.
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).recommend_similar_get(Utils.getLon(), Utils.getLat(), page, first_tag_id, exclude_id));

    }

    @Override
    public Observable<List<OperateColumnBean>> columns_get_home_column() {
        // Unpaged list of home columns.
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).columns_get_home_column());

    }

    @Override
    public Observable<IconColumnEntity> app_config_icon() {
        // Icon column configuration, emitted as one entity.
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).app_config_icon());

    }

    @Override
    public Observable<HomeFirstRecommendLiveVideoEncyEntity> recommend_user_recommend_live() {
        // The page argument is not passed in but read from Cache under "recommendPageLive", with 0
        // given as readInt's second argument. This class only reads that key, so advancing it is
        // left to callers.
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).recommend_user_recommend_live(Cache.readInt("recommendPageLive", 0), Utils.getLon(), Utils.getLat()));

    }

    @Override
    public Observable<HomeFirstRecommendLiveVideoEncyEntity> recommend_user_recommend_video() {
        // Same pattern as the live variant, with the page read from Cache under
        // "recommendPageVideo".
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).recommend_user_recommend_video(Cache.readInt("recommendPageVideo", 0), Utils.getLon(), Utils.getLat()));

    }

    @Override
    public Observable<HomeFirstRecommendLiveVideoEncyEntity> recommend_user_recommend_vr_video() {
        // Page read from Cache under "recommendPageVr"; the rest matches the other
        // recommend_user_recommend methods.
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).recommend_user_recommend_vr_video(Cache.readInt("recommendPageVr", 0), Utils.getLon(), Utils.getLat()));

    }

    @Override
    public Observable<HomeFirstRecommendLiveVideoEncyEntity> recommend_user_recommend_ency() {
        // The method name ends in ency, but the service method is
        // recommend_user_recommend_encyclopedia. Its page key is "recommendPageEncy".
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).recommend_user_recommend_encyclopedia(Cache.readInt("recommendPageEncy", 0), Utils.getLon(), Utils.getLat()));

    }

    @Override
    public Observable<HomeFirstRecommendLiveVideoEncyEntity> recommend_user_recommend_home() {
        // Page key "recommendPageHome". All five of these methods send the current Utils position.
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).recommend_user_recommend_home(Cache.readInt("recommendPageHome", 0), Utils.getLon(), Utils.getLat()));

    }

    @Override
    public Observable<FirstInterestTagsEntity> requestInterestTagsData() {
        // Fetches the interest tag choices offered on first use.
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).requestInterestTagsData());

    }

    @Override
    public Observable<Boolean> postInterestTagsSelected(CommonBody.interest_selected_Body body) {
        // Posts the selected tags and uses the post-wrapper Boolean mapping.
        return RxUtils.observable(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).postInterestTagsSelected(body)).map(RxUtils.getBaseExceptionFunction());

    }

    @Override
    public Observable<HomeFirstFollowLiveEntity> live_attention_list_get(int page, int page_size, int req_type) {
        // req_type is forwarded unchanged, and the current position is appended after the paging
        // arguments.
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).live_attention_list_get(page, page_size, req_type, Utils.getLon(), Utils.getLat()));

    }

    @Override
    public Observable<List<ExploreColumnEntity>> explore_list_get() {
        // Unpaged list of explore columns.
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).explore_list_get());

    }

    @Override
    public Observable<SceneryEntity> guide_get(int id) {
        // Wraps the int id in a body that carries only that id.
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).guide_get(new CommonBody.just_has_id_Body(id)));

    }

    @Override
    public Observable<List<String>> guide_image_list_get(int id) {
        // Uses the same id-only body as guide_get and emits a plain list of strings.
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).guide_image_list_get(new CommonBody.just_has_id_Body(id)));

    }

    @Override
    public Observable<SceneryPointListEntity> guide_comment_pkg_viewpoint_list_get(int comment_pkg_id) {
        // Body carries only the comment package id.
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).guide_comment_pkg_viewpoint_list_get(new CommonBody.just_has_comment_pkg_id_Body(comment_pkg_id)));

    }

    @Override
    public Observable<SceneryLiveEntity> guide_live_list_get(int page, int page_size, int landscape_id) {
        // Live list for a landscape id with caller paging.
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).guide_live_list_get(page, page_size, landscape_id));

    }

    @Override
    public Observable<Boolean> guide_listen_num_statistics(int comment_pkg_id, int comment_id) {
        // Builds the statistics body from the two ids and reduces the response to a Boolean after
        // the wrapper.
        return RxUtils.observable(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).guide_listen_num_statistics(new CommonBody.guide_listen_num_statistics_Body(comment_pkg_id, comment_id))).map(RxUtils.getBaseExceptionFunction());

    }

    @Override
    public Observable<Boolean> guide_collect(CommonBody.guide_collect_Body body) {
        // Caller-built collect body with the post-wrapper Boolean mapping.
        return RxUtils.observable(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).guide_collect(body)).map(RxUtils.getBaseExceptionFunction());

    }

    @Override
    public Observable<List<HomeSceneryLiveEntity>> home_scenery_live_list_get() {
        // Unpaged list for the home live section.
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).home_scenery_live_list_get());

    }

    @Override
    public Observable<List<LiveEntityForCollectionWrap>> live_collection_wrap() {
        // Emits the list of collection wrappers in one request.
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).live_collection_wrap());

    }

    @Override
    public Observable<List<LiveCollectionNavationEntity>> live_collection() {
        //直播模块-主页-合集直播-直播合集名列表
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).live_collection());

    }

    @Override
    public Observable<List<LiveEntity>> live_collection_list_get(int collection_id, int page, int page_size) {
        //直播模块-主页-合集直播-根据合集 id返回对应合集包含的直播信息
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).live_collection_list_get(collection_id, page, page_size));

    }

    @Override
    public Observable<List<LiveCollectionAllEntity>> live_collection_room_get() {
        // Emits every collection's room entity in one unpaged request.
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).live_collection_room_get());

    }

    //VR
    @Override
    public Observable<HomeSceneryVrEntity> home_scenery_vr_list_get() {
        // Emits the VR section's single wrapper entity.
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).home_scenery_vr_list_get());

    }

    @Override
    public Observable<List<SceneryVrEntity>> scenery_vr_list_get(int page) {
        // Only the page varies; the page size is fixed at 20.
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).scenery_vr_list_get(page, 20));

    }

    @Override
    public Observable<List<MixtureEntity>> landscape_nearby_clocking_list(int id, int page) {
        // The body combines the id, the current position and the page, and sends no page size. The
        // response is a paged wrapper.
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).landscape_nearby_clocking_list(new CommonBody.landscape_nearby_clocking_list_Body(id, Utils.getLon(), Utils.getLat(), page)))
                .map(mixtureEntityListDocsEntity -> {
                    // Unwraps to the docs list, so callers lose the wrapper's other fields.
                    return mixtureEntityListDocsEntity.docs;
                });

    }

    @Override
    public Observable<List<MixtureEntity>> clocking_nearby_list(int id, int page) {
        // Same body layout and unwrapping as landscape_nearby_clocking_list, sent to a different
        // endpoint.
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).clocking_nearby_list(new CommonBody.clocking_nearby_list_Body(id, Utils.getLon(), Utils.getLat(), page)))
                .map(mixtureEntityListDocsEntity -> {
                    // Emits only the docs list of the paged wrapper.
                    return mixtureEntityListDocsEntity.docs;
                });

    }

    @Override
    public Observable<Boolean> clocking_like(CommonBody.clocking_like_collect_Body body) {
        // Clocking like action with the post-wrapper Boolean mapping.
        return RxUtils.observable(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).clocking_like(body)).map(RxUtils.getBaseExceptionFunction());

    }

    @Override
    public Observable<DaKaEntity> guide_clocking_get(int id) {
        // Body pairs the id with the current position from Utils.
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).guide_clocking_get(new CommonBody.guide_clocking_get_Body(id, Utils.getLon(), Utils.getLat())));

    }

    @Override
    public Observable<List<GoodstEntity>> guide_good_list(int landscape_id) {
        // Goods for one landscape, passed as a bare int rather than in a body.
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).guide_good_list(landscape_id));

    }

    @Override
    public Observable<List<SceneryEntity>> landscape_nearby_list_get(int landscape_id) {
        // Nearby landscapes around the given one, with the current position added to the body.
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).landscape_nearby_list_get(new CommonBody.landscape_nearby_list_get_Body(landscape_id, Utils.getLon(), Utils.getLat())));

    }

    @Override
    public Observable<List<SceneryProvinceEntity>> sceneryProvinceListGet() {
        // No arguments; emits the full province list.
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).sceneryProvinceListGet());

    }

    @Override
    public Observable<List<SceneryEntity>> hot_landscape(String lon, String lat, String current_lon, String current_lat, int page, int pageSize) {
        // Two coordinate pairs from the caller, plus paging with a caller-chosen size.
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).hot_landscape(lon, lat, current_lon, current_lat, page, pageSize));

    }

    @Override
    public Observable<List<SceneryEntity>> selected_recommend(int page) {
        // Uses the Utils position and a fixed page size of 20.
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).selected_recommend(Utils.getLon(), Utils.getLat(), page, 20));

    }

    @Override
    public Observable<HomeZhutiEntity> theme_list_get() {
        // Emits one theme entity.
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).theme_list_get());

    }

    @Override
    public Observable<List<HomeZhutiColumnEntity>> theme_classification_list_get(int theme_id) {
        // The service returns a paged wrapper; map keeps only its docs.
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).theme_classification_list_get(theme_id))
                .map(homeZhutiColumnListEntity -> {
                    // Emits only the docs list from the classification wrapper.
                    return homeZhutiColumnListEntity.docs;
                });

    }

    @Override
    public Observable<List<LiveEntity>> theme_classification_live_room_list(int classification_id, int page) {
        // Fixed page size of 20, then unwrapped to docs.
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).theme_classification_live_room_list(classification_id, page, 20))
                .map(liveEntityListDocsEntity -> {
                    // Emits only the room list from the paged wrapper.
                    return liveEntityListDocsEntity.docs;
                });
}

    @Override
    public Observable<LiveAnnouncementEntity> live_floating_information_get(long live_room_id) {
        // Single announcement entity for a live room, keyed by a long id.
        return RxUtils.observableData(mView.getLifecycleable(), mRepositoryManager.obtainRetrofitService(CommonService.class).live_floating_information_get(live_room_id));

}

    @Override
    public Observable<BaseResponse>Tencentadd(String access_token, long timestamp, String nonce, String account_id, String user_action_set_id, long action_time, String hash_imei, String oaid, String activate_app, String action_type) {
        // Skips RxUtils and the view lifecycle, so the request is not bound to the screen.
        // access_token, timestamp and nonce go both as separate service arguments and inside the
        // request body. RetryWithDelay(2, 2) resubscribes on error up to two times, two seconds
        // apart, and then passes the last error on.
        return  mRepositoryManager.obtainRetrofitService(CommonService.class).Tencentadd(access_token,timestamp,nonce,new CommonBody.ActionsRequst(access_token, timestamp, nonce, account_id, user_action_set_id, action_time, hash_imei, activate_app, oaid, action_type))
                .retryWhen(new RetryWithDelay(2,2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    @Override
    public Observable<BaseResponse> WEIXINadd(String version,String access_token, long timestamp, String nonce, String account_id, String user_action_set_id, long action_time, String hash_imei, String oaid, String activate_app, String action_type) {
        // Same retry and scheduling as Tencentadd. Here only version and access_token are separate
        // service arguments; timestamp and nonce travel only inside the body.
        return  mRepositoryManager.obtainRetrofitService(CommonService.class).WEIXINadd(version,access_token,new CommonBody.WEIXINRequst(access_token, timestamp, nonce, account_id, user_action_set_id, action_time, hash_imei, activate_app, oaid, action_type))
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    @Override
    public Observable<CreatUserIdEntity> WEIXINCreat(String version,String access_token, String Type, String mobile_app_id, String Name, String description) {
        // The body is built from mobile_app_id, Name, description and Type in that order. The
        // request is subscribed on the io scheduler, its results are delivered on the Android main
        // thread, and errors are retried twice, two seconds apart.
        return  mRepositoryManager.obtainRetrofitService(CommonService.class).WEIXINCreat(version,access_token,new CommonBody.WEIXINCreatRequst( mobile_app_id,Name,description,Type))
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }



}
