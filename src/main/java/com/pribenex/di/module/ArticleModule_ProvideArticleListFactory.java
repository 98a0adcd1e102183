/*
 * Produces List<ArticleItem> (the entity package type, not the earth one) by calling
 * ArticleModule.provideArticleList() under a non-null check; the factory is stateless and shared
 * through create().
 */
package com.pribenex.di.module;

import com.pribenex.mvp.model.entity.ArticleItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

/**
 * A {@link Factory} for {@code provideArticleList} and a static {@code create()} method that
 * returns an instance of this {@code Factory}.
 *
 */
public final class ArticleModule_ProvideArticleListFactory implements Factory<List<ArticleItem>> {
  @Override
  public List<ArticleItem> get() {
    // Each call reaches the module again, so it returns a fresh empty ArrayList every time.
    return provideInstance();
  }

  public static List<ArticleItem> provideInstance() {
    return proxyProvideArticleList();
  }

  public static ArticleModule_ProvideArticleListFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static List<ArticleItem> proxyProvideArticleList() {
    return Preconditions.checkNotNull(
        ArticleModule.provideArticleList(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Created lazily by JVM class initialization on the first create() call.
   */
  private static final class InstanceHolder {
    private static final ArticleModule_ProvideArticleListFactory INSTANCE =
        new ArticleModule_ProvideArticleListFactory();
  }
}
