/*
 * Builds a fully wired EarthPresenter for Dagger. The factory holds ten providers, and each get()
 * works in two steps. First it takes a model and a root view for the constructor. Then it takes
 * the other eight dependencies and writes them into the new object through the static setters of
 * EarthPresenter_MembersInjector. create() only builds the factory, while newEarthPresenter()
 * returns an object that has only its constructor arguments. Because fields are set after the
 * constructor returns, EarthPresenter cannot read them inside its constructor.
 */
package com.pribenex.mvp.presenter;

import android.content.Context;

import com.pribenex.base.utilbox.SingleTaskHandler;
import com.pribenex.mvp.contract.EarthContract;
import com.pribenex.mvp.model.entity.earth.ArticleItem;
import com.pribenex.mvp.model.entity.earth.ArticlePoint;
import com.pribenex.mvp.view.main.adapter.EarthMarkerAdapter;
import com.pribenex.mvp.view.main.component.EarthConfig;
import com.pribenex.mvp.view.main.component.gallery.EarthMarkerInfoShowAdapter;
import com.cyletec.earthframework.EarthView;
import com.cyletec.earthui.gallery.EarthMarkerShowView;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EarthPresenter_Factory implements Factory<EarthPresenter> {
  // Only modelProvider and rootViewProvider feed the constructor; the other eight providers fill
  // fields after construction.
  private final Provider<EarthContract.Model> modelProvider;

  private final Provider<EarthContract.View> rootViewProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<List<ArticleItem>> mArticleListProvider;

  private final Provider<SingleTaskHandler> mHandlerProvider;

  private final Provider<EarthView> mEarthViewProvider;

  private final Provider<EarthMarkerShowView<ArticleItem, ArticlePoint>> mEarthMarkerShowViewProvider;

  private final Provider<EarthMarkerInfoShowAdapter> mEarthMarkerInfoShowAdapterProvider;

  private final Provider<EarthMarkerAdapter> mMarkerAdapterProvider;

  private final Provider<EarthConfig> mEarthConfigProvider;

  public EarthPresenter_Factory(Provider<EarthContract.Model> modelProvider,
      Provider<EarthContract.View> rootViewProvider, Provider<Context> mContextProvider,
      Provider<List<ArticleItem>> mArticleListProvider,
      Provider<SingleTaskHandler> mHandlerProvider, Provider<EarthView> mEarthViewProvider,
      Provider<EarthMarkerShowView<ArticleItem, ArticlePoint>> mEarthMarkerShowViewProvider,
      Provider<EarthMarkerInfoShowAdapter> mEarthMarkerInfoShowAdapterProvider,
      Provider<EarthMarkerAdapter> mMarkerAdapterProvider, Provider<EarthConfig> mEarthConfigProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mContextProvider = mContextProvider;
    this.mArticleListProvider = mArticleListProvider;
    this.mHandlerProvider = mHandlerProvider;
    this.mEarthViewProvider = mEarthViewProvider;
    this.mEarthMarkerShowViewProvider = mEarthMarkerShowViewProvider;
    this.mEarthMarkerInfoShowAdapterProvider = mEarthMarkerInfoShowAdapterProvider;
    this.mMarkerAdapterProvider = mMarkerAdapterProvider;
    this.mEarthConfigProvider = mEarthConfigProvider;
  }

  @Override
  public EarthPresenter get() {
    // Delegates to the static provideInstance so the same wiring can run without a factory object;
    // each call returns a new EarthPresenter.
    return provideInstance(modelProvider, rootViewProvider, mContextProvider, mArticleListProvider, mHandlerProvider, mEarthViewProvider, mEarthMarkerShowViewProvider, mEarthMarkerInfoShowAdapterProvider, mMarkerAdapterProvider, mEarthConfigProvider);
  }

  public static EarthPresenter provideInstance(Provider<EarthContract.Model> modelProvider,
      Provider<EarthContract.View> rootViewProvider, Provider<Context> mContextProvider,
      Provider<List<ArticleItem>> mArticleListProvider,
      Provider<SingleTaskHandler> mHandlerProvider, Provider<EarthView> mEarthViewProvider,
      Provider<EarthMarkerShowView<ArticleItem, ArticlePoint>> mEarthMarkerShowViewProvider,
      Provider<EarthMarkerInfoShowAdapter> mEarthMarkerInfoShowAdapterProvider,
      Provider<EarthMarkerAdapter> mMarkerAdapterProvider, Provider<EarthConfig> mEarthConfigProvider) {
    // Each provider's get() is called once per presenter built; whether a dependency is shared
    // between presenters depends on how that provider is scoped, not on this code.
    EarthPresenter instance = new EarthPresenter(modelProvider.get(), rootViewProvider.get());
    // Fields are filled one after another in this order; if any provider throws, the partly filled
    // instance is never returned.
    EarthPresenter_MembersInjector.injectMContext(instance, mContextProvider.get());
    EarthPresenter_MembersInjector.injectMArticleList(instance, mArticleListProvider.get());
    EarthPresenter_MembersInjector.injectMHandler(instance, mHandlerProvider.get());
    EarthPresenter_MembersInjector.injectMEarthView(instance, mEarthViewProvider.get());
    EarthPresenter_MembersInjector.injectMEarthMarkerShowView(instance, mEarthMarkerShowViewProvider.get());
    EarthPresenter_MembersInjector.injectMEarthMarkerInfoShowAdapter(instance, mEarthMarkerInfoShowAdapterProvider.get());
    EarthPresenter_MembersInjector.injectMMarkerAdapter(instance, mMarkerAdapterProvider.get());
    EarthPresenter_MembersInjector.injectMEarthConfig(instance, mEarthConfigProvider.get());
    return instance;
  }

  // Only stores the providers; none is queried until get() is called.
  public static EarthPresenter_Factory create(Provider<EarthContract.Model> modelProvider,
      Provider<EarthContract.View> rootViewProvider, Provider<Context> mContextProvider,
      Provider<List<ArticleItem>> mArticleListProvider,
      Provider<SingleTaskHandler> mHandlerProvider, Provider<EarthView> mEarthViewProvider,
      Provider<EarthMarkerShowView<ArticleItem, ArticlePoint>> mEarthMarkerShowViewProvider,
      Provider<EarthMarkerInfoShowAdapter> mEarthMarkerInfoShowAdapterProvider,
      Provider<EarthMarkerAdapter> mMarkerAdapterProvider, Provider<EarthConfig> mEarthConfigProvider) {
    return new EarthPresenter_Factory(modelProvider, rootViewProvider, mContextProvider, mArticleListProvider, mHandlerProvider, mEarthViewProvider, mEarthMarkerShowViewProvider, mEarthMarkerInfoShowAdapterProvider, mMarkerAdapterProvider, mEarthConfigProvider);
  }

  // Builds a presenter with the constructor arguments alone, so all eight fields stay unset until
  // something injects them, for example EarthPresenter_MembersInjector.
  public static EarthPresenter newEarthPresenter(EarthContract.Model model,
      EarthContract.View rootView) {
    return new EarthPresenter(model, rootView);
  }
}
