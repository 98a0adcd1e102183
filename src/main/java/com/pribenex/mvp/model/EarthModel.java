/*
 * Fetches map point articles and address lookups for the earth screen through Retrofit services
 * obtained from the repository manager, and returns them as RxJava Observables. The list calls are
 * unwrapped with BaseList.list and tied to the injected Lifecycleable through RxUtils.observable.
 * exploreArticle uses RxUtils.observableData instead. The Lifecycleable is set by field injection
 * after the constructor has run, so no fetch method should be called before injection has
 * finished.
 */
package com.pribenex.mvp.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.jess.arms.mvp.BaseModel;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.mvp.contract.EarthContract;
import com.pribenex.mvp.model.api.service.EarthService;
import com.pribenex.mvp.model.api.service.StoryService;
import com.pribenex.mvp.model.entity.base.BaseList;
import com.pribenex.mvp.model.entity.earth.ArticleItem;
import com.pribenex.mvp.model.entity.geo.Address;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class EarthModel extends BaseModel implements EarthContract.Model {
    /**
     * Null between the constructor and field injection; every fetch method passes it to RxUtils.
     */
    @Inject
    Lifecycleable mLifecycleable;

    @Inject
    public EarthModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * 地图显示点位的Item数据接口
     */
    @Override
    public Observable<List<ArticleItem>> fetchArticleList(EarthService.EarthPointRequest request) {
        return RxUtils.observable(BaseList.list(mRepositoryManager.obtainRetrofitService(EarthService.class).earthPoints(request)), mLifecycleable);
    }

    @Override
    public Observable<ArticleItem> exploreArticle(EarthService.ExploreRequest bean) {
        // Returns a single item rather than a list, so it uses observableData, which takes the
        // lifecycle first and the service call second.
        return RxUtils.observableData(mLifecycleable, mRepositoryManager.obtainRetrofitService(EarthService.class).explorePoint(bean));
    }

    @Override
    public Observable<List<ArticleItem>> fetchChengduData() {
        return RxUtils.observable(BaseList.list(mRepositoryManager.obtainRetrofitService(EarthService.class).chengduPoints()), mLifecycleable);
    }

    @Override
    public Observable<List<ArticleItem>> fetchKepuData() {
        return RxUtils.observable(BaseList.list(mRepositoryManager.obtainRetrofitService(EarthService.class).kepuPoints()), mLifecycleable);
    }

    @Override
    public Observable<List<Address>> point2Address(StoryService.CityAddressRequest body) {
        // Here the lifecycle binding wraps the raw service call and BaseList.list unwraps the
        // result afterwards, the reverse of the order in the other list methods.
        return BaseList.list(RxUtils.observable(mRepositoryManager.obtainRetrofitService(StoryService.class).point2Address(body), mLifecycleable));
    }
}
