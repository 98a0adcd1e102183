/*
 * Injects a FragmentHostList with a presenter and the host entry list. Each injectMembers call
 * asks both providers for a value, setting the presenter through the base fragment's injector and
 * the list directly on mHostList. That list is the one FragmentHostList passes to its adapter.
 */
package com.pribenex.mvp.view.main.fragment;

import com.pribenex.mvp.model.entity.HostList;
import com.pribenex.mvp.presenter.ArticlePresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

public final class FragmentHostList_MembersInjector implements MembersInjector<FragmentHostList> {
  private final Provider<ArticlePresenter> mPresenterProvider;

  private final Provider<List<HostList>> mHostListProvider;

  public FragmentHostList_MembersInjector(Provider<ArticlePresenter> mPresenterProvider, Provider<List<HostList>> mHostListProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mHostListProvider = mHostListProvider;
  }

  public static MembersInjector<FragmentHostList> create(Provider<ArticlePresenter> mPresenterProvider, Provider<List<HostList>> mHostListProvider) {
    return new FragmentHostList_MembersInjector(mPresenterProvider, mHostListProvider);
  }

  @Override
  public void injectMembers(FragmentHostList instance) {
    // The presenter goes in first; FragmentHostList's data source checks for a null presenter and
    // returns an empty list when it is missing.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMHostList(instance, mHostListProvider.get());
  }

  /**
   * Assigns the package-visible field directly; a list given here replaces any earlier one before
   * the adapter is built.
   */
  public static void injectMHostList(FragmentHostList instance, List<HostList> mHostList) {
    instance.mHostList = mHostList;
  }
}
