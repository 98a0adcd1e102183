/*
 * Builds StoryModel instances for Dagger. get hands its five providers to provideInstance, which
 * runs the constructor with the repository manager and then injects the view, DAO session,
 * database helper and shared photo holder through StoryModel_MembersInjector, in that order. Each
 * get call asks every provider again, so whether instances are shared depends on the providers'
 * scopes. newStoryModel only runs the constructor and leaves the injected fields null.
 */
package com.pribenex.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.pribenex.mvp.contract.StoryContract;
import com.pribenex.mvp.model.entity.story.PhotoAddress;
import com.pribenex.mvp.model.greendao.DaoMaster;
import com.pribenex.mvp.model.greendao.DaoSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoryModel_Factory implements Factory<StoryModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<StoryContract.View> mViewProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<DaoMaster.DevOpenHelper> mDaoHelperProvider;

  private final Provider<PhotoAddress> mTotalPhotoAddressProvider;

  public StoryModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<StoryContract.View> mViewProvider,
      Provider<DaoSession> mDaoSessionProvider,
      Provider<DaoMaster.DevOpenHelper> mDaoHelperProvider,
      Provider<PhotoAddress> mTotalPhotoAddressProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mViewProvider = mViewProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mDaoHelperProvider = mDaoHelperProvider;
    this.mTotalPhotoAddressProvider = mTotalPhotoAddressProvider;
  }

  @Override
  public StoryModel get() {
    return provideInstance(
        repositoryManagerProvider,
        mViewProvider,
        mDaoSessionProvider,
        mDaoHelperProvider,
        mTotalPhotoAddressProvider);
  }

  public static StoryModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<StoryContract.View> mViewProvider,
      Provider<DaoSession> mDaoSessionProvider,
      Provider<DaoMaster.DevOpenHelper> mDaoHelperProvider,
      Provider<PhotoAddress> mTotalPhotoAddressProvider) {
    // The constructor runs before any field is set, so it must not read the injected fields.
    StoryModel instance = new StoryModel(repositoryManagerProvider.get());
    StoryModel_MembersInjector.injectMView(instance, mViewProvider.get());
    StoryModel_MembersInjector.injectMDaoSession(instance, mDaoSessionProvider.get());
    StoryModel_MembersInjector.injectMDaoHelper(instance, mDaoHelperProvider.get());
    StoryModel_MembersInjector.injectMTotalPhotoAddress(instance, mTotalPhotoAddressProvider.get());
    return instance;
  }

  /**
   * Static entry point taking the same providers as the constructor; nothing is resolved until get
   * is called.
   */
  public static StoryModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<StoryContract.View> mViewProvider,
      Provider<DaoSession> mDaoSessionProvider,
      Provider<DaoMaster.DevOpenHelper> mDaoHelperProvider,
      Provider<PhotoAddress> mTotalPhotoAddressProvider) {
    return new StoryModel_Factory(
        repositoryManagerProvider,
        mViewProvider,
        mDaoSessionProvider,
        mDaoHelperProvider,
        mTotalPhotoAddressProvider);
  }

  /**
   * Skips field injection, so the caller has to set the view, session, helper and photo holder
   * before the model is used.
   */
  public static StoryModel newStoryModel(IRepositoryManager repositoryManager) {
    return new StoryModel(repositoryManager);
  }
}
