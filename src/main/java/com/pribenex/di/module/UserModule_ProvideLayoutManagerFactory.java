package com.pribenex.di.module;

import androidx.recyclerview.widget.RecyclerView;

import com.pribenex.mvp.contract.UserContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Factory Factory} generated from UserModule for the
 * {@code com.pribenex.di.module.UserModule#provideLayoutManager(UserContract.View) provideLayoutManager} method, based on the
 * <i>@provides</i> method of its module.
 */
public final class UserModule_ProvideLayoutManagerFactory
    implements Factory<RecyclerView.LayoutManager> {
  /**
   * Keeps the provider, not the view, so the view is looked up at each get() call.
   */
  private final Provider<UserContract.View> viewProvider;

  public UserModule_ProvideLayoutManagerFactory(Provider<UserContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public RecyclerView.LayoutManager get() {
    // Each call asks the module for a LayoutManager again. RecyclerView rejects a LayoutManager
    // already attached to another RecyclerView, so one result should not serve two lists.
    return provideInstance(viewProvider);
  }

  /**
   * A static factory for {@link RecyclerView.LayoutManager  } instances required by
   * {@link UserModule#provideLayoutManager(UserContract.View)}, based on the <i>@provides</i> method of its module.
   */
  public static RecyclerView.LayoutManager provideInstance(
      Provider<UserContract.View> viewProvider) {
    // The view is resolved before the module method runs, so a failure in viewProvider surfaces
    // first.
    return proxyProvideLayoutManager(viewProvider.get());
  }

  /** Creates a new {@link UserModule_ProvideLayoutManagerFactory}. */
  public static UserModule_ProvideLayoutManagerFactory create(
      Provider<UserContract.View> viewProvider) {
    return new UserModule_ProvideLayoutManagerFactory(viewProvider);
  }

  /**
   * A static factory for {@link RecyclerView.LayoutManager  } instances required by
   * {@link UserModule#provideLayoutManager(UserContract.View)}, based on the <i>@provides</i> method of its module.
   */
  public static RecyclerView.LayoutManager proxyProvideLayoutManager(UserContract.View view) {
    // A null LayoutManager from the module method throws NullPointerException here.
    return Preconditions.checkNotNull(
        UserModule.provideLayoutManager(view),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
