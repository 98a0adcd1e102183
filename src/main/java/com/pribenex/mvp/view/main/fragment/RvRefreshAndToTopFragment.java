/*
 * Abstract fragment contract for list screens. Subclasses must accept an up-button listener,
 * scroll their list to the top and refresh it, and they receive first-visible-position callbacks.
 */
package com.pribenex.mvp.view.main.fragment;

import com.jess.arms.mvp.IPresenter;
import com.pribenex.base.view.recyclerview.DataListView;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.main.listener.NeedShowUpButtonListener;

public abstract class RvRefreshAndToTopFragment<P extends IPresenter> extends BaseFragment<P> implements DataListView.OnFirstVisibleItemPositionListener {

    public abstract RvRefreshAndToTopFragment setNeedShowUpButtonListener(NeedShowUpButtonListener needShowUpButtonListener);

    public abstract void rvToTop();

    public abstract void rvOnRefresh();
}
