package com.pribenex.di.module;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jess.arms.di.scope.ActivityScope;
import com.pribenex.mvp.contract.UserContract;
import com.pribenex.mvp.model.UserModel;
import com.pribenex.mvp.model.entity.UpLoadApkEntity;
import com.pribenex.mvp.model.entity.user.AttentionEntity;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

/**
 * Bindings of UserComponent: the user model, a vertical list layout for the view's activity, the
 * attention list shared by MyAttention and its presenter, and the app-update entity.
 */
@Module
public abstract class UserModule {

    @Binds
    abstract UserContract.Model bindUserModel(UserModel model);

    /**
     * Unscoped: every list gets its own LayoutManager.
     */
    @Provides
    static RecyclerView.LayoutManager provideLayoutManager(UserContract.View view) {
        return new LinearLayoutManager(view.getActivity());
    }

    @ActivityScope
    @Provides
    static List<AttentionEntity> mAttentionEntity() {
        return new ArrayList<>();
    }

    @ActivityScope
    @Provides
    static UpLoadApkEntity upLoadApkEntity() {
        return new UpLoadApkEntity();
    }
}
