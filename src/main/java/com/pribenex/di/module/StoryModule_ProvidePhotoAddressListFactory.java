package com.pribenex.di.module;

import com.pribenex.mvp.model.entity.story.PhotoAddress;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

/**
 * A {@link dagger.internal.Factory Factory} generated from StoryModule for the
 * {@code com.pribenex.di.module.StoryModule#providePhotoAddressList() providePhotoAddressList} method, based on the
 * <i>@provides</i> method of its module.
 */
public final class StoryModule_ProvidePhotoAddressListFactory
    implements Factory<List<PhotoAddress>> {
  /**
   * This factory keeps no state, so every create() call returns this same instance.
   */
  private static final StoryModule_ProvidePhotoAddressListFactory INSTANCE =
      new StoryModule_ProvidePhotoAddressListFactory();

  @Override
  public List<PhotoAddress> get() {
    // Each get() builds a new empty list. One shared list per activity scope depends on the caller
    // caching the result.
    return provideInstance();
  }

  /**
   * A static factory for {@link List}<{@link PhotoAddress}> instances required by
   * {@link StoryModule#providePhotoAddressList()}, based on the <i>@provides</i> method of its module.
   */
  public static List<PhotoAddress> provideInstance() {
    return proxyProvidePhotoAddressList();
  }

  /** Creates a new {@link StoryModule_ProvidePhotoAddressListFactory}. */
  public static StoryModule_ProvidePhotoAddressListFactory create() {
    return INSTANCE;
  }

  /**
   * A static factory for {@link List}<{@link PhotoAddress}> instances required by
   * {@link StoryModule#providePhotoAddressList()}, based on the <i>@provides</i> method of its module.
   */
  public static List<PhotoAddress> proxyProvidePhotoAddressList() {
    // A null list from providePhotoAddressList() throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        StoryModule.providePhotoAddressList(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
