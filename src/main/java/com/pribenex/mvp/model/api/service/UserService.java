/*
 * Declares the account endpoints that Retrofit turns into HTTP calls. These cover temporary, phone
 * and WeChat login and binding, profile edits, feedback, captcha, upload tokens, push settings and
 * follow lists, and each call returns an RxJava Observable that wraps a BaseResponse. Callers
 * build one of the nested request classes and pass it as the @Body, and the configured converter
 * turns its fields into the payload. Several bodies share pieces. DeviceInfo carries device
 * identity for the temporary and WeChat requests, WxUserInfo carries WeChat profile data, and
 * LoginRequest bundles one sub-object per login kind.
 */
package com.pribenex.mvp.model.api.service;

import com.pribenex.mvp.model.entity.DialogEntity;
import com.pribenex.mvp.model.entity.UpLoadApkEntity;
import com.pribenex.mvp.model.entity.UploadToken;
import com.pribenex.mvp.model.entity.UserImSig;
import com.pribenex.mvp.model.entity.UserInfo;
import com.pribenex.mvp.model.entity.user.AttentionEntity;
import com.cyletec.librxutils.entity.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * [用户]
 */
public interface UserService {

    /**
     * A leading slash makes Retrofit resolve the path from the host root and drop any path in the
     * base URL. With a base URL ending in /api/, this call goes to /v3/user/tmp, while the
     * relative v5/user/login below goes to /api/v5/user/login.
     */
    @POST("/v3/user/tmp")
    Observable<BaseResponse<UserInfo>> tmpLogin(@Body TmpLoginRequest body);

    //绑定手机号
    @POST("v5/user/phone/bind")
    Observable<BaseResponse<UserInfo>> bindPhone(@Body PhoneBind body);
    /**
     * Takes the same PhoneBind body and gives the same UserInfo result as bindPhone; only the
     * endpoint differs.
     */
    @POST("v5/user/phone/bind/ios")
    Observable<BaseResponse<UserInfo>> bindPhoneNew(@Body PhoneBind body);
    //绑定微信
    @POST("v5/user/wechat/bind")
    Observable<BaseResponse> bindWeiXin(@Body WeiXinBind body);

    //登录
    @POST("v5/user/login")
    Observable<BaseResponse<UserInfo>> login(@Body LoginRequest data);
    /**
     * Sends no body and no query parameters.
     */
    @GET("v5/user/logout")
    Observable<BaseResponse> logout();

    @POST("/v3/user/feedback")
    Observable<BaseResponse> feedback(@Body FeedBackRequest body);

    @POST("/v3/edi/saveimg")
    Observable<BaseResponse> saveImage(@Body SaveImageRequest body);

    @PATCH("/v3/user/info")
    Observable<BaseResponse> modifyUserInfo(@Body InfoRequst data);

    @POST("/v3/user/info")
    Observable<BaseResponse> modifyAvatar(@Body AvatarRequest data);

    /**
     * This absolute path already contains rest/api, so it ignores the base URL path, unlike the
     * relative v5 paths.
     */
    @POST("/rest/api/v5/user/profile/update")
    Observable<BaseResponse> modifyUser(@Body UpLoadRequest data);

    @GET("/v4/im/account/import")
    Observable<BaseResponse> userImport();


    /**
     * Both arguments become query parameters, as in ?version=..&device_type=... Retrofit leaves
     * out a parameter whose value is null, so a null deviceType sends only version.
     */
    @GET("/v3/app_ver/check")
    Observable<BaseResponse<UpLoadApkEntity>> uploadApk(@Query("version") String versionCode, @Query("device_type")String deviceType);

    /**
     * Shares captchaRequst with bindcode, so both requests send nothing but the phone number.
     */
    @POST("v5/user/captcha/get")
    Observable<BaseResponse> queryCaptcha(@Body captchaRequst body);

    @POST("/v3/user/captcha/bind")
    Observable<BaseResponse> bindcode(@Body captchaRequst body);

    @GET("/v3/photograph/desc")
    Observable<BaseResponse> photographdesc();

    @POST("/v3/behavior/photograph")
    Observable<BaseResponse> behaviorphotograph(@Body BehaviorPhotographBody body);

    @GET("/v3/edi")
    Observable<BaseResponse<DialogEntity>> dialog(@Query("device_type") String device_type);

    @POST("/v3/behavior/recommend_app/add")
    Observable<BaseResponse> add();

