/*
 * Supplies the fragment's presenter from a provider. The field write is delegated to the base
 * fragment's injector, so the presenter lands in the inherited field.
 */
package com.pribenex.ugc.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UgcVideoCoverEditFragment_MembersInjector implements MembersInjector<UgcVideoCoverEditFragment> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public UgcVideoCoverEditFragment_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UgcVideoCoverEditFragment> create(Provider<CommonPresenter> mPresenterProvider) {
    return new UgcVideoCoverEditFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UgcVideoCoverEditFragment instance) {
    // Calls get() once per injection; whether instances are shared depends on the provider.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
