/*
 * Runs the home live panel: an optional fixed-activity banner read from Utils.mAppConfig, plus
 * live program data kept in static lists and indexes. Construction inflates the layout, binds
 * views, then starts four self-rescheduling postDelayed loops. They refetch both lists from the
 * server, advance the now index, advance the future index with an event-bus notice, and send a
 * plain periodic event-bus notice. The static getters pick the current entry by index modulo list
 * size. Each instance starts its own set of loops, and all of them advance the same static
 * indexes.
 */
package com.pribenex.mvp.view.main.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.pribenex.R;
import com.pribenex.mvp.model.api.service.CommonBody;
import com.pribenex.mvp.model.api.service.CommonService;
import com.pribenex.mvp.model.entity.AppConfig;
import com.pribenex.mvp.model.entity.RemindEntity;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.cgyutils.EasyEventBusUtils;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.cyletec.librxutils.HandleSubscriber;
import com.cyletec.librxutils.RxImageUtils;
import com.cyletec.librxutils.RxUtils;
import com.pribenex.base.utilbox.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeLiveView extends FrameLayout implements IHomeView {
    //常规间隔
    public static final int epgIndexIncrementInterval = 60 * 1000 + 20 * 1000;//轮播时间
    public static final int epgShowSlideInDuration = 700;//滑入动画执行时间
    public static final int epgShowSlideOutDelayDuration = 15 * 1000 + 700;//滑入动画展开停留时间
    public static final int epgShowSlideOutDuration = 300;//滑出动画执行时间
    /**
     * 6,000 ms, the period of incrementEpgIndexFuture. For comparison, epgIndexIncrementInterval
     * is 80,000 ms and paces the now index.
     */
    public static final int epgIndexIncrementIntervalFuture = 2 * 1000 + 4 * 1000;//轮播时间
    /**
     * 240,000 ms, so both lists are refetched every four minutes.
     */
    public static final int epgDataListGetInterval = 240 * 1000;//从网络更新epgDataList的间隔
    /**
     * Static, so every instance and every caller of the static getters see the same lists. Each
     * refetch clears and refills them in place.
     */
    public static List<RemindEntity> epgDataListNow = new ArrayList<>();
    public static List<RemindEntity> epgDataListFuture = new ArrayList<>();
    /**
     * Starts at -1 because construction increments it once right away, making the first entry
     * selected index 0.
     */
    public static int epgIndex = -1;
    public static int epgIndexFuture = -1;
    private Context mContext;

    public HomeLiveView(Context context) {
        this(context, null);
    }

    public HomeLiveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeLiveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        View view = LayoutInflater.from(mContext).inflate(R.layout.home_live_view, this);
        // Binding must come before initData, because the posted banner setup and the click
        // handlers use rlFixation and mFixationicon.
        ButterKnife.bind(this, view);
        initData();
    }

    /**
     * Does nothing unless a fixed activity with a non-empty skip_url is configured. Otherwise it
     * opens the target, logs an event through CMobclickAgentUtils and reports the visit to the
     * server, ignoring the response.
     */
    public void onFixation() {
        AppConfig.Bean fixed_activity = Utils.mAppConfig.fixed_activity;
        if (fixed_activity != null && !TextUtils.isEmpty(fixed_activity.skip_url)) {
            Utils.jumpToUrl(mContext, fixed_activity.skip_url, fixed_activity.skip_type, fixed_activity.article_info, mFixation, fixed_activity);
            CMobclickAgentUtils.onEvent(mContext, "huodongrukou");
            CommonBody.activity_behavior_save_Body body = new CommonBody.activity_behavior_save_Body(fixed_activity.id, 10);
            // The cast requires mContext to implement Lifecycleable.
            RxUtils.observable((Lifecycleable) mContext, RxUtils.retrofit(mContext, CommonService.class).activity_behavior_save(body))
                    .subscribe(new HandleSubscriber());
        }
    }

    public void onFixationClose() {
        // Only hides the banner container; no code here shows it again after initData.
        rlFixation.setVisibility(GONE);
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    private void initData() {
        // Banner setup is handed to MainActivity.postOnSetup, so Utils.mAppConfig is read when
        // that callback runs, not during construction.
        MainActivity.postOnSetup(() -> {
            if (Utils.mAppConfig.fixed_activity != null) {
                rlFixation.setVisibility(VISIBLE);
                // Only the first media URL is loaded, with R.mipmap.ic_launcher passed along. The
                // null checks skip loading when the context or icon view is absent.
                if (!ArrayUtils.isEmpty(Utils.mAppConfig.fixed_activity.media_urls) &&
                        mContext != null && mFixationicon != null) {
                    RxImageUtils.loadImage(mContext, Utils.mAppConfig.fixed_activity.media_urls[0], mFixationicon, R.mipmap.ic_launcher, true);
                }
            }
        });
        // Each call starts a loop that re-posts itself on this view, so the first refresh and the
        // first index steps happen immediately.
        getEpgDataList();
        incrementEpgIndexNow();
        incrementEpgIndexFuture();
        love_auto_time();
    }

    /**
     * Package-private so HomeLiveView_ViewBinding can assign them during ButterKnife.bind.
     */
    HomeLiveNestedView homeLiveNestedView;
    View rlFixation;
    View mFixation;
    ImageView mFixationicon;

    /**
     * The next run is posted before either response arrives, so refetches stay 240 s apart however
     * long the requests take and whether or not they fail.
     */
    private void getEpgDataList() {
        //now
        RxUtils.observableData((Lifecycleable) mContext, RxUtils.retrofit(mContext, CommonService.class).live_broadcast_bar_get())
                .subscribe(new HandleSubscriber<List<RemindEntity>>() {
                    @Override
                    public void onNext(List<RemindEntity> data) {
                        // Clearing before the check means a null or empty response empties the
                        // list, and the getters then return their empty results.
                        epgDataListNow.clear();
                        if (StrNumUtil.notEmptyList(data)) {
                            epgDataListNow.addAll(data);
                        }
                    }
                });
        //future
        RxUtils.observableData((Lifecycleable) mContext, RxUtils.retrofit(mContext, CommonService.class).live_epg_list_get())
                .subscribe(new HandleSubscriber<List<RemindEntity>>() {
                    @Override
                    public void onNext(List<RemindEntity> data) {
                        // Unlike the now list, listeners are notified after every response, even
                        // an empty one.
                        epgDataListFuture.clear();
                        if (StrNumUtil.notEmptyList(data)) {
                            epgDataListFuture.addAll(data);
                        }
                        //数据接受后通知
                        EasyEventBusUtils.epgDataListFutureNotify();
                    }
                });
        //重复操作
        postDelayed(() -> getEpgDataList(), epgDataListGetInterval);
    }

    /**
     * Advances once every 80 s and is never reset. Selection by modulo wraps it over whatever the
     * list currently holds.
     */
    private void incrementEpgIndexNow() {
        ++epgIndex;
        postDelayed(() -> incrementEpgIndexNow(), epgIndexIncrementInterval);
    }

    public static String getEpgPlayStringNow() {
        if (StrNumUtil.notEmptyList(epgDataListNow)) {
            // Example: epgIndex 5 with three entries selects entry 5 % 3 = 2.
            RemindEntity remindEntity = epgDataListNow.get(epgIndex % epgDataListNow.size());
            return remindEntity.getLive_room_user_name() + "正在直播：" + remindEntity.getTitle();
        }
        // Returns an empty string, not null, when there is nothing to show.
        return "";
    }

    public static String getEpgPlayLiveRoomIdNow() {
        if (StrNumUtil.notEmptyList(epgDataListNow)) {
            RemindEntity remindEntity = epgDataListNow.get(epgIndex % epgDataListNow.size());
            return remindEntity.getLive_room_id();
        }
        return "";
    }

    private void incrementEpgIndexFuture() {
        ++epgIndexFuture;
        EasyEventBusUtils.incrementEpgIndexFuture();
        postDelayed(() -> incrementEpgIndexFuture(), epgIndexIncrementIntervalFuture);
    }

    /**
     * Returns null when the future list is empty, so callers must check before use.
     */
    public static RemindEntity getEpgPlayEntityFuture() {
        if (StrNumUtil.notEmptyList(epgDataListFuture)) {
            return epgDataListFuture.get(epgIndexFuture % epgDataListFuture.size());
        }
        return null;
    }


    //每隔三秒通知一次
    private void love_auto_time() {
        // Sends the event-bus notice every 3 s, independent of the data lists.
        EasyEventBusUtils.love_auto_time();
        postDelayed(() -> love_auto_time(), 3 * 1000);
    }
}
