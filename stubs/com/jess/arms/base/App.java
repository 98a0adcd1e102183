/* Stand-in for MVPArms' App (library not served): the Application implements it to hand out its AppComponent. */
package com.jess.arms.base;

import androidx.annotation.NonNull;

import com.jess.arms.di.component.AppComponent;

public interface App {
    @NonNull
    AppComponent getAppComponent();
}
