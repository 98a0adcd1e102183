/*
 * Holds four providers and, on each injectMembers call, asks every provider once and writes the
 * result straight into the fragment's fields. The static helpers let another injector set a single
 * field without building this class. Injection must finish before the fragment's code reads these
 * fields.
 */
package com.pribenex.mvp.view.story.fragment;

import com.pribenex.mvp.model.entity.story.Photo;
import com.pribenex.mvp.model.entity.story.PhotoAddress;
import com.pribenex.mvp.presenter.StoryEditPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;
import com.pribenex.mvp.view.story.adapter.PhotoEditAdapter;

import dagger.MembersInjector;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

/**
 * Sets the presenter through the base fragment's injector, then the photo list, the places'
 * adapter and the places, each the component's shared instance.
 */
public final class FragmentPhotoEdit_MembersInjector implements MembersInjector<FragmentPhotoEdit> {
  /**
   * Feeds the presenter field, which is written through BaseFragment_MembersInjector rather than
   * by a helper of this class.
   */
  private final Provider<StoryEditPresenter> mPresenterProvider;

  private final Provider<ArrayList<Photo>> mPhotoListProvider;

  private final Provider<PhotoEditAdapter> mAddressAdapterProvider;

  private final Provider<List<PhotoAddress>> mPhotoAddressListProvider;

  /**
   * Only stores the providers; no provider is asked for a value until injectMembers runs.
   */
  public FragmentPhotoEdit_MembersInjector(
      Provider<StoryEditPresenter> mPresenterProvider,
      Provider<ArrayList<Photo>> mPhotoListProvider,
      Provider<PhotoEditAdapter> mAddressAdapterProvider,
      Provider<List<PhotoAddress>> mPhotoAddressListProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mPhotoListProvider = mPhotoListProvider;
    this.mAddressAdapterProvider = mAddressAdapterProvider;
    this.mPhotoAddressListProvider = mPhotoAddressListProvider;
  }

  /**
   * Static factory matching the constructor, returning the injector under its interface type.
   */
  public static MembersInjector<FragmentPhotoEdit> create(
      Provider<StoryEditPresenter> mPresenterProvider,
      Provider<ArrayList<Photo>> mPhotoListProvider,
      Provider<PhotoEditAdapter> mAddressAdapterProvider,
      Provider<List<PhotoAddress>> mPhotoAddressListProvider) {
    return new FragmentPhotoEdit_MembersInjector(
        mPresenterProvider, mPhotoListProvider, mAddressAdapterProvider, mPhotoAddressListProvider);
  }

  /**
   * Calls get() once on each provider per fragment, so whether two fragments share a list or an
   * adapter depends on the provider's binding, not on this code.
   */
  @Override
  public void injectMembers(FragmentPhotoEdit instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMPhotoList(instance, mPhotoListProvider.get());
    injectMAddressAdapter(instance, mAddressAdapterProvider.get());
    injectMPhotoAddressList(instance, mPhotoAddressListProvider.get());
  }

  /**
   * Assigns the field directly, so it must not be private.
   */
  public static void injectMPhotoList(FragmentPhotoEdit instance, ArrayList<Photo> mPhotoList) {
    instance.mPhotoList = mPhotoList;
  }

  /**
   * Plain field write; the adapter is not attached to any view here.
   */
  public static void injectMAddressAdapter(FragmentPhotoEdit instance, PhotoEditAdapter mAddressAdapter) {
    instance.mAddressAdapter = mAddressAdapter;
  }

  /**
   * The list is stored as given, not copied, so the fragment and any other holder of the same list
   * see the same contents.
   */
  public static void injectMPhotoAddressList(
      FragmentPhotoEdit instance, List<PhotoAddress> mPhotoAddressList) {
    instance.mPhotoAddressList = mPhotoAddressList;
  }
}
