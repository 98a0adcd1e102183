/*
 * Injects a FragmentShopList by fetching a fresh value from each of two Providers. The presenter
 * goes into the base fragment's field through BaseFragment_MembersInjector, and the image list
 * goes straight into the itemImages field.
 */
package com.pribenex.mvp.view.main.fragment;

import com.pribenex.mvp.model.entity.GoodstEntity;
import com.pribenex.mvp.presenter.ArticlePresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

public final class FragmentShopList_MembersInjector implements MembersInjector<FragmentShopList> {
  private final Provider<ArticlePresenter> mPresenterProvider;

  private final Provider<List<GoodstEntity.ItemImagesBean>> itemImagesProvider;

  public FragmentShopList_MembersInjector(
      Provider<ArticlePresenter> mPresenterProvider,
      Provider<List<GoodstEntity.ItemImagesBean>> itemImagesProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.itemImagesProvider = itemImagesProvider;
  }

  public static MembersInjector<FragmentShopList> create(
      Provider<ArticlePresenter> mPresenterProvider,
      Provider<List<GoodstEntity.ItemImagesBean>> itemImagesProvider) {
    return new FragmentShopList_MembersInjector(mPresenterProvider, itemImagesProvider);
  }

  @Override
  public void injectMembers(FragmentShopList instance) {
    // The presenter is injected first. The item image list follows, and initData later overwrites
    // it.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectItemImages(instance, itemImagesProvider.get());
  }

  /**
   * Writes the package-visible field directly, which is why this class shares the fragment's
   * package.
   */
  public static void injectItemImages(
      FragmentShopList instance, List<GoodstEntity.ItemImagesBean> itemImages) {
    instance.itemImages = itemImages;
  }
}
