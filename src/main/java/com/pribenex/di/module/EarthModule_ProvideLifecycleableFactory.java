package com.pribenex.di.module;

import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.pribenex.mvp.contract.EarthContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Factory Factory} generated from EarthModule for the
 * {@code com.pribenex.di.module.EarthModule#provideLifecycleable(EarthContract.View) provideLifecycleable} method, based on the
 * <i>@provides</i> method of its module.
 */
public final class EarthModule_ProvideLifecycleableFactory implements Factory<Lifecycleable> {
  /**
   * Keeps the provider, not the view, so the view is fetched at each get() rather than when this
   * factory is built.
   */
  private final Provider<EarthContract.View> viewProvider;

  public EarthModule_ProvideLifecycleableFactory(Provider<EarthContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public Lifecycleable get() {
    return provideInstance(viewProvider);
  }

  /**
   * A static factory for {@link Lifecycleable} instances required by
   * {@link EarthModule#provideLifecycleable(EarthContract.View)}, based on the <i>@provides</i> method of its module.
   */
  public static Lifecycleable provideInstance(Provider<EarthContract.View> viewProvider) {
    // The view is fetched first and then handed to the module method. Each call repeats both
    // steps.
    return proxyProvideLifecycleable(viewProvider.get());
  }

  /** Creates a new {@link EarthModule_ProvideLifecycleableFactory}. */
  public static EarthModule_ProvideLifecycleableFactory create(
      Provider<EarthContract.View> viewProvider) {
    return new EarthModule_ProvideLifecycleableFactory(viewProvider);
  }

  /**
   * A static factory for {@link Lifecycleable} instances required by
   * {@link EarthModule#provideLifecycleable(EarthContract.View)}, based on the <i>@provides</i> method of its module.
   */
  public static Lifecycleable proxyProvideLifecycleable(EarthContract.View view) {
    // A null from provideLifecycleable throws NullPointerException here, so callers never receive
    // a null Lifecycleable.
    return Preconditions.checkNotNull(
        EarthModule.provideLifecycleable(view),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
