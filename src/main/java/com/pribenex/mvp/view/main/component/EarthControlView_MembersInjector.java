/*
 * Fills an EarthControlView's presenter, earth view, marker show view, info adapter, two marker
 * adapters and config from seven Providers that the constructor stores. injectMembers calls get on
 * each provider in a fixed order, presenter first and config last. It hands each result to a
 * matching static method that writes one field of the view directly. Nothing is read back or
 * checked, so whatever a provider returns, null included, lands in the field as is. The static
 * methods can also be called alone to set a single field, and create builds the same injector as
 * the constructor.
 */
package com.pribenex.mvp.view.main.component;

import com.pribenex.mvp.model.entity.earth.ArticleItem;
import com.pribenex.mvp.model.entity.earth.ArticlePoint;
import com.pribenex.mvp.presenter.EarthPresenter;
import com.pribenex.mvp.view.main.adapter.EarthMarkerAdapter;
import com.pribenex.mvp.view.main.component.gallery.EarthMarkerInfoShowAdapter;
import com.cyletec.earthframework.EarthView;
import com.cyletec.earthframework.adapter.NoneMarkerAdapter;
import com.cyletec.earthui.gallery.EarthMarkerShowView;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Providers are kept and queried on every injectMembers call, so whether the view receives a fresh
 * or a shared object depends on how each provider was built, not on this class.
 */
public final class EarthControlView_MembersInjector implements MembersInjector<EarthControlView> {
  private final Provider<EarthPresenter> mPresenterProvider;

  private final Provider<EarthView> mEarthViewProvider;

  private final Provider<EarthMarkerShowView<ArticleItem, ArticlePoint>>
      mEarthMarkerShowViewProvider;

  private final Provider<EarthMarkerInfoShowAdapter> mEarthMarkerInfoShowAdapterProvider;

  private final Provider<EarthMarkerAdapter> mMarkerAdapterProvider;

  private final Provider<NoneMarkerAdapter> mNoneMarkerAdapterProvider;

  private final Provider<EarthConfig> mEarthConfigProvider;

  /**
   * Only stores the providers; none is asked for a value here, so nothing is resolved until
   * injectMembers runs.
   */
  public EarthControlView_MembersInjector(
      Provider<EarthPresenter> mPresenterProvider,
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
   * Static factory with the same seven providers in the same order as the constructor; swapping
   * two arguments of one type would compile and still inject the wrong object.
   */
  public static MembersInjector<EarthControlView> create(
      Provider<EarthPresenter> mPresenterProvider,
      Provider<EarthView> mEarthViewProvider,
      Provider<EarthMarkerShowView<ArticleItem, ArticlePoint>> mEarthMarkerShowViewProvider,
      Provider<EarthMarkerInfoShowAdapter> mEarthMarkerInfoShowAdapterProvider,
      Provider<EarthMarkerAdapter> mMarkerAdapterProvider,
      Provider<NoneMarkerAdapter> mNoneMarkerAdapterProvider,
      Provider<EarthConfig> mEarthConfigProvider) {
    return new EarthControlView_MembersInjector(mPresenterProvider, mEarthViewProvider, mEarthMarkerShowViewProvider, mEarthMarkerInfoShowAdapterProvider, mMarkerAdapterProvider, mNoneMarkerAdapterProvider, mEarthConfigProvider);
  }

  @Override
  public void injectMembers(EarthControlView instance) {
    // Fields are written one after another in this order; if a provider throws, the fields before
    // it are already set and the later ones stay untouched.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMEarthView(instance, mEarthViewProvider.get());
    injectMEarthMarkerShowView(instance, mEarthMarkerShowViewProvider.get());
    injectMEarthMarkerInfoShowAdapter(instance, mEarthMarkerInfoShowAdapterProvider.get());
    injectMMarkerAdapter(instance, mMarkerAdapterProvider.get());
    injectMNoneMarkerAdapter(instance, mNoneMarkerAdapterProvider.get());
    injectMEarthConfig(instance, mEarthConfigProvider.get());
  }

  /**
   * Writes the field with no null check or side effect, so calling it alone replaces just the
   * presenter and leaves the other six fields as they were.
   */
  public static void injectMPresenter(EarthControlView instance, EarthPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMEarthView(EarthControlView instance, EarthView mEarthView) {
    instance.mEarthView = mEarthView;
  }

  public static void injectMEarthMarkerShowView(EarthControlView instance,
      EarthMarkerShowView<ArticleItem, ArticlePoint> mEarthMarkerShowView) {
    instance.mEarthMarkerShowView = mEarthMarkerShowView;
  }

  public static void injectMEarthMarkerInfoShowAdapter(EarthControlView instance,
      EarthMarkerInfoShowAdapter mEarthMarkerInfoShowAdapter) {
    instance.mEarthMarkerInfoShowAdapter = mEarthMarkerInfoShowAdapter;
  }

  public static void injectMMarkerAdapter(EarthControlView instance,
      EarthMarkerAdapter mMarkerAdapter) {
    instance.mMarkerAdapter = mMarkerAdapter;
  }

  public static void injectMNoneMarkerAdapter(EarthControlView instance,
      NoneMarkerAdapter mNoneMarkerAdapter) {
    instance.mNoneMarkerAdapter = mNoneMarkerAdapter;
  }

  public static void injectMEarthConfig(EarthControlView instance, EarthConfig mEarthConfig) {
    instance.mEarthConfig = mEarthConfig;
  }
}
