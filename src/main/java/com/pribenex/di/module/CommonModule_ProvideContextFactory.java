/*
 * Resolves a Context for injection: get() pulls the current CommonContract.View from its provider,
 * passes it to CommonModule.provideContext(), and rejects a null result. Unlike the parameterless
 * factories, each instance keeps the view provider it was built with.
 */
package com.pribenex.di.module;

import android.content.Context;

import com.pribenex.mvp.contract.CommonContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@code provideContext} and a static {@code create()} method that
 * returns an instance of this {@code Factory}.
 *
 */
public final class CommonModule_ProvideContextFactory implements Factory<Context> {
  private final Provider<CommonContract.View> viewProvider;

  public CommonModule_ProvideContextFactory(Provider<CommonContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public Context get() {
    return provideInstance(viewProvider);
  }

  public static Context provideInstance(Provider<CommonContract.View> viewProvider) {
    // The view is fetched on each call, not once at construction.
    return proxyProvideContext(viewProvider.get());
  }

  public static CommonModule_ProvideContextFactory create(
      Provider<CommonContract.View> viewProvider) {
    // Builds a new factory on every call, since each one captures its own provider.
    return new CommonModule_ProvideContextFactory(viewProvider);
  }

  public static Context proxyProvideContext(CommonContract.View view) {
    return Preconditions.checkNotNull(
        CommonModule.provideContext(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
