/*
 * Abstract base for the "more media stream" pages. It is a CommonPresenter fragment that also
 * takes up-button callbacks, and it holds an optional listener that subclasses call to report item
 * clicks.
 */
package com.pribenex.mvp.view.main.fragment;

import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.main.listener.NeedShowUpButtonListener;

public abstract class FragmentMoreMediaStreamParent extends BaseFragment<CommonPresenter> implements CommonContract.View,
        NeedShowUpButtonListener{

    /**
     * Null until setMoreMediaStreamListener is called, so subclasses check it before calling it.
     */
    protected FragmentMoreMediaStreamListener mMoreMediaStreamListener;
    public interface FragmentMoreMediaStreamListener {
        void onItemClickForDfDismiss();
    }

    public void setMoreMediaStreamListener(FragmentMoreMediaStreamListener moreMediaStreamListener) {
        this.mMoreMediaStreamListener = moreMediaStreamListener;
    }
}
