/*
 * Fills the field-injected members of an ArticlePresenter. The injector holds eleven providers,
 * and injectMembers pulls a value for each of thirteen fields and writes it through a matching
 * public static writer. Two providers each serve two fields, read with separate get() calls.
 * ArticlePresenter_Factory.provideInstance calls the same static writers right after construction,
 * so both paths assign the same fields in the same order. The model and view are not handled here;
 * they reach the presenter through its constructor in the factory.
 */
package com.pribenex.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.pribenex.mvp.model.entity.ArticleItem;
import com.pribenex.mvp.model.entity.GoodstEntity;
import com.pribenex.mvp.model.entity.HostList;
import com.pribenex.mvp.model.entity.Item;
import com.pribenex.mvp.model.entity.RemindEntity;
import com.pribenex.mvp.model.entity.SystemMessage;
import com.pribenex.mvp.model.entity.comment.commentEntity;
import com.pribenex.mvp.model.entity.story.StoryDetail;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Works on an ArticlePresenter that already exists. Every injectMembers call overwrites all
 * thirteen fields with whatever the providers return at that moment.
 */
public final class ArticlePresenter_MembersInjector
    implements MembersInjector<ArticlePresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<List<Item>> mArticleListProvider;

  private final Provider<List<SystemMessage.MessageItem>> messageItemListProvider;

  /**
   * Serves both mArticleItemList and historyList.
   */
  private final Provider<List<ArticleItem>> historyListAndMArticleItemListProvider;

  /**
   * Serves both StoryEntityList and mHistoryCollectList.
   */
  private final Provider<List<StoryDetail>> storyEntityListAndMHistoryCollectListProvider;

  private final Provider<List<commentEntity>> commentEntityProvider;

  private final Provider<List<HostList>> hostListsProvider;

  private final Provider<List<GoodstEntity>> liveShopListProvider;

  private final Provider<List<List<RemindEntity>>> myRemindEntitiesListProvider;

  /**
   * Stores the providers only; their values are fetched on each injectMembers call, not here.
   */
  public ArticlePresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<Application> mApplicationProvider,
      Provider<List<Item>> mArticleListProvider,
      Provider<List<SystemMessage.MessageItem>> messageItemListProvider,
      Provider<List<ArticleItem>> historyListAndMArticleItemListProvider,
      Provider<List<StoryDetail>> storyEntityListAndMHistoryCollectListProvider,
      Provider<List<commentEntity>> commentEntityProvider,
      Provider<List<HostList>> hostListsProvider,
      Provider<List<GoodstEntity>> liveShopListProvider,
      Provider<List<List<RemindEntity>>> myRemindEntitiesListProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAppManagerProvider = mAppManagerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mArticleListProvider = mArticleListProvider;
    this.messageItemListProvider = messageItemListProvider;
    this.historyListAndMArticleItemListProvider = historyListAndMArticleItemListProvider;
    this.storyEntityListAndMHistoryCollectListProvider =
        storyEntityListAndMHistoryCollectListProvider;
    this.commentEntityProvider = commentEntityProvider;
    this.hostListsProvider = hostListsProvider;
    this.liveShopListProvider = liveShopListProvider;
    this.myRemindEntitiesListProvider = myRemindEntitiesListProvider;
  }

  /**
   * Returns the injector typed as MembersInjector, taking the providers in the constructor's
   * order, and fetches nothing.
   */
  public static MembersInjector<ArticlePresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<Application> mApplicationProvider,
      Provider<List<Item>> mArticleListProvider,
      Provider<List<SystemMessage.MessageItem>> messageItemListProvider,
      Provider<List<ArticleItem>> historyListAndMArticleItemListProvider,
      Provider<List<StoryDetail>> storyEntityListAndMHistoryCollectListProvider,
      Provider<List<commentEntity>> commentEntityProvider,
      Provider<List<HostList>> hostListsProvider,
      Provider<List<GoodstEntity>> liveShopListProvider,
      Provider<List<List<RemindEntity>>> myRemindEntitiesListProvider) {
    return new ArticlePresenter_MembersInjector(
        mErrorHandlerProvider,
        mAppManagerProvider,
        mApplicationProvider,
        mArticleListProvider,
        messageItemListProvider,
        historyListAndMArticleItemListProvider,
        storyEntityListAndMHistoryCollectListProvider,
        commentEntityProvider,
        hostListsProvider,
        liveShopListProvider,
        myRemindEntitiesListProvider);
  }

  /**
   * Each line calls get() afresh on its provider. If a provider returns a new list each time, a
   * repeated injectMembers replaces the presenter's list while any other holder keeps the old one.
   * If a get() throws partway, the fields written before it keep their new values and the later
   * fields keep their old ones.
   */
  @Override
  public void injectMembers(ArticlePresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMArticleList(instance, mArticleListProvider.get());
    injectMessageItemList(instance, messageItemListProvider.get());
    // This write and the final historyList write both draw from
    // historyListAndMArticleItemListProvider, fetched separately.
    injectMArticleItemList(instance, historyListAndMArticleItemListProvider.get());
    // This write is paired with the mHistoryCollectList write below, which draws from the same
    // provider through its own get() call.
    injectStoryEntityList(instance, storyEntityListAndMHistoryCollectListProvider.get());
    injectCommentEntity(instance, commentEntityProvider.get());
    injectHostLists(instance, hostListsProvider.get());
    injectLiveShopList(instance, liveShopListProvider.get());
    injectMHistoryCollectList(instance, storyEntityListAndMHistoryCollectListProvider.get());
    injectMyRemindEntitiesList(instance, myRemindEntitiesListProvider.get());
    injectHistoryList(instance, historyListAndMArticleItemListProvider.get());
  }

  /**
   * These static writers assign the fields directly, so each field must stay visible within
   * com.pribenex.mvp.presenter. Making one private breaks these assignments. Nothing is checked
   * for null, so a null from a provider leaves the field null.
   */
  public static void injectMErrorHandler(
      ArticlePresenter instance, RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMAppManager(ArticlePresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }

  public static void injectMApplication(
      ArticlePresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMArticleList(
      ArticlePresenter instance, List<Item> mArticleList) {
    instance.mArticleList = mArticleList;
  }

  public static void injectMessageItemList(
      ArticlePresenter instance, List<SystemMessage.MessageItem> messageItemList) {
    instance.messageItemList = messageItemList;
  }

  public static void injectMArticleItemList(
      ArticlePresenter instance, List<ArticleItem> mArticleItemList) {
    // When called from injectMembers or the factory, this writer receives output from the same
    // provider as injectHistoryList.
    instance.mArticleItemList = mArticleItemList;
  }

  public static void injectStoryEntityList(
      ArticlePresenter instance, List<StoryDetail> StoryEntityList) {
    instance.StoryEntityList = StoryEntityList;
  }

  public static void injectCommentEntity(
      ArticlePresenter instance, List<commentEntity> commentEntity) {
    instance.commentEntity = commentEntity;
  }

  public static void injectHostLists(
      ArticlePresenter instance, List<HostList> hostLists) {
    instance.hostLists = hostLists;
  }

  public static void injectLiveShopList(
      ArticlePresenter instance, List<GoodstEntity> liveShopList) {
    instance.liveShopList = liveShopList;
  }

  public static void injectMHistoryCollectList(
      ArticlePresenter instance, List<StoryDetail> mHistoryCollectList) {
    // In both callers, this writer draws from the same provider as injectStoryEntityList.
    instance.mHistoryCollectList = mHistoryCollectList;
  }

  public static void injectMyRemindEntitiesList(
      ArticlePresenter instance, List<List<RemindEntity>> myRemindEntitiesList) {
    // Stores the outer list as given; the inner lists are neither touched nor checked.
    instance.myRemindEntitiesList = myRemindEntitiesList;
  }

  public static void injectHistoryList(
      ArticlePresenter instance, List<ArticleItem> historyList) {
    // This is the last write in both injectMembers and provideInstance, so every other injected
    // field is already set when it runs.
    instance.historyList = historyList;
  }
}
