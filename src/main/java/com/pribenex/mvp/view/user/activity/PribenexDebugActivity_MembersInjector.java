/*
 * Injects PribenexDebugActivity's presenter: each injectMembers call takes a value from the
 * provider and hands it to the base activity's presenter injector. create is a static factory
 * equivalent to the constructor.
 */
package com.pribenex.mvp.view.user.activity;

import com.pribenex.mvp.presenter.AccountPresenter;
import com.pribenex.mvp.view.base.activity.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class PribenexDebugActivity_MembersInjector implements MembersInjector<PribenexDebugActivity> {
  private final Provider<AccountPresenter> mPresenterProvider;

  public PribenexDebugActivity_MembersInjector(Provider<AccountPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PribenexDebugActivity> create(
      Provider<AccountPresenter> mPresenterProvider) {
    return new PribenexDebugActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PribenexDebugActivity instance) {
    // provider.get() is called once per injection, so sharing depends on the provider's scope, and
    // onBackPressed's null check covers a presenter that was never injected.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
