/*
 * Opens a news page on top of the main activity's base fragment and fills its container with an
 * encyclopedia-navigation child page. start creates the fragment and pushes it. Once dependencies
 * are injected, initData sets the title and places the child.
 */
package com.pribenex.mvp.view.main.fragment;

import androidx.fragment.app.FragmentTransaction;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.main.activity.MainActivity;

public class FragmentNewsSquare extends BaseFragment<CommonPresenter> implements CommonContract.View{

    public static void start() {
        FragmentNewsSquare newsSquare = new FragmentNewsSquare();
        MainActivity.getBaseFragment().start(newsSquare);
    }

    @Override
    public void setupDaggerComponent(AppComponent appComponent) {
        DaggerCommonComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    protected void initData() {
        // Without an injected presenter, the page stays empty: no title is set and no child page
        // is added.
        if (mPresenter == null) return;
        setTitle("资讯");
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_container, FragmentHomeSecondEncyclopediaNavigation.newInstance(1, 0));
        // Allowing state loss avoids an exception when the commit comes after the state was saved,
        // at the cost that the change may not survive a restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_news_suqare;
    }
}
