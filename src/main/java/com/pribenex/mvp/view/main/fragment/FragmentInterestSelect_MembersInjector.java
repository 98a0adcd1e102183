/*
 * A Dagger members injector for FragmentInterestSelect. Each injection assigns a fresh
 * CommonPresenter from the provider to the base fragment's presenter field.
 */
package com.pribenex.mvp.view.main.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentInterestSelect_MembersInjector
    implements MembersInjector<FragmentInterestSelect> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public FragmentInterestSelect_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FragmentInterestSelect> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new FragmentInterestSelect_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FragmentInterestSelect instance) {
    // The assignment goes through BaseFragment_MembersInjector because the presenter field belongs
    // to BaseFragment.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
