/* Stand-in for MVPArms' ArmsUtils (library not served): the one helper the project calls. */
package com.jess.arms.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;

public final class ArmsUtils {
    private ArmsUtils() {
        throw new IllegalStateException("you can't instantiate me!");
    }

    /** The AppComponent of the Application, which must implement {@link App}. */
    @NonNull
    public static AppComponent obtainAppComponentFromContext(@NonNull Context context) {
        Context application = context.getApplicationContext();
        if (!(application instanceof App)) {
            throw new IllegalStateException(String.format("%s must implement %s",
                    application == null ? "null" : application.getClass().getName(), App.class.getName()));
        }
        return ((App) application).getAppComponent();
    }
}
