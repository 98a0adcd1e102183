/*
 * Injects the shared CommonPresenter into the preview fragment through the base fragment's
 * presenter setter, asking the provider for an instance on each injectMembers call.
 */
package com.pribenex.ugc.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UgcMediaSelectAddPreviewFragment_MembersInjector implements MembersInjector<UgcMediaSelectAddPreviewFragment> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public UgcMediaSelectAddPreviewFragment_MembersInjector(
      Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UgcMediaSelectAddPreviewFragment> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new UgcMediaSelectAddPreviewFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UgcMediaSelectAddPreviewFragment instance) {
    // Only the presenter field is set, and it goes through the base class's injector, not through
    // a field of this fragment.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
