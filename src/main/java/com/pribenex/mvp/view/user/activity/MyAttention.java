/*
 * Shows a paged list of AttentionEntity rows, titled according to the list_type extra, with
 * per-row buttons. initData reads list_type, builds an AttentionAdapter over the injected
 * mAttentionEntity list and gives RxDataListView a loader that calls UserPresenter.fansList with
 * the refresh flag, list_type and page. onRestart and onGetCodeFinish trigger a fresh load. Row
 * button clicks arrive in onItemClick, which sends the row's user id to UserPresenter.userfans.
 */
package com.pribenex.mvp.view.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.base.utilbox.networkMonitor.NetWorkMonitorManager;
import com.pribenex.base.view.recyclerview.RxDataListView;
import com.pribenex.base.view.views.listener.OnViewItemClickListener;
import com.pribenex.base.view.views.listener.VoidListener;
import com.pribenex.di.component.DaggerUserComponent;
import com.pribenex.mvp.contract.UserContract;
import com.pribenex.mvp.model.entity.UserInfo;
import com.pribenex.mvp.model.entity.user.AttentionEntity;
import com.pribenex.mvp.presenter.UserPresenter;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.mvp.view.user.adapter.AttentionAdapter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MyAttention extends BaseActivity<UserPresenter>
        implements UserContract.View, UserContract.View.HomeInfo, OnViewItemClickListener {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.dataListView)
    RxDataListView mDataListView;

    /**
     * Copied from the intent extras in initData and passed unchanged to every fansList call.
     */
    private int list_type;

    /**
     * The adapter is built over this same list, and onItemClick reads rows from it by the clicked
     * position.
     */
    @Inject
    List<AttentionEntity> mAttentionEntity;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerUserComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_attention;
    }


    public void onBack() {
        finish();
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void displayProgress(String message) {
    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        Bundle bundle = getIntent().getExtras();
        // With no extras, nothing is set up: no title, adapter or load.
        if (bundle != null) {

            this.list_type = bundle.getInt("list_type");
            // A value of 20 selects the first title. Any other value selects the second, including
            // the 0 that getInt returns for a missing key.
            if (list_type == 20) {
                setTitle("我的关注");
            } else {
                setTitle("我的粉丝");
            }

            mDataListView.initLinearLayoutManager();
            AttentionAdapter adapter = new AttentionAdapter(getActivity(), mAttentionEntity);
            adapter.setOnItemClickListener(this);
            mDataListView.setAdapter(adapter);
            // The loader runs for each refresh or page. If the presenter is not yet injected, it
            // returns an empty list so the view still completes a load.
            mDataListView.setData((isRefresh, page) -> {
                if (mPresenter == null) {
                    return Observable.just(new ArrayList<AttentionEntity>());
                }
                return mPresenter.fansList(isRefresh, list_type, page);
            });
            // Starts the first load right away.
            mDataListView.onRefresh();
        }
    }

    @Override
    public void onHomeInfoSuccess(UserInfo user) {

    }

    @Override
    public void onHomeInfoLogoff() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to the views of the inflated layout.
        ButterKnife.bind(this);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Requests a fresh load each time the activity returns from the stopped state.
        mDataListView.onRefresh();
    }

    @Override
    public void onGetCodeFinish() {
        mDataListView.onRefresh();
    }

    @Override
    public void onDestroy() {
        // Releases the list view and unregisters this activity from NetWorkMonitorManager before
        // the base teardown.
        mDataListView.destroy();
        finish();
        NetWorkMonitorManager.getInstance().unregister(this);
        super.onDestroy();
    }


    /**
     * Dispatches on the id of the clicked child view; clicks on any other id do nothing. Both
     * buttons pass the row's user id, with action code 2 for attentionBt and 1 for followfan.
     */
    @Override
    public void onItemClick(View view, int position, VoidListener listener) {
        System.out.println("position" + position);
        switch (view.getId()) {
            case R.id.attentionBt: {
                mPresenter.userfans(mAttentionEntity.get(position).getUser_id(), 2);
            }
            break;
            case R.id.followfan: {
                mPresenter.userfans(mAttentionEntity.get(position).getUser_id(), 1);
            }
            break;
        }
    }
}
