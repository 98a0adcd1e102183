/*
 * Sets the presenter field of FragmentTopicDetail from a Dagger provider, using the shared
 * base-fragment setter.
 */
package com.pribenex.mvp.view.main.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentTopicDetail_MembersInjector implements MembersInjector<FragmentTopicDetail> {
    private final Provider<CommonPresenter> mPresenterProvider;

    public FragmentTopicDetail_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<FragmentTopicDetail> create(Provider<CommonPresenter> mPresenterProvider) {
        return new FragmentTopicDetail_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(FragmentTopicDetail instance) {
        // Takes one presenter from the provider per injection; the provider's scope decides
        // whether it is reused.
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
