package com.pribenex.di.module;

import com.pribenex.mvp.model.greendao.DaoMaster;
import com.pribenex.mvp.model.greendao.DaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Factory Factory} generated from StoryModule for the
 * {@code com.pribenex.di.module.StoryModule#provideDaoSession(DaoMaster.DevOpenHelper) provideDaoSession} method, based on the
 * <i>@provides</i> method of its module.
 */
public final class StoryModule_ProvideDaoSessionFactory implements Factory<DaoSession> {
  /**
   * Holds the helper provider, so the helper is resolved only when a session is requested.
   */
  private final Provider<DaoMaster.DevOpenHelper> helperProvider;

  public StoryModule_ProvideDaoSessionFactory(Provider<DaoMaster.DevOpenHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public DaoSession get() {
    // Nothing is cached: each get() resolves the helper and builds a new session from it.
    return provideInstance(helperProvider);
  }

  /**
   * A static factory for {@link DaoSession} instances required by
   * {@link StoryModule#provideDaoSession(DaoMaster.DevOpenHelper)}, based on the <i>@provides</i> method of its module.
   */
  public static DaoSession provideInstance(Provider<DaoMaster.DevOpenHelper> helperProvider) {
    // The helper comes first because building the session opens the writable database through it.
    return proxyProvideDaoSession(helperProvider.get());
  }

  /** Creates a new {@link StoryModule_ProvideDaoSessionFactory}. */
  public static StoryModule_ProvideDaoSessionFactory create(
      Provider<DaoMaster.DevOpenHelper> helperProvider) {
    // Each create() builds a new factory bound to the given provider. Only the no-argument
    // factories share one instance.
    return new StoryModule_ProvideDaoSessionFactory(helperProvider);
  }

  /**
   * A static factory for {@link DaoSession} instances required by
   * {@link StoryModule#provideDaoSession(DaoMaster.DevOpenHelper)}, based on the <i>@provides</i> method of its module.
   */
  public static DaoSession proxyProvideDaoSession(DaoMaster.DevOpenHelper helper) {
    // A null session from the module method throws NullPointerException here rather than reaching
    // callers.
    return Preconditions.checkNotNull(
        StoryModule.provideDaoSession(helper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
