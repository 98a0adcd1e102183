/*
 * Supplies FragmentLiveHotTopic with its CommonPresenter: each injectMembers call takes a
 * presenter from the provider and passes it to BaseFragment_MembersInjector.injectMPresenter. That
 * sets the mPresenter field that setupDaggerComponent's inject call fills, and initData and
 * getLiveDataList rely on it.
 */
package com.pribenex.mvp.view.main.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentLiveHotTopic_MembersInjector implements MembersInjector<FragmentLiveHotTopic> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public FragmentLiveHotTopic_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FragmentLiveHotTopic> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new FragmentLiveHotTopic_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FragmentLiveHotTopic instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
