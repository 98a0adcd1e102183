package com.pribenex.di.module;

import com.pribenex.mvp.model.entity.UpLoadApkEntity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link dagger.internal.Factory Factory} generated from UserModule for the
 * {@code com.pribenex.di.module.UserModule#upLoadApkEntity() upLoadApkEntity} method, based on the
 * <i>@provides</i> method of its module.
 */
public final class UserModule_UpLoadApkEntityFactory implements Factory<UpLoadApkEntity> {
  /**
   * Stateless, so every create() call returns this shared instance.
   */
  private static final UserModule_UpLoadApkEntityFactory INSTANCE =
      new UserModule_UpLoadApkEntityFactory();

  @Override
  public UpLoadApkEntity get() {
    // Nothing is cached: every get() asks the module method for an entity again.
    return provideInstance();
  }

  /**
   * A static factory for {@link UpLoadApkEntity} instances required by
   * {@link UserModule#upLoadApkEntity()}, based on the <i>@provides</i> method of its module.
   */
  public static UpLoadApkEntity provideInstance() {
    return proxyUpLoadApkEntity();
  }

  /** Creates a new {@link UserModule_UpLoadApkEntityFactory}. */
  public static UserModule_UpLoadApkEntityFactory create() {
    return INSTANCE;
  }

  /**
   * A static factory for {@link UpLoadApkEntity} instances required by
   * {@link UserModule#upLoadApkEntity()}, based on the <i>@provides</i> method of its module.
   */
  public static UpLoadApkEntity proxyUpLoadApkEntity() {
    // Throws NullPointerException with this message if upLoadApkEntity() returns null.
    return Preconditions.checkNotNull(
        UserModule.upLoadApkEntity(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
