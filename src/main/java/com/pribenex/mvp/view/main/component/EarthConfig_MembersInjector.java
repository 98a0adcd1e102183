/*
 * Dagger members injector that sets EarthConfig's package-visible mContext field from a Context
 * provider. The static injectMContext is also called by EarthConfig_Factory.
 */
package com.pribenex.mvp.view.main.component;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EarthConfig_MembersInjector implements MembersInjector<EarthConfig> {
  private final Provider<Context> mContextProvider;

  public EarthConfig_MembersInjector(Provider<Context> mContextProvider) {
    this.mContextProvider = mContextProvider;
  }

  public static MembersInjector<EarthConfig> create(Provider<Context> mContextProvider) {
    return new EarthConfig_MembersInjector(mContextProvider);
  }

  @Override
  public void injectMembers(EarthConfig instance) {
    // A new Context is pulled from the provider on each call.
    injectMContext(instance, mContextProvider.get());
  }

  public static void injectMContext(EarthConfig instance, Context mContext) {
    instance.mContext = mContext;
  }

}
