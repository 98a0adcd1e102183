/*
 * Gives a FragmentAddressEdit its StoryEditPresenter. create wraps a provider, and each
 * injectMembers call takes one presenter from that provider.
 */
package com.pribenex.mvp.view.story.fragment;

import com.pribenex.mvp.presenter.StoryEditPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class FragmentAddressEdit_MembersInjector implements MembersInjector<FragmentAddressEdit> {
  private final Provider<StoryEditPresenter> mPresenterProvider;

  public FragmentAddressEdit_MembersInjector(Provider<StoryEditPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FragmentAddressEdit> create(
      Provider<StoryEditPresenter> mPresenterProvider) {
    return new FragmentAddressEdit_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FragmentAddressEdit instance) {
    // The presenter is assigned through BaseFragment's injector, which owns the mPresenter field.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
