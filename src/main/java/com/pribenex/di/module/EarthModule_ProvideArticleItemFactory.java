/*
 * Provides List<ArticleItem> from the earth entity package by calling
 * EarthModule.provideArticleItem() behind a non-null check; every get() creates a new empty list.
 */
package com.pribenex.di.module;

import com.pribenex.mvp.model.entity.earth.ArticleItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

/**
 * A {@link Factory} for {@code provideArticleItem} and a static {@code create()} method that
 * returns an instance of this {@code Factory}.
 *
 */
public final class EarthModule_ProvideArticleItemFactory implements Factory<List<ArticleItem>> {
  @Override
  public List<ArticleItem> get() {
    // Delegates to the static path, so instance and static callers get identical results.
    return provideInstance();
  }

  public static List<ArticleItem> provideInstance() {
    return proxyProvideArticleItem();
  }

  public static EarthModule_ProvideArticleItemFactory create() {
    // Always returns the same stateless instance, created lazily through the holder class.
    return InstanceHolder.INSTANCE;
  }

  public static List<ArticleItem> proxyProvideArticleItem() {
    // A null from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        EarthModule.provideArticleItem(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final EarthModule_ProvideArticleItemFactory INSTANCE =
        new EarthModule_ProvideArticleItemFactory();
  }
}
