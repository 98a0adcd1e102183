/*
 * Injects the presenter into a FragmentLiveNavigation: the provider given at construction is asked
 * for a CommonPresenter on each injectMembers call, and BaseFragment's injector stores it in the
 * fragment's presenter field.
 */
package com.pribenex.mvp.view.main.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentLiveNavigation_MembersInjector implements MembersInjector<FragmentLiveNavigation> {
    private final Provider<CommonPresenter> mPresenterProvider;

    public FragmentLiveNavigation_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<FragmentLiveNavigation> create(Provider<CommonPresenter> mPresenterProvider) {
        return new FragmentLiveNavigation_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(FragmentLiveNavigation instance) {
        // Each call fetches from the provider, so whether fragments share one presenter depends on
        // the provider.
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
