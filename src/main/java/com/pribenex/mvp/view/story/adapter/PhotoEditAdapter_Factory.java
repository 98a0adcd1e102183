/*
 * Builds PhotoEditAdapter instances for Dagger from an Activity provider and a PhotoAddress list
 * provider. Each get call reads both providers again and passes the results to the adapter's
 * constructor. The context provider yields an Activity, not a plain Context, because the
 * constructor takes an Activity.
 */
package com.pribenex.mvp.view.story.adapter;

import android.app.Activity;

import com.pribenex.mvp.model.entity.story.PhotoAddress;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class PhotoEditAdapter_Factory implements Factory<PhotoEditAdapter> {
  private final Provider<Activity> contextProvider;

  private final Provider<List<PhotoAddress>> listProvider;

  public PhotoEditAdapter_Factory(Provider<Activity> contextProvider,
      Provider<List<PhotoAddress>> listProvider) {
    this.contextProvider = contextProvider;
    this.listProvider = listProvider;
  }

  @Override
  public PhotoEditAdapter get() {
    return provideInstance(contextProvider, listProvider);
  }

  public static PhotoEditAdapter provideInstance(Provider<Activity> contextProvider,
      Provider<List<PhotoAddress>> listProvider) {
    return new PhotoEditAdapter(contextProvider.get(), listProvider.get());
  }

  public static PhotoEditAdapter_Factory create(Provider<Activity> contextProvider,
      Provider<List<PhotoAddress>> listProvider) {
    return new PhotoEditAdapter_Factory(contextProvider, listProvider);
  }

  /**
   * Skips the providers and hands the given activity and list straight to the constructor.
   */
  public static PhotoEditAdapter newPhotoEditAdapter(Activity context, List<PhotoAddress> list) {
    return new PhotoEditAdapter(context, list);
  }
}
