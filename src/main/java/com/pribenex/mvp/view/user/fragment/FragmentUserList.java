/*
 * Lists one user's content, chosen by the index argument. Index 0 shows the foot adapter in a
 * staggered grid, and index 1 shows the normal live adapter in a linear list. Each loader returns
 * the presenter call for the user id from the arguments, with the list's offset and a page size of
 * 10. When the list at index 0 does not belong to another user, its empty view gets its own tip
 * text and action label, and its action opens FragmentAddress. initData ends with onRefresh to
 * load the first page.
 */
package com.pribenex.mvp.view.user.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.search.adapter.CommonAdapterUtil;
import com.pribenex.mvp.view.story.fragment.FragmentAddress;
import com.pribenex.utils.cgyutils.CommonViewUtil;
import com.pribenex.utils.cgyutils.GetValueUtil;
import com.pribenex.base.view.recyclerview.DataLoadingView;
import com.pribenex.base.view.recyclerview.RxDataListView;

import java.util.ArrayList;

public class FragmentUserList extends BaseFragment<CommonPresenter> implements CommonContract.View {

    @BindView(R.id.data_list)
    RxDataListView mDataListView;

    private int mIndex;
    private String userid;
    private boolean isOtherUser;

    /**
     * The three values are read back in initData, and all of them are optional.
     */
    public static FragmentUserList newInstance(String userid, int index, boolean isOtherUser) {
        FragmentUserList fragment = new FragmentUserList();
        Bundle bundle = new Bundle();
        bundle.putString("userid", userid);
        bundle.putInt("index", index);
        bundle.putBoolean("isOtherUser", isOtherUser);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerCommonComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // Without arguments, mIndex stays 0 and userid stays null, so the first list loads with a
        // null user id.
        if (bundle != null) {
            mIndex = bundle.getInt("index");
            userid = bundle.getString("userid");
            isOtherUser = bundle.getBoolean("isOtherUser");
        }
        if (mIndex == 0) {
            CommonViewUtil.setRvStaggeredLm(mDataListView.recyclerView());
            mDataListView.setAdapter(CommonAdapterUtil.getFootAdapter(mContext, mPresenter, null, new ArrayList(), false, false));
            mDataListView.setData((isRefresh, offset) -> {
                // The loader returns the presenter's result rather than only starting the call.
                return mPresenter.footprint_user_get(userid, offset, 10);
            });
            // The custom empty view is applied only when the user is not another user.
            if (!isOtherUser) {
                mDataListView.setChangeViewForListener(new DataLoadingView.changeViewForListener() {

                    @Override
                    public void onViewChange(ImageView ivImage, TextView tvTitle, TextView tvTip, TextView tvAction, View btAction) {
                        tvTip.setText(GetValueUtil.getString(mContext, R.string.list_empty_tip_zuji2));
                        tvAction.setText(GetValueUtil.getString(mContext, R.string.tianjiazuji));
                    }

                    @Override
                    public void onClick() {
                        // Opens the address screen, navigating from the fragment that MainActivity
                        // supplies.
                        FragmentAddress.start(MainActivity.getBaseFragment());
                    }

                });
            }
        } else if (mIndex == 1) {
            mDataListView.initLinearLayoutManager();
            mDataListView.setAdapter(CommonAdapterUtil.getLiveAdapterForNormal(mContext, mPresenter, null, new ArrayList<>()));
            mDataListView.setData((isRefresh, offset) -> {
                return mPresenter.live_user_get(userid, offset, 10);
            });
        }
        // Any index other than 0 or 1 leaves the list with no adapter or loader before this
        // refresh.
        mDataListView.onRefresh();
    }

    @Override
    protected int initView() {
        return R.layout.fragment_user_list;
    }
}
