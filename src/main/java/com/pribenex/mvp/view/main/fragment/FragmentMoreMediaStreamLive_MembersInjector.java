/*
 * Dagger members injector that gives FragmentMoreMediaStreamLive its presenter through the base
 * fragment's injection helper.
 */
package com.pribenex.mvp.view.main.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentMoreMediaStreamLive_MembersInjector implements MembersInjector<FragmentMoreMediaStreamLive> {
    private final Provider<CommonPresenter> mPresenterProvider;

    public FragmentMoreMediaStreamLive_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {

        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<FragmentMoreMediaStreamLive> create(Provider<CommonPresenter> mPresenterProvider) {
        return new FragmentMoreMediaStreamLive_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(FragmentMoreMediaStreamLive instance) {
        // The provider is called on each injection, so the presenter instance depends on the
        // provider's scope.
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
