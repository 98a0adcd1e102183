/*
 * Fills a FragmentEarth's injected fields from four providers given at construction. The presenter
 * comes first and is set through BaseFragment's injector, because that field belongs to the parent
 * class. The earth view, the marker show view and the marker adapter follow. Each injectMembers
 * call takes one value from every provider in that fixed order. The static inject methods each set
 * a single field and can also be called on their own.
 */
package com.pribenex.mvp.view.main.fragment;

import com.pribenex.mvp.model.entity.earth.ArticleItem;
import com.pribenex.mvp.model.entity.earth.ArticlePoint;
import com.pribenex.mvp.presenter.EarthPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;
import com.pribenex.mvp.view.main.adapter.MarkerAdapter;
import com.cyletec.earthframework.EarthView;
import com.cyletec.earthui.gallery.EarthMarkerShowView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentEarth_MembersInjector implements MembersInjector<FragmentEarth> {
  private final Provider<EarthPresenter> mPresenterProvider;

  private final Provider<EarthView> mEarthViewProvider;

  private final Provider<EarthMarkerShowView<ArticleItem, ArticlePoint>>
      mEarthMarkerShowViewProvider;

  private final Provider<MarkerAdapter> mMarkerAdapterProvider;

  public FragmentEarth_MembersInjector(
      Provider<EarthPresenter> mPresenterProvider,
      Provider<EarthView> mEarthViewProvider,
      Provider<EarthMarkerShowView<ArticleItem, ArticlePoint>> mEarthMarkerShowViewProvider,
      Provider<MarkerAdapter> mMarkerAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mEarthViewProvider = mEarthViewProvider;
    this.mEarthMarkerShowViewProvider = mEarthMarkerShowViewProvider;
    this.mMarkerAdapterProvider = mMarkerAdapterProvider;
  }

  public static MembersInjector<FragmentEarth> create(
      Provider<EarthPresenter> mPresenterProvider,
      Provider<EarthView> mEarthViewProvider,
      Provider<EarthMarkerShowView<ArticleItem, ArticlePoint>> mEarthMarkerShowViewProvider,
      Provider<MarkerAdapter> mMarkerAdapterProvider) {
    return new FragmentEarth_MembersInjector(
        mPresenterProvider,
        mEarthViewProvider,
        mEarthMarkerShowViewProvider,
        mMarkerAdapterProvider);
  }

  @Override
  public void injectMembers(FragmentEarth instance) {
    // The parent's presenter is filled before the fragment's own fields.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMEarthView(instance, mEarthViewProvider.get());
    injectMEarthMarkerShowView(instance, mEarthMarkerShowViewProvider.get());
    injectMMarkerAdapter(instance, mMarkerAdapterProvider.get());
  }

  /**
   * A plain field write with no null check, so a null from the provider leaves the field null.
   */
  public static void injectMEarthView(FragmentEarth instance, EarthView mEarthView) {
    instance.mEarthView = mEarthView;
  }

  public static void injectMEarthMarkerShowView(
      FragmentEarth instance,
      EarthMarkerShowView<ArticleItem, ArticlePoint> mEarthMarkerShowView) {
    instance.mEarthMarkerShowView = mEarthMarkerShowView;
  }

  public static void injectMMarkerAdapter(FragmentEarth instance, MarkerAdapter mMarkerAdapter) {
    instance.mMarkerAdapter = mMarkerAdapter;
  }
}
