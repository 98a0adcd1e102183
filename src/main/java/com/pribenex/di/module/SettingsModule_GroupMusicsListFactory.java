package com.pribenex.di.module;

import com.pribenex.mvp.model.entity.GroupMusic;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

/**
 * A {@link dagger.internal.Factory Factory} generated from SettingsModule for the
 * {@code com.pribenex.di.module.SettingsModule#groupMusicsList() groupMusicsList} method, based on the
 * <i>@provides</i> method of its module.
 */
public final class SettingsModule_GroupMusicsListFactory implements Factory<List<GroupMusic>> {
  /**
   * Stateless, so a single shared instance is returned from every create() call.
   */
  private static final SettingsModule_GroupMusicsListFactory INSTANCE =
      new SettingsModule_GroupMusicsListFactory();

  @Override
  public List<GroupMusic> get() {
    return provideInstance();
  }

  /**
   * A static factory for {@link List}<{@link GroupMusic}> instances required by
   * {@link SettingsModule#groupMusicsList()}, based on the <i>@provides</i> method of its module.
   */
  public static List<GroupMusic> provideInstance() {
    return proxyGroupMusicsList();
  }

  /** Creates a new {@link SettingsModule_GroupMusicsListFactory}. */
  public static SettingsModule_GroupMusicsListFactory create() {
    return INSTANCE;
  }

  /**
   * A static factory for {@link List}<{@link GroupMusic}> instances required by
   * {@link SettingsModule#groupMusicsList()}, based on the <i>@provides</i> method of its module.
   */
  public static List<GroupMusic> proxyGroupMusicsList() {
    // Throws NullPointerException with this message if the module method ever returns null.
    return Preconditions.checkNotNull(
        SettingsModule.groupMusicsList(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
