/*
 * Supplies UserPresenter instances to Dagger. The six providers are captured once, by the
 * constructor or by create. Each get() then builds a new presenter from fresh provider values.
 * newUserPresenter serves callers that inject the fields themselves.
 */
package com.pribenex.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.pribenex.mvp.contract.UserContract;
import com.pribenex.mvp.model.entity.user.AttentionEntity;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds UserPresenter in two steps. First the constructor gets the model and view, then the four
 * fields are set through UserPresenter_MembersInjector.
 */
public final class UserPresenter_Factory implements Factory<UserPresenter> {
  /**
   * The model and view providers feed the constructor; the other four feed field injection after
   * construction.
   */
  private final Provider<UserContract.Model> modelProvider;

  private final Provider<UserContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<List<AttentionEntity>> mAttentionEntityProvider;

  public UserPresenter_Factory(Provider<UserContract.Model> modelProvider,
      Provider<UserContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<List<AttentionEntity>> mAttentionEntityProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mAppManagerProvider = mAppManagerProvider;
    this.mAttentionEntityProvider = mAttentionEntityProvider;
  }

  @Override
  public UserPresenter get() {
    // Every get() builds a new presenter; reuse is up to whoever holds this factory.
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider, mAttentionEntityProvider);
  }

  /**
   * Each provider's get() is called once per presenter built, so scoping is decided by the
   * providers passed in, not here.
   */
  public static UserPresenter provideInstance(Provider<UserContract.Model> modelProvider,
      Provider<UserContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<List<AttentionEntity>> mAttentionEntityProvider) {
    // The presenter must exist before its fields can be set, so construction comes first; until
    // the four inject calls finish, those fields are unset.
    UserPresenter instance = new UserPresenter(modelProvider.get(), rootViewProvider.get());
    UserPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    UserPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    UserPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    // The list is injected as the provider returns it, with no copy made here.
    UserPresenter_MembersInjector.injectMAttentionEntity(instance, mAttentionEntityProvider.get());
    return instance;
  }

  /**
   * Equivalent to the constructor; it only stores the providers and builds no presenter yet.
   */
  public static UserPresenter_Factory create(Provider<UserContract.Model> modelProvider,
      Provider<UserContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<List<AttentionEntity>> mAttentionEntityProvider) {
    return new UserPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider, mAttentionEntityProvider);
  }

  /**
   * Runs only the constructor; the caller injects the fields (see DaggerUserComponent).
   */
  public static UserPresenter newUserPresenter(UserContract.Model model,
      UserContract.View rootView) {
    return new UserPresenter(model, rootView);
  }
}
