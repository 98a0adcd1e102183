package com.pribenex.di.module;

import com.pribenex.mvp.model.entity.user.AttentionEntity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

/**
 * A {@link dagger.internal.Factory Factory} generated from UserModule for the
 * {@code com.pribenex.di.module.UserModule#mAttentionEntity() mAttentionEntity} method, based on the
 * <i>@provides</i> method of its module.
 */
public final class UserModule_MAttentionEntityFactory implements Factory<List<AttentionEntity>> {
  /**
   * This factory holds nothing, so every create() call gets this shared instance.
   */
  private static final UserModule_MAttentionEntityFactory INSTANCE =
      new UserModule_MAttentionEntityFactory();

  @Override
  public List<AttentionEntity> get() {
    // Every call reaches the module method again. Any reuse of one list has to be arranged by
    // whoever holds this factory.
    return provideInstance();
  }

  /**
   * A static factory for {@link List}<{@link AttentionEntity}> instances required by
   * {@link UserModule#mAttentionEntity()}, based on the <i>@provides</i> method of its module.
   */
  public static List<AttentionEntity> provideInstance() {
    return proxyMAttentionEntity();
  }

  /** Creates a new {@link UserModule_MAttentionEntityFactory}. */
  public static UserModule_MAttentionEntityFactory create() {
    return INSTANCE;
  }

  /**
   * A static factory for {@link List}<{@link AttentionEntity}> instances required by
   * {@link UserModule#mAttentionEntity()}, based on the <i>@provides</i> method of its module.
   */
  public static List<AttentionEntity> proxyMAttentionEntity() {
    // Throws NullPointerException with this message if mAttentionEntity() returns null.
    return Preconditions.checkNotNull(
        UserModule.mAttentionEntity(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
