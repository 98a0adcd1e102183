/*
 * Dagger component for three activities. The builder takes an AccountContract.View and the
 * AppComponent, and each inject overload then fills an activity's @Inject members from
 * AccountModule plus whatever AppComponent exposes.
 */
package com.pribenex.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.pribenex.di.module.AccountModule;
import com.pribenex.mvp.contract.AccountContract;
import com.pribenex.mvp.view.user.activity.MessagePushActivity;
import com.pribenex.mvp.view.user.activity.PribenexDebugActivity;
import com.pribenex.mvp.view.user.activity.SettingActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = AccountModule.class, dependencies = AppComponent.class)
public interface AccountComponent {
    void inject(PribenexDebugActivity activity);
    void inject(MessagePushActivity activity);
    void inject(SettingActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(AccountContract.View view);

        /**
         * This setter is required; if it is never called, build() throws IllegalStateException.
         */
        Builder appComponent(AppComponent appComponent);

        AccountComponent build();
    }
}
