/*
 * Passes a CommonPresenter into FragmentNewLogin: the constructor or the static create factory
 * stores a Provider, and each injectMembers call asks it for a presenter and hands that to
 * BaseFragment_MembersInjector.injectMPresenter to be set on the fragment.
 */
package com.pribenex.mvp.view.user.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentNewLogin_MembersInjector implements MembersInjector<FragmentNewLogin> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public FragmentNewLogin_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FragmentNewLogin> create(Provider<CommonPresenter> mPresenterProvider) {
    return new FragmentNewLogin_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FragmentNewLogin instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
