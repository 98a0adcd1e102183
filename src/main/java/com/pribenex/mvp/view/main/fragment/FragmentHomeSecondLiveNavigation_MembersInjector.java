/*
 * Injects a FragmentHomeSecondLiveNavigation by taking a CommonPresenter from the stored provider
 * and passing it to the base fragment injector, which sets the presenter field. create and the
 * constructor build the same object. Each injectMembers call makes a fresh get() on the provider.
 */
package com.pribenex.mvp.view.main.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentHomeSecondLiveNavigation_MembersInjector implements MembersInjector<FragmentHomeSecondLiveNavigation> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public FragmentHomeSecondLiveNavigation_MembersInjector(
      Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FragmentHomeSecondLiveNavigation> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new FragmentHomeSecondLiveNavigation_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FragmentHomeSecondLiveNavigation instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
