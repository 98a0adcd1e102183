/*
 * Injects a CommonPresenter into a FragmentHomeZhutiNavigation through Dagger's MembersInjector
 * contract. The provider passed to the constructor or to create is kept and read again on each
 * injectMembers call.
 */
package com.pribenex.mvp.view.main.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentHomeZhutiNavigation_MembersInjector implements MembersInjector<FragmentHomeZhutiNavigation> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public FragmentHomeZhutiNavigation_MembersInjector(
      Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FragmentHomeZhutiNavigation> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new FragmentHomeZhutiNavigation_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FragmentHomeZhutiNavigation instance) {
    // The provider is asked on every injection, so it decides whether fragments share one
    // presenter. The value is stored through BaseFragment's own presenter injector.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
