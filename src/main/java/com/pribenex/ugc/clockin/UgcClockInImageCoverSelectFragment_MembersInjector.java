/*
 * Supplies the cover-select fragment's presenter through Dagger member injection: each
 * injectMembers call takes one CommonPresenter from the provider and stores it through
 * BaseFragment_MembersInjector.
 */
package com.pribenex.ugc.clockin;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UgcClockInImageCoverSelectFragment_MembersInjector implements MembersInjector<UgcClockInImageCoverSelectFragment> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public UgcClockInImageCoverSelectFragment_MembersInjector(
      Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UgcClockInImageCoverSelectFragment> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new UgcClockInImageCoverSelectFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UgcClockInImageCoverSelectFragment instance) {
    // Calls get() on every injection, so whether fragments share a presenter depends on the
    // provider's scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
