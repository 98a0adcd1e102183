/*
 * Dagger members injector for FragmentRelatedVideoFull. Each injectMembers call takes a presenter
 * from the held Provider<CommonPresenter> and passes it to
 * BaseFragment_MembersInjector.injectMPresenter, which sets it on the fragment.
 */
package com.pribenex.mvp.view.main.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentRelatedVideoFull_MembersInjector implements MembersInjector<FragmentRelatedVideoFull> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public FragmentRelatedVideoFull_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FragmentRelatedVideoFull> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new FragmentRelatedVideoFull_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FragmentRelatedVideoFull instance) {
    // Each call goes to the provider, so whether instances are shared depends on how the component
    // binds CommonPresenter.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
