/*
 * Fills the injectable fields of a MyAttention activity from two Dagger providers. The
 * UserPresenter goes into the presenter field inherited from BaseActivity, and the attention list
 * goes into mAttentionEntity. A component calls create once with both providers and then calls
 * injectMembers for each activity instance. Each call asks both providers again, so whether
 * instances share one list depends on how the provider is scoped.
 */
package com.pribenex.mvp.view.user.activity;

import com.pribenex.mvp.model.entity.user.AttentionEntity;
import com.pribenex.mvp.presenter.UserPresenter;
import com.pribenex.mvp.view.base.activity.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

public final class MyAttention_MembersInjector implements MembersInjector<MyAttention> {
    private final Provider<UserPresenter> mPresenterProvider;

    private final Provider<List<AttentionEntity>> mAttentionEntityProvider;

    public MyAttention_MembersInjector(Provider<UserPresenter> mPresenterProvider,
            Provider<List<AttentionEntity>> mAttentionEntityProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.mAttentionEntityProvider = mAttentionEntityProvider;
    }

    public static MembersInjector<MyAttention> create(
            Provider<UserPresenter> mPresenterProvider,
            Provider<List<AttentionEntity>> mAttentionEntityProvider) {
        return new MyAttention_MembersInjector(
                mPresenterProvider, mAttentionEntityProvider);
    }

    @Override
    public void injectMembers(MyAttention instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        // The base-class presenter is set first, then the subclass field; the static helper below
        // also lets other code set only the list.
        injectMAttentionEntity(instance, mAttentionEntityProvider.get());
    }

    public static void injectMAttentionEntity(
            MyAttention instance, List<AttentionEntity> mAttentionEntity) {
        // The field is written directly, so mAttentionEntity must stay visible to this package and
        // must not be private.
        instance.mAttentionEntity = mAttentionEntity;
    }
}
