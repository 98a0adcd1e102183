/*
 * Injects a FragmentOtherPersenter by taking a UserPresenter from the provider and setting it as
 * the base fragment's mPresenter.
 */
package com.pribenex.mvp.view.user.fragment;

import com.pribenex.mvp.presenter.UserPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentOtherPersenter_MembersInjector implements MembersInjector<FragmentOtherPersenter> {
  private final Provider<UserPresenter> mPresenterProvider;

  public FragmentOtherPersenter_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FragmentOtherPersenter> create(
      Provider<UserPresenter> mPresenterProvider) {
    return new FragmentOtherPersenter_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FragmentOtherPersenter instance) {
    // get runs on every injection, so whether the presenter instances are shared depends on how
    // the provider is scoped.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
