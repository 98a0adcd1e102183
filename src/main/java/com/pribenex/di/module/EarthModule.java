/*
 * Wires up the earth screen. It binds EarthContract.Model to EarthModel and turns the injected
 * view's activity into both a Context and a Lifecycleable. It also provides an article list, an
 * EarthView, a marker gallery view, a main-looper handler and a marker adapter, each
 * activity-scoped. The gallery view depends on the Context binding, so resolution runs from view,
 * to activity context, to gallery.
 */
package com.pribenex.di.module;

import android.content.Context;
import android.os.Looper;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.pribenex.base.utilbox.SingleTaskHandler;
import com.pribenex.mvp.contract.EarthContract;
import com.pribenex.mvp.model.EarthModel;
import com.pribenex.mvp.model.entity.earth.ArticleItem;
import com.pribenex.mvp.model.entity.earth.ArticlePoint;
import com.pribenex.utils.Utils;
import com.cyletec.earthframework.EarthView;
import com.cyletec.earthframework.adapter.NoneMarkerAdapter;
import com.cyletec.earthui.gallery.EarthMarkerShowView;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

/**
 * ================================================
 * 展示 {@link Module} 的使用, 将 {@code EarthModule} 中的方法引入到需要使用此 {@code EarthModule} 的 {@code Component} 中
 * <p>
 */

@Module
public abstract class EarthModule {

    @Binds
    abstract EarthContract.Model bindEarthModule(EarthModel model);

    @ActivityScope
    @Provides
    static Context provideContext(EarthContract.View view) {
        return view.getActivity();
    }

    @ActivityScope
    @Provides
    static Lifecycleable provideLifecycleable(EarthContract.View view) {
        // The cast throws ClassCastException if the activity does not implement Lifecycleable.
        return (Lifecycleable) view.getActivity();
    }

    @ActivityScope
    @Provides
    static List<ArticleItem> provideArticleItem() {
        return new ArrayList<>();
    }

    @ActivityScope
    @Provides
    static EarthView provideEarthView() {
        return Utils.getEarthView();
    }


    @ActivityScope
    @Provides
    static EarthMarkerShowView<ArticleItem, ArticlePoint> provideEarthGalleryView(Context context) {
        // Constructed with the activity context from provideContext above.
        return new EarthMarkerShowView<ArticleItem, ArticlePoint>(context);
    }

    @ActivityScope
    @Provides
    static SingleTaskHandler provideHandler() {
        // Typed as SingleTaskHandler rather than Handler, so injection points must request that
        // class.
        return new SingleTaskHandler(Looper.getMainLooper());
    }

    @ActivityScope
    @Provides
    static NoneMarkerAdapter provideNoneMarkerAdapter() {
        return new NoneMarkerAdapter();
    }

}
