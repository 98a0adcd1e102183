/*
 * Injects MessagePushActivity's presenter: each injectMembers call takes a value from the provider
 * and hands it to the base activity's presenter injector. create is a static factory equivalent to
 * the constructor.
 */
package com.pribenex.mvp.view.user.activity;

import com.pribenex.mvp.presenter.AccountPresenter;
import com.pribenex.mvp.view.base.activity.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class MessagePushActivity_MembersInjector implements MembersInjector<MessagePushActivity> {
  private final Provider<AccountPresenter> mPresenterProvider;

  public MessagePushActivity_MembersInjector(Provider<AccountPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MessagePushActivity> create(
      Provider<AccountPresenter> mPresenterProvider) {
    return new MessagePushActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MessagePushActivity instance) {
    // provider.get() is called once per injection, so whether instances are shared depends on how
    // the provider is scoped.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
