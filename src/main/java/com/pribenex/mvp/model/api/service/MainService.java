/*
 * Declares the Retrofit HTTP endpoints for articles, user data, behavior reports, notifications,
 * stories, maps and some external conversion-report and image calls, and nests the classes used as
 * their request bodies. Each method returns an RxJava Observable of the parsed reply, usually
 * wrapped in BaseResponse or BaseList. Paths starting with "/" resolve from the root of the base
 * host. Paths without the slash resolve under the base URL's own path. Full https URLs and the
 * @Url argument bypass the base URL. The body classes hold no shared state: each constructor only
 * copies its arguments into snake_case fields that mirror the remote keys.
 */
package com.pribenex.mvp.model.api.service;

import com.pribenex.mvp.model.entity.AccessTokenEntity;
import com.pribenex.mvp.model.entity.ActivityEntity;
import com.pribenex.mvp.model.entity.AppConfig;
import com.pribenex.mvp.model.entity.ArticleItem;
import com.pribenex.mvp.model.entity.CreatUserIdEntity;
import com.pribenex.mvp.model.entity.EpidemcEntity;
import com.pribenex.mvp.model.entity.FlyToRegionResponse;
import com.pribenex.mvp.model.entity.GroupMusic;
import com.pribenex.mvp.model.entity.HomeColumn;
import com.pribenex.mvp.model.entity.PhotographResponse;
import com.pribenex.mvp.model.entity.StarCertificate;
import com.pribenex.mvp.model.entity.StartEntity;
import com.pribenex.mvp.model.entity.StoryMusic;
import com.pribenex.mvp.model.entity.StoryQuality;
import com.pribenex.mvp.model.entity.UserInfo;
import com.pribenex.mvp.model.entity.comment.CommentTotalEntity;
import com.pribenex.mvp.model.entity.message.MessageEntity;
import com.pribenex.mvp.model.entity.story.StoryItem;
import com.cyletec.earthui.tiles.entity.GisServerType;
import com.cyletec.librxutils.entity.BaseDocList;
import com.cyletec.librxutils.entity.BaseList;
import com.cyletec.librxutils.entity.BaseResponse;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface MainService {
    String HEADER_API_VERSION = "Accept: application/vnd.github.v3+json";

    /**
     * Retrofit sends this absolute URL as written, ignoring the base URL; access_token, timestamp
     * and nonce go in the query string and are also copied into the ActionsRequst body by its
     * constructor.
     */
    @POST("https://api.e.qq.com/v1.1/user_actions/add")
    Observable<BaseResponse> Tencentadd(
            @Query("access_token") String access_token,
            @Query("timestamp") long timestamp,
            @Query("nonce") String nonce,
            @Body ActionsRequst addActionsRequest);  //QQ转化数据

    //微信转化数据
    @POST("https://api.weixin.qq.com/marketing/user_action_sets/add")
    Observable<CreatUserIdEntity> WEIXINCreat(
            @Query("version") String version,
            @Query("access_token") String access_token,
            @Body WEIXINCreatRequst weixincreatrequst
    );



    //微信转化数据
    @POST("https://api.weixin.qq.com/marketing/user_actions/add")
    Observable<BaseResponse> WEIXINadd(
            @Query("version") String version,
            @Query("access_token") String access_token,
            @Body WEIXINRequst addWEIRequest
    );

    //获取启动页活动
    @GET("/v3/start")
    Observable<BaseResponse<StartEntity>> skipstart(
            @Query("device_type") String device_type,
            @Query("mac") String mac);




    /**
     * Sends the user id in a JSON body through POST instead of as a query parameter.
     */
    @POST("/rest/api/v5/user/infos/get")
    Observable<BaseResponse<UserInfo>> getUserInfo(
            @Body HomeInfoRequest homeInfoRequest);  //获取用户信息


    @GET("/v3/activity")
    Observable<BaseResponse<ActivityEntity>> activityoperate();//活动运营


    /**
     * Sends the coordinate, image URL, address, description and a map of extra numbers in
     * PhotographRequest, and gets back a typed PhotographResponse.
     */
    @POST("/v3/photograph")
    Observable<BaseResponse<PhotographResponse>> photograph(
            @Body PhotographRequest photographRequest
    );



    /**
     * page is a primitive int, so it is always sent; if uc is null, Retrofit leaves that query
     * parameter out.
     */
    @GET("/v3/behavior/collect")
    Observable<BaseResponse<BaseDocList<ArticleItem>>> collectview(
            @Query("page") int page,
            @Query("uc") String uc
    );//收藏文章

    /**
     * Same paging and uc rules as collectview, with the same ArticleItem page type, for the
     * viewing history list.
     */
    @GET("/v3/behavior/view")
    Observable<BaseResponse<BaseDocList<ArticleItem>>> historyview(
            @Query("page") int page,
            @Query("uc") String uc
    );//历史文章

    /**
     * All four ints are primitives, so article_type, page, page_size and parent_id are always
     * present in the query, with 0 sent when the caller passes 0.
     */
    @GET("/rest/api/v5/comment/list")
    Observable<BaseResponse<CommentTotalEntity>> comment(
            @Query("article_id") String article_id,
            @Query("article_type") int article_type,
            @Query("page") int page,
            @Query("page_size") int page_size,
            @Query("parent_id") int parent_id
    );//评论

    @GET("/v3/yiqing/zhoubian")
    Observable<BaseResponse<EpidemcEntity>> zhoubian(
            @Query("uc") String uc
    );

    /**
     * Marks a message as read by posting its numeric id and type in MessageId.
     */
    @POST("/rest/api/v5/message/click")
    Observable<BaseResponse> readnotification(
            @Body MessageId messageId
    );//已读消息

    /**
     * Returns a raw BaseResponse, so any distance in the reply reaches the caller untyped.
     */
    @GET("/v3/utils/geo/distance")
    Observable<BaseResponse> distancemeter(
            @Query("c") String c
    );//测量距离

    /**
     * Wrapped in BaseList, not BaseResponse, so the reply is read as a list envelope.
     */
    @GET("/v3/column")
    Observable<BaseList<HomeColumn>> homeColumn();  //home column

    /**
     * No leading slash, so this path is appended under the base URL's path, while the "/v3" paths
     * replace that path from the host root.
     */
    @GET("v5/content/app_config/get")
    Observable<BaseResponse<AppConfig>> getAppConfig(@Query("device_token") String device_token);

    /**
     * Same AppConfig type as getAppConfig, fetched from the new_version path with no query
     * arguments.
     */
    @GET("v5/content/app_config/new_version/get")
    Observable<BaseResponse<AppConfig>> getAppConfigVersion();

    /**
     * @param ball 是否搜索ball
     */
    @GET("/v3/article")
    Observable<BaseResponse<BaseDocList<ArticleItem>>> article(
            @Query("column_id2") String column_id2,
            @Query("page") Integer page,
            @Query("size") Integer size,
            @Query("old_search_time") long time,
            @Query("coordinate") String coordinate,
            @Query("uc") String uc,
            @Query("ball") boolean ball,
            @Query("get_top") boolean getTop); //search article

    /**
     * Returns a single ArticleItem rather than a paged BaseDocList.
     */
    @GET("/v3/article/explore")
    Observable<BaseResponse<ArticleItem>> exploreArticle(
            @Query("column_id2") String column_id2
    );

    /**
     * Posts the selected area and interest arrays with the device mac in UserInterest.
     */
    @POST("/v3/behavior/user_interest")
    Observable<BaseResponse> userinterest(
            @Body UserInterest userInterest
    );

    /**
     * Shares BehaviorBody, an activity id plus coordinate, with behaviorActivity; only the path
     * differs.
     */
    @POST("/v3/behavior/fixed_activity")
    Observable<BaseResponse> behaviorFixedActivity(
            @Body BehaviorBody behaviorBody);

    //反馈活动行为
    @POST("/v3/behavior/activity")
    Observable<BaseResponse> behaviorActivity(
            @Body BehaviorBody behaviorBody);

    /**
     * PUT with StarRequest; its status flag carries the on or off state, and collect uses the same
     * body on the collect path.
     */
    @PUT("/v3/behavior/applaud")
    Observable<BaseResponse> like(
            @Body StarRequest starRequest);

    @PUT("/v3/behavior/collect")
    Observable<BaseResponse> collect(
            @Body StarRequest starRequest);

    /**
     * Posts mac and device_token; the reply payload is untyped.
     */
    @POST("/v4/user/refresh")
    Observable<BaseResponse> refresh(
            @Body RefreshRequst refreshRequst);

    @GET("/v3/user/wx/access_token")
    Observable<BaseResponse<AccessTokenEntity>> access_token();

    /**
     * Both paging values are primitives and always sent.
     */
    @GET("/v4/notification")
    Observable<BaseResponse<BaseDocList<MessageEntity>>> notification(
            @Query("page") int page,
            @Query("page_size") int page_size
    );

    /**
     * Absolute URL outside the base host; the fixed header sets the content type, and BeautyBody
     * carries the key, secret, base64 image and effect levels.
     */
    @Headers({"content-type:application/x-www-form-urlencoded"})
    @POST("https://api-cn.faceplusplus.com/facepp/v2/beautify")
    Observable<BaseResponse> beauty(
            @Body BeautyBody beautyBody);

    //反馈提交行为
    @POST("/v3/user/coord")
    Observable<BaseResponse> coord(
            @Body CoorddRequst coorddRequst
    );

    //上传推送token
    @POST("v5/user/device/token/update")
    Observable<BaseResponse> updateDeviceToken(
            @Body DeviceTokenRequest body
    );


    /**
     * No path in the annotation: the url argument supplies the full target at call time, and the
     * reply is parsed directly as StarCertificate with no BaseResponse wrapper.
     */
    @POST
    Observable<StarCertificate> getImageByImageId(@Url String url, @Body GetImageRequest body);


    /**
     * Posts an article id, a coordinate and a client source in ShareRequest.
     */
    @POST("/v3/behavior/share")
    Observable<BaseResponse> share(
            @Body ShareRequest shareRequest);

    /**
     * Posts the zone id and gets back a typed FlyToRegionResponse.
     */
    @POST("/v3/flyto/region")
    Observable<BaseResponse<FlyToRegionResponse>> flyToRegion(@Body FlyToRegionRequest body);

    /**
     * t is a primitive int and is always sent.
     */
    @GET("/v4/gis/src")
    Observable<BaseResponse<GisServerType>> gisServerType(@Query("t") int t);

    // group musics
    @GET("/v4/story/group_musics")
    Observable<BaseList<GroupMusic>> groupMusics();

    // story musics
    @GET("/v4/story/musics")
    Observable<BaseList<StoryMusic>> storyMusics(@Query("use_id") String bgMusicId);

    @GET("/v4/story/quality")
    Observable<BaseResponse<StoryQuality>> storyQuality();

    /**
     * Retrofit puts storyId in place of {id}, URL-encoding it by default.
     */
    @GET("/v4/story/ugcs/{id}")
    Observable<BaseResponse<StoryItem>> fetchStory(@Path("id") String storyId);

    /**
     * Passes the live id as a query value but reads the reply as a StoryItem, the same type
     * fetchStory returns.
     */
    @GET("/v4/lives/detail_4_2")
    Observable<BaseResponse<StoryItem>> fetchLiveDetail(@Query("id") String liveId);


    /**
     * Body for like and collect; the constructor puts its first argument, position, in coordinate
     * and its second, item, in article_id.
     */
    class StarRequest{
        String coordinate;
        String article_id;
        boolean status;

        public StarRequest(String position, String item,  boolean status) {
            this.coordinate = position;
            this.article_id = item;
            this.status = status;
        }
    }

    /**
     * All ten values are strings, the effect levels included, and the constructor takes them in
     * field order.
     */
    class BeautyBody {
        String filter_type;
        String api_key;
        String api_secret;
        String image_base64;
        String whitening;
        String smoothing;
        String thinface;
        String shrink_face;
        String enlarge_eye;
        String remove_eyebrow;


        public BeautyBody(String filter_type, String api_key, String api_secret, String image_base64,
                          String whitening, String smoothing, String thinface, String shrink_face,
                          String enlarge_eye, String remove_eyebrow) {
            this.filter_type = filter_type;
            this.api_key = api_key;
            this.api_secret = api_secret;
            this.image_base64 = image_base64;
            this.whitening = whitening;
            this.smoothing = smoothing;
            this.thinface = thinface;
            this.shrink_face = shrink_face;
            this.enlarge_eye = enlarge_eye;
            this.remove_eyebrow = remove_eyebrow;
        }
    }

    /**
     * Both arrays are stored by reference, so changes the caller makes to them before the body is
     * serialized appear in the request.
     */
    class UserInterest {
        String[] area;
        String[] interest;
        String mac;
        String string;

        public UserInterest(String[] area, String[] interest, String mac, String string) {
            this.area = area;
            this.interest = interest;
            this.mac = mac;
            this.string = string;
        }
    }

    /**
     * Body for refresh: the device mac plus its push device_token.
     */
    class RefreshRequst {
        String mac;
        String device_token;

        public RefreshRequst(String mac, String device_token) {
            this.mac = mac;
            this.device_token = device_token;
        }
    }

    /**
     * Shared by behaviorFixedActivity and behaviorActivity.
     */
    class BehaviorBody {
        String activity_id;
        String coordinate;

        public BehaviorBody(String activity_id, String coordinate) {
            this.activity_id = activity_id;
            this.coordinate = coordinate;
        }
    }

    /**
     * Page and limit are primitives and cannot be null; aggregateMoreRequst repeats these four
     * fields and adds filterKey and day.
     */
    class aggregateRequst {
        int page;
        int limit;
        String category;
        String categoryKey;

        public aggregateRequst( int page, int limit, String category, String categoryKey) {
            this.page = page;
            this.limit = limit;
            this.category = category;
            this.categoryKey = categoryKey;
        }
    }

    class aggregateMoreRequst {
        int page;
        int limit;
        String category;
        String categoryKey;
        String filterKey;
        String day;

        /**
         * The last argument, named data, is stored in the day field.
         */
        public aggregateMoreRequst(int page, int limit, String category, String categoryKey, String filterKey,String data) {
            this.page = page;
            this.limit = limit;
            this.category = category;
            this.categoryKey = categoryKey;
            this.filterKey = filterKey;
            this.day = data;
        }
    }

    /**
     * Body for readnotification; both ids are ints, so 0 is sent when the caller passes 0.
     */
    class MessageId {
        int msg_id;
        int msg_type;

        public MessageId(int msg_id, int msg_type) {
            this.msg_id = msg_id;
            this.msg_type = msg_type;
        }
    }

    /**
     * Body for getUserInfo, holding only the user id.
     */
    class HomeInfoRequest {
        String user_id;

        public HomeInfoRequest(String user_id) {
            this.user_id = user_id;
        }
    }
    /**
     * Nested under user_id in Action, pairing the hashed IMEI with the oaid.
     */
    class UserID{
        String hash_imei;
        String oaid;

        public UserID(String hash_imei, String oaid) {
            this.hash_imei = hash_imei;
            this.oaid = oaid;
        }
    }

    /**
     * One reported action; action_time is a long.
     */
    class Action{
        String action_type;
        String oaid;
        UserID user_id;
        long action_time;
        /**
         * Builds the nested UserID from hash_imei and oaid, so the same oaid appears both at the
         * top level and inside user_id.
         */
        public Action(String action_type, long action_time, String hash_imei, String oaid) {
            this.oaid = oaid;
            this.action_time = action_time;
            this.action_type = action_type;
            this.user_id = new UserID(hash_imei, oaid);

        }
    }

    /**
     * Body for WEIXINCreat: app id, name, description and type, all strings.
     */
    class WEIXINCreatRequst {
        String mobile_app_id;
        String name;
        String description;
        String  type;

        public WEIXINCreatRequst(String mobile_app_id, String name, String description, String type) {
            this.mobile_app_id = mobile_app_id;
            this.name = name;
            this.description = description;
            this.type = type;
        }
    }

    class WEIXINRequst {
        /**
         * Starts empty and gets exactly one Action in the constructor, so each request carries a
         * single action.
         */
        List<MainService.Action> actions = new ArrayList<>();
        String user_action_set_id;//数据源 ID
        long action_time;//时间戳
        String action_type;
        long timestamp;
        String nonce;
        String oaid;
        String access_token;

        /**
         * Builds the Action from action_type, action_time, hash_imei and oaid, then copies
         * action_time, action_type and oaid to top-level fields as well, next to
         * user_action_set_id, access_token, timestamp and nonce.
         */
        public WEIXINRequst(String access_token,long timestamp, String nonce, String account_id, String user_action_set_id, long action_time, String hash_imei, String activate_app, String oaid, String action_type) {
            MainService.Action  action = new MainService.Action(action_type, action_time, hash_imei,oaid);
            actions.add(action);
            this.user_action_set_id = user_action_set_id;
            this.action_time = action_time;
            this.action_type = action_type;
            this.oaid = oaid;
            this.access_token = access_token;
            this.timestamp = timestamp;
            this.nonce = nonce;
        }
    }

    /**
     * Same layout as WEIXINRequst plus account_id; used as the Tencentadd body.
     */
    class ActionsRequst {
        List<MainService.Action> actions = new ArrayList<>();
        String account_id;
        String user_action_set_id;//数据源 ID
        long action_time;//时间戳
        String action_type;
        String oaid;
        String access_token;
        long timestamp;
        String nonce;
        /**
         * The qqoaid argument fills both the top-level oaid and the oaid inside the single
         * Action's user_id.
         */
        public ActionsRequst(String access_token,long timestamp, String nonce, String account_id, String user_action_set_id, long action_time, String hash_imei, String activate_app, String qqoaid, String action_type) {
            MainService.Action  action = new MainService.Action(action_type, action_time, hash_imei,qqoaid);
            actions.add(action);
            this.account_id = account_id;
            this.user_action_set_id = user_action_set_id;
            this.action_time = action_time;
            this.action_type = action_type;
            this.oaid = qqoaid;
            this.access_token = access_token;
            this.timestamp = timestamp;
            this.nonce = nonce;
        }
    }

    /**
     * Latitude and longitude travel as strings, together with the device mac.
     */
    class CoorddRequst {
        String lat;
        String lng;
        String mac;

        public CoorddRequst(String lat, String lng, String mac) {
            this.lat = lat;
            this.lng = lng;
            this.mac = mac;
        }
    }

    /**
     * Like StarRequest, the first argument, position, fills coordinate and the second, item, fills
     * article_id.
     */
    class ShareRequest {
        String article_id;
        String coordinate;
        String client_source;

        public ShareRequest(String position, String item, String client_source) {
            this.article_id = item;
            this.coordinate = position;
            this.client_source = client_source;
        }
    }

    class FlyToRegionRequest {

        String zone_id;

        /**
         * The argument is stored under the zone_id key.
         */
        public FlyToRegionRequest(String id) {
            this.zone_id = id;
        }
    }

    class GetImageRequest {
        String id;

        /**
         * The js_code argument is stored under the id key.
         */
        public GetImageRequest(String js_code) {
            this.id = js_code;
        }
    }

    class DeviceTokenRequest {
        String device_token;

        public DeviceTokenRequest(String deviceToken) {
            this.device_token = deviceToken;
        }
    }

    /**
     * other is stored by reference and sent as a map of names to double values.
     */
    class PhotographRequest {
        String coordinate;
        String image_url;
        String address;
        String desc;
        Map<String, Double> other;

        public PhotographRequest(String coordinate, String image_url, String address, String desc, Map<String, Double> other) {
            this.coordinate = coordinate;
            this.image_url = image_url;
            this.address = address;
            this.desc = desc;
            this.other = other;
        }
    }

}
