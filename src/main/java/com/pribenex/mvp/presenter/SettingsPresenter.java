/*
 * Presenter for profile settings and the message and story screens; it hands each request to
 * SettingsContract.Model. Some methods subscribe themselves and report to the view (modifyUser,
 * userfans, fetchStory, fetchLive, readnotification, behaviorphotograph). The paging methods
 * return Observables whose doOnNext fills injected lists, so those lists change only when the
 * caller subscribes. Profile changes update the cached UserInfo and save it through
 * Utils.saveUserInfo. onDestroy drops mErrorHandler, so methods that build an
 * ErrorHandleSubscriber from it should not run after destruction.
 */
package com.pribenex.mvp.presenter;

import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.jess.arms.mvp.BasePresenter;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.mvp.contract.SettingsContract;
import com.pribenex.mvp.model.entity.StoryMusic;
import com.pribenex.mvp.model.entity.UserInfo;
import com.pribenex.mvp.model.entity.message.MessageEntity;
import com.pribenex.mvp.model.entity.story.StoryItem;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.AliOssUtils;
import com.cyletec.librxutils.HandleObserver;
import com.cyletec.librxutils.entity.BaseResponse;

import io.reactivex.Observable;

import java.io.File;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 设置
 */
@ActivityScope
public class SettingsPresenter extends BasePresenter<SettingsContract.Model, SettingsContract.View> {
    /**
     * Passed to every ErrorHandleSubscriber built here; set to null in onDestroy.
     */
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    AppManager mAppManager;

    @Inject
    List<StoryMusic> mStoryMusicList;
    /**
     * Notifications collected across pages by notificationList.
     */
    @Inject
    List<MessageEntity> messageEntityList;
    /**
     * Stories collected across pages; fetchStoryList and fetchStoryLiveList both clear and append
     * this same list, so a refresh in one removes what the other loaded.
     */
    @Inject
    List<StoryItem> mStoryList;
    @Inject
    List<StoryItem> storyItemList;
    private long mOldSearchTime;

    @Inject
    public SettingsPresenter(SettingsContract.Model model, SettingsContract.View rootView) {
        super(model, rootView);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
    }

    public void modifyUser(String userName, String avatarName, String description, String gender, String birthday) {
        // The server message is shown whatever the outcome; the local profile changes only on
        // success and only when a cached user exists.
        mModel.modifyUser(userName, avatarName, description, gender, birthday).subscribe(new HandleSubscriber<BaseResponse>() {
            @Override
            public void onNext(BaseResponse baseResponse) {
                mRootView.showMessage(baseResponse.getErrmsg());
                if (baseResponse.isSuccess()) {
                    UserInfo userInfo = Utils.getUserInfo();
                    if (userInfo != null) {
                        userInfo.setUser_name(userName);
                        userInfo.setAvatar(avatarName);
                        userInfo.setUser_desc(description);
                        userInfo.setGender(gender);
                        userInfo.setBirthday(birthday);
                        // Saves the updated cached profile before telling the view to refresh its
                        // user display.
                        Utils.saveUserInfo(mApplication.getApplicationContext(), userInfo);
                        mRootView.uploadUser();
                    }
                }
            }
        });
    }

    public void uploadAvatar(File file, AliOssUtils.OnSimpleOssCallback callback) {
        // The root view must implement Lifecycleable, or the cast throws.
        AliOssUtils.simpleUploadFileToAliyun(mRootView.getActivity(), (Lifecycleable) mRootView, 10, file.getPath(), file.getName(), callback);
    }

