package com.pribenex.di.module;

import com.pribenex.mvp.model.entity.story.PhotoAddress;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link dagger.internal.Factory Factory} generated from StoryModule for the
 * {@code com.pribenex.di.module.StoryModule#provideTotalPhotoAddress() provideTotalPhotoAddress} method, based on the
 * <i>@provides</i> method of its module.
 */
public final class StoryModule_ProvideTotalPhotoAddressFactory implements Factory<PhotoAddress> {
  /**
   * No fields, so create() always hands back this one object.
   */
  private static final StoryModule_ProvideTotalPhotoAddressFactory INSTANCE =
      new StoryModule_ProvideTotalPhotoAddressFactory();

  @Override
  public PhotoAddress get() {
    // Each get() builds a new PhotoAddress. Changes to one copy are seen elsewhere only if the
    // result is cached per scope outside this class.
    return provideInstance();
  }

  /**
   * A static factory for {@link PhotoAddress} instances required by
   * {@link StoryModule#provideTotalPhotoAddress()}, based on the <i>@provides</i> method of its module.
   */
  public static PhotoAddress provideInstance() {
    return proxyProvideTotalPhotoAddress();
  }

  /** Creates a new {@link StoryModule_ProvideTotalPhotoAddressFactory}. */
  public static StoryModule_ProvideTotalPhotoAddressFactory create() {
    return INSTANCE;
  }

  /**
   * A static factory for {@link PhotoAddress} instances required by
   * {@link StoryModule#provideTotalPhotoAddress()}, based on the <i>@provides</i> method of its module.
   */
  public static PhotoAddress proxyProvideTotalPhotoAddress() {
    // A null from provideTotalPhotoAddress() throws NullPointerException here.
    return Preconditions.checkNotNull(
        StoryModule.provideTotalPhotoAddress(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
