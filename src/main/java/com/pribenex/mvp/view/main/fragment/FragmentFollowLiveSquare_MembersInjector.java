/*
 * Injects a CommonPresenter into a FragmentFollowLiveSquare through the base fragment's presenter
 * injector. The Provider is asked for a presenter on every injectMembers call.
 */
package com.pribenex.mvp.view.main.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentFollowLiveSquare_MembersInjector implements MembersInjector<FragmentFollowLiveSquare> {
    private final Provider<CommonPresenter> mPresenterProvider;

    public FragmentFollowLiveSquare_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<FragmentFollowLiveSquare> create(Provider<CommonPresenter> mPresenterProvider) {
        return new FragmentFollowLiveSquare_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(FragmentFollowLiveSquare instance) {
        // This fills the base fragment's presenter field. initData and fetchData both check that
        // field for null.
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
