/*
 * Hands a FragmentHomeSceneryVrAll its presenter. create wraps a Provider of CommonPresenter, and
 * injectMembers takes one instance from it and passes it to the BaseFragment injector for the
 * presenter field.
 */
package com.pribenex.mvp.view.scenery;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentHomeSceneryVrAll_MembersInjector implements MembersInjector<FragmentHomeSceneryVrAll> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public FragmentHomeSceneryVrAll_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FragmentHomeSceneryVrAll> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new FragmentHomeSceneryVrAll_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FragmentHomeSceneryVrAll instance) {
    // Calls get() once for each injection, so presenter sharing between fragments follows the
    // scope of the provider.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
