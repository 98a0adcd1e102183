/*
 * Abstract FrameLayout base for home panels. It inflates a given layout into itself, binds it with
 * ButterKnife, and keeps the context, lifecycle owner, fragment manager and header background view
 * for subclasses. Dagger fills in commonPresenter; the constructor does not.
 */
package com.pribenex.mvp.view.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.main.listener.HomeContentPanelListener;
import com.pribenex.mvp.view.main.listener.NeedShowUpButtonListener;

import javax.inject.Inject;

public abstract class LifeAndFmFrameLayout extends FrameLayout implements CommonContract.View, NeedShowUpButtonListener {
    @Inject
    CommonPresenter commonPresenter;
    protected Context mContext;
    protected Lifecycleable lifecycleable;
    protected FragmentManager fragmentManager;
    protected HomeContentPanelListener homePanelListener;
    protected View headerBgView;

    /**
     * context must be a FragmentActivity. Otherwise the cast for the window flag throws
     * ClassCastException before anything is inflated.
     */
    public LifeAndFmFrameLayout(Context context, Lifecycleable lifecycleable, FragmentManager fragmentManager,View headerBgView,int res) {
        super(context, null, 0);
        this.mContext=context;
        this.lifecycleable = lifecycleable;
        this.fragmentManager = fragmentManager;
        this.headerBgView=headerBgView;
        //保持屏幕常亮
        ((FragmentActivity)context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // inflate with this as root attaches the layout's children here and returns this view, so
        // ButterKnife binds against this view's own hierarchy. The bound fields are set before any
        // subclass constructor body runs.
        ButterKnife.bind(this, LayoutInflater.from(mContext).inflate(res, this));
    }

    public void setHomeContentPanelListener(HomeContentPanelListener mainlistener) {
        this.homePanelListener = mainlistener;
    }


    @Override
    public Lifecycleable getLifecycleable() {
        // Falls back to the context when no lifecycleable was passed. That context must then
        // implement Lifecycleable, or the cast throws.
        return lifecycleable == null ? (Lifecycleable) getContext() : lifecycleable;
    }

    @Override
    public Activity getActivity() {
        // The cast holds because the constructor already required a FragmentActivity.
        return (Activity) mContext;
    }


    public void setPanelExpandToolShow(int expandOffStatus) {

    }

}
