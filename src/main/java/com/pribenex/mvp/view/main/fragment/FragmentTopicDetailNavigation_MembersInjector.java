/*
 * Sets the presenter field of the topic detail column fragment from a Dagger provider. It goes
 * through the shared base-fragment setter, so the field is filled the same way as for other
 * fragments.
 */
package com.pribenex.mvp.view.main.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentTopicDetailNavigation_MembersInjector implements MembersInjector<FragmentTopicDetailNavigation> {
    private final Provider<CommonPresenter> mPresenterProvider;

    public FragmentTopicDetailNavigation_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<FragmentTopicDetailNavigation> create(Provider<CommonPresenter> mPresenterProvider) {
        return new FragmentTopicDetailNavigation_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(FragmentTopicDetailNavigation instance) {
        // Takes one presenter from the provider on each call; whether that is a new object depends
        // on the provider's scope.
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
