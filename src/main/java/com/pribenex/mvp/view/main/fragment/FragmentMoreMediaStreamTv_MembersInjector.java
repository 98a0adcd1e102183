/*
 * Injects a CommonPresenter into the TV channel fragment. create stores the provider, and
 * injectMembers gets one presenter per call and assigns it through the base-fragment injector, so
 * the fragment's mPresenter is set.
 */
package com.pribenex.mvp.view.main.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentMoreMediaStreamTv_MembersInjector implements MembersInjector<FragmentMoreMediaStreamTv> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public FragmentMoreMediaStreamTv_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FragmentMoreMediaStreamTv> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new FragmentMoreMediaStreamTv_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FragmentMoreMediaStreamTv instance) {
    // The provider is asked anew on every call, and this injector keeps no presenter of its own.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
