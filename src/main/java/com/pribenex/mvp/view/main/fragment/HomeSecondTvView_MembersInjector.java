/*
 * Gives a HomeSecondTvView its CommonPresenter. Each injectMembers call takes one instance from
 * the provider and writes it through LifeAndFmFrameLayout's static injector.
 */
package com.pribenex.mvp.view.main.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeSecondTvView_MembersInjector implements MembersInjector<HomeSecondTvView> {
  private final Provider<CommonPresenter> commonPresenterProvider;

  public HomeSecondTvView_MembersInjector(Provider<CommonPresenter> commonPresenterProvider) {
    this.commonPresenterProvider = commonPresenterProvider;
  }

  public static MembersInjector<HomeSecondTvView> create(
      Provider<CommonPresenter> commonPresenterProvider) {
    return new HomeSecondTvView_MembersInjector(commonPresenterProvider);
  }

  @Override
  public void injectMembers(HomeSecondTvView instance) {
    // Whether get returns a fresh or a shared presenter depends on the provider's scope.
    LifeAndFmFrameLayout_MembersInjector.injectCommonPresenter(instance, commonPresenterProvider.get());
  }
}
