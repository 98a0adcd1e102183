/*
 * Injects seven dependencies into a HomeEarthView: the presenter, the earth view, a marker gallery
 * view with its adapter, two marker adapters and a config. The constructor stores one Provider per
 * field. Each injectMembers call then calls get() once on each provider, in the fixed order of the
 * fields, and writes the result straight into the target. The static inject methods do one
 * assignment each, so callers can also set a single field without a provider.
 */
package com.pribenex.mvp.view.main.fragment;

import com.pribenex.mvp.model.entity.earth.ArticleItem;
import com.pribenex.mvp.model.entity.earth.ArticlePoint;
import com.pribenex.mvp.presenter.EarthPresenter;
import com.pribenex.mvp.view.main.adapter.EarthMarkerAdapter;
import com.pribenex.mvp.view.main.component.EarthConfig;
import com.pribenex.mvp.view.main.component.gallery.EarthMarkerInfoShowAdapter;
import com.cyletec.earthframework.EarthView;
import com.cyletec.earthframework.adapter.NoneMarkerAdapter;
import com.cyletec.earthui.gallery.EarthMarkerShowView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeEarthView_MembersInjector implements MembersInjector<HomeEarthView> {
  /**
   * Providers are stored instead of values, so every injectMembers call fetches from them again.
   * Whether two injections receive the same object depends on each provider's binding, not on this
   * class.
   */
  private final Provider<EarthPresenter> mPresenterProvider;

  private final Provider<EarthView> mEarthViewProvider;

  private final Provider<EarthMarkerShowView<ArticleItem, ArticlePoint>> mEarthMarkerShowViewProvider;

  private final Provider<EarthMarkerInfoShowAdapter> mEarthMarkerInfoShowAdapterProvider;

  private final Provider<EarthMarkerAdapter> mMarkerAdapterProvider;

  private final Provider<NoneMarkerAdapter> mNoneMarkerAdapterProvider;

  private final Provider<EarthConfig> mEarthConfigProvider;

  public HomeEarthView_MembersInjector(Provider<EarthPresenter> mPresenterProvider,
      Provider<EarthView> mEarthViewProvider,
      Provider<EarthMarkerShowView<ArticleItem, ArticlePoint>> mEarthMarkerShowViewProvider,
      Provider<EarthMarkerInfoShowAdapter> mEarthMarkerInfoShowAdapterProvider,
      Provider<EarthMarkerAdapter> mMarkerAdapterProvider,
      Provider<NoneMarkerAdapter> mNoneMarkerAdapterProvider,
      Provider<EarthConfig> mEarthConfigProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mEarthViewProvider = mEarthViewProvider;
    this.mEarthMarkerShowViewProvider = mEarthMarkerShowViewProvider;
    this.mEarthMarkerInfoShowAdapterProvider = mEarthMarkerInfoShowAdapterProvider;
    this.mMarkerAdapterProvider = mMarkerAdapterProvider;
    this.mNoneMarkerAdapterProvider = mNoneMarkerAdapterProvider;
    this.mEarthConfigProvider = mEarthConfigProvider;
  }

  /**
   * Static factory that does the same as the constructor. Nothing is fetched here; get() is first
   * called inside injectMembers.
   */
  public static MembersInjector<HomeEarthView> create(Provider<EarthPresenter> mPresenterProvider,
      Provider<EarthView> mEarthViewProvider,
      Provider<EarthMarkerShowView<ArticleItem, ArticlePoint>> mEarthMarkerShowViewProvider,
      Provider<EarthMarkerInfoShowAdapter> mEarthMarkerInfoShowAdapterProvider,
      Provider<EarthMarkerAdapter> mMarkerAdapterProvider,
      Provider<NoneMarkerAdapter> mNoneMarkerAdapterProvider,
      Provider<EarthConfig> mEarthConfigProvider) {
    return new HomeEarthView_MembersInjector(mPresenterProvider, mEarthViewProvider, mEarthMarkerShowViewProvider, mEarthMarkerInfoShowAdapterProvider, mMarkerAdapterProvider, mNoneMarkerAdapterProvider, mEarthConfigProvider);
  }

  @Override
  public void injectMembers(HomeEarthView instance) {
    injectMPresenter(instance, mPresenterProvider.get());
    injectMEarthView(instance, mEarthViewProvider.get());
    injectMEarthMarkerShowView(instance, mEarthMarkerShowViewProvider.get());
    injectMEarthMarkerInfoShowAdapter(instance, mEarthMarkerInfoShowAdapterProvider.get());
    injectMMarkerAdapter(instance, mMarkerAdapterProvider.get());
    injectMNoneMarkerAdapter(instance, mNoneMarkerAdapterProvider.get());
    injectMEarthConfig(instance, mEarthConfigProvider.get());
  }

  /**
   * These setters assign HomeEarthView fields directly from another class. That only compiles
   * while those fields are not private and this class stays in the same package as HomeEarthView.
   */
  public static void injectMPresenter(HomeEarthView instance, EarthPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMEarthView(HomeEarthView instance, EarthView mEarthView) {
    instance.mEarthView = mEarthView;
  }

  public static void injectMEarthMarkerShowView(HomeEarthView instance,
      EarthMarkerShowView<ArticleItem, ArticlePoint> mEarthMarkerShowView) {
    instance.mEarthMarkerShowView = mEarthMarkerShowView;
  }

  public static void injectMEarthMarkerInfoShowAdapter(HomeEarthView instance,
      EarthMarkerInfoShowAdapter mEarthMarkerInfoShowAdapter) {
    instance.mEarthMarkerInfoShowAdapter = mEarthMarkerInfoShowAdapter;
  }

  public static void injectMMarkerAdapter(HomeEarthView instance, EarthMarkerAdapter mMarkerAdapter) {
    instance.mMarkerAdapter = mMarkerAdapter;
  }

  public static void injectMNoneMarkerAdapter(HomeEarthView instance,
      NoneMarkerAdapter mNoneMarkerAdapter) {
    instance.mNoneMarkerAdapter = mNoneMarkerAdapter;
  }

  public static void injectMEarthConfig(HomeEarthView instance, EarthConfig mEarthConfig) {
    instance.mEarthConfig = mEarthConfig;
  }
}
