/*
 * Shows the home view of the user whose id is passed to newInstance. initData reads the id from
 * the arguments and asks the presenter for that user's home info. onHomeInfoSuccess hands the
 * result to the bound HomeUserView, and fragment resumes are passed on to the same view. The code
 * and login callbacks required by the contract do nothing here.
 */
package com.pribenex.mvp.view.user.fragment;

import android.os.Bundle;

import butterknife.BindView;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.di.component.DaggerUserComponent;
import com.pribenex.mvp.contract.UserContract;
import com.pribenex.mvp.model.entity.user.HomeInfoEntity;
import com.pribenex.mvp.presenter.UserPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.main.component.HomeUserView;

public class FragmentOtherPersenter extends BaseFragment<UserPresenter> implements UserContract.View, UserContract.View.HomeInfo {

    @BindView(R.id.user_view)
    HomeUserView userView;
    private String userId;
    private boolean isOtherUser;

    public static FragmentOtherPersenter newInstance(String userId) {
        FragmentOtherPersenter fragment = new FragmentOtherPersenter();
        Bundle bundle = new Bundle();
        bundle.putString("user_id", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Opens a new instance for the user through the given fragment's start method.
     */
    public static void start(BaseFragment baseFragment, String userId) {
        baseFragment.start(newInstance(userId));
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerUserComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            userId = arguments.getString("user_id");
        }
        // Called even without arguments, in which case userId is null.
        mPresenter.homeinfo(userId);
    }

    @Override
    public void onHomeInfoSuccess(HomeInfoEntity entity) {
        // unbind nulls userView, so a response that arrives after the view is gone is dropped.
        if (userView != null) {
            userView.showStory(entity, FragmentOtherPersenter.this, true);
        }
    }

    @Override
    public void onGetCodeFinish() {

    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onFragmentResume() {
        // Resumes the user view before the base class handles the resume.
        userView.onResume();
        super.onFragmentResume();
    }

    @Override
    protected int initView() {
        return R.layout.fragment_other_persenter;
    }
}
