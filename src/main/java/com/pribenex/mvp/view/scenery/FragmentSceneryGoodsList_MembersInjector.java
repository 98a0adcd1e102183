/*
 * Supplies FragmentSceneryGoodsList's presenter. injectMembers takes one CommonPresenter from the
 * provider and passes it to BaseFragment_MembersInjector, which assigns the inherited mPresenter
 * field. create is a static factory equal to the constructor, and the provider is asked again on
 * every injection.
 */
package com.pribenex.mvp.view.scenery;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentSceneryGoodsList_MembersInjector implements MembersInjector<FragmentSceneryGoodsList> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public FragmentSceneryGoodsList_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FragmentSceneryGoodsList> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new FragmentSceneryGoodsList_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FragmentSceneryGoodsList instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
