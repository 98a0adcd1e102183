/*
 * Supplies FragmentHomeFirstFollow with its presenter: the injector holds a Provider of
 * CommonPresenter and, on each injectMembers call, takes an instance from it and passes it to the
 * base fragment's injector.
 */
package com.pribenex.mvp.view.main.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentHomeFirstFollow_MembersInjector implements MembersInjector<FragmentHomeFirstFollow> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public FragmentHomeFirstFollow_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FragmentHomeFirstFollow> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new FragmentHomeFirstFollow_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FragmentHomeFirstFollow instance) {
    // get() runs on every injection, so whether instances are shared depends on how the provider
    // is scoped.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
