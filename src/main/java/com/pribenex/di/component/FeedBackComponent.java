/*
 * Declares the activity-scoped Dagger component for feedback, which depends on AppComponent and
 * uses FeedBackModule. Its builder needs both an AppComponent and a View before build().
 */
package com.pribenex.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.pribenex.di.module.FeedBackModule;
import com.pribenex.mvp.contract.FeedBackContract;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(
    dependencies = AppComponent.class,
    modules = FeedBackModule.class
)
public interface FeedBackComponent {

    @Component.Builder
    interface Builder {
        Builder appComponent(AppComponent appComponent);
        @BindsInstance
        Builder view(FeedBackContract.View view);
        FeedBackComponent build();
    }

}
