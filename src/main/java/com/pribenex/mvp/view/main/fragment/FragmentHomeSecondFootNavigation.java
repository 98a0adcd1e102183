/*
 * Shows a paged footprint list in a refreshable list view, filtered either to followed content or
 * to recommendations depending on the scene. newInstance stores the scene, and initView reads it
 * back before initData builds the adapter, the page loader and a scene-specific empty view, then
 * triggers the first refresh. The follow scene also reloads whenever a BaseResponse with error
 * code 1 or 101 arrives on the event bus. Its empty view adapts to login state: it asks for login,
 * or calls the listener set through setChangeVpItemToRecommendListener. The presenter comes from
 * the Dagger component built in setupFragmentComponent.
 */
package com.pribenex.mvp.view.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.base.view.recyclerview.DataLoadingView;
import com.pribenex.base.view.recyclerview.RxDataListView;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.search.adapter.CommonAdapterUtil;
import com.pribenex.mvp.view.search.adapter.MapListAdapter;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.CommonAdapterListener;
import com.pribenex.utils.cgyutils.GetValueUtil;
import com.cyletec.librxutils.entity.BaseResponse;

import io.reactivex.Observable;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页二级页面（足迹），一个上拉刷新、下拉加载更多的RecyclerView
 */

public class FragmentHomeSecondFootNavigation extends BaseFragment<CommonPresenter> implements CommonContract.View{
    /**
     * These are sent as the filter argument of footprint_list_filter_column_get: -1 for the follow
     * scene and -2 for any other scene.
     */
    private static final int TYPE_FOLLOW = -1;
    private static final int TYPE_RECOMMEND = -2;
    private int scene;
    RxDataListView mDataListView;
    private MapListAdapter adapter;
    private CommonAdapterListener.VoidListener mListener;

    public static FragmentHomeSecondFootNavigation newInstance(int scene) {
        FragmentHomeSecondFootNavigation fragment = new FragmentHomeSecondFootNavigation();

        Bundle bundle = new Bundle();
        bundle.putInt("scene", scene);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerCommonComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMsg(Object event) {
        if (event instanceof BaseResponse) {
            int errCode = ((BaseResponse) event).getErrcode();
            if (errCode == 1 || errCode == 101) {
                if (CommonAdapterUtil.is_foot_follow(scene)){
                    mDataListView.onRefresh();
                }
            }
        }
    }

    @Override
    protected int initView() {
        // The scene must be read here, because the event handler and everything in initData branch
        // on it.
        scene = getArguments().getInt("scene");

        return R.layout.fragment_home_second_navigation_foot;
    }

    @Override
    protected void initData() {
        mDataListView.initLinearLayoutManager();
        adapter = CommonAdapterUtil.getMapListAdapter(mContext, scene, mPresenter, null, new ArrayList<>());
        mDataListView.setAdapter(adapter);
        // A refresh records the "zj-shuaxin" analytics event, while loading a later page does not.
        // Without a presenter, the loader returns an empty list.
        mDataListView.setData((refresh, page) -> {
            if (refresh){
                CMobclickAgentUtils.onEvent(mContext,"zj-shuaxin");
            }

            if (mPresenter == null) {
                return Observable.just(new ArrayList<>());
            }

            // Requests 20 items for the given page, filtered by follow or recommend according to
            // the scene.
            return mPresenter.footprint_list_filter_column_get(page, 20, CommonAdapterUtil.is_foot_follow(scene) ? TYPE_FOLLOW : TYPE_RECOMMEND);
        });
        // In the follow scene, the empty view and its button depend on whether the user is logged
        // in when the view is shown.
        if (CommonAdapterUtil.is_foot_follow(scene)){
            mDataListView.setChangeViewForListener(new DataLoadingView.changeViewForListener() {
                @Override
                public void onViewChange(ImageView empty_iv, TextView empty_tv1, TextView empty_tv2, TextView empty_bt_text, View bt_listener) {
                    if (!Utils.checkLogin()){
                        empty_iv.setImageResource(R.mipmap.list_empty_4);
                        empty_tv1.setText(GetValueUtil.getString(mContext,R.string.haiweihuodetongxingzheng));
                        empty_tv2.setText(GetValueUtil.getString(mContext,R.string.dengluhuoqu));
                        empty_bt_text.setText(GetValueUtil.getString(mContext,R.string.login));
                    }else {
                        empty_iv.setImageResource(R.mipmap.list_empty_1);
                        empty_tv1.setText(GetValueUtil.getString(mContext,R.string.guanzhuderendongtaichuxianzuji));
                        empty_tv2.setText(GetValueUtil.getString(mContext,R.string.tuijianyouqudezuji));
                        empty_bt_text.setText(GetValueUtil.getString(mContext,R.string.qukankan));
                    }
                }

                @Override
                public void onClick() {
                    // A logged-out user is sent to the login flow through the hosting
                    // BaseActivity, which means mContext must be one. A logged-in user triggers
                    // mListener, which is skipped if none is set.
                    if (!Utils.checkLogin()){
                        ((BaseActivity)mContext).requestNewLogin(false);
                    }else {
                        if (null != mListener){
                            mListener.onClick();
                        }
                    }
                }
            });
        }else {
            // Other scenes show a generic empty message with the second line hidden, and the
            // button simply refreshes.
            mDataListView.setChangeViewForListener(new DataLoadingView.changeViewForListener() {
                @Override
                public void onViewChange(ImageView empty_iv, TextView empty_tv1, TextView empty_tv2, TextView empty_bt_text, View bt_listener) {
                    empty_tv1.setText(GetValueUtil.getString(mContext,R.string.list_empty_tip_neirong));
                    empty_tv2.setVisibility(View.GONE);
                }

                @Override
                public void onClick() {
                    mDataListView.onRefresh();
                }
            });
        }

        // This refresh starts the first load once the empty-view handling is in place.
        mDataListView.onRefresh();
    }

    /**
     * Stores the listener that the follow scene's empty-view button calls for logged-in users. A
     * later call replaces the earlier listener.
     */
    public void setChangeVpItemToRecommendListener(CommonAdapterListener.VoidListener listener){
        mListener = listener;
    }

    @Override
    public void onDestroyView() {
        // The list view is destroyed before the superclass tears down the view.
        mDataListView.destroy();
        super.onDestroyView();
    }
}
