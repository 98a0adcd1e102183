/*
 * Sets the three injected fields of an existing EarthGalleryAdapter from providers. injectMembers
 * reads each provider once and passes the value to the static setters, which the factory also
 * calls directly after construction. The setters assign each value as given, with no null check.
 */
package com.pribenex.mvp.view.main.component.gallery;

import android.content.Context;

import com.cyletec.earthframework.EarthView;
import com.cyletec.earthui.gallery.GalleryView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EarthGalleryAdapter_MembersInjector implements MembersInjector<EarthGalleryAdapter> {
  private final Provider<Context> mContextProvider;

  private final Provider<EarthView> mEarthViewProvider;

  private final Provider<GalleryView> mGalleryViewProvider;

  public EarthGalleryAdapter_MembersInjector(
      Provider<Context> mContextProvider,
      Provider<EarthView> mEarthViewProvider,
      Provider<GalleryView> mGalleryViewProvider) {
    this.mContextProvider = mContextProvider;
    this.mEarthViewProvider = mEarthViewProvider;
    this.mGalleryViewProvider = mGalleryViewProvider;
  }

  public static MembersInjector<EarthGalleryAdapter> create(
      Provider<Context> mContextProvider,
      Provider<EarthView> mEarthViewProvider,
      Provider<GalleryView> mGalleryViewProvider) {
    return new EarthGalleryAdapter_MembersInjector(mContextProvider, mEarthViewProvider, mGalleryViewProvider);
  }

  @Override
  public void injectMembers(EarthGalleryAdapter instance) {
    injectMContext(instance, mContextProvider.get());
    injectMEarthView(instance, mEarthViewProvider.get());
    injectMGalleryView(instance, mGalleryViewProvider.get());
  }

  /**
   * Direct assignment works because the adapter's field is package-private and this class shares
   * its package.
   */
  public static void injectMContext(EarthGalleryAdapter instance, Context mContext) {
    instance.mContext = mContext;
  }

  public static void injectMEarthView(EarthGalleryAdapter instance, EarthView mEarthView) {
    instance.mEarthView = mEarthView;
  }

  public static void injectMGalleryView(EarthGalleryAdapter instance, GalleryView mGalleryView) {
    instance.mGalleryView = mGalleryView;
  }
}
