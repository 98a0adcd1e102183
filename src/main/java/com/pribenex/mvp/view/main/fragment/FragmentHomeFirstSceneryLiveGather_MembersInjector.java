/*
 * A Dagger members injector for the scenery live-gather fragment. Each injectMembers call takes a
 * new CommonPresenter from the provider. It hands that presenter to the base fragment's injector,
 * which sets it as the fragment's presenter.
 */
package com.pribenex.mvp.view.main.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentHomeFirstSceneryLiveGather_MembersInjector implements MembersInjector<FragmentHomeFirstSceneryLiveGather> {
  /**
   * Asked once per injectMembers call; whether it returns a new or shared presenter is up to the
   * provider.
   */
  private final Provider<CommonPresenter> mPresenterProvider;

  public FragmentHomeFirstSceneryLiveGather_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that wraps the provider in a new injector.
   */
  public static MembersInjector<FragmentHomeFirstSceneryLiveGather> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new FragmentHomeFirstSceneryLiveGather_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FragmentHomeFirstSceneryLiveGather instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