    /**
     * The int is sent as a query parameter; for example, type 1 produces ?type=1.
     */
    @GET("/v3/user/upload/token")
    Observable<BaseResponse<UploadToken>> uploadToken(@Query("type") int type);

    @POST("/v3/user/pushed/update")
    Observable<BaseResponse> pushedupdate(@Body PushedRequst body);

    /**
     * Uses the same path as fans but is sent as a POST with a body, and its result is untyped.
     * Fans uses GET with query parameters and decodes a typed list.
     */
    @POST("v5/user/behaviour/list/get")
    Observable<BaseResponse> userfans(@Body UserFansRequest body);

    /**
     * The page and relation type go in the query string, and the result decodes into a list of
     * AttentionEntity.
     */
    @GET("v5/user/behaviour/list/get")
    Observable<BaseResponse<List<AttentionEntity>>> fans(@Query("relation_type") int relation_type, @Query("page") int page);

    @POST("/v3/user/bind/other")
    Observable<BaseResponse<UserInfo>> bindWx(@Body bindWxRequse body);

    @GET("/v4/im/usersig")
    Observable<BaseResponse<UserImSig>> usersig();

    @POST("v5/user/push/update")
    Observable<BaseResponse> pushUpdate(@Body PushRequest body);

    /**
     * Classes nested in an interface are implicitly public static, so callers create them without
     * an outer instance. Their fields have no accessors, so outside this package they are read
     * only through reflection, as serializers do.
     */
    class BehaviorPhotographBody {

        public BehaviorPhotographBody(int action, String p_id) {
            this.action = action;
            this.p_id = p_id;
        }

        int action;

        String p_id;
    }

    class SaveImageRequest {

        public SaveImageRequest(String id, String device_Type) {
            this.id = id;
            this.device_Type = device_Type;
        }

        String id;
        String device_Type;
    }

    class FeedBackRequest {

        /**
         * imgs is kept by reference, so changes made to that list before the request is serialized
         * show up in the body.
         */
        public FeedBackRequest(String content, String contact, String contactWay, List<String> imgs) {
            this.content = content;
            this.contact = contact;
            this.contactWay = contactWay;
            this.imgs = imgs;
        }

        String content;
        String contact;
        String contactWay;
        List<String> imgs;
    }

    class AvatarRequest {
        public AvatarRequest(String avatar) {
            this.avatar = avatar;
        }

        String avatar;
    }

    class InfoRequst {

        public InfoRequst(String username, String avater, String profile) {
            this.username = username;
            this.avater = avater;
            this.profile = profile;
        }

        String username;
        String avater;
        String profile;


    }

    class UpLoadRequest {

        String user_name;
        String user_avatar;
        String user_desc; //设置为个人简介
        String gender;
        String birthday;

        /**
         * The constructor renames on storage: avatar goes to user_avatar and profile goes to
         * user_desc.
         */
        public UpLoadRequest(String user_name, String avatar, String profile,String gender,String birthday) {
            this.user_name = user_name;
            this.user_avatar = avatar;
            this.user_desc = profile;
            this.gender = gender;
            this.birthday = birthday;
        }

    }

    class UpPushedRequse {

        int pushed;

        public UpPushedRequse(int pushed) {
            this.pushed = pushed;
        }
    }


    class WeiXinBind {
        public WeiXinBind(String code) {
            wx_code = code;
        }

        String wx_code;
    }

    class PhoneBind {

        /**
         * id is stored as relation_id and token as access_token. confirm is a primitive, so it is
         * never null, only true or false.
         */
        public PhoneBind(String phone, String captcha, int id, String token, boolean confirm) {
            this.phone_number = phone;
            this.captcha = captcha;
            this.relation_id = id;
            this.access_token = token;
            this.confirm = confirm;
        }

        String phone_number;
        String captcha;
        int relation_id;
        String access_token;
        boolean confirm;
    }

    class bindWxRequse {

        /**
         * Builds a WxUserInfo from the first three arguments, so avatar ends up in wechat_avatar.
         */
        public bindWxRequse(String openid, String nickname, String avatar, String type) {
            this.userInfo = new WxUserInfo(openid, nickname, avatar);
            this.type = type;
        }

        WxUserInfo userInfo;
        String type;
    }

    class LoginRequest {

