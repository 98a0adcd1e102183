/*
 * Sets StoryModel's injected fields for Dagger, either from stored providers through injectMembers
 * or directly through the static inject methods that the factory calls. Each static method writes
 * one package-visible field, which works because both classes share a package. injectMembers
 * fetches from each provider on every call and sets the view, session, helper and photo holder in
 * that order.
 */
package com.pribenex.mvp.model;

import com.pribenex.mvp.contract.StoryContract;
import com.pribenex.mvp.model.entity.story.PhotoAddress;
import com.pribenex.mvp.model.greendao.DaoMaster;
import com.pribenex.mvp.model.greendao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoryModel_MembersInjector implements MembersInjector<StoryModel> {
  private final Provider<StoryContract.View> mViewProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<DaoMaster.DevOpenHelper> mDaoHelperProvider;

  private final Provider<PhotoAddress> mTotalPhotoAddressProvider;

  public StoryModel_MembersInjector(
      Provider<StoryContract.View> mViewProvider,
      Provider<DaoSession> mDaoSessionProvider,
      Provider<DaoMaster.DevOpenHelper> mDaoHelperProvider,
      Provider<PhotoAddress> mTotalPhotoAddressProvider) {
    this.mViewProvider = mViewProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mDaoHelperProvider = mDaoHelperProvider;
    this.mTotalPhotoAddressProvider = mTotalPhotoAddressProvider;
  }

  public static MembersInjector<StoryModel> create(
      Provider<StoryContract.View> mViewProvider,
      Provider<DaoSession> mDaoSessionProvider,
      Provider<DaoMaster.DevOpenHelper> mDaoHelperProvider,
      Provider<PhotoAddress> mTotalPhotoAddressProvider) {
    return new StoryModel_MembersInjector(
        mViewProvider, mDaoSessionProvider, mDaoHelperProvider, mTotalPhotoAddressProvider);
  }

  /**
   * Works on an already constructed StoryModel and overwrites whatever its four fields held.
   */
  @Override
  public void injectMembers(StoryModel instance) {
    injectMView(instance, mViewProvider.get());
    injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMDaoHelper(instance, mDaoHelperProvider.get());
    injectMTotalPhotoAddress(instance, mTotalPhotoAddressProvider.get());
  }

  public static void injectMView(StoryModel instance, StoryContract.View mView) {
    instance.mView = mView;
  }

  public static void injectMDaoSession(StoryModel instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }

  public static void injectMDaoHelper(StoryModel instance, DaoMaster.DevOpenHelper mDaoHelper) {
    instance.mDaoHelper = mDaoHelper;
  }

  /**
   * The holder set here is the one fetchPhotoList clears and refills, so models that get the same
   * instance from the provider share that photo list.
   */
  public static void injectMTotalPhotoAddress(StoryModel instance, PhotoAddress mTotalPhotoAddress) {
    instance.mTotalPhotoAddress = mTotalPhotoAddress;
  }
}
