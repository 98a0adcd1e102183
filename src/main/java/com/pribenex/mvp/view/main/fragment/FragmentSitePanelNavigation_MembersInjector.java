/*
 * Injects the fragment's presenter: injectMembers takes a CommonPresenter from the provider and
 * stores it in the fragment through BaseFragment_MembersInjector.injectMPresenter.
 */
package com.pribenex.mvp.view.main.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class FragmentSitePanelNavigation_MembersInjector
    implements MembersInjector<FragmentSitePanelNavigation> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public FragmentSitePanelNavigation_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FragmentSitePanelNavigation> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new FragmentSitePanelNavigation_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FragmentSitePanelNavigation instance) {
    // get() is called on every injection, so whether the presenter is new or shared depends on how
    // the provider is bound.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
