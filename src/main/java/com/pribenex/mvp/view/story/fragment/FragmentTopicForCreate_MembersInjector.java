/*
 * Dagger members injector for FragmentTopicForCreate; each injectMembers call fetches a presenter
 * from the provider and sets it through the base fragment's injector, the only member injected.
 */
package com.pribenex.mvp.view.story.fragment;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentTopicForCreate_MembersInjector implements MembersInjector<FragmentTopicForCreate> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public FragmentTopicForCreate_MembersInjector(Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FragmentTopicForCreate> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new FragmentTopicForCreate_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FragmentTopicForCreate instance) {
    // The presenter comes from the provider on each call rather than being held here.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
