/*
 * Opens a live-stream detail screen whose EarthLiveView pages through a list of LiveEntity items.
 * start() resolves one live by id through CommonService, while realStart() takes a prepared list
 * and start index. Both pass arguments in a Bundle and log load and room-enter analytics. The
 * load-more listener is set directly on the instance rather than in the Bundle. Each instance tags
 * its adapter and load-more calls with its own hashCode, so EventBus scroll events can be matched
 * back to it. Back navigation asks for confirmation while FragmentHomeLive.isLineUpIng is set.
 * Tearing down the view stops the socket connection and logs leaving the room.
 */
package com.pribenex.mvp.view.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.pribenex.R;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.socket.MSSocketManager;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.mvp.model.api.service.CommonService;
import com.pribenex.mvp.model.entity.LiveEntity;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.live.EarthLiveView;
import com.pribenex.mvp.view.main.adapter.EarthLivesAdapter;
import com.pribenex.mvp.view.search.adapter.LiveListViewHolder;
import com.pribenex.utils.GuideLoginAndShareDialogUtil;
import com.pribenex.utils.MaiDianUtils;
import com.pribenex.utils.ShenCeMaiDianUtils;
import com.pribenex.utils.ShuJuMaiDianUtils;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.CommonLiveUtil;
import com.pribenex.utils.cgyutils.DateUtil;
import com.pribenex.utils.cgyutils.EasyEventBusUtils;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.cyletec.librxutils.entity.BaseResponse;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播详情，采用 ViewPager包裹，可以滑动查看其它直播
 */
public class FragmentLiveDetail extends BaseFragment {
    /**
     * A static flag shared by every instance: true between pause and the next resume.
     */
    public static boolean fragmentLiveDetailIsPause = false;
    private LiveListViewHolder.LoadMoreInDetailCallBackMoreLive loadMoreListener;
    private ArrayList<LiveEntity> dataList;
    EarthLiveView mEarthLiveView;
    private EarthLivesAdapter adapter;

    /**
     * Starts the fragment first. Analytics run only when list has an entry at mIndex; for an empty
     * list or an out-of-range index they are skipped, and initData then handles an empty list.
     */
    public static void realStart(BaseFragment from, long durMS, ArrayList<LiveEntity> list, int mIndex,
                                 boolean isHasLoadMore, LiveListViewHolder.LoadMoreInDetailCallBackMoreLive loadMoreListener) {
        FragmentLiveDetail fragment = new FragmentLiveDetail();
        fragment.setLoadMoreListener(loadMoreListener);
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataList", list);
        bundle.putInt("mIndex", mIndex);
        bundle.putBoolean("isHasLoadMore", isHasLoadMore);
        fragment.setArguments(bundle);
        from.start(fragment);
        LiveEntity liveEntity = StrNumUtil.safeGetList(list, mIndex);
        if (liveEntity != null) {
            ShuJuMaiDianUtils.videoLoadForLive(durMS, true, "", liveEntity);
            ShenCeMaiDianUtils.RoomEnter(liveEntity);
        }
    }

    /**
     * Returns quietly when there is no host fragment or context. Otherwise it measures the time
     * from this call to the server reply and passes it on as durMS for the load analytics.
     */
    public static void start(BaseFragment from, String id) {
        if (from == null) {
            return;
        }
        Context context = from.getContext();
        if (context == null) {
            return;
        }
        final long start = DateUtil.getCurrentStampLong();
        // An id that StrNumUtil.getEmptyStr turns into "0" is treated as not live. It shows the
        // toast and logs a failed load with zero duration, without any request.
        if (StrNumUtil.getEmptyStr(id, "0").equals("0")) {
            ToastMaster.showToast(context, "直播未开始");
            ShuJuMaiDianUtils.videoLoadForLive(0L, false, "内容被删除", null);
            return;
        }
        RxUtils.observableData(RxUtils.retrofit(context, CommonService.class).live_get(id, Utils.getLon(), Utils.getLat()))
                .subscribe(new HandleSubscriber<LiveEntity>() {
                    @Override
                    public void onNext(LiveEntity liveEntity) {
                        long durMS = DateUtil.getCurrentStampLong() - start;
                        if (liveEntity == null) {
                            ToastMaster.showToast(context, "直播未开始");
                            ShuJuMaiDianUtils.videoLoadForLive(durMS, false, "内容被删除", null);
                            return;
                        }
                        // Wraps the single result in a one-item list opened at index 0 with
                        // load-more off, since there is nothing to page to.
                        ArrayList<LiveEntity> list = new ArrayList<LiveEntity>() {{
                            add(liveEntity);
                        }};
                        FragmentLiveDetail.realStart(from, durMS, list, 0, false, null);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        ToastMaster.showToast(context, "直播未开始");
                        // On failure, the elapsed time and a reason derived from the error message
                        // are logged, and no screen is opened.
                        ShuJuMaiDianUtils.videoLoadForLive(DateUtil.getCurrentStampLong() - start,
                                false, ShuJuMaiDianUtils.getFailReason(t.getMessage()), null);
                    }
                });
    }

