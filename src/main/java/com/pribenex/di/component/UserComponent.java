/*
 * Declares the component for the login, account, phone binding, account unregister and attention
 * activities, the user detail fragment and two settings views, built from AppComponent and
 * UserModule. In DaggerUserComponent only the UserModule values are cached per instance, while
 * each inject call gets a newly built presenter.
 */
package com.pribenex.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.pribenex.di.module.UserModule;
import com.pribenex.mvp.contract.UserContract;
import com.pribenex.mvp.view.main.fragment.HomeUserView;
import com.pribenex.mvp.view.story.fragment.FragmentCommentDetail;
import com.pribenex.mvp.view.user.activity.AccountActivity;
import com.pribenex.mvp.view.user.activity.BindPhoneActivity;
import com.pribenex.mvp.view.user.activity.LoginActivity;
import com.pribenex.mvp.view.user.activity.MyAttention;
import com.pribenex.mvp.view.user.activity.UnRegisterAcountActivity;
import com.pribenex.mvp.view.user.activity.UnReginsterAcountActivity;
import com.pribenex.mvp.view.user.fragment.FragmentUserDetail;

import dagger.BindsInstance;
import dagger.Component;

/**
 * The scope only caches the UserModule values; presenters here are still created anew for each
 * injection.
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = UserModule.class)
public interface UserComponent {
    void inject(LoginActivity loginActivity);

    void inject(UnRegisterAcountActivity unRegisterAcountActivity);

    void inject(UnReginsterAcountActivity unReginsterAcountActivity);

    void inject(BindPhoneActivity bindPhoneActivity);

    void inject(AccountActivity accountActivity);

    /**
     * Two nested UserSettingView types from different outer classes each need their own inject
     * overload.
     */
    void inject(HomeUserView.UserSettingView userSettingView);

    void inject(MyAttention myAttention);

    void inject(FragmentUserDetail fragmentUserDetail);

    void inject(FragmentCommentDetail.UserSettingView userSettingView);

    @Component.Builder
    interface Builder {
        /**
         * The view bound here is given to every UserModel the component builds.
         */
        @BindsInstance
        Builder view(UserContract.View view);

        Builder appComponent(AppComponent appComponent);

        UserComponent build();
    }
}
