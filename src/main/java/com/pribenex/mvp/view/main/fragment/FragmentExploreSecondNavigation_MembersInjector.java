/*
 * Injects a CommonPresenter into a FragmentExploreSecondNavigation through the base fragment's
 * presenter injector. The Provider is held and asked for a presenter on every injectMembers call.
 */
package com.pribenex.mvp.view.main.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentExploreSecondNavigation_MembersInjector implements MembersInjector<FragmentExploreSecondNavigation> {
    private final Provider<CommonPresenter> mPresenterProvider;

    public FragmentExploreSecondNavigation_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<FragmentExploreSecondNavigation> create(Provider<CommonPresenter> mPresenterProvider) {
        return new FragmentExploreSecondNavigation_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(FragmentExploreSecondNavigation instance) {
        // This fills the base fragment's presenter field. getListData checks that field for null
        // before making requests.
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
