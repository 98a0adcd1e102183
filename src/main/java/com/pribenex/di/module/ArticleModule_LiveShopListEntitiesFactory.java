/*
 * Builds List<GoodstEntity> values on demand by calling ArticleModule.liveShopListEntities() under
 * a null check, and exposes one shared factory object through create().
 */
package com.pribenex.di.module;

import com.pribenex.mvp.model.entity.GoodstEntity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

/**
 * A {@link Factory} for {@code liveShopListEntities} and a static {@code create()} method that
 * returns an instance of this {@code Factory}.
 *
 */
public final class ArticleModule_LiveShopListEntitiesFactory implements Factory<List<GoodstEntity>> {
  /**
   * There is no caching here: two calls return two distinct empty lists, so sharing one list
   * depends on the component's scope handling.
   */
  @Override
  public List<GoodstEntity> get() {
    return provideInstance();
  }

  public static List<GoodstEntity> provideInstance() {
    return proxyLiveShopListEntities();
  }

  public static ArticleModule_LiveShopListEntitiesFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static List<GoodstEntity> proxyLiveShopListEntities() {
    return Preconditions.checkNotNull(
        ArticleModule.liveShopListEntities(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The JVM initializes this on first access, which makes the lazy singleton thread-safe without
   * locking.
   */
  private static final class InstanceHolder {
    private static final ArticleModule_LiveShopListEntitiesFactory INSTANCE =
        new ArticleModule_LiveShopListEntitiesFactory();
  }
}
