package com.pribenex.app;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.component.SimpleAppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.RepositoryManager;
import com.pribenex.base.utilbox.ResponseErrorListenerImpl;
import com.pribenex.mvp.model.api.ApiImp;
import com.pribenex.mvp.model.entity.UserInfo;
import com.pribenex.mvp.model.entity.WeatherEntity;
import com.pribenex.utils.Utils;

import java.util.concurrent.TimeUnit;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's Application. It hands MVPArms its AppComponent (Retrofit services on the API domain of
 * ApiImp, the error handler, the activity stack) and runs AppLifecyclesImpl for the start-up work
 * of the libraries.
 */
public class CustomApplication extends Application implements App {

    /**
     * App-wide state that screens share while the process lives. Nothing here is persisted except
     * API_ENVIRONMENT, which the debug panel stores under "API_ENVIRONMENT" and onCreate reads back.
     */
    public static class GlobalInfo {
        /**
         * 0 test, 1 pre-release, 2 production, as chosen in PribenexDebugActivity; production
         * until a choice is stored.
         */
        public static int API_ENVIRONMENT = 2;
        /**
         * Set while a video or live stream is being cast to a TV, with the id and type of what is
         * playing there (LeboManagerActivity sets them once casting has started).
         */
        public static boolean hasCast;
        public static String castPlayId = "";
        public static int castType;
        /**
         * The topic a new map or clock-in post is published under, picked before publishing.
         */
        public static String ugcTopicId = "";
        public static String ugcTopicName = "";
        /**
         * Whether videos that auto-play in lists play with sound.
         */
        public static boolean listAutoPlaySoundOpen;
        /**
         * The latest weather at the user's position, shown on the earth controls.
         */
        public static WeatherEntity.WeatherBean weatherBean;
        /**
         * Set when the app goes to the background for a third-party sign-in (WeChat).
         */
        public static boolean isPauseToAuth;
    }

    private static final long TIMEOUT_SECONDS = 20;

    private static CustomApplication mInstance;

    private AppLifecyclesImpl mAppLifecycles;
    private AppComponent mAppComponent;

    /**
     * The running application; null only before onCreate.
     */
    public static CustomApplication getInstance() {
        return mInstance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        mAppLifecycles = new AppLifecyclesImpl();
        mAppLifecycles.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        GlobalInfo.API_ENVIRONMENT = PreferenceManager.getDefaultSharedPreferences(this)
                .getInt("API_ENVIRONMENT", GlobalInfo.API_ENVIRONMENT);
        // The component comes first: the library set-up below already makes requests through it.
        mAppComponent = createAppComponent();
        mAppLifecycles.onCreate(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (mAppLifecycles != null) {
            mAppLifecycles.onTerminate(this);
        }
    }

    @NonNull
    @Override
    public AppComponent getAppComponent() {
        if (mAppComponent == null) {
            throw new IllegalStateException("AppComponent is created in CustomApplication.onCreate");
        }
        return mAppComponent;
    }

    private AppComponent createAppComponent() {
        Gson gson = new GsonBuilder().create();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                // The services declare no auth header: the signed-in user's token goes on every
                // request here.
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    String token = userToken();
                    if (!TextUtils.isEmpty(token) && request.header("token") == null) {
                        request = request.newBuilder().header("token", token).build();
                    }
                    return chain.proceed(request);
                })
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiImp.getAppDomain())
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        RxErrorHandler rxErrorHandler = RxErrorHandler.builder()
                .with(this)
                .responseErrorListener(new ResponseErrorListenerImpl())
                .build();
        return new SimpleAppComponent(this, new RepositoryManager(retrofit), rxErrorHandler,
                new AppManager(this), gson);
    }

    private static String userToken() {
        try {
            UserInfo userInfo = Utils.getUserInfo();
            return userInfo == null ? null : userInfo.getToken();
        } catch (Exception e) {
            // No readable user (cache not ready): the request goes out without a token.
            return null;
        }
    }
}
