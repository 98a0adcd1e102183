package com.pribenex.di.module;

import com.cyletec.earthframework.EarthView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link dagger.internal.Factory Factory} generated from EarthModule for the
 * {@code com.pribenex.di.module.EarthModule#provideEarthView() provideEarthView} method, based on the
 * <i>@provides</i> method of its module.
 */
public final class EarthModule_ProvideEarthViewFactory implements Factory<EarthView> {
  /**
   * This factory keeps no state, so one shared instance serves every create() call.
   */
  private static final EarthModule_ProvideEarthViewFactory INSTANCE =
      new EarthModule_ProvideEarthViewFactory();

  /**
   * Nothing is cached here: each get() calls the module method again.
   */
  @Override
  public EarthView get() {
    return provideInstance();
  }

  /**
   * A static factory for {@link EarthView} instances required by
   * {@link EarthModule#provideEarthView()}, based on the <i>@provides</i> method of its module.
   */
  public static EarthView provideInstance() {
    return proxyProvideEarthView();
  }

  /** Creates a new {@link EarthModule_ProvideEarthViewFactory}. */
  public static EarthModule_ProvideEarthViewFactory create() {
    return INSTANCE;
  }

  /**
   * A static factory for {@link EarthView} instances required by
   * {@link EarthModule#provideEarthView()}, based on the <i>@provides</i> method of its module.
   */
  public static EarthView proxyProvideEarthView() {
    // A null result from the module method throws NullPointerException here rather than reaching
    // callers.
    return Preconditions.checkNotNull(
        EarthModule.provideEarthView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
