/*
 * Supplies FragmentSceneryDetail's presenter. injectMembers takes one CommonPresenter from the
 * provider and passes it to BaseFragment_MembersInjector, which assigns the base class's
 * mPresenter. create is a static factory equal to the constructor. Each injection asks the
 * provider again.
 */
package com.pribenex.mvp.view.scenery;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentSceneryDetail_MembersInjector implements MembersInjector<FragmentSceneryDetail> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public FragmentSceneryDetail_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FragmentSceneryDetail> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new FragmentSceneryDetail_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FragmentSceneryDetail instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
