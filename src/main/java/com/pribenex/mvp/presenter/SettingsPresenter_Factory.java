/*
 * Builds SettingsPresenter instances for dependency injection. The factory holds eight providers,
 * and each get() call asks every provider for a value, passes the model and view to the
 * presenter's constructor, then sets the other six fields through the static setters of
 * SettingsPresenter_MembersInjector. Constructor arguments are resolved before any field, so the
 * injected fields are still unset while the constructor runs. create wires the providers in, while
 * newSettingsPresenter builds a presenter from its two constructor arguments only.
 */
package com.pribenex.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.pribenex.mvp.contract.SettingsContract;
import com.pribenex.mvp.model.entity.StoryMusic;
import com.pribenex.mvp.model.entity.message.MessageEntity;
import com.pribenex.mvp.model.entity.story.StoryItem;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SettingsPresenter_Factory implements Factory<SettingsPresenter> {
    private final Provider<SettingsContract.Model> modelProvider;
    private final Provider<SettingsContract.View> rootViewProvider;
    private final Provider<RxErrorHandler> mErrorHandlerProvider;
    private final Provider<AppManager> mAppManagerProvider;
    private final Provider<Application> mApplicationProvider;
    private final Provider<List<MessageEntity>> messageEntityListProvider;
    /**
     * This single provider feeds two presenter fields of type List<StoryItem>, storyItemList and
     * mStoryList.
     */
    private final Provider<List<StoryItem>> mStoryListAndStoryItemListProvider;
    private final Provider<List<StoryMusic>> mStoryMusicListProvider;

    /**
     * Only stores the providers; none of them is called until get() runs.
     */
    public SettingsPresenter_Factory(Provider<SettingsContract.Model> modelProvider, Provider<SettingsContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<AppManager> mAppManagerProvider, Provider<Application> mApplicationProvider, Provider<List<MessageEntity>> messageEntityListProvider, Provider<List<StoryItem>> mStoryListAndStoryItemListProvider, Provider<List<StoryMusic>> mStoryMusicListProvider) {
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.mErrorHandlerProvider = mErrorHandlerProvider;
        this.mAppManagerProvider = mAppManagerProvider;
        this.mApplicationProvider = mApplicationProvider;
        this.messageEntityListProvider = messageEntityListProvider;
        this.mStoryListAndStoryItemListProvider = mStoryListAndStoryItemListProvider;
        this.mStoryMusicListProvider = mStoryMusicListProvider;
    }

    @Override
    public SettingsPresenter get() {
        // Hands the stored providers to the static provideInstance, which holds the whole
        // construction sequence and can also be used without a factory instance; every call yields
        // a new presenter.
        return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider, mAppManagerProvider, mApplicationProvider, messageEntityListProvider, mStoryListAndStoryItemListProvider, mStoryMusicListProvider);
    }

    public static SettingsPresenter provideInstance(Provider<SettingsContract.Model> modelProvider, Provider<SettingsContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<AppManager> mAppManagerProvider, Provider<Application> mApplicationProvider, Provider<List<MessageEntity>> messageEntityListProvider, Provider<List<StoryItem>> mStoryListAndStoryItemListProvider, Provider<List<StoryMusic>> mStoryMusicListProvider) {
        // The presenter must exist before its fields can be assigned, so the model and view are
        // resolved and passed to the constructor first.
        SettingsPresenter instance = new SettingsPresenter(modelProvider.get(), rootViewProvider.get());
        SettingsPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
        SettingsPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
        SettingsPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
        SettingsPresenter_MembersInjector.injectMessageEntityList(instance, messageEntityListProvider.get());
        // The same list provider is called again below for mStoryList; whether both fields end up
        // with one shared list or two separate lists depends on how that provider is scoped.
        SettingsPresenter_MembersInjector.injectStoryItemList(instance, mStoryListAndStoryItemListProvider.get());
        SettingsPresenter_MembersInjector.injectMStoryMusicList(instance, mStoryMusicListProvider.get());
        SettingsPresenter_MembersInjector.injectMStoryList(instance, mStoryListAndStoryItemListProvider.get());
        return instance;
    }

    /**
     * Provider arguments are taken in the same order as the constructor parameters; swapping two
     * of the same generic type, such as the list providers, would still compile.
     */
    public static SettingsPresenter_Factory create(Provider<SettingsContract.Model> modelProvider, Provider<SettingsContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<AppManager> mAppManagerProvider, Provider<Application> mApplicationProvider, Provider<List<MessageEntity>> messageEntityListProvider, Provider<List<StoryItem>> mStoryListAndStoryItemListProvider, Provider<List<StoryMusic>> mStoryMusicListProvider) {
        return new SettingsPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mAppManagerProvider, mApplicationProvider, messageEntityListProvider, mStoryListAndStoryItemListProvider, mStoryMusicListProvider);
    }

    /**
     * Only runs the constructor, so none of the six member fields is assigned here.
     */
    public static SettingsPresenter newSettingsPresenter(SettingsContract.Model model, SettingsContract.View rootView) {
        return new SettingsPresenter(model, rootView);
    }
}
