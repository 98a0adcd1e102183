/*
 * Builds, per build() call, one object graph that hands a single shared CommonPresenter to many
 * fragments and a few custom views. The builder takes the app-wide AppComponent and one
 * CommonContract.View. initialize() then chains providers: the repository manager and the view
 * feed a memoized CommonModel, and that model and the same view feed a memoized CommonPresenter.
 * Each public inject overload forwards to a private helper that writes that presenter into the
 * target through one of two members injectors. Because model and presenter are cached per
 * component, every object injected by the same component receives the same presenter instance.
 */
package com.pribenex.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.model.CommonModel;
import com.pribenex.mvp.model.CommonModel_Factory;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.presenter.CommonPresenter_Factory;
import com.pribenex.mvp.view.article.fragment.FragmentArticleDetail;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;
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
import com.pribenex.mvp.view.main.fragment.LifeAndFmFrameLayout_MembersInjector;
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

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds one provider field per binding. The fields are written only in initialize(), which runs
 * from the private constructor, so an instance is fully wired before build() returns it.
 */
public final class DaggerCommonComponent implements CommonComponent {
  /**
   * Wraps the AppComponent so the repository manager is looked up only when get() is called, never
   * when the component is built.
   */
  private RepositoryManagerProvider repositoryManagerProvider;

  /**
   * Memoized through DoubleCheck, so the first get() constructs the CommonModel and every later
   * call on this component returns that same object.
   */
  private Provider<CommonModel> commonModelProvider;

  /**
   * Always yields the exact view object given to the builder; the model factory and the presenter
   * factory both receive this one provider.
   */
  private Provider<CommonContract.View> viewProvider;

  /**
   * Memoized like the model provider, and every inject helper reads from it, so all targets
   * injected by one component share a single presenter.
   */
  private Provider<CommonPresenter> commonPresenterProvider;

  /**
   * Reachable only through Builder.build(), which has already rejected a missing AppComponent or
   * view, so initialize() can rely on both builder fields being non-null.
   */
  private DaggerCommonComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * The returned builder needs appComponent(...) and view(...) before build(); the two setters may
   * be called in either order.
   */
  public static CommonComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Step order matters here. Each create(...) call receives the provider objects that the fields
   * hold at that moment. So the repository manager and view providers must be assigned before the
   * model provider, and the model provider before the presenter provider. Reordering would hand
   * null providers to the factories instead of the real ones.
   */
  private void initialize(final Builder builder) {

    // Nothing calls into AppComponent at this point; repositoryManager() is invoked only when
    // something calls get() on this provider.
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);

    // InstanceFactory returns the same object on every get(). The builder's null check has already
    // guaranteed that builder.view is set.
    this.viewProvider = InstanceFactory.create(builder.view);

    // Wrapping the factory in DoubleCheck means the model is created at most once per component,
    // lazily on first demand. Its double-checked locking keeps concurrent first calls from
    // producing two instances.
    this.commonModelProvider =
        DoubleCheck.provider(
            CommonModel_Factory.create(repositoryManagerProvider, viewProvider)
        );

