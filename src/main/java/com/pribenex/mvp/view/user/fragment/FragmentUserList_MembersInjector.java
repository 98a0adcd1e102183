/*
 * Injects a FragmentUserList by taking a CommonPresenter from the provider and setting it as the
 * base fragment's mPresenter.
 */
package com.pribenex.mvp.view.user.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentUserList_MembersInjector implements MembersInjector<FragmentUserList> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public FragmentUserList_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FragmentUserList> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new FragmentUserList_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FragmentUserList instance) {
    // get runs on every injection, so whether the presenter instances are shared depends on how
    // the provider is scoped.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
