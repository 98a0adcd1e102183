/*
 * Sets the injected commonPresenter on a LifeAndFmFrameLayout, taking a value from the provider on
 * each injectMembers call. Subclass injectors, such as SiteDetailPanelView's, call the static
 * injectCommonPresenter to set the inherited field.
 */
package com.pribenex.mvp.view.main.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LifeAndFmFrameLayout_MembersInjector implements MembersInjector<LifeAndFmFrameLayout> {
  private final Provider<CommonPresenter> commonPresenterProvider;

  public LifeAndFmFrameLayout_MembersInjector(Provider<CommonPresenter> commonPresenterProvider) {
    this.commonPresenterProvider = commonPresenterProvider;
  }

  public static MembersInjector<LifeAndFmFrameLayout> create(
      Provider<CommonPresenter> commonPresenterProvider) {
    return new LifeAndFmFrameLayout_MembersInjector(commonPresenterProvider);
  }

  @Override
  public void injectMembers(LifeAndFmFrameLayout instance) {
    // The provider's scope decides whether get() returns a new presenter or a shared one.
    injectCommonPresenter(instance, commonPresenterProvider.get());
  }

  public static void injectCommonPresenter(LifeAndFmFrameLayout instance,
      CommonPresenter commonPresenter) {
    instance.commonPresenter = commonPresenter;
  }
}
