/*
 * Binds SettingsContract.Model to SettingsModel and supplies empty lists for messages, story
 * items, group music and story music. Each @Provides method builds a fresh ArrayList, but
 * @ActivityScope makes the scoped component keep one instance, so every injection site in the same
 * scope shares and mutates the same list. Dagger keys bindings by exact type, so List<StoryItem>
 * and ArrayList<StoryItem> are two separate lists.
 */
package com.pribenex.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.pribenex.mvp.contract.SettingsContract;
import com.pribenex.mvp.model.SettingsModel;
import com.pribenex.mvp.model.entity.GroupMusic;
import com.pribenex.mvp.model.entity.StoryMusic;
import com.pribenex.mvp.model.entity.message.MessageEntity;
import com.pribenex.mvp.model.entity.story.StoryItem;

import dagger.Binds;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link Binds} 将一个 {@link dagger.Module} 中已被注册到 Dagger2 中的实例绑定到此 Module 的某一个抽象方法上,
 * 以便为其他需要此类型对象的地方提供被绑定的那个实例
 */
@dagger.Module
public abstract class SettingsModule {
    //将SettingsContract.Model绑定到其实现类SettingsModel
    @Binds
    abstract SettingsContract.Model bindUserModel(SettingsModel model);

    //注入一个List<MessageEntity>
    @ActivityScope
    @Provides
    static List<MessageEntity> messageEntityList(){
        return new ArrayList<MessageEntity>();
    }

    //用来展示的照片列表
    @ActivityScope
    @Provides
    static ArrayList<StoryItem> provideDisplayPhotoList(){
        // Injected where ArrayList<StoryItem> is requested; a List<StoryItem> request gets the
        // storyItemList instance instead.
        return  new ArrayList<StoryItem>();
    }

    //注入一个List<StoryItem>
    @ActivityScope
    @Provides
    static List<StoryItem> storyItemList(){
        return new ArrayList<StoryItem>();
    }

    //注入一个List<GroupMusic>
    @ActivityScope
    @Provides
    static List<GroupMusic> groupMusicsList(){
        return new ArrayList<GroupMusic>();
    }

    //注入一个List<StoryMusic>
    @ActivityScope
    @Provides
    static List<StoryMusic> storyMusicsList(){
        return new ArrayList<StoryMusic>();
    }
}
