/*
 * Wraps the account endpoints of the Retrofit UserService in RxJava Observables for the account
 * presenter. Each method gets the service from the repository manager, builds a request body from
 * its arguments and returns the call without subscribing. Some methods add their own threading and
 * retry chain, while others pass the call and the injected view to RxUtils.observable instead. The
 * view field is set only after construction, so it is null inside the constructor.
 */
package com.pribenex.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.jess.arms.mvp.BaseModel;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.mvp.contract.AccountContract;
import com.pribenex.mvp.model.api.service.UserService;
import com.pribenex.mvp.model.entity.UserInfo;
import com.cyletec.librxutils.entity.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@ActivityScope
public class AccountModel extends BaseModel implements AccountContract.Model {
    /**
     * Set by AccountModel_MembersInjector after the constructor runs. The casts to Lifecycleable
     * below need the bound view to implement that interface, or they throw ClassCastException.
     */
    @Inject
    AccountContract.View mView;
    @Inject
    public AccountModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

   @Override
    public Observable<BaseResponse<UserInfo>> tmpLogin(String deviceToken, int type, String mac) {
        // The request takes mac first, so the parameters are reordered: tmpLogin(t, 1, m) sends
        // TmpLoginRequest(m, t, 1). RetryWithDelay(2, 2) resubscribes up to two more times, two
        // seconds apart, and results are observed on the Android main thread.
        return mRepositoryManager.obtainRetrofitService(UserService.class).tmpLogin(new UserService.TmpLoginRequest(mac,deviceToken,type)).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(2, 2)).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResponse> logout() {
        return  RxUtils.observable(mRepositoryManager.obtainRetrofitService(UserService.class).logout(),(Lifecycleable)mView);
    }
    @Override
    public Observable<BaseResponse> modifyUser(String name,String avatar, String description,String gender, String birthday, int type) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).modifyUser(new UserService.UpLoadRequest(name,avatar,description,gender,birthday)).retryWhen(new RetryWithDelay(2, 2)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    @Override
    public Observable<BaseResponse<UserInfo>> bindWx(String openid, String nickname, String wechat_avatar, String type) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).bindWx(new UserService.bindWxRequse(openid,nickname,wechat_avatar,type)).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(1, 2)).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResponse> pushedupdate(String mac, int type) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).pushedupdate(new UserService.PushedRequst(mac,type)).retryWhen(new RetryWithDelay(2, 2)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResponse> pushUpdate( boolean user_pushed,boolean system_pushed, boolean popular_pushed) {
        // Each flag becomes 20 when true and 10 when false, so pushUpdate(true, false, true) sends
        // PushRequest(20, 10, 20).
        return  RxUtils.observable(mRepositoryManager.obtainRetrofitService(UserService.class).pushUpdate(new UserService.PushRequest(user_pushed?20:10,system_pushed?20:10,popular_pushed?20:10)),(Lifecycleable)mView);
    }
}
