/*
 * Injects a CommonPresenter into the video column fragment. create stores the provider, and each
 * injectMembers call gets one presenter and assigns it through the base-fragment injector.
 */
package com.pribenex.mvp.view.main.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentMoreMediaStreamVideo_MembersInjector implements MembersInjector<FragmentMoreMediaStreamVideo> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public FragmentMoreMediaStreamVideo_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FragmentMoreMediaStreamVideo> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new FragmentMoreMediaStreamVideo_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FragmentMoreMediaStreamVideo instance) {
    // The provider is consulted on every call, and this injector keeps no presenter of its own.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
