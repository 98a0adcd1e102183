/*
 * Sets the Application field of a FeedBackModel that is already built. The value comes from a
 * Provider in injectMembers, or straight from the caller through the static injectMApplication
 * that FeedBackModel_Factory uses.
 */
package com.pribenex.mvp.model;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedBackModel_MembersInjector implements MembersInjector<FeedBackModel> {
  private final Provider<Application> mApplicationProvider;

  public FeedBackModel_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<FeedBackModel> create(
      Provider<Application> mApplicationProvider) {
    return new FeedBackModel_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(FeedBackModel instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(FeedBackModel instance, Application mApplication) {
    // A plain field write with no null check, so a null Application is stored as is.
    instance.mApplication = mApplication;
  }
}
