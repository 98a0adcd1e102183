/*
 * Builds the dependencies of the user and account screens: a Builder stores the AppComponent and a
 * UserContract.View, and each inject call sets a presenter and, for some targets, extra shared
 * objects. No model or presenter is cached here: getUserPresenter builds a new UserModel and a new
 * UserPresenter on every call, so each injected activity, fragment or view gets its own pair. Only
 * the upload entity and the attention list are wrapped in DoubleCheck, so they are shared by
 * everything this component instance injects. App-wide objects are read from the AppComponent each
 * time a model or presenter is built.
 */
package com.pribenex.di.component;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.di.module.UserModule_MAttentionEntityFactory;
import com.pribenex.di.module.UserModule_UpLoadApkEntityFactory;
import com.pribenex.mvp.contract.UserContract;
import com.pribenex.mvp.model.UserModel;
import com.pribenex.mvp.model.UserModel_Factory;
import com.pribenex.mvp.model.UserModel_MembersInjector;
import com.pribenex.mvp.model.entity.UpLoadApkEntity;
import com.pribenex.mvp.model.entity.user.AttentionEntity;
import com.pribenex.mvp.presenter.UserPresenter;
import com.pribenex.mvp.presenter.UserPresenter_Factory;
import com.pribenex.mvp.presenter.UserPresenter_MembersInjector;
import com.pribenex.mvp.view.base.activity.BaseActivity_MembersInjector;
import com.pribenex.mvp.view.base.fragment.BaseFragment_MembersInjector;
import com.pribenex.mvp.view.main.fragment.HomeUserView;
import com.pribenex.mvp.view.main.fragment.HomeUserView_UserSettingView_MembersInjector;
import com.pribenex.mvp.view.story.fragment.FragmentCommentDetail;
import com.pribenex.mvp.view.story.fragment.FragmentCommentDetail_UserSettingView_MembersInjector;
import com.pribenex.mvp.view.user.activity.AccountActivity;
import com.pribenex.mvp.view.user.activity.BindPhoneActivity;
import com.pribenex.mvp.view.user.activity.LoginActivity;
import com.pribenex.mvp.view.user.activity.MyAttention;
import com.pribenex.mvp.view.user.activity.MyAttention_MembersInjector;
import com.pribenex.mvp.view.user.activity.UnRegisterAcountActivity;
import com.pribenex.mvp.view.user.activity.UnReginsterAcountActivity;
import com.pribenex.mvp.view.user.fragment.FragmentUserDetail;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerUserComponent implements UserComponent {
  // Queried afresh for the repository manager, error handler, app manager and application every
  // time a model or presenter is built.
  private AppComponent appComponent;

  // Set once from the Builder; every UserModel built here gets this same view.
  private UserContract.View view;

  private Provider<UpLoadApkEntity> upLoadApkEntityProvider;

  // Cached list shared by every UserPresenter and by MyAttention from this component instance.
  private Provider<List<AttentionEntity>> mAttentionEntityProvider;

  private DaggerUserComponent(Builder builder) {
    initialize(builder);
  }

  public static UserComponent.Builder builder() {
    return new Builder();
  }

  // The model is built in two steps: the constructor takes the repository manager, rejected if
  // null, and then field injection adds the view.
  private UserModel getUserModel() {
    return injectUserModel(UserModel_Factory.newUserModel(Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method")));
  }

  // Builds a fresh model and presenter on each call. Example: injecting LoginActivity and then
  // AccountActivity makes two presenters and two models, yet both presenters hold the one cached
  // attention list.
  private UserPresenter getUserPresenter() {
    return injectUserPresenter(UserPresenter_Factory.newUserPresenter(getUserModel(), view));
  }

  // Only the two module values get providers; the model and the presenter are made on demand by
  // the getters above.
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.view = builder.view;
    this.upLoadApkEntityProvider = DoubleCheck.provider(UserModule_UpLoadApkEntityFactory.create());
    this.mAttentionEntityProvider = DoubleCheck.provider(UserModule_MAttentionEntityFactory.create());
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  @Override
  public void inject(UnRegisterAcountActivity unRegisterAcountActivity) {
    injectUnRegisterAcountActivity(unRegisterAcountActivity);
  }

  @Override
  public void inject(UnReginsterAcountActivity unReginsterAcountActivity) {
    injectUnReginsterAcountActivity(unReginsterAcountActivity);
  }

  @Override
  public void inject(BindPhoneActivity bindPhoneActivity) {
    injectBindPhoneActivity(bindPhoneActivity);
  }

  @Override
  public void inject(AccountActivity accountActivity) {
    injectAccountActivity(accountActivity);
  }

  // HomeUserView.UserSettingView and FragmentCommentDetail.UserSettingView share a simple name, so
  // their helpers are told apart as injectUserSettingView and injectUserSettingView2.
  @Override
  public void inject(HomeUserView.UserSettingView userSettingView) {
    injectUserSettingView(userSettingView);
  }

  @Override
  public void inject(MyAttention myAttention) {
    injectMyAttention(myAttention);
  }

  @Override
  public void inject(FragmentUserDetail fragmentUserDetail) {
    injectFragmentUserDetail(fragmentUserDetail);
  }

  @Override
  public void inject(FragmentCommentDetail.UserSettingView userSettingView) {
    injectUserSettingView2(userSettingView);
  }

  private UserModel injectUserModel(UserModel instance) {
    // The view is field-injected rather than passed to the constructor, so it is set only after
    // newUserModel returns.
    UserModel_MembersInjector.injectMView(instance, view);
    return instance;
  }

  // Sets three app-wide objects, each failing with the non-null message if the AppComponent
  // returns null, and then the cached attention list.
  private UserPresenter injectUserPresenter(UserPresenter instance) {
    UserPresenter_MembersInjector.injectMErrorHandler(instance, Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    UserPresenter_MembersInjector.injectMAppManager(instance, Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method"));
    UserPresenter_MembersInjector.injectMApplication(instance, Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"));
    UserPresenter_MembersInjector.injectMAttentionEntity(instance, mAttentionEntityProvider.get());
    return instance;
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getUserPresenter());
    return instance;
  }

  private UnRegisterAcountActivity injectUnRegisterAcountActivity(UnRegisterAcountActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getUserPresenter());
    return instance;
  }

  private UnReginsterAcountActivity injectUnReginsterAcountActivity(UnReginsterAcountActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getUserPresenter());
    return instance;
  }

  private BindPhoneActivity injectBindPhoneActivity(BindPhoneActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getUserPresenter());
    return instance;
  }

  private AccountActivity injectAccountActivity(AccountActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getUserPresenter());
    return instance;
  }

  // This view type has its own injector rather than the base activity or fragment one, and it also
  // gets the cached upload entity.
  private HomeUserView.UserSettingView injectUserSettingView(HomeUserView.UserSettingView instance) {
    HomeUserView_UserSettingView_MembersInjector.injectMPresenter(instance, getUserPresenter());
    HomeUserView_UserSettingView_MembersInjector.injectUpLoadApkEntity(instance, upLoadApkEntityProvider.get());
    return instance;
  }

  // MyAttention receives the same attention list instance that its new presenter was given when
  // the presenter was built.
  private MyAttention injectMyAttention(MyAttention instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getUserPresenter());
    MyAttention_MembersInjector.injectMAttentionEntity(instance, mAttentionEntityProvider.get());
    return instance;
  }

  // Fragments use the base fragment injector; the activities above use the base activity one.
  private FragmentUserDetail injectFragmentUserDetail(FragmentUserDetail instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getUserPresenter());
    return instance;
  }

  private FragmentCommentDetail.UserSettingView injectUserSettingView2(FragmentCommentDetail.UserSettingView instance) {
    // Like the other UserSettingView, this one gets a presenter through its own injector but no
    // upload entity.
    FragmentCommentDetail_UserSettingView_MembersInjector.injectMPresenter(instance, getUserPresenter());
    return instance;
  }

  // Setters reject null at once; build reports whichever required input was never set, checking
  // AppComponent first.
  private static final class Builder implements UserComponent.Builder {
    private UserContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(UserContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public UserComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(UserContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerUserComponent(this);
    }
  }
}
