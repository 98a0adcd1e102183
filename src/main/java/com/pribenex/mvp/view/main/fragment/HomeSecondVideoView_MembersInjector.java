/*
 * Supplies the commonPresenter of a HomeSecondVideoView: injectMembers takes a value from the
 * provider and passes it to LifeAndFmFrameLayout_MembersInjector.injectCommonPresenter, because
 * the field belongs to the LifeAndFmFrameLayout superclass.
 */
package com.pribenex.mvp.view.main.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeSecondVideoView_MembersInjector implements MembersInjector<HomeSecondVideoView> {
  private final Provider<CommonPresenter> commonPresenterProvider;

  public HomeSecondVideoView_MembersInjector(Provider<CommonPresenter> commonPresenterProvider) {
    this.commonPresenterProvider = commonPresenterProvider;
  }

  public static MembersInjector<HomeSecondVideoView> create(
      Provider<CommonPresenter> commonPresenterProvider) {
    return new HomeSecondVideoView_MembersInjector(commonPresenterProvider);
  }

  @Override
  public void injectMembers(HomeSecondVideoView instance) {
    LifeAndFmFrameLayout_MembersInjector.injectCommonPresenter(instance, commonPresenterProvider.get());
  }
}
