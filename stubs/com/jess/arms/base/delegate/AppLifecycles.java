/* Stand-in for MVPArms' AppLifecycles (library not served): the hooks com.pribenex.app.AppLifecyclesImpl
 * gets from the Application (attachBaseContext, onCreate, onTerminate). */
package com.jess.arms.base.delegate;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

public interface AppLifecycles {
    void attachBaseContext(@NonNull Context base);

    void onCreate(@NonNull Application application);

    void onTerminate(@NonNull Application application);
}
