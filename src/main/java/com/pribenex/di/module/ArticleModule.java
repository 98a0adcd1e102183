/*
 * Supplies the dependencies for article-related screens. It binds ArticleContract.Model to
 * ArticleModel and provides a main-thread handler, two empty entity objects and a set of empty
 * lists. Every provision is activity-scoped, so within one scoped component each type is built
 * once and the same instance reaches every place that injects it. A list filled through one
 * injection point is therefore visible through all the others. Each generic list type is its own
 * binding key, so List<Item> and List<ArticleItem> never collide.
 */
package com.pribenex.di.module;

import android.os.Handler;
import android.os.Looper;

import com.jess.arms.di.scope.ActivityScope;
import com.pribenex.base.utilbox.SingleTaskHandler;
import com.pribenex.mvp.contract.ArticleContract;
import com.pribenex.mvp.model.ArticleModel;
import com.pribenex.mvp.model.entity.ArticleItem;
import com.pribenex.mvp.model.entity.GoodstEntity;
import com.pribenex.mvp.model.entity.HostList;
import com.pribenex.mvp.model.entity.Item;
import com.pribenex.mvp.model.entity.LiveEntity;
import com.pribenex.mvp.model.entity.RemindEntity;
import com.pribenex.mvp.model.entity.SystemMessage;
import com.pribenex.mvp.model.entity.comment.commentEntity;
import com.pribenex.mvp.model.entity.story.StoryDetail;
import com.pribenex.mvp.model.entity.user.HistoryStoryEntity;
import com.pribenex.mvp.model.entity.user.HomeInfoEntity;
import com.pribenex.mvp.model.entity.user.StoryEntity;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

@Module
public abstract class ArticleModule {

    /**
     * Injecting ArticleContract.Model yields the ArticleModel instance Dagger builds for it.
     */
    @Binds
    abstract ArticleContract.Model bindArticleModule(ArticleModel model);

    @ActivityScope
    @Provides
    static List<Item> provideArticleList_0() {
        return new ArrayList<>();
    }
    @ActivityScope
    @Provides
    static List<ArticleItem> provideArticleList() {
        return new ArrayList<>();
    }
    @ActivityScope
    @Provides
    static List<commentEntity> commentEntityList() {
        return new ArrayList<commentEntity>();
    }
    @ActivityScope
    @Provides
    static Handler provideHandler() {
        // Passing the main looper means messages posted to this handler run on the Android main
        // thread, whatever thread posts them.
        return new SingleTaskHandler(Looper.getMainLooper());
    }

    @ActivityScope
    @Provides
    static List<HistoryStoryEntity> mHistoryStoryEntity() {
        return new ArrayList<>();
    }

    @ActivityScope
    @Provides
    static List<StoryEntity> StoryEntityList() {
        return new ArrayList<>();
    }

    @ActivityScope
    @Provides
    static List<StoryDetail> storyItemList() {
        return new ArrayList<>();
    }

    /**
     * Unlike the list bindings, this method and messageItems hand out a single empty entity object
     * rather than a collection.
     */
    @ActivityScope
    @Provides
    static HomeInfoEntity homeInfoEntity() {
        return new HomeInfoEntity();
    }

    @ActivityScope
    @Provides
    static SystemMessage messageItems() {
        return new SystemMessage();
    }
    @ActivityScope
    @Provides
    static List<SystemMessage.MessageItem> messageList() {
        return new ArrayList<>();
    }

    @ActivityScope
    @Provides
    static List<LiveEntity> liveItemList() { return new ArrayList<>(); }

    @ActivityScope
    @Provides
    static List<List<RemindEntity>> remindItemList() {
        return new ArrayList<>();
    }

    @ActivityScope
    @Provides
    static List<HostList> hostList() {
        return new ArrayList<>();
    }

    @ActivityScope
    @Provides
    static List<GoodstEntity> liveShopListEntities() {
        return new ArrayList<>();
    }
    @ActivityScope
    @Provides
    static List<GoodstEntity.ItemImagesBean> itemImagesList() {
        return new ArrayList<>();
    }
    }
