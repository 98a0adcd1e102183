/*
 * Dagger members injector for FragmentHomeSecondVideoNavigation. It keeps a provider of
 * CommonPresenter, and on each injectMembers call it takes one presenter from that provider and
 * hands it, with the fragment, to BaseFragment_MembersInjector.injectMPresenter. create and the
 * public constructor produce the same injector.
 */
package com.pribenex.mvp.view.main.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentHomeSecondVideoNavigation_MembersInjector implements MembersInjector<FragmentHomeSecondVideoNavigation> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public FragmentHomeSecondVideoNavigation_MembersInjector(
      Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FragmentHomeSecondVideoNavigation> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new FragmentHomeSecondVideoNavigation_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FragmentHomeSecondVideoNavigation instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
