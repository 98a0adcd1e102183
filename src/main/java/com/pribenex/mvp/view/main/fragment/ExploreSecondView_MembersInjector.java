/*
 * Sets the CommonPresenter on an ExploreSecondView: injectMembers takes one value from the
 * provider given at construction and passes it to LifeAndFmFrameLayout's injector, because the
 * presenter field is declared on that parent class.
 */
package com.pribenex.mvp.view.main.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExploreSecondView_MembersInjector
    implements MembersInjector<ExploreSecondView> {
  private final Provider<CommonPresenter> commonPresenterProvider;

  public ExploreSecondView_MembersInjector(Provider<CommonPresenter> commonPresenterProvider) {
    this.commonPresenterProvider = commonPresenterProvider;
  }

  public static MembersInjector<ExploreSecondView> create(
      Provider<CommonPresenter> commonPresenterProvider) {
    return new ExploreSecondView_MembersInjector(commonPresenterProvider);
  }

  @Override
  public void injectMembers(ExploreSecondView instance) {
    LifeAndFmFrameLayout_MembersInjector.injectCommonPresenter(instance, commonPresenterProvider.get());
  }
}
