/*
 * Supplies FragmentLiveFollow with its CommonPresenter: each injectMembers call takes a presenter
 * from the provider and passes it to BaseFragment_MembersInjector.injectMPresenter. That sets the
 * mPresenter field that setupDaggerComponent's inject call fills, and initData relies on it.
 */
package com.pribenex.mvp.view.main.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentLiveFollow_MembersInjector implements MembersInjector<FragmentLiveFollow> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public FragmentLiveFollow_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FragmentLiveFollow> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new FragmentLiveFollow_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FragmentLiveFollow instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
