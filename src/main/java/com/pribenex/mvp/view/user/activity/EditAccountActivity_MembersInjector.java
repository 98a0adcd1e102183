/*
 * Dagger member injector for EditAccountActivity: each injectMembers call takes a value from the
 * presenter provider and passes it to the base activity injector, which sets mPresenter; the
 * static create factory only wraps the provider.
 */
package com.pribenex.mvp.view.user.activity;

import com.pribenex.mvp.presenter.SettingsPresenter;
import com.pribenex.mvp.view.base.activity.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditAccountActivity_MembersInjector implements MembersInjector<EditAccountActivity> {
  private final Provider<SettingsPresenter> mPresenterProvider;

  public EditAccountActivity_MembersInjector(Provider<SettingsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EditAccountActivity> create(
      Provider<SettingsPresenter> mPresenterProvider) {
    return new EditAccountActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(EditAccountActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
