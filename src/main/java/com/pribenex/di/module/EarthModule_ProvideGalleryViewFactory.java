/*
 * Supplies a GalleryView by taking an EarthGalleryView from the injected provider and passing it
 * to EarthModule.provideGalleryView. get() delegates to provideInstance, which delegates to
 * proxyProvideGalleryView. create() and the constructor only store the provider, so nothing is
 * built before get().
 */
package com.pribenex.di.module;

import com.pribenex.mvp.model.entity.earth.ArticleItem;
import com.pribenex.mvp.model.entity.earth.ArticlePoint;
import com.cyletec.earthui.gallery.EarthGalleryView;
import com.cyletec.earthui.gallery.GalleryView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EarthModule_ProvideGalleryViewFactory implements Factory<GalleryView> {
  private final Provider<EarthGalleryView<ArticleItem, ArticlePoint>> earthGalleryViewProvider;

  public EarthModule_ProvideGalleryViewFactory(
      Provider<EarthGalleryView<ArticleItem, ArticlePoint>> earthGalleryViewProvider) {
    this.earthGalleryViewProvider = earthGalleryViewProvider;
  }

  @Override
  public GalleryView get() {
    return provideInstance(earthGalleryViewProvider);
  }

  public static GalleryView provideInstance(
      Provider<EarthGalleryView<ArticleItem, ArticlePoint>> earthGalleryViewProvider) {
    // The provider is queried on every call, so each get() may receive a different
    // EarthGalleryView, depending on how that provider is scoped.
    return proxyProvideGalleryView(earthGalleryViewProvider.get());
  }

  public static EarthModule_ProvideGalleryViewFactory create(
      Provider<EarthGalleryView<ArticleItem, ArticlePoint>> earthGalleryViewProvider) {
    return new EarthModule_ProvideGalleryViewFactory(earthGalleryViewProvider);
  }

  public static GalleryView proxyProvideGalleryView(
      EarthGalleryView<ArticleItem, ArticlePoint> earthGalleryView) {
    // A null result from the module method becomes a NullPointerException with this message,
    // instead of a null GalleryView reaching the caller.
    return Preconditions.checkNotNull(EarthModule.provideGalleryView(earthGalleryView), "Cannot return null from a non-@Nullable @Provides method");
  }
}
