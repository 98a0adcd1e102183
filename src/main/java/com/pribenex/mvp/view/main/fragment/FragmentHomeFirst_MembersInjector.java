/*
 * Supplies the presenter for FragmentHomeFirst: each injectMembers call pulls a presenter from the
 * provider and stores it through the shared base-fragment injector.
 */
package com.pribenex.mvp.view.main.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentHomeFirst_MembersInjector implements MembersInjector<FragmentHomeFirst> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public FragmentHomeFirst_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FragmentHomeFirst> create(
      Provider<CommonPresenter> mPresenterProvider) {
    // create only wraps the provider, and no presenter is obtained until injectMembers runs.
    return new FragmentHomeFirst_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FragmentHomeFirst instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
