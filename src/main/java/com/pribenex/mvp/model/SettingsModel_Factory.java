/*
 * Produces SettingsModel instances for Dagger. provideInstance constructs the model with the
 * repository manager, then sets its view and Application through the static
 * SettingsModel_MembersInjector methods. get() makes a new instance on each call, and create()
 * only stores the three providers. newSettingsModel skips field injection, so a model built that
 * way has no view for the RxUtils calls that need one.
 */
package com.pribenex.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;
import com.pribenex.mvp.contract.SettingsContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsModel_Factory implements Factory<SettingsModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<SettingsContract.View> mViewProvider;

  private final Provider<Application> mApplicationProvider;

  public SettingsModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<SettingsContract.View> mViewProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mViewProvider = mViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public SettingsModel get() {
    // Each of the three providers is read once per get() call.
    return provideInstance(repositoryManagerProvider, mViewProvider, mApplicationProvider);
  }

  public static SettingsModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<SettingsContract.View> mViewProvider,
      Provider<Application> mApplicationProvider) {
    // The constructor runs first so the two field writes have an instance; as plain assignments,
    // the view and the Application can be set in either order.
    SettingsModel instance = new SettingsModel(repositoryManagerProvider.get());
    SettingsModel_MembersInjector.injectMView(instance, mViewProvider.get());
    SettingsModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static SettingsModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<SettingsContract.View> mViewProvider,
      Provider<Application> mApplicationProvider) {
    return new SettingsModel_Factory(repositoryManagerProvider, mViewProvider, mApplicationProvider);
  }

  public static SettingsModel newSettingsModel(IRepositoryManager repositoryManager) {
    return new SettingsModel(repositoryManager);
  }
}
