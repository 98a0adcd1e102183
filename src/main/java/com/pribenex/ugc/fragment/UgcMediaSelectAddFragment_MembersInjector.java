/*
 * Fills the fragment's presenter field from a Provider: create wraps the provider, and each
 * injectMembers call takes one presenter from it and assigns it through the base fragment's
 * injector.
 */
package com.pribenex.ugc.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UgcMediaSelectAddFragment_MembersInjector implements MembersInjector<UgcMediaSelectAddFragment> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public UgcMediaSelectAddFragment_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UgcMediaSelectAddFragment> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new UgcMediaSelectAddFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UgcMediaSelectAddFragment instance) {
    // Whether get() returns a new presenter or a shared one depends on the provider's scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
