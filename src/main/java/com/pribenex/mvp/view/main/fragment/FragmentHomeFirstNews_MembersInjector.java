/*
 * Puts a CommonPresenter into FragmentHomeFirstNews for Dagger. The constructor or create stores a
 * Provider, and each injectMembers call takes one presenter from it and writes it into the
 * instance's mPresenter through BaseFragment_MembersInjector. The fragment's network calls in
 * initData use that presenter, so injection has to happen before them.
 */
package com.pribenex.mvp.view.main.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentHomeFirstNews_MembersInjector implements MembersInjector<FragmentHomeFirstNews> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public FragmentHomeFirstNews_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FragmentHomeFirstNews> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new FragmentHomeFirstNews_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FragmentHomeFirstNews instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
