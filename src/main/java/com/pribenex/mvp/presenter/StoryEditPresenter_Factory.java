/*
 * Builds StoryEditPresenter objects for Dagger. get() reads one value from each of six providers:
 * the model and view go into the constructor, and the other four values are then set on the new
 * object through StoryEditPresenter_MembersInjector's static setters. Construction always comes
 * first, so the constructor cannot rely on the four injected fields. create only stores the
 * providers in a new factory, while the static provideInstance does the building without needing
 * one.
 */
package com.pribenex.mvp.presenter;

import com.pribenex.mvp.contract.StoryContract;
import com.pribenex.mvp.model.entity.story.Photo;
import com.pribenex.mvp.model.entity.story.PhotoAddress;
import com.pribenex.mvp.view.story.adapter.PhotoEditAdapter;

import dagger.internal.Factory;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

public final class StoryEditPresenter_Factory implements Factory<StoryEditPresenter> {
  /**
   * Each provider is asked for a value only when a presenter is built, so nothing is resolved when
   * the factory is created.
   */
  private final Provider<StoryContract.Model> modelProvider;

  private final Provider<StoryContract.View> rootViewProvider;

  private final Provider<ArrayList<Photo>> mEditPhotoListProvider;

  private final Provider<List<PhotoAddress>> mPhotoAddressListProvider;

  private final Provider<PhotoEditAdapter> mEditAddressAdapterProvider;

  private final Provider<PhotoAddress> mTotalPhotoAddressProvider;

  public StoryEditPresenter_Factory(Provider<StoryContract.Model> modelProvider,
      Provider<StoryContract.View> rootViewProvider,
      Provider<ArrayList<Photo>> mEditPhotoListProvider,
      Provider<List<PhotoAddress>> mPhotoAddressListProvider,
      Provider<PhotoEditAdapter> mEditAddressAdapterProvider,
      Provider<PhotoAddress> mTotalPhotoAddressProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mEditPhotoListProvider = mEditPhotoListProvider;
    this.mPhotoAddressListProvider = mPhotoAddressListProvider;
    this.mEditAddressAdapterProvider = mEditAddressAdapterProvider;
    this.mTotalPhotoAddressProvider = mTotalPhotoAddressProvider;
  }

  @Override
  public StoryEditPresenter get() {
    // Every get() calls provideInstance again, so each call builds a new presenter and draws a new
    // value from each provider.
    return provideInstance(modelProvider, rootViewProvider, mEditPhotoListProvider, mPhotoAddressListProvider, mEditAddressAdapterProvider, mTotalPhotoAddressProvider);
  }

  public static StoryEditPresenter provideInstance(
      Provider<StoryContract.Model> modelProvider, Provider<StoryContract.View> rootViewProvider,
      Provider<ArrayList<Photo>> mEditPhotoListProvider,
      Provider<List<PhotoAddress>> mPhotoAddressListProvider,
      Provider<PhotoEditAdapter> mEditAddressAdapterProvider,
      Provider<PhotoAddress> mTotalPhotoAddressProvider) {
    // The constructor receives only the model and view. The photo list, address list, adapter and
    // total address are assigned afterwards, in that order, by the injector's static methods.
    StoryEditPresenter instance = new StoryEditPresenter(modelProvider.get(), rootViewProvider.get());
    StoryEditPresenter_MembersInjector.injectMEditPhotoList(instance, mEditPhotoListProvider.get());
    StoryEditPresenter_MembersInjector.injectMPhotoAddressList(instance, mPhotoAddressListProvider.get());
    StoryEditPresenter_MembersInjector.injectMEditAddressAdapter(instance, mEditAddressAdapterProvider.get());
    StoryEditPresenter_MembersInjector.injectMTotalPhotoAddress(instance, mTotalPhotoAddressProvider.get());
    // The presenter is returned only after all four members are set, so callers of get() receive a
    // fully injected object.
    return instance;
  }

  /**
   * Only stores the six providers. No provider is queried until get() runs.
   */
  public static StoryEditPresenter_Factory create(Provider<StoryContract.Model> modelProvider,
      Provider<StoryContract.View> rootViewProvider,
      Provider<ArrayList<Photo>> mEditPhotoListProvider,
      Provider<List<PhotoAddress>> mPhotoAddressListProvider,
      Provider<PhotoEditAdapter> mEditAddressAdapterProvider,
      Provider<PhotoAddress> mTotalPhotoAddressProvider) {
    return new StoryEditPresenter_Factory(modelProvider, rootViewProvider, mEditPhotoListProvider, mPhotoAddressListProvider, mEditAddressAdapterProvider, mTotalPhotoAddressProvider);
  }

  /**
   * Calls the constructor alone. The photo list, address list, adapter and total address stay as
   * the constructor leaves them unless the caller sets them, for example through
   * StoryEditPresenter_MembersInjector.
   */
  public static StoryEditPresenter newStoryEditPresenter(StoryContract.Model model,
      StoryContract.View rootView) {
    return new StoryEditPresenter(model, rootView);
  }
}
