/*
 * Fills the presenter of FragmentUserDetail: injectMembers takes a UserPresenter from the provider
 * on each call and passes it to BaseFragment_MembersInjector, which sets the inherited presenter
 * field. create is a static factory equal to calling the constructor.
 */
package com.pribenex.mvp.view.user.fragment;

import com.pribenex.mvp.presenter.UserPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentUserDetail_MembersInjector implements MembersInjector<FragmentUserDetail> {
    private final Provider<UserPresenter> mPresenterProvider;

    public FragmentUserDetail_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<FragmentUserDetail> create(Provider<UserPresenter> mPresenterProvider) {
        return new FragmentUserDetail_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(FragmentUserDetail instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
