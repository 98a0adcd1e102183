/*
 * Wires the settings graph. The builder takes a SettingsContract.View and the AppComponent.
 * initialize creates providers for the AppComponent's services, a cached SettingsModel that also
 * takes the Application, three cached SettingsModule lists, and a cached SettingsPresenter that
 * takes all of them. inject sets the presenter into EditAccountActivity through
 * BaseActivity_MembersInjector, and into HomeMessageView.SettingView together with its message and
 * story lists. The StoryMusic list goes only to the presenter.
 */
package com.pribenex.di.component;

import android.app.Application;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.pribenex.di.module.SettingsModule_MessageEntityListFactory;
import com.pribenex.di.module.SettingsModule_StoryItemListFactory;
import com.pribenex.di.module.SettingsModule_StoryMusicsListFactory;
import com.pribenex.mvp.contract.SettingsContract;
import com.pribenex.mvp.model.SettingsModel;
import com.pribenex.mvp.model.SettingsModel_Factory;
import com.pribenex.mvp.model.entity.StoryMusic;
import com.pribenex.mvp.model.entity.message.MessageEntity;
import com.pribenex.mvp.model.entity.story.StoryItem;
import com.pribenex.mvp.presenter.SettingsPresenter;
import com.pribenex.mvp.presenter.SettingsPresenter_Factory;
import com.pribenex.mvp.view.base.activity.BaseActivity_MembersInjector;
import com.pribenex.mvp.view.main.fragment.HomeMessageView;
import com.pribenex.mvp.view.main.fragment.HomeMessageView_SettingView_MembersInjector;
import com.pribenex.mvp.view.user.activity.EditAccountActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * The model, the presenter and the SettingsModule lists are activity-scoped, so one component
 * instance holds one of each; a target gets the same lists its presenter works on.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerSettingsComponent implements SettingsComponent {
  // Reads the repository manager from the AppComponent on each get.
  private RepositoryManagerProvider repositoryManagerProvider;

  // Hands back the view given to the builder on every get.
  private Provider<SettingsContract.View> viewProvider;

  // Shared by the model factory and the presenter factory; each get asks the AppComponent again.
  private ApplicationProvider applicationProvider;

  // DoubleCheck-wrapped: created once, on the first get, then reused.
  private Provider<SettingsModel> settingsModelProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private AppManagerProvider appManagerProvider;

  // Reaches both the presenter and SettingView, so they hold the same list object.
  private Provider<List<MessageEntity>> messageEntityListProvider;

  // Also shared between the presenter and SettingView.
  private Provider<List<StoryItem>> storyItemListProvider;

  // Passed only to the presenter factory; no inject method sets it.
  private Provider<List<StoryMusic>> storyMusicsListProvider;

  // Created on the first inject call, whichever target that is.
  private Provider<SettingsPresenter> settingsPresenterProvider;

  private DaggerSettingsComponent(Builder builder) {
    initialize(builder);
  }

  // Callers set view(...) and appComponent(...), then call build().
  public static SettingsComponent.Builder builder() {
    return new Builder();
  }

  // The model factory reads repositoryManagerProvider, viewProvider and applicationProvider, and
  // the presenter factory reads the model and list providers, so the assignments keep this order.
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.viewProvider = InstanceFactory.create(builder.view);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.settingsModelProvider = DoubleCheck.provider(SettingsModel_Factory.create(repositoryManagerProvider, viewProvider, applicationProvider));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // The three list factories take no inputs; DoubleCheck calls each once and caches the list.
    this.messageEntityListProvider = DoubleCheck.provider(SettingsModule_MessageEntityListFactory.create());
    this.storyItemListProvider = DoubleCheck.provider(SettingsModule_StoryItemListFactory.create());
    this.storyMusicsListProvider = DoubleCheck.provider(SettingsModule_StoryMusicsListFactory.create());
    // Receives providers, so the presenter and whatever it needs are built lazily on the first
    // get.
    this.settingsPresenterProvider = DoubleCheck.provider(SettingsPresenter_Factory.create((Provider) settingsModelProvider, viewProvider, rxErrorHandlerProvider, appManagerProvider, applicationProvider, messageEntityListProvider, storyItemListProvider, storyMusicsListProvider));
  }

  @Override
  public void inject(HomeMessageView.SettingView settingView) {
    // SettingView is a nested type of HomeMessageView and has its own MembersInjector.
    injectSettingView(settingView);
  }

  @Override
  public void inject(EditAccountActivity editAccountActivity) {
    injectEditAccountActivity(editAccountActivity);
  }

  private HomeMessageView.SettingView injectSettingView(HomeMessageView.SettingView instance) {
    // Presenter first, then the two lists, all from cached providers, so SettingView and
    // EditAccountActivity injected from one component share the presenter.
    HomeMessageView_SettingView_MembersInjector.injectMPresenter(instance, settingsPresenterProvider.get());
    // The MessageEntity list set here is the same instance the presenter factory is given.
    HomeMessageView_SettingView_MembersInjector.injectMessageEntity(instance, messageEntityListProvider.get());
    HomeMessageView_SettingView_MembersInjector.injectStoryItemList(instance, storyItemListProvider.get());
    return instance;
  }

  private EditAccountActivity injectEditAccountActivity(EditAccountActivity instance) {
    // EditAccountActivity gets only the presenter, through the shared BaseActivity injector.
    BaseActivity_MembersInjector.injectMPresenter(instance, settingsPresenterProvider.get());
    return instance;
  }

  // Gathers the view and AppComponent; build refuses to proceed until both are set.
  private static final class Builder implements SettingsComponent.Builder {
    private SettingsContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(SettingsContract.View view) {
      // Rejects null immediately with NullPointerException.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public SettingsComponent build() {
      // AppComponent is checked first, so its name appears in the message when both inputs are
      // missing.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(SettingsContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerSettingsComponent(this);
    }
  }

  // Delegates to repositoryManager() on each get; a null result becomes a NullPointerException.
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

  // Delegates to rxErrorHandler() on each get.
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

  // Delegates to appManager() on each get.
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

  // Delegates to application() on each get; both the model and the presenter read through it.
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
