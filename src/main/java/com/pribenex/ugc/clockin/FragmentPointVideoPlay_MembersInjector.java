/*
 * Supplies the fragment's presenter for dependency injection: create wraps a Provider, and each
 * injectMembers call takes one CommonPresenter from it and passes it, with the fragment, to
 * BaseFragment_MembersInjector.injectMPresenter.
 */
package com.pribenex.ugc.clockin;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentPointVideoPlay_MembersInjector implements MembersInjector<FragmentPointVideoPlay> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public FragmentPointVideoPlay_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FragmentPointVideoPlay> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new FragmentPointVideoPlay_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FragmentPointVideoPlay instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
