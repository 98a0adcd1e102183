/*
 * Injects the user presenter into the account screen for Dagger. Each injectMembers call asks the
 * held provider for a UserPresenter, and the base activity's injector stores it in the mPresenter
 * field.
 */
package com.pribenex.mvp.view.user.activity;

import com.pribenex.mvp.presenter.UserPresenter;
import com.pribenex.mvp.view.base.activity.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnReginsterAcountActivity_MembersInjector
    implements MembersInjector<UnReginsterAcountActivity> {
  private final Provider<UserPresenter> mPresenterProvider;

  public UnReginsterAcountActivity_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UnReginsterAcountActivity> create(
      Provider<UserPresenter> mPresenterProvider) {
    return new UnReginsterAcountActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UnReginsterAcountActivity instance) {
    // Calls get() once per injection, so sharing a presenter depends on the provider's scope.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
