/*
 * Gives UgcMapSelectFragment its CommonPresenter: each injectMembers call takes an instance from
 * the provider and hands it to the base fragment's injector, which sets the presenter field.
 */
package com.pribenex.ugc.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UgcMapSelectFragment_MembersInjector implements MembersInjector<UgcMapSelectFragment> {
  /**
   * Queried on every injection, so each call gets whatever instance the provider yields.
   */
  private final Provider<CommonPresenter> mPresenterProvider;

  public UgcMapSelectFragment_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UgcMapSelectFragment> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new UgcMapSelectFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UgcMapSelectFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
