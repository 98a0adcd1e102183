/*
 * Builds PhotoPresenter instances for the Dagger graph: the model and view go to the constructor,
 * then four field values are set through PhotoPresenter_MembersInjector's static setters. Every
 * get call asks each provider again, so the presenter gets whatever each binding yields at that
 * moment. newPhotoPresenter is the only path that skips field injection.
 */
package com.pribenex.mvp.presenter;

import com.pribenex.base.view.recyclerview.DataListView;
import com.pribenex.mvp.contract.StoryContract;
import com.pribenex.mvp.model.entity.story.PhotoAddress;
import com.pribenex.mvp.view.story.adapter.AddressAdapter;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class PhotoPresenter_Factory implements Factory<PhotoPresenter> {
  /**
   * Six providers, kept in the same order the constructor and the static methods take them.
   */
  private final Provider<StoryContract.Model> modelProvider;

  private final Provider<StoryContract.View> rootViewProvider;

  private final Provider<DataListView> mDataListViewProvider;

  private final Provider<List<PhotoAddress>> photoAddressListProvider;

  private final Provider<PhotoAddress> mTotalPhotoAddressProvider;

  private final Provider<AddressAdapter> addressAdapterProvider;

  public PhotoPresenter_Factory(
      Provider<StoryContract.Model> modelProvider,
      Provider<StoryContract.View> rootViewProvider,
      Provider<DataListView> mDataListViewProvider,
      Provider<List<PhotoAddress>> photoAddressListProvider,
      Provider<PhotoAddress> mTotalPhotoAddressProvider,
      Provider<AddressAdapter> addressAdapterProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mDataListViewProvider = mDataListViewProvider;
    this.photoAddressListProvider = photoAddressListProvider;
    this.mTotalPhotoAddressProvider = mTotalPhotoAddressProvider;
    this.addressAdapterProvider = addressAdapterProvider;
  }

  /**
   * Delegates to provideInstance with the stored providers, so both paths build the presenter the
   * same way.
   */
  @Override
  public PhotoPresenter get() {
    return provideInstance(modelProvider, rootViewProvider, mDataListViewProvider, photoAddressListProvider, mTotalPhotoAddressProvider, addressAdapterProvider);
  }

  public static PhotoPresenter provideInstance(
      Provider<StoryContract.Model> modelProvider,
      Provider<StoryContract.View> rootViewProvider,
      Provider<DataListView> mDataListViewProvider,
      Provider<List<PhotoAddress>> photoAddressListProvider,
      Provider<PhotoAddress> mTotalPhotoAddressProvider,
      Provider<AddressAdapter> addressAdapterProvider) {
    // Construction comes first and field setting second, matching how the presenter declares them:
    // constructor parameters for model and view, annotated fields for the rest.
    PhotoPresenter instance =
        new PhotoPresenter(modelProvider.get(), rootViewProvider.get());
    // Each provider is queried once per instance, in field order.
    PhotoPresenter_MembersInjector.injectMDataListView(instance, mDataListViewProvider.get());
    PhotoPresenter_MembersInjector.injectPhotoAddressList(instance, photoAddressListProvider.get());
    PhotoPresenter_MembersInjector.injectMTotalPhotoAddress(instance, mTotalPhotoAddressProvider.get());
    PhotoPresenter_MembersInjector.injectAddressAdapter(instance, addressAdapterProvider.get());
    return instance;
  }

  /**
   * Static entry point that only wraps the providers; nothing is resolved until get is called.
   */
  public static PhotoPresenter_Factory create(
      Provider<StoryContract.Model> modelProvider,
      Provider<StoryContract.View> rootViewProvider,
      Provider<DataListView> mDataListViewProvider,
      Provider<List<PhotoAddress>> photoAddressListProvider,
      Provider<PhotoAddress> mTotalPhotoAddressProvider,
      Provider<AddressAdapter> addressAdapterProvider) {
    return new PhotoPresenter_Factory(modelProvider, rootViewProvider, mDataListViewProvider, photoAddressListProvider, mTotalPhotoAddressProvider, addressAdapterProvider);
  }

  /**
   * Returns a presenter whose four injected fields stay unset; the caller must fill them, for
   * example through PhotoPresenter_MembersInjector, before initData or any load.
   */
  public static PhotoPresenter newPhotoPresenter(StoryContract.Model model,
      StoryContract.View rootView) {
    return new PhotoPresenter(model, rootView);
  }
}
