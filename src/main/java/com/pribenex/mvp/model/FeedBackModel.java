/*
 * Sends user feedback and requests upload tokens through UserService. Each call runs on the IO
 * scheduler, delivers its result on the Android main thread, and is retried with RxErrorHandler's
 * RetryWithDelay before an error reaches the subscriber.
 */
package com.pribenex.mvp.model;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.pribenex.mvp.contract.FeedBackContract;
import com.pribenex.mvp.model.api.service.UserService;
import com.pribenex.mvp.model.entity.UploadToken;
import com.cyletec.librxutils.entity.BaseResponse;
import com.cyletec.librxutils.exception.ApiException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@ActivityScope
public class FeedBackModel extends BaseModel implements FeedBackContract.Model {
    @Inject
    Application mApplication;

    @Inject
    public FeedBackModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse> feedback(String add_content, String contact, String contactType, List<String> img_url) {
        // The raw BaseResponse is passed on to the caller, so the caller must check success,
        // unlike uploadToken, which unwraps it.
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .feedback(new UserService.FeedBackRequest(add_content, contact, contactType, img_url))
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<UploadToken> uploadToken(int desc) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).uploadToken(desc)
                .map(DObj -> {
                    if (!DObj.isSuccess()) throw new ApiException("网络异常");
                    return DObj.getData();
                })
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
