/*
 * Injects a CommonPresenter into a SitePanelView: injectMembers asks the provider for a presenter
 * on every call and hands it to the LifeAndFmFrameLayout injector, so whether views share one
 * presenter depends on the provider's scope.
 */
package com.pribenex.mvp.view.main.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} implementation for {@link SitePanelView}.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SitePanelView_MembersInjector implements MembersInjector<SitePanelView> {
  private final Provider<CommonPresenter> commonPresenterProvider;

  public SitePanelView_MembersInjector(Provider<CommonPresenter> commonPresenterProvider) {
    this.commonPresenterProvider = commonPresenterProvider;
  }

  public static MembersInjector<SitePanelView> create(
      Provider<CommonPresenter> commonPresenterProvider) {
    return new SitePanelView_MembersInjector(commonPresenterProvider);
  }

  @Override
  public void injectMembers(SitePanelView instance) {
    LifeAndFmFrameLayout_MembersInjector.injectCommonPresenter(instance, commonPresenterProvider.get());
  }
}
