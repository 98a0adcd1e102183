package com.pribenex.di.module;

import com.pribenex.mvp.model.entity.LiveEntity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

/**
 * A {@link Factory} for {@code liveItemList} and a static {@code create()} method that
 * returns an instance of this {@code Factory}.
 *
 */
public final class ArticleModule_LiveItemListFactory implements Factory<List<LiveEntity>> {
  /**
   * The factory holds no state; get() delegates straight to liveItemList() every time.
   */
  @Override
  public List<LiveEntity> get() {
    return provideInstance();
  }

  public static List<LiveEntity> provideInstance() {
    return proxyLiveItemList();
  }

  public static ArticleModule_LiveItemListFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static List<LiveEntity> proxyLiveItemList() {
    return Preconditions.checkNotNull(
        ArticleModule.liveItemList(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * INSTANCE is built only when create() is first called, and the JVM runs that class
   * initialization once.
   */
  private static final class InstanceHolder {
    private static final ArticleModule_LiveItemListFactory INSTANCE =
        new ArticleModule_LiveItemListFactory();
  }
}
