/*
 * Lists one user's content of a single kind chosen by Col_type from the arguments: 20 uses
 * live_user_get, 30 encyclopedia_user_list_get, 50 clocking_user_image_list in a staggered grid,
 * 40 video_user_get with an inline player, and any other value footprint_user_get. initData picks
 * the adapter, layout manager and loader for that kind, each asking CommonPresenter with the
 * viewed user's id, then starts the first refresh. Only the video kind ties the static player
 * calls in VideoListAdapter to this fragment's pause, destroy and refresh.
 */
package com.pribenex.mvp.view.user.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.base.view.recyclerview.DataLoadingView;
import com.pribenex.base.view.recyclerview.RxDataListView;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.search.adapter.CommonAdapterUtil;
import com.pribenex.mvp.view.search.adapter.MixtureAdapter;
import com.pribenex.mvp.view.search.adapter.VideoListAdapter;
import com.pribenex.ugc.fragment.UgcMapSelectFragment;
import com.pribenex.utils.cgyutils.CommonViewUtil;
import com.pribenex.utils.cgyutils.GetValueUtil;
import com.pribenex.utils.cgyutils.StrNumUtil;

import io.reactivex.Observable;

import java.util.ArrayList;

public class FragmentUserNavigation extends BaseFragment<CommonPresenter> implements CommonContract.View {
    @BindView(R.id.data_list)
    RxDataListView mDataListView;
    private String userid;//被查看者的userid
    /**
     * Selects the list kind; it stays 0 when no arguments are given, which falls to the footprint
     * branch.
     */
    private int Col_type;
    /**
     * False on the viewer's own page; it picks the mixture adapter type for videos and enables the
     * add-footprint empty state.
     */
    private boolean isOtherUser;

    /**
     * Only the video kind uses a player, so other kinds skip the static pause call.
     */
    @Override
    public void pause() {
        super.pause();
        if (Col_type == 40) {
            VideoListAdapter.pausePlayerForParentPause();//暂停播放
        }
    }

    @Override
    public void onDestroy() {
        // Releases the player for the video kind before the base class tears down.
        if (Col_type == 40) {
            VideoListAdapter.releasePlayerForParentDestroy();//释放掉播放器资源
        }
        super.onDestroy();
    }

