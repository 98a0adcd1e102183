/*
 * Fills the presenter of FragmentRemind: injectMembers takes a value from the provider on each
 * call and hands it to BaseFragment_MembersInjector, which sets the inherited presenter field.
 * create is a static factory equal to calling the constructor.
 */
package com.pribenex.mvp.view.user.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentRemind_MembersInjector implements MembersInjector<FragmentRemind> {
    private final Provider<CommonPresenter> mPresenterProvider;

    public FragmentRemind_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<FragmentRemind> create(Provider<CommonPresenter> mPresenterProvider) {
        return new FragmentRemind_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(FragmentRemind instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
