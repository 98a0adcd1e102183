package com.pribenex.di.module;

import com.pribenex.mvp.contract.StoryContract;
import com.pribenex.mvp.model.greendao.DaoMaster;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Factory Factory} generated from StoryModule for the
 * {@code com.pribenex.di.module.StoryModule#provideDaoHelper(StoryContract.View) provideDaoHelper} method, based on the
 * <i>@provides</i> method of its module.
 */
public final class StoryModule_ProvideDaoHelperFactory
    implements Factory<DaoMaster.DevOpenHelper> {
  /**
   * Stores the provider, not the view, so the view is resolved at each get() call.
   */
  private final Provider<StoryContract.View> viewProvider;

  public StoryModule_ProvideDaoHelperFactory(Provider<StoryContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public DaoMaster.DevOpenHelper get() {
    // Every call builds a new helper through the module method. Sharing one helper per scope
    // relies on the caller caching the result.
    return provideInstance(viewProvider);
  }

  /**
   * A static factory for {@link DaoMaster.DevOpenHelper } instances required by
   * {@link StoryModule#provideDaoHelper(StoryContract.View)}, based on the <i>@provides</i> method of its module.
   */
  public static DaoMaster.DevOpenHelper provideInstance(Provider<StoryContract.View> viewProvider) {
    // The view must be available before the helper is built, since the module method takes its
    // Activity.
    return proxyProvideDaoHelper(viewProvider.get());
  }

  /** Creates a new {@link StoryModule_ProvideDaoHelperFactory}. */
  public static StoryModule_ProvideDaoHelperFactory create(
      Provider<StoryContract.View> viewProvider) {
    return new StoryModule_ProvideDaoHelperFactory(viewProvider);
  }

  /**
   * A static factory for {@link DaoMaster.DevOpenHelper } instances required by
   * {@link StoryModule#provideDaoHelper(StoryContract.View)}, based on the <i>@provides</i> method of its module.
   */
  public static DaoMaster.DevOpenHelper proxyProvideDaoHelper(StoryContract.View view) {
    // Throws NullPointerException with this message if provideDaoHelper returns null.
    return Preconditions.checkNotNull(
        StoryModule.provideDaoHelper(view),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
