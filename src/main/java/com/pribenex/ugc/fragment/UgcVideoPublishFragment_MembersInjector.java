/*
 * Sets the presenter on a UgcVideoPublishFragment. Each injectMembers call asks the provider,
 * passed to the constructor or to create, for a CommonPresenter and stores it on the fragment
 * through BaseFragment_MembersInjector.injectMPresenter.
 */
package com.pribenex.ugc.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UgcVideoPublishFragment_MembersInjector implements MembersInjector<UgcVideoPublishFragment> {
  // Held for the injector's lifetime and asked once per injectMembers call.
  private final Provider<CommonPresenter> mPresenterProvider;

  public UgcVideoPublishFragment_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UgcVideoPublishFragment> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new UgcVideoPublishFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UgcVideoPublishFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
