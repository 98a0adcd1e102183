/*
 * Resolves a Context for the earth screen: get() asks the stored view provider for the current
 * EarthContract.View, hands it to EarthModule.provideContext(), and throws a NullPointerException
 * if the result is null.
 */
package com.pribenex.di.module;

import android.content.Context;

import com.pribenex.mvp.contract.EarthContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@code provideContext} and a static {@code create()} method that
 * returns an instance of this {@code Factory}.
 *
 */
public final class EarthModule_ProvideContextFactory implements Factory<Context> {
  /**
   * Held for the factory's lifetime; the view itself is looked up on each get().
   */
  private final Provider<EarthContract.View> viewProvider;

  public EarthModule_ProvideContextFactory(Provider<EarthContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public Context get() {
    return provideInstance(viewProvider);
  }

  public static Context provideInstance(Provider<EarthContract.View> viewProvider) {
    return proxyProvideContext(viewProvider.get());
  }

  public static EarthModule_ProvideContextFactory create(Provider<EarthContract.View> viewProvider) {
    // Not a singleton: each call wraps the given provider in a new factory.
    return new EarthModule_ProvideContextFactory(viewProvider);
  }

  public static Context proxyProvideContext(EarthContract.View view) {
    return Preconditions.checkNotNull(
        EarthModule.provideContext(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
