/*
 * Dagger component for a large set of fragments and custom views that all share one presenter
 * contract. A caller passes a CommonContract.View and the AppComponent to the builder, builds the
 * component, then hands its own instance to the matching inject overload. Dagger fills that
 * object's @Inject members from CommonModule's bindings plus whatever AppComponent exposes. Each
 * build binds exactly one view, so components built for different views are separate graphs.
 */
package com.pribenex.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.pribenex.di.module.CommonModule;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.view.article.fragment.FragmentArticleDetail;
import com.pribenex.mvp.view.main.fragment.ExploreSecondView;
import com.pribenex.mvp.view.main.fragment.FragmentExploreSecondNavigation;
import com.pribenex.mvp.view.main.fragment.FragmentFollowLiveSquare;
import com.pribenex.mvp.view.main.fragment.FragmentHomeFirst;
import com.pribenex.mvp.view.main.fragment.FragmentHomeFirstFollow;
import com.pribenex.mvp.view.main.fragment.FragmentHomeFirstLive;
import com.pribenex.mvp.view.main.fragment.FragmentHomeFirstNews;
import com.pribenex.mvp.view.main.fragment.FragmentHomeFirstRecommend;
import com.pribenex.mvp.view.main.fragment.FragmentHomeFirstScenery;
import com.pribenex.mvp.view.main.fragment.FragmentHomeFirstSceneryLiveGather;
import com.pribenex.mvp.view.main.fragment.FragmentHomeFirstTv;
import com.pribenex.mvp.view.main.fragment.FragmentHomeFirstVideo;
import com.pribenex.mvp.view.main.fragment.FragmentHomeFirstVr;
import com.pribenex.mvp.view.main.fragment.FragmentHomeSecondEncyclopediaNavigation;
import com.pribenex.mvp.view.main.fragment.FragmentHomeSecondFootNavigation;
import com.pribenex.mvp.view.main.fragment.FragmentHomeSecondLiveNavigation;
import com.pribenex.mvp.view.main.fragment.FragmentHomeSecondSceneryNavigation;
import com.pribenex.mvp.view.main.fragment.FragmentHomeSecondTvNavigation;
import com.pribenex.mvp.view.main.fragment.FragmentHomeSecondVideoNavigation;
import com.pribenex.mvp.view.main.fragment.FragmentHomeZhutiDetail;
import com.pribenex.mvp.view.main.fragment.FragmentHomeZhutiNavigation;
import com.pribenex.mvp.view.main.fragment.FragmentHotScenery;
import com.pribenex.mvp.view.main.fragment.FragmentInterestSelect;
import com.pribenex.mvp.view.main.fragment.FragmentLiveFull;
import com.pribenex.mvp.view.main.fragment.FragmentLiveMusic;
import com.pribenex.mvp.view.main.fragment.FragmentLiveSpecialDetail;
import com.pribenex.mvp.view.main.fragment.FragmentMoreMediaStreamLive;
import com.pribenex.mvp.view.main.fragment.FragmentMoreMediaStreamTv;
import com.pribenex.mvp.view.main.fragment.FragmentMoreMediaStreamVideo;
import com.pribenex.mvp.view.main.fragment.FragmentNewsSquare;
import com.pribenex.mvp.view.main.fragment.FragmentSitePanelNavigation;
import com.pribenex.mvp.view.main.fragment.FragmentTopicDetail;
import com.pribenex.mvp.view.main.fragment.FragmentTopicDetailNavigation;
import com.pribenex.mvp.view.main.fragment.FragmentTopicSquare;
import com.pribenex.mvp.view.main.fragment.FragmentVideoDetailParent;
import com.pribenex.mvp.view.main.fragment.FragmentVideoFull;
import com.pribenex.mvp.view.main.fragment.FragmentRelatedVideoFull;
import com.pribenex.mvp.view.main.fragment.FragmentVideoVRDetail;
import com.pribenex.mvp.view.main.fragment.FragmentWeather;
import com.pribenex.mvp.view.main.fragment.HomeSecondEncyclopediaView;
import com.pribenex.mvp.view.main.fragment.HomeSecondLiveView;
import com.pribenex.mvp.view.main.fragment.HomeSecondTvView;
import com.pribenex.mvp.view.main.fragment.HomeSecondVideoView;
import com.pribenex.mvp.view.main.fragment.SiteDetailPanelView;
import com.pribenex.mvp.view.main.fragment.SiteEarthPanelView;
import com.pribenex.mvp.view.scenery.FragmentHomeSceneryLiveAll;
import com.pribenex.mvp.view.scenery.FragmentHomeSceneryVrAll;
import com.pribenex.mvp.view.scenery.FragmentPictureDetail;
import com.pribenex.mvp.view.scenery.FragmentSceneryDetail;
import com.pribenex.mvp.view.scenery.FragmentSceneryGoodsList;
import com.pribenex.mvp.view.scenery.FragmentSceneryLive;
import com.pribenex.mvp.view.scenery.FragmentSceneryPic;
import com.pribenex.mvp.view.scenery.FragmentSceneryPointDetail;
import com.pribenex.mvp.view.search.fragment.FragmentMyFollowAndFans;
import com.pribenex.mvp.view.search.fragment.FragmentSearchCommon;
import com.pribenex.mvp.view.search.fragment.FragmentSearchEntrance;
import com.pribenex.mvp.view.search.fragment.FragmentSearchRecommend;
import com.pribenex.mvp.view.search.fragment.FragmentSearchTotal;
import com.pribenex.mvp.view.search.fragment.FragmentStoryTopicShow;
import com.pribenex.mvp.view.story.fragment.FragmentMapDetail;
import com.pribenex.mvp.view.story.fragment.FragmentMapDetailShow;
import com.pribenex.mvp.view.story.fragment.FragmentTopicForCreate;
import com.pribenex.mvp.view.user.fragment.FragmentMyCollectionNavigation;
import com.pribenex.mvp.view.user.fragment.FragmentNewLogin;
import com.pribenex.mvp.view.user.fragment.FragmentRemind;
import com.pribenex.mvp.view.user.fragment.FragmentUserNavigation;
import com.pribenex.ugc.clockin.FragmentDouyinPlay;
import com.pribenex.ugc.clockin.FragmentPointVideoPlay;
import com.pribenex.ugc.clockin.UgcClockInImageCoverSelectFragment;
import com.pribenex.ugc.clockin.UgcClockInMediaPreviewFragment;
import com.pribenex.ugc.clockin.UgcClockInMediaSelectFragment;
import com.pribenex.ugc.clockin.UgcClockInPublishFragment;
import com.pribenex.ugc.fragment.UgcMapPublishFragment;
import com.pribenex.ugc.fragment.UgcMapSelectFragment;
import com.pribenex.ugc.fragment.UgcMediaCoverSelectedFragment;
import com.pribenex.ugc.fragment.UgcMediaPreviewFragment;
import com.pribenex.ugc.fragment.UgcMediaSelectAddFragment;
import com.pribenex.ugc.fragment.UgcMediaSelectAddPreviewFragment;
import com.pribenex.ugc.fragment.UgcMusicSelectFragment;
import com.pribenex.ugc.fragment.UgcVideoCoverEditFragment;
import com.pribenex.ugc.fragment.UgcVideoEditFragment;
import com.pribenex.ugc.fragment.UgcVideoPublishFragment;
import com.pribenex.ugc.fragment.UgcVideoSelectFragment;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = CommonModule.class, dependencies = AppComponent.class)
public interface CommonComponent {
    void inject(FragmentArticleDetail fragment);
    void inject(FragmentMapDetail fragment);
    void inject(FragmentTopicForCreate fragment);
    void inject(FragmentMapDetailShow fragment);
    void inject(FragmentHomeZhutiDetail fragment);
    /**
     * Plain views are injected the same way as fragments. Dagger does not create them; it only
     * assigns members on an instance that already exists, so the view must be constructed before
     * this call.
     */
    void inject(SiteEarthPanelView view);
    void inject(SiteDetailPanelView view);
    void inject(FragmentRemind view);
    void inject(FragmentSitePanelNavigation fragment);
    void inject(FragmentNewsSquare fragment);
    void inject(HomeSecondTvView view);
    void inject(HomeSecondVideoView view);
    void inject(HomeSecondLiveView view);
    void inject(HomeSecondEncyclopediaView view);
    void inject(ExploreSecondView view);
    void inject(FragmentHomeSecondSceneryNavigation fragment);
    void inject(FragmentHomeSecondVideoNavigation fragment);
    void inject(FragmentHomeSecondLiveNavigation fragment);
    void inject(FragmentHomeSecondTvNavigation fragment);
    void inject(FragmentHomeSecondEncyclopediaNavigation fragment);
    void inject(FragmentHomeSecondFootNavigation fragment);
    void inject(FragmentExploreSecondNavigation fragment);
    void inject(FragmentTopicSquare fragment);
    void inject(FragmentHomeFirstNews fragment);
    void inject(FragmentHomeFirstVideo fragment);
    void inject(FragmentHomeFirstFollow fragment);
    void inject(FragmentHomeFirstScenery fragment);
    void inject(FragmentHomeFirstVr fragment);
    void inject(FragmentHomeFirstTv fragment);
    void inject(FragmentHomeFirstLive fragment);
    void inject(FragmentHomeFirstSceneryLiveGather fragment);
    void inject(FragmentHomeFirstRecommend fragment);
    void inject(FragmentTopicDetail fragment);
    void inject(FragmentTopicDetailNavigation fragment);
    void inject(FragmentFollowLiveSquare fragment);
    void inject(FragmentWeather fragment);
    void inject(FragmentLiveFull fragment);
    void inject(FragmentLiveSpecialDetail fragment);
    void inject(FragmentLiveMusic fragment);
    /**
     * Java picks the overload at compile time from the argument's declared type. An argument typed
     * as a supertype that is not listed here does not compile, and one typed as a listed supertype
     * injects only that supertype's members.
     */
    void inject(FragmentVideoFull fragment);
    void inject(FragmentRelatedVideoFull fragment);
    void inject(FragmentVideoDetailParent fragment);
    void inject(FragmentVideoVRDetail fragment);
    void inject(FragmentHotScenery fragment);
    void inject(FragmentMoreMediaStreamTv fragment);
    void inject(FragmentMoreMediaStreamVideo fragment);
    void inject(FragmentMoreMediaStreamLive fragment);
    void inject(FragmentSceneryLive fragment);
    void inject(FragmentSceneryPic fragment);
    void inject(FragmentSceneryDetail fragment);
    void inject(FragmentSceneryPointDetail fragment);
    void inject(FragmentSceneryGoodsList fragment);
    /**
     * Injected fields are usable only after this call returns, so the caller must inject before
     * any code reads them.
     */
    void inject(FragmentNewLogin fragment);
    void inject(FragmentHomeZhutiNavigation fragment);
    void inject(FragmentUserNavigation fragment);
    void inject(FragmentInterestSelect fragment);
    void inject(FragmentMyFollowAndFans fragment);
    void inject(FragmentMyCollectionNavigation fragment);
    void inject(FragmentHomeSceneryLiveAll fragment);
    void inject(FragmentHomeSceneryVrAll fragment);
    void inject(FragmentPictureDetail fragment);
    void inject(FragmentHomeFirst fragment);
    /**
     * Any binding that depends on CommonContract.View receives the instance given to the builder,
     * which need not be the object passed to inject.
     */
    void inject(FragmentSearchRecommend fragment);
    void inject(FragmentSearchTotal fragment);
    void inject(FragmentSearchCommon fragment);
    void inject(FragmentSearchEntrance fragment);
    void inject(FragmentStoryTopicShow fragment);
    /**
     * Fields that receive injection must be non-private and non-final; otherwise Dagger rejects
     * the type at compile time.
     */
    void inject(UgcVideoSelectFragment fragment);
    void inject(UgcVideoEditFragment fragment);
    void inject(UgcMusicSelectFragment fragment);
    void inject(UgcVideoPublishFragment fragment);
    void inject(UgcVideoCoverEditFragment fragment);
    void inject(UgcMediaSelectAddFragment fragment);
    void inject(UgcMediaPreviewFragment fragment);
    void inject(UgcMediaSelectAddPreviewFragment fragment);
    void inject(UgcMediaCoverSelectedFragment fragment);
    void inject(UgcMapSelectFragment fragment);
    void inject(UgcMapPublishFragment fragment);
    void inject(UgcClockInPublishFragment fragment);
    void inject(UgcClockInMediaSelectFragment fragment);
    void inject(UgcClockInMediaPreviewFragment fragment);
    void inject(UgcClockInImageCoverSelectFragment fragment);
    void inject(FragmentDouyinPlay fragment);
    /**
     * The generated component implements each overload independently, so the order of this list
     * carries no meaning and new entries can go anywhere.
     */
    void inject(FragmentPointVideoPlay fragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(CommonContract.View view);

        /**
         * Supplies the dependency whose provision methods the graph may use. Objects that
         * AppComponent holds but does not expose cannot be reached from here.
         */
        Builder appComponent(AppComponent appComponent);

        /**
         * Throws IllegalStateException if view or appComponent was never set. Each call returns a
         * new component, so scoped bindings are not shared between calls.
         */
        CommonComponent build();
    }
}
