/*
 * Dagger member injector that takes a CommonPresenter from its provider on each injectMembers call
 * and passes it to LifeAndFmFrameLayout_MembersInjector. The presenter is therefore stored in the
 * field inherited by HomeSecondLiveView rather than in one declared on that class.
 */
package com.pribenex.mvp.view.main.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeSecondLiveView_MembersInjector implements MembersInjector<HomeSecondLiveView> {
  private final Provider<CommonPresenter> commonPresenterProvider;

  public HomeSecondLiveView_MembersInjector(Provider<CommonPresenter> commonPresenterProvider) {
    this.commonPresenterProvider = commonPresenterProvider;
  }

  public static MembersInjector<HomeSecondLiveView> create(
      Provider<CommonPresenter> commonPresenterProvider) {
    return new HomeSecondLiveView_MembersInjector(commonPresenterProvider);
  }

  @Override
  public void injectMembers(HomeSecondLiveView instance) {
    LifeAndFmFrameLayout_MembersInjector.injectCommonPresenter(instance, commonPresenterProvider.get());
  }
}
