/*
 * Injects the presenter into FragmentSearchRecommend: create wraps a CommonPresenter provider, and
 * each injectMembers call takes a presenter from that provider and sets it through the base
 * fragment's injector. The provider is fixed when the injector is built, and the injector keeps no
 * other state between calls.
 */
package com.pribenex.mvp.view.search.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentSearchRecommend_MembersInjector implements MembersInjector<FragmentSearchRecommend> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public FragmentSearchRecommend_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FragmentSearchRecommend> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new FragmentSearchRecommend_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FragmentSearchRecommend instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