    /**
     * Two BaseResponse codes are handled. Code 25 moves the pager to a given index, but only when
     * the event's fromClass equals this instance's hashCode and the index is inside dataList. Code
     * 28 shows "没有更多直播啦". A payload of the wrong type makes the cast throw, and the exception is
     * logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMsg(Object bean) {
        if (bean instanceof BaseResponse) {
            try {
                int code = ((BaseResponse) bean).getErrcode();
                Object data = ((BaseResponse) bean).getData();
                if (code == 25) {
                    EasyEventBusUtils.LiveDetailsScrollFromFullBean scrollBean = (EasyEventBusUtils.LiveDetailsScrollFromFullBean) data;
                    // The same hashCode is given to EarthLivesAdapter and to onLoadMore, so events
                    // meant for another detail instance are ignored.
                    if (scrollBean.getFromClass() == this.hashCode()) {
                        if (StrNumUtil.notEmptyList(dataList) && scrollBean.getCurrentIndex() < dataList.size()) {
                            mEarthLiveView.getmViewPager().setCurrentItem(scrollBean.getCurrentIndex());
                            mEarthLiveView.getmViewPager().getAdapter().notifyDataSetChanged();
                        }
                    }
                } else if (code == 28) {
                    ToastMaster.showToast(mContext, "没有更多直播啦");
                }
            } catch (Exception e) {
                MSLog.e("FragmentLiveDetail", e);
            }
        }
    }

    @Override
    protected void resume() {
        super.resume();
        fragmentLiveDetailIsPause = false;
        if (mEarthLiveView != null) {
            mEarthLiveView.onResume();
        }
    }

    @Override
    protected void pause() {
        super.pause();
        fragmentLiveDetailIsPause = true;
        if (mEarthLiveView != null) {
            mEarthLiveView.onPause();
        }
    }

    /**
     * The steps run in order. It records a live view for the guide dialog and reads the Bundle. It
     * pops with a toast when the list is empty, then wires the view, the listeners and the adapter
     * at the saved index. A missing bundle or a null mEarthLiveView ends it early without popping.
     */
    @Override
    protected void initData() {
        GuideLoginAndShareDialogUtil.num_live(mContext);
        Bundle bundle = getArguments();
        if (bundle == null)
            return;
        dataList = (ArrayList<LiveEntity>) bundle.getSerializable("dataList");
        if (StrNumUtil.isEmptyList(dataList)) {
            ToastMaster.showToast(mContext, "直播未开始");
            pop();
            return;
        }
        try {
            int mIndex = bundle.getInt("mIndex");
            if (mEarthLiveView == null)
                return;
            mEarthLiveView.init(Utils.getEarthView());
            mEarthLiveView.setScrollUpDownListener(isScrollLeftRight -> {
                //无论滑动方向，都去获取一次引导弹窗的数据
                GuideLoginAndShareDialogUtil.num_live(mContext);
            });
            // Paging past the end only asks for more when the opener allowed it, and only when a
            // loadMoreListener was set.
            if (bundle.getBoolean("isHasLoadMore"))
                mEarthLiveView.setLoadMoreListener(() -> {
                    if (loadMoreListener != null) {
                        MSLog.d("mEarthLiveView.setLoadMoreListener");
                        loadMoreListener.onLoadMore(adapter, FragmentLiveDetail.this.hashCode());
                    }
                });
            adapter = new EarthLivesAdapter(getChildFragmentManager(), dataList, FragmentLiveDetail.this.hashCode());
            // The start index is handed to CommonLiveUtil before the adapter is attached and
            // refreshed.
            CommonLiveUtil.setPagerAdapterAndIndexForLiveDetail(mEarthLiveView, mIndex);
            mEarthLiveView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            MSLog.e(e, "FragmentLiveDetail");
        }
    }

    /**
     * While FragmentHomeLive.isLineUpIng is true, the back button first shows the leave dialog,
     * which pops on confirmation. Otherwise it pops at once.
     */
    public void onClickView(View v) {
        if (v.getId() == R.id.bt_back) {
            if (FragmentHomeLive.isLineUpIng) {
                FragmentHomeLive.showNiaokanLeaveDialog(FragmentLiveDetail.this::pop);
            } else
                pop();
        }
    }

    @Override
    protected int initView() {
        return R.layout.fragment_live_detail;
    }

    /**
     * Besides destroying the live view, it clears the shared queue flag, stops the socket
     * connection and resets the room-leave analytics state before the base teardown.
     */
    @Override
    public void onDestroyView() {
        if (mEarthLiveView != null) {
            mEarthLiveView.onDestroy();
        }
        FragmentHomeLive.isLineUpIng = false;
        MSSocketManager.getInstance().stopConnect();
        ShenCeMaiDianUtils.RoomLeave();
        MaiDianUtils.RoomLeave_lastEntity = null;
        super.onDestroyView();
    }

    public void setLoadMoreListener(LiveListViewHolder.LoadMoreInDetailCallBackMoreLive loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * System back follows the same rule as bt_back. Returning true consumes the press while the
     * leave dialog is shown.
     */
    @Override
    public boolean onBackPressedSupport() {
        if (FragmentHomeLive.isLineUpIng) {
            FragmentHomeLive.showNiaokanLeaveDialog(this::pop);
            return true;
        } else {
            return super.onBackPressedSupport();
        }
    }

    @Override
    protected boolean hasEarth() {
        return true;
    }

    /**
     * Turns on event bus delivery, which onEventBusMsg relies on to receive codes 25 and 28.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }
}
