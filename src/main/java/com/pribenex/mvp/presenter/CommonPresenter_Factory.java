/*
 * Builds CommonPresenter instances by fetching a model and a view from two providers and passing
 * them to the constructor, with no field injection step. newCommonPresenter does the same with
 * values already in hand.
 */
package com.pribenex.mvp.presenter;

import com.pribenex.mvp.contract.CommonContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommonPresenter_Factory implements Factory<CommonPresenter> {
  private final Provider<CommonContract.Model> modelProvider;

  private final Provider<CommonContract.View> rootViewProvider;

  public CommonPresenter_Factory(
      Provider<CommonContract.Model> modelProvider,
      Provider<CommonContract.View> rootViewProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
  }

  @Override
  public CommonPresenter get() {
    return provideInstance(modelProvider, rootViewProvider);
  }

  public static CommonPresenter provideInstance(
      Provider<CommonContract.Model> modelProvider,
      Provider<CommonContract.View> rootViewProvider) {
    // Each call fetches both values and creates a new presenter, fetching the model before the
    // view.
    return new CommonPresenter(modelProvider.get(), rootViewProvider.get());
  }

  public static CommonPresenter_Factory create(
      Provider<CommonContract.Model> modelProvider,
      Provider<CommonContract.View> rootViewProvider) {
    return new CommonPresenter_Factory(modelProvider, rootViewProvider);
  }

  public static CommonPresenter newCommonPresenter(
      CommonContract.Model model, CommonContract.View rootView) {
    return new CommonPresenter(model, rootView);
  }
}
