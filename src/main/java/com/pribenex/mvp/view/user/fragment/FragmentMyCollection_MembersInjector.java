/*
 * Injects a FragmentMyCollection by taking a CommonPresenter from the provider and setting it as
 * the base fragment's mPresenter.
 */
package com.pribenex.mvp.view.user.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentMyCollection_MembersInjector implements MembersInjector<FragmentMyCollection> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public FragmentMyCollection_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FragmentMyCollection> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new FragmentMyCollection_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FragmentMyCollection instance) {
    // get is called on every injection, so whether the presenter instances are shared depends on
    // how the provider is scoped.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
