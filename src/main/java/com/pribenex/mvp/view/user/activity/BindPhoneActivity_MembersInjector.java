/*
 * Supplies BindPhoneActivity's presenter: injectMembers takes a UserPresenter from the provider
 * and stores it through BaseActivity_MembersInjector.injectMPresenter.
 */
package com.pribenex.mvp.view.user.activity;

import com.pribenex.mvp.presenter.UserPresenter;
import com.pribenex.mvp.view.base.activity.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindPhoneActivity_MembersInjector implements MembersInjector<BindPhoneActivity> {
  private final Provider<UserPresenter> mPresenterProvider;

  public BindPhoneActivity_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BindPhoneActivity> create(
      Provider<UserPresenter> mPresenterProvider) {
    return new BindPhoneActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BindPhoneActivity instance) {
    // get is called each time, so sharing depends on the provider's scope.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
