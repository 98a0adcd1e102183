/*
 * Supplies List<commentEntity> values by delegating to ArticleModule.commentEntityList(), so each
 * get() yields a fresh empty ArrayList; the factory holds no state and does no caching itself.
 */
package com.pribenex.di.module;

import com.pribenex.mvp.model.entity.comment.commentEntity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

/**
 * A {@link Factory} for {@code commentEntityList} and a static {@code create()} method that
 * returns an instance of this {@code Factory}.
 *
 */
public final class ArticleModule_CommentEntityListFactory implements Factory<List<commentEntity>> {
  @Override
  public List<commentEntity> get() {
    return provideInstance();
  }

  public static List<commentEntity> provideInstance() {
    return proxyCommentEntityList();
  }

  public static ArticleModule_CommentEntityListFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static List<commentEntity> proxyCommentEntityList() {
    // If the module method returns null, this throws a NullPointerException carrying this message
    // instead of injecting null.
    return Preconditions.checkNotNull(
        ArticleModule.commentEntityList(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The single instance is built lazily, when create() first touches this holder class.
   */
  private static final class InstanceHolder {
    private static final ArticleModule_CommentEntityListFactory INSTANCE =
        new ArticleModule_CommentEntityListFactory();
  }
}
