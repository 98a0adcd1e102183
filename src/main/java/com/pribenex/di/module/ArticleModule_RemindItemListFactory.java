/*
 * Supplies the nested List<List<RemindEntity>> binding by delegating to
 * ArticleModule.remindItemList(); the outer list starts empty and holds no inner lists until
 * callers add them.
 */
package com.pribenex.di.module;

import com.pribenex.mvp.model.entity.RemindEntity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

/**
 * A {@link Factory} for {@code remindItemList} and a static {@code create()} method that
 * returns an instance of this {@code Factory}.
 *
 */
public final class ArticleModule_RemindItemListFactory implements Factory<List<List<RemindEntity>>> {
  @Override
  public List<List<RemindEntity>> get() {
    return provideInstance();
  }

  public static List<List<RemindEntity>> provideInstance() {
    return proxyRemindItemList();
  }

  public static ArticleModule_RemindItemListFactory create() {
    // Returns the same object on every call, since the factory carries no state to share.
    return InstanceHolder.INSTANCE;
  }

  public static List<List<RemindEntity>> proxyRemindItemList() {
    // Rejects a null module result with a NullPointerException instead of injecting it.
    return Preconditions.checkNotNull(
        ArticleModule.remindItemList(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final ArticleModule_RemindItemListFactory INSTANCE =
        new ArticleModule_RemindItemListFactory();
  }
}
