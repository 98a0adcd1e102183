package com.pribenex.di.module;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for {@code provideHandler} and a static {@code create()} method that
 * returns an instance of this {@code Factory}.
 *
 */
public final class ArticleModule_ProvideHandlerFactory implements Factory<Handler> {
  @Override
  public Handler get() {
    return provideInstance();
  }

  public static Handler provideInstance() {
    return proxyProvideHandler();
  }

  public static ArticleModule_ProvideHandlerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * A null from provideHandler() is turned into a NullPointerException here.
   */
  public static Handler proxyProvideHandler() {
    return Preconditions.checkNotNull(
        ArticleModule.provideHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final ArticleModule_ProvideHandlerFactory INSTANCE =
        new ArticleModule_ProvideHandlerFactory();
  }
}
