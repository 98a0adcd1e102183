/*
 * Assigns ArticleModel's package-private view field. injectMembers fetches a view from the
 * provider on each call, and ArticleModel_Factory uses the same static injectMView after
 * construction.
 */
package com.pribenex.mvp.model;

import com.pribenex.mvp.contract.ArticleContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArticleModel_MembersInjector implements MembersInjector<ArticleModel> {
  private final Provider<ArticleContract.View> mViewProvider;

  public ArticleModel_MembersInjector(Provider<ArticleContract.View> mViewProvider) {
    this.mViewProvider = mViewProvider;
  }

  public static MembersInjector<ArticleModel> create(
      Provider<ArticleContract.View> mViewProvider) {
    return new ArticleModel_MembersInjector(mViewProvider);
  }

  @Override
  public void injectMembers(ArticleModel instance) {
    injectMView(instance, mViewProvider.get());
  }

  public static void injectMView(ArticleModel instance, ArticleContract.View mView) {
    instance.mView = mView;
  }
}
