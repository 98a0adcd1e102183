/*
 * Supplies FragmentSceneryLive's presenter. injectMembers takes one CommonPresenter from the
 * provider and hands it to BaseFragment_MembersInjector, which sets the inherited mPresenter
 * field. create is a static factory equal to the constructor, and each injection queries the
 * provider anew.
 */
package com.pribenex.mvp.view.scenery;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentSceneryLive_MembersInjector implements MembersInjector<FragmentSceneryLive> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public FragmentSceneryLive_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FragmentSceneryLive> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new FragmentSceneryLive_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FragmentSceneryLive instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
