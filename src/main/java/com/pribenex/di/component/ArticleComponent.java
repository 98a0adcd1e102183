/*
 * Dagger component shared by several fragments and two helper objects. The builder binds one
 * ArticleContract.View and the AppComponent, and inject then fills the target's @Inject members
 * from ArticleModule and from the objects AppComponent exposes.
 */
package com.pribenex.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.pribenex.di.module.ArticleModule;
import com.pribenex.mvp.contract.ArticleContract;
import com.pribenex.mvp.view.article.component.ArticleActionHelper;
import com.pribenex.mvp.view.main.fragment.FragmentHostCommentDetail;
import com.pribenex.mvp.view.main.fragment.FragmentHostList;
import com.pribenex.mvp.view.main.fragment.FragmentHostListEntrance;
import com.pribenex.mvp.view.main.fragment.FragmentShopList;
import com.pribenex.mvp.view.message.fragment.FragmentSystemMessage;
import com.pribenex.mvp.view.story.fragment.FragmentCommentDetail;
import com.pribenex.mvp.view.story.fragment.FragmentStoryDetail;
import com.pribenex.utils.ShareUtils;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = ArticleModule.class, dependencies = AppComponent.class)
public interface ArticleComponent {
    void inject(FragmentHostList fragment);
    void inject(FragmentHostListEntrance fragment);
    void inject(FragmentShopList fragment);
    void inject(FragmentCommentDetail fragment);
    void inject(FragmentStoryDetail fragment);
    void inject(FragmentHostCommentDetail fragment);
    void inject(FragmentSystemMessage fragment);
    /**
     * Helpers are injected like fragments. Any binding that asks for the view gets the
     * ArticleContract.View bound at build time, not the helper itself.
     */
    void inject(ArticleActionHelper helper);
    void inject(ShareUtils utils);

    @Component.Builder
    interface Builder {
        /**
         * Binds the instance as ArticleContract.View for the life of this component. The generated
         * setter rejects null.
         */
        @BindsInstance
        Builder view(ArticleContract.View view);

        Builder appComponent(AppComponent appComponent);

        ArticleComponent build();
    }
}
