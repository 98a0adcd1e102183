/*
 * Declares the component that injects FragmentAddress, drawing on two dependency components,
 * AppComponent and DataListView, plus StoryModule.
 */
package com.pribenex.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.pribenex.base.view.recyclerview.DataListView;
import com.pribenex.di.module.StoryModule;
import com.pribenex.mvp.contract.StoryContract;
import com.pribenex.mvp.view.story.fragment.FragmentAddress;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = {AppComponent.class, DataListView.class}, modules = StoryModule.class)
public interface StoryComponent {
    void inject(FragmentAddress fragmentAddress);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(StoryContract.View view);

        /**
         * Because DataListView is listed as a dependency, its provision methods supply bindings,
         * and an instance must be given here as well as the AppComponent before build.
         */
        Builder dataListView(DataListView dataListView);

        Builder appComponent(AppComponent appComponent);

        StoryComponent build();
    }
}
