package com.pribenex.di.module;

import com.pribenex.mvp.model.entity.user.HomeInfoEntity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for {@code homeInfoEntity} and a static {@code create()} method that
 * returns an instance of this {@code Factory}.
 *
 */
public final class ArticleModule_HomeInfoEntityFactory implements Factory<HomeInfoEntity> {
  @Override
  public HomeInfoEntity get() {
    return provideInstance();
  }

  public static HomeInfoEntity provideInstance() {
    return proxyHomeInfoEntity();
  }

  public static ArticleModule_HomeInfoEntityFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HomeInfoEntity proxyHomeInfoEntity() {
    return Preconditions.checkNotNull(
        ArticleModule.homeInfoEntity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The holder delays building INSTANCE until create() first runs. The JVM initializes the class
   * only once, even with concurrent callers.
   */
  private static final class InstanceHolder {
    private static final ArticleModule_HomeInfoEntityFactory INSTANCE =
        new ArticleModule_HomeInfoEntityFactory();
  }
}
