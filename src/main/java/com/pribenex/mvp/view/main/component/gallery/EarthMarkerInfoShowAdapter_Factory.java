/*
 * Dagger factory for EarthMarkerInfoShowAdapter. It constructs the adapter with the provided
 * article list, then sets mContext and mEarthView through the members injector. The constructor
 * therefore runs before those fields are set and must not use them.
 */
package com.pribenex.mvp.view.main.component.gallery;

import android.content.Context;

import com.pribenex.mvp.model.entity.earth.ArticleItem;
import com.cyletec.earthframework.EarthView;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class EarthMarkerInfoShowAdapter_Factory implements Factory<EarthMarkerInfoShowAdapter> {
  private final Provider<List<ArticleItem>> mListProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<EarthView> mEarthViewProvider;

  public EarthMarkerInfoShowAdapter_Factory(
      Provider<List<ArticleItem>> mListProvider,
      Provider<Context> mContextProvider,
      Provider<EarthView> mEarthViewProvider) {
    this.mListProvider = mListProvider;
    this.mContextProvider = mContextProvider;
    this.mEarthViewProvider = mEarthViewProvider;
  }

  @Override
  public EarthMarkerInfoShowAdapter get() {
    // Each call builds a new adapter; any activity-scope reuse is left to whatever wraps this
    // factory.
    return provideInstance(mListProvider, mContextProvider, mEarthViewProvider);
  }

  public static EarthMarkerInfoShowAdapter provideInstance(
      Provider<List<ArticleItem>> mListProvider,
      Provider<Context> mContextProvider,
      Provider<EarthView> mEarthViewProvider) {
    EarthMarkerInfoShowAdapter instance =
        new EarthMarkerInfoShowAdapter(mListProvider.get());
    // Field injection follows construction, context first and earth view second.
    EarthMarkerInfoShowAdapter_MembersInjector.injectMContext(instance, mContextProvider.get());
    EarthMarkerInfoShowAdapter_MembersInjector.injectMEarthView(instance, mEarthViewProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; nothing is resolved until get.
   */
  public static EarthMarkerInfoShowAdapter_Factory create(
      Provider<List<ArticleItem>> mListProvider,
      Provider<Context> mContextProvider,
      Provider<EarthView> mEarthViewProvider) {
    return new EarthMarkerInfoShowAdapter_Factory(
        mListProvider, mContextProvider, mEarthViewProvider);
  }

  /**
   * Builds the adapter without field injection, so mContext and mEarthView stay null until the
   * caller injects them.
   */
  public static EarthMarkerInfoShowAdapter newEarthMarkerInfoShowAdapter(
      List<ArticleItem> list) {
    return new EarthMarkerInfoShowAdapter(list);
  }
}
