/*
 * Dagger members injector that supplies the view's CommonPresenter. Each injectMembers call takes
 * a fresh value from the provider and passes it on.
 */
package com.pribenex.mvp.view.main.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeSecondEncyclopediaView_MembersInjector implements MembersInjector<HomeSecondEncyclopediaView> {
  private final Provider<CommonPresenter> commonPresenterProvider;

  public HomeSecondEncyclopediaView_MembersInjector(Provider<CommonPresenter> commonPresenterProvider) {
    this.commonPresenterProvider = commonPresenterProvider;
  }

  public static MembersInjector<HomeSecondEncyclopediaView> create(
      Provider<CommonPresenter> commonPresenterProvider) {
    return new HomeSecondEncyclopediaView_MembersInjector(commonPresenterProvider);
  }

  @Override
  public void injectMembers(HomeSecondEncyclopediaView instance) {
    // The presenter field belongs to LifeAndFmFrameLayout, so injection is delegated to that
    // class's static injector helper.
    LifeAndFmFrameLayout_MembersInjector.injectCommonPresenter(instance,commonPresenterProvider.get());
  }
}
