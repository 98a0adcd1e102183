/*
 * Declares Retrofit endpoints for articles, comments, praise, messages, live rooms and reminders,
 * along with the request body classes they post. Each method returns an RxJava Observable that
 * makes the HTTP call when subscribed, and most wrap their payload in BaseResponse. Several body
 * constructors turn string ids into numbers through StrNumUtil, so callers pass strings while the
 * bodies hold long fields. Paths with a leading slash replace the base URL's path, while paths
 * without one are appended to it.
 */
package com.pribenex.mvp.model.api.service;

import com.pribenex.mvp.model.entity.AdvertisingEntity;
import com.pribenex.mvp.model.entity.ArticleInfo;
import com.pribenex.mvp.model.entity.ArticleItem;
import com.pribenex.mvp.model.entity.GoodstEntity;
import com.pribenex.mvp.model.entity.HostList;
import com.pribenex.mvp.model.entity.RemindEntity;
import com.pribenex.mvp.model.entity.SystemMessage;
import com.pribenex.mvp.model.entity.story.StoryDetail;
import com.pribenex.mvp.model.entity.story.StoryItem;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.cyletec.librxutils.entity.BaseDocList;
import com.cyletec.librxutils.entity.BaseList;
import com.cyletec.librxutils.entity.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ArticleService {

    @GET("/v3/article/detail")
    Observable<BaseResponse> articleDetail(@Query("id") String id);

    @GET("/v3/article/other_info")
    Observable<BaseResponse<ArticleInfo>> articleInfo(@Query("id") String id);

    /**
     * The uc value is sent as a second query parameter beside the id. Retrofit leaves a null query
     * argument out of the URL.
     */
    @GET("/v3/article/relates")
    Observable<BaseList<ArticleItem>> articleRelates(@Query("id") String id, @Query("uc") String uc);

    @POST("/v3/behavior/guanggao")
    Observable<BaseResponse> behaviorGuangGao(@Body BehaviorBody body);


    class BehaviorBody{
        /**
         * The activity_id argument is stored in raw_id; the body has no field named activity_id.
         */
        public BehaviorBody(String activity_id, String coordinate) {
            this.raw_id= activity_id;
            this.coordinate=coordinate;
        }
        String raw_id;
        String coordinate;
    }

    @GET("/v3/guanggao")
    Observable<BaseResponse<AdvertisingEntity>> advertising();

    @POST("/v3/behavior/click")
    Observable<BaseResponse> click(@Body ClickRequest body);

    class ClickRequest {
        /**
         * Unlike the other bodies here, its fields use camelCase names, articleId and
         * clientSource.
         */
        public ClickRequest(String articleId, String clientSource) {
            this.articleId = articleId;
            this.clientSource = clientSource;
        }

        String articleId;
        String clientSource;
    }

    @GET("/v3/article/topic_relates")
    Observable<BaseResponse<BaseDocList<ArticleItem>>> topicRelates(@Query("id") String categoryId, @Query("page") int page, @Query("ball") boolean ball);

    @POST("/v3/behavior/view")
    Observable<BaseResponse> view(@Body ViewRequest body);

    class ViewRequest {
        /**
         * The article argument becomes article_id, and both times are copied as longs without any
         * conversion.
         */
        public ViewRequest(String article, long startTime, long endTime, String coordinate, String client_source) {
            this.article_id = article;
            this.start_time = startTime;
            this.end_time = endTime;
            this.coordinate = coordinate;
            this.client_source = client_source;
        }

        String article_id;
        long start_time;
        long end_time;
        String coordinate;
        String client_source;
    }

    /**
     * The leading slash makes this path absolute. With a base URL ending in /rest/api/, the
     * request goes to /rest/api/v5/comment/add from the host root, not to a doubled
     * /rest/api/rest/api/ path.
     */
    @POST("/rest/api/v5/comment/add")
    Observable<BaseResponse> sendcomment(@Body CommentBody body);

    class CommentBody {
        public CommentBody(String article_id, String comment, int article_type, int parent_comment_id, String parent_comment_user_id, String author_id) {
            // article_id is parsed with StrNumUtil.Str2Long, so the body carries a number even
            // though the caller passes a string. parent_comment_user_id and author_id stay
            // strings.
            this.article_id = StrNumUtil.Str2Long(article_id);
            this.comment = comment;
            this.article_type = article_type;
            this.parent_comment_id = parent_comment_id;
            this.parent_comment_user_id = parent_comment_user_id;
            this.author_id = author_id;
        }

        long article_id;
        String comment;
        int article_type;
        int parent_comment_id;
        String parent_comment_user_id;
        String author_id;
    }

    /**
     * 评论点赞
     */
    @POST("/rest/api/v5/comment/like")
    Observable<BaseResponse> commentPraise(@Body CommentPraiseRequest body);

    /**
     * Shared by commentPraise and cancelPraise; only the endpoint decides whether a like is added
     * or removed. comment_id and article_id become longs, while comment_user_id stays a string.
     */
    class CommentPraiseRequest {
        public CommentPraiseRequest(String comment_id, int article_type, String comment_user_id, String article_id) {
            this.comment_id = StrNumUtil.Str2Long(comment_id);
            this.article_type = article_type;
            this.comment_user_id = comment_user_id;
            this.article_id = StrNumUtil.Str2Long(article_id);
        }

        long comment_id;
        int article_type;
        String comment_user_id;
        long article_id;
    }

    /**
     * 取消评论点赞
     */
    @POST("/rest/api/v5/comment/unlike")
    Observable<BaseResponse> cancelPraise(@Body CommentPraiseRequest body);

    /**
     * 最近更新
     */
    @GET("/v4/home/story_historys")
    Observable<BaseResponse<BaseDocList<StoryItem>>> story_historys(@Query("page") int page);

    /**
     * 故事点赞
     */
    @POST("/v4/user/behavior")
    Observable<BaseResponse> storyPraise(@Body StoryPraiseRequest body);

    class StoryPraiseRequest {
        /**
         * Carries the same behavior_type and operation_type pair as LivePraiseRequest. It differs
         * in the id field name and the endpoint, and the story id stays a string here.
         */
        public StoryPraiseRequest(String story_id, String be_attention_user_id, int behavior_type, int operation_type) {
            this.story_id=story_id;
            this.be_attention_user_id=be_attention_user_id;
            this.behavior_type=behavior_type;
            this.operation_type=operation_type;

        }

        String story_id;
        String be_attention_user_id;
        int behavior_type;
        int operation_type;
    }

    /**
     * 直播间点赞
     */
    @POST("/v4/user/live_behavior")
    Observable<BaseResponse> livePraise(@Body LivePraiseRequest body);

    class LivePraiseRequest {
        public LivePraiseRequest(String id, String be_attention_user_id, int behavior_type, int operation_type) {
            this.id=id;
            this.be_attention_user_id=be_attention_user_id;
            this.behavior_type=behavior_type;
            this.operation_type=operation_type;
        }

        String id;
        String be_attention_user_id;
        int behavior_type;
        int operation_type;
    }


    /**
     * 举报评论
     */
    @POST("v5/comment/report")
    Observable<BaseResponse> commentReport(@Body CommentReportRequest body);

    /**
     * Its path has no leading slash, so it resolves under the base URL's path. With a base ending
     * in /rest/api/, it reaches the same /rest/api/v5/comment/ prefix as the add and delete calls.
     */
    class CommentReportRequest {

        public CommentReportRequest(String comment_id) {
            this.comment_id = StrNumUtil.Str2Long(comment_id);
        }
        long comment_id;
    }

    /**
     * 删除评论
     */
    @POST("/rest/api/v5/comment/delete")
    Observable<BaseResponse> deleteComment(@Body DeleteCommentRequest deleteCommentRequest);

    class DeleteCommentRequest {
        /**
         * comment_id and article_id go through Str2Long. parent_id goes through Str2Int, and the
         * resulting int is widened into the long field.
         */
        public DeleteCommentRequest(String comment_id, String article_id, int article_type, String parent_id) {
            this.comment_id = StrNumUtil.Str2Long(comment_id);
            this.article_id = StrNumUtil.Str2Long(article_id);
            this.article_type = article_type;
            this.parent_id = StrNumUtil.Str2Int(parent_id);
        }
        long comment_id;
        long article_id;
        int article_type;
        long parent_id;
    }

    /**
     * 我的消息
     */
    @GET("v5/message/list")
    Observable<BaseResponse<SystemMessage>> getMessageList(@Query("msg_type") int msg_type, @Query("need_exposure") boolean need_exposure, @Query("page") int page, @Query("page_size") int page_size);

    /**
     * 我的消息
     */
    @GET("v5/message/list")
    Observable<BaseResponse<com.pribenex.mvp.model.entity.SystemMessage>> getHomeMessageList(@Query("msg_type") int msg_type, @Query("need_exposure") boolean need_exposure, @Query("page") int page, @Query("page_size") int page_size);

    /**
     * 曝光消息,点击
     */
    @POST("v5/message/click")
    Observable<BaseResponse> notifyMessageClick(@Query("message_id") int message_id);

    /**
     * 最近浏览
     */
    @GET("v5/content/footprint/user/get")
    Observable<BaseResponse<List<StoryDetail>>> homearticles(@Query("user_id") String user_id,@Query("page") int page, @Query("page_size") int page_size);

    /**
     * 文章详情
     */
    @GET("v5/content/encyclopedia/detail/get")
    Observable<ResponseBody> getArticleDetail(@Query("encyclopedia_id") long encyclopedia_id);

    /**
     * 获取直播间主播讲解
     */
    @GET("/rest/api/v5/content/live/anchor/comment/get")
    Observable<BaseResponse<List<HostList>>> getHostList(@Query("anchor_id") String anchor_id, @Query("live_room_id") String live_room_id, @Query("page") int page, @Query("page_size") int page_size);

    /**
     * 获取直播间货架
     */
    @GET("/rest/api/v5/content/live/goods/list/get")
    Observable<BaseResponse<List<GoodstEntity>>> getLiveShopList(@Query("live_room_id") String live_room_id);

    /**
     * 我的提醒
     *
     * @param page
     * @param page_size
     */
    @GET("v5/content/sidebar/notice/get")
    Observable<BaseResponse<List<List<RemindEntity>>>> myRemind(@Query("page") int page, @Query("page_size") int page_size);

    /**
     * 话题下的故事列表
     *
     * @param topic_id
     * @param page
     */
    @GET("/v4/story/topic_ugcs")
    Observable<BaseResponse<List<StoryItem>>> searchStoryByTopic(@Query("topic_id") String topic_id, @Query("page") int page);
}
