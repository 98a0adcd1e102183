/*
 * Builds the object graph for the address-list screen. The builder takes the AppComponent, the
 * view and a DataListView, and initialize wires providers for the database helper and session, the
 * model, the address list and adapter, and the presenter. Injecting a FragmentAddress sets only
 * its presenter, and that single get() builds the rest of the chain. The database objects, model,
 * list, adapter and presenter are DoubleCheck-cached, so one component builds each of them once.
 */
package com.pribenex.di.component;

import android.content.Context;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.pribenex.base.view.recyclerview.DataListView;
import com.pribenex.di.module.StoryModule_ProvideDaoHelperFactory;
import com.pribenex.di.module.StoryModule_ProvideDaoSessionFactory;
import com.pribenex.di.module.StoryModule_ProvidePhotoAddressListFactory;
import com.pribenex.di.module.StoryModule_ProvideTotalPhotoAddressFactory;
import com.pribenex.mvp.contract.StoryContract;
import com.pribenex.mvp.model.StoryModel;
import com.pribenex.mvp.model.StoryModel_Factory;
import com.pribenex.mvp.model.entity.story.PhotoAddress;
import com.pribenex.mvp.model.greendao.DaoMaster;
import com.pribenex.mvp.model.greendao.DaoSession;
import com.pribenex.mvp.presenter.PhotoPresenter;
import com.pribenex.mvp.presenter.PhotoPresenter_Factory;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;
import com.pribenex.mvp.view.story.adapter.AddressAdapter;
import com.pribenex.mvp.view.story.adapter.AddressAdapter_Factory;
import com.pribenex.mvp.view.story.fragment.FragmentAddress;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

/**
 * Needed for the raw (Provider) cast passed to the presenter factory.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerStoryComponent implements StoryComponent {
  private Provider<StoryContract.View> viewProvider;

  // Not cached: each get() reads the Context from the DataListView, not from the view.
  private DataListViewContextProvider getContextProvider;

  private AppComponentRepositoryManagerProvider repositoryManagerProvider;

  // The helper is built from the view, and the session from the helper; the model receives both
  // objects.
  private Provider<DaoMaster.DevOpenHelper> provideDaoHelperProvider;

  private Provider<DaoSession> provideDaoSessionProvider;

  // A single PhotoAddress instance shared by the model and the presenter.
  private Provider<PhotoAddress> provideTotalPhotoAddressProvider;

  private Provider<StoryModel> storyModelProvider;

  private Provider<DataListView> dataListViewProvider;

  // One list instance is handed to both the presenter and the address adapter, so both hold the
  // same list object.
  private Provider<List<PhotoAddress>> providePhotoAddressListProvider;

  private Provider<AddressAdapter> addressAdapterProvider;

  private Provider<PhotoPresenter> photoPresenterProvider;

  private DaggerStoryComponent(Builder builder) {
    initialize(builder);
  }

  public static StoryComponent.Builder builder() {
    return new Builder();
  }

  // Each provider must be assigned before a factory that takes it, because create() receives the
  // field's current value. dataListViewProvider and getContextProvider are set late, but still
  // before the adapter and presenter factories that use them.
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new AppComponentRepositoryManagerProvider(builder.appComponent);
    this.viewProvider = InstanceFactory.create(builder.view);
    // Depends only on the view, so it can be created right after viewProvider.
    this.provideDaoHelperProvider =
        DoubleCheck.provider(StoryModule_ProvideDaoHelperFactory.create(viewProvider));
    this.provideDaoSessionProvider =
        DoubleCheck.provider(
            StoryModule_ProvideDaoSessionFactory.create(provideDaoHelperProvider));
    this.provideTotalPhotoAddressProvider =
        DoubleCheck.provider(StoryModule_ProvideTotalPhotoAddressFactory.create());
    this.storyModelProvider =
        DoubleCheck.provider(
            StoryModel_Factory.create(
                repositoryManagerProvider,
                viewProvider,
                provideDaoSessionProvider,
                provideDaoHelperProvider,
                provideTotalPhotoAddressProvider));
    // Not needed by the model, so it can follow storyModelProvider, but it must precede the
    // presenter factory.
    this.dataListViewProvider = InstanceFactory.create(builder.dataListView);
    this.providePhotoAddressListProvider =
        DoubleCheck.provider(StoryModule_ProvidePhotoAddressListFactory.create());
    this.getContextProvider = new DataListViewContextProvider(builder.dataListView);
    this.addressAdapterProvider =
        DoubleCheck.provider(
            AddressAdapter_Factory.create(getContextProvider, providePhotoAddressListProvider));
    this.photoPresenterProvider =
        DoubleCheck.provider(
            PhotoPresenter_Factory.create(
                (Provider) storyModelProvider,
                viewProvider,
                dataListViewProvider,
                providePhotoAddressListProvider,
                provideTotalPhotoAddressProvider,
                addressAdapterProvider));
  }

  @Override
  public void inject(FragmentAddress fragmentAddress) {
    injectFragmentAddress(fragmentAddress);
  }

  // Sets only the presenter; this get() builds the model, database helper and session, list and
  // adapter on first use.
  private FragmentAddress injectFragmentAddress(FragmentAddress instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, photoPresenterProvider.get());
    return instance;
  }

  private static final class Builder implements StoryComponent.Builder {
    private AppComponent appComponent;

    private StoryContract.View view;

    private DataListView dataListView;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(StoryContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    /**
     * Null is rejected here; an unset DataListView is reported by build().
     */
    @Override
    public Builder dataListView(DataListView dataListView) {
      this.dataListView = Preconditions.checkNotNull(dataListView);
      return this;
    }

    @Override
    public StoryComponent build() {
      // The checks run in order AppComponent, DataListView, view, so when several inputs are
      // missing, the exception names the first of these.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (dataListView == null) {
        throw new IllegalStateException(DataListView.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(StoryContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerStoryComponent(this);
    }
  }

  // Each get() calls repositoryManager() again and throws NullPointerException if it returns null.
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

  // Supplies the Context for AddressAdapter. Each get() calls dataListView.getContext() afresh and
  // throws NullPointerException if it returns null.
  private static class DataListViewContextProvider implements Provider<Context> {
    private final DataListView dataListView;

    DataListViewContextProvider(DataListView dataListView) {
      this.dataListView = dataListView;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          dataListView.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
