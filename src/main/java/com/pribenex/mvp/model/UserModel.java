/*
 * Gives the user screens their network calls. Each method obtains a Retrofit service from the
 * repository manager held by BaseModel, builds a request body from its arguments and returns an
 * Observable. About half of the methods build their own chain: they subscribe on the io scheduler,
 * retry and deliver on the main thread. The others hand the raw call to RxUtils together with the
 * injected view, so mView must be set before any of them runs.
 */
package com.pribenex.mvp.model;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.jess.arms.mvp.BaseModel;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.mvp.contract.UserContract;
import com.pribenex.mvp.model.api.service.CommonBody;
import com.pribenex.mvp.model.api.service.CommonService;
import com.pribenex.mvp.model.api.service.MainService;
import com.pribenex.mvp.model.api.service.UserService;
import com.pribenex.mvp.model.entity.UserInfo;
import com.pribenex.mvp.model.entity.story.StoryItem;
import com.pribenex.mvp.model.entity.user.AttentionEntity;
import com.cyletec.librxutils.entity.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import timber.log.Timber;

public class UserModel extends BaseModel implements UserContract.Model {

    /**
     * Filled by field injection after the constructor returns, so it is null until
     * UserModel_MembersInjector.injectMView runs. The RxUtils-based methods cast it to
     * Lifecycleable, and a view that does not implement that interface makes them throw
     * ClassCastException.
     */
    @Inject
    UserContract.View mView;

    @Inject
    public UserModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    /**
     * Runs when an observed lifecycle reaches ON_PAUSE and only writes a debug log; nothing is
     * released here.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        Timber.d("Release Resource");
    }

    @Override
    public Observable<BaseResponse> queryCaptcha(String phoneNumber) {
        // RetryWithDelay(1, 2) resubscribes at most once, two seconds after an error. observeOn
        // comes last, so the request and its retry run off the main thread and only the result is
        // delivered on it.
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .queryCaptcha(new UserService.captchaRequst(phoneNumber))
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResponse> bindcode(String phoneNumber) {
        // Sends the same captchaRequst body as queryCaptcha, but to the bindcode endpoint.
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .bindcode(new UserService.captchaRequst(phoneNumber))
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResponse<UserInfo>> login(String login_type, String phone_number, String captcha, String wx_code, String access_token) {
        // All five arguments go into one LoginRequest. This method adds no scheduler or retry of
        // its own and leaves the wrapping to RxUtils.observable.
        return RxUtils.observable(mRepositoryManager.obtainRetrofitService(UserService.class).login(new UserService.LoginRequest(login_type, phone_number, captcha, wx_code, access_token)), (Lifecycleable) mView);
    }

    @Override
    public Observable<BaseResponse<UserInfo>> bindPhone(String phone_number, String captcha, int relation_id, String token, boolean confirm) {
        return RxUtils.observable(mRepositoryManager.obtainRetrofitService(UserService.class).bindPhoneNew(new UserService.PhoneBind(phone_number, captcha, relation_id, token, confirm)), (Lifecycleable) mView);
    }

    @Override
    public Observable<BaseResponse> bindWeixin(String wx_code) {
        return RxUtils.observable(mRepositoryManager.obtainRetrofitService(UserService.class).bindWeiXin(new UserService.WeiXinBind(wx_code)), (Lifecycleable) mView);
    }

    @Override
    public Observable<BaseResponse> add() {
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .add()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<List<AttentionEntity>> fans(int list_type, int page) {
        // The return type shows that subscribers get the List<AttentionEntity> itself rather than
        // a BaseResponse. RxUtils.data sits between the raw call and the lifecycle wrapping.
        return RxUtils.observable(RxUtils.data(mRepositoryManager.obtainRetrofitService(UserService.class).fans(list_type, page)), (Lifecycleable) mView);
    }

    @Override
    public Observable<BaseResponse<UserInfo>> getUserInfo(String user_id) {
        return mRepositoryManager.obtainRetrofitService(MainService.class)
                .getUserInfo(new MainService.HomeInfoRequest(user_id))
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResponse> userfans(String be_attention_user_id, int behavior_type) {
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .userfans(new UserService.UserFansRequest(be_attention_user_id, behavior_type))
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResponse<StoryItem>> fetchStory(String id) {
        return mRepositoryManager.obtainRetrofitService(MainService.class)
                .fetchStory(id)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Boolean> fans_behaviour(CommonBody.fans_behaviour_Body body) {
        // The argument order to RxUtils.observable is reversed here, with the view first. The
        // response is mapped through RxUtils.getBaseExceptionFunction, so the stream emits a
        // Boolean instead of the response.
        return RxUtils.observable((Lifecycleable) mView, mRepositoryManager.obtainRetrofitService(CommonService.class).fans_behaviour(body).map(RxUtils.getBaseExceptionFunction()));
    }

    @Override
    public Observable<BaseResponse> logout() {
        return RxUtils.observable(mRepositoryManager.obtainRetrofitService(UserService.class).logout(), (Lifecycleable) mView);
    }
}
