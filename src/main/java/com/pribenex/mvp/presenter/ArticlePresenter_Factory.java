/*
 * Builds ArticlePresenter instances for dependency injection. The factory keeps thirteen
 * providers, and each get() call passes them to provideInstance. provideInstance constructs the
 * presenter from the model and view providers, then fills thirteen fields from the other eleven
 * providers through the static writers of ArticlePresenter_MembersInjector. Construction always
 * comes before those field writes, so the presenter's constructor sees the injected fields unset.
 * create builds the factory from the same providers, and newArticlePresenter constructs a
 * presenter without assigning any of the injected fields.
 */
package com.pribenex.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.pribenex.mvp.contract.ArticleContract;
import com.pribenex.mvp.model.entity.ArticleItem;
import com.pribenex.mvp.model.entity.GoodstEntity;
import com.pribenex.mvp.model.entity.HostList;
import com.pribenex.mvp.model.entity.Item;
import com.pribenex.mvp.model.entity.RemindEntity;
import com.pribenex.mvp.model.entity.SystemMessage;
import com.pribenex.mvp.model.entity.comment.commentEntity;
import com.pribenex.mvp.model.entity.story.StoryDetail;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * The factory holds providers rather than values, so nothing is fetched until get() runs. Each
 * get() yields a new presenter because provideInstance always calls new.
 */
public final class ArticlePresenter_Factory implements Factory<ArticlePresenter> {
  private final Provider<ArticleContract.Model> modelProvider;

  private final Provider<ArticleContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<List<Item>> mArticleListProvider;

  private final Provider<List<SystemMessage.MessageItem>> messageItemListProvider;

  /**
   * One provider feeds two fields, mArticleItemList and historyList. provideInstance calls get()
   * on it once for each, so whether both fields hold the same list depends on how this provider is
   * bound.
   */
  private final Provider<List<ArticleItem>> historyListAndMArticleItemListProvider;

  /**
   * Feeds both StoryEntityList and mHistoryCollectList through two separate get() calls, so the
   * two fields share a list only if this provider returns the same one each time.
   */
  private final Provider<List<StoryDetail>> storyEntityListAndMHistoryCollectListProvider;

  private final Provider<List<commentEntity>> commentEntityProvider;

  private final Provider<List<HostList>> hostListsProvider;

  private final Provider<List<GoodstEntity>> liveShopListProvider;

  /**
   * Supplies a list of lists, which is handed to the presenter as one value for
   * myRemindEntitiesList.
   */
  private final Provider<List<List<RemindEntity>>> myRemindEntitiesListProvider;

  /**
   * Only stores the providers; none of them is called here, so no model, view or list exists until
   * get() runs.
   */
  public ArticlePresenter_Factory(
      Provider<ArticleContract.Model> modelProvider,
      Provider<ArticleContract.View> rootViewProvider,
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
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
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

  @Override
  public ArticlePresenter get() {
    // Delegates to the static provideInstance, which holds the whole construction and injection
    // sequence; get() adds nothing of its own.
    return provideInstance(
        modelProvider,
        rootViewProvider,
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

  public static ArticlePresenter provideInstance(
      Provider<ArticleContract.Model> modelProvider,
      Provider<ArticleContract.View> rootViewProvider,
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
    // The model and view go through the constructor and everything after goes through field
    // writes, in the same order as ArticlePresenter_MembersInjector.injectMembers. If any
    // provider's get() throws, the exception propagates and the partly filled presenter is never
    // returned.
    ArticlePresenter instance = new ArticlePresenter(modelProvider.get(), rootViewProvider.get());
    ArticlePresenter_MembersInjector.injectMErrorHandler(
        instance, mErrorHandlerProvider.get());
    ArticlePresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    ArticlePresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    ArticlePresenter_MembersInjector.injectMArticleList(instance, mArticleListProvider.get());
    ArticlePresenter_MembersInjector.injectMessageItemList(
        instance, messageItemListProvider.get());
    // historyListAndMArticleItemListProvider is read here and again for historyList at the end, as
    // two separate get() calls.
    ArticlePresenter_MembersInjector.injectMArticleItemList(
        instance, historyListAndMArticleItemListProvider.get());
    ArticlePresenter_MembersInjector.injectStoryEntityList(
        instance, storyEntityListAndMHistoryCollectListProvider.get());
    ArticlePresenter_MembersInjector.injectCommentEntity(
        instance, commentEntityProvider.get());
    ArticlePresenter_MembersInjector.injectHostLists(instance, hostListsProvider.get());
    ArticlePresenter_MembersInjector.injectLiveShopList(instance, liveShopListProvider.get());
    // This is the second read of storyEntityListAndMHistoryCollectListProvider; the first went to
    // StoryEntityList.
    ArticlePresenter_MembersInjector.injectMHistoryCollectList(
        instance, storyEntityListAndMHistoryCollectListProvider.get());
    ArticlePresenter_MembersInjector.injectMyRemindEntitiesList(
        instance, myRemindEntitiesListProvider.get());
    ArticlePresenter_MembersInjector.injectHistoryList(
        instance, historyListAndMArticleItemListProvider.get());
    return instance;
  }

  /**
   * Wraps the constructor with the same parameter order and calls none of the providers.
   */
  public static ArticlePresenter_Factory create(
      Provider<ArticleContract.Model> modelProvider,
      Provider<ArticleContract.View> rootViewProvider,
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
    return new ArticlePresenter_Factory(
        modelProvider,
        rootViewProvider,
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
   * Builds the presenter from an already resolved model and view but assigns none of the injected
   * fields. mErrorHandler, mAppManager and all the lists stay unset unless a caller then runs
   * ArticlePresenter_MembersInjector on the instance.
   */
  public static ArticlePresenter newArticlePresenter(
      ArticleContract.Model model, ArticleContract.View rootView) {
    return new ArticlePresenter(model, rootView);
  }
}
