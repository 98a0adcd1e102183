/*
 * Sends a user feedback submission through the model and reports the outcome to the view, and also
 * has helpers for file suffixes and dated random file names. feedback() subscribes to the model's
 * stream bound to the view's lifecycle, so the request is dropped when the view goes away. On
 * success the view is told and shown a message, while errors go to the injected RxErrorHandler.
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
import com.pribenex.mvp.contract.FeedBackContract;
import com.cyletec.librxutils.entity.BaseResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 反馈页面
 */
@ActivityScope
public class FeedBackPresenter extends BasePresenter<FeedBackContract.Model,FeedBackContract.View> {

    /**
     * Field-injected only after the constructor has run, so this and the other injected fields are
     * null inside the constructor.
     */
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    AppManager mAppManager;
    List<String> imgList;
    @Inject
    public FeedBackPresenter(FeedBackContract.Model model, FeedBackContract.View rootView) {
        super(model, rootView);
        // Starts empty, so the list is not null once the presenter exists.
        this.imgList=new ArrayList<>();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {

    }

    public void feedback(String content,String contact,String contactWay,List<String> data) {
        // Arguments go to the model unchanged; this method does no checks of its own.
        mModel.feedback(content,contact,contactWay,data)
                .compose(RxLifecycleUtils.<BaseResponse>bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(final BaseResponse response) {
                        mRootView.onSuccess();
                        mRootView.showMessage("吐槽已提交成功");
                    }

                    // A failure is printed and logged, then passed on to mErrorHandler.
                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        MSLog.e("onError:"+t.getMessage());
                        super.onError(t);
                    }
                });
    }

    private String getFileSuffix(File file){
        String filename = file.getName();
        // Takes the text after the last dot, so a.tar.gz gives gz; with no dot, lastIndexOf gives
        // -1 and substring(0) returns the whole name.
        return filename.substring(filename.lastIndexOf(".")+1);
    }

    private String generateRandomFilename(){
        int rand = new Random().nextInt();
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from 0, so 1 is added to get the usual month number.
        int month = calendar.get(Calendar.MONTH) + 1;
        int year = calendar.get(Calendar.YEAR);
        String prefix = year + "_" + month + "_" + day + "_";
        // Negative values are flipped to positive, so rand -42 gives the suffix 42.
        return prefix + (rand>0?rand:(rand*-1));
    }


}
