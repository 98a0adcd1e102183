/*
 * Fills the mPresenter and upLoadApkEntity fields of a HomeUserView.UserSettingView from two
 * providers. injectMembers takes one value from each provider and passes it to the matching static
 * setter. Each setter writes a single field and can also be called on its own.
 */
package com.pribenex.mvp.view.main.fragment;

import com.pribenex.mvp.model.entity.UpLoadApkEntity;
import com.pribenex.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeUserView_UserSettingView_MembersInjector implements MembersInjector<HomeUserView.UserSettingView> {
  private final Provider<UserPresenter> mPresenterProvider;

  private final Provider<UpLoadApkEntity> upLoadApkEntityProvider;

  public HomeUserView_UserSettingView_MembersInjector(Provider<UserPresenter> mPresenterProvider,
      Provider<UpLoadApkEntity> upLoadApkEntityProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.upLoadApkEntityProvider = upLoadApkEntityProvider;
  }

  public static MembersInjector<HomeUserView.UserSettingView> create(
      Provider<UserPresenter> mPresenterProvider,
      Provider<UpLoadApkEntity> upLoadApkEntityProvider) {
    return new HomeUserView_UserSettingView_MembersInjector(mPresenterProvider, upLoadApkEntityProvider);
  }

  @Override
  public void injectMembers(HomeUserView.UserSettingView instance) {
    // The presenter is set before the entity, and each injection calls get() again, so whether
    // instances are shared depends on the provider.
    injectMPresenter(instance, mPresenterProvider.get());
    injectUpLoadApkEntity(instance, upLoadApkEntityProvider.get());
  }

  public static void injectMPresenter(HomeUserView.UserSettingView instance,
      UserPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectUpLoadApkEntity(HomeUserView.UserSettingView instance,
      UpLoadApkEntity upLoadApkEntity) {
    instance.upLoadApkEntity = upLoadApkEntity;
  }
}
