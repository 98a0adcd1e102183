/*
 * Carries the network calls of the settings screen: upload tokens, profile and avatar edits,
 * photograph posts, notifications, follow actions and photographer notes, each through a Retrofit
 * service obtained from the repository manager. Some methods hand the injected view, cast to
 * Lifecycleable, to RxUtils.observable. The rest set their own retry and thread switching, running
 * on the IO scheduler and delivering on the Android main thread. The view and Application are set
 * by field injection after construction, so no method should be called before injection has
 * finished.
 */
package com.pribenex.mvp.model;

import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.mapping.view.Camera;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.jess.arms.mvp.BaseModel;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.mvp.contract.SettingsContract;
import com.pribenex.mvp.model.api.service.MainService;
import com.pribenex.mvp.model.api.service.UserService;
import com.pribenex.mvp.model.entity.PhotographResponse;
import com.pribenex.mvp.model.entity.UploadToken;
import com.pribenex.mvp.model.entity.message.MessageEntity;
import com.pribenex.mvp.model.entity.story.StoryItem;
import com.cyletec.librxutils.entity.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import timber.log.Timber;

@ActivityScope
public class SettingsModel extends BaseModel implements SettingsContract.Model {
    @Inject
    Application mApplication;
    /**
     * Every RxUtils.observable call below casts this view to Lifecycleable, so the injected view
     * must implement that interface or the cast throws ClassCastException.
     */
    @Inject
    SettingsContract.View mView;

    @Inject
    public SettingsModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<UploadToken> uploadToken(int desc) {
        // RxUtils.data turns the raw service response into the UploadToken the contract returns,
        // and only then is the result bound to the view's lifecycle.
        return RxUtils.observable(RxUtils.data(mRepositoryManager.obtainRetrofitService(UserService.class).uploadToken(desc)),(Lifecycleable) mView);
    }

    @Override
    public Observable<BaseResponse> modifyAvatar(String avatar) {

        // Only the second constructor argument, the avatar, is filled; the other two are passed as
        // null.
        return RxUtils.observable(mRepositoryManager.obtainRetrofitService(UserService.class).modifyUserInfo(new UserService.InfoRequst(null, avatar, null)), (Lifecycleable) mView);
    }

    @Override
    public Observable<PhotographResponse> photograph(String page_id, String image_url, String show_address, String desc, Camera camera) {
        // Flattens the camera pose into a map: a location with x 104.0, y 30.6 and z 500 gives
        // longitude 104.0, latitude 30.6 and altitude 500, plus heading, pitch and roll. The
        // camera and its location must be non-null, or these lines throw NullPointerException.
        Map<String, Double> map = new HashMap<>();
        Point location = camera.getLocation();
        map.put("longitude", location.getX());
        map.put("latitude", location.getY());
        map.put("altitude", location.getZ());
        map.put("heading", camera.getHeading());
        map.put("pitch", camera.getPitch());
        map.put("roll", camera.getRoll());

        // RxUtils.data reduces the response to the PhotographResponse that the lifecycle-bound
        // Observable emits.
        return RxUtils.observable(RxUtils.data(mRepositoryManager.obtainRetrofitService(MainService.class).photograph(new MainService.PhotographRequest(page_id, image_url, show_address, desc, map))), (Lifecycleable) mView);
    }

    @Override
    public Observable<BaseResponse> modifyUser(String user_name, String user_avatar, String user_desc, String user_gender, String user_birthday) {
        return RxUtils.observable(mRepositoryManager.obtainRetrofitService(UserService.class).modifyUser(new UserService.UpLoadRequest(user_name, user_avatar, user_desc, user_gender, user_birthday)), (Lifecycleable) mView);

    }

    /**
     * 摄影师必读
     */
    @Override
    public Observable<BaseResponse> photographdesc() {
        // Returns the raw BaseResponse, retrying up to two times, two seconds apart, before an
        // error reaches the subscriber.
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .photographdesc()
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResponse> behaviorphotograph(int behavior_type , String p_id) {
        // behavior_type and p_id are passed to the request body unchanged and are not checked
        // here.
        return mRepositoryManager.obtainRetrofitService(UserService.class).behaviorphotograph(new UserService.BehaviorPhotographBody(behavior_type ,p_id))
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<List<MessageEntity>> notification(int offset, int limit) {
        // RxUtils.listDoc unwraps the response into a list; offset and limit go to the service
        // unchanged for paging, and the retry waits one second instead of two.
        return RxUtils.listDoc(mRepositoryManager.obtainRetrofitService(MainService.class).notification(offset,limit))
                .retryWhen(new RetryWithDelay(2, 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    @Override
    public Observable<BaseResponse> readnotification(int msg_id, int msg_type) {
        return mRepositoryManager.obtainRetrofitService(MainService.class)
                .readnotification(new MainService.MessageId(msg_id, msg_type))
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResponse> userfans(String be_attention_user_id, int behavior_type) {
        // Uses the same single two-second retry as readnotification; behavior_type is passed to
        // the request unchanged.
        return mRepositoryManager.obtainRetrofitService(UserService.class).userfans(new UserService.UserFansRequest(be_attention_user_id, behavior_type))
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * When this model receives ON_PAUSE as a lifecycle observer, it only writes a debug log line.
     */
    @SuppressWarnings("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        Timber.d("Release Resource");
    }

    @Override
    public Observable<List<StoryItem>> storyList(int count,String ugc_id) {
        return null;
    }

    @Override
    public Observable<List<StoryItem>> earthstoryLive(int follow) {
        return null;
    }

    @Override
    public Observable<BaseResponse<StoryItem>> fetchLiveDetail(String p_id) {
        return null;
    }

    @Override
    public Observable<BaseResponse<StoryItem>> fetchStory(String p_id) {
        return null;
    }
}
