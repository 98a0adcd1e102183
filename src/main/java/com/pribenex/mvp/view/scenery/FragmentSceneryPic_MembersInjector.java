/*
 * Fills the presenter field of FragmentSceneryPic through the base fragment's injector, taking the
 * value from the provider given at construction. Each injectMembers call asks the provider again
 * through get().
 */
package com.pribenex.mvp.view.scenery;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentSceneryPic_MembersInjector
    implements MembersInjector<FragmentSceneryPic> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public FragmentSceneryPic_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FragmentSceneryPic> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new FragmentSceneryPic_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FragmentSceneryPic instance) {
    // The presenter field belongs to BaseFragment, so the base injector's static helper sets it.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
