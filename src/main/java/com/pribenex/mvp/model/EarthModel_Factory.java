/*
 * Builds EarthModel instances for Dagger. get() delegates to provideInstance, which constructs the
 * model with the repository manager and then sets its Lifecycleable through
 * EarthModel_MembersInjector. Each get() call makes a new instance, and create() only wraps the
 * two providers.
 */
package com.pribenex.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.lifecycle.Lifecycleable;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EarthModel_Factory implements Factory<EarthModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Lifecycleable> mLifecycleableProvider;

  public EarthModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Lifecycleable> mLifecycleableProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mLifecycleableProvider = mLifecycleableProvider;
  }

  @Override
  public EarthModel get() {
    return provideInstance(repositoryManagerProvider, mLifecycleableProvider);
  }

  public static EarthModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Lifecycleable> mLifecycleableProvider) {
    // The constructor must come first, because the Lifecycleable can only be written onto an
    // existing instance on the next line.
    EarthModel instance = new EarthModel(repositoryManagerProvider.get());
    EarthModel_MembersInjector.injectMLifecycleable(instance, mLifecycleableProvider.get());
    return instance;
  }

  public static EarthModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Lifecycleable> mLifecycleableProvider) {
    return new EarthModel_Factory(repositoryManagerProvider, mLifecycleableProvider);
  }

  /**
   * Only the constructor runs here, so mLifecycleable stays null unless the caller injects it
   * separately.
   */
  public static EarthModel newEarthModel(IRepositoryManager repositoryManager) {
    return new EarthModel(repositoryManager);
  }
}
