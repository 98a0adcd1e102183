/*
 * Fills PhotoPresenter's four annotated fields by direct assignment, which works because it sits
 * in the same package as those package-private fields. injectMembers asks each provider once per
 * call and hands the values to the static setters. PhotoPresenter_Factory calls those same
 * setters, so both paths assign the fields in the same way.
 */
package com.pribenex.mvp.presenter;

import com.pribenex.base.view.recyclerview.DataListView;
import com.pribenex.mvp.model.entity.story.PhotoAddress;
import com.pribenex.mvp.view.story.adapter.AddressAdapter;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

public final class PhotoPresenter_MembersInjector implements MembersInjector<PhotoPresenter> {
  private final Provider<DataListView> mDataListViewProvider;

  private final Provider<List<PhotoAddress>> photoAddressListProvider;

  private final Provider<PhotoAddress> mTotalPhotoAddressProvider;

  private final Provider<AddressAdapter> addressAdapterProvider;

  /**
   * Stores the providers without resolving them; values are drawn only when injectMembers runs.
   */
  public PhotoPresenter_MembersInjector(
      Provider<DataListView> mDataListViewProvider,
      Provider<List<PhotoAddress>> photoAddressListProvider,
      Provider<PhotoAddress> mTotalPhotoAddressProvider,
      Provider<AddressAdapter> addressAdapterProvider) {
    this.mDataListViewProvider = mDataListViewProvider;
    this.photoAddressListProvider = photoAddressListProvider;
    this.mTotalPhotoAddressProvider = mTotalPhotoAddressProvider;
    this.addressAdapterProvider = addressAdapterProvider;
  }

  /**
   * Static constructor counterpart that takes the providers in the same order.
   */
  public static MembersInjector<PhotoPresenter> create(
      Provider<DataListView> mDataListViewProvider,
      Provider<List<PhotoAddress>> photoAddressListProvider,
      Provider<PhotoAddress> mTotalPhotoAddressProvider,
      Provider<AddressAdapter> addressAdapterProvider) {
    return new PhotoPresenter_MembersInjector(mDataListViewProvider, photoAddressListProvider, mTotalPhotoAddressProvider, addressAdapterProvider);
  }

  @Override
  public void injectMembers(PhotoPresenter instance) {
    injectMDataListView(instance, mDataListViewProvider.get());
    injectPhotoAddressList(instance, photoAddressListProvider.get());
    injectMTotalPhotoAddress(instance, mTotalPhotoAddressProvider.get());
    injectAddressAdapter(instance, addressAdapterProvider.get());
  }

  /**
   * Plain field assignment with no null check; a null provider value leaves the field null.
   */
  public static void injectMDataListView(PhotoPresenter instance, DataListView mDataListView) {
    instance.mDataListView = mDataListView;
  }

  public static void injectPhotoAddressList(PhotoPresenter instance,
      List<PhotoAddress> photoAddressList) {
    instance.photoAddressList = photoAddressList;
  }

  public static void injectMTotalPhotoAddress(PhotoPresenter instance,
      PhotoAddress mTotalPhotoAddress) {
    instance.mTotalPhotoAddress = mTotalPhotoAddress;
  }

  public static void injectAddressAdapter(PhotoPresenter instance,
      AddressAdapter addressAdapter) {
    instance.addressAdapter = addressAdapter;
  }
}
