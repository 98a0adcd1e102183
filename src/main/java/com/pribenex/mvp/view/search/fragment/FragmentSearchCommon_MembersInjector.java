/*
 * Supplies FragmentSearchCommon with its CommonPresenter. create wraps a provider in a new
 * injector, and each injectMembers call takes one presenter from that provider and passes it,
 * together with the fragment, to BaseFragment_MembersInjector.injectMPresenter.
 */
package com.pribenex.mvp.view.search.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FragmentSearchCommon_MembersInjector implements MembersInjector<FragmentSearchCommon> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public FragmentSearchCommon_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FragmentSearchCommon> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new FragmentSearchCommon_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FragmentSearchCommon instance) {
    // The presenter is fetched on each injection rather than once in the constructor, so repeated
    // injections each read the provider again.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
