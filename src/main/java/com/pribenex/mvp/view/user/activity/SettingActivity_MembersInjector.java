/*
 * Supplies SettingActivity with its AccountPresenter. create wraps a provider, and each
 * injectMembers call takes a value from that provider and stores it, through the shared
 * BaseActivity injector, in the inherited presenter field. SettingActivity has no injected fields
 * of its own, so this is the only assignment.
 */
package com.pribenex.mvp.view.user.activity;

import com.pribenex.mvp.presenter.AccountPresenter;
import com.pribenex.mvp.view.base.activity.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingActivity_MembersInjector implements MembersInjector<SettingActivity> {
    private final Provider<AccountPresenter> mPresenterProvider;

    public SettingActivity_MembersInjector(Provider<AccountPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<SettingActivity> create(
            Provider<AccountPresenter> mPresenterProvider) {
        return new SettingActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(SettingActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
