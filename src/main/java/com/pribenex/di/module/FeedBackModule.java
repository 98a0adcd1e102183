/*
 * Supplies feedback bindings. FeedBackModel is bound as FeedBackContract.Model, and an
 * RxPermissions is built from the bound View's activity, one per activity scope.
 */
package com.pribenex.di.module;

import androidx.fragment.app.FragmentActivity;

import com.jess.arms.di.scope.ActivityScope;
import com.pribenex.mvp.contract.FeedBackContract;
import com.pribenex.mvp.model.FeedBackModel;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

@Module
public abstract class FeedBackModule {

    @Binds
    abstract FeedBackContract.Model bindUserModel(FeedBackModel model);

    @ActivityScope
    @Provides
    static RxPermissions provideRxPermissions(FeedBackContract.View view) {
        // The cast requires getActivity() to return a FragmentActivity. Any other Activity type
        // fails here with ClassCastException.
        return new RxPermissions((FragmentActivity) view.getActivity());
    }

}
