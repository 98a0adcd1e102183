package com.pribenex.di.module;

import com.pribenex.mvp.model.entity.story.StoryItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

/**
 * A {@link dagger.internal.Factory Factory} generated from SettingsModule for the
 * {@code com.pribenex.di.module.SettingsModule#provideDisplayPhotoList() provideDisplayPhotoList} method, based on the
 * <i>@provides</i> method of its module.
 */
public final class SettingsModule_ProvideDisplayPhotoListFactory
    implements Factory<ArrayList<StoryItem>> {
  /**
   * This factory holds nothing, so create() always returns this shared object.
   */
  private static final SettingsModule_ProvideDisplayPhotoListFactory INSTANCE =
      new SettingsModule_ProvideDisplayPhotoListFactory();

  @Override
  public ArrayList<StoryItem> get() {
    // Each get() makes a new list. This ArrayList<StoryItem> key is separate from List<StoryItem>,
    // so it never yields the list bound there.
    return provideInstance();
  }

  /**
   * A static factory for {@link ArrayList}<{@link StoryItem}> instances required by
   * {@link SettingsModule#provideDisplayPhotoList()}, based on the <i>@provides</i> method of its module.
   */
  public static ArrayList<StoryItem> provideInstance() {
    return proxyProvideDisplayPhotoList();
  }

  /** Creates a new {@link SettingsModule_ProvideDisplayPhotoListFactory}. */
  public static SettingsModule_ProvideDisplayPhotoListFactory create() {
    return INSTANCE;
  }

  /**
   * A static factory for {@link ArrayList}<{@link StoryItem}> instances required by
   * {@link SettingsModule#provideDisplayPhotoList()}, based on the <i>@provides</i> method of its module.
   */
  public static ArrayList<StoryItem> proxyProvideDisplayPhotoList() {
    // A null from provideDisplayPhotoList() throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        SettingsModule.provideDisplayPhotoList(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
