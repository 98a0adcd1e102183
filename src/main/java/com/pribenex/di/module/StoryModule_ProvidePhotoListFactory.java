package com.pribenex.di.module;

import com.pribenex.mvp.model.entity.story.Photo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

/**
 * A {@link dagger.internal.Factory Factory} generated from StoryModule for the
 * {@code com.pribenex.di.module.StoryModule#providePhotoList() providePhotoList} method, based on the
 * <i>@provides</i> method of its module.
 */
public final class StoryModule_ProvidePhotoListFactory
    implements Factory<ArrayList<Photo>> {
  /**
   * Stateless, so one instance serves every create() call.
   */
  private static final StoryModule_ProvidePhotoListFactory INSTANCE =
      new StoryModule_ProvidePhotoListFactory();

  @Override
  public ArrayList<Photo> get() {
    // A fresh empty list comes back on every call. It is bound as ArrayList<Photo>, not
    // List<Photo>.
    return provideInstance();
  }

  /**
   * A static factory for {@link ArrayList}<{@link Photo}> instances required by
   * {@link StoryModule#providePhotoList()}, based on the <i>@provides</i> method of its module.
   */
  public static ArrayList<Photo> provideInstance() {
    return proxyProvidePhotoList();
  }

  /** Creates a new {@link StoryModule_ProvidePhotoListFactory}. */
  public static StoryModule_ProvidePhotoListFactory create() {
    return INSTANCE;
  }

  /**
   * A static factory for {@link ArrayList}<{@link Photo}> instances required by
   * {@link StoryModule#providePhotoList()}, based on the <i>@provides</i> method of its module.
   */
  public static ArrayList<Photo> proxyProvidePhotoList() {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNull(
        StoryModule.providePhotoList(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
