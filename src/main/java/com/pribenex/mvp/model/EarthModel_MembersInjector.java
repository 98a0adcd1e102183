/*
 * Assigns the Lifecycleable field of an existing EarthModel. The value comes either from the
 * stored provider in injectMembers, or straight from the caller through the static
 * injectMLifecycleable that EarthModel_Factory also calls.
 */
package com.pribenex.mvp.model;

import com.jess.arms.integration.lifecycle.Lifecycleable;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EarthModel_MembersInjector implements MembersInjector<EarthModel> {
  private final Provider<Lifecycleable> mLifecycleableProvider;

  public EarthModel_MembersInjector(Provider<Lifecycleable> mLifecycleableProvider) {
    this.mLifecycleableProvider = mLifecycleableProvider;
  }

  public static MembersInjector<EarthModel> create(
      Provider<Lifecycleable> mLifecycleableProvider) {
    return new EarthModel_MembersInjector(mLifecycleableProvider);
  }

  @Override
  public void injectMembers(EarthModel instance) {
    // The provider is read on each call, so injecting the same model twice overwrites the field
    // with the newer value.
    injectMLifecycleable(instance, mLifecycleableProvider.get());
  }

  public static void injectMLifecycleable(EarthModel instance, Lifecycleable mLifecycleable) {
    instance.mLifecycleable = mLifecycleable;
  }
}
