/*
 * Wires the graph for the article, story, comment, host, shop and system-message screens. The
 * builder takes an ArticleContract.View and the AppComponent, and initialize turns the
 * AppComponent's services into providers. Those providers, the view, a cached ArticleModel and
 * eight cached ArticleModule lists all go into one cached ArticlePresenter. Each inject method
 * sets that presenter and, for some fragments, a cached list or the SystemMessage through the
 * matching MembersInjector. The SystemMessage and the item-images list are cached too but never
 * handed to the presenter, so only injected targets share them.
 */
package com.pribenex.di.component;

import android.app.Application;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.pribenex.di.module.ArticleModule_CommentEntityListFactory;
import com.pribenex.di.module.ArticleModule_HostListFactory;
import com.pribenex.di.module.ArticleModule_ItemImagesListFactory;
import com.pribenex.di.module.ArticleModule_LiveShopListEntitiesFactory;
import com.pribenex.di.module.ArticleModule_MessageItemsFactory;
import com.pribenex.di.module.ArticleModule_MessageListFactory;
import com.pribenex.di.module.ArticleModule_ProvideArticleListFactory;
import com.pribenex.di.module.ArticleModule_ProvideArticleList_0Factory;
import com.pribenex.di.module.ArticleModule_RemindItemListFactory;
import com.pribenex.di.module.ArticleModule_StoryItemListFactory;
import com.pribenex.mvp.contract.ArticleContract;
import com.pribenex.mvp.model.ArticleModel;
import com.pribenex.mvp.model.ArticleModel_Factory;
import com.pribenex.mvp.model.entity.ArticleItem;
import com.pribenex.mvp.model.entity.GoodstEntity;
import com.pribenex.mvp.model.entity.HostList;
import com.pribenex.mvp.model.entity.Item;
import com.pribenex.mvp.model.entity.RemindEntity;
import com.pribenex.mvp.model.entity.SystemMessage;
import com.pribenex.mvp.model.entity.comment.commentEntity;
import com.pribenex.mvp.model.entity.story.StoryDetail;
import com.pribenex.mvp.presenter.ArticlePresenter;
import com.pribenex.mvp.presenter.ArticlePresenter_Factory;
import com.pribenex.mvp.view.article.component.ArticleActionHelper;
import com.pribenex.mvp.view.article.component.ArticleActionHelper_MembersInjector;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;
import com.pribenex.mvp.view.main.fragment.FragmentHostCommentDetail;
import com.pribenex.mvp.view.main.fragment.FragmentHostList;
import com.pribenex.mvp.view.main.fragment.FragmentHostListEntrance;
import com.pribenex.mvp.view.main.fragment.FragmentHostListEntrance_MembersInjector;
import com.pribenex.mvp.view.main.fragment.FragmentHostList_MembersInjector;
import com.pribenex.mvp.view.main.fragment.FragmentShopList;
import com.pribenex.mvp.view.main.fragment.FragmentShopList_MembersInjector;
import com.pribenex.mvp.view.message.fragment.FragmentSystemMessage;
import com.pribenex.mvp.view.message.fragment.FragmentSystemMessage_MembersInjector;
import com.pribenex.mvp.view.story.fragment.FragmentCommentDetail;
import com.pribenex.mvp.view.story.fragment.FragmentCommentDetail_MembersInjector;
import com.pribenex.mvp.view.story.fragment.FragmentStoryDetail;
import com.pribenex.utils.ShareUtils;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Every ArticleModule binding, the model and the presenter are activity-scoped, so one component
 * instance holds one of each. All targets injected through the same instance share the presenter
 * and the lists (a list a fragment gets is the one its presenter fills).
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerArticleComponent implements ArticleComponent {
  // Fetches the repository manager from the AppComponent on each get; this provider keeps nothing
  // itself.
  private RepositoryManagerProvider repositoryManagerProvider;

  // Returns the view given to the builder on every get.
  private Provider<ArticleContract.View> viewProvider;

  // Cached model; only the presenter factory reads it.
  private Provider<ArticleModel> articleModelProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private AppManagerProvider appManagerProvider;

  private ApplicationProvider applicationProvider;

  // This and the seven list providers after it are passed to the presenter factory in this order.
  private Provider<List<Item>> provideArticleList_0Provider;

  private Provider<List<SystemMessage.MessageItem>> messageListProvider;

  private Provider<List<ArticleItem>> provideArticleListProvider;

  private Provider<List<StoryDetail>> storyItemListProvider;

  private Provider<List<commentEntity>> commentEntityListProvider;

  private Provider<List<HostList>> hostListProvider;

  private Provider<List<GoodstEntity>> liveShopListEntitiesProvider;

  // Each element is itself a list, so this provider yields a list of RemindEntity lists.
  private Provider<List<List<RemindEntity>>> remindItemListProvider;

  // Built on the first get, which comes from whichever inject call runs first.
  private Provider<ArticlePresenter> articlePresenterProvider;

  // A single SystemMessage, not a list; it reaches FragmentHostListEntrance and
  // FragmentSystemMessage, never the presenter.
  private Provider<SystemMessage> messageItemsProvider;

  // Goes only to FragmentShopList.
  private Provider<List<GoodstEntity.ItemImagesBean>> itemImagesListProvider;

  private DaggerArticleComponent(Builder builder) {
    initialize(builder);
  }

  // Callers set view(...) and appComponent(...), then call build().
  public static ArticleComponent.Builder builder() {
    return new Builder();
  }

  // The model factory reads repositoryManagerProvider and viewProvider, and the presenter factory
  // reads the model and list providers, so the assignments keep this order.
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.viewProvider = InstanceFactory.create(builder.view);
    // Wrapped in DoubleCheck, so one model instance serves this component.
    this.articleModelProvider = DoubleCheck.provider(ArticleModel_Factory.create(repositoryManagerProvider, viewProvider));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // Each list factory is created with no inputs, and DoubleCheck calls it once on the first get.
    // Their order among themselves therefore does not matter; they only need to be assigned before
    // the presenter line.
    this.provideArticleList_0Provider = DoubleCheck.provider(ArticleModule_ProvideArticleList_0Factory.create());
    this.messageListProvider = DoubleCheck.provider(ArticleModule_MessageListFactory.create());
    this.provideArticleListProvider = DoubleCheck.provider(ArticleModule_ProvideArticleListFactory.create());
    this.storyItemListProvider = DoubleCheck.provider(ArticleModule_StoryItemListFactory.create());
    this.commentEntityListProvider = DoubleCheck.provider(ArticleModule_CommentEntityListFactory.create());
    this.hostListProvider = DoubleCheck.provider(ArticleModule_HostListFactory.create());
    this.liveShopListEntitiesProvider = DoubleCheck.provider(ArticleModule_LiveShopListEntitiesFactory.create());
    this.remindItemListProvider = DoubleCheck.provider(ArticleModule_RemindItemListFactory.create());
    // Providers rather than instances are handed over, so nothing here is built until the
    // presenter is first requested.
    this.articlePresenterProvider = DoubleCheck.provider(ArticlePresenter_Factory.create((Provider) articleModelProvider, viewProvider, rxErrorHandlerProvider, appManagerProvider, applicationProvider, provideArticleList_0Provider, messageListProvider, provideArticleListProvider, storyItemListProvider, commentEntityListProvider, hostListProvider, liveShopListEntitiesProvider, remindItemListProvider));
    // Assigned after the presenter because the presenter factory does not take these two
    // providers.
    this.messageItemsProvider = DoubleCheck.provider(ArticleModule_MessageItemsFactory.create());
    this.itemImagesListProvider = DoubleCheck.provider(ArticleModule_ItemImagesListFactory.create());
  }

  // Each public inject overload delegates to a private helper that returns the same instance it
  // was given.
  @Override
  public void inject(FragmentHostList fragment) {
    injectFragmentHostList(fragment);
  }

  @Override
  public void inject(FragmentHostListEntrance fragment) {
    injectFragmentHostListEntrance(fragment);
  }

  @Override
  public void inject(FragmentShopList fragment) {
    injectFragmentShopList(fragment);
  }

  @Override
  public void inject(FragmentCommentDetail fragment) {
    injectFragmentCommentDetail(fragment);
  }

  @Override
  public void inject(FragmentStoryDetail fragment) {
    injectFragmentStoryDetail(fragment);
  }

  @Override
  public void inject(FragmentHostCommentDetail fragment) {
    injectFragmentHostCommentDetail(fragment);
  }

  @Override
  public void inject(FragmentSystemMessage fragment) {
    injectFragmentSystemMessage(fragment);
  }

  @Override
  public void inject(ArticleActionHelper helper) {
    injectArticleActionHelper(helper);
  }

  /**
   * ShareUtils has no injected members, so there is nothing to set.
   */
  @Override
  public void inject(ShareUtils utils) {
    // A null argument throws NullPointerException; a non-null one is left untouched.
    Preconditions.checkNotNull(utils);
  }

  private FragmentHostList injectFragmentHostList(FragmentHostList instance) {
    // The presenter is set before the list. Both come from cached providers, so every target of
    // this component sees the same objects.
    BaseFragment_MembersInjector.injectMPresenter(instance, articlePresenterProvider.get());
    // This is the same cached host list that hostListProvider passes to the presenter factory.
    FragmentHostList_MembersInjector.injectMHostList(instance, hostListProvider.get());
    return instance;
  }

  private FragmentHostListEntrance injectFragmentHostListEntrance(FragmentHostListEntrance instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, articlePresenterProvider.get());
    // injectMessageList receives the single SystemMessage from messageItemsProvider.
    FragmentHostListEntrance_MembersInjector.injectMessageList(instance, messageItemsProvider.get());
    // injectMessageItem receives the List of SystemMessage.MessageItem from messageListProvider,
    // the list the presenter factory also takes.
    FragmentHostListEntrance_MembersInjector.injectMessageItem(instance, messageListProvider.get());
    return instance;
  }

  private FragmentShopList injectFragmentShopList(FragmentShopList instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, articlePresenterProvider.get());
    // The item-images list is not given to the presenter, so it is shared only with other targets
    // of this component.
    FragmentShopList_MembersInjector.injectItemImages(instance, itemImagesListProvider.get());
    return instance;
  }

  private FragmentCommentDetail injectFragmentCommentDetail(FragmentCommentDetail instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, articlePresenterProvider.get());
    // The comment list passed here is the cached instance the presenter factory also receives.
    FragmentCommentDetail_MembersInjector.injectMCommentList(instance, commentEntityListProvider.get());
    return instance;
  }

  private FragmentStoryDetail injectFragmentStoryDetail(FragmentStoryDetail instance) {
    // FragmentStoryDetail gets only the presenter, even though the presenter factory takes a
    // StoryDetail list.
    BaseFragment_MembersInjector.injectMPresenter(instance, articlePresenterProvider.get());
    return instance;
  }

  private FragmentHostCommentDetail injectFragmentHostCommentDetail(FragmentHostCommentDetail instance) {
    // Presenter only; no list is set for this fragment.
    BaseFragment_MembersInjector.injectMPresenter(instance, articlePresenterProvider.get());
    return instance;
  }

  private FragmentSystemMessage injectFragmentSystemMessage(FragmentSystemMessage instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, articlePresenterProvider.get());
    // This is the same SystemMessage instance FragmentHostListEntrance gets from this component.
    FragmentSystemMessage_MembersInjector.injectMessageList(instance, messageItemsProvider.get());
    return instance;
  }

  private ArticleActionHelper injectArticleActionHelper(ArticleActionHelper instance) {
    // ArticleActionHelper has its own MembersInjector rather than BaseFragment's, but it receives
    // the same presenter instance as the fragments.
    ArticleActionHelper_MembersInjector.injectMPresenter(instance, articlePresenterProvider.get());
    return instance;
  }

  // Collects the two required inputs; both setters return this for chaining.
  private static final class Builder implements ArticleComponent.Builder {
    private ArticleContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(ArticleContract.View view) {
      // Null is refused at once with NullPointerException.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public ArticleComponent build() {
      // AppComponent is checked before the view, so it is the one named when both are missing.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(ArticleContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerArticleComponent(this);
    }
  }

  // Calls repositoryManager() on each get and throws with the message below if it returns null.
  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Calls rxErrorHandler() on the AppComponent each time.
  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Calls appManager() on the AppComponent each time.
  private static class AppManagerProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Calls application() on the AppComponent each time.
  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
