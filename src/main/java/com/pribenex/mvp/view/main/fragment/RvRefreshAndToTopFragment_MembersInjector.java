/*
 * Dagger members injector for RvRefreshAndToTopFragment, generic in the presenter type P. It adds
 * no fields of its own; injectMembers only sets the presenter inherited from BaseFragment.
 */
package com.pribenex.mvp.view.main.fragment;

import com.jess.arms.mvp.IPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RvRefreshAndToTopFragment_MembersInjector<P extends IPresenter> implements MembersInjector<RvRefreshAndToTopFragment<P>> {
  private final Provider<P> mPresenterProvider;

  public RvRefreshAndToTopFragment_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends IPresenter> MembersInjector<RvRefreshAndToTopFragment<P>> create(
      Provider<P> mPresenterProvider) {
    return new RvRefreshAndToTopFragment_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(RvRefreshAndToTopFragment<P> instance) {
    // Delegates to BaseFragment's injector, so the mPresenter field is set in one place for the
    // whole hierarchy.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
