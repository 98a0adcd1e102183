/*
 * Hosts the app's home screen: it shows a splash, fetches the app config, loads the home fragment,
 * sets up the 3D earth view, runs startup network calls and routes notification intents to detail
 * fragments. Startup runs in order: initView shows the splash and fetches config in the
 * background, and initData opens the watch-duration database, publishes this instance as
 * mInstance, loads FragmentHome and calls initApp. initApp queues work through postOnSetup, and
 * setupApp drains that queue once the splash has completed, 1500 ms have passed and the activity
 * is resumed. Other screens read the static state: the instance, the dictionary, the DAO, the
 * setup queue and the set of sent IM behaviour messages. Watch-duration rows are uploaded at
 * startup and on every pause, and deleted only after the combined upload result is true.
 */
package com.pribenex.mvp.view.main.activity;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;

import com.amap.api.location.AMapLocation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.pribenex.R;
import com.pribenex.app.CustomApplication;
import com.pribenex.base.download.utils.FileUtils;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.permission.RxPermissionUtils;
import com.pribenex.base.utilbox.ArrayUtils;
import com.pribenex.base.utilbox.Cache;
import com.pribenex.base.utilbox.DeviceUtils;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.base.utilbox.StatusBarUtils;
import com.pribenex.base.utilbox.networkMonitor.NetWorkMonitor;
import com.cyletec.libutils.networkMonitor.NetWorkState;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.base.view.dialog.BaseDialog;
import com.pribenex.mvp.model.api.service.CommonBody;
import com.pribenex.mvp.model.api.service.CommonService;
import com.pribenex.mvp.model.api.service.MainService;
import com.pribenex.mvp.model.entity.AppConfig;
import com.pribenex.mvp.model.entity.DictionaryEntity;
import com.pribenex.mvp.model.entity.LiveEntity;
import com.pribenex.mvp.model.entity.LiveSpecialEntity;
import com.pribenex.mvp.model.entity.TopicsBean;
import com.pribenex.mvp.model.entity.UpdateLocationBean;
import com.pribenex.mvp.model.entity.VideoEntity;
import com.pribenex.mvp.model.entity.WeatherEntity;
import com.pribenex.mvp.model.greendao.DaoMaster;
import com.pribenex.mvp.model.greendao.WatchDuration;
import com.pribenex.mvp.model.greendao.WatchDurationDao;
import com.pribenex.mvp.view.article.fragment.FragmentArticleDetail;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.base.fragment.FragmentSupport;
import com.pribenex.mvp.view.main.adapter.EarthTileAdapter;
import com.pribenex.mvp.view.main.component.ActivityDialog;
import com.pribenex.mvp.view.main.fragment.FragmentHome;
import com.pribenex.mvp.view.main.fragment.FragmentLiveDetail;
import com.pribenex.mvp.view.main.fragment.FragmentLiveSpecialDetail;
import com.pribenex.mvp.view.main.fragment.FragmentTopicDetail;
import com.pribenex.mvp.view.main.fragment.FragmentVideoDetailRecommend;
import com.pribenex.mvp.view.main.fragment.FragmentVideoVRDetail;
import com.pribenex.mvp.view.main.fragment.HomeEarthView;
import com.pribenex.mvp.view.scenery.FragmentPictureDetail;
import com.pribenex.mvp.view.story.fragment.FragmentMapDetail;
import com.pribenex.ugc.clockin.FragmentDouyinPlay;
import com.pribenex.ugc.utils.UgcMapPublishBusinessManager;
import com.pribenex.ugc.utils.UgcPublishBusinessManager;
import com.pribenex.update.NewVersion;
import com.pribenex.update.UpdateFragment;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.FREncryptUtil;
import com.pribenex.utils.ShenCeMaiDianUtils;
import com.pribenex.utils.ShuJuMaiDianUtils;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.DateUtil;
import com.pribenex.utils.cgyutils.EasyEventBusUtils;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.pribenex.widget.SplashScreen;
import com.pribenex.widget.rainview.RainView;
import com.cyletec.earthframework.EarthView;
import com.cyletec.earthframework.marker_static.MarkerConfig;
import com.cyletec.earthui.tiles.GoogleLayerBuilder;
import com.cyletec.earthui.tiles.entity.GisServerType;
import com.cyletec.librxutils.entity.BaseResponse;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class MainActivity extends BaseActivity {

    /**
     * Set to this in initView and used as the context inside listeners and async callbacks, where
     * a bare this would be the anonymous class.
     */
    private MainActivity mActivity;

    /**
     * Assigned in initData and cleared in onDestroy, so the static accessors below return null, or
     * report not set up, before initData and after destruction.
     */
    private static MainActivity mInstance;

    public static MainActivity getInstance() {
        return mInstance;
    }

    /**
     * Returns the home fragment as the BaseFragment that detail screens are started from; any
     * exception is logged and null is returned, which handlePushData treats as nothing to do.
     */
    public static BaseFragment getBaseFragment(){
        try {
            return mInstance != null ? (BaseFragment) mInstance.getFragment() : ((BaseFragment) new MainActivity().getFragment());
        }catch (Exception e){
            Utils.print(MainActivity.class.getName(), e);
            return null;
        }
    }

    /**
     * Filled by the base_dictionary_get call in initApp; null until that response arrives, and a
     * null response keeps the previous value.
     */
    private static DictionaryEntity dictionaryEntity;
    /**
     * Static, so the database is opened once per process in initData and the same DAO serves later
     * instances of this activity.
     */
    private static WatchDurationDao mWatchDurationDao;

    public static synchronized WatchDurationDao getmWatchDurationDao() {
        return mWatchDurationDao;
    }

    public static DictionaryEntity getDictionaryEntity() {
        return dictionaryEntity;
    }

    private EarthTileAdapter mEarthTileAdapter;
    public EarthView          mEarthView;
    public View               mContainer;

    /**
     * Dereferences mInstance without a check, so callers must only use it while an instance
     * exists; the adapter stays null until setupMap has built it.
     */
    public static EarthTileAdapter getEarthTileAdapter(){
        return mInstance.mEarthTileAdapter;
    }

    /**
     * Work requested before setup finishes; setupApp runs it in insertion order on the main thread
     * and then clears it.
     */
    private static List<Runnable> mTasksAfterSetup = new ArrayList<>();

    /**
     * Once set up, the event runs on a later main-looper turn rather than inline; before that it
     * waits in mTasksAfterSetup and runs in setupApp's drain loop.
     */
    public static void postOnSetup(Runnable event) {
        if (hasSetup()) {
            new Handler(Looper.getMainLooper()).post(event);
            return;
        }
        mTasksAfterSetup.add(event);
    }

    /**
     * True only while an instance exists and its delayed setup step has run; after onDestroy nulls
     * mInstance this reads false again, so new events queue instead of running.
     */
    public static boolean hasSetup() {
        return mInstance != null && mInstance.hasSetup;
    }

    /**
     * Flipped to true only inside the delayed postOnResume block in setupApp, just before the
     * queued tasks run.
     */
    private boolean hasSetup;
    /**
     * setupMap is called from both initApp and setupApp, and this flag makes the earth-view
     * initialisation happen at most once.
     */
    private boolean hasSetupMap;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Handling is deferred to the next resume so the detail fragments are started while the
        // activity is resumed.
        postOnResume(() -> handlePushData(intent));
    }

    /**
     * notice_type, notice_id and topic_name are the extras handlePushData reads; isPushed makes
     * setupApp skip the splash advert. FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as
     * a notification handler, start this screen.
     */
    public static void start(Context context, String notice_type, String notice_id,
                             String topic_name, boolean isPushed) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("notice_type", notice_type);
        intent.putExtra("notice_id", notice_id);
        intent.putExtra("topic_name", topic_name);
        intent.putExtra("isPushed", isPushed);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Bundle extras arrive as ordinary string extras on the intent, so handlePushData reads
     * notice_type from here and dispatches only if a notice_id extra is also present.
     */
    public static void start(Context context, String id, String show_type, String notice_type,
                             String user_id, String story_id) {
        Intent intent = new Intent(context, MainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("show_type", show_type);
        bundle.putString("notice_type", notice_type);
        bundle.putString("user_id", user_id);
        bundle.putString("story_id", story_id);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Shows the configured popup dialog unless its cached date for this popup id equals today,
     * then runs next exactly once: through the dismiss listener, after a failure while showing, or
     * immediately when nothing is shown.
     */
    public void popupActivity(Runnable next){
        AppConfig.Bean popup_activity = Utils.mAppConfig.popup_activity;
        if (popup_activity != null) {
            String currentDt = DateUtil.getCurrent_yMd();
            boolean needPopup = true;
            try {
                // A failed cache read leaves needPopup true, so the popup shows. The date is
                // written only on an image click, so dismissing with the negative button lets the
                // popup appear again on the next launch that day.
                needPopup = !Objects.equals(currentDt, Cache.readString("popup_activity_" + popup_activity.id,""));
            } catch (Exception ignored) { }
            if (needPopup) {
                try {
                    ActivityDialog dialog = new ActivityDialog(this);
                    dialog.setOnClickBottomListener(new ActivityDialog.OnClickBottomListener() {
                        @Override
                        public void onNegtiveClick() {
                            dialog.dismiss();
                        }

                        @Override
                        public void onImageClick() {
                            try {
                                dialog.dismiss();
                                String currentDt = DateUtil.getCurrent_yMd();
                                // The date is recorded before the jump, so the popup stays
                                // suppressed for today even if the jump or the reporting below
                                // fails.
                                Cache.writeString("popup_activity_" + popup_activity.id, currentDt);
                                // With an empty skip_url a click only dismisses and records the
                                // date; no behaviour report or analytics event is sent.
                                if (TextUtils.isEmpty(popup_activity.skip_url)) return;
                                Utils.jumpToUrl(mActivity, popup_activity.skip_url, popup_activity.skip_type, popup_activity.article_info, popup_activity);
                                // Behaviour code 10 is reported for a click, while code 20 is
                                // reported further down when the dialog is shown.
                                CommonBody.activity_behavior_save_Body body = new CommonBody.activity_behavior_save_Body(popup_activity.id, 10);
                                RxUtils.observable(mActivity, RxUtils.retrofit(mActivity, CommonService.class).activity_behavior_save(body)).subscribe(new HandleSubscriber());
                                CMobclickAgentUtils.onEvent(mActivity, "New_shouye_tanchuang");
                                // skip_type 30, 60, 70 and 80 each map to a different content
                                // category for the click event; any other skip type sends no
                                // content-click event.
                                if (popup_activity.skip_type == 30) {
                                    ShuJuMaiDianUtils.onEventContentClick("开屏页"+popup_activity.title, "首页", String.valueOf(popup_activity.id), popup_activity.title, "文章");
                                } else if (popup_activity.skip_type == 60) {
                                    ShuJuMaiDianUtils.onEventContentClick("开屏页"+popup_activity.title, "首页", String.valueOf(popup_activity.id), popup_activity.title, "直播");
                                } else if (popup_activity.skip_type == 70) {
                                    ShuJuMaiDianUtils.onEventContentClick("开屏页"+popup_activity.title, "首页", String.valueOf(popup_activity.id), popup_activity.title, "MAP");
                                } else if (popup_activity.skip_type == 80) {
                                    ShuJuMaiDianUtils.onEventContentClick("开屏页"+popup_activity.title, "首页", String.valueOf(popup_activity.id), popup_activity.title, "视频");
                                }
                            } catch (Exception e){
                                MSLog.e("popupActivity onImageClick",e);
                            }
                        }
                    });
                    // Both buttons call dismiss, so this listener is the single point where the
                    // startup chain continues after the popup.
                    dialog.setOnDismissListener((dialog1) -> {
                        if (next != null) {
                            next.run();
                        }
                    });
                    dialog.show();
                    CommonBody.activity_behavior_save_Body body = new CommonBody.activity_behavior_save_Body(popup_activity.id, 20);
                    RxUtils.observable(mActivity, RxUtils.retrofit(mActivity, CommonService.class).activity_behavior_save(body)).subscribe(new HandleSubscriber());
                    CMobclickAgentUtils.onEvent(mActivity, "shouye_tanchuang", "tanchuangbiaoti", popup_activity.title);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (next != null){
                        next.run();
                    }
                }
            } else {
                if (next != null){
                    next.run();
                }
            }
        } else {
            if (next != null){
                next.run();
            }
        }
    }

    /**
     * rootLayout receives the floating cast and publish views; rainView plays the overlay
     * animation started in setupApp.
     */
    ViewGroup rootLayout;
    RainView  rainView;

    /**
     * Carries no extras and sets no FLAG_ACTIVITY_NEW_TASK, so the context passed in should be an
     * activity.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    /**
     * The splash is shown before the layout id is returned, so it covers the screen while the home
     * content is still being built.
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        mActivity = this;
        showSplash();
        return R.layout.activity_main;
    }

    private void showSplash() {
        // Overwrites the static listener with an empty one, so a listener left by an earlier
        // caller does not fire for this splash.
        SplashScreen.splashListener = () -> {
        };
        // The 2000L argument is the splash duration in milliseconds.
        SplashScreen.show(this, 2000L);
        // Fetches the app config on an IO scheduler; on success it replaces Utils.mAppConfig and
        // preloads the first start-advert media URL into Glide's disk cache.
        RxUtils.observableIO(RxUtils.data(RxUtils.retrofit(this, MainService.class).getAppConfig(null))).subscribe(new HandleSubscriber<AppConfig>() {

            @Override
            public void onNext(AppConfig appConfig) {
                Utils.mAppConfig = appConfig;
                AppConfig.Bean start_advert = Utils.mAppConfig.start_advert;
                if (start_advert != null) {
                    String[] media_urls = start_advert.media_urls;
                    if (media_urls != null && media_urls.length > 0) {
                        MSLog.d("StartAdvertising load advert start:" + media_urls[0]);
                        // The Glide request is started from the UI thread; only media_urls[0] is
                        // preloaded even when several URLs are configured.
                        runOnUiThread(() -> Glide.with(mActivity).load(media_urls[0]).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).preload());
                    }

                }
            }

        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // greenDAO's DevOpenHelper drops and recreates the tables when the schema version changes,
        // so stored watch durations do not survive such a change.
        if (mWatchDurationDao == null) {
            DaoMaster.DevOpenHelper  watchHelper = new DaoMaster.DevOpenHelper(getApplicationContext(), "live_watch_duration.db", null);
            SQLiteDatabase           db          = watchHelper.getWritableDatabase();
            mWatchDurationDao = new DaoMaster(db).newSession().getWatchDurationDao();
        }

        // Read before initApp runs, so the splash-advert check in setupApp sees whether this
        // launch came from a notification.
        isPushed = getIntent().getBooleanExtra("isPushed", false);

        // Published before initApp, so postOnSetup, hasSetup and getBaseFragment all see this
        // instance during startup.
        mInstance = this;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        FragmentSupport fragmentHomeSupport = new FragmentSupport();
        mFragmentHome = new FragmentHome();
        // The home fragment is wrapped by FragmentSupport and loaded as the root fragment of
        // fl_container; it must be assigned before initApp, whose callbacks read mFragmentHome.
        loadRootFragment(R.id.fl_container, fragmentHomeSupport.targetFragment(mFragmentHome));
        initApp();

        try {
            // appOpenTime holds the previous open time as epoch milliseconds. For example, a value
            // from yesterday gives isToday false and sets isFirstTime to true. On the very first
            // run the key is empty and the flag is left as it is.
            String appOpenTime = Cache.readString("appOpenTime", "");
            if (!TextUtils.isEmpty(appOpenTime)) {
                long dt                   = Long.parseLong(appOpenTime);
                boolean isFirstTimeToday = !DateUtils.isToday(dt);
                ShuJuMaiDianUtils.isFirstTime = isFirstTimeToday;
            }
            // The current open time overwrites the stored one; a parse failure jumps to the catch
            // block, so the bad value is not replaced on that launch.
            Cache.writeString("appOpenTime", String.valueOf(ShuJuMaiDianUtils.appOpenTime));
        } catch (Exception e) {
            MSLog.e("", e);
        }
    }

    private boolean isPushed = false;

    /**
     * Runs in this order: recommendation resets, a first setupMap attempt, queuing the post-setup
     * flow, setupApp, the dictionary fetch and the watch-duration upload.
     */
    private void initApp(){
        RxUtils.observable(this, RxUtils.retrofit(this, CommonService.class).recommend_user_cursor_reset()).subscribe(new HandleSubscriber());
        RxUtils.observable(this, RxUtils.retrofit(this, CommonService.class).recommend_user_update_tags()).subscribe(new HandleSubscriber());
        setupMap();
        // On the first launch the popup is skipped and the privacy flow runs directly; on later
        // launches the popup is shown first and the privacy flow runs after it closes.
        postOnSetup(() -> {
            boolean firstOpenApp = Cache.readBoolean("FirstOpenApp", true);
            if (firstOpenApp) {
                ShuJuMaiDianUtils.isFirstOpen = true;
                afterPopupActivity();
                Cache.writeBoolean("FirstOpenApp", false);
            } else {
                ShuJuMaiDianUtils.isFirstOpen = false;
                popupActivity(() -> afterPopupActivity());
            }
            // Launch-intent notifications are handled here rather than in initData, so the home
            // fragment and map are ready before a detail screen opens on top.
            handlePushData(getIntent());
            ShuJuMaiDianUtils.onEventAppStart();

        });
        setupApp();
        RxUtils.observableData(this, RxUtils.retrofit(this, CommonService.class)
                .base_dictionary_get())
                .subscribe(new HandleSubscriber<DictionaryEntity>(){
                    @Override
                    public void onNext(DictionaryEntity entity) {
                        if (entity == null){ return; }
                        dictionaryEntity = entity;
                    }
                });
        watch_statistics();

    }

    /**
     * Starts at 1 and is incremented by the third callback handed to Utils.showPrivacy.
     */
    public int goOtherActivityForGuideTimes = 1;

    /**
     * Once the privacy flow calls back, it tracks the install, checks registration unless the
     * cached flag is already true, fires the guide event, and offers an update when the config
     * carries new_version.
     */
    private void afterPopupActivity() {
        Utils.showPrivacy(MainActivity.this, () -> {
            checkPermissions();
            if(!Cache.readBoolean(Cache.Key.REGISTER_FLAG, false)){
                getWhetherToRegister();
            }
            EasyEventBusUtils.guide_after_showPrivacy();
            if(Utils.mAppConfig.new_version != null){
                uploadApkDialog(Utils.mAppConfig.new_version);
            }
        }, null, () ->{
            goOtherActivityForGuideTimes = goOtherActivityForGuideTimes + 1;
        });

    }

    private void uploadApkDialog(NewVersion entity){
        // update_logic 10 only shows a message, 40 opens the update screen in forced mode, 20 and
        // 30 open it in optional mode, and any other value does nothing.
        if(entity.update_logic == 10){
            //当前已是最新版本
            showMessage("当前已是最新版本！");
        }else if(entity.update_logic == 40){
            //强制更新
            UpdateFragment.showFragment(mActivity, true, entity.download_url, "直播地球", entity.update_content, "com.pribenex", entity.version_name);
        }else if(entity.update_logic == 20 || entity.update_logic == 30){
            //推荐更新
            UpdateFragment.showFragment(mActivity, false, entity.download_url, "直播地球", entity.update_content, "com.pribenex", entity.version_name);
        }
    }

    private void permissionGet() {
        RxPermissionUtils.locationAndStorage(mActivity, granted -> {
            MSLog.d("getLocationPermission_getPermission");
            if (granted) {
                MSLog.d("getLocationPermission_getPermission_success");
                addressGet();
            }
        });
    }

    private void notifyVivoOppo() {
        if(Build.BRAND.equals("OPPO") || Build.BRAND.equals("vivo")){
            boolean openNotification = NotificationManagerCompat.from(getActivity()).areNotificationsEnabled();
            if(!openNotification){
                ToastMaster.showToast(mActivity, "通知权限未打开，请前往设置中打开");
            }
        }
    }

    /**
     * Requests a location fix; each emitted location is cached in Utils, sent to the server with
     * the device id, and then used for the weather query, which reads the same cached coordinates.
     */
    private void addressGet() {
        RxUtils.observable(RxUtils.location(mActivity, false),
                mActivity,
                null,
                false,
                false)
                .subscribe(new HandleSubscriber<AMapLocation>() {
                    @Override
                    public void onNext(AMapLocation aMapLocation) {
                        Utils.updateLocation(aMapLocation);
                        updateLocation(Utils.getLon(),Utils.getLat());
                        MSLog.d("lon:" + Utils.getLon() + ",lat:" + Utils.getLat());
                        getWeatherInfo();
                    }
                });
    }

    /**
     * The response is handled by an empty subscriber, so nothing is done with the returned
     * UpdateLocationBean.
     */
    private void updateLocation(String lon,String lat){
        RxUtils.observableData(RxUtils.retrofit(this, CommonService.class).updateLocation(
                new CommonBody.updateLocation_Body(DeviceUtils.getCommonDeviceId(this),
                        lon,
                        lat))).subscribe(new HandleSubscriber<UpdateLocationBean>(){
        });
    }

    /**
     * The first entry of the weather list is stored globally and broadcast on the event bus; an
     * empty list leaves the previous weather in place.
     */
    private void getWeatherInfo() {
        RxUtils.observableData(this, RxUtils.retrofit(this, CommonService.class).weather_list_get(Utils.getLon(), Utils.getLat()))
                .subscribe(new HandleSubscriber<WeatherEntity>() {
                    @Override
                    public void onNext(WeatherEntity entity) {
                        List<WeatherEntity.WeatherBean> weather_list = entity.weather_list;
                        if (StrNumUtil.notEmptyList(weather_list)) {
                            CustomApplication.GlobalInfo.weatherBean = weather_list.get(0);
                            EasyEventBusUtils.weatherInfo(weather_list.get(0));
                        }
                    }
                });
    }

    /**
     * Queries live and video rows separately and uploads both together. Only the rows captured in
     * these two lists are deleted after success, so rows written during the upload stay for the
     * next run. Runs at startup and on every onPause.
     */
    private void watch_statistics() {
        if (mWatchDurationDao != null) {
            MSLog.d("watch_statistics start query");
            List<WatchDuration> liveList = mWatchDurationDao.queryBuilder().where(WatchDurationDao.Properties.Type.eq(CommonBody.watch_statistics_Body.type_live)).build().list();
            MSLog.d("watch_statistics query liveList success, size:" + liveList.size());
            List<WatchDuration> videoList = mWatchDurationDao.queryBuilder().where(WatchDurationDao.Properties.Type.eq(CommonBody.watch_statistics_Body.type_video)).build().list();
            MSLog.d("watch_statistics query videoList success, size:" + videoList.size());
            // Deletion happens only when the Boolean from RxUtils.zip is true; a false result or
            // an error keeps every row for a later attempt.
            RxUtils.zip(this, liveUp(liveList), videoUp(videoList)).subscribe(new HandleSubscriber<Boolean>() {
                @Override
                public void onNext(Boolean aBoolean) {
                    if (aBoolean) {
                        mWatchDurationDao.deleteInTx(liveList);
                        mWatchDurationDao.deleteInTx(videoList);
                        MSLog.d("watch_statistics upload allList success");
                    }
                }
            });
        }
    }

    /**
     * An empty list yields Observable.just(true), so the zip still emits and the other upload's
     * outcome decides; a non-empty list sends the trans(liveList) body and maps the response to a
     * Boolean.
     */
    private Observable<Boolean> liveUp(List<WatchDuration> liveList) {
        if (StrNumUtil.notEmptyList(liveList)) {
            MSLog.d("watch_statistics start upload liveList");
            return RxUtils.observable(this, RxUtils.retrofit(this, CommonService.class).live_watch_statistics(CommonBody.watch_statistics_Body.trans(liveList))).map(RxUtils.getBaseExceptionFunction());
        }
        return Observable.just(true);
    }

    /**
     * Mirrors liveUp for video rows, using the video endpoint and the same empty-list rule.
     */
    private Observable<Boolean> videoUp(List<WatchDuration> videoList) {
        if (StrNumUtil.notEmptyList(videoList)) {
            MSLog.d("watch_statistics start upload videoList");
            return RxUtils.observable(this, RxUtils.retrofit(this, CommonService.class).video_watch_statistics(CommonBody.watch_statistics_Body.trans(videoList))).map(RxUtils.getBaseExceptionFunction());
        }
        return Observable.just(true);
    }

    /**
     * Reads Utils.mAppConfig fields directly, so the config must already be non-null when this
     * runs, even if the fetch started in showSplash has not finished.
     */
    private void setupApp() {
        MSLog.d("getLocationPermission_getPermission_success");
        addressGet();
        if (Utils.mAppConfig.gis_config != null) {
            GoogleLayerBuilder.setGisServerType(
                    new GisServerType(Utils.mAppConfig.gis_config.server_type, Utils.mAppConfig.gis_config.need_login_layer));
        }

        // Any existing detailNew.html is deleted before downloading the template into the app
        // files directory. On success, detail_new_local points at the new file; on error the
        // failure is only printed and detail_new_local is left unchanged.
        if (Utils.mAppConfig.h5_urls != null && !TextUtils.isEmpty(Utils.mAppConfig.h5_urls.detail_new)) {
            RxUtils.observableIO(() -> {
                File file = new File(getFilesDir().getPath(), "detailNew.html");
                if (file.exists() && file.isFile()) {
                    file.delete();
                }
                MSLog.d("download detailNew:" + file.getPath());
                return FileUtils.download(this, Utils.mAppConfig.h5_urls.detail_new, file.getPath(), file.getName());
            }, null, null).subscribe(new HandleSubscriber<String>() {
                @Override
                public void onNext(String filePath) {
                    MSLog.d("detailNew:" + filePath);
                    Utils.mAppConfig.h5_urls.detail_new_local = filePath;
                }

                @Override
                public void onError(Throwable t) {
                    t.printStackTrace();
                }
            });
        }
        // The block below runs only once the splash has completed.
        SplashScreen.postOnComplete(() -> {
            // The splash advert is never shown for launches from a notification. On a normal
            // launch it is skipped the first time, because first_open_ad defaults to true and is
            // then written false, so it appears from the second normal launch whenever
            // start_advert is set.
            if (!isPushed) {
                //开屏广告
                if (!Cache.readBoolean("first_open_ad", true)) {
                    if (Utils.mAppConfig.start_advert != null) {
                        //有数据
                        Intent intent = new Intent(MainActivity.this, StartAdvertising.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.anim_fade_in, R.anim.no_anim);
                    }
                }
                Cache.writeBoolean("first_open_ad", false);
            }

            // Setup is marked done 1500 ms after the splash completes, and then only on a resume,
            // so queued tasks such as the popup and notification handling run while the activity
            // is in the foreground.
            new Handler(Looper.getMainLooper()).postDelayed(() -> postOnResume(() -> {
                hasSetup = true;
                if (!ArrayUtils.isEmpty(mTasksAfterSetup)) {
                    for (Runnable event : mTasksAfterSetup) {
                        event.run();
                    }
                    mTasksAfterSetup.clear();
                }
            }), 1500);

            // Reports app activation once per install
            boolean tencentshow = Cache.readBoolean("tencentshow", false);
            // The flag is written before the request is sent, so a failed request is not retried
            // on later launches. The timestamp is sent in seconds and the device identifier is
            // MD5-hashed before it leaves the device.
            if (!tencentshow){
                Cache.writeBoolean("tencentshow", true);
                Calendar instance = Calendar.getInstance();
                long timeInMillis = instance.getTimeInMillis();
                long timestampSeconds = timeInMillis / 1000;
                System.out.println(timestampSeconds);
                String imeiNew = DeviceUtils.getIMEINew(mActivity);
                String randomString = DeviceUtils.getRandomString(32);
                String appid1 = "YOUR_TENCENT_APP_ID";
                CommonBody.ActionsRequst requst = new CommonBody.ActionsRequst("YOUR_TENCENT_ACCESS_TOKEN", timestampSeconds, randomString,
                        "YOUR_TENCENT_ACCOUNT_ID", appid1, timestampSeconds,
                        FREncryptUtil.string2MD5(imeiNew), "",
                        "", "ACTIVATE_APP");

                RxUtils.observable(this, RxUtils.retrofit(this, CommonService.class)
                        .Tencentadd("YOUR_TENCENT_ACCESS_TOKEN",timestampSeconds,randomString,  requst))
                        .subscribe(new HandleSubscriber<BaseResponse>(){

                            @Override
                            public void onNext(BaseResponse response) {
                                response.isSuccess();
                            }

                            @Override
                            public void onError(Throwable t) {
                                t.printStackTrace();
                            }
                        });
            }
        });


        // When other_activity.christmas_blessings is present, the six lantern images start falling
        // in rainView 5000 ms after setup.
        if (Utils.mAppConfig.other_activity != null && Utils.mAppConfig.other_activity.christmas_blessings != null) {
            rootLayout.postDelayed(() -> {
                List<Integer> bitmaps = new ArrayList<>();
                bitmaps.add(R.mipmap.lantern_1);
                bitmaps.add(R.mipmap.lantern_2);
                bitmaps.add(R.mipmap.lantern_3);
                bitmaps.add(R.mipmap.lantern_4);
                bitmaps.add(R.mipmap.lantern_5);
                bitmaps.add(R.mipmap.lantern_6);
                rainView.start(true, bitmaps);
            },5000);
        }

        // A second setupMap attempt on the UI thread; it does nothing if the first attempt in
        // initApp already built the map or if mEarthView is still null.
        runOnUiThread(this::setupMap);
    }

    /**
     * Null until initData has created the home fragment.
     */
    public Fragment getFragment() {
        return mFragmentHome;
    }

    /**
     * The analytics start time is reset on every call, even when initialisation is skipped.
     * hasSetupMap is set before init, so an exception thrown during initialisation ends the
     * attempt and later calls do not retry.
     */
    private void setupMap() {
        try {
            ShuJuMaiDianUtils.startLoadEarthTime = System.currentTimeMillis();
            if (mEarthView != null && !hasSetupMap) {
                hasSetupMap = true;
                mEarthTileAdapter = new EarthTileAdapter(mEarthView);

                // The camera starts at the single coordinate pair below. The init callback then
                // builds the markers and asks the home fragment's earth view, if present, to load
                // its data.
                mEarthView
                        .resetPosition(new double[][]{
                                new double[]{
                                        104.309885,23
                                }
                        })
                        .markerConfig(MarkerConfig.instance()
                                .resLocation(R.mipmap.icon_location_red)
                                .resSearch(R.mipmap.marker_search)
                                .resMarkerPoint(R.mipmap.marker_spot))
                        .init(() -> {
                            if (mEarthView != null) {
                                mEarthView.initMarkers();
                            }
                            HomeEarthView view = mFragmentHome.getmHomeEarthView();
                            if (view!=null){
                                view.setupData();
                            }
                        });
            }
        } catch (Exception e) {
        }
    }

    /**
     * Lets content draw under a translucent status bar and switches its icons to the dark theme.
     */
    @Override
    protected void initStatusBar() {
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarDarkTheme(this, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mEarthView!=null){
            mEarthView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Flushes watch durations each time the screen leaves the foreground.
        watch_statistics();
        if (mEarthView!=null){
            mEarthView.pause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart fires only when the activity returns from being stopped, so this marks a
        // resume from the background.
        ShuJuMaiDianUtils.isBackendAwake = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the instance makes hasSetup read false and lets getInstance return null, so
        // static callers stop using this activity.
        mInstance = null;
        if (mEarthView != null) {
            mEarthView.onDestroy();
            mEarthView.motion().stopFlyTo();
        }
    }

    // Keeps the main screen alive by sending the task to the background
    @Override
    public void finish() {
        // super.finish is not called, so the activity is never finished through this path; the
        // whole task goes to the background instead.
        this.moveTaskToBack(true);
    }

    /**
     * Requires non-empty notice_type and notice_id. For example, type "40" with id "123" opens
     * article 123. Types 10 and 60 fetch data first and then choose the screen; unknown types only
     * change appStartMode.
     */
    private void handlePushData(Intent intent) {
        if (intent == null) { return; }
        BaseFragment target = getBaseFragment();
        if (target == null) return;
        String notice_type = intent.getStringExtra("notice_type");
        String notice_id   = intent.getStringExtra("notice_id");
        String topicName   = intent.getStringExtra("topic_name");
        if (TextUtils.isEmpty(notice_type) || TextUtils.isEmpty(notice_id)) { return; }
        ShuJuMaiDianUtils.appStartMode = "推送消息启动";
        switch (StrNumUtil.getEmptyStr(notice_type)) {
            case "20":
                ShuJuMaiDianUtils.mapLoadReferrer = "推送";
                FragmentMapDetail.start(target, StrNumUtil.Str2Long(notice_id));
                break;
            case "40":
                ShuJuMaiDianUtils.eventArticleLoadReferrer = "推送";
                FragmentArticleDetail.start(target, StrNumUtil.Str2Long(notice_id));
                break;
            case "10":
                dealLiveNotity(target, notice_id, topicName);
                break;
            case "70":
                FragmentPictureDetail.start(StrNumUtil.Str2Int(notice_id));
                break;
            case "60":
                // The video is fetched first so that a VR video opens the VR screen with its URL,
                // and any other video opens the recommendation detail.
                RxUtils.observableData(this, RxUtils.retrofit(this, CommonService.class).video_get(StrNumUtil.Str2Long(notice_id),
                        Utils.getLon(),Utils.getLat())).subscribe(new HandleSubscriber<VideoEntity>(){
                    @Override
                    public void onNext(VideoEntity entity) {
                        ShuJuMaiDianUtils.eventArticleLoadReferrer = "推送";

                        if(entity.isVr()){
                            FragmentVideoVRDetail.start(getBaseFragment(), entity.getId(), entity.getVideo_url());
                        } else {
                            FragmentVideoDetailRecommend.start(getBaseFragment(), entity.getId());
                        }
                    }
                });
                break;
            case "30":
                FragmentTopicDetail.start(new TopicsBean(notice_id, topicName));
                break;
            case "90":
                FragmentDouyinPlay.start(getBaseFragment(), StrNumUtil.Str2Int(notice_id),false);
                break;
            case "80":
                FragmentLiveSpecialDetail.frontPage = "推送消息";
                FragmentLiveSpecialDetail.start(new LiveSpecialEntity(notice_id));
                break;
        }
    }

    /**
     * A null response and a request error both show the same live-ended dialog titled with
     * topicName; otherwise the live detail opens for notice_id.
     */
    private void dealLiveNotity(BaseFragment target, String notice_id, String topicName) {
        RxUtils.observableData(RxUtils.retrofit(this, CommonService.class).live_get(notice_id, Utils.getLon(), Utils.getLat()))
                .subscribe(new HandleSubscriber<LiveEntity>() {
                    @Override
                    public void onNext(LiveEntity bean) {
                        if (bean == null) {
                            new BaseDialog.Builder(mActivity).
                                    setTitle(topicName)
                                    .setMessage("直播已结束，下次早点来哦！")
                                    .setPositiveButton("确定", null)
                                    .create().show();
                        } else {
                            ShuJuMaiDianUtils.videoLoadReferrer = "通知栏消息";
                            FragmentLiveDetail.start(target, notice_id);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        new BaseDialog.Builder(mActivity).
                                setTitle(topicName)
                                .setMessage("直播已结束，下次早点来哦！")
                                .setPositiveButton("确定", null)
                                .create().show();
                    }
                });
    }

    /**
     * Keys are groupId and behaviorType joined by a dash, for example "g1-2". The set is static,
     * so a pair counts as sent for the rest of the process.
     */
    public static boolean isImHasSendBehaviorMsg(String groupId, int behaviorType) {
        if (imHasSendBehaviorMsgSet == null){
            imHasSendBehaviorMsgSet = new HashSet<>();
        }
        boolean hasSend = imHasSendBehaviorMsgSet.contains(groupId + "-" + behaviorType);
        MSLog.d("isImHasSendEnterMsg-groupId:" + groupId + ",behaviorType:" + behaviorType + ",contains:" + hasSend);
        return hasSend;
    }

    /**
     * Adding an existing key leaves the set unchanged, so repeated calls for the same pair have no
     * further effect.
     */
    public static void putImHasSendBehaviorMsg(String groupId, int behaviorType) {
        if (imHasSendBehaviorMsgSet == null){
            imHasSendBehaviorMsgSet = new HashSet<>();
        }
        MSLog.d("putImHasSendEnterMsg:" + groupId + ",behaviorType:" + behaviorType);
        imHasSendBehaviorMsgSet.add(groupId + "-" + behaviorType);
    }

    private static Set<String> imHasSendBehaviorMsgSet = new HashSet<>();
    private FragmentHome mFragmentHome;

    /**
     * Hides any current button first so it is never added twice; the base class builds castBtn,
     * which is added to rootLayout only if it was created.
     */
    @Override
    public void showCastFloatButton() {
        hideCastFloatButton();
        super.showCastFloatButton();
        if (castBtn != null) { rootLayout.addView(castBtn); }
    }

    @Override
    public void hideCastFloatButton() {
        // Removing and nulling castBtn lets the next show start from a fresh view.
        super.hideCastFloatButton();
        if (castBtn != null) {
            rootLayout.removeView(castBtn);
            castBtn = null;
        }
    }

    @Override
    public void showUgcPublishFloatView() {
        // Follows the same hide-then-add pattern as the cast button, for the publish float view.
        hideUgcPublishFloatView();
        super.showUgcPublishFloatView();
        if (publishFloatView != null) { rootLayout.addView(publishFloatView); }
    }

    @Override
    public void hideUgcPublishFloatView() {
        super.hideUgcPublishFloatView();
        if (publishFloatView != null) {
            rootLayout.removeView(publishFloatView);
            publishFloatView = null;
        }

    }

    @Override
    public boolean useEventBus() {
        // Returning true opts this activity into event-bus registration by the base class.
        return true;
    }

    /**
     * Only a switch to no network while the publish float view is showing notifies the two publish
     * managers; any exception during the notification is ignored.
     */
    @NetWorkMonitor
    public void onNetWorkStateChange(NetWorkState netWorkState) {
        MSLog.d("TAG", "onNetWorkStateChange >>> :" + netWorkState.name());
        try {
            if (netWorkState == NetWorkState.NONE && publishFloatView != null ) {
                UgcPublishBusinessManager.getInstance().notifyNetUnConnected();
                UgcMapPublishBusinessManager.getInstance().notifyNetUnConnected();
            }
        }catch (Exception e){ }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is also forwarded to the share SDK, which completes share and login flows
        // through onActivityResult.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ShenCeMaiDianUtils.trackAppInstall(this);
        }else {
            ShenCeMaiDianUtils.trackAppInstall(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Install tracking also runs when the permission result for request code 100 arrives.
        if (requestCode == 100) {
            ShenCeMaiDianUtils.trackAppInstall(this);
        }
    }

    /**
     * Caches the server's register value under REGISTER_FLAG; a null or empty map leaves the cache
     * untouched. Because afterPopupActivity skips this call only when the cached flag is true, a
     * cached false leads to another check on the next launch.
     */
    private void getWhetherToRegister() {
        RxUtils.observableData(this, RxUtils.retrofit(this, CommonService.class).getWhetherToRegister())
                .subscribe(new HandleSubscriber<HashMap<String, Boolean>>() {
                    @Override
                    public void onNext(HashMap<String, Boolean> map) {
                        if (map == null || map.isEmpty()){
                            return;
                        }
                        boolean register = map.get("register");
                        Cache.writeBoolean(Cache.Key.REGISTER_FLAG, register);
                    }
                });
    }

}
