package com.pribenex.di.module;

import com.pribenex.mvp.model.entity.story.StoryItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

/**
 * A {@link dagger.internal.Factory Factory} generated from SettingsModule for the
 * {@code com.pribenex.di.module.SettingsModule#storyItemList() storyItemList} method, based on the
 * <i>@provides</i> method of its module.
 */
public final class SettingsModule_StoryItemListFactory
    implements Factory<List<StoryItem>> {
  /**
   * Stateless, so every create() call returns this one instance.
   */
  private static final SettingsModule_StoryItemListFactory INSTANCE =
      new SettingsModule_StoryItemListFactory();

  @Override
  public List<StoryItem> get() {
    // A new empty list comes back on each call. Keeping one list per activity scope depends on the
    // caller caching it.
    return provideInstance();
  }

  /**
   * A static factory for {@link List}<{@link StoryItem}> instances required by
   * {@link SettingsModule#storyItemList()}, based on the <i>@provides</i> method of its module.
   */
  public static List<StoryItem> provideInstance() {
    return proxyStoryItemList();
  }

  /** Creates a new {@link SettingsModule_StoryItemListFactory}. */
  public static SettingsModule_StoryItemListFactory create() {
    return INSTANCE;
  }

  /**
   * A static factory for {@link List}<{@link StoryItem}> instances required by
   * {@link SettingsModule#storyItemList()}, based on the <i>@provides</i> method of its module.
   */
  public static List<StoryItem> proxyStoryItemList() {
    // Throws NullPointerException if storyItemList() returns null, so injected lists are never
    // null.
    return Preconditions.checkNotNull(
        SettingsModule.storyItemList(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
