/*
 * Fills the eight field dependencies of an EarthPresenter that already exists. It does this either
 * through injectMembers, using the stored providers, or through the static per-field setters,
 * which EarthPresenter_Factory also calls. Each setter assigns straight to a field of
 * EarthPresenter, so those fields must be reachable from this package and cannot be private or
 * final. Provider values are fetched afresh on every injectMembers call, and no value is checked
 * for null before it is stored.
 */
package com.pribenex.mvp.presenter;

import android.content.Context;

import com.pribenex.base.utilbox.SingleTaskHandler;
import com.pribenex.mvp.model.entity.earth.ArticleItem;
import com.pribenex.mvp.model.entity.earth.ArticlePoint;
import com.pribenex.mvp.view.main.adapter.EarthMarkerAdapter;
import com.pribenex.mvp.view.main.component.EarthConfig;
import com.pribenex.mvp.view.main.component.gallery.EarthMarkerInfoShowAdapter;
import com.cyletec.earthframework.EarthView;
import com.cyletec.earthui.gallery.EarthMarkerShowView;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EarthPresenter_MembersInjector implements MembersInjector<EarthPresenter> {
  // No model or view provider is held here, unlike the factory; the constructor arguments must
  // already have been supplied by whoever built the instance.
  private final Provider<Context> mContextProvider;

  private final Provider<List<ArticleItem>> mArticleListProvider;

  private final Provider<SingleTaskHandler> mHandlerProvider;

  private final Provider<EarthView> mEarthViewProvider;

  private final Provider<EarthMarkerShowView<ArticleItem, ArticlePoint>> mEarthMarkerShowViewProvider;

  private final Provider<EarthMarkerInfoShowAdapter> mEarthMarkerInfoShowAdapterProvider;

  private final Provider<EarthMarkerAdapter> mMarkerAdapterProvider;

  private final Provider<EarthConfig> mEarthConfigProvider;

  public EarthPresenter_MembersInjector(Provider<Context> mContextProvider,
      Provider<List<ArticleItem>> mArticleListProvider,
      Provider<SingleTaskHandler> mHandlerProvider, Provider<EarthView> mEarthViewProvider,
      Provider<EarthMarkerShowView<ArticleItem, ArticlePoint>> mEarthMarkerShowViewProvider,
      Provider<EarthMarkerInfoShowAdapter> mEarthMarkerInfoShowAdapterProvider,
      Provider<EarthMarkerAdapter> mMarkerAdapterProvider, Provider<EarthConfig> mEarthConfigProvider) {
    this.mContextProvider = mContextProvider;
    this.mArticleListProvider = mArticleListProvider;
    this.mHandlerProvider = mHandlerProvider;
    this.mEarthViewProvider = mEarthViewProvider;
    this.mEarthMarkerShowViewProvider = mEarthMarkerShowViewProvider;
    this.mEarthMarkerInfoShowAdapterProvider = mEarthMarkerInfoShowAdapterProvider;
    this.mMarkerAdapterProvider = mMarkerAdapterProvider;
    this.mEarthConfigProvider = mEarthConfigProvider;
  }

  // Returns the injector typed as the MembersInjector interface; the providers are stored but not
  // queried until injectMembers runs.
  public static MembersInjector<EarthPresenter> create(Provider<Context> mContextProvider,
      Provider<List<ArticleItem>> mArticleListProvider,
      Provider<SingleTaskHandler> mHandlerProvider, Provider<EarthView> mEarthViewProvider,
      Provider<EarthMarkerShowView<ArticleItem, ArticlePoint>> mEarthMarkerShowViewProvider,
      Provider<EarthMarkerInfoShowAdapter> mEarthMarkerInfoShowAdapterProvider,
      Provider<EarthMarkerAdapter> mMarkerAdapterProvider, Provider<EarthConfig> mEarthConfigProvider) {
    return new EarthPresenter_MembersInjector(mContextProvider, mArticleListProvider, mHandlerProvider, mEarthViewProvider, mEarthMarkerShowViewProvider, mEarthMarkerInfoShowAdapterProvider, mMarkerAdapterProvider, mEarthConfigProvider);
  }

  @Override
  public void injectMembers(EarthPresenter instance) {
    // Fields are assigned in declaration order; if a provider throws, the fields before it stay
    // set and the ones after it keep their previous values.
    injectMContext(instance, mContextProvider.get());
    injectMArticleList(instance, mArticleListProvider.get());
    injectMHandler(instance, mHandlerProvider.get());
    injectMEarthView(instance, mEarthViewProvider.get());
    injectMEarthMarkerShowView(instance, mEarthMarkerShowViewProvider.get());
    injectMEarthMarkerInfoShowAdapter(instance, mEarthMarkerInfoShowAdapterProvider.get());
    injectMMarkerAdapter(instance, mMarkerAdapterProvider.get());
    injectMEarthConfig(instance, mEarthConfigProvider.get());
  }

  // Overwrites any existing value, so a second call replaces the context the presenter holds.
  public static void injectMContext(EarthPresenter instance, Context mContext) {
    instance.mContext = mContext;
  }

  // Stores the list reference itself, so the presenter and anything else holding that same list
  // see each other's changes.
  public static void injectMArticleList(EarthPresenter instance, List<ArticleItem> mArticleList) {
    instance.mArticleList = mArticleList;
  }

  public static void injectMHandler(EarthPresenter instance, SingleTaskHandler mHandler) {
    instance.mHandler = mHandler;
  }

  public static void injectMEarthView(EarthPresenter instance, EarthView mEarthView) {
    instance.mEarthView = mEarthView;
  }

  // The type arguments tie the show view to ArticleItem and ArticlePoint, the same item type as
  // the injected article list.
  public static void injectMEarthMarkerShowView(EarthPresenter instance,
      EarthMarkerShowView<ArticleItem, ArticlePoint> mEarthMarkerShowView) {
    instance.mEarthMarkerShowView = mEarthMarkerShowView;
  }

  public static void injectMEarthMarkerInfoShowAdapter(EarthPresenter instance,
      EarthMarkerInfoShowAdapter mEarthMarkerInfoShowAdapter) {
    instance.mEarthMarkerInfoShowAdapter = mEarthMarkerInfoShowAdapter;
  }

  public static void injectMMarkerAdapter(EarthPresenter instance, EarthMarkerAdapter mMarkerAdapter) {
    instance.mMarkerAdapter = mMarkerAdapter;
  }

  public static void injectMEarthConfig(EarthPresenter instance, EarthConfig mEarthConfig) {
    instance.mEarthConfig = mEarthConfig;
  }
}
