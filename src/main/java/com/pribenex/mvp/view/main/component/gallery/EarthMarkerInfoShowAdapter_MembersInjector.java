/*
 * Dagger members injector that fills the adapter's injected fields mContext and mEarthView from
 * providers. The static inject methods let the factory set those fields without creating an
 * injector instance.
 */
package com.pribenex.mvp.view.main.component.gallery;

import android.content.Context;

import com.cyletec.earthframework.EarthView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EarthMarkerInfoShowAdapter_MembersInjector implements MembersInjector<EarthMarkerInfoShowAdapter> {
  private final Provider<Context> mContextProvider;

  private final Provider<EarthView> mEarthViewProvider;

  public EarthMarkerInfoShowAdapter_MembersInjector(
      Provider<Context> mContextProvider,
      Provider<EarthView> mEarthViewProvider) {
    this.mContextProvider = mContextProvider;
    this.mEarthViewProvider = mEarthViewProvider;
  }

  public static MembersInjector<EarthMarkerInfoShowAdapter> create(
      Provider<Context> mContextProvider,
      Provider<EarthView> mEarthViewProvider) {
    return new EarthMarkerInfoShowAdapter_MembersInjector(mContextProvider, mEarthViewProvider);
  }

  @Override
  public void injectMembers(EarthMarkerInfoShowAdapter instance) {
    injectMContext(instance, mContextProvider.get());
    injectMEarthView(instance, mEarthViewProvider.get());
  }

  /**
   * Writes the package-visible field directly, which is why this class shares the adapter's
   * package.
   */
  public static void injectMContext(EarthMarkerInfoShowAdapter instance, Context mContext) {
    instance.mContext = mContext;
  }

  public static void injectMEarthView(EarthMarkerInfoShowAdapter instance, EarthView mEarthView) {
    instance.mEarthView = mEarthView;
  }
}
