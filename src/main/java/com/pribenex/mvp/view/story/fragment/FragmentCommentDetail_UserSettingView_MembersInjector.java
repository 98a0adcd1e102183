/*
 * Dagger members injector for the nested FragmentCommentDetail.UserSettingView, which sets its
 * UserPresenter field directly with no base-fragment injector involved. injectMembers fetches a
 * presenter from the provider on each call and passes it to the static injectMPresenter.
 */
package com.pribenex.mvp.view.story.fragment;

import com.pribenex.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentCommentDetail_UserSettingView_MembersInjector implements MembersInjector<FragmentCommentDetail.UserSettingView> {
  private final Provider<UserPresenter> mPresenterProvider;

  public FragmentCommentDetail_UserSettingView_MembersInjector(
      Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FragmentCommentDetail.UserSettingView> create(
      Provider<UserPresenter> mPresenterProvider) {
    return new FragmentCommentDetail_UserSettingView_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FragmentCommentDetail.UserSettingView instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Plain field assignment, so a later call replaces the presenter set earlier.
   */
  public static void injectMPresenter(FragmentCommentDetail.UserSettingView instance,
      UserPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
