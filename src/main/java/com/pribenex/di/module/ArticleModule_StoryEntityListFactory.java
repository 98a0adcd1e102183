package com.pribenex.di.module;

import com.pribenex.mvp.model.entity.user.StoryEntity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

/**
 * A {@link Factory} for {@code StoryEntityList} and a static {@code create()} method that
 * returns an instance of this {@code Factory}.
 *
 */
public final class ArticleModule_StoryEntityListFactory implements Factory<List<StoryEntity>> {
  /**
   * The capitalized module method StoryEntityList gives this factory its name; get() calls it anew
   * on each request.
   */
  @Override
  public List<StoryEntity> get() {
    return provideInstance();
  }

  public static List<StoryEntity> provideInstance() {
    return proxyStoryEntityList();
  }

  public static ArticleModule_StoryEntityListFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * A null from StoryEntityList() fails here with NullPointerException instead of at the point of
   * use.
   */
  public static List<StoryEntity> proxyStoryEntityList() {
    return Preconditions.checkNotNull(
        ArticleModule.StoryEntityList(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final ArticleModule_StoryEntityListFactory INSTANCE =
        new ArticleModule_StoryEntityListFactory();
  }
}
