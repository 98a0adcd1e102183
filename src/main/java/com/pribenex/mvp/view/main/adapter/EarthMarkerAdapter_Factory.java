/*
 * Supplies EarthMarkerAdapter instances for Dagger by reading a Context from the given provider;
 * get builds a new adapter on every call, and newEarthMarkerAdapter builds one directly from a
 * Context.
 */
package com.pribenex.mvp.view.main.adapter;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EarthMarkerAdapter_Factory implements Factory<EarthMarkerAdapter> {
  private final Provider<Context> contextProvider;

  public EarthMarkerAdapter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EarthMarkerAdapter get() {
    // A new adapter each time, using whatever Context the provider returns at that moment.
    return provideInstance(contextProvider);
  }

  public static EarthMarkerAdapter provideInstance(Provider<Context> contextProvider) {
    return new EarthMarkerAdapter(contextProvider.get());
  }

  public static EarthMarkerAdapter_Factory create(Provider<Context> contextProvider) {
    return new EarthMarkerAdapter_Factory(contextProvider);
  }

  public static EarthMarkerAdapter newEarthMarkerAdapter(Context context) {
    return new EarthMarkerAdapter(context);
  }
}
