/*
 * Dagger members injector for RxDataListAdapter. injectMembers takes one List from the provider
 * per call and stores it in the adapter's mList, replacing the list the constructor set. The
 * static injectMList does the same assignment with a list the caller supplies.
 */
package com.cyletec.librxutils;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RxDataListAdapter_MembersInjector<T, VH extends RxDataListAdapter.ViewHolder>
    implements MembersInjector<RxDataListAdapter<T, VH>> {
  private final Provider<List<T>> mListProvider;

  public RxDataListAdapter_MembersInjector(Provider<List<T>> mListProvider) {
    this.mListProvider = mListProvider;
  }

  public static <T, VH extends RxDataListAdapter.ViewHolder> MembersInjector<RxDataListAdapter<T, VH>> create(
      Provider<List<T>> mListProvider) {
    return new RxDataListAdapter_MembersInjector<T, VH>(mListProvider);
  }

  @Override
  public void injectMembers(RxDataListAdapter<T, VH> instance) {
    // A new provider call per injected adapter; whether adapters share one list depends on the
    // provider.
    injectMList(instance, mListProvider.get());
  }

  public static <T, VH extends RxDataListAdapter.ViewHolder> void injectMList(
      RxDataListAdapter<T, VH> instance, List<T> mList) {
    instance.mList = mList;
  }
}
