/*
 * A Dagger members injector for the scenery fragment. On each injectMembers call it takes a
 * CommonPresenter from the provider and passes it to the base fragment's injector, which stores it
 * on the fragment.
 */
package com.pribenex.mvp.view.main.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentHomeFirstScenery_MembersInjector implements MembersInjector<FragmentHomeFirstScenery> {
  /**
   * Asked once per injectMembers call.
   */
  private final Provider<CommonPresenter> mPresenterProvider;

  public FragmentHomeFirstScenery_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that returns a new injector wrapping the given provider.
   */
  public static MembersInjector<FragmentHomeFirstScenery> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new FragmentHomeFirstScenery_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FragmentHomeFirstScenery instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
