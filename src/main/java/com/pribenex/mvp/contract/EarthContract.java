/*
 * Pairs a screen with a model whose calls each take a request object, or nothing, and return
 * Observables of Address or ArticleItem results. The view exposes progress hooks, its host
 * Activity and its root android View, and a nested Gallery callback reports one article being
 * opened or the gallery being closed.
 */
package com.pribenex.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.pribenex.mvp.model.api.service.EarthService;
import com.pribenex.mvp.model.api.service.StoryService;
import com.pribenex.mvp.model.entity.earth.ArticleItem;
import com.pribenex.mvp.model.entity.geo.Address;

import java.util.List;

public interface EarthContract {

    interface Model extends IModel {
        /**
         * 查找城市
         */
        io.reactivex.Observable<List<Address>> point2Address(StoryService.CityAddressRequest request);

        /**
         * 地图
         */
        io.reactivex.Observable<List<ArticleItem>> fetchChengduData();
        /**
         * 科普
         */
        io.reactivex.Observable<List<ArticleItem>> fetchKepuData();

        /**
         * 当前位置故事
         */
        io.reactivex.Observable<List<ArticleItem>> fetchArticleList(EarthService.EarthPointRequest request);

        /**
         * Returns a single ArticleItem rather than a list, built from an
         * EarthService.ExploreRequest.
         */
        io.reactivex.Observable<ArticleItem> exploreArticle(EarthService.ExploreRequest request);
    }

    interface View extends IView {
        void displayProgress(String message);
        void dismissProgress();
        Activity getActivity();
        android.view.View getView();

        /**
         * Gallery does not extend View, so a class must implement it separately; onGalleryOpen
         * receives the ArticleItem being shown, while onGalleryClose carries nothing.
         */
        interface Gallery{
            void onGalleryClose();
            void onGalleryOpen(ArticleItem item);
        }
    }
}
