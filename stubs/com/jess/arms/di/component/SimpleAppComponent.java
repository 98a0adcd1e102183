/* Stand-in for MVPArms' generated DaggerAppComponent (library not served): a plain AppComponent over
 * objects the Application builds itself. Creating it also starts feeding the Rx lifecycle subjects
 * of ActivityLifecycleable activities and FragmentLifecycleable fragments (see RxLifecycleCallbacks). */
package com.jess.arms.di.component;

import android.app.Application;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.lifecycle.RxLifecycleCallbacks;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Every getter returns what the constructor received, except imageLoader(), whose ImageLoader this
 * class builds itself.
 */
public class SimpleAppComponent implements AppComponent {
    private final Application mApplication;
    private final IRepositoryManager mRepositoryManager;
    private final RxErrorHandler mRxErrorHandler;
    private final AppManager mAppManager;
    private final Gson mGson;
    private final ImageLoader mImageLoader = new ImageLoader();

    public SimpleAppComponent(@NonNull Application application, @NonNull IRepositoryManager repositoryManager,
                              @NonNull RxErrorHandler rxErrorHandler, @NonNull AppManager appManager,
                              @NonNull Gson gson) {
        mApplication = application;
        mRepositoryManager = repositoryManager;
        mRxErrorHandler = rxErrorHandler;
        mAppManager = appManager;
        mGson = gson;
        // Here each construction registers this callback set; in MVPArms the application delegate
        // registers it, not the component.
        application.registerActivityLifecycleCallbacks(new RxLifecycleCallbacks());
    }

    @Override
    public Application application() {
        return mApplication;
    }

    @Override
    public IRepositoryManager repositoryManager() {
        return mRepositoryManager;
    }

    @Override
    public RxErrorHandler rxErrorHandler() {
        return mRxErrorHandler;
    }

    @Override
    public AppManager appManager() {
        return mAppManager;
    }

    @Override
    public Gson gson() {
        return mGson;
    }

    @Override
    public ImageLoader imageLoader() {
        return mImageLoader;
    }
}
