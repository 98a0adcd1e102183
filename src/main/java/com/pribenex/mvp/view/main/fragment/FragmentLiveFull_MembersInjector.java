/*
 * Injects dependencies into FragmentLiveFull. create() wraps a presenter provider, and each
 * injectMembers() call asks the provider for a presenter and hands it to the base fragment's
 * injection helper, so the instance gets whatever the provider yields on that call.
 */
package com.pribenex.mvp.view.main.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentLiveFull_MembersInjector implements MembersInjector<FragmentLiveFull> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public FragmentLiveFull_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FragmentLiveFull> create(Provider<CommonPresenter> mPresenterProvider) {
    return new FragmentLiveFull_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FragmentLiveFull instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
