/*
 * Declares the component that injects the message settings view and the account edit activity from
 * AppComponent and SettingsModule bindings.
 */
package com.pribenex.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.pribenex.di.module.SettingsModule;
import com.pribenex.mvp.contract.SettingsContract;
import com.pribenex.mvp.view.main.fragment.HomeMessageView;
import com.pribenex.mvp.view.user.activity.EditAccountActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = SettingsModule.class)
public interface SettingsComponent {
    void inject(HomeMessageView.SettingView settingView);

    void inject(EditAccountActivity editAccountActivity);

    @Component.Builder
    interface Builder {
        /**
         * The given SettingsContract.View becomes injectable in the graph.
         */
        @BindsInstance
        Builder view(SettingsContract.View view);

        Builder appComponent(AppComponent appComponent);

        SettingsComponent build();
    }
}
