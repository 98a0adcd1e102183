package com.pribenex.di.module;

import com.pribenex.mvp.model.entity.StoryMusic;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

/**
 * A {@link dagger.internal.Factory Factory} generated from SettingsModule for the
 * {@code com.pribenex.di.module.SettingsModule#storyMusicsList() storyMusicsList} method, based on the
 * <i>@provides</i> method of its module.
 */
public final class SettingsModule_StoryMusicsListFactory
    implements Factory<List<StoryMusic>> {
  /**
   * No state is kept, so one shared instance answers every create() call.
   */
  private static final SettingsModule_StoryMusicsListFactory INSTANCE =
      new SettingsModule_StoryMusicsListFactory();

  @Override
  public List<StoryMusic> get() {
    // Each get() returns a fresh empty list. Any sharing across injection sites has to come from
    // caching outside this class.
    return provideInstance();
  }

  /**
   * A static factory for {@link List}<{@link StoryMusic}> instances required by
   * {@link SettingsModule#storyMusicsList()}, based on the <i>@provides</i> method of its module.
   */
  public static List<StoryMusic> provideInstance() {
    return proxyStoryMusicsList();
  }

  /** Creates a new {@link SettingsModule_StoryMusicsListFactory}. */
  public static SettingsModule_StoryMusicsListFactory create() {
    return INSTANCE;
  }

  /**
   * A static factory for {@link List}<{@link StoryMusic}> instances required by
   * {@link SettingsModule#storyMusicsList()}, based on the <i>@provides</i> method of its module.
   */
  public static List<StoryMusic> proxyStoryMusicsList() {
    // A null from storyMusicsList() fails here with NullPointerException and this message.
    return Preconditions.checkNotNull(
        SettingsModule.storyMusicsList(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