        /**
         * All three sub-objects are built whatever login_type holds, and WechatLogin reuses the
         * phone number and captcha. For example, a phone login with wx_code and access_token both
         * null still carries wechat and mobile objects holding nulls.
         */
        public LoginRequest(String login_type, String phone_number, String captcha, String wx_code, String access_token) {
            this.login_type = login_type;
            this.phone = new PhoneLogin(phone_number, captcha);
            this.wechat = new WechatLogin(phone_number, captcha, wx_code);
            this.mobile = new MobileLogin(access_token);
        }

        String login_type;

        PhoneLogin phone;

        WechatLogin wechat;

        MobileLogin mobile;
    }

    class PhoneLogin {

        public PhoneLogin(String phone_number, String captcha) {
            this.phone_number = phone_number;
            this.captcha = captcha;
        }

        String phone_number;
        String captcha;

    }

    class WechatLogin {

        public WechatLogin(String phone_number, String captcha, String wx_code) {
            this.phone_number = phone_number;
            this.captcha = captcha;
            this.wx_code = wx_code;
        }

        String phone_number;
        String captcha;
        String wx_code;
    }

    class MobileLogin {

        public MobileLogin(String access_token) {
            this.access_token = access_token;
        }

        String access_token;
    }

    class WxLoginRequest {

        /**
         * mac, deviceToken and phoentype go into DeviceInfo, where phoentype becomes its type.
         * openid, nickname and avatar go into WxUserInfo.
         */
        public WxLoginRequest(String phoneNumber, String capture, String mac, String openid, String nickname, String avatar, String type, String deviceToken, int phoentype) {
            this.type = type;
            this.phoneNumber = phoneNumber;
            this.captcha = capture;
            this.deviceInfo = new DeviceInfo(mac, deviceToken, phoentype);
            this.userInfo = new WxUserInfo(openid, nickname, avatar);
        }

        String phoneNumber;

        String captcha;

        DeviceInfo deviceInfo;

        String type;

        WxUserInfo userInfo;
    }


    class bindLoginRequest {

        /**
         * Has the same fields and wiring as WxLoginRequest; only the order of the assignments
         * differs.
         */
        public bindLoginRequest(String phoneNumber, String capture, String mac, String openid, String nickname, String avatar, String type, String deviceToken, int phoentype) {
            this.phoneNumber = phoneNumber;
            this.captcha = capture;
            this.deviceInfo = new DeviceInfo(mac, deviceToken, phoentype);
            this.userInfo = new WxUserInfo(openid, nickname, avatar);
            this.type = type;
        }

        String phoneNumber;

        String captcha;

        DeviceInfo deviceInfo;

        String type;

        WxUserInfo userInfo;
    }

    class captchaRequst {

        public captchaRequst(String phone_number) {
            this.phone_number = phone_number;
        }

        String phone_number;
    }

    class TmpLoginRequest {

        /**
         * The int argument becomes DeviceInfo.type, and the body holds only that device info.
         */
        public TmpLoginRequest(String mac, String deviceToken, int type) {
            this.deviceInfo = new DeviceInfo(mac, deviceToken, type);
        }

        DeviceInfo deviceInfo;
    }

    class DeviceInfo {

        public DeviceInfo(String mac, String deviceToken, int type) {
            this.mac = mac;
            this.deviceToken = deviceToken;
            this.type = type;
        }

        String mac;
        String deviceToken;
        int type;
    }

    class WxUserInfo {

        public WxUserInfo(String openid, String nickname, String avatar) {
            this.openid = openid;
            this.nickname = nickname;
            this.wechat_avatar = avatar;
        }

        String openid;
        String nickname;
        String wechat_avatar;

    }

    class PushedRequst {

        /**
         * The argument named type is stored in pushed, next to the device mac.
         */
        public PushedRequst(String mac, int type) {
            this.mac = mac;
            this.pushed = type;
        }

        String mac;
        int pushed;
    }

    class PushRequest {

        /**
         * Holds three independent int settings, one per push category, stored unchanged for
         * pushUpdate.
         */
        public PushRequest(int user_pushed, int system_pushed, int popular_pushed) {
            this.user_pushed = user_pushed;
            this.system_pushed = system_pushed;
            this.popular_pushed = popular_pushed;
        }

        int user_pushed;

        int system_pushed;

        int popular_pushed;
    }

    class UserFansRequest {

        /**
         * Body for userfans: the target user id as a string plus an int behaviour type.
         */
        public UserFansRequest(String be_attention_user_id, int behavior_type) {
            this.be_attention_user_id = be_attention_user_id;
            this.behavior_type = behavior_type;
        }

        String be_attention_user_id;
        int behavior_type;
    }
}
