/*
 * Produces RxPermissions for the feedback component. get() takes the current View from
 * viewProvider and hands it to FeedBackModule.provideRxPermissions through
 * proxyProvideRxPermissions. create() and the constructor only store the provider, so nothing is
 * built until get() is called.
 */
package com.pribenex.di.module;

import com.pribenex.mvp.contract.FeedBackContract;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedBackModule_ProvideRxPermissionsFactory implements Factory<RxPermissions> {
  private final Provider<FeedBackContract.View> viewProvider;

  public FeedBackModule_ProvideRxPermissionsFactory(Provider<FeedBackContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public RxPermissions get() {
    return provideInstance(viewProvider);
  }

  public static RxPermissions provideInstance(Provider<FeedBackContract.View> viewProvider) {
    return proxyProvideRxPermissions(viewProvider.get());
  }

  public static FeedBackModule_ProvideRxPermissionsFactory create(
      Provider<FeedBackContract.View> viewProvider) {
    return new FeedBackModule_ProvideRxPermissionsFactory(viewProvider);
  }

  public static RxPermissions proxyProvideRxPermissions(FeedBackContract.View view) {
    // A null from the module method is turned into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(FeedBackModule.provideRxPermissions(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
