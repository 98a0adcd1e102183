/*
 * Puts a UserPresenter into UnRegisterAcountActivity. create wraps the provider, and each
 * injectMembers call asks the provider for a value and stores it, via
 * BaseActivity_MembersInjector, in the inherited presenter field; this is the activity's only
 * injected member. Injection must happen before onGetCode or onLogin, because both call mPresenter
 * without a null check.
 */
package com.pribenex.mvp.view.user.activity;

import com.pribenex.mvp.presenter.UserPresenter;
import com.pribenex.mvp.view.base.activity.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnRegisterAcountActivity_MembersInjector implements MembersInjector<UnRegisterAcountActivity> {
    private final Provider<UserPresenter> mPresenterProvider;

    public UnRegisterAcountActivity_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<UnRegisterAcountActivity> create(
            Provider<UserPresenter> mPresenterProvider) {
        return new UnRegisterAcountActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(UnRegisterAcountActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
