/*
 * Injects the Address list into an existing LocationAdapter by writing the inherited mList field
 * through RxDataListAdapter_MembersInjector. The provider is read again on every injectMembers
 * call, so repeated injection can replace the list.
 */
package com.pribenex.mvp.view.story.adapter;

import com.pribenex.mvp.model.entity.geo.Address;
import com.cyletec.librxutils.RxDataListAdapter_MembersInjector;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

public final class LocationAdapter_MembersInjector implements MembersInjector<LocationAdapter> {
  private final Provider<List<Address>> mListProvider;

  public LocationAdapter_MembersInjector(Provider<List<Address>> mListProvider) {
    this.mListProvider = mListProvider;
  }

  public static MembersInjector<LocationAdapter> create(
      Provider<List<Address>> mListProvider) {
    return new LocationAdapter_MembersInjector(mListProvider);
  }

  @Override
  public void injectMembers(LocationAdapter instance) {
    RxDataListAdapter_MembersInjector.injectMList(instance, mListProvider.get());
  }
}
