/* Stand-in for MVPArms' AppComponent (library not served): the app-wide objects that the project's
 * Dagger components and helpers read from the Application. SimpleAppComponent is the implementation. */
package com.jess.arms.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public interface AppComponent {
    Application application();

    /** Creates and caches the Retrofit services of the app's API. */
    IRepositoryManager repositoryManager();

    /** Routes errors of ErrorHandleSubscriber to the app's ResponseErrorListener. */
    RxErrorHandler rxErrorHandler();

    /** Keeps the stack of started activities. */
    AppManager appManager();

    /** The Gson the Retrofit converter and the caches use. */
    Gson gson();

    ImageLoader imageLoader();
}
