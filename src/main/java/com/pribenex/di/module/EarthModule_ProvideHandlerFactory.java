package com.pribenex.di.module;

import com.pribenex.base.utilbox.SingleTaskHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link dagger.internal.Factory Factory} generated from EarthModule for the
 * {@code com.pribenex.di.module.EarthModule#provideHandler() provideHandler} method, based on the
 * <i>@provides</i> method of its module.
 */
public final class EarthModule_ProvideHandlerFactory implements Factory<SingleTaskHandler> {
  /**
   * This factory has no fields, so every create() hands back this same object.
   */
  private static final EarthModule_ProvideHandlerFactory INSTANCE =
      new EarthModule_ProvideHandlerFactory();

  /**
   * Each call reaches the module method anew, so any reuse of one handler has to come from whoever
   * holds this factory.
   */
  @Override
  public SingleTaskHandler get() {
    return provideInstance();
  }

  /**
   * A static factory for {@link SingleTaskHandler} instances required by
   * {@link EarthModule#provideHandler()}, based on the <i>@provides</i> method of its module.
   */
  public static SingleTaskHandler provideInstance() {
    return proxyProvideHandler();
  }

  /**
   * Creates a new {@link EarthModule_ProvideHandlerFactory}.
   */
  public static EarthModule_ProvideHandlerFactory create() {
    return INSTANCE;
  }

  /**
   * A static factory for {@link SingleTaskHandler} instances required by
   * {@link EarthModule#provideHandler()}, based on the <i>@provides</i> method of its module.
   */
  public static SingleTaskHandler proxyProvideHandler() {
    // A null result from the module method throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        EarthModule.provideHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
