/*
 * Declares the view and model sides of the account feature under the MVP base interfaces. The view
 * reports success, login success or error. The model exposes each account request as an RxJava
 * Observable of a BaseResponse, typed with UserInfo for the temporary login and the WeChat
 * binding.
 */
package com.pribenex.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.pribenex.mvp.model.entity.UserInfo;
import com.cyletec.librxutils.entity.BaseResponse;

import io.reactivex.Observable;

public interface AccountContract {

    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        Activity getActivity();

        /**
         * All three callbacks take no arguments, so a failure reaches the view without any detail.
         */
        public void onSuccess();
        public void onLoginSuccess();
        public void onError();
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,即是否使用缓存
    interface Model extends IModel {
        Observable<BaseResponse> pushUpdate(boolean user_pushed, boolean system_pushed, boolean popular_pushed);
        Observable<BaseResponse> pushedupdate(String pushType, int state);
        Observable<BaseResponse> modifyUser(String name, String avatar, String description, String gender, String birthday, int type);
        Observable<BaseResponse> logout();
        Observable<BaseResponse<UserInfo>> tmpLogin(String deviceToken, int type, String mac);

        //绑定微信，传入 OpenID、UnionID、nickname、headimgurl
        Observable<BaseResponse<UserInfo>> bindWx(String openId, String unionId, String nickname,String headimgurl);
    }
}
