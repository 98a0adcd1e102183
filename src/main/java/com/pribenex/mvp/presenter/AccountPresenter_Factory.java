/*
 * Builds AccountPresenter instances for Dagger from five providers. The constructor takes the
 * model and the view. The error handler, app manager and application are then set through
 * AccountPresenter_MembersInjector. create() wraps the providers, and get() produces a presenter
 * from them.
 */
package com.pribenex.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.pribenex.mvp.contract.AccountContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Holds providers, not values, so each dependency is fetched only when a presenter is built.
 */
public final class AccountPresenter_Factory implements Factory<AccountPresenter> {
  private final Provider<AccountContract.Model> modelProvider;

  private final Provider<AccountContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<Application> mApplicationProvider;

  public AccountPresenter_Factory(Provider<AccountContract.Model> modelProvider,
      Provider<AccountContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAppManagerProvider = mAppManagerProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public AccountPresenter get() {
    // Delegates to provideInstance on every call, so each get() builds a new presenter and fetches
    // from every provider again.
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider, mAppManagerProvider, mApplicationProvider);
  }

  public static AccountPresenter provideInstance(Provider<AccountContract.Model> modelProvider,
      Provider<AccountContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<Application> mApplicationProvider) {
    // Constructor arguments come first; the three field injections follow in a fixed order: error
    // handler, app manager, application.
    AccountPresenter instance = new AccountPresenter(modelProvider.get(), rootViewProvider.get());
    AccountPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    AccountPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    AccountPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static AccountPresenter_Factory create(Provider<AccountContract.Model> modelProvider,
      Provider<AccountContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<Application> mApplicationProvider) {
    return new AccountPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mAppManagerProvider, mApplicationProvider);
  }

  /**
   * Builds through the constructor only, so the three injected fields stay null until something
   * injects them.
   */
  public static AccountPresenter newAccountPresenter(AccountContract.Model model,
      AccountContract.View rootView) {
    return new AccountPresenter(model, rootView);
  }
}
