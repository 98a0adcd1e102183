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

/**
 * Contract for login, account binding, user info and fans.
 */
public interface UserContract {

    interface View extends IView{
        /**
         * Callbacks for the home info lookup. Success delivers the UserInfo, and logoff carries
         * nothing.
         */
        interface HomeInfo{
            void onHomeInfoSuccess(UserInfo userInfo);

            void onHomeInfoLogoff();
        }
        Activity getActivity();

        void onGetCodeFinish();

        void onLoginSuccess();
    }

    interface Model extends IModel{

        /**
         * Takes both a username and an account, plus a url and a nonce. The UserInfo comes back
         * wrapped in BaseResponse.
         */
        io.reactivex.Observable<BaseResponse<UserInfo>> login(String username, String password, String url, String account, String nonce);

        io.reactivex.Observable<BaseResponse> queryCaptcha( String type);

        io.reactivex.Observable<BaseResponse<StoryItem>> fetchStory(String storyId);

        /**
         * A captcha, phone, id and openid are sent together, and isPhone is passed as a separate
         * flag.
         */
        io.reactivex.Observable<BaseResponse<UserInfo>> bindPhone(String captcha, String phone, int id, String openid, boolean isPhone);

        io.reactivex.Observable<BaseResponse<UserInfo>> getUserInfo( String account);


        io.reactivex.Observable<BaseResponse> logout();

        io.reactivex.Observable<BaseResponse> bindcode(String code);

        io.reactivex.Observable<BaseResponse> bindWeixin( String nonce);

        io.reactivex.Observable<BaseResponse> add();

        /**
         * Shares its name with SettingsContract.userfans, whose int parameter is named state
         * rather than type.
         */
        io.reactivex.Observable<BaseResponse> userfans(String userId, int type);
        //关注不感兴趣
        io.reactivex.Observable<Boolean> fans_behaviour(CommonBody.fans_behaviour_Body body);
        //我的粉丝
        io.reactivex.Observable<List<AttentionEntity>> fans(int page, int size);
    }
}
