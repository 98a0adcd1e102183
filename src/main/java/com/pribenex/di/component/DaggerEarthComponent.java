/*
 * Builds the object graph for the earth screen. The builder collects the AppComponent and the
 * view, initialize wires every dependency into a provider, and the three inject methods push the
 * resulting objects into a HomeEarthView, a FragmentEarth or an EarthControlView. Apart from the
 * view and repository-manager providers, every provider is wrapped in DoubleCheck, so one
 * component instance builds each object once, on its first get(), and then shares it. All targets
 * injected from the same component therefore see the same presenter, EarthView and adapters.
 */
package com.pribenex.di.component;

import android.content.Context;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.pribenex.base.utilbox.SingleTaskHandler;
import com.pribenex.di.module.EarthModule_ProvideArticleItemFactory;
import com.pribenex.di.module.EarthModule_ProvideContextFactory;
import com.pribenex.di.module.EarthModule_ProvideEarthGalleryViewFactory;
import com.pribenex.di.module.EarthModule_ProvideEarthViewFactory;
import com.pribenex.di.module.EarthModule_ProvideHandlerFactory;
import com.pribenex.di.module.EarthModule_ProvideLifecycleableFactory;
import com.pribenex.di.module.EarthModule_ProvideNoneMarkerAdapterFactory;
import com.pribenex.mvp.contract.EarthContract;
import com.pribenex.mvp.model.EarthModel;
import com.pribenex.mvp.model.EarthModel_Factory;
import com.pribenex.mvp.model.entity.earth.ArticleItem;
import com.pribenex.mvp.model.entity.earth.ArticlePoint;
import com.pribenex.mvp.presenter.EarthPresenter;
import com.pribenex.mvp.presenter.EarthPresenter_Factory;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;
import com.pribenex.mvp.view.main.adapter.EarthMarkerAdapter;
import com.pribenex.mvp.view.main.adapter.EarthMarkerAdapter_Factory;
import com.pribenex.mvp.view.main.adapter.MarkerAdapter;
import com.pribenex.mvp.view.main.adapter.MarkerAdapter_Factory;
import com.pribenex.mvp.view.main.component.EarthConfig;
import com.pribenex.mvp.view.main.component.EarthConfig_Factory;
import com.pribenex.mvp.view.main.component.EarthControlView;
import com.pribenex.mvp.view.main.component.EarthControlView_MembersInjector;
import com.pribenex.mvp.view.main.component.gallery.EarthMarkerInfoShowAdapter;
import com.pribenex.mvp.view.main.component.gallery.EarthMarkerInfoShowAdapter_Factory;
import com.pribenex.mvp.view.main.fragment.FragmentEarth;
import com.pribenex.mvp.view.main.fragment.FragmentEarth_MembersInjector;
import com.pribenex.mvp.view.main.fragment.HomeEarthView;
import com.pribenex.mvp.view.main.fragment.HomeEarthView_MembersInjector;
import com.cyletec.earthframework.EarthView;
import com.cyletec.earthframework.adapter.NoneMarkerAdapter;
import com.cyletec.earthui.gallery.EarthMarkerShowView;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

