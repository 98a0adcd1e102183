/*
 * Builds AccountModel instances for dependency injection from two providers. get() and
 * provideInstance construct the model with the repository manager and then set its view field, so
 * every call yields a new instance with both set. newAccountModel skips the view step and leaves
 * mView null until it is injected separately.
 */
package com.pribenex.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.pribenex.mvp.contract.AccountContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountModel_Factory implements Factory<AccountModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<AccountContract.View> mViewProvider;

  public AccountModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<AccountContract.View> mViewProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public AccountModel get() {
    return provideInstance(repositoryManagerProvider, mViewProvider);
  }

  public static AccountModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<AccountContract.View> mViewProvider) {
      AccountModel instance = new AccountModel(repositoryManagerProvider.get())
        ;
      // This must come after construction, because the constructor takes only the repository
      // manager and the view can be assigned only once the instance exists.
      AccountModel_MembersInjector.injectMView(instance,mViewProvider.get());
      return instance;
  }

  public static AccountModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<AccountContract.View> mViewProvider) {
      return new AccountModel_Factory(repositoryManagerProvider,mViewProvider)
      ;
  }

  public static AccountModel newAccountModel(IRepositoryManager repositoryManager
      ) {
      return new AccountModel(repositoryManager
      );
  }
}
