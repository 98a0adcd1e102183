/*
 * Injects an ArticlePresenter into a FragmentHostCommentDetail through Dagger's MembersInjector
 * contract. The presenter provider given at construction is read again on each injection.
 */
package com.pribenex.mvp.view.main.fragment;

import com.pribenex.mvp.presenter.ArticlePresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentHostCommentDetail_MembersInjector implements MembersInjector<FragmentHostCommentDetail> {
  private final Provider<ArticlePresenter> mPresenterProvider;

  public FragmentHostCommentDetail_MembersInjector(Provider<ArticlePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FragmentHostCommentDetail> create(
      Provider<ArticlePresenter> mPresenterProvider) {
    return new FragmentHostCommentDetail_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FragmentHostCommentDetail instance) {
    // The provider is asked on each call, and the presenter goes into the field BaseFragment
    // declares, which the fragment then uses as mPresenter.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
