/*
 * Passes a CommonPresenter into FragmentMyCollectionNavigation: it keeps a
 * Provider<CommonPresenter>, and each injectMembers call asks that provider for a presenter and
 * hands it to BaseFragment_MembersInjector.injectMPresenter to be set on the fragment.
 */
package com.pribenex.mvp.view.user.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentMyCollectionNavigation_MembersInjector implements MembersInjector<FragmentMyCollectionNavigation> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public FragmentMyCollectionNavigation_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory equivalent to calling the constructor.
   */
  public static MembersInjector<FragmentMyCollectionNavigation> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new FragmentMyCollectionNavigation_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FragmentMyCollectionNavigation instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
