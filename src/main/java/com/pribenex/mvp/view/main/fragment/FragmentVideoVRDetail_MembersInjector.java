/*
 * Dagger members injector for FragmentVideoVRDetail. It stores a CommonPresenter provider and, on
 * each injection, gives that provider's presenter to
 * BaseFragment_MembersInjector.injectMPresenter.
 */
package com.pribenex.mvp.view.main.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentVideoVRDetail_MembersInjector implements MembersInjector<FragmentVideoVRDetail> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public FragmentVideoVRDetail_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FragmentVideoVRDetail> create(Provider<CommonPresenter> mPresenterProvider) {
    return new FragmentVideoVRDetail_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FragmentVideoVRDetail instance) {
    // get() is called once per injected fragment. Whether two fragments receive the same presenter
    // is decided by the provider's scope, not here.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
