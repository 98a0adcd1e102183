package com.pribenex.di.module;

import android.app.Activity;

import com.pribenex.mvp.contract.StoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Factory Factory} generated from StoryModule for the
 * {@code com.pribenex.di.module.StoryModule#provideActivity(StoryContract.View) provideActivity} method, based on the
 * <i>@provides</i> method of its module.
 */
public final class StoryModule_ProvideActivityFactory implements Factory<Activity> {
  /**
   * Keeps the provider, so the view is looked up at each get() call rather than at construction.
   */
  private final Provider<StoryContract.View> viewProvider;

  public StoryModule_ProvideActivityFactory(Provider<StoryContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public Activity get() {
    // Each call fetches the view and asks it again. Nothing is cached in this factory.
    return provideInstance(viewProvider);
  }

  /**
   * A static factory for {@link Activity} instances required by
   * {@link StoryModule#provideActivity(StoryContract.View)}, based on the <i>@provides</i> method of its module.
   */
  public static Activity provideInstance(Provider<StoryContract.View> viewProvider) {
    // The view is resolved before the module method runs, so a failure in viewProvider surfaces
    // first.
    return proxyProvideActivity(viewProvider.get());
  }

  /** Creates a new {@link StoryModule_ProvideActivityFactory}. */
  public static StoryModule_ProvideActivityFactory create(
      Provider<StoryContract.View> viewProvider) {
    return new StoryModule_ProvideActivityFactory(viewProvider);
  }

  /**
   * A static factory for {@link Activity} instances required by
   * {@link StoryModule#provideActivity(StoryContract.View)}, based on the <i>@provides</i> method of its module.
   */
  public static Activity proxyProvideActivity(StoryContract.View view) {
    // Throws NullPointerException if the view yields no Activity, instead of injecting null.
    return Preconditions.checkNotNull(
        StoryModule.provideActivity(view),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
