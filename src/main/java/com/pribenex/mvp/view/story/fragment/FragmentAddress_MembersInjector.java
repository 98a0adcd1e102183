/*
 * Dagger members injector for FragmentAddress. create wraps a PhotoPresenter provider, and each
 * injectMembers call takes one presenter from it and hands it to the base-fragment injector, which
 * stores it as the fragment's presenter. The provider decides whether that is a new or a shared
 * instance.
 */
package com.pribenex.mvp.view.story.fragment;

import com.pribenex.mvp.presenter.PhotoPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentAddress_MembersInjector implements MembersInjector<FragmentAddress> {
  private final Provider<PhotoPresenter> mPresenterProvider;

  public FragmentAddress_MembersInjector(Provider<PhotoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FragmentAddress> create(
      Provider<PhotoPresenter> mPresenterProvider) {
    return new FragmentAddress_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FragmentAddress instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