    public static FragmentUserNavigation newInstance(String userid, int Col_type, boolean isOtherUser) {
        FragmentUserNavigation instance = new FragmentUserNavigation();
        Bundle bundle = new Bundle();
        bundle.putString("userid", userid);
        bundle.putInt("Col_type", Col_type);
        bundle.putBoolean("isOtherUser", isOtherUser);
        instance.setArguments(bundle);
        return instance;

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
    protected int initView() {
        return R.layout.fragment_user_list;
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            Col_type = bundle.getInt("Col_type");
            userid = bundle.getString("userid");
            isOtherUser = bundle.getBoolean("isOtherUser");
        }

        mDataListView.setFootViewPaddingBottom();
        if (Col_type == 20) {

            mDataListView.initLinearLayoutManager();
            mDataListView.setAdapter(CommonAdapterUtil.getLiveListAdapter(mContext, CommonAdapterUtil.user_page, mPresenter, null, new ArrayList<>(), null, null));
            // Pages of 20 are requested; a missing presenter yields an empty list instead of a
            // request.
            mDataListView.setData((isRefresh, page) -> {
                if (mPresenter == null)
                    return Observable.just(new ArrayList<>());
                return mPresenter.live_user_get(userid, page, 20);
            });

        } else if (Col_type == 30) {
            mDataListView.initLinearLayoutManager();
            mDataListView.setAdapter(CommonAdapterUtil.getEncyclopediaListAdapter(mContext, CommonAdapterUtil.user_page, mPresenter, null, new ArrayList<>()));
            mDataListView.setData((isRefresh, page) -> {
                if (mPresenter == null)
                    return Observable.just(new ArrayList<>());
                return mPresenter.encyclopedia_user_list_get(userid, page, 20);
            });

        } else if (Col_type == 50) {

            // The cast needs the list's parent to be a LinearLayout; the params object is changed
            // in place to give side margins of 10 dp converted to pixels.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mDataListView.getLayoutParams();
            int margin = StrNumUtil.dp2px(mContext, 10f);
            params.setMargins(margin, 0, margin, 0);
            CommonViewUtil.setRvStaggeredLm(mDataListView.recyclerView());
            mDataListView.setAdapter(CommonAdapterUtil.getDakaListAdapter(mContext, CommonAdapterUtil.user_page, mPresenter, null, new ArrayList<>()));
            // This loader passes no page size, unlike the live, encyclopedia and footprint
            // loaders.
            mDataListView.setData((isRefresh, page) -> {
                if (mPresenter == null)
                    return Observable.just(new ArrayList<>());
                return mPresenter.clocking_user_image_list(userid, page);
            });

            // The empty state for this kind clears the second text line and hides the action
            // button.
            mDataListView.setChangeViewForListener(new DataLoadingView.changeViewForListener() {
                @Override
                public void onClick() {

                }

                @Override
                public void onViewChange(ImageView empty_iv, TextView empty_tv1, TextView empty_tv2, TextView empty_bt_text, View bt_listener) {
                    empty_tv2.setText("");
                    bt_listener.setVisibility(View.GONE);
                }
            });

        } else if (Col_type == 40) {

            // Refresh and load-more use separate loaders; only refresh first releases the player,
            // and both unwrap the docs field of the response into a plain list.
            mDataListView.setRefreshData((isRefresh, page) -> {
                VideoListAdapter.releasePlayerForRefresh();//刷新时释放播放器内存
                if (mPresenter == null)
                    return Observable.just(new ArrayList<>());
                return mPresenter.video_user_get(userid, page).map(listDocsEntity -> listDocsEntity.docs);
            });

            mDataListView.setLoadMore((isRefresh, page) -> {
                if (mPresenter == null)
                    return Observable.just(new ArrayList<>());
                return mPresenter.video_user_get(userid, page).map(listDocsEntity -> listDocsEntity.docs);
            });

            // A plain LinearLayoutManager is set on the inner RecyclerView, and the same instance
            // is given to dealVideoListPlayer, so player handling and layout share one manager.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            mDataListView.recyclerView().setLayoutManager(layoutManager);
            // The mixture type differs between another user's videos and one's own, chosen by
            // isOtherUser.
            MixtureAdapter adapter = CommonAdapterUtil.getMixtureAdapter(mContext, mPresenter, new ArrayList<>(), isOtherUser ? CommonAdapterUtil.mixture_type_user_video : CommonAdapterUtil.mixture_type_user_video_me);
            mDataListView.setAdapter(adapter);
            VideoListAdapter.dealVideoListPlayer(mDataListView.recyclerView(), layoutManager, adapter);

            mDataListView.setChangeViewForListener(new DataLoadingView.changeViewForListener() {
                @Override
                public void onClick() {

                }

                @Override
                public void onViewChange(ImageView empty_iv, TextView empty_tv1, TextView empty_tv2, TextView empty_bt_text, View bt_listener) {
                    empty_tv2.setText("");
                    bt_listener.setVisibility(View.GONE);
                }
            });

        } else {

            mDataListView.initLinearLayoutManager();
            mDataListView.setAdapter(CommonAdapterUtil.getMapListAdapter(mContext, CommonAdapterUtil.user_page, mPresenter, null, new ArrayList<>()));
            mDataListView.setData((isRefresh, page) -> {
                if (mPresenter == null)
                    return Observable.just(new ArrayList<>());
                return mPresenter.footprint_user_get(userid, page, 20);
            });

            // Only on one's own page does the empty state gain a hint and an add button whose tap
            // opens UgcMapSelectFragment from the main fragment; other viewers keep the default
            // empty view.
            if (!isOtherUser) {//查看自己才显示
                mDataListView.setChangeViewForListener(new DataLoadingView.changeViewForListener() {
                    @Override
                    public void onClick() {
                        UgcMapSelectFragment.start(MainActivity.getBaseFragment());
                    }

                    @Override
                    public void onViewChange(ImageView empty_iv, TextView empty_tv1, TextView empty_tv2, TextView empty_bt_text, View bt_listener) {
                        empty_tv2.setText(GetValueUtil.getString(mContext, R.string.list_empty_tip_zuji2));
                        empty_bt_text.setText(GetValueUtil.getString(mContext, R.string.tianjiazuji));
                    }
                });
            }

        }

        // Starts the first load for whichever branch ran above.
        mDataListView.onRefresh();

    }


}
