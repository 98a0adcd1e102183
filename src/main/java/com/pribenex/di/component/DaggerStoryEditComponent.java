/*
 * Wires the story-editing screens together: a Builder takes the AppComponent and a
 * StoryContract.View, initialize turns them into a chain of providers, and each inject method
 * fills the fields of one of three fragments. Every provider except the view and the repository
 * manager is wrapped in DoubleCheck. As a result, one component instance hands out a single
 * StoryModel, StoryEditPresenter, PhotoEditAdapter and pair of lists to every fragment it injects.
 * Providers must be created in dependency order, because each factory captures the providers
 * passed to it when initialize runs.
 */
package com.pribenex.di.component;

import android.app.Activity;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.pribenex.di.module.StoryModule_ProvideActivityFactory;
import com.pribenex.di.module.StoryModule_ProvideDaoHelperFactory;
import com.pribenex.di.module.StoryModule_ProvideDaoSessionFactory;
import com.pribenex.di.module.StoryModule_ProvidePhotoAddressListFactory;
import com.pribenex.di.module.StoryModule_ProvidePhotoListFactory;
import com.pribenex.di.module.StoryModule_ProvideTotalPhotoAddressFactory;
import com.pribenex.mvp.contract.StoryContract;
import com.pribenex.mvp.model.StoryModel;
import com.pribenex.mvp.model.StoryModel_Factory;
import com.pribenex.mvp.model.entity.story.Photo;
import com.pribenex.mvp.model.entity.story.PhotoAddress;
import com.pribenex.mvp.model.greendao.DaoMaster;
import com.pribenex.mvp.model.greendao.DaoSession;
import com.pribenex.mvp.presenter.StoryEditPresenter;
import com.pribenex.mvp.presenter.StoryEditPresenter_Factory;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;
import com.pribenex.mvp.view.story.adapter.PhotoEditAdapter;
import com.pribenex.mvp.view.story.adapter.PhotoEditAdapter_Factory;
import com.pribenex.mvp.view.story.fragment.FragmentAddressEdit;
import com.pribenex.mvp.view.story.fragment.FragmentPhotoEdit;
import com.pribenex.mvp.view.story.fragment.FragmentPhotoEdit_MembersInjector;
import com.pribenex.mvp.view.story.fragment.FragmentStoryPublish;
import com.pribenex.mvp.view.story.fragment.FragmentStoryPublish_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerStoryEditComponent implements StoryEditComponent {
  // Not cached: each get asks the AppComponent for the repository manager again.
  private RepositoryManagerProvider repositoryManagerProvider;

  // Always returns the view given to the Builder; the DAO helper, the activity and the model are
  // all derived from it.
  private Provider<StoryContract.View> viewProvider;

  private Provider<DaoMaster.DevOpenHelper> provideDaoHelperProvider;

  private Provider<DaoSession> provideDaoSessionProvider;

  private Provider<PhotoAddress> provideTotalPhotoAddressProvider;

  private Provider<StoryModel> storyModelProvider;

  private Provider<ArrayList<Photo>> providePhotoListProvider;

  private Provider<List<PhotoAddress>> providePhotoAddressListProvider;

  private Provider<Activity> provideActivityProvider;

  private Provider<PhotoEditAdapter> photoEditAdapterProvider;

  private Provider<StoryEditPresenter> storyEditPresenterProvider;

  // Reached only through Builder.build, which has already checked both inputs for null.
  private DaggerStoryEditComponent(Builder builder) {
    initialize(builder);
  }

  public static StoryEditComponent.Builder builder() {
    return new Builder();
  }

  // Each field is assigned before any factory that takes it, since a factory keeps the provider
  // reference it receives; moving a line above the one that assigns its input would hand that
  // factory a null provider.
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.viewProvider = InstanceFactory.create(builder.view);
    this.provideDaoHelperProvider = DoubleCheck.provider(StoryModule_ProvideDaoHelperFactory.create(viewProvider));
    this.provideDaoSessionProvider = DoubleCheck.provider(StoryModule_ProvideDaoSessionFactory.create(provideDaoHelperProvider));
    this.provideTotalPhotoAddressProvider = DoubleCheck.provider(StoryModule_ProvideTotalPhotoAddressFactory.create());
    // StoryModel receives both the session and the helper the session was opened from; both are
    // cached, so they always match.
    this.storyModelProvider = DoubleCheck.provider(StoryModel_Factory.create(repositoryManagerProvider, viewProvider, provideDaoSessionProvider, provideDaoHelperProvider, provideTotalPhotoAddressProvider));
    this.providePhotoListProvider = DoubleCheck.provider(StoryModule_ProvidePhotoListFactory.create());
    this.providePhotoAddressListProvider = DoubleCheck.provider(StoryModule_ProvidePhotoAddressListFactory.create());
    this.provideActivityProvider = DoubleCheck.provider(StoryModule_ProvideActivityFactory.create(viewProvider));
    // The adapter and the presenter are given the same cached PhotoAddress list, which the
    // fragments also receive below, so all of them hold one list instance.
    this.photoEditAdapterProvider = DoubleCheck.provider(PhotoEditAdapter_Factory.create(provideActivityProvider, providePhotoAddressListProvider));
    // The raw Provider cast lets the StoryModel provider be passed to a factory parameter of
    // another declared type; the class-level warning suppression covers it.
    this.storyEditPresenterProvider = DoubleCheck.provider(StoryEditPresenter_Factory.create((Provider) storyModelProvider, viewProvider, providePhotoListProvider, providePhotoAddressListProvider, photoEditAdapterProvider, provideTotalPhotoAddressProvider));
  }

  @Override
  public void inject(FragmentPhotoEdit fragmentPhotoEdit) {
    injectFragmentPhotoEdit(fragmentPhotoEdit);
  }

  @Override
  public void inject(FragmentStoryPublish fragmentStoryPublish) {
    injectFragmentStoryPublish(fragmentStoryPublish);
  }

  @Override
  public void inject(FragmentAddressEdit fragmentAddressEdit) {
    injectFragmentAddressEdit(fragmentAddressEdit);
  }

  // The presenter goes in through the base fragment injector, then the fragment's own fields;
  // because all of these are cached, a second fragment injected by this component gets the same
  // presenter, adapter and lists.
  private FragmentPhotoEdit injectFragmentPhotoEdit(FragmentPhotoEdit instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, storyEditPresenterProvider.get());
    FragmentPhotoEdit_MembersInjector.injectMPhotoList(instance, providePhotoListProvider.get());
    FragmentPhotoEdit_MembersInjector.injectMAddressAdapter(instance, photoEditAdapterProvider.get());
    FragmentPhotoEdit_MembersInjector.injectMPhotoAddressList(instance, providePhotoAddressListProvider.get());
    return instance;
  }

  private FragmentStoryPublish injectFragmentStoryPublish(FragmentStoryPublish instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, storyEditPresenterProvider.get());
    FragmentStoryPublish_MembersInjector.injectMPhotoAddressList(instance, providePhotoAddressListProvider.get());
    return instance;
  }

  // Address editing needs only the shared presenter.
  private FragmentAddressEdit injectFragmentAddressEdit(FragmentAddressEdit instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, storyEditPresenterProvider.get());
    return instance;
  }

  // Setters reject null at once with checkNotNull; build then catches a setter that was never
  // called.
  private static final class Builder implements StoryEditComponent.Builder {
    private StoryContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(StoryContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * AppComponent is checked first, so when both inputs are missing the message names
     * AppComponent.
     */
    @Override
    public StoryEditComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(StoryContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerStoryEditComponent(this);
    }
  }

  // Adapts AppComponent.repositoryManager to a Provider so StoryModel_Factory can take it like its
  // other dependencies.
  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Fails with the message below if the AppComponent returns null.
     */
    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
