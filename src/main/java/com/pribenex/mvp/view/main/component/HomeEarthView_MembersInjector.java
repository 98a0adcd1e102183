/*
 * Dagger member injector for HomeEarthView. It holds one provider per injected field and, on
 * injectMembers, pulls a value from each and writes it straight into the view. Because it assigns
 * the fields directly from this package, those fields must stay non-private and the two classes
 * must share a package.
 */
package com.pribenex.mvp.view.main.component;

import com.pribenex.mvp.model.entity.earth.ArticleItem;
import com.pribenex.mvp.model.entity.earth.ArticlePoint;
import com.pribenex.mvp.presenter.EarthPresenter;
import com.pribenex.mvp.view.main.adapter.EarthMarkerAdapter;
import com.pribenex.mvp.view.main.component.gallery.EarthGalleryAdapter;
import com.cyletec.earthframework.EarthView;
import com.cyletec.earthframework.adapter.NoneMarkerAdapter;
import com.cyletec.earthui.gallery.EarthGalleryView;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Built through create with the seven providers, which the HomeEarthView constructor reaches
 * through DaggerEarthComponent.
 */
public final class HomeEarthView_MembersInjector
    implements MembersInjector<HomeEarthView> {
  /**
   * Each provider may hand out a new or a shared instance depending on its binding; this class
   * only calls get once per injection.
   */
  private final Provider<EarthPresenter> mPresenterProvider;

  private final Provider<EarthView> mEarthViewProvider;

  private final Provider<EarthGalleryView<ArticleItem, ArticlePoint>> mEarthGalleryViewProvider;

  private final Provider<EarthGalleryAdapter> mEarthGalleryAdapterProvider;

  private final Provider<EarthMarkerAdapter> mMarkerAdapterProvider;

  private final Provider<NoneMarkerAdapter> mNoneMarkerAdapterProvider;

  private final Provider<EarthConfig> mEarthConfigProvider;

  /**
   * Stores the providers unchanged. No value is fetched until injectMembers runs.
   */
  public HomeEarthView_MembersInjector(
      Provider<EarthPresenter> mPresenterProvider,
      Provider<EarthView> mEarthViewProvider,
      Provider<EarthGalleryView<ArticleItem, ArticlePoint>> mEarthGalleryViewProvider,
      Provider<EarthGalleryAdapter> mEarthGalleryAdapterProvider,
      Provider<EarthMarkerAdapter> mMarkerAdapterProvider,
      Provider<NoneMarkerAdapter> mNoneMarkerAdapterProvider,
      Provider<EarthConfig> mEarthConfigProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mEarthViewProvider = mEarthViewProvider;
    this.mEarthGalleryViewProvider = mEarthGalleryViewProvider;
    this.mEarthGalleryAdapterProvider = mEarthGalleryAdapterProvider;
    this.mMarkerAdapterProvider = mMarkerAdapterProvider;
    this.mNoneMarkerAdapterProvider = mNoneMarkerAdapterProvider;
    this.mEarthConfigProvider = mEarthConfigProvider;
  }

  /**
   * Static factory that does the same as the constructor, in the argument order the component
   * uses.
   */
  public static MembersInjector<HomeEarthView> create(
      Provider<EarthPresenter> mPresenterProvider,
      Provider<EarthView> mEarthViewProvider,
      Provider<EarthGalleryView<ArticleItem, ArticlePoint>> mEarthGalleryViewProvider,
      Provider<EarthGalleryAdapter> mEarthGalleryAdapterProvider,
      Provider<EarthMarkerAdapter> mMarkerAdapterProvider,
      Provider<NoneMarkerAdapter> mNoneMarkerAdapterProvider,
      Provider<EarthConfig> mEarthConfigProvider) {
    return new HomeEarthView_MembersInjector(
        mPresenterProvider,
        mEarthViewProvider,
        mEarthGalleryViewProvider,
        mEarthGalleryAdapterProvider,
        mMarkerAdapterProvider,
        mNoneMarkerAdapterProvider,
        mEarthConfigProvider);
  }

  @Override
  public void injectMembers(HomeEarthView instance) {
    // Fields are filled in a fixed order: presenter, globe, gallery view, gallery adapter, the two
    // marker adapters, then config. Every field is set before HomeEarthView's constructor
    // continues.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMEarthView(instance, mEarthViewProvider.get());
    injectMEarthGalleryView(instance, mEarthGalleryViewProvider.get());
    injectMEarthGalleryAdapter(instance, mEarthGalleryAdapterProvider.get());
    injectMMarkerAdapter(instance, mMarkerAdapterProvider.get());
    injectMNoneMarkerAdapter(instance, mNoneMarkerAdapterProvider.get());
    injectMEarthConfig(instance, mEarthConfigProvider.get());
  }

  /**
   * The single-field setters let a caller assign one dependency without building the whole
   * injector.
   */
  public static void injectMPresenter(HomeEarthView instance, EarthPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMEarthView(HomeEarthView instance, EarthView mEarthView) {
    instance.mEarthView = mEarthView;
  }

  public static void injectMEarthGalleryView(HomeEarthView instance,
      EarthGalleryView<ArticleItem, ArticlePoint> mEarthGalleryView) {
    instance.mEarthGalleryView = mEarthGalleryView;
  }

  public static void injectMEarthGalleryAdapter(HomeEarthView instance,
      EarthGalleryAdapter mEarthGalleryAdapter) {
    instance.mEarthGalleryAdapter = mEarthGalleryAdapter;
  }

  public static void injectMMarkerAdapter(HomeEarthView instance,
      EarthMarkerAdapter mMarkerAdapter) {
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
