/*
 * Fills ArticleActionHelper's presenter field from a Provider during injection. injectMembers asks
 * the provider for a presenter on each call and passes it to injectMPresenter, which assigns the
 * package-private field directly.
 */
package com.pribenex.mvp.view.article.component;

import com.pribenex.mvp.presenter.ArticlePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArticleActionHelper_MembersInjector implements MembersInjector<ArticleActionHelper> {
  private final Provider<ArticlePresenter> mPresenterProvider;

  public ArticleActionHelper_MembersInjector(Provider<ArticlePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ArticleActionHelper> create(
      Provider<ArticlePresenter> mPresenterProvider) {
    return new ArticleActionHelper_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ArticleActionHelper instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ArticleActionHelper instance, ArticlePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
