/*
 * Dagger members injector for FragmentRelatedVideo. It takes a presenter from the held
 * Provider<CommonPresenter> on each injectMembers call and hands it to
 * BaseFragment_MembersInjector.injectMPresenter, which sets it on the fragment.
 */
package com.pribenex.mvp.view.main.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentRelatedVideo_MembersInjector implements MembersInjector<FragmentRelatedVideo> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public FragmentRelatedVideo_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FragmentRelatedVideo> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new FragmentRelatedVideo_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FragmentRelatedVideo instance) {
    // Asks the provider for a presenter on every injection, so sharing depends on the presenter's
    // binding scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
