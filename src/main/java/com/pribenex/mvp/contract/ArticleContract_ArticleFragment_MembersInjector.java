/*
 * Dagger members injector for ArticleContract.ArticleFragment. It holds a Provider of
 * ArticlePresenter and, on each injectMembers call, asks the provider for a presenter and passes
 * it to BaseFragment_MembersInjector.injectMPresenter together with the fragment.
 */
package com.pribenex.mvp.contract;

import com.pribenex.mvp.presenter.ArticlePresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArticleContract_ArticleFragment_MembersInjector implements MembersInjector<ArticleContract.ArticleFragment> {
  private final Provider<ArticlePresenter> mPresenterProvider;

  public ArticleContract_ArticleFragment_MembersInjector(
      Provider<ArticlePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ArticleContract.ArticleFragment> create(
      Provider<ArticlePresenter> mPresenterProvider) {
    return new ArticleContract_ArticleFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ArticleContract.ArticleFragment instance) {
    // get() runs on every injection, so whether fragments share one presenter depends on the
    // provider's scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
