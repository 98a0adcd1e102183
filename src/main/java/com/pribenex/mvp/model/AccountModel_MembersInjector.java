/*
 * Sets AccountModel's package-private mView field from a provider. injectMembers reads the
 * provider once per call, and AccountModel_Factory uses the same static injectMView, so both paths
 * assign the view the same way.
 */
package com.pribenex.mvp.model;

import com.pribenex.mvp.contract.AccountContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountModel_MembersInjector implements MembersInjector<AccountModel> {
  private final Provider<AccountContract.View> mViewProvider;

  public AccountModel_MembersInjector(Provider<AccountContract.View> mViewProvider) {
    this.mViewProvider = mViewProvider;
  }

  public static MembersInjector<AccountModel> create(
      Provider<AccountContract.View> mViewProvider) {
    return new AccountModel_MembersInjector(mViewProvider);
  }

  @Override
  public void injectMembers(AccountModel instance) {
    injectMView(instance, mViewProvider.get());
  }

  public static void injectMView(AccountModel instance, AccountContract.View mView) {
    instance.mView = mView;
  }
}
