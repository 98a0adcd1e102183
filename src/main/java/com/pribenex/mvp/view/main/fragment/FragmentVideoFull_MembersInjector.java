/*
 * Dagger members injector for FragmentVideoFull. create and the constructor only keep the
 * presenter provider, and injectMembers hands that provider's CommonPresenter to the shared
 * BaseFragment injection helper.
 */
package com.pribenex.mvp.view.main.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentVideoFull_MembersInjector implements MembersInjector<FragmentVideoFull> {
    private final Provider<CommonPresenter> mPresenterProvider;

    public FragmentVideoFull_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<FragmentVideoFull> create(Provider<CommonPresenter> mPresenterProvider) {
        return new FragmentVideoFull_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(FragmentVideoFull instance) {
        // The provider is queried on every injection, so whether fragments share one presenter
        // depends on how the provider is scoped.
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
