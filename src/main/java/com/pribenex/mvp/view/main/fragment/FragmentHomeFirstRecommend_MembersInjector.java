/*
 * Puts a CommonPresenter into FragmentHomeFirstRecommend for Dagger. Each injectMembers call takes
 * one presenter from the stored Provider and writes it into mPresenter through
 * BaseFragment_MembersInjector. The fragment's null checks on mPresenter handle the case where
 * injection hasn't happened yet.
 */
package com.pribenex.mvp.view.main.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentHomeFirstRecommend_MembersInjector implements MembersInjector<FragmentHomeFirstRecommend> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public FragmentHomeFirstRecommend_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FragmentHomeFirstRecommend> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new FragmentHomeFirstRecommend_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FragmentHomeFirstRecommend instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
