/*
 * Fills a FragmentDouyinPlay's presenter field. Each injectMembers call takes a value from the
 * held provider and passes it to the BaseFragment injection helper, and create is a static factory
 * for the injector.
 */
package com.pribenex.ugc.clockin;

import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class FragmentDouyinPlay_MembersInjector
    implements MembersInjector<FragmentDouyinPlay> {
  private final Provider<CommonPresenter> mPresenterProvider;

  public FragmentDouyinPlay_MembersInjector(
      Provider<CommonPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FragmentDouyinPlay> create(
      Provider<CommonPresenter> mPresenterProvider) {
    return new FragmentDouyinPlay_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FragmentDouyinPlay instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
