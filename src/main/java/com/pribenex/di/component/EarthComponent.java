/*
 * Declares the component that injects the earth fragment and two earth views, taking app-wide
 * bindings from AppComponent and screen bindings from EarthModule.
 */
package com.pribenex.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.pribenex.di.module.EarthModule;
import com.pribenex.mvp.contract.EarthContract;
import com.pribenex.mvp.view.main.component.EarthControlView;
import com.pribenex.mvp.view.main.fragment.FragmentEarth;
import com.pribenex.mvp.view.main.fragment.HomeEarthView;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = EarthModule.class)
public interface EarthComponent {
    void inject(FragmentEarth fragmentEarth);

    void inject(HomeEarthView homeEarthView);

    void inject(EarthControlView earthControlView);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(EarthContract.View view);

        Builder appComponent(AppComponent appComponent);

        EarthComponent build();
    }
}
