/*
 * Binds StoryContract.Model to StoryModel and supplies the view's Activity, empty photo lists, a
 * "total" album entry and a greenDAO session. The session is built along a chain: the view's
 * activity feeds a DevOpenHelper for "address.db", whose writable database backs a DaoMaster that
 * opens the session. Every binding is activity-scoped, so the whole chain is created once per
 * scope.
 */
package com.pribenex.di.module;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;

import com.jess.arms.di.scope.ActivityScope;
import com.pribenex.mvp.contract.StoryContract;
import com.pribenex.mvp.model.StoryModel;
import com.pribenex.mvp.model.entity.story.Photo;
import com.pribenex.mvp.model.entity.story.PhotoAddress;
import com.pribenex.mvp.model.greendao.DaoMaster;
import com.pribenex.mvp.model.greendao.DaoSession;

import dagger.Binds;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

@dagger.Module
public abstract class StoryModule {
    @Binds
    abstract StoryContract.Model bindPhotoModule(StoryModel model);

    @ActivityScope
    @Provides
    static Activity provideActivity(StoryContract.View view) {
        return view.getActivity();
    }

    @ActivityScope
    @Provides
    static List<PhotoAddress> providePhotoAddressList() {
        return new ArrayList<>();
    }

    @ActivityScope
    @Provides
    static ArrayList<Photo> providePhotoList() {
        return new ArrayList<>();
    }

    /**
     * One address entry flagged as total, with a fixed name, shared by everyone in the scope.
     */
    @ActivityScope
    @Provides
    static PhotoAddress provideTotalPhotoAddress() {
        PhotoAddress totalPhotoAddress = new PhotoAddress();
        totalPhotoAddress.setName("最近照片");
        totalPhotoAddress.setTotal(true);

        return totalPhotoAddress;
    }


    @ActivityScope
    @Provides
    static DaoMaster.DevOpenHelper provideDaoHelper(StoryContract.View view) {
        // The activity serves as the Context for opening or creating "address.db".
        return new DaoMaster.DevOpenHelper(view.getActivity(), "address.db");
    }

    @ActivityScope
    @Provides
    static DaoSession provideDaoSession(DaoMaster.DevOpenHelper helper) {
        // Opens the database, creating or upgrading it if needed, on the calling thread.
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
}
