/*
 * Supplies the detail fragment's presenter. It keeps a CommonPresenter provider, and injectMembers
 * takes one presenter from it and passes it to the base fragment's injector, which stores it as
 * mPresenter.
 */
package com.pribenex.mvp.view.scenery;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentPictureDetail_MembersInjector implements MembersInjector<FragmentPictureDetail> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public FragmentPictureDetail_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FragmentPictureDetail> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new FragmentPictureDetail_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FragmentPictureDetail instance) {
    // A presenter is fetched from the provider on every injection.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
