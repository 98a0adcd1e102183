/*
 * Fills the view and Application fields of an existing SettingsModel. injectMembers reads both
 * providers and writes the fields one after the other. The two static setters perform the same
 * writes that SettingsModel_Factory makes right after construction.
 */
package com.pribenex.mvp.model;

import android.app.Application;

import com.pribenex.mvp.contract.SettingsContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsModel_MembersInjector implements MembersInjector<SettingsModel> {
  private final Provider<SettingsContract.View> mViewProvider;

  private final Provider<Application> mApplicationProvider;

  public SettingsModel_MembersInjector(Provider<SettingsContract.View> mViewProvider,
      Provider<Application> mApplicationProvider) {
    this.mViewProvider = mViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<SettingsModel> create(
      Provider<SettingsContract.View> mViewProvider,
      Provider<Application> mApplicationProvider) {
    return new SettingsModel_MembersInjector(mViewProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(SettingsModel instance) {
    // Both fields are set on every call, replacing any earlier values with what the providers
    // return now.
    injectMView(instance, mViewProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMView(SettingsModel instance, SettingsContract.View mView) {
    // A plain field write with no type check, so any view stored here must still implement
    // Lifecycleable for the model's RxUtils calls.
    instance.mView = mView;
  }

  public static void injectMApplication(SettingsModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
