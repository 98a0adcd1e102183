package com.pribenex.mvp.view.main.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentHomeSecondSceneryNavigation_MembersInjector implements MembersInjector<FragmentHomeSecondSceneryNavigation> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public FragmentHomeSecondSceneryNavigation_MembersInjector(
      Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FragmentHomeSecondSceneryNavigation> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new FragmentHomeSecondSceneryNavigation_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FragmentHomeSecondSceneryNavigation instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
