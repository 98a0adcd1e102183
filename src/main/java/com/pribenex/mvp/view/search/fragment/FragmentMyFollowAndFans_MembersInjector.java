/*
 * Injects a CommonPresenter into FragmentMyFollowAndFans. create wraps the given provider, and
 * injectMembers hands one presenter from it, together with the fragment, to
 * BaseFragment_MembersInjector.injectMPresenter.
 */
package com.pribenex.mvp.view.search.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FragmentMyFollowAndFans_MembersInjector implements MembersInjector<FragmentMyFollowAndFans> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public FragmentMyFollowAndFans_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FragmentMyFollowAndFans> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new FragmentMyFollowAndFans_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FragmentMyFollowAndFans instance) {
    // The provider is read at injection time rather than in the constructor. Each injected
    // fragment gets whatever the provider returns at that moment.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
