/*
 * Injects the presenter into FragmentLiveVideoFull. create wraps a CommonPresenter provider. Each
 * injectMembers call takes a value from that provider and passes it to
 * BaseFragment_MembersInjector.injectMPresenter. The presenter is the only thing injected here.
 */
package com.pribenex.mvp.view.main.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentLiveVideoFull_MembersInjector implements MembersInjector<FragmentLiveVideoFull> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public FragmentLiveVideoFull_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FragmentLiveVideoFull> create(Provider<CommonPresenter> mPresenterProvider) {
    return new FragmentLiveVideoFull_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FragmentLiveVideoFull instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
