/*
 * Fills the three @Inject fields of HomeMessageView.SettingView from Dagger providers. The
 * constructor, or create(), keeps one Provider per field. injectMembers pulls a value from each
 * provider in the order presenter, message list, story list and assigns it through the static
 * setters, which can also be called one at a time. The setters write the fields directly, so those
 * fields must stay visible within this package.
 */
package com.pribenex.mvp.view.main.component;

import com.pribenex.mvp.model.entity.message.MessageEntity;
import com.pribenex.mvp.model.entity.story.StoryItem;
import com.pribenex.mvp.presenter.SettingsPresenter;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

public final class HomeMessageView_SettingView_MembersInjector implements MembersInjector<HomeMessageView.SettingView> {
  private final Provider<SettingsPresenter> mPresenterProvider;

  private final Provider<List<MessageEntity>> messageEntityProvider;

  private final Provider<List<StoryItem>> storyItemListProvider;

  public HomeMessageView_SettingView_MembersInjector(
      Provider<SettingsPresenter> mPresenterProvider,
      Provider<List<MessageEntity>> messageEntityProvider,
      Provider<List<StoryItem>> storyItemListProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.messageEntityProvider = messageEntityProvider;
    this.storyItemListProvider = storyItemListProvider;
  }

  public static MembersInjector<HomeMessageView.SettingView> create(
      Provider<SettingsPresenter> mPresenterProvider,
      Provider<List<MessageEntity>> messageEntityProvider,
      Provider<List<StoryItem>> storyItemListProvider) {
    return new HomeMessageView_SettingView_MembersInjector(
        mPresenterProvider, messageEntityProvider, storyItemListProvider);
  }

  @Override
  public void injectMembers(HomeMessageView.SettingView instance) {
    // Every injectMembers call asks each provider again, so whether instances are shared depends
    // on how those providers are scoped.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMessageEntity(instance, messageEntityProvider.get());
    injectStoryItemList(instance, storyItemListProvider.get());
  }

  public static void injectMPresenter(
      HomeMessageView.SettingView instance, SettingsPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMessageEntity(
      HomeMessageView.SettingView instance, List<MessageEntity> messageEntity) {
    instance.messageEntity = messageEntity;
  }

  public static void injectStoryItemList(
      HomeMessageView.SettingView instance, List<StoryItem> storyItemList) {
    instance.storyItemList = storyItemList;
  }
}
