/*
 * Shows a list of reminder entries in one of two modes read from the arguments: the user's own
 * bookings, loaded page by page, or a single unpaged list with a header button that opens the
 * own-bookings mode. initData wires a RxDataListView to an adapter and to getObservable, which
 * asks CommonPresenter for the items, then starts countDown. countDown reruns itself each second
 * on a main-thread Handler. It writes the time left into visible rows and greys their remind
 * buttons once the start has passed, and onDestroyView clears the queued ticks.
 */
package com.pribenex.mvp.view.user.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.view.recyclerview.RxDataListView;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.model.entity.RemindEntity;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.search.adapter.CommonAdapterUtil;
import com.pribenex.mvp.view.user.adapter.RemindAdapter;
import com.pribenex.utils.cgyutils.DateUtil;
import com.pribenex.utils.cgyutils.GetValueUtil;
import com.pribenex.utils.cgyutils.StrNumUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约列表
 */
public class FragmentRemind extends BaseFragment<CommonPresenter> implements CommonContract.View {
    /**
     * The same list instance is given to the adapter factory, and countDown reads entries from it
     * by an index derived from the visible adapter positions.
     */
    private ArrayList<RemindEntity> dataList = new ArrayList<>();

    @BindView(R.id.data_list)
    RxDataListView mDataListView;

    private boolean isMyRemind;//true：我的预约   false预约提醒

    /**
     * Pushes a new instance from the given fragment; the flag travels in the arguments bundle
     * under the key initData reads back.
     */
    public static void start(BaseFragment from, boolean isMyRemind) {
        FragmentRemind remind = new FragmentRemind();
        Bundle args = new Bundle();
        args.putBoolean("isMyRemind", isMyRemind);
        remind.setArguments(args);
        from.start(remind);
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
    protected int initContentView() {
        return R.layout.fragment_remind;
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // getArguments() is used without a null check, so the fragment must be opened through
        // start() or otherwise be given arguments.
        isMyRemind = bundle.getBoolean("isMyRemind");

        if (isMyRemind) {
            setTitle("我的预约");
        } else {
            setTitle(" ");
            View view = getBtn_title_menu_text();
            view.setVisibility(View.VISIBLE);
            TextView tv = view.findViewById(R.id.tv_menu);
            tv.setText("我的预约");
            tv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_my_remind, 0, 0, 0);
            // Tapping the header item opens a second instance in own-bookings mode, but only when
            // MainActivity.checkLogin() returns true.
            tv.setOnClickListener(v -> {
                if (MainActivity.checkLogin()) {
                    start(MainActivity.getBaseFragment(), true);
                }
            });
        }

        try {
            manager = new LinearLayoutManager(mContext);
            mDataListView.setLayoutManager(manager);
            mDataListView.setAdapter(CommonAdapterUtil.getRemindAdapter(mContext, mPresenter, dataList, false, !isMyRemind, R.layout.item_remind_dark));
            // Own bookings use setData, so each call gets the page number; the other mode uses
            // setRefreshData and always asks getObservable for page 0, which that branch ignores
            // anyway.
            if (isMyRemind) {
                mDataListView.setData((isRefresh, page) -> getObservable(page));
            } else {
                mDataListView.setRefreshData((isRefresh, page) -> getObservable(0));
            }

            // Starts the first load, then the one-second countdown loop; if any call above throws,
            // the exception is only logged and countDown never starts.
            mDataListView.onRefresh();
            countDown();
        } catch (Exception e) {
            MSLog.e(e, "FragmentRemind");
        }
    }

