/*
 * Hands a FragmentHomeSceneryLiveAll its presenter. create wraps a Provider of CommonPresenter,
 * and injectMembers takes one instance from it and passes it to the BaseFragment injector for the
 * presenter field.
 */
package com.pribenex.mvp.view.scenery;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentHomeSceneryLiveAll_MembersInjector implements MembersInjector<FragmentHomeSceneryLiveAll> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public FragmentHomeSceneryLiveAll_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FragmentHomeSceneryLiveAll> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new FragmentHomeSceneryLiveAll_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FragmentHomeSceneryLiveAll instance) {
    // get() is called once for each injection, so whether fragments share one presenter depends on
    // the scope of the provider.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
