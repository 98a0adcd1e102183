/*
 * Sets the presenter field of FragmentTopicSquare from a Dagger provider, using the shared
 * base-fragment setter.
 */
package com.pribenex.mvp.view.main.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentTopicSquare_MembersInjector implements MembersInjector<FragmentTopicSquare> {
    private final Provider<CommonPresenter> mPresenterProvider;

    public FragmentTopicSquare_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<FragmentTopicSquare> create(Provider<CommonPresenter> mPresenterProvider) {
        return new FragmentTopicSquare_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(FragmentTopicSquare instance) {
        // Takes one presenter from the provider on each call; the provider's scope decides whether
        // it is a new instance.
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
