/*
 * Builds CommonModel instances for dependency injection from a repository manager provider and a
 * CommonContract.View provider. provideInstance constructs the model first and then injects the
 * view through CommonModel_MembersInjector, so each get() yields a separate instance.
 * newCommonModel constructs one without setting the view.
 */
package com.pribenex.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.pribenex.mvp.contract.CommonContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommonModel_Factory implements Factory<CommonModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<CommonContract.View> mViewProvider;

  public CommonModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<CommonContract.View> mViewProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public CommonModel get() {
    return provideInstance(repositoryManagerProvider, mViewProvider);
  }

  public static CommonModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<CommonContract.View> mViewProvider) {
      CommonModel instance = new CommonModel(repositoryManagerProvider.get())
        ;
      // Needs the instance created on the line above, because the view is assigned as a field
      // after construction and is not passed to the constructor.
      CommonModel_MembersInjector.injectMView(instance,mViewProvider.get());
      return instance;
  }

  public static CommonModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<CommonContract.View> mViewProvider) {
      return new CommonModel_Factory(repositoryManagerProvider,mViewProvider)
      ;
  }

  public static CommonModel newCommonModel(IRepositoryManager repositoryManager
      ) {
      return new CommonModel(repositoryManager
      );
  }
}