    // The model provider is passed as a raw Provider, so the compiler does not check its element
    // type against the factory's parameter type. The presenter is memoized the same way as the
    // model and receives the same view instance the model does.
    this.commonPresenterProvider =
        DoubleCheck.provider(
            CommonPresenter_Factory.create((Provider) commonModelProvider, viewProvider));
  }

  /**
   * Each public overload only forwards to its private helper and drops the helper's return value.
   * inject therefore has no effect beyond what the members injector writes into the target. For
   * example, inject(searchEntrance) calls commonPresenterProvider.get(), which creates the
   * presenter on the first call for this component.
   */
  @Override
  public void inject(FragmentSearchEntrance fragment) {
    injectFragmentSearchEntrance(fragment);
  }

  /**
   * Overloads are picked at compile time from the argument's declared type. The caller must hold a
   * FragmentSearchRecommend reference, not a supertype reference, to reach this method.
   */
  @Override
  public void inject(FragmentSearchRecommend fragment) {
    injectFragmentSearchRecommend(fragment);
  }

  @Override
  public void inject(FragmentTopicForCreate fragment) {
    injectFragmentTopicForCreate(fragment);
  }

  @Override
  public void inject(FragmentSearchTotal fragment) {
    injectFragmentSearchTotal(fragment);
  }

  @Override
  public void inject(FragmentSearchCommon fragment) {
    injectFragmentSearchCommon(fragment);
  }

  /**
   * FragmentArticleDetail lives in a different package from the search and main fragments. Package
   * makes no difference here: the same cached presenter is injected.
   */
  @Override
  public void inject(FragmentArticleDetail fragment) {
    injectFragmentArticleDetail(fragment);
  }

  @Override
  public void inject(FragmentStoryTopicShow fragment) {
    injectFragmentStoryTopicShow(fragment);
  }

  @Override
  public void inject(FragmentMyFollowAndFans fragment) {
    injectFragmentMyFollowAndFans(fragment);
  }

  @Override
  public void inject(FragmentMyCollectionNavigation fragment) {
    injectFragmentMyCollectionNavigation(fragment);
  }

  @Override
  public void inject(FragmentUserNavigation fragment) {
    injectFragmentUserNavigation(fragment);
  }

  /**
   * FragmentVideoFull and FragmentRelatedVideoFull have separate overloads and helpers, but both
   * end up holding the same presenter as every other target of this component.
   */
  @Override
  public void inject(FragmentVideoFull fragment) {
    injectFragmentVideoFull(fragment);
  }

  @Override
  public void inject(FragmentRelatedVideoFull fragment) {
    injectFragmentRelatedVideoFull(fragment);
  }

  @Override
  public void inject(FragmentLiveFull fragment) {
    injectFragmentLiveFull(fragment);
  }

  @Override
  public void inject(FragmentVideoDetailParent fragment) {
    injectFragmentVideoDetailParent(fragment);
  }

  @Override
  public void inject(FragmentHomeFirstScenery fragment) {
    injectFragmentHomeFirstScenery(fragment);
  }

  @Override
  public void inject(FragmentHotScenery fragment) {
    injectFragmentHotScenery(fragment);
  }

  @Override
  public void inject(FragmentHomeZhutiDetail fragment) {
    injectFragmentHomeZhutiDetail(fragment);
  }

  @Override
  public void inject(FragmentHomeZhutiNavigation fragment) {
    injectFragmentHomeZhutiNavigation(fragment);
  }

  @Override
  public void inject(FragmentHomeFirstFollow fragment) {
    injectFragmentHomeFirstFollow(fragment);
  }

  @Override
  public void inject(FragmentHomeFirstRecommend fragment) {
    injectFragmentHomeFirstRecommend(fragment);
  }

  @Override
  public void inject(FragmentHomeFirstLive fragment) {
    injectFragmentHomeFirstLive(fragment);
  }

  @Override
  public void inject(FragmentHomeFirstVideo fragment) {
    injectFragmentHomeFirstVideo(fragment);
  }

  @Override
  public void inject(FragmentHomeFirstVr fragment) {
    injectFragmentHomeFirstVr(fragment);
  }

  @Override
  public void inject(FragmentHomeFirstNews fragment) {
    injectFragmentHomeFirstNews(fragment);
  }

  @Override
  public void inject(FragmentHomeFirstTv fragment) {
    injectFragmentHomeFirstTv(fragment);
  }

  /**
   * Navigation fragments are injected exactly like content fragments. Nothing in this component
   * distinguishes them beyond the overload that is chosen.
   */
  @Override
  public void inject(FragmentHomeSecondFootNavigation fragment) {
    injectFragmentHomeSecondFootNavigation(fragment);
  }

  @Override
  public void inject(FragmentHomeSecondLiveNavigation fragment) {
    injectFragmentHomeSecondLiveNavigation(fragment);
  }

  @Override
  public void inject(FragmentHomeSecondTvNavigation fragment) {
    injectFragmentHomeSecondTvNavigation(fragment);
  }

  @Override
  public void inject(FragmentHomeSecondVideoNavigation fragment) {
    injectFragmentHomeSecondVideoNavigation(fragment);
  }

  @Override
  public void inject(FragmentHomeSecondEncyclopediaNavigation fragment) {
    injectFragmentHomeSecondEncyclopediaNavigation(fragment);
  }

  @Override
  public void inject(FragmentTopicDetailNavigation fragment) {
    injectFragmentTopicDetailNavigation(fragment);
  }

  /**
   * Nothing here depends on lifecycle state. Calling inject twice on one fragment passes the same
   * cached presenter to the members injector again.
   */
  @Override
  public void inject(FragmentRemind fragment) {
    injectFragmentRemind(fragment);
  }

  @Override
  public void inject(FragmentLiveSpecialDetail fragment) {
    injectFragmentLiveSpecialDetail(fragment);
  }

  @Override
  public void inject(FragmentTopicDetail fragment) {
    injectFragmentTopicDetail(fragment);
  }

  @Override
  public void inject(FragmentLiveMusic fragment) {
    injectFragmentLiveMusic(fragment);
  }

  @Override
  public void inject(FragmentHomeFirst fragment) {
    injectFragmentHomeFirst(fragment);
  }

  /**
   * This overload and the next three take view types, not fragments. Their helpers use
   * LifeAndFmFrameLayout_MembersInjector instead of BaseFragment_MembersInjector, yet they receive
   * the same presenter object.
   */
  @Override
  public void inject(HomeSecondLiveView homeSecondLiveView) {
    injectHomeSecondLiveView(homeSecondLiveView);
  }

  @Override
  public void inject(HomeSecondTvView homeSecondTvView) {
    injectHomeSecondTvView(homeSecondTvView);
  }

  @Override
  public void inject(HomeSecondVideoView homeSecondVideoView) {
    injectHomeSecondVideoView(homeSecondVideoView);
  }

  @Override
  public void inject(HomeSecondEncyclopediaView homeSecondEncyclopediaView) {
    injectHomeSecondEncyclopediaView(homeSecondEncyclopediaView);
  }

  @Override
  public void inject(FragmentMoreMediaStreamLive fragment) {
    injectFragmentMoreMediaStreamLive(fragment);
  }

  @Override
  public void inject(FragmentMoreMediaStreamTv fragment) {
    injectFragmentMoreMediaStreamTv(fragment);
  }

  @Override
  public void inject(FragmentMoreMediaStreamVideo fragment) {
    injectFragmentMoreMediaStreamVideo(fragment);
  }

  @Override
  public void inject(FragmentTopicSquare fragment) {
    injectFragmentTopicSquare(fragment);
  }

  @Override
  public void inject(FragmentNewsSquare fragment) {
    injectFragmentNewsSquare(fragment);
  }

  @Override
  public void inject(FragmentFollowLiveSquare fragment) {
    injectFragmentFollowLiveSquare(fragment);
  }

  /**
   * The Ugc fragments are served by the same memoized presenter. Any state that presenter keeps is
   * shared with every other target injected by this component.
   */
  @Override
  public void inject(UgcMusicSelectFragment fragment) {
    injectUgcMusicSelectFragment(fragment);
  }

  @Override
  public void inject(UgcVideoPublishFragment fragment) {
    injectUgcVideoPublishFragment(fragment);
  }

  @Override
  public void inject(UgcVideoSelectFragment fragment) {
    injectUgcVideoSelectFragment(fragment);
  }

  @Override
  public void inject(UgcVideoEditFragment fragment) {
    injectUgcVideoEditFragment(fragment);
  }

  @Override
  public void inject(FragmentWeather fragment) {
    injectFragmentWeather(fragment);
  }

  @Override
  public void inject(FragmentSitePanelNavigation fragment) {
    injectFragmentSitePanelNavigation(fragment);
  }

  /**
   * SiteDetailPanelView and SiteEarthPanelView are view targets, so their helpers take the
   * LifeAndFmFrameLayout path. FragmentSitePanelNavigation, just above, takes the fragment path.
   */
  @Override
  public void inject(SiteDetailPanelView siteDetailPanelView) {
    injectSiteDetailPanelView(siteDetailPanelView);
  }

  @Override
  public void inject(SiteEarthPanelView siteEarthPanelView) {
    injectSiteEarthPanelView(siteEarthPanelView);
  }

  @Override
  public void inject(FragmentInterestSelect fragment) {
    injectFragmentInterestSelect(fragment);
  }

  @Override
  public void inject(FragmentVideoVRDetail fragment) {
    injectFragmentVideoVRDetail(fragment);
  }

  @Override
  public void inject(FragmentNewLogin fragment) {
    injectFragmentNewLogin(fragment);
  }

  /**
   * ExploreSecondView is a view target and FragmentExploreSecondNavigation, the next overload, is
   * a fragment target. These two adjacent overloads therefore end in different members injectors.
   */
  @Override
  public void inject(ExploreSecondView exploreSecondView) {
    injectExploreSecondView(exploreSecondView);
  }

  @Override
  public void inject(FragmentExploreSecondNavigation fragment) {
    injectFragmentExploreSecondNavigation(fragment);
  }

  @Override
  public void inject(FragmentMapDetail fragment) {
    injectFragmentMapDetail(fragment);
  }

  @Override
  public void inject(FragmentMapDetailShow fragment) {
    injectFragmentMapDetailShow(fragment);
  }

  @Override
  public void inject(UgcMapSelectFragment fragment) {
    injectUgcMapSelectFragment(fragment);
  }

  @Override
  public void inject(UgcMediaPreviewFragment fragment) {
    injectUgcMediaPreviewFragment(fragment);
  }

  @Override
  public void inject(UgcMapPublishFragment fragment) {
    injectUgcMapPublishFragment(fragment);
  }

  @Override
  public void inject(UgcMediaSelectAddFragment fragment) {
    injectUgcMediaSelectAddFragment(fragment);
  }

  @Override
  public void inject(UgcMediaSelectAddPreviewFragment fragment) {
    injectUgcMediaSelectAddPreviewFragment(fragment);
  }

  @Override
  public void inject(UgcMediaCoverSelectedFragment fragment) {
    injectUgcMediaCoverSelectedFragment(fragment);
  }

  /**
   * The scenery fragments come from their own package but follow the ordinary fragment path
   * through BaseFragment_MembersInjector.
   */
  @Override
  public void inject(FragmentSceneryDetail fragment) {
    injectFragmentSceneryDetail(fragment);
  }

  @Override
  public void inject(FragmentSceneryLive fragment) {
    injectFragmentSceneryLive(fragment);
  }

  @Override
  public void inject(FragmentSceneryPic fragment) {
    injectFragmentSceneryPic(fragment);
  }

  @Override
  public void inject(FragmentSceneryPointDetail fragment) {
    injectFragmentSceneryPointDetail(fragment);
  }

  @Override
  public void inject(FragmentHomeSecondSceneryNavigation fragment) {
    injectFragmentHomeSecondSceneryNavigation(fragment);
  }

  @Override
  public void inject(FragmentHomeSceneryVrAll fragment) {
    injectFragmentHomeSceneryVrAll(fragment);
  }

  @Override
  public void inject(FragmentHomeSceneryLiveAll fragment) {
    injectFragmentHomeSceneryLiveAll(fragment);
  }

  /**
   * The clock-in fragments, FragmentPointVideoPlay and FragmentDouyinPlay among them, get the same
   * presenter as the rest; no overload in this component supplies a different one.
   */
  @Override
  public void inject(FragmentPointVideoPlay fragment) {
    injectFragmentPointVideoPlay(fragment);
  }

  @Override
  public void inject(FragmentDouyinPlay fragment) {
    injectFragmentDouyinPlay(fragment);
  }

  @Override
  public void inject(UgcClockInMediaSelectFragment fragment) {
    injectUgcClockInMediaSelectFragment(fragment);
  }

  @Override
  public void inject(FragmentPictureDetail fragment) {
    injectFragmentPictureDetail(fragment);
  }

  @Override
  public void inject(UgcClockInPublishFragment fragment) {
    injectUgcClockInPublishFragment(fragment);
  }

  @Override
  public void inject(UgcClockInMediaPreviewFragment fragment) {
    injectUgcClockInMediaPreviewFragment(fragment);
  }

  @Override
  public void inject(UgcClockInImageCoverSelectFragment fragment) {
    injectUgcClockInImageCoverSelectFragment(fragment);
  }

  @Override
  public void inject(FragmentSceneryGoodsList fragment) {
    injectFragmentSceneryGoodsList(fragment);
  }

  @Override
  public void inject(FragmentHomeFirstSceneryLiveGather fragment) {
    injectFragmentHomeFirstSceneryLiveGather(fragment);
  }

  @Override
  public void inject(UgcVideoCoverEditFragment fragment) {
    injectUgcVideoCoverEditFragment(fragment);
  }

  /**
   * Each helper obtains the presenter from the memoized provider and passes it, with the target,
   * to the members injector for the target's base type. It returns the instance it was given, and
   * the public overloads ignore that result.
   */
  private FragmentSearchEntrance injectFragmentSearchEntrance(
      FragmentSearchEntrance instance) {
    // The first get() on this component creates the presenter, and every later call from any
    // helper returns the cached one. For example, injecting FragmentSearchEntrance and then
    // FragmentSearchTotal yields one presenter, not two.
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private FragmentSearchRecommend injectFragmentSearchRecommend(
      FragmentSearchRecommend instance) {
    // The presenter passed here was built with the view given to the builder. That view need not
    // be the fragment being injected.
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private FragmentTopicForCreate injectFragmentTopicForCreate(
      FragmentTopicForCreate instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private FragmentSearchTotal injectFragmentSearchTotal(FragmentSearchTotal instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private FragmentSearchCommon injectFragmentSearchCommon(FragmentSearchCommon instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private FragmentArticleDetail injectFragmentArticleDetail(FragmentArticleDetail instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private FragmentStoryTopicShow injectFragmentStoryTopicShow(FragmentStoryTopicShow instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private FragmentMyFollowAndFans injectFragmentMyFollowAndFans(
      FragmentMyFollowAndFans instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private FragmentMyCollectionNavigation injectFragmentMyCollectionNavigation(
      FragmentMyCollectionNavigation instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private FragmentUserNavigation injectFragmentUserNavigation(FragmentUserNavigation instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  /**
   * The target must be assignable to the parameter type of
   * BaseFragment_MembersInjector.injectMPresenter, or this line will not compile. That compile
   * check keeps fragment targets and view targets on their respective injectors.
   */
  private FragmentVideoFull injectFragmentVideoFull(FragmentVideoFull instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private FragmentRelatedVideoFull injectFragmentRelatedVideoFull(
      FragmentRelatedVideoFull instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private FragmentLiveFull injectFragmentLiveFull(FragmentLiveFull instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private FragmentVideoDetailParent injectFragmentVideoDetailParent(
      FragmentVideoDetailParent instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private FragmentHomeFirstScenery injectFragmentHomeFirstScenery(
      FragmentHomeFirstScenery instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private FragmentHotScenery injectFragmentHotScenery(FragmentHotScenery instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  /**
   * Every helper shares the call to commonPresenterProvider.get(). Whichever helper runs first on
   * a fresh component pays the cost of building the presenter.
   */
  private FragmentHomeZhutiDetail injectFragmentHomeZhutiDetail(
      FragmentHomeZhutiDetail instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private FragmentHomeZhutiNavigation injectFragmentHomeZhutiNavigation(
      FragmentHomeZhutiNavigation instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private FragmentHomeFirstFollow injectFragmentHomeFirstFollow(
      FragmentHomeFirstFollow instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private FragmentHomeFirstRecommend injectFragmentHomeFirstRecommend(
      FragmentHomeFirstRecommend instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private FragmentHomeFirstLive injectFragmentHomeFirstLive(FragmentHomeFirstLive instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private FragmentHomeFirstVideo injectFragmentHomeFirstVideo(
      FragmentHomeFirstVideo instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private FragmentHomeFirstVr injectFragmentHomeFirstVr(FragmentHomeFirstVr instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private FragmentHomeFirstNews injectFragmentHomeFirstNews(FragmentHomeFirstNews instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private FragmentHomeFirstTv injectFragmentHomeFirstTv(FragmentHomeFirstTv instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private FragmentHomeSecondFootNavigation injectFragmentHomeSecondFootNavigation(
      FragmentHomeSecondFootNavigation instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private FragmentHomeSecondLiveNavigation injectFragmentHomeSecondLiveNavigation(
      FragmentHomeSecondLiveNavigation instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private FragmentHomeSecondTvNavigation injectFragmentHomeSecondTvNavigation(
      FragmentHomeSecondTvNavigation instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private FragmentHomeSecondVideoNavigation injectFragmentHomeSecondVideoNavigation(
      FragmentHomeSecondVideoNavigation instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  /**
   * The helper's long return type is split across lines only for width. Its body is the same
   * two-step pattern: fetch the cached presenter, then return the instance.
   */
  private FragmentHomeSecondEncyclopediaNavigation
      injectFragmentHomeSecondEncyclopediaNavigation(
          FragmentHomeSecondEncyclopediaNavigation instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private FragmentTopicDetailNavigation injectFragmentTopicDetailNavigation(
      FragmentTopicDetailNavigation instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private FragmentRemind injectFragmentRemind(FragmentRemind instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private FragmentLiveSpecialDetail injectFragmentLiveSpecialDetail(
      FragmentLiveSpecialDetail instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private FragmentTopicDetail injectFragmentTopicDetail(FragmentTopicDetail instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private FragmentLiveMusic injectFragmentLiveMusic(FragmentLiveMusic instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private FragmentHomeFirst injectFragmentHomeFirst(FragmentHomeFirst instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  /**
   * Seven helpers write the presenter through
   * LifeAndFmFrameLayout_MembersInjector.injectCommonPresenter. They cover the four HomeSecond
   * views, the two site panel views and ExploreSecondView.
   */
  private HomeSecondLiveView injectHomeSecondLiveView(HomeSecondLiveView instance) {
    // This is the same memoized presenter the fragment helpers use. A view and a fragment injected
    // by one component hold the same object.
    LifeAndFmFrameLayout_MembersInjector.injectCommonPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private HomeSecondTvView injectHomeSecondTvView(HomeSecondTvView instance) {
    LifeAndFmFrameLayout_MembersInjector.injectCommonPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private HomeSecondVideoView injectHomeSecondVideoView(HomeSecondVideoView instance) {
    LifeAndFmFrameLayout_MembersInjector.injectCommonPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private HomeSecondEncyclopediaView injectHomeSecondEncyclopediaView(
      HomeSecondEncyclopediaView instance) {
    LifeAndFmFrameLayout_MembersInjector.injectCommonPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  /**
   * After the four view helpers above, the MoreMediaStream helpers return to the fragment
   * injector.
   */
  private FragmentMoreMediaStreamLive injectFragmentMoreMediaStreamLive(
      FragmentMoreMediaStreamLive instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private FragmentMoreMediaStreamTv injectFragmentMoreMediaStreamTv(
      FragmentMoreMediaStreamTv instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private FragmentMoreMediaStreamVideo injectFragmentMoreMediaStreamVideo(
      FragmentMoreMediaStreamVideo instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private FragmentTopicSquare injectFragmentTopicSquare(FragmentTopicSquare instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private FragmentNewsSquare injectFragmentNewsSquare(FragmentNewsSquare instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private FragmentFollowLiveSquare injectFragmentFollowLiveSquare(
      FragmentFollowLiveSquare instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private UgcMusicSelectFragment injectUgcMusicSelectFragment(UgcMusicSelectFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private UgcVideoPublishFragment injectUgcVideoPublishFragment(
      UgcVideoPublishFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private UgcVideoSelectFragment injectUgcVideoSelectFragment(UgcVideoSelectFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private UgcVideoEditFragment injectUgcVideoEditFragment(UgcVideoEditFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  /**
   * No helper here touches CommonModel directly. The model reaches targets, if at all, only
   * through the presenter they receive.
   */
  private FragmentWeather injectFragmentWeather(FragmentWeather instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private FragmentSitePanelNavigation injectFragmentSitePanelNavigation(
      FragmentSitePanelNavigation instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  /**
   * SiteDetailPanelView follows the view-injector path like the HomeSecond views, unlike
   * FragmentSitePanelNavigation just above.
   */
  private SiteDetailPanelView injectSiteDetailPanelView(SiteDetailPanelView instance) {
    LifeAndFmFrameLayout_MembersInjector.injectCommonPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private SiteEarthPanelView injectSiteEarthPanelView(SiteEarthPanelView instance) {
    LifeAndFmFrameLayout_MembersInjector.injectCommonPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private FragmentInterestSelect injectFragmentInterestSelect(FragmentInterestSelect instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private FragmentVideoVRDetail injectFragmentVideoVRDetail(FragmentVideoVRDetail instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private FragmentNewLogin injectFragmentNewLogin(FragmentNewLogin instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  /**
   * Because ExploreSecondView is a view target, this helper uses injectCommonPresenter, while the
   * neighbouring ExploreSecondNavigation helper uses injectMPresenter.
   */
  private ExploreSecondView injectExploreSecondView(ExploreSecondView instance) {
    LifeAndFmFrameLayout_MembersInjector.injectCommonPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private FragmentExploreSecondNavigation injectFragmentExploreSecondNavigation(
      FragmentExploreSecondNavigation instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private FragmentMapDetail injectFragmentMapDetail(FragmentMapDetail instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private FragmentMapDetailShow injectFragmentMapDetailShow(FragmentMapDetailShow instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private UgcMapSelectFragment injectUgcMapSelectFragment(UgcMapSelectFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private UgcMediaPreviewFragment injectUgcMediaPreviewFragment(
      UgcMediaPreviewFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private UgcMapPublishFragment injectUgcMapPublishFragment(UgcMapPublishFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private UgcMediaSelectAddFragment injectUgcMediaSelectAddFragment(
      UgcMediaSelectAddFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private UgcMediaSelectAddPreviewFragment injectUgcMediaSelectAddPreviewFragment(
      UgcMediaSelectAddPreviewFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private UgcMediaCoverSelectedFragment injectUgcMediaCoverSelectedFragment(
      UgcMediaCoverSelectedFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  /**
   * After the presenter exists, DoubleCheck's get() returns the cached reference without entering
   * its lock. Only the first creation synchronizes.
   */
  private FragmentSceneryDetail injectFragmentSceneryDetail(FragmentSceneryDetail instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private FragmentSceneryLive injectFragmentSceneryLive(FragmentSceneryLive instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private FragmentSceneryPic injectFragmentSceneryPic(FragmentSceneryPic instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private FragmentSceneryPointDetail injectFragmentSceneryPointDetail(
      FragmentSceneryPointDetail instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private FragmentHomeSecondSceneryNavigation injectFragmentHomeSecondSceneryNavigation(
      FragmentHomeSecondSceneryNavigation instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private FragmentHomeSceneryVrAll injectFragmentHomeSceneryVrAll(
      FragmentHomeSceneryVrAll instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private FragmentHomeSceneryLiveAll injectFragmentHomeSceneryLiveAll(
      FragmentHomeSceneryLiveAll instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  /**
   * Building the component never calls repositoryManager(). RepositoryManagerProvider is private
   * and reached only through the model and presenter chain, so a null from repositoryManager() can
   * only surface inside a presenter get() such as this one, never at build().
   */
  private FragmentPointVideoPlay injectFragmentPointVideoPlay(FragmentPointVideoPlay instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private FragmentDouyinPlay injectFragmentDouyinPlay(FragmentDouyinPlay instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private UgcClockInMediaSelectFragment injectUgcClockInMediaSelectFragment(
      UgcClockInMediaSelectFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private FragmentPictureDetail injectFragmentPictureDetail(FragmentPictureDetail instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private UgcClockInPublishFragment injectUgcClockInPublishFragment(
      UgcClockInPublishFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private UgcClockInMediaPreviewFragment injectUgcClockInMediaPreviewFragment(
      UgcClockInMediaPreviewFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private UgcClockInImageCoverSelectFragment injectUgcClockInImageCoverSelectFragment(
      UgcClockInImageCoverSelectFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private FragmentSceneryGoodsList injectFragmentSceneryGoodsList(
      FragmentSceneryGoodsList instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  private FragmentHomeFirstSceneryLiveGather injectFragmentHomeFirstSceneryLiveGather(
      FragmentHomeFirstSceneryLiveGather instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  /**
   * The last helper has the same shape as the others. A new target's helper should copy this form
   * and choose the injector that matches the target type.
   */
  private UgcVideoCoverEditFragment injectUgcVideoCoverEditFragment(
      UgcVideoCoverEditFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, commonPresenterProvider.get());
    return instance;
  }

  /**
   * Collects the two required dependencies. Setters reject null at once with a
   * NullPointerException, while build() rejects a value that was never set with
   * IllegalStateException.
   */
  private static final class Builder implements CommonComponent.Builder {
    /**
     * Required. It supplies the repository manager through RepositoryManagerProvider.
     */
    private AppComponent appComponent;

    /**
     * Required. It becomes the single view shared by the model and presenter of the built
     * component.
     */
    private CommonContract.View view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // Calling this twice replaces the earlier value; build() uses only the last one set.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(CommonContract.View view) {
      // A null here throws immediately, so build() can only see null if view(...) was never
      // called.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    /**
     * May be called more than once. Each call creates a separate component with its own memoized
     * model and presenter, even if the builder's values have not changed.
     */
    @Override
    public CommonComponent build() {
      // The AppComponent is checked first, so when neither value was set the message names
      // AppComponent.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(
            CommonContract.View.class.getCanonicalName() + " must be set");
      }
      // initialize() copies both values into providers while constructing. Setter calls made on
      // this builder afterwards do not change a component that was already built.
      return new DaggerCommonComponent(this);
    }
  }

  /**
   * Adapts AppComponent.repositoryManager() to the Provider interface. It keeps no cache, so each
   * get() asks the AppComponent again.
   */
  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      // Stored as given. Builder.build() has already ensured it is non-null.
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // A null from repositoryManager() becomes a NullPointerException with this message here,
      // rather than passing a null on to the model.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
