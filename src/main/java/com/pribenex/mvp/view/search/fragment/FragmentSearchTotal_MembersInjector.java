/*
 * Sets the presenter on a FragmentSearchTotal. The provider is kept at construction or through
 * create, and each injectMembers call takes the provider's current value.
 */
package com.pribenex.mvp.view.search.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentSearchTotal_MembersInjector implements MembersInjector<FragmentSearchTotal> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public FragmentSearchTotal_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FragmentSearchTotal> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new FragmentSearchTotal_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FragmentSearchTotal instance) {
    // Assignment goes through BaseFragment_MembersInjector, the injector of the base class that
    // holds mPresenter.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
