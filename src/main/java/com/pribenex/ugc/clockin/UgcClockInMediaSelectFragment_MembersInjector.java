/*
 * Supplies the fragment's presenter: it holds a Provider of CommonPresenter and, for each fragment
 * passed to injectMembers, takes one instance from the provider and hands it to
 * BaseFragment_MembersInjector.injectMPresenter. The static create builds the same object as the
 * constructor.
 */
package com.pribenex.ugc.clockin;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UgcClockInMediaSelectFragment_MembersInjector implements MembersInjector<UgcClockInMediaSelectFragment> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public UgcClockInMediaSelectFragment_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UgcClockInMediaSelectFragment> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new UgcClockInMediaSelectFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UgcClockInMediaSelectFragment instance) {
    // The provider is asked anew on each call, so whether fragments share a presenter depends on
    // that provider.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
