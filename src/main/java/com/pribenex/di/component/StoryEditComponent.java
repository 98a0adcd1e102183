/*
 * Declares the component for the photo edit, story publish and address edit fragments;
 * DaggerStoryEditComponent implements it and caches its model, presenter, adapter and lists, so
 * all three fragments from one instance share them.
 */
package com.pribenex.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.pribenex.di.module.StoryModule;
import com.pribenex.mvp.contract.StoryContract;
import com.pribenex.mvp.view.story.fragment.FragmentAddressEdit;
import com.pribenex.mvp.view.story.fragment.FragmentPhotoEdit;
import com.pribenex.mvp.view.story.fragment.FragmentStoryPublish;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = StoryModule.class)
public interface StoryEditComponent {
    void inject(FragmentPhotoEdit FragmentPhotoEdit);

    void inject(FragmentStoryPublish fragmentStoryPublish);

    void inject(FragmentAddressEdit fragmentAddressEdit);

    @Component.Builder
    interface Builder {
        /**
         * The view bound here also feeds the DAO helper and the activity that StoryModule
         * supplies.
         */
        @BindsInstance
        StoryEditComponent.Builder view(StoryContract.View view);

        StoryEditComponent.Builder appComponent(AppComponent appComponent);

        StoryEditComponent build();
    }
}
