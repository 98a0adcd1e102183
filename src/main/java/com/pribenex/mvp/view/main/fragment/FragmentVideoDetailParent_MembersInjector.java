/*
 * Sets the presenter field of FragmentVideoDetailParent from a Dagger provider, using the shared
 * base-fragment setter.
 */
package com.pribenex.mvp.view.main.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentVideoDetailParent_MembersInjector implements MembersInjector<FragmentVideoDetailParent> {
    private final Provider<CommonPresenter> mPresenterProvider;

    public FragmentVideoDetailParent_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<FragmentVideoDetailParent> create(Provider<CommonPresenter> mPresenterProvider) {
        return new FragmentVideoDetailParent_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(FragmentVideoDetailParent instance) {
        // Takes one presenter from the provider each time members are injected; whether that
        // presenter is shared depends on the provider's scope.
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
