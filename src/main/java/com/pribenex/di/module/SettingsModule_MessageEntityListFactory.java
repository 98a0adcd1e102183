package com.pribenex.di.module;

import com.pribenex.mvp.model.entity.message.MessageEntity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

/**
 * A {@link dagger.internal.Factory Factory} generated from SettingsModule for the
 * {@code com.pribenex.di.module.SettingsModule#messageEntityList() messageEntityList} method, based on the
 * <i>@provides</i> method of its module.
 */
public final class SettingsModule_MessageEntityListFactory
    implements Factory<List<MessageEntity>> {
  /**
   * No fields, so one instance is reused for every create() call.
   */
  private static final SettingsModule_MessageEntityListFactory INSTANCE =
      new SettingsModule_MessageEntityListFactory();

  @Override
  public List<MessageEntity> get() {
    // Each call yields a new empty list. Sharing one list within an activity scope needs the
    // result to be cached outside this factory.
    return provideInstance();
  }

  /**
   * A static factory for {@link List}<{@link MessageEntity}> instances required by
   * {@link SettingsModule#messageEntityList()}, based on the <i>@provides</i> method of its module.
   */
  public static List<MessageEntity> provideInstance() {
    return proxyMessageEntityList();
  }

  /** Creates a new {@link SettingsModule_MessageEntityListFactory}. */
  public static SettingsModule_MessageEntityListFactory create() {
    return INSTANCE;
  }

  /**
   * A static factory for {@link List}<{@link MessageEntity}> instances required by
   * {@link SettingsModule#messageEntityList()}, based on the <i>@provides</i> method of its module.
   */
  public static List<MessageEntity> proxyMessageEntityList() {
    // A null list from the module method throws NullPointerException here rather than reaching the
    // injection site.
    return Preconditions.checkNotNull(
        SettingsModule.messageEntityList(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
