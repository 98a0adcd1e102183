/*
 * Creates ArticleModel instances for dependency injection. provideInstance calls the constructor
 * with the repository manager and only then sets mView through ArticleModel_MembersInjector, so
 * each get() returns a new instance with both set. create wraps the two providers, and
 * newArticleModel builds a model whose view stays null.
 */
package com.pribenex.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.pribenex.mvp.contract.ArticleContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArticleModel_Factory implements Factory<ArticleModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<ArticleContract.View> mViewProvider;

  public ArticleModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<ArticleContract.View> mViewProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public ArticleModel get() {
    return provideInstance(repositoryManagerProvider, mViewProvider);
  }

  public static ArticleModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<ArticleContract.View> mViewProvider) {
      ArticleModel instance = new ArticleModel(repositoryManagerProvider.get())
        ;
      // The view is a field rather than a constructor argument, so it can only be assigned once
      // the instance exists.
      ArticleModel_MembersInjector.injectMView(instance,mViewProvider.get());
      return instance;
  }

  public static ArticleModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<ArticleContract.View> mViewProvider) {
      return new ArticleModel_Factory(repositoryManagerProvider,mViewProvider)
      ;
  }

  public static ArticleModel newArticleModel(IRepositoryManager repositoryManager
      ) {
      return new ArticleModel(repositoryManager
      );
  }
}