/**
 * These suppressions are needed for the raw (Provider) cast passed to the presenter factory in
 * initialize.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerEarthComponent implements EarthComponent {
  // Wraps the view given to the builder, so every get() returns that same object; the
  // Lifecycleable and the Context are both derived from it.
  private Provider<EarthContract.View> viewProvider;

  // Not cached: each get() asks the AppComponent again, but the model built from it is cached, so
  // within this graph it is read once.
  private AppComponentRepositoryManagerProvider repositoryManagerProvider;

  private Provider<Lifecycleable> provideLifecycleableProvider;

  private Provider<EarthModel> earthModelProvider;

  private Provider<Context> provideContextProvider;

  // One list instance is handed to both the presenter and the info-show adapter, so both hold the
  // same list object.
  private Provider<List<ArticleItem>> provideArticleItemProvider;

  private Provider<SingleTaskHandler> provideHandlerProvider;

  private Provider<EarthView> provideEarthViewProvider;

  private Provider<EarthMarkerShowView<ArticleItem, ArticlePoint>> provideEarthGalleryViewProvider;

  private Provider<EarthMarkerInfoShowAdapter> earthMarkerInfoShowAdapterProvider;

  private Provider<EarthMarkerAdapter> earthMarkerAdapterProvider;

  private Provider<EarthConfig> earthConfigProvider;

  private Provider<EarthPresenter> earthPresenterProvider;

  // Injected only into HomeEarthView and EarthControlView.
  private Provider<NoneMarkerAdapter> provideNoneMarkerAdapterProvider;

  // Injected only into FragmentEarth, which gets this MarkerAdapter instead of the
  // EarthMarkerAdapter the other two targets receive.
  private Provider<MarkerAdapter> markerAdapterProvider;

  // Private: the only way in is Builder.build(), which has already rejected a missing AppComponent
  // or view.
  private DaggerEarthComponent(Builder builder) {
    initialize(builder);
  }

  public static EarthComponent.Builder builder() {
    return new Builder();
  }

  // Order matters: create() receives each field's current value, so a provider must be assigned
  // before any factory that takes it. For example, earthModelProvider needs
  // repositoryManagerProvider and provideLifecycleableProvider set first, or the factory would
  // hold null. Nothing is constructed here; objects are made lazily on the first get().
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new AppComponentRepositoryManagerProvider(builder.appComponent);
    this.viewProvider = InstanceFactory.create(builder.view);
    // Derived from the view and cached, so the model gets one Lifecycleable instance.
    this.provideLifecycleableProvider =
        DoubleCheck.provider(
            EarthModule_ProvideLifecycleableFactory.create(viewProvider));
    this.earthModelProvider =
        DoubleCheck.provider(
            EarthModel_Factory.create(repositoryManagerProvider, provideLifecycleableProvider));
    this.provideContextProvider =
        DoubleCheck.provider(EarthModule_ProvideContextFactory.create(viewProvider));
    // These three take no inputs, so their position only has to precede the factories that consume
    // them.
    this.provideArticleItemProvider =
        DoubleCheck.provider(EarthModule_ProvideArticleItemFactory.create());
    this.provideHandlerProvider = DoubleCheck.provider(EarthModule_ProvideHandlerFactory.create());
    this.provideEarthViewProvider =
        DoubleCheck.provider(EarthModule_ProvideEarthViewFactory.create());
    this.provideEarthGalleryViewProvider =
        DoubleCheck.provider(
            EarthModule_ProvideEarthGalleryViewFactory.create(
                provideContextProvider));
    this.earthMarkerInfoShowAdapterProvider =
        DoubleCheck.provider(
            EarthMarkerInfoShowAdapter_Factory.create(
                provideArticleItemProvider,
                provideContextProvider,
                provideEarthViewProvider));
    this.earthMarkerAdapterProvider =
        DoubleCheck.provider(
            EarthMarkerAdapter_Factory.create(provideContextProvider));
    this.earthConfigProvider =
        DoubleCheck.provider(EarthConfig_Factory.create(provideContextProvider));
    // The presenter takes ten providers, and the raw cast strips the generic type from the model
    // provider for this call. Because the presenter is cached, a HomeEarthView, FragmentEarth and
    // EarthControlView injected from one component share one presenter.
    this.earthPresenterProvider =
        DoubleCheck.provider(
            EarthPresenter_Factory.create(
                (Provider) earthModelProvider,
                viewProvider,
                provideContextProvider,
                provideArticleItemProvider,
                provideHandlerProvider,
                provideEarthViewProvider,
                provideEarthGalleryViewProvider,
                earthMarkerInfoShowAdapterProvider,
                earthMarkerAdapterProvider,
                earthConfigProvider));
    // Neither of these providers feeds the presenter; they are read only by the inject methods.
    this.provideNoneMarkerAdapterProvider =
        DoubleCheck.provider(EarthModule_ProvideNoneMarkerAdapterFactory.create());
    this.markerAdapterProvider =
        DoubleCheck.provider(MarkerAdapter_Factory.create(provideContextProvider));
  }

  // Each public inject overload delegates to a private method that sets the target's fields and
  // returns the same instance.
  @Override
  public void inject(HomeEarthView homeEarthView) {
    injectHomeEarthView(homeEarthView);
  }

  @Override
  public void inject(FragmentEarth fragmentEarth) {
    injectFragmentEarth(fragmentEarth);
  }

  @Override
  public void inject(EarthControlView earthControlView) {
    injectEarthControlView(earthControlView);
  }

  // Sets seven fields. The first get() on earthPresenterProvider builds the whole chain behind it:
  // model, Context, list, handler, EarthView, gallery view, both adapters and the config.
  private HomeEarthView injectHomeEarthView(HomeEarthView instance) {
    HomeEarthView_MembersInjector.injectMPresenter(instance, earthPresenterProvider.get());
    HomeEarthView_MembersInjector.injectMEarthView(instance, provideEarthViewProvider.get());
    HomeEarthView_MembersInjector.injectMEarthMarkerShowView(
        instance, provideEarthGalleryViewProvider.get());
    HomeEarthView_MembersInjector.injectMEarthMarkerInfoShowAdapter(
        instance, earthMarkerInfoShowAdapterProvider.get());
    HomeEarthView_MembersInjector.injectMMarkerAdapter(instance, earthMarkerAdapterProvider.get());
    HomeEarthView_MembersInjector.injectMNoneMarkerAdapter(
        instance, provideNoneMarkerAdapterProvider.get());
    HomeEarthView_MembersInjector.injectMEarthConfig(instance, earthConfigProvider.get());
    return instance;
  }

  // Unlike the other targets, sets the presenter through the base fragment's injector and gets
  // MarkerAdapter instead of EarthMarkerAdapter. It receives no info-show adapter, none-marker
  // adapter or config.
  private FragmentEarth injectFragmentEarth(FragmentEarth instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, earthPresenterProvider.get());
    FragmentEarth_MembersInjector.injectMEarthView(instance, provideEarthViewProvider.get());
    FragmentEarth_MembersInjector.injectMEarthMarkerShowView(
        instance, provideEarthGalleryViewProvider.get());
    FragmentEarth_MembersInjector.injectMMarkerAdapter(instance, markerAdapterProvider.get());
    return instance;
  }

  // Receives the same seven objects as HomeEarthView, so both share identical instances when
  // injected from one component.
  private EarthControlView injectEarthControlView(EarthControlView instance) {
    EarthControlView_MembersInjector.injectMPresenter(instance, earthPresenterProvider.get());
    EarthControlView_MembersInjector.injectMEarthView(instance, provideEarthViewProvider.get());
    EarthControlView_MembersInjector.injectMEarthMarkerShowView(
        instance, provideEarthGalleryViewProvider.get());
    EarthControlView_MembersInjector.injectMEarthMarkerInfoShowAdapter(
        instance, earthMarkerInfoShowAdapterProvider.get());
    EarthControlView_MembersInjector.injectMMarkerAdapter(
        instance, earthMarkerAdapterProvider.get());
    EarthControlView_MembersInjector.injectMNoneMarkerAdapter(
        instance, provideNoneMarkerAdapterProvider.get());
    EarthControlView_MembersInjector.injectMEarthConfig(instance, earthConfigProvider.get());
    return instance;
  }

  private static final class Builder implements EarthComponent.Builder {
    private AppComponent appComponent;

    private EarthContract.View view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // A null argument is rejected at once; a setter that is never called is caught later, in
      // build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(EarthContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public EarthComponent build() {
      // Both inputs are required. build() throws IllegalStateException naming the missing type
      // rather than letting initialize capture null.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(EarthContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerEarthComponent(this);
    }
  }

  // Adapts the AppComponent's repositoryManager() into a Provider. A null result makes get() throw
  // NullPointerException with the given message.
  private static class AppComponentRepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    AppComponentRepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
