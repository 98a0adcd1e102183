/*
 * Binds CommonContract.Model to CommonModel and derives an activity-scoped Context from the
 * injected view.
 */
package com.pribenex.di.module;

import android.content.Context;

import com.jess.arms.di.scope.ActivityScope;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.model.CommonModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

@Module
public abstract class CommonModule {

    @Binds
    abstract CommonContract.Model bindSearchModel(CommonModel model);

    @ActivityScope
    @Provides
    static Context provideContext(CommonContract.View view) {
        // The Context is the view's activity, so its lifetime matches that activity.
        return view.getActivity();
    }

}
