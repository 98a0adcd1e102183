/*
 * Lets a logged-in user choose up to 10 photos from a list before moving on. start stores an
 * optional topic in a static field of FragmentStoryPublish and opens this fragment for a result.
 * initData sets up the list and its pull header, then asks the presenter to initialise and, if
 * storage permission is granted, to load all photos. LoadPhotoEvent posts drive the loading
 * progress bar. Results from child screens go to the presenter, and the selection count then
 * refreshes the button label and background.
 */
package com.pribenex.mvp.view.story.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.permission.RxPermissionUtils;
import com.pribenex.base.view.recyclerview.DataListView;
import com.pribenex.base.view.recyclerview.xrecyclerview.ArrowRefreshHeader;
import com.pribenex.di.component.DaggerStoryComponent;
import com.pribenex.mvp.contract.StoryContract;
import com.pribenex.mvp.model.entity.TopicsBean;
import com.pribenex.mvp.model.entity.event.LoadPhotoEvent;
import com.pribenex.mvp.presenter.PhotoPresenter;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;

public class FragmentAddress extends BaseFragment<PhotoPresenter> implements StoryContract.View {

    public static void start(BaseFragment baseFragment) {
        start(baseFragment, null);
    }

    public static void start(BaseFragment baseFragment, TopicsBean topicsBean) {
        // A user who is not logged in gets no fragment and no change to the static topic.
        if (!BaseActivity.checkLogin())
            return;
        // This runs even when topicsBean is null, so any topic left from an earlier call is
        // cleared.
        FragmentStoryPublish.searchTopicWhenCreate = topicsBean;
        baseFragment.startForResult(new FragmentAddress(), 13461);
    }

    @BindView(R.id.mDataListView)
    DataListView mDataListView;
    @BindView(R.id.bt_ok)
    View btOk;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected boolean lazyToAnimationEnd() {
        return true;
    }

    @Override
    protected int initView() {
        return R.layout.fragment_address;
    }

    @Override
    public void setupDaggerComponent(AppComponent appComponent) {
        DaggerStoryComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .dataListView(mDataListView)
                .build().
                inject(this);

    }

    @Override
    protected void initData() {
        mDataListView.initLinearLayoutManager();
        ArrowRefreshHeader arrowRefreshHeader = mDataListView.recyclerView().getDefaultRefreshHeaderView();
        arrowRefreshHeader.setHeaderContentBgColor(getResources().getColor(R.color.gray));

        arrowRefreshHeader.setTextDone("最多上传10张图片，可在多个相册选择");
        arrowRefreshHeader.setBackgroundColorDone(0xfff5f5f5);
        arrowRefreshHeader.setDoneTime(3000);
        arrowRefreshHeader.setRefreshStatusTextColorDone(0xff333333);
        arrowRefreshHeader.setRefreshStatusTextSize(12);
        // The half-style background marks the button as not yet usable, matching the
        // zero-selection case in onFragmentResult.
        btOk.setBackgroundResource(R.drawable.round_blue_corner_22_half);
        mPresenter.initData();
        // If permission is refused, loadAllPhoto is never called and the list gets no photos.
        RxPermissionUtils.storage(getActivity(), hasPermission -> {
            if (hasPermission)
                mPresenter.loadAllPhoto();
        });


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(LoadPhotoEvent event) {
        // Events can arrive when the view is not bound, so the update is skipped instead of
        // dereferencing null.
        if (mDataListView == null)
            return;
        // Progress is scaled and truncated, so 0.456 becomes 45.
        mDataListView.getLoadingView().setProgress((int) (event.getProgress() * 100));
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        MSLog.d("onFragmentResult:" + requestCode + "," + resultCode + "," + data);
        // Only a successful result with data is remapped; the presenter then receives 14114 in
        // place of 14105.
        if (resultCode == Activity.RESULT_OK && requestCode == 14105 && data != null) {
            requestCode = 14114;
        }
       // 视图尚未创建
        if (tvOk == null)
            return;
        // Because of the early return above, results that arrive before the view is bound never
        // reach the presenter.
        mPresenter.onFragmentResult(requestCode, resultCode, data);
        int selectPhoto = mPresenter.getSelectPhoto();
        // With 3 photos selected the label reads 下一步(3/10).
        tvOk.setText("下一步(" + selectPhoto + "/" + 10 + ")");

        // Only a count from 1 to 10 gets the solid background; 0 or more than 10 keeps the half
        // style.
        if (selectPhoto > 0 && selectPhoto <= 10) {
            btOk.setBackgroundResource(R.drawable.round_blue_corner_22);
        } else {
            btOk.setBackgroundResource(R.drawable.round_blue_corner_22_half);
        }


    }

    public void onOk() {
        int selectPhoto = mPresenter.getSelectPhoto();
        // editPhotos runs only in the same 1 to 10 range, but the analytics event below is logged
        // either way.
        if (selectPhoto > 0 && selectPhoto <= 10) {
            mPresenter.editPhotos();
        }
        CMobclickAgentUtils.onEvent(getActivity(), "zj-chuangjian-xiayibu");
    }

    public void onTotal() {
        mPresenter.selectFromAllPhotos();
        CMobclickAgentUtils.onEvent(getActivity(), "zj-chuangjian-zuijin");

    }
}
