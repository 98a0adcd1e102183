/*
 * Builds AddressAdapter instances for Dagger from two providers, one for the Context and one for
 * the PhotoAddress list. Each get call reads both providers again and constructs a new adapter, so
 * whether adapters share a context or list depends on how those providers are scoped.
 */
package com.pribenex.mvp.view.story.adapter;

import android.content.Context;

import com.pribenex.mvp.model.entity.story.PhotoAddress;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class AddressAdapter_Factory implements Factory<AddressAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<List<PhotoAddress>> listProvider;

  public AddressAdapter_Factory(Provider<Context> contextProvider,
      Provider<List<PhotoAddress>> listProvider) {
    this.contextProvider = contextProvider;
    this.listProvider = listProvider;
  }

  @Override
  public AddressAdapter get() {
    return provideInstance(contextProvider, listProvider);
  }

  public static AddressAdapter provideInstance(Provider<Context> contextProvider,
      Provider<List<PhotoAddress>> listProvider) {
    return new AddressAdapter(contextProvider.get(), listProvider.get());
  }

  public static AddressAdapter_Factory create(Provider<Context> contextProvider,
      Provider<List<PhotoAddress>> listProvider) {
    return new AddressAdapter_Factory(contextProvider, listProvider);
  }

  /**
   * Skips the providers and passes the given context and list straight to the constructor, for
   * callers that already hold both values.
   */
  public static AddressAdapter newAddressAdapter(Context context, List<PhotoAddress> list) {
    return new AddressAdapter(context, list);
  }
}
