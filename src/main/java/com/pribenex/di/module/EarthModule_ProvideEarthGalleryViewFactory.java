package com.pribenex.di.module;

import android.content.Context;

import com.pribenex.mvp.model.entity.earth.ArticleItem;
import com.pribenex.mvp.model.entity.earth.ArticlePoint;
import com.cyletec.earthui.gallery.EarthMarkerShowView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Factory Factory} generated from EarthModule for the
 * {@code com.pribenex.di.module.EarthModule#provideEarthGalleryView(android.content.Context) provideEarthGalleryView} method, based on the
 * <i>@provides</i> method of its module.
 */
public final class EarthModule_ProvideEarthGalleryViewFactory
    implements Factory<EarthMarkerShowView<ArticleItem, ArticlePoint>> {
  /**
   * Holds the provider rather than a Context, so the Context is looked up on every get() call, not
   * when this factory is built.
   */
  private final Provider<Context> contextProvider;

  public EarthModule_ProvideEarthGalleryViewFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EarthMarkerShowView<ArticleItem, ArticlePoint> get() {
    return provideInstance(contextProvider);
  }

  /**
   * A static factory for {@link EarthMarkerShowView <ArticleItem, ArticlePoint>} instances
   * required by {@link EarthModule#provideEarthGalleryView(Context)}, based on
   * the <i>@provides</i> method of its module.
   */
  public static EarthMarkerShowView<ArticleItem, ArticlePoint> provideInstance(
      Provider<Context> contextProvider) {
    // The Context is resolved before the module method runs, so a failure inside contextProvider
    // surfaces here first.
    return proxyProvideEarthGalleryView(contextProvider.get());
  }

  /** Creates a new {@link EarthModule_ProvideEarthGalleryViewFactory}. */
  public static EarthModule_ProvideEarthGalleryViewFactory create(
      Provider<Context> contextProvider) {
    return new EarthModule_ProvideEarthGalleryViewFactory(contextProvider);
  }

  /**
   * A static factory for {@link EarthMarkerShowView <ArticleItem, ArticlePoint>} instances
   * required by {@link EarthModule#provideEarthGalleryView(Context)}, based on
   * the <i>@provides</i> method of its module.
   */
  public static EarthMarkerShowView<ArticleItem, ArticlePoint> proxyProvideEarthGalleryView(
      Context context) {
    // If the module method returns null, this throws NullPointerException with this message
    // instead of passing null to the injection site.
    return Preconditions.checkNotNull(
        EarthModule.provideEarthGalleryView(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
