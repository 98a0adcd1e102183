/*
 * Connects account screens to a model for login, captcha requests, phone and WeChat binding, user
 * info, logout and follow or fan lists. The view reports a finished code request and a successful
 * login, and the nested HomeInfo callback delivers a loaded UserInfo or a logoff. Calls that yield
 * a user return it wrapped in BaseResponse, and bindPhone also returns a UserInfo.
 */
package com.pribenex.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.pribenex.mvp.model.api.service.CommonBody;
import com.pribenex.mvp.model.entity.UserInfo;
import com.pribenex.mvp.model.entity.story.StoryItem;
import com.pribenex.mvp.model.entity.user.AttentionEntity;
import com.cyletec.librxutils.entity.BaseResponse;

import java.util.List;

public interface UserContract {

    interface View extends IView{
        /**
         * HomeInfo is not a subtype of View, so a screen showing home info implements it
         * separately.
         */
        interface HomeInfo{
            /**
             * Receives the UserInfo a presenter obtained, for example from getUserInfo's
             * BaseResponse.
             */
            void onHomeInfoSuccess(UserInfo userInfo);

            void onHomeInfoLogoff();
        }
        Activity getActivity();

        void onGetCodeFinish();

        void onLoginSuccess();
    }

    interface Model extends IModel{

        /**
         * All five parameters are Strings, so argument order is not checked by the compiler;
         * callers pass phone fields and WeChat fields in the same call.
         */
        io.reactivex.Observable<BaseResponse<UserInfo>> login(String login_type, String phone_number, String captcha, String wx_code, String access_token);

        io.reactivex.Observable<BaseResponse> queryCaptcha(String phoneNumber);

        /**
         * Same signature and wrapped return type as SettingsContract.fetchStory.
         */
        io.reactivex.Observable<BaseResponse<StoryItem>> fetchStory(String storyId);

        /**
         * A phone number, captcha, relation_id and token are sent together, and confirm is passed as a
         * separate flag.
         */
        io.reactivex.Observable<BaseResponse<UserInfo>> bindPhone(String phone_number, String captcha, int relation_id, String token, boolean confirm);

        /**
         * user_id is a String, matching the String user ids used elsewhere in these contracts.
         */
        io.reactivex.Observable<BaseResponse<UserInfo>> getUserInfo(String user_id);


        io.reactivex.Observable<BaseResponse> logout();

        /**
         * Takes only a phone number, like queryCaptcha, and returns the raw BaseResponse.
         */
        io.reactivex.Observable<BaseResponse> bindcode(String phoneNumber);

        io.reactivex.Observable<BaseResponse> bindWeixin(String wx_code);

        io.reactivex.Observable<BaseResponse> add();

        /**
         * Shares its name and parameters with SettingsContract.userfans.
         */
        io.reactivex.Observable<BaseResponse> userfans(String be_attention_user_id, int behavior_type);
        //关注不感兴趣
        io.reactivex.Observable<Boolean> fans_behaviour(CommonBody.fans_behaviour_Body body);
        //我的粉丝
        io.reactivex.Observable<List<AttentionEntity>> fans(int list_type, int page);
    }
}
