/*
 * Dagger members injector for FragmentCommentDetail that fills two fields: the ArticlePresenter,
 * through the base-fragment injector, and the comment list field. injectMembers asks each provider
 * once per call, the presenter first and then the list.
 */
package com.pribenex.mvp.view.story.fragment;

import com.pribenex.mvp.model.entity.comment.commentEntity;
import com.pribenex.mvp.presenter.ArticlePresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

public final class FragmentCommentDetail_MembersInjector implements MembersInjector<FragmentCommentDetail> {
  private final Provider<ArticlePresenter> mPresenterProvider;

  private final Provider<List<commentEntity>> mCommentListProvider;

  public FragmentCommentDetail_MembersInjector(Provider<ArticlePresenter> mPresenterProvider,
      Provider<List<commentEntity>> mCommentListProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mCommentListProvider = mCommentListProvider;
  }

  public static MembersInjector<FragmentCommentDetail> create(
      Provider<ArticlePresenter> mPresenterProvider,
      Provider<List<commentEntity>> mCommentListProvider) {
    return new FragmentCommentDetail_MembersInjector(mPresenterProvider, mCommentListProvider);
  }

  @Override
  public void injectMembers(FragmentCommentDetail instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    // The fragment field is assigned the provided list directly, without a copy. If the provider
    // hands out a shared list, changes made through the fragment show up for every other holder of
    // that list.
    injectMCommentList(instance, mCommentListProvider.get());
  }

  /**
   * Static, so it can be called without an injector instance. It overwrites any list already in
   * the field.
   */
  public static void injectMCommentList(FragmentCommentDetail instance,
      List<commentEntity> mCommentList) {
    instance.mCommentList = mCommentList;
  }
}
