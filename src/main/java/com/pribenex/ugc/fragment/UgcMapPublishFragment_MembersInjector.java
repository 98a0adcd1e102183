/*
 * Supplies the presenter to UgcMapPublishFragment. Each injectMembers call takes one
 * CommonPresenter from the provider and assigns it through
 * BaseFragment_MembersInjector.injectMPresenter, while create and the constructor only store the
 * provider.
 */
package com.pribenex.ugc.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class UgcMapPublishFragment_MembersInjector implements MembersInjector<UgcMapPublishFragment> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public UgcMapPublishFragment_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UgcMapPublishFragment> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new UgcMapPublishFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UgcMapPublishFragment instance) {
    // get() is called once per injection; whether it returns a shared instance depends on the
    // provider.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
