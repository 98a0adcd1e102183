/*
 * Dagger members injector for SiteDetailPanelView. Its only injected field is the commonPresenter
 * inherited from LifeAndFmFrameLayout.
 */
package com.pribenex.mvp.view.main.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SiteDetailPanelView_MembersInjector implements MembersInjector<SiteDetailPanelView> {
  private final Provider<CommonPresenter> commonPresenterProvider;

  public SiteDetailPanelView_MembersInjector(Provider<CommonPresenter> commonPresenterProvider) {
    this.commonPresenterProvider = commonPresenterProvider;
  }

  public static MembersInjector<SiteDetailPanelView> create(
      Provider<CommonPresenter> commonPresenterProvider) {
    return new SiteDetailPanelView_MembersInjector(commonPresenterProvider);
  }

  @Override
  public void injectMembers(SiteDetailPanelView instance) {
    // Reuses the parent injector's static setter, since the field is declared package-visible in
    // LifeAndFmFrameLayout.
    LifeAndFmFrameLayout_MembersInjector.injectCommonPresenter(instance, commonPresenterProvider.get());
  }
}
