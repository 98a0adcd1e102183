package com.pribenex.di.module;

import com.pribenex.mvp.model.entity.SystemMessage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for {@code messageItems} and a static {@code create()} method that
 * returns an instance of this {@code Factory}.
 *
 */
public final class ArticleModule_MessageItemsFactory implements Factory<SystemMessage> {
  @Override
  public SystemMessage get() {
    return provideInstance();
  }

  public static SystemMessage provideInstance() {
    return proxyMessageItems();
  }

  public static ArticleModule_MessageItemsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * A null from messageItems() is rejected here with NullPointerException.
   */
  public static SystemMessage proxyMessageItems() {
    return Preconditions.checkNotNull(
        ArticleModule.messageItems(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final ArticleModule_MessageItemsFactory INSTANCE =
        new ArticleModule_MessageItemsFactory();
  }
}
