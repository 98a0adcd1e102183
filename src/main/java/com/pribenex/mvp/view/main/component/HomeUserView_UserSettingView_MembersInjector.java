/*
 * Dagger members injector that fills the two injectable fields of HomeUserView.UserSettingView
 * from providers. injectMembers calls get on each provider once per call, presenter first, and
 * passes the results to the static setters, which assign the fields directly and so need those
 * fields to be non-private.
 */
package com.pribenex.mvp.view.main.component;

import com.pribenex.mvp.model.entity.UpLoadApkEntity;
import com.pribenex.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeUserView_UserSettingView_MembersInjector
    implements MembersInjector<HomeUserView.UserSettingView> {
  private final Provider<UserPresenter> mPresenterProvider;

  private final Provider<UpLoadApkEntity> upLoadApkEntityProvider;

  public HomeUserView_UserSettingView_MembersInjector(
      Provider<UserPresenter> mPresenterProvider,
      Provider<UpLoadApkEntity> upLoadApkEntityProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.upLoadApkEntityProvider = upLoadApkEntityProvider;
  }

  /**
   * Static factory for generated components; it does nothing beyond calling the constructor.
   */
  public static MembersInjector<HomeUserView.UserSettingView> create(
      Provider<UserPresenter> mPresenterProvider,
      Provider<UpLoadApkEntity> upLoadApkEntityProvider) {
    return new HomeUserView_UserSettingView_MembersInjector(
        mPresenterProvider, upLoadApkEntityProvider);
  }

  @Override
  public void injectMembers(HomeUserView.UserSettingView instance) {
    injectMPresenter(instance, mPresenterProvider.get());
    injectUpLoadApkEntity(instance, upLoadApkEntityProvider.get());
  }

  /**
   * Public and static so a component can set this one field without building an injector instance.
   */
  public static void injectMPresenter(
      HomeUserView.UserSettingView instance, UserPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectUpLoadApkEntity(
      HomeUserView.UserSettingView instance, UpLoadApkEntity upLoadApkEntity) {
    instance.upLoadApkEntity = upLoadApkEntity;
  }
}
