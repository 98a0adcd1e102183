/*
 * Dagger members injector for FragmentHomeSecondTvNavigation. It holds a provider of
 * CommonPresenter, and each time injectMembers runs it takes one presenter from that provider and
 * passes it, with the fragment, to BaseFragment_MembersInjector.injectMPresenter. The static
 * create factory and the public constructor build the same injector.
 */
package com.pribenex.mvp.view.main.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentHomeSecondTvNavigation_MembersInjector implements MembersInjector<FragmentHomeSecondTvNavigation> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public FragmentHomeSecondTvNavigation_MembersInjector(
      Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FragmentHomeSecondTvNavigation> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new FragmentHomeSecondTvNavigation_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FragmentHomeSecondTvNavigation instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
