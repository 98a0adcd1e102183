/*
 * Injects the presenter into a story detail fragment for Dagger: it holds the provider given to
 * the constructor or to create. Each injectMembers call asks that provider for an ArticlePresenter
 * and passes it to the base fragment's injector, which stores it in mPresenter.
 */
package com.pribenex.mvp.view.story.fragment;

import com.pribenex.mvp.presenter.ArticlePresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentStoryDetail_MembersInjector
    implements MembersInjector<FragmentStoryDetail> {
  private final Provider<ArticlePresenter> mPresenterProvider;

  public FragmentStoryDetail_MembersInjector(Provider<ArticlePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FragmentStoryDetail> create(
      Provider<ArticlePresenter> mPresenterProvider) {
    return new FragmentStoryDetail_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FragmentStoryDetail instance) {
    // Calls get() once per injection, so whether fragments share a presenter depends on the
    // provider's scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