    /**
     * Removes every queued countdown tick and clears mHandler; countDown recreates the handler if
     * it runs again later.
     */
    @Override
    public void onDestroyView() {
        mDataListView.destroy();
        super.onDestroyView();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * When the presenter is not injected, either mode returns a one-item stream holding an empty
     * list rather than making a request.
     */
    private Observable<List<RemindEntity>> getObservable(int page) {
        if (isMyRemind) {
            if (mPresenter == null)
                return Observable.just(new ArrayList<>());
            // The presenter yields a list of lists; inner lists are appended in order and those
            // failing StrNumUtil.notEmptyList are skipped, so [[a,b],[],[c]] becomes [a,b,c].
            return mPresenter.sidebar_notice_get(page, 20).flatMap(list -> {
                List<RemindEntity> remindEntityList = new ArrayList<>();
                if (StrNumUtil.notEmptyList(list)) {
                    for (List<RemindEntity> _list : list) {
                        if (StrNumUtil.notEmptyList(_list)) {
                            remindEntityList.addAll(_list);
                        }
                    }
                }
                return Observable.just(remindEntityList);
            });

        } else {
            if (mPresenter == null)
                return Observable.just(new ArrayList<>());
            return mPresenter.live_epg_list_get();
        }
    }

    /**
     * Created eagerly, cleared in onDestroyView and recreated by countDown when needed; ticks run
     * on the main looper, so they may touch views directly.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private LinearLayoutManager manager;

    private Runnable mCountDownTask;//倒计时任务

    /**
     * One countdown tick: only rows currently on screen with a bound ViewHolder are updated, then
     * the tick is rescheduled one second later, so the loop keeps running even while dataList is
     * empty.
     */
    private void countDown() {
        if (mDataListView == null)
            return;
        if (StrNumUtil.notEmptyList(dataList)) {
            long _currStamp = DateUtil.getCurrentStampLong();
            // Adapter position p shows dataList item p - 1, so with adapter positions 3 to 7
            // visible, items 2 to 6 are updated and their holders are looked up again at i + 1.
            int firstPosition = manager.findFirstVisibleItemPosition() - 1;
            int lastPosition = manager.findLastVisibleItemPosition() - 1;
            for (int i = 0; i < dataList.size(); i++) {
                if (i >= firstPosition && i <= lastPosition) {
                    RemindAdapter.ViewHolder holder = (RemindAdapter.ViewHolder) mDataListView
                            .recyclerView().findViewHolderForPosition(i + 1);
                    if (holder == null)
                        continue;
                    long _startStamp = DateUtil.strRegToStampLong(dataList.get(i).getStart_time_stamp(), "yyyy-MM-dd HH:mm:ss");
                    // Milliseconds until start, cut to whole seconds: a start 90500 ms away gives
                    // 90, and because Java division truncates toward zero, a start up to 999 ms in
                    // the past still gives 0 and counts as not started.
                    long _diffTime = (_startStamp - _currStamp) / 1000;

                    if (_diffTime >= 0) {
                        String formattedTime = DateUtil.formattedTime3(_diffTime);
                        mDataListView.post(() -> {
                            if (holder != null && holder.tv_count_down != null) {
                                holder.tv_count_down.setText(formattedTime);
                            }
                        });
                        // Styling changes only on the transition, so an already enabled row is
                        // left alone each tick while a previously disabled holder is re-enabled.
                        if (!holder.btRemind.isEnabled()) {
                            holder.tv_remind.setTextColor(GetValueUtil.getColor(mContext, R.color.textcolor));
                            holder.btRemind.setBackgroundResource(R.drawable.shape_stroke_blue_r11);
                            holder.btRemind.setEnabled(true);
                            holder.btRemindCancel.setEnabled(true);
                        }

                    } else {
                        // Once the start time has passed, the remind and cancel buttons are both
                        // disabled and greyed.
                        if (holder.btRemind.isEnabled()) {
                            holder.tv_remind.setTextColor(GetValueUtil.getColor(mContext, R.color.gray_99));
                            holder.btRemind.setBackgroundResource(R.drawable.shape_stroke_d6_r11);
                            holder.btRemind.setEnabled(false);
                            holder.btRemindCancel.setEnabled(false);
                        }
                    }
                }
            }
        }
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        // The Runnable is created once and reused so removeCallbacks can match it; removing before
        // posting keeps at most one pending tick, so repeated calls never stack parallel loops.
        if (mCountDownTask == null) {
            mCountDownTask = this::countDown;
        } else {
            mHandler.removeCallbacks(mCountDownTask);
        }
        mHandler.postDelayed(mCountDownTask, 1000);
    }
}
