/*
 * Dagger members injector for FragmentMapDetailShow. create wraps a CommonPresenter provider, and
 * each injectMembers call takes one presenter from it and passes it to the base-fragment injector,
 * which sets the fragment's presenter field.
 */
package com.pribenex.mvp.view.story.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentMapDetailShow_MembersInjector implements MembersInjector<FragmentMapDetailShow> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public FragmentMapDetailShow_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FragmentMapDetailShow> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new FragmentMapDetailShow_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FragmentMapDetailShow instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
