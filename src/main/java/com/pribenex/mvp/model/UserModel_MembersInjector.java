/*
 * Assigns the view to UserModel's package-private mView field. It does this either from the stored
 * provider via injectMembers, or directly through the static injectMView.
 */
package com.pribenex.mvp.model;

import com.pribenex.mvp.contract.UserContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserModel_MembersInjector implements MembersInjector<UserModel> {
  private final Provider<UserContract.View> mViewProvider;

  public UserModel_MembersInjector(Provider<UserContract.View> mViewProvider) {
    this.mViewProvider = mViewProvider;
  }

  public static MembersInjector<UserModel> create(Provider<UserContract.View> mViewProvider) {
    return new UserModel_MembersInjector(mViewProvider);
  }

  @Override
  public void injectMembers(UserModel instance) {
    injectMView(instance, mViewProvider.get());
  }

  public static void injectMView(UserModel instance, UserContract.View mView) {
    // A direct write works because this class shares UserModel's package.
    instance.mView = mView;
  }
}
