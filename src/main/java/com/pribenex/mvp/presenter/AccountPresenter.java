/*
 * Handles account actions for the view: logging out, binding a WeChat account, editing the profile
 * and switching push notifications. Each action calls the injected model and subscribes to its
 * reply. On a successful BaseResponse it updates the locally stored UserInfo and tells the view
 * through onSuccess or showMessage. bindWx, modifyUser and pushedupdate are bound to the view's
 * lifecycle and show a fixed network-error message on failure; logout is not bound. pushUpdate
 * instead returns the model's observable for the caller to subscribe. onDestroy clears the
 * injected fields, so every call must come before it.
 */
package com.pribenex.mvp.presenter;

import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.Cache;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.mvp.contract.AccountContract;
import com.pribenex.mvp.model.entity.UserInfo;
import com.pribenex.utils.ShenCeMaiDianUtils;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.EasyEventBusUtils;
import com.cyletec.librxutils.entity.BaseResponse;
import com.umeng.analytics.MobclickAgent;
import com.youzan.androidsdk.YouzanSDK;

import io.reactivex.Observable;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class AccountPresenter extends BasePresenter<AccountContract.Model, AccountContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    /**
     * Supplies the application context used when saving user info and when logging out of the
     * Youzan SDK.
     */
    @Inject
    Application mApplication;

    @Inject
    public AccountPresenter(AccountContract.Model model, AccountContract.View rootView) {
        super(model, rootView);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {

    }

    /**
     * Fire-and-forget: uses a HandleSubscriber with no lifecycle binding, so the request finishes
     * even if the view is gone.
     */
    public void logout() {
        mModel.logout()
                .subscribe(new HandleSubscriber<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        // A reply that is not a success is ignored here; nothing is shown to the
                        // user.
                        if (response.isSuccess()) {
                            // Passes null for both context and user info before any listener is
                            // told, so the listeners notified below run after this save.
                            Utils.saveUserInfo(null, null);
                            ((AccountContract.View) mRootView).onSuccess();
                            YouzanSDK.userLogout(mApplication.getApplicationContext());
                            // Sends the logout-specific event first, then the general
                            // login-changed event, so listeners of either one hear about it.
                            EasyEventBusUtils.LOGIN_CHANGED_OUT();
                            EasyEventBusUtils.LOGIN_CHANGED();
                            MobclickAgent.onProfileSignOff();
                            //退出登录  神策数据修改
                            ShenCeMaiDianUtils.registerSuperProperties(false, true);
                        }
                    }

                });
    }


    /**
     * Refreshes the local token after a successful bind; the view only gets onSuccess when the
     * response reports success.
     */
    public void bindWx(String openid, String nickname, String wechat_avatar, String type) {
        mModel.bindWx(openid, nickname, wechat_avatar, type)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<UserInfo>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<UserInfo> value) {
                        MSLog.d(value);

                        if (value.isSuccess()) {
                            // Reloads the stored user and copies in the token cached under
                            // "token", defaulting to an empty string, then saves it back with the
                            // application context.
                            UserInfo userInfo = Utils.getUserInfo();
                            userInfo.setToken(Cache.readString("token", ""));
                            Utils.saveUserInfo(mApplication.getApplicationContext(), userInfo);
                            ((AccountContract.View) mRootView).onSuccess();
                        }
                    }

                    // Overrides the base onError without calling super, so the failure is logged
                    // and shown as a fixed network-error message here rather than handed to
                    // mErrorHandler.
                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        MSLog.e("onError:" + t.getMessage());
                        ((AccountContract.View) mRootView).showMessage("网络异常");
                    }
                });
    }

    //用户信息修改
    public void modifyUser(final String username, String avatar, String profile, String gender, String birthday, int type) {
        // The type argument is only sent to the model; it is not written back into the stored
        // user.
        mModel.modifyUser(username, avatar, profile, gender, birthday, type)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse value) {
                        MSLog.d(value);
                        ((AccountContract.View) mRootView).showMessage(value.getErrmsg());

                        if (value.isSuccess()) {
                            UserInfo userInfo = Utils.getUserInfo();
                            // Local fields are copied from this call's arguments, not from the
                            // server reply. If no user is stored, they are skipped and the null
                            // value is passed on to the save.
                            if (userInfo != null) {
                                userInfo.setUser_name(username);
                                userInfo.setAvatar(avatar);
                                userInfo.setUser_desc(profile);
                                userInfo.setGender(gender);
                                userInfo.setBirthday(birthday);

                            }

                            Utils.saveUserInfo(mApplication.getApplicationContext(), userInfo);
                            ((AccountContract.View) mRootView).onSuccess();


                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        MSLog.e("onError:" + t.getMessage());
                        ((AccountContract.View) mRootView).showMessage("网络异常");
                    }
                });
    }


    /**
     * The type is captured for the callback so the confirmation text matches the requested state.
     */
    public void pushedupdate(String mac, final int type) {
        mModel.pushedupdate(mac, type)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse value) {
                        MSLog.d(value);
                        if (value.isSuccess()) {
                            ((AccountContract.View) mRootView).onSuccess();
                            // Only type 0 counts as switched on; any other value, for example 1,
                            // shows the "turned off" message.
                            if (type == 0) {
                                ((AccountContract.View) mRootView).showMessage("新消息通知已开启");
                            } else {
                                ((AccountContract.View) mRootView).showMessage("新消息通知已关闭");
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        MSLog.e("onError:" + t.getMessage());
                        ((AccountContract.View) mRootView).showMessage("网络异常");
                    }
                });
    }

    /**
     * Returns the model's observable without subscribing, lifecycle binding or error handling; the
     * caller owns all three.
     */
    public Observable<BaseResponse> pushUpdate(boolean user_pushed, boolean system_pushed, boolean popular_pushed) {
        return mModel.pushUpdate(user_pushed, system_pushed, popular_pushed);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy. A late callback that still reaches mApplication after this
        // point would find it null.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
