/*
 * Injects a UgcVideoSelectFragment by asking the provider for a presenter and handing it to the
 * base fragment's injector, which stores it on the fragment. The provider is asked again on every
 * injectMembers call, so whether instances are shared depends on the provider's scope.
 */
package com.pribenex.ugc.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UgcVideoSelectFragment_MembersInjector
    implements MembersInjector<UgcVideoSelectFragment> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public UgcVideoSelectFragment_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UgcVideoSelectFragment> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new UgcVideoSelectFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UgcVideoSelectFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
