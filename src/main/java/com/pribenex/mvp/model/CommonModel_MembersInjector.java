/*
 * Sets the CommonContract.View on a CommonModel that already exists, using a Dagger
 * MembersInjector that takes the view from a Provider each time it injects.
 */
package com.pribenex.mvp.model;

import com.pribenex.mvp.contract.CommonContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommonModel_MembersInjector implements MembersInjector<CommonModel> {
  private final Provider<CommonContract.View> mViewProvider;

  public CommonModel_MembersInjector(Provider<CommonContract.View> mViewProvider) {
    this.mViewProvider = mViewProvider;
  }

  public static MembersInjector<CommonModel> create(Provider<CommonContract.View> mViewProvider) {
    return new CommonModel_MembersInjector(mViewProvider);
  }

  @Override
  public void injectMembers(CommonModel instance) {
    // The provider is asked on every call, so this instance gets whatever view the provider
    // returns at that moment.
    injectMView(instance, mViewProvider.get());
  }

  public static void injectMView(CommonModel instance, CommonContract.View mView) {
    // The field is written directly, so mView must not be private.
    instance.mView = mView;
  }
}
