/*
 * Writes four dependencies into a StoryEditPresenter that already exists. An instance made by
 * create holds one provider per field, and injectMembers reads each provider once and passes the
 * value to the matching static setter. Each static setter assigns the presenter's field directly,
 * so those fields must be reachable from this package. StoryEditPresenter_Factory calls the same
 * statics right after it runs the constructor.
 */
package com.pribenex.mvp.presenter;

import com.pribenex.mvp.model.entity.story.Photo;
import com.pribenex.mvp.model.entity.story.PhotoAddress;
import com.pribenex.mvp.view.story.adapter.PhotoEditAdapter;

import dagger.MembersInjector;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

public final class StoryEditPresenter_MembersInjector implements MembersInjector<StoryEditPresenter> {
  /**
   * These providers are read on every injectMembers call, not when the injector is built.
   */
  private final Provider<ArrayList<Photo>> mEditPhotoListProvider;

  private final Provider<List<PhotoAddress>> mPhotoAddressListProvider;

  private final Provider<PhotoEditAdapter> mEditAddressAdapterProvider;

  private final Provider<PhotoAddress> mTotalPhotoAddressProvider;

  public StoryEditPresenter_MembersInjector(Provider<ArrayList<Photo>> mEditPhotoListProvider,
      Provider<List<PhotoAddress>> mPhotoAddressListProvider,
      Provider<PhotoEditAdapter> mEditAddressAdapterProvider,
      Provider<PhotoAddress> mTotalPhotoAddressProvider) {
    this.mEditPhotoListProvider = mEditPhotoListProvider;
    this.mPhotoAddressListProvider = mPhotoAddressListProvider;
    this.mEditAddressAdapterProvider = mEditAddressAdapterProvider;
    this.mTotalPhotoAddressProvider = mTotalPhotoAddressProvider;
  }

  /**
   * Returns the MembersInjector interface type, so callers depend only on injectMembers.
   */
  public static MembersInjector<StoryEditPresenter> create(
      Provider<ArrayList<Photo>> mEditPhotoListProvider,
      Provider<List<PhotoAddress>> mPhotoAddressListProvider,
      Provider<PhotoEditAdapter> mEditAddressAdapterProvider,
      Provider<PhotoAddress> mTotalPhotoAddressProvider) {
    return new StoryEditPresenter_MembersInjector(mEditPhotoListProvider, mPhotoAddressListProvider, mEditAddressAdapterProvider, mTotalPhotoAddressProvider);
  }

  /**
   * Sets the fields in a fixed order: edit photo list, address list, adapter, total address.
   * Injecting the same presenter twice replaces all four fields with whatever the providers return
   * at that moment.
   */
  @Override
  public void injectMembers(StoryEditPresenter instance) {
    injectMEditPhotoList(instance, mEditPhotoListProvider.get());
    injectMPhotoAddressList(instance, mPhotoAddressListProvider.get());
    injectMEditAddressAdapter(instance, mEditAddressAdapterProvider.get());
    injectMTotalPhotoAddress(instance, mTotalPhotoAddressProvider.get());
  }

  /**
   * Plain assignment with no null check. Passing null leaves the field null.
   */
  public static void injectMEditPhotoList(StoryEditPresenter instance,
      ArrayList<Photo> mEditPhotoList) {
    instance.mEditPhotoList = mEditPhotoList;
  }

  public static void injectMPhotoAddressList(StoryEditPresenter instance,
      List<PhotoAddress> mPhotoAddressList) {
    instance.mPhotoAddressList = mPhotoAddressList;
  }

  public static void injectMEditAddressAdapter(StoryEditPresenter instance,
      PhotoEditAdapter mEditAddressAdapter) {
    instance.mEditAddressAdapter = mEditAddressAdapter;
  }

  /**
   * Like the other setters, this overwrites any value the field already holds.
   */
  public static void injectMTotalPhotoAddress(StoryEditPresenter instance,
      PhotoAddress mTotalPhotoAddress) {
    instance.mTotalPhotoAddress = mTotalPhotoAddress;
  }
}
