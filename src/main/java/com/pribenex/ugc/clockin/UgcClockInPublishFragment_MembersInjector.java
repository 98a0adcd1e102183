/*
 * Gives UgcClockInPublishFragment its CommonPresenter: create wraps a Provider, and each
 * injectMembers call takes one presenter from it and passes it to
 * BaseFragment_MembersInjector.injectMPresenter.
 */
package com.pribenex.ugc.clockin;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UgcClockInPublishFragment_MembersInjector implements MembersInjector<UgcClockInPublishFragment> {
    private final Provider<CommonPresenter> mPresenterProvider;

    public UgcClockInPublishFragment_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<UgcClockInPublishFragment> create(Provider<CommonPresenter> mPresenterProvider) {
        return new UgcClockInPublishFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(UgcClockInPublishFragment instance) {
        // Each call asks the provider again, so whether fragments share a presenter depends on the
        // provider's scope.
        BaseFragment_MembersInjector.injectMPresenter(instance, (CommonPresenter) mPresenterProvider.get());
    }
}
