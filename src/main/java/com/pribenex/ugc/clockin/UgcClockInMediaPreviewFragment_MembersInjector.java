/*
 * Injects the fragment's presenter by taking a CommonPresenter from the given provider and passing
 * it to BaseFragment_MembersInjector.injectMPresenter.
 */
package com.pribenex.ugc.clockin;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UgcClockInMediaPreviewFragment_MembersInjector implements MembersInjector<UgcClockInMediaPreviewFragment> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public UgcClockInMediaPreviewFragment_MembersInjector(
      Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UgcClockInMediaPreviewFragment> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new UgcClockInMediaPreviewFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UgcClockInMediaPreviewFragment instance) {
    // The provider is asked on every call, so whether fragments share one presenter depends on how
    // the provider is scoped.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
