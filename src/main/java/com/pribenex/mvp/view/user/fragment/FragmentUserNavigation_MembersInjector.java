/*
 * Fills the presenter of FragmentUserNavigation: injectMembers takes a CommonPresenter from the
 * provider on every call and passes it to BaseFragment_MembersInjector, which sets the inherited
 * presenter field. create is a static factory that does the same as calling the constructor.
 */
package com.pribenex.mvp.view.user.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentUserNavigation_MembersInjector implements MembersInjector<FragmentUserNavigation> {
    private final Provider<CommonPresenter> mPresenterProvider;

    public FragmentUserNavigation_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<FragmentUserNavigation> create(Provider<CommonPresenter> mPresenterProvider) {
        return new FragmentUserNavigation_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(FragmentUserNavigation instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
