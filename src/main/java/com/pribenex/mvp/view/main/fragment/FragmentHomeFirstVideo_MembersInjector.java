/*
 * Supplies FragmentHomeFirstVideo's presenter: the Provider given to create or the constructor is
 * asked for a CommonPresenter on each injectMembers call, and the result is stored through
 * BaseFragment_MembersInjector.
 */
package com.pribenex.mvp.view.main.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentHomeFirstVideo_MembersInjector implements MembersInjector<FragmentHomeFirstVideo> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public FragmentHomeFirstVideo_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FragmentHomeFirstVideo> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new FragmentHomeFirstVideo_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FragmentHomeFirstVideo instance) {
    // Calls get() on every injection, so whether fragments share a presenter depends on the
    // provider's scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
