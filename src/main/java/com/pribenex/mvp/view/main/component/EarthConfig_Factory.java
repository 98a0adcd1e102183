/*
 * Dagger factory that supplies EarthConfig: each get builds a new instance and injects its Context
 * from the provider. newEarthConfig returns an instance without that injection.
 */
package com.pribenex.mvp.view.main.component;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EarthConfig_Factory implements Factory<EarthConfig> {
  private final Provider<Context> mContextProvider;

  public EarthConfig_Factory(Provider<Context> mContextProvider) {
    this.mContextProvider = mContextProvider;
  }

  @Override
  public EarthConfig get() {
    return provideInstance(mContextProvider);
  }

  // Field injection happens right after construction, so a returned instance already has mContext
  // set.
  public static EarthConfig provideInstance(Provider<Context> mContextProvider) {
    EarthConfig instance = new EarthConfig();
    EarthConfig_MembersInjector.injectMContext(instance, mContextProvider.get());
    return instance;
  }

  public static EarthConfig_Factory create(Provider<Context> mContextProvider) {
    return new EarthConfig_Factory(mContextProvider);
  }

  // mContext stays null here until a members injector sets it.
  public static EarthConfig newEarthConfig() {
    return new EarthConfig();
  }
}
