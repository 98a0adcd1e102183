package com.pribenex.di.module;

import com.cyletec.earthframework.adapter.NoneMarkerAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link dagger.internal.Factory Factory} generated from EarthModule for the
 * {@code com.pribenex.di.module.EarthModule#provideNoneMarkerAdapter() provideNoneMarkerAdapter} method, based on the
 * <i>@provides</i> method of its module.
 */
public final class EarthModule_ProvideNoneMarkerAdapterFactory
    implements Factory<NoneMarkerAdapter> {
  /**
   * This factory keeps no state, so create() always returns this one shared object.
   */
  private static final EarthModule_ProvideNoneMarkerAdapterFactory INSTANCE =
      new EarthModule_ProvideNoneMarkerAdapterFactory();

  @Override
  public NoneMarkerAdapter get() {
    // Nothing is stored between calls: each get() asks the module method for an adapter again.
    return provideInstance();
  }

  /**
   * A static factory for {@link NoneMarkerAdapter} instances required by
   * {@link EarthModule#provideNoneMarkerAdapter()}, based on the <i>@provides</i> method of its module.
   */
  public static NoneMarkerAdapter provideInstance() {
    return proxyProvideNoneMarkerAdapter();
  }

  /** Creates a new {@link EarthModule_ProvideNoneMarkerAdapterFactory}. */
  public static EarthModule_ProvideNoneMarkerAdapterFactory create() {
    return INSTANCE;
  }

  /**
   * A static factory for {@link NoneMarkerAdapter} instances required by
   * {@link EarthModule#provideNoneMarkerAdapter()}, based on the <i>@provides</i> method of its module.
   */
  public static NoneMarkerAdapter proxyProvideNoneMarkerAdapter() {
    // A null result from the module method fails here with NullPointerException instead of later
    // at use.
    return Preconditions.checkNotNull(
        EarthModule.provideNoneMarkerAdapter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
