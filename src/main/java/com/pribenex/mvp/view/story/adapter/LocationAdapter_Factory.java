/*
 * Creates a LocationAdapter through its no-argument constructor and then writes the Address list
 * into the inherited mList field, rather than passing the list to a constructor. Each get call
 * builds a new adapter and reads the provider again.
 */
package com.pribenex.mvp.view.story.adapter;

import com.pribenex.mvp.model.entity.geo.Address;
import com.cyletec.librxutils.RxDataListAdapter_MembersInjector;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class LocationAdapter_Factory implements Factory<LocationAdapter> {
  private final Provider<List<Address>> mListProvider;

  public LocationAdapter_Factory(Provider<List<Address>> mListProvider) {
    this.mListProvider = mListProvider;
  }

  @Override
  public LocationAdapter get() {
    return provideInstance(mListProvider);
  }

  public static LocationAdapter provideInstance(Provider<List<Address>> mListProvider) {
    LocationAdapter instance = new LocationAdapter();
    // Goes through the parent class's injector because mList is declared in RxDataListAdapter, not
    // in LocationAdapter.
    RxDataListAdapter_MembersInjector.injectMList(instance, mListProvider.get());
    return instance;
  }

  public static LocationAdapter_Factory create(Provider<List<Address>> mListProvider) {
    return new LocationAdapter_Factory(mListProvider);
  }

  /**
   * Skips list injection, so mList stays as the no-argument constructor leaves it.
   */
  public static LocationAdapter newLocationAdapter() {
    return new LocationAdapter();
  }
}
