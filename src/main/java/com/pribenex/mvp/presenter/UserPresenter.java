/*
 * Runs the user-account flows by calling UserContract.Model: captcha, phone or WeChat login,
 * phone/WeChat binding, logout, cancelling an account logoff, profile lookup, and follow/fan
 * actions. Results go to the view, to analytics helpers and to the locally saved user info. A
 * successful login either opens phone binding, or checks user_state and then calls
 * getUserInfoDetail, which saves the profile together with the login token and broadcasts the
 * login change. Shared state is the last fetched profile in userInfo and the fan list that
 * fansList builds page by page. Only queryCaptcha sets schedulers and lifecycle binding here; the
 * other calls subscribe to whatever the model returns.
 */
package com.pribenex.mvp.presenter;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.pribenex.app.CustomApplication;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.base.view.dialog.CustomProgressDialog;
import com.pribenex.mvp.contract.UserContract;
import com.pribenex.mvp.model.api.service.CommonBody;
import com.pribenex.mvp.model.api.service.CommonService;
import com.pribenex.mvp.model.entity.UserInfo;
import com.pribenex.mvp.model.entity.user.AttentionEntity;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.user.activity.BindPhoneActivity;
import com.pribenex.ugc.utils.ThreadUtils;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.ShenCeMaiDianUtils;
import com.pribenex.utils.ShuJuMaiDianUtils;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.EasyEventBusUtils;
import com.cyletec.librxutils.entity.BaseResponse;
import com.umeng.analytics.MobclickAgent;
import com.youzan.androidsdk.YouzanSDK;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class UserPresenter extends BasePresenter<UserContract.Model, UserContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    AppManager mAppManager;
    /**
     * Collects fan/follow entries across fansList pages. It is emptied only when a refresh result
     * arrives.
     */
    @Inject
    List<AttentionEntity> mAttentionEntity;

    /**
     * Holds the last profile from getUserInfoDetail or getUserInfo. Each successful response
     * overwrites it, and it is not injected.
     */
    UserInfo userInfo;

    @Inject
    public UserPresenter(UserContract.Model model, UserContract.View rootView) {
        super(model, rootView);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
    }

    /**
     * 请求获取验证码
     * phoneNumber 手机号
     */
    public void queryCaptcha(String phoneNumber) {
        // Runs the request on the IO scheduler and retries once after a 2-second delay
        // (RetryWithDelay(1, 2)). Results are delivered on the main thread and bound to the view's
        // lifecycle.
        mModel.queryCaptcha(phoneNumber)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {
                        MSLog.d(response);
                        mRootView.showMessage("验证码发送成功");
                        mRootView.onGetCodeFinish();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError passes the failure to RxErrorHandler first, then the
                        // failure is recorded for analytics with result 0.
                        super.onError(t);
                        ShuJuMaiDianUtils.onEventUserLogin("验证码发送失败", 0);
                    }

                });
    }

    /**
     * Like logout, this passes null to saveUserInfo and logs out of Youzan on success. It sends no
     * LOGIN_CHANGED_OUT event and no Umeng sign-off; the login flow's continue-logoff branch uses
     * it.
     */
    public void logoutSimple() {
        mModel.logout()
                .subscribe(new HandleSubscriber<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if (response.isSuccess()) {
                            Utils.saveUserInfo(null, null);
                            YouzanSDK.userLogout(mApplication.getApplicationContext());
                        }
                    }
                });
    }

    /**
     * The sign-in click is recorded before the request. login_type is compared to "wechat"
     * ignoring case; any other value skips the bind-phone check.
     */
    public void login(Activity activity, String login_type, String phone_number, String captcha, String wx_code, String access_token) {
        ShenCeMaiDianUtils.onEventSignInClick(true, "");
        mModel.login(login_type, phone_number, captcha, wx_code, access_token)
                .subscribe(new HandleSubscriber<BaseResponse<UserInfo>>() {
                    @Override
                    public void onNext(BaseResponse<UserInfo> response) {
                        MSLog.d(response);
                        // The try covers all success handling, so any exception thrown here closes
                        // the dialog, shows a toast and records a "server error" failure. For
                        // example, a null getData() fails at getToken.
                        try {
                            if (response.isSuccess()) {
                                CustomProgressDialog.stop();
                                UserInfo userInfo = response.getData();
                                // A WeChat login that returns an empty token is not finished here.
                                // The user is sent to BindPhoneActivity with the returned user_id,
                                // and neither onLoginSuccess nor the profile fetch runs.
                                if ("wechat".equalsIgnoreCase(login_type) && TextUtils.isEmpty(userInfo.getToken())) {
                                    //微信登录，但未查询到 open_id，用户需绑定/注册手机号
                                    BindPhoneActivity.start(mRootView.getActivity(), userInfo.getUser_id());
                                    CMobclickAgentUtils.onEvent(mRootView.getActivity(), "dlzc-wx-bangding");

                                } else {
                                    //登录成功
                                    if (isUserStateAbnormal(userInfo)) {
                                        onUserStateAbnormal(activity, userInfo, new BaseActivity.UserStateLogoffListener() {
                                            @Override
                                            public void onUserStateLogoffGoon() {
                                                // Continuing the logoff logs out on the server,
                                                // closes the login activity, leaves the one-click
                                                // login page and returns the main screen to home.
                                                logoutSimple();
                                                activity.finish();
                                                MainActivity.getInstance().quitPhoneOneClickLoginPage();
                                                MainActivity.getBaseFragment().popToHome();
                                            }

                                            @Override
                                            public void onUserStateLogoffCancelLogout() {
                                                // Cancelling the logoff first reactivates the
                                                // account. Only the giveUpLogout success callback
                                                // then completes login, in the same order as the
                                                // normal branch.
                                                giveUpLogout(userInfo.getUser_id(), () -> {
                                                    mRootView.onLoginSuccess();
                                                    getUserInfoDetail(userInfo.getUser_id(), userInfo.getToken(), userInfo.getPhone_number());
                                                });
                                            }
                                        });
                                    } else {
                                        mRootView.onLoginSuccess();
                                        getUserInfoDetail(userInfo.getUser_id(), userInfo.getToken(), userInfo.getPhone_number());
                                    }
                                }
                            } else {
                                // The server refused the login: close the dialog, show the
                                // server's message and record the failure with that message.
                                CustomProgressDialog.close();
                                mRootView.showMessage(response.getErrmsg());

                                ShuJuMaiDianUtils.onEventUserLogin(response.getErrmsg(), 0);
                                ShenCeMaiDianUtils.onEventSignInResult(false, phone_number, response.getErrmsg());
                            }
                        } catch (Exception e) {
                            MSLog.e("", e);
                            CustomProgressDialog.close();
                            ToastMaster.showToast(activity, "登录异常，请稍后重试");

                            ShuJuMaiDianUtils.onEventUserLogin("服务器异常", 0);
                            ShenCeMaiDianUtils.onEventSignInResult(false, phone_number, "服务器异常");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // After the default error handling, the dialog is closed and the failure
                        // reason is taken from the exception message through getFailReason.
                        super.onError(t);
                        CustomProgressDialog.close();

                        ShuJuMaiDianUtils.onEventUserLogin(ShuJuMaiDianUtils.getFailReason(t.getMessage()), 0);
                        ShenCeMaiDianUtils.onEventSignInResult(false, phone_number, ShuJuMaiDianUtils.getFailReason(t.getMessage()));
                    }

                });
    }


    /**
     * This is the second step of login. The token from the login response is set on the fetched
     * profile before saving, so the saved record holds the session token. account is used only for
     * analytics.
     */
    private void getUserInfoDetail(String user_id, String token, String account) {
        mModel.getUserInfo(user_id)
                .subscribe(new ErrorHandleSubscriber<BaseResponse<UserInfo>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<UserInfo> response) {
                        MSLog.d(response);
                        if (response.isSuccess()) {
                            userInfo = response.getData();
                            userInfo.setToken(token);
                            Utils.saveUserInfo(mApplication.getApplicationContext(), userInfo);

                            // Sent only after saving, so anything reacting to the login change can
                            // read the new saved user info.
                            EasyEventBusUtils.LOGIN_CHANGED();

                            MobclickAgent.onProfileSignIn(userInfo.getUser_id());

                            ShuJuMaiDianUtils.onEventUserLogin("", 1);
                            ShenCeMaiDianUtils.onEventSignInResult(true, account, "");
                        }

                    }

                    // Overrides onError without calling super, so RxErrorHandler is not invoked.
                    // The failure is only logged and recorded for analytics.
                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        MSLog.e("onError:" + t.getMessage());

                        ShuJuMaiDianUtils.onEventUserLogin("请求失败", 0);
                        ShenCeMaiDianUtils.onEventSignInResult(false, account, "请求失败");
                    }

                });
    }

    /**
     * 是否 user_state 异常; 10-正常
     *
     * @param userInfo
     * @return
     */
    public boolean isUserStateAbnormal(UserInfo userInfo) {
        // For example, state 30 returns true and state 10 returns false.
        return userInfo.getUser_state() != 10;
    }

    /**
     * 处理 user_state 异常; 10-正常, 30-注销审核中
     *
     * @param userInfo
     * @param listener
     */
    public void onUserStateAbnormal(Activity activity, UserInfo userInfo, BaseActivity.UserStateLogoffListener listener) {
        // Only state 30 gets the dialog. Any other abnormal state shows a "login restricted" toast
        // and never calls the listener, so that login ends without onLoginSuccess.
        if (userInfo.getUser_state() == 30) {
            String logoff_time = userInfo.getLogoff_time();
            // A null time becomes "" so the string concatenation below does not print "null".
            if (TextUtils.isEmpty(logoff_time)) {
                logoff_time = "";
            }

            // The "关闭" button runs onUserStateLogoffGoon and the "放弃注销" button runs
            // onUserStateLogoffCancelLogout.
            MainActivity.getInstance().showCommonAlertWhiteDialog(activity, "注销账户", "账号正在注销审核中，通过后将于\n\n" + logoff_time + "删除", "关闭", "放弃注销"
                    , new Runnable() {
                        @Override
                        public void run() {
                            listener.onUserStateLogoffGoon();
                        }
                    }, listener::onUserStateLogoffCancelLogout);
        } else {
            ToastMaster.showToast(activity, "登录受限，请稍后重试");
        }
    }

    /**
     * [绑定] 微信登录手机号 && 手机号登录绑定微信
     */
    public void bindPhone(String phone_number, String captcha, int relation_id, String token, boolean confirm) {
        // The progress dialog shown here is closed in both onNext and onError.
        CustomProgressDialog.show(mRootView.getActivity());
        mModel.bindPhone(phone_number, captcha, relation_id, token, confirm)
                .subscribe(new HandleSubscriber<BaseResponse<UserInfo>>() {
                    @Override
                    public void onNext(BaseResponse<UserInfo> response) {
                        CustomProgressDialog.close();
                        if (response.isSuccess()) {
                            UserInfo data = response.getData();
                            // A successful response with null data does nothing more, and the view
                            // is not notified.
                            if (data != null) {
                                //此手机号已被绑定，重新绑定提醒
                                if (data.isExist()) {
                                    // Cancel does nothing. Confirm calls bindPhone again with
                                    // confirm=true, using the phone number and relation_id from
                                    // the response and the same captcha and token. If the server
                                    // again reports the number as bound, the dialog shows again.
                                    remindUserBinded(() -> {
                                    }, () -> {
                                        bindPhone(data.getPhone_number(), captcha, data.getRelation_id(), token, true);
                                    });
                                } else {
                                    //登录成功
                                    getUserInfoDetail(data.getUser_id(), data.getToken(), data.getPhone_number());
                                    // onLoginSuccess runs right after the profile fetch starts,
                                    // without waiting for that fetch to save the user info.
                                    mRootView.onLoginSuccess();
                                    MainActivity.getInstance().quitPhoneOneClickLoginPage();
                                }
                            }
                        } else {
                            mRootView.showMessage(response.getErrmsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        CustomProgressDialog.close();
                    }

                });
    }

    private void remindUserBinded(Runnable cancelRunnable, Runnable doRunnable) {
        MainActivity.getInstance().showCommonAlertWhiteDialog(mRootView.getActivity(), "手机绑定",
                "当前手机号已绑定其它微信, 是否重新绑定?", "取消", "确定", cancelRunnable, doRunnable);
    }

    /**
     * 绑定微信
     *
     * @param wx_code
     */
    public void bindWeixin(String wx_code) {
        // On success, the passed wx_code is stored as the openid of the saved user, if there is
        // one. onGetCodeFinish is called even when no user is saved.
        mModel.bindWeixin(wx_code)
                .subscribe(new HandleSubscriber<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if (response.isSuccess()) {
                            UserInfo userInfo = Utils.getUserInfo();
                            if (userInfo != null) {
                                userInfo.setOpenid(wx_code);
                                Utils.saveUserInfo(mApplication.getApplicationContext(), userInfo);
                            }
                            mRootView.onGetCodeFinish();
                        }
                    }
                });
    }

    public void add() {
        // The response is ignored; errors go only to RxErrorHandler.
        mModel.add().subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
            @Override
            public void onNext(BaseResponse response) {
            }
        });
    }

    /**
     * Returns a cold Observable, so nothing is requested until the caller subscribes. With
     * refresh=true the list is emptied before the page is added. For example, refreshing page 1
     * leaves only page 1's items, and a later page 2 with refresh=false appends to them.
     */
    public Observable<List<AttentionEntity>> fansList(boolean refresh, int list_type, int page) {
        return mModel.fans(list_type, page)
                .doOnNext(new Consumer<List<AttentionEntity>>() {
                    @Override
                    public void accept(List<AttentionEntity> list) throws Exception {
                        if (refresh) {
                            mAttentionEntity.clear();
                        }
                        mAttentionEntity.addAll(list);
                    }
                });
    }

    /**
     * 获取用户详情
     *
     * @param user_id
     */
    public void getUserInfo(String user_id) {
        mModel.getUserInfo(user_id)
                .subscribe(new ErrorHandleSubscriber<BaseResponse<UserInfo>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<UserInfo> response) {
                        MSLog.d(response);
                        if (response.isSuccess()) {
                            userInfo = response.getData();
                            // Only views that implement HomeInfo get the result, but userInfo is
                            // updated either way.
                            if (mRootView instanceof UserContract.View.HomeInfo) {
                                ((UserContract.View.HomeInfo) mRootView).onHomeInfoSuccess(userInfo);
                            }
                        } else {
                            //账号已注销
                            if (response.getErrcode() == 8) {
                                if (mRootView instanceof UserContract.View.HomeInfo) {
                                    ((UserContract.View.HomeInfo) mRootView).onHomeInfoLogoff();
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        MSLog.e("onError:" + t.getMessage());

                    }
                });
    }

    /**
     * 对用户执行关注类操作
     *
     * @param be_attention_user_id
     */
    public void userfans(String be_attention_user_id, int behavior_type) {
        mModel.userfans(be_attention_user_id, behavior_type)
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {
                        MSLog.d(response);
                        // The server message is shown for every response, but onGetCodeFinish is
                        // called only on success.
                        mRootView.showMessage(response.getErrmsg());
                        if (response.isSuccess()) {
                            mRootView.onGetCodeFinish();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown. From here on, code that reads these three fields gets
        // null; mAttentionEntity keeps its value.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * isFollow is converted by CommonBody.doOrNotDo10. The Observable is returned without being
     * subscribed, so the caller must subscribe to send the request.
     */
    public Observable<Boolean> fans_behaviour(String be_follow_id, boolean isFollow) { //关注或取关
        return mModel.
                fans_behaviour(new CommonBody.fans_behaviour_Body(be_follow_id, CommonBody.doOrNotDo10(isFollow)));
    }

    /**
     * Unlike logoutSimple, a successful response here also broadcasts LOGIN_CHANGED_OUT and signs
     * the profile out of Umeng.
     */
    public void logout() {
        mModel.logout()
                .subscribe(new HandleSubscriber<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        MSLog.d(response);
                        if (response.isSuccess()) {
                            Utils.saveUserInfo(null, null);
                            YouzanSDK.userLogout(mApplication.getApplicationContext());

                            EasyEventBusUtils.LOGIN_CHANGED_OUT();

                            MobclickAgent.onProfileSignOff();
                        }
                    }
                });
    }

    /**
     * 账号放弃注销-重新激活
     *
     * @param user_id
     */
    public void giveUpLogout(String user_id, Runnable runnable) {
        // Builds a logoff request for user_id with the flag set to false. It is sent through a
        // CommonService built from mApplication rather than through mModel, and the response is
        // mapped to a Boolean.
        CommonBody.logoff_Body logoff_body = new CommonBody.logoff_Body(user_id, false);
        RxUtils.observable(MainActivity.getInstance(),
                RxUtils.retrofit(mApplication, CommonService.class).logoff(logoff_body))
                .map(RxUtils.getBaseExceptionFunction())
                .subscribe(new HandleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean b) {
                        // The success work goes through ThreadUtils.runOnUiThread. The caller's
                        // runnable runs first, then the success toast is shown.
                        ThreadUtils.runOnUiThread(() -> {
                            runnable.run();
                            ToastMaster.showToast(CustomApplication.getInstance(), "放弃注销成功");
                        });
                    }
                });
    }
}
