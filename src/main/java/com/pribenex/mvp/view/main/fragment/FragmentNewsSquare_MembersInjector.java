/*
 * Injects a CommonPresenter into the news page. create stores the provider, and each injectMembers
 * call obtains one presenter and assigns it through the base-fragment injector.
 */
package com.pribenex.mvp.view.main.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentNewsSquare_MembersInjector implements MembersInjector<FragmentNewsSquare> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public FragmentNewsSquare_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FragmentNewsSquare> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new FragmentNewsSquare_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FragmentNewsSquare instance) {
    // A fresh get() runs per call, and no presenter is held here.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
