/*
 * Produces List<GoodstEntity.ItemImagesBean> for injection: get() goes through provideInstance()
 * and proxyItemImagesList() to ArticleModule.itemImagesList(), returning a new empty list on every
 * call.
 */
package com.pribenex.di.module;

import com.pribenex.mvp.model.entity.GoodstEntity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

/**
 * A {@link Factory} for {@code itemImagesList} and a static {@code create()} method that
 * returns an instance of this {@code Factory}.
 *
 */
public final class ArticleModule_ItemImagesListFactory implements Factory<List<GoodstEntity.ItemImagesBean>> {
  @Override
  public List<GoodstEntity.ItemImagesBean> get() {
    return provideInstance();
  }

  public static List<GoodstEntity.ItemImagesBean> provideInstance() {
    return proxyItemImagesList();
  }

  /**
   * Every create() returns the same shared instance; sharing it is harmless because the factory
   * keeps no fields.
   */
  public static ArticleModule_ItemImagesListFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static List<GoodstEntity.ItemImagesBean> proxyItemImagesList() {
    // Guards the module's result, so a null return fails here with a NullPointerException.
    return Preconditions.checkNotNull(
        ArticleModule.itemImagesList(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final ArticleModule_ItemImagesListFactory INSTANCE =
        new ArticleModule_ItemImagesListFactory();
  }
}
