/*
 * Injects a CommonPresenter into FragmentWeather. Each injectMembers call takes a presenter from
 * the provider and sets it as the fragment's presenter through the base-fragment injector, so the
 * provider's scoping decides whether instances are shared.
 */
package com.pribenex.mvp.view.main.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentWeather_MembersInjector implements MembersInjector<FragmentWeather> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public FragmentWeather_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FragmentWeather> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new FragmentWeather_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FragmentWeather instance) {
    // Calls get() once per injection and passes the result straight to the base fragment's
    // presenter field.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
