/*
 * Sets the CommonPresenter field on a SiteEarthPanelView. create wraps a provider, and each
 * injectMembers call takes one presenter from it and passes it to
 * LifeAndFmFrameLayout_MembersInjector.injectCommonPresenter.
 */
package com.pribenex.mvp.view.main.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SiteEarthPanelView_MembersInjector implements MembersInjector<SiteEarthPanelView> {
  private final Provider<CommonPresenter> commonPresenterProvider;

  public SiteEarthPanelView_MembersInjector(Provider<CommonPresenter> commonPresenterProvider) {
    this.commonPresenterProvider = commonPresenterProvider;
  }

  public static MembersInjector<SiteEarthPanelView> create(
      Provider<CommonPresenter> commonPresenterProvider) {
    return new SiteEarthPanelView_MembersInjector(commonPresenterProvider);
  }

  @Override
  public void injectMembers(SiteEarthPanelView instance) {
    LifeAndFmFrameLayout_MembersInjector.injectCommonPresenter(instance, commonPresenterProvider.get());
  }
}
