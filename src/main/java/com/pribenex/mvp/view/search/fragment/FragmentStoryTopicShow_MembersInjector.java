/*
 * Sets the presenter on a FragmentStoryTopicShow. The provider is kept at construction or through
 * create, and each injectMembers call takes the provider's current value.
 */
package com.pribenex.mvp.view.search.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentStoryTopicShow_MembersInjector implements MembersInjector<FragmentStoryTopicShow> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public FragmentStoryTopicShow_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FragmentStoryTopicShow> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new FragmentStoryTopicShow_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FragmentStoryTopicShow instance) {
    // Without this, initData sees a null presenter and sets nothing up.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
