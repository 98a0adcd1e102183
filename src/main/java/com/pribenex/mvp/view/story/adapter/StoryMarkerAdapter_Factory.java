/*
 * Builds StoryMarkerAdapter instances for Dagger from a Context provider and a StoryPoint list
 * provider. Each get call reads both providers again and passes the results to the constructor.
 * The adapter is marked ActivityScope, so sharing one instance depends on how the component wraps
 * this factory.
 */
package com.pribenex.mvp.view.story.adapter;

import android.content.Context;

import com.pribenex.mvp.view.story.component.StoryPoint;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class StoryMarkerAdapter_Factory implements Factory<StoryMarkerAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<List<StoryPoint>> listProvider;

  public StoryMarkerAdapter_Factory(Provider<Context> contextProvider,
      Provider<List<StoryPoint>> listProvider) {
    this.contextProvider = contextProvider;
    this.listProvider = listProvider;
  }

  @Override
  public StoryMarkerAdapter get() {
    return provideInstance(contextProvider, listProvider);
  }

  public static StoryMarkerAdapter provideInstance(Provider<Context> contextProvider,
      Provider<List<StoryPoint>> listProvider) {
    return new StoryMarkerAdapter(contextProvider.get(), listProvider.get());
  }

  public static StoryMarkerAdapter_Factory create(Provider<Context> contextProvider,
      Provider<List<StoryPoint>> listProvider) {
    return new StoryMarkerAdapter_Factory(contextProvider, listProvider);
  }

  /**
   * Skips the providers and passes the given context and point list straight to the constructor.
   */
  public static StoryMarkerAdapter newStoryMarkerAdapter(Context context, List<StoryPoint> list) {
    return new StoryMarkerAdapter(context, list);
  }
}
