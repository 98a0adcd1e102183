package com.pribenex.di.module;

import com.pribenex.mvp.model.entity.Item;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

/**
 * A {@link Factory} for {@code provideArticleList_0} and a static {@code create()} method that
 * returns an instance of this {@code Factory}.
 *
 */
public final class ArticleModule_ProvideArticleList_0Factory implements Factory<List<Item>> {
  /**
   * Serves List<Item>, which is a separate key from the List<ArticleItem> binding, so the two
   * never conflict.
   */
  @Override
  public List<Item> get() {
    return provideInstance();
  }

  public static List<Item> provideInstance() {
    return proxyProvideArticleList_0();
  }

  public static ArticleModule_ProvideArticleList_0Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Throws NullPointerException with this message if provideArticleList_0() returns null.
   */
  public static List<Item> proxyProvideArticleList_0() {
    return Preconditions.checkNotNull(
        ArticleModule.provideArticleList_0(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final ArticleModule_ProvideArticleList_0Factory INSTANCE =
        new ArticleModule_ProvideArticleList_0Factory();
  }
}
