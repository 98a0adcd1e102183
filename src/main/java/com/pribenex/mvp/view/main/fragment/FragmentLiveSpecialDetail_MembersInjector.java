package com.pribenex.mvp.view.main.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentLiveSpecialDetail_MembersInjector implements MembersInjector<FragmentLiveSpecialDetail> {
    private final Provider<CommonPresenter> mPresenterProvider;

    public FragmentLiveSpecialDetail_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {

        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<FragmentLiveSpecialDetail> create(Provider<CommonPresenter> mPresenterProvider) {
        return new FragmentLiveSpecialDetail_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(FragmentLiveSpecialDetail instance) {
        // Puts the presenter from the provider into the field declared by BaseFragment.
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
