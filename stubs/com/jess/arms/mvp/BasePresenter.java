/* Stand-in for MVPArms' BasePresenter (library not served): holds the model and the view of a contract.
 * When the view is a LifecycleOwner, the presenter (and a LifecycleObserver model) observe its
 * lifecycle, so @OnLifecycleEvent methods of subclasses run; onDestroy releases both. */
package com.jess.arms.mvp;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

public class BasePresenter<M extends IModel, V extends IView> implements IPresenter, LifecycleObserver {
    protected final String TAG = this.getClass().getSimpleName();
    protected M mModel;
    protected V mRootView;

    public BasePresenter(M model, V rootView) {
        if (model == null) throw new NullPointerException("model is required");
        if (rootView == null) throw new NullPointerException("rootView is required");
        this.mModel = model;
        this.mRootView = rootView;
        onStart();
    }

    @Override
    public void onStart() {
        if (mRootView instanceof LifecycleOwner) {
            Lifecycle lifecycle = ((LifecycleOwner) mRootView).getLifecycle();
            lifecycle.addObserver(this);
            if (mModel instanceof LifecycleObserver) {
                lifecycle.addObserver((LifecycleObserver) mModel);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (mModel != null) mModel.onDestroy();
        this.mModel = null;
        this.mRootView = null;
    }

    /** Only stops observing; the view calls onDestroy() itself. */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy(LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
    }
}
