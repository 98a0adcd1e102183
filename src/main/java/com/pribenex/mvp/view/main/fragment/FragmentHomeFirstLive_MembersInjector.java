/*
 * Dagger member injection for FragmentHomeFirstLive: the injector holds a CommonPresenter provider
 * and, for each fragment passed in, takes one presenter from it and hands it to the base
 * fragment's presenter injection.
 */
package com.pribenex.mvp.view.main.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentHomeFirstLive_MembersInjector implements MembersInjector<FragmentHomeFirstLive> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public FragmentHomeFirstLive_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FragmentHomeFirstLive> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new FragmentHomeFirstLive_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FragmentHomeFirstLive instance) {
    // Each call asks the provider anew, so the binding's scope decides whether fragments share one
    // presenter.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