    /**
     * Wraps the model call in an Observable tied to the view's lifecycle. On success the cached
     * avatar is updated and saved and a message is shown, then one value is emitted and the stream
     * completes. Errors go through HandleSubscriber's own handling first and are then passed on.
     * Nothing is emitted once the subscriber has disposed.
     */
    public Observable<BaseResponse> modifyAvatar(String avatarPath) {
        return RxUtils.observable(emitter -> {
            mModel.modifyAvatar(avatarPath).subscribe(new HandleSubscriber<BaseResponse>() {
                @Override
                public void onNext(BaseResponse baseResponse) {
                    UserInfo userInfo = Utils.getUserInfo();
                    if (userInfo != null) {
                        userInfo.setAvatar(avatarPath);
                    }
                    Utils.saveUserInfo(mApplication.getApplicationContext(), userInfo);
                    mRootView.showMessage("用户头像修改成功");

                    if (!emitter.isDisposed()) {
                        emitter.onNext(baseResponse);
                        emitter.onComplete();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (!emitter.isDisposed()) {
                        emitter.onError(e);
                    }
                }
            });
        }, (Lifecycleable) mRootView, null, true);
    }

    /**
     * Takes everything from the last dot onward and lowercases it: "photo.JPG" gives ".jpg",
     * "a.b.PNG" gives ".png", and a name with no dot gives the ".png" default.
     */
    private String getImageFileSuffix(File file) {
        String filename = file.getName();
        int suffixIndex = filename.lastIndexOf(".");
        if (suffixIndex < 0) return ".png"; // Set default value.
        else return filename.substring(suffixIndex).toLowerCase();
    }

    /**
     * Builds "year_month_day_N" without zero padding; 1 is added to the month because
     * Calendar.MONTH counts from 0. The random part is made non-negative by negation, so -42
     * becomes "42".
     */
    private String generateRandomFilename() {
        int random = new Random().nextInt();
        final Calendar c = Calendar.getInstance();
        int day = c.get(Calendar.DATE);
        int month = (c.get(Calendar.MONTH) + 1);
        String date = "" + c.get(Calendar.YEAR) + "_" + month + "_" + day + "_";
        return date + (random > 0 ? random : random * -1);
    }

    @Override
    public void onDestroy() {
        // Runs the base teardown before dropping these references.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * The response is only printed; nothing reaches the view.
     */
    public void behaviorphotograph(int behavior_type, String product_id) {
        mModel.behaviorphotograph(behavior_type, product_id).subscribe(new HandleObserver<BaseResponse>() {
            @Override
            public void onNext(BaseResponse photograph) {
                Utils.print("photograph", photograph);
            }
        });
    }

    /**
     * Lazy: nothing runs until the caller subscribes. Each page is appended, a refresh clears the
     * list first, and the view always gets the whole accumulated list; for example, a refresh
     * returning 10 and then a next page returning 10 hands the view 20 entries.
     */
    public Observable<List<MessageEntity>> notificationList(boolean isRefresh, int page, int pagesize) {
        return mModel.notification(page, pagesize).doOnNext(entities -> {
            if (isRefresh) {
                messageEntityList.clear();
            }
            messageEntityList.addAll(entities);
            mRootView.MessageList(messageEntityList);
        });
    }

    public void userfans(String be_attention_user_id, int behavior_type) {
        // Shows the server message and signals completion whether or not the request succeeded.
        mModel.userfans(be_attention_user_id, behavior_type).subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
            @Override
            public void onNext(BaseResponse userfans) {
                MSLog.d(userfans);
                mRootView.showMessage(userfans.getErrmsg());
                mRootView.onGetCodeFinish();
            }
        });
    }

    public void fetchStory(String s_id) {
        // Only a successful response reaches the view; fetchLive forwards to the same view
        // callback.
        mModel.fetchStory(s_id).subscribe(new ErrorHandleSubscriber<BaseResponse<StoryItem>>(mErrorHandler) {
            @Override
            public void onNext(BaseResponse<StoryItem> fetchStory) {
                MSLog.d(fetchStory);
                if (fetchStory.isSuccess()) {
                    mRootView.onMessageonClick(fetchStory.getData());
                }
            }
        });
    }

    public void fetchLive(String id) {
        mModel.fetchLiveDetail(id).subscribe(new ErrorHandleSubscriber<BaseResponse<StoryItem>>(mErrorHandler) {
            @Override
            public void onNext(BaseResponse<StoryItem> baseResponse) {
                MSLog.d(baseResponse);
                if (baseResponse.isSuccess()) {
                    mRootView.onMessageonClick(baseResponse.getData());
                }
            }
        });
    }

    /**
     * Returns the model stream as is, leaving subscription and error handling to the caller.
     */
    public Observable<BaseResponse<StoryItem>> storyDetail(String s_id) {
        return mModel.fetchStory(s_id);
    }
    public Observable<BaseResponse<StoryItem>> liveDetail(String s_id) {
        return mModel.fetchLiveDetail(s_id);
    }

    public void readnotification(int id, int msg_type) {
        // The view is told the message was read whenever any response arrives, without checking
        // success.
        mModel.readnotification(id, msg_type).subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
            @Override
            public void onNext(BaseResponse readnotification) {
                MSLog.d(readnotification);
                mRootView.readMessage();
            }
        });
    }

    public Observable<List<StoryItem>> fetchStoryList(boolean isRefresh, String s_id, int pageNum) {
        // The timestamp is set when the method is called, while the list only changes later, when
        // the returned stream emits.
        if (isRefresh) {
            mOldSearchTime = System.currentTimeMillis();
        }

        return mModel.storyList(pageNum, s_id)
                .doOnNext(storyItems -> {
                    if (isRefresh) {
                        // 先清除原有数据
                        mStoryList.clear();
                    }
                    mStoryList.addAll(storyItems);
                });
    }

    public Observable<List<StoryItem>> fetchStoryLiveList(boolean isRefresh, int pageNum) {
        if (isRefresh) {
            mOldSearchTime = System.currentTimeMillis();
        }

        // Same accumulation rule as fetchStoryList, drawing pages from the live-story source.
        return mModel.earthstoryLive(pageNum)
                .doOnNext(storyItems -> {
                    if (isRefresh) {
                        // 先清除原有数据
                        mStoryList.clear();
                    }
                    mStoryList.addAll(storyItems);
                });
    }

}
