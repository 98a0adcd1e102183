/*
 * Builds and injects the graph for three account-related activities. The builder takes an
 * AccountContract.View and the app-wide AppComponent. initialize wraps the AppComponent's
 * repository manager, error handler, app manager and application in small providers. Those
 * providers, together with the view, feed a cached AccountModel and a cached AccountPresenter.
 * Each inject method then sets that presenter into one activity through
 * BaseActivity_MembersInjector, so all three activities injected from one component share a single
 * presenter.
 */
package com.pribenex.di.component;

import android.app.Application;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.pribenex.mvp.contract.AccountContract;
import com.pribenex.mvp.model.AccountModel;
import com.pribenex.mvp.model.AccountModel_Factory;
import com.pribenex.mvp.presenter.AccountPresenter;
import com.pribenex.mvp.presenter.AccountPresenter_Factory;
import com.pribenex.mvp.view.base.activity.BaseActivity_MembersInjector;
import com.pribenex.mvp.view.user.activity.MessagePushActivity;
import com.pribenex.mvp.view.user.activity.PribenexDebugActivity;
import com.pribenex.mvp.view.user.activity.SettingActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * AccountModel and AccountPresenter are activity-scoped, so one component instance holds one of
 * each, tied to the view passed to the builder.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAccountComponent implements AccountComponent {
  // Asks the AppComponent for the repository manager on each get; nothing is cached at this level.
  private RepositoryManagerProvider repositoryManagerProvider;

  // Wraps the view passed to the builder and hands back that same object on every get.
  private Provider<AccountContract.View> viewProvider;

  // Holds the DoubleCheck wrapper, so the model is created on the first get and reused afterwards.
  private Provider<AccountModel> accountModelProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private AppManagerProvider appManagerProvider;

  private ApplicationProvider applicationProvider;

  // The presenter is built lazily, on the first get, which happens in the first inject call.
  private Provider<AccountPresenter> accountPresenterProvider;

  // Only Builder.build calls this, after it has checked that both inputs are set.
  private DaggerAccountComponent(Builder builder) {
    initialize(builder);
  }

  // Callers chain view(...) and appComponent(...) in either order, then call build().
  public static AccountComponent.Builder builder() {
    return new Builder();
  }

  // The model factory reads repositoryManagerProvider and viewProvider, and the presenter factory
  // reads the model provider, so the assignments keep this order.
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.viewProvider = InstanceFactory.create(builder.view);
    // DoubleCheck.provider calls the factory once and returns that result on every later get.
    this.accountModelProvider = DoubleCheck.provider(AccountModel_Factory.create(repositoryManagerProvider, viewProvider));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.accountPresenterProvider = DoubleCheck.provider(AccountPresenter_Factory.create((Provider) accountModelProvider, viewProvider, rxErrorHandlerProvider, appManagerProvider, applicationProvider));
  }

  @Override
  public void inject(PribenexDebugActivity activity) {
    injectPribenexDebugActivity(activity);
  }

  @Override
  public void inject(MessagePushActivity activity) {
    injectMessagePushActivity(activity);
  }

  @Override
  public void inject(SettingActivity activity) {
    injectSettingActivity(activity);
  }

  private PribenexDebugActivity injectPribenexDebugActivity(PribenexDebugActivity instance) {
    // The first inject call creates the presenter; later calls, for any of the three activities,
    // receive the same instance.
    BaseActivity_MembersInjector.injectMPresenter(instance, accountPresenterProvider.get());
    return instance;
  }

  private MessagePushActivity injectMessagePushActivity(MessagePushActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, accountPresenterProvider.get());
    return instance;
  }

  private SettingActivity injectSettingActivity(SettingActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, accountPresenterProvider.get());
    return instance;
  }

  private static final class Builder implements AccountComponent.Builder {
    private AccountContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(AccountContract.View view) {
      // A null view is rejected here with a NullPointerException, before build is ever reached.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public AccountComponent build() {
      // AppComponent is checked first, so when both inputs are missing the message names
      // AppComponent.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(AccountContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerAccountComponent(this);
    }
  }

  // Delegates to AppComponent.repositoryManager() on every get; a null result becomes a
  // NullPointerException carrying the message below.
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

  // Same delegation for the RxErrorHandler handed to the presenter factory.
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

  // Same delegation for the AppManager.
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

  // Same delegation for the Application.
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
