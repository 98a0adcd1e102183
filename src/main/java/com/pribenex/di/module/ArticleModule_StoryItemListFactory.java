package com.pribenex.di.module;

import com.pribenex.mvp.model.entity.story.StoryDetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

/**
 * A {@link Factory} for {@code storyItemList} and a static {@code create()} method that
 * returns an instance of this {@code Factory}.
 *
 */
public final class ArticleModule_StoryItemListFactory implements Factory<List<StoryDetail>> {
  /**
   * Serves List<StoryDetail> from storyItemList(); each get() returns a new empty list.
   */
  @Override
  public List<StoryDetail> get() {
    return provideInstance();
  }

  public static List<StoryDetail> provideInstance() {
    return proxyStoryItemList();
  }

  public static ArticleModule_StoryItemListFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Throws NullPointerException with this message if storyItemList() returns null.
   */
  public static List<StoryDetail> proxyStoryItemList() {
    return Preconditions.checkNotNull(
        ArticleModule.storyItemList(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final ArticleModule_StoryItemListFactory INSTANCE =
        new ArticleModule_StoryItemListFactory();
  }
}
