/*
 * Injects the shared CommonPresenter into the music list fragment through the base fragment's
 * presenter setter, using the provider given at construction.
 */
package com.pribenex.ugc.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UgcMusicSelectFragment_MembersInjector implements MembersInjector<UgcMusicSelectFragment> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public UgcMusicSelectFragment_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UgcMusicSelectFragment> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new UgcMusicSelectFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UgcMusicSelectFragment instance) {
    // The provider is asked once per injectMembers call, so each injected fragment gets whatever
    // instance the provider returns.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
