/*
 * Fills AccountPresenter's three @Inject fields with values from providers. injectMembers reads
 * each provider once and hands the value to a static setter. AccountPresenter_Factory calls those
 * static setters directly after construction.
 */
package com.pribenex.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Sits in the presenter's package because the fields it assigns are package-private.
 */
public final class AccountPresenter_MembersInjector implements MembersInjector<AccountPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<Application> mApplicationProvider;

  public AccountPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<Application> mApplicationProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAppManagerProvider = mAppManagerProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<AccountPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<Application> mApplicationProvider) {
    return new AccountPresenter_MembersInjector(mErrorHandlerProvider, mAppManagerProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(AccountPresenter instance) {
    // Each call to injectMembers fetches new values from the providers and overwrites whatever the
    // fields held.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMErrorHandler(AccountPresenter instance,
      RxErrorHandler mErrorHandler) {
    // Plain field assignment with no checks; a null from the provider is stored as is.
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMAppManager(AccountPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }

  public static void injectMApplication(AccountPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
