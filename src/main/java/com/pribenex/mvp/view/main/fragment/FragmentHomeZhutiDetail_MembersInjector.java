/*
 * Dagger members injector for FragmentHomeZhutiDetail. It keeps a CommonPresenter provider, and
 * each injectMembers call takes one presenter from it and passes it with the fragment to
 * BaseFragment_MembersInjector.injectMPresenter. create and the constructor build the same
 * injector.
 */
package com.pribenex.mvp.view.main.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentHomeZhutiDetail_MembersInjector implements MembersInjector<FragmentHomeZhutiDetail> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public FragmentHomeZhutiDetail_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FragmentHomeZhutiDetail> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new FragmentHomeZhutiDetail_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FragmentHomeZhutiDetail instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
