/*
 * Dagger members injector for UgcMediaCoverSelectedFragment. create wraps a Provider of
 * CommonPresenter, and each injectMembers call takes a presenter from it and hands it to the
 * BaseFragment injector, which sets the fragment's presenter field.
 */
package com.pribenex.ugc.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UgcMediaCoverSelectedFragment_MembersInjector
    implements MembersInjector<UgcMediaCoverSelectedFragment> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public UgcMediaCoverSelectedFragment_MembersInjector(
      Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UgcMediaCoverSelectedFragment> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new UgcMediaCoverSelectedFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UgcMediaCoverSelectedFragment instance) {
    // A presenter is requested from the provider on every injection, so whether instances are
    // shared depends on the provider's scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
