/*
 * Assigns the six non-constructor fields of an already built SettingsPresenter. An instance made
 * by create keeps six providers, and injectMembers reads each one and passes the result to one
 * static setter per field; SettingsPresenter_Factory calls those same static setters directly
 * after construction. Each setter writes the presenter's field directly, which needs those fields
 * to be visible from this package.
 */
package com.pribenex.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.pribenex.mvp.model.entity.StoryMusic;
import com.pribenex.mvp.model.entity.message.MessageEntity;
import com.pribenex.mvp.model.entity.story.StoryItem;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SettingsPresenter_MembersInjector implements MembersInjector<SettingsPresenter> {
    private final Provider<RxErrorHandler> mErrorHandlerProvider;
    private final Provider<AppManager> mAppManagerProvider;
    private final Provider<Application> mApplicationProvider;
    private final Provider<List<MessageEntity>> messageEntityListProvider;
    /**
     * One provider serves both storyItemList and mStoryList, so it is read twice per injection.
     */
    private final Provider<List<StoryItem>> mStoryListAndStoryItemListProvider;
    private final Provider<List<StoryMusic>> mStoryMusicListProvider;

    /**
     * Keeps the providers unresolved; values are fetched on each injectMembers call, not here.
     */
    public SettingsPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider, Provider<AppManager> mAppManagerProvider, Provider<Application> mApplicationProvider, Provider<List<MessageEntity>> messageEntityListProvider, Provider<List<StoryItem>> mStoryListAndStoryItemListProvider, Provider<List<StoryMusic>> mStoryMusicListProvider) {
        this.mErrorHandlerProvider = mErrorHandlerProvider;
        this.mAppManagerProvider = mAppManagerProvider;
        this.mApplicationProvider = mApplicationProvider;
        this.messageEntityListProvider = messageEntityListProvider;
        this.mStoryListAndStoryItemListProvider = mStoryListAndStoryItemListProvider;
        this.mStoryMusicListProvider = mStoryMusicListProvider;
    }

    /**
     * Returns the injector through the MembersInjector interface, so callers only see
     * injectMembers.
     */
    public static MembersInjector<SettingsPresenter> create(Provider<RxErrorHandler> mErrorHandlerProvider, Provider<AppManager> mAppManagerProvider, Provider<Application> mApplicationProvider, Provider<List<MessageEntity>> messageEntityListProvider, Provider<List<StoryItem>> mStoryListAndStoryItemListProvider, Provider<List<StoryMusic>> mStoryMusicListProvider) {
        return new SettingsPresenter_MembersInjector(mErrorHandlerProvider, mAppManagerProvider, mApplicationProvider, messageEntityListProvider, mStoryListAndStoryItemListProvider, mStoryMusicListProvider);
    }

    @Override
    public void injectMembers(SettingsPresenter instance) {
        // Provider get() runs at injection time, so injecting two presenters asks every provider
        // twice; the order matches the factory's own setter sequence.
        injectMErrorHandler(instance, mErrorHandlerProvider.get());
        injectMAppManager(instance, mAppManagerProvider.get());
        injectMApplication(instance, mApplicationProvider.get());
        injectMessageEntityList(instance, messageEntityListProvider.get());
        injectStoryItemList(instance, mStoryListAndStoryItemListProvider.get());
        injectMStoryMusicList(instance, mStoryMusicListProvider.get());
        // Second read of the provider used for storyItemList above, giving mStoryList its own
        // get() result.
        injectMStoryList(instance, mStoryListAndStoryItemListProvider.get());
    }

    /**
     * Each static setter stores the given value as is, with no check, so a null from a provider
     * leaves the field null.
     */
    public static void injectMErrorHandler(SettingsPresenter instance, RxErrorHandler mErrorHandler) {
        instance.mErrorHandler = mErrorHandler;
    }

    public static void injectMAppManager(SettingsPresenter instance, AppManager mAppManager) {
        instance.mAppManager = mAppManager;
    }

    public static void injectMApplication(SettingsPresenter instance, Application mApplication) {
        instance.mApplication = mApplication;
    }

    public static void injectMessageEntityList(SettingsPresenter instance, List<MessageEntity> messageEntityList) {
        instance.messageEntityList = messageEntityList;
    }

    /**
     * Fills storyItemList; mStoryList, set by injectMStoryList, takes the same element type from
     * the same provider.
     */
    public static void injectStoryItemList(SettingsPresenter instance, List<StoryItem> storyItemList) {
        instance.storyItemList = storyItemList;
    }

    public static void injectMStoryMusicList(SettingsPresenter instance, List<StoryMusic> mStoryMusicList) {
        instance.mStoryMusicList = mStoryMusicList;
    }

    public static void injectMStoryList(SettingsPresenter instance, List<StoryItem> mStoryList) {
        instance.mStoryList = mStoryList;
    }
}
