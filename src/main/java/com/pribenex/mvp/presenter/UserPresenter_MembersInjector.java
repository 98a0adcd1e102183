/*
 * Sets UserPresenter's four injected fields once the presenter has been constructed. injectMembers
 * pulls one value from each stored provider. The static inject methods write the fields directly,
 * so UserPresenter_Factory can use them without an injector instance.
 */
package com.pribenex.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.pribenex.mvp.model.entity.user.AttentionEntity;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * The fields written here must stay visible within this package, since they are assigned directly
 * and not through setters.
 */
public final class UserPresenter_MembersInjector implements MembersInjector<UserPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<List<AttentionEntity>> mAttentionEntityProvider;

  public UserPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<List<AttentionEntity>> mAttentionEntityProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mAppManagerProvider = mAppManagerProvider;
    this.mAttentionEntityProvider = mAttentionEntityProvider;
  }

  public static MembersInjector<UserPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<List<AttentionEntity>> mAttentionEntityProvider) {
    return new UserPresenter_MembersInjector(mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider, mAttentionEntityProvider);
  }

  /**
   * Fills the fields in a fixed order, with a fresh provider value for each call.
   */
  @Override
  public void injectMembers(UserPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
    injectMAttentionEntity(instance, mAttentionEntityProvider.get());
  }

  /**
   * Overwrites any value already in the field; calling it twice simply replaces the handler.
   */
  public static void injectMErrorHandler(UserPresenter instance, RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMApplication(UserPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMAppManager(UserPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }

  /**
   * Stores the list as given; DaggerUserComponent passes its cached list, so MyAttention and its
   * presenter share one list.
   */
  public static void injectMAttentionEntity(UserPresenter instance,
      List<AttentionEntity> mAttentionEntity) {
    instance.mAttentionEntity = mAttentionEntity;
  }
}
