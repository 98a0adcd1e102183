/*
 * Provides List<HistoryStoryEntity> instances: the instance get() and the static provideInstance()
 * both end in proxyMHistoryStoryEntity(), which calls ArticleModule.mHistoryStoryEntity() and
 * rejects a null result.
 */
package com.pribenex.di.module;

import com.pribenex.mvp.model.entity.user.HistoryStoryEntity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

/**
 * A {@link Factory} for {@code mHistoryStoryEntity} and a static {@code create()} method that
 * returns an instance of this {@code Factory}.
 *
 */
public final class ArticleModule_MHistoryStoryEntityFactory implements Factory<List<HistoryStoryEntity>> {
  @Override
  public List<HistoryStoryEntity> get() {
    return provideInstance();
  }

  /**
   * This static entry point works without a factory object and yields the same result as get().
   */
  public static List<HistoryStoryEntity> provideInstance() {
    return proxyMHistoryStoryEntity();
  }

  public static ArticleModule_MHistoryStoryEntityFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static List<HistoryStoryEntity> proxyMHistoryStoryEntity() {
    // Fails fast with a NullPointerException and this message if the module method ever returns
    // null.
    return Preconditions.checkNotNull(
        ArticleModule.mHistoryStoryEntity(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final ArticleModule_MHistoryStoryEntityFactory INSTANCE =
        new ArticleModule_MHistoryStoryEntityFactory();
  }
}
