/*
 * Supplies a fragment's presenter: create wraps a CommonPresenter provider in an injector, and
 * each injectMembers call takes one presenter from that provider and hands it to the base-fragment
 * injector, which assigns it to the fragment.
 */
package com.pribenex.mvp.view.main.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentMoreMediaStreamParent_MembersInjector implements MembersInjector<FragmentMoreMediaStreamParent> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public FragmentMoreMediaStreamParent_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FragmentMoreMediaStreamParent> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new FragmentMoreMediaStreamParent_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FragmentMoreMediaStreamParent instance) {
    // get() is called once per injectMembers call, and nothing is cached in this injector.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
