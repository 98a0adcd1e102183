/*
 * Creates EarthGalleryAdapter instances from four providers. The article list goes to the
 * constructor, and the context, earth view and gallery view are then set on its fields through
 * EarthGalleryAdapter_MembersInjector. Each get call reads every provider again and builds a new
 * adapter. create and newEarthGalleryAdapter are static entry points to the same steps.
 */
package com.pribenex.mvp.view.main.component.gallery;

import android.content.Context;

import com.pribenex.mvp.model.entity.earth.ArticleItem;
import com.cyletec.earthframework.EarthView;
import com.cyletec.earthui.gallery.GalleryView;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class EarthGalleryAdapter_Factory implements Factory<EarthGalleryAdapter> {
  private final Provider<List<ArticleItem>> mListProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<EarthView> mEarthViewProvider;

  private final Provider<GalleryView> mGalleryViewProvider;

  public EarthGalleryAdapter_Factory(
      Provider<List<ArticleItem>> mListProvider,
      Provider<Context> mContextProvider,
      Provider<EarthView> mEarthViewProvider,
      Provider<GalleryView> mGalleryViewProvider) {
    this.mListProvider = mListProvider;
    this.mContextProvider = mContextProvider;
    this.mEarthViewProvider = mEarthViewProvider;
    this.mGalleryViewProvider = mGalleryViewProvider;
  }

  @Override
  public EarthGalleryAdapter get() {
    // Delegates to provideInstance, so every call builds a new adapter.
    return provideInstance(mListProvider, mContextProvider, mEarthViewProvider, mGalleryViewProvider);
  }

  public static EarthGalleryAdapter provideInstance(
      Provider<List<ArticleItem>> mListProvider,
      Provider<Context> mContextProvider,
      Provider<EarthView> mEarthViewProvider,
      Provider<GalleryView> mGalleryViewProvider) {
    // The constructor needs only the list. The other three values are injected afterwards, in the
    // order context, earth view, gallery view.
    EarthGalleryAdapter instance = newEarthGalleryAdapter(mListProvider.get());
    EarthGalleryAdapter_MembersInjector.injectMContext(instance, mContextProvider.get());
    EarthGalleryAdapter_MembersInjector.injectMEarthView(instance, mEarthViewProvider.get());
    EarthGalleryAdapter_MembersInjector.injectMGalleryView(instance, mGalleryViewProvider.get());
    return instance;
  }

  public static EarthGalleryAdapter_Factory create(
      Provider<List<ArticleItem>> mListProvider,
      Provider<Context> mContextProvider,
      Provider<EarthView> mEarthViewProvider,
      Provider<GalleryView> mGalleryViewProvider) {
    return new EarthGalleryAdapter_Factory(mListProvider, mContextProvider, mEarthViewProvider, mGalleryViewProvider);
  }

  public static EarthGalleryAdapter newEarthGalleryAdapter(List<ArticleItem> list) {
    return new EarthGalleryAdapter(list);
  }
}
