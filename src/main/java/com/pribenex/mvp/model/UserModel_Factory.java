/*
 * Dagger Factory that builds UserModel in two steps: constructor injection with the repository
 * manager, then field injection of the view through UserModel_MembersInjector.
 */
package com.pribenex.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.pribenex.mvp.contract.UserContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserModel_Factory implements Factory<UserModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<UserContract.View> mViewProvider;

  public UserModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<UserContract.View> mViewProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public UserModel get() {
    return provideInstance(repositoryManagerProvider, mViewProvider);
  }

  public static UserModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<UserContract.View> mViewProvider) {
    // The view is assigned only after the constructor returns, so UserModel's constructor must not
    // use mView.
    UserModel instance = new UserModel(repositoryManagerProvider.get());
    UserModel_MembersInjector.injectMView(instance, mViewProvider.get());
    return instance;
  }

  public static UserModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<UserContract.View> mViewProvider) {
    return new UserModel_Factory(repositoryManagerProvider, mViewProvider);
  }

  /**
   * Builds a UserModel without the view; its mView stays null until injectMView is called on it.
   */
  public static UserModel newUserModel(IRepositoryManager repositoryManager) {
    return new UserModel(repositoryManager);
  }
}
