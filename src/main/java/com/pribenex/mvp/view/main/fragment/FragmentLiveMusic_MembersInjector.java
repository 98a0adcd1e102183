/*
 * Dagger members injector that sets the presenter of FragmentLiveMusic through the base fragment's
 * injection helper.
 */
package com.pribenex.mvp.view.main.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentLiveMusic_MembersInjector implements MembersInjector<FragmentLiveMusic> {
    private final Provider<CommonPresenter> mPresenterProvider;

    public FragmentLiveMusic_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {

        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<FragmentLiveMusic> create(Provider<CommonPresenter> mPresenterProvider) {
        return new FragmentLiveMusic_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(FragmentLiveMusic instance) {
        // A value is taken from the provider on each injection, so whether instances are shared
        // depends on how the provider is scoped.
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
