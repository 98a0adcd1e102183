/*
 * Injects a CommonPresenter from its provider into a FragmentArticleDetail through BaseFragment's
 * injector.
 */
package com.pribenex.mvp.view.article.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentArticleDetail_MembersInjector implements MembersInjector<FragmentArticleDetail> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public FragmentArticleDetail_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FragmentArticleDetail> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new FragmentArticleDetail_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FragmentArticleDetail instance) {
    // The provider is queried on each injection, so which presenter instance the fragment gets
    // depends on how that provider is scoped.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
