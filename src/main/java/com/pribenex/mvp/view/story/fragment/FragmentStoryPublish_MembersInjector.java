/*
 * Dagger members injector for FragmentStoryPublish: injectMembers takes one value from each
 * provider on every call, setting the presenter through the base fragment's injector and the
 * photo-address list straight into the field.
 */
package com.pribenex.mvp.view.story.fragment;

import com.pribenex.mvp.model.entity.story.PhotoAddress;
import com.pribenex.mvp.presenter.StoryEditPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

public final class FragmentStoryPublish_MembersInjector implements MembersInjector<FragmentStoryPublish> {
  private final Provider<StoryEditPresenter> mPresenterProvider;

  private final Provider<List<PhotoAddress>> mPhotoAddressListProvider;

  public FragmentStoryPublish_MembersInjector(
      Provider<StoryEditPresenter> mPresenterProvider,
      Provider<List<PhotoAddress>> mPhotoAddressListProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mPhotoAddressListProvider = mPhotoAddressListProvider;
  }

  public static MembersInjector<FragmentStoryPublish> create(
      Provider<StoryEditPresenter> mPresenterProvider,
      Provider<List<PhotoAddress>> mPhotoAddressListProvider) {
    return new FragmentStoryPublish_MembersInjector(mPresenterProvider, mPhotoAddressListProvider);
  }

  @Override
  public void injectMembers(FragmentStoryPublish instance) {
    // The presenter is set first, through the base class injector, before the list field.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMPhotoAddressList(instance, mPhotoAddressListProvider.get());
  }

  public static void injectMPhotoAddressList(
      FragmentStoryPublish instance, List<PhotoAddress> mPhotoAddressList) {
    // Direct assignment works because the field is package-private and this class shares its
    // package.
    instance.mPhotoAddressList = mPhotoAddressList;
  }
}
