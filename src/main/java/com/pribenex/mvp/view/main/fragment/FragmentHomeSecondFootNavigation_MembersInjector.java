/*
 * A Dagger members injector for the footprint navigation fragment. It keeps the CommonPresenter
 * provider it was built with. Each injectMembers call fetches an instance from the provider and
 * passes it to the base fragment's presenter injector, which sets the fragment's mPresenter.
 */
package com.pribenex.mvp.view.main.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentHomeSecondFootNavigation_MembersInjector implements MembersInjector<FragmentHomeSecondFootNavigation> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public FragmentHomeSecondFootNavigation_MembersInjector(
      Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FragmentHomeSecondFootNavigation> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new FragmentHomeSecondFootNavigation_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FragmentHomeSecondFootNavigation instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
