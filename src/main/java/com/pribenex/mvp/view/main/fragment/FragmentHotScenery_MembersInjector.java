/*
 * A Dagger members injector for FragmentHotScenery. Its only injected dependency is the
 * CommonPresenter, which it fills through the base fragment's injector.
 */
package com.pribenex.mvp.view.main.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentHotScenery_MembersInjector
    implements MembersInjector<FragmentHotScenery> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public FragmentHotScenery_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FragmentHotScenery> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new FragmentHotScenery_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FragmentHotScenery instance) {
    // Takes a new instance from the provider on each call, then delegates the field assignment to
    // BaseFragment_MembersInjector.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
