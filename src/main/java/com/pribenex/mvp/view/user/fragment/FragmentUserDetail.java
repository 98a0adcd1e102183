/*
 * Shows one user's profile inside a HomeUserView. initData reads the user id from the arguments,
 * flags whether it differs from the signed-in user's id, and asks UserPresenter for the profile.
 * The result arrives in onHomeInfoSuccess and is passed to the view. resume and pause time each
 * visible stretch, and that time is reported only for the user's own profile; an EventBus message
 * carrying error code 101 closes the page.
 */
package com.pribenex.mvp.view.user.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.base.logger.MSLog;
import com.pribenex.di.component.DaggerUserComponent;
import com.pribenex.mvp.contract.UserContract;
import com.pribenex.mvp.model.entity.UserInfo;
import com.pribenex.mvp.presenter.UserPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.main.fragment.HomeUserView;
import com.pribenex.utils.Utils;
import com.cyletec.librxutils.entity.BaseResponse;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentUserDetail extends BaseFragment<UserPresenter> implements UserContract.View, UserContract.View.HomeInfo {
    @BindView(R.id.user_view)
    HomeUserView userView;

    private boolean isOtherUser;

    @Override
    public boolean useEventBus() {
        return true;
    }

    private String userId;

    /**
     * Stores the id under the key initData reads; start wraps this and does nothing for a null or
     * empty id.
     */
    public static FragmentUserDetail newInstance(String userId) {
        FragmentUserDetail instance = new FragmentUserDetail();
        Bundle bundle = new Bundle();
        bundle.putString("user_id", userId);
        instance.setArguments(bundle);
        return instance;
    }

    public static void start(BaseFragment from, String userId) {
        if (!TextUtils.isEmpty(userId))
            from.start(newInstance(userId));
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerUserComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }


    @Override
    protected int initView() {
        return R.layout.fragment_user_detail;
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            userId = bundle.getString("user_id");
            // A missing bundle leaves userId null and isOtherUser false, and getUserInfo is still
            // called with null.
            if (!TextUtils.equals(Utils.getUserId(), userId))
                isOtherUser = true;//是其他用户
        }
        mPresenter.getUserInfo(userId);
        userView.setParentFragment(this);
    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onHomeInfoSuccess(UserInfo data) {
        try {
            if (userView != null) {
                // userView is null after the bindings are cleared; any error while rendering is
                // logged rather than thrown.
                userView.showStory(data, this, isOtherUser);
            }
        } catch (Exception e) {
            MSLog.e("", e);
        }
    }

    @Override
    public void onHomeInfoLogoff() {

    }

    private long startTime;

    @Override
    protected void resume() {
        super.resume();
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void pause() {
        super.pause();
        long endTime = System.currentTimeMillis();
        // The duration is the time since the last resume, for example resumed at 1000 ms and
        // paused at 6000 ms gives 5000, and it is passed on only for one's own profile.
        if (!isOtherUser)
            userView.onPause(endTime - startTime);
    }

    @Override
    public void onFragmentResume() {
        try {
            userView.onResume();
            super.onFragmentResume();
        } catch (Exception e) {
            MSLog.e("", e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMsg(Object object) {
        // Any posted object arrives here on the main thread; only a BaseResponse with error code
        // 101 reacts, by popping this page.
        if (object instanceof BaseResponse && ((BaseResponse) object).getErrcode() == 101) {
            pop();
        }
    }

    @Override
    public void onGetCodeFinish() {

    }

    @Override
    protected boolean onTitleBackPressed() {
        pop();
        return true;
    }
}
