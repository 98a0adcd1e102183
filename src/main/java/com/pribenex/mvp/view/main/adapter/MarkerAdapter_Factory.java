package com.pribenex.mvp.view.main.adapter;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new adapter from the Context the provider returns. Scoping, if any, is done
 * by the component that wraps this factory.
 */
public final class MarkerAdapter_Factory implements Factory<MarkerAdapter> {
  private final Provider<Context> contextProvider;

  public MarkerAdapter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MarkerAdapter get() {
    return provideInstance(contextProvider);
  }

  public static MarkerAdapter provideInstance(Provider<Context> contextProvider) {
    return new MarkerAdapter(contextProvider.get());
  }

  public static MarkerAdapter_Factory create(Provider<Context> contextProvider) {
    return new MarkerAdapter_Factory(contextProvider);
  }

  public static MarkerAdapter newMarkerAdapter(Context context) {
    return new MarkerAdapter(context);
  }
}
