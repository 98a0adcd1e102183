/*
 * Dagger members injector for UgcMediaPreviewFragment: each injectMembers call takes a presenter
 * from the provider and sets it on the fragment through the BaseFragment injector.
 */
package com.pribenex.ugc.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UgcMediaPreviewFragment_MembersInjector
    implements MembersInjector<UgcMediaPreviewFragment> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public UgcMediaPreviewFragment_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UgcMediaPreviewFragment> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new UgcMediaPreviewFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UgcMediaPreviewFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
