/*
 * Supplies AccountActivity's presenter: injectMembers takes a UserPresenter from the provider and
 * stores it through BaseActivity_MembersInjector.injectMPresenter.
 */
package com.pribenex.mvp.view.user.activity;

import com.pribenex.mvp.presenter.UserPresenter;
import com.pribenex.mvp.view.base.activity.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountActivity_MembersInjector implements MembersInjector<AccountActivity> {
  private final Provider<UserPresenter> mPresenterProvider;

  public AccountActivity_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AccountActivity> create(
      Provider<UserPresenter> mPresenterProvider) {
    return new AccountActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AccountActivity instance) {
    // get is called on each injection, so whether instances are shared depends on the provider's
    // scope.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
