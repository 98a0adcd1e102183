/*
 * Builds the home screen shell: it inflates its layout into itself, hosts a child fragment in a
 * container, and handles clicks on search, messages, avatar, weather and a floating activity
 * entry. Construction registers for EventBus messages, binds views, installs the child fragment
 * and starts self-reposting timers that reload two live-broadcast lists and advance shared static
 * indexes into them. The static getters pick the current entries by index modulo list size. The
 * host drives onResume and onPause, which refresh the avatar, reinstall the fragment when needed
 * and record page timing.
 */
package com.pribenex.mvp.view.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.pribenex.R;
import com.pribenex.base.html.WebActivity;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.ArrayUtils;
import com.pribenex.base.utilbox.Cache;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.mvp.model.api.service.CommonBody;
import com.pribenex.mvp.model.api.service.CommonService;
import com.pribenex.mvp.model.entity.AppConfig;
import com.pribenex.mvp.model.entity.RemindEntity;
import com.pribenex.mvp.model.entity.UserInfo;
import com.pribenex.mvp.model.entity.position.Position;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.main.component.IHomeView;
import com.pribenex.mvp.view.search.fragment.FragmentSearchEntrance;
import com.pribenex.mvp.view.user.fragment.FragmentUserDetail;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.ShenCeMaiDianUtils;
import com.pribenex.utils.ShuJuMaiDianUtils;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.CommonLiveUtil;
import com.pribenex.utils.cgyutils.DateUtil;
import com.pribenex.utils.cgyutils.EasyEventBusUtils;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.pribenex.widget.guideview.GuideViewHelper;
import com.pribenex.widget.guideview.LightType;
import com.pribenex.widget.guideview.MyGuideLayoutStyle;
import com.cyletec.librxutils.RxImageUtils;
import com.cyletec.librxutils.entity.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页主View
 */
public class HomeMainView extends FrameLayout implements IHomeView {

    /**
     * Last visibility from onVisibilityChanged; showHomeAvatarGuide does nothing unless it is
     * VISIBLE.
     */
    private int visibility;
    private Context mContext;

    FragmentHomeFirstScenery fragmentHomeFirst;
    View rlFixation;
    View mFixation;
    ImageView mFixationicon;

    TextView mTvMessageCount;

    View container_top_site_weather;
    TextView tv_site;
    TextView tv_weather;
    ImageView iv_avatar;
    View view_guide_shield;

    public HomeMainView(Context context) {
        this(context, null);
    }

    public HomeMainView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeMainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        EventBusManager.getInstance().register(this);
        mContext = context;
        // Inflating with this as root attaches the layout and returns this view, so fields bind
        // against the view itself; this must come before initView and initData, which use the
        // bound views.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.home_main_view, this));
        initView();
        initData();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers again after a detach, which unregistered the view, so a re-attached view keeps
        // receiving messages.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBusManager.getInstance().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBusManager.getInstance().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * Acts only on BaseResponse codes: 15 shows the message badge with the count cached under
     * "corner", 1 or 101 reloads the avatar, and 42 calls showGuideView_home_avatar; anything else
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMsg(Object value) {
        if (value instanceof BaseResponse) {
            int errCode = ((BaseResponse) value).getErrcode();
            if (errCode == 15) {
                mTvMessageCount.setVisibility(VISIBLE);
                CommonLiveUtil.setTextAndVisibility(mTvMessageCount, Cache.readInt("corner", 0));
            } else if (errCode == 1 || errCode == 101) {
                loadUserAvatar();
            } else if (errCode == 42) {
                showGuideView_home_avatar();
            }
        }
    }

    /**
     * Loads the stored user's avatar URL. It falls back to the default image when there is no user
     * or URL and, through the error option, when loading fails; any exception is logged and
     * swallowed.
     */
    private void loadUserAvatar() {
        try {
            UserInfo userInfo = Utils.getUserInfo();
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getAvatar())) {
                Glide.with(this)
                        .load(userInfo.getAvatar())
                        .apply(new RequestOptions().error(R.mipmap.avatar_default))
                        .into(iv_avatar);
            } else {
                iv_avatar.setImageResource(R.mipmap.avatar_default);
            }
        } catch (Exception e) {
            MSLog.e("", e);
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Reinstalls the child fragment when none exists or the current one is detached or hidden,
     * then stamps the resume time that onPause measures against.
     */
    @Override
    public void onResume() {
        loadUserAvatar();
        if (fragmentHomeFirst != null) {
            if (fragmentHomeFirst.isDetached() || fragmentHomeFirst.isHidden()){
                initView();
            }
        }else {
            initView();
        }

        md_resumeTs = DateUtil.getCurrentStampLong();
        ShuJuMaiDianUtils.log("homeview_resume", md_resumeTs);
        ShuJuMaiDianUtils.maidianPageName = "首页";
        ShenCeMaiDianUtils.PageView();
        ShenCeMaiDianUtils.PageLeave_End();
        ShenCeMaiDianUtils.PageLeave_Start("首页", "");
    }

    private long md_resumeTs;

    /**
     * Each change to VISIBLE decrements MainActivity's goOtherActivityForGuideTimes and calls
     * showGuideView_home_avatar once it is below zero. Starting from 1, the first visible change
     * leaves 0 and does nothing, and the second leaves -1 and makes the call. Exceptions are
     * swallowed.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        try {
            MSLog.d("HomeMainView", "onVisibilityChanged---" + visibility);
            this.visibility = visibility;
            if (visibility == View.VISIBLE) {
                MainActivity.getInstance().goOtherActivityForGuideTimes--;
                MSLog.d("HomeMainView", "goOtherActivityForGuideTimes---" + MainActivity.getInstance().goOtherActivityForGuideTimes);
                if (MainActivity.getInstance().goOtherActivityForGuideTimes < 0) {
                    showGuideView_home_avatar();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reports the time since the last onResume. If the avatar was just tapped, it starts the "我的"
     * page measure and clears the flag, so only this pause does so.
     */
    @Override
    public void onPause() {
        long useTs = DateUtil.getCurrentDistance(md_resumeTs);
        ShuJuMaiDianUtils.homePageView(useTs);
        ShuJuMaiDianUtils.log("homeview_pause", useTs);
        ShenCeMaiDianUtils.PageLeave_End();
        if (isGoUserPgge) {
            ShenCeMaiDianUtils.PageLeave_Start("我的", "");
            isGoUserPgge = false;
        }
    }

    private boolean isGoUserPgge;

    /**
     * 点击view
     */
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_search: {
                FragmentSearchEntrance.start("首页");
                CMobclickAgentUtils.onEvent(mContext, "New_shouye_sousuo");
            }
            break;
            // Tracking fires before the login check, so a tap is counted even when a logged-out
            // user is stopped.
            case R.id.iv_xiaoxi: {
                ShuJuMaiDianUtils.homeMessageClick();
                CMobclickAgentUtils.onEvent(mContext, "New_shouye_xiaoxi");
                ShenCeMaiDianUtils.PageFuctionClick("通知");
                if (!MainActivity.checkLogin()) {
                    return;
                }
                FragmentHomeSecondMsg.start();
            }
            break;
            // When the login check passes, isGoUserPgge tells the next onPause to start timing the
            // user page.
            case R.id.bt_avatar: {
                ShenCeMaiDianUtils.PageFuctionClick("我的");
                if (!MainActivity.checkLogin()) {
                    return;
                }
                ShuJuMaiDianUtils.maidianPageName = "我的";
                ShenCeMaiDianUtils.PageView();
                isGoUserPgge = true;
                CMobclickAgentUtils.onEvent(mContext, "New_shouye_geren");
                FragmentUserDetail.start(MainActivity.getBaseFragment(), Utils.getUserId());
            }
            break;
            // Prefers the configured weather web page when weather_to_h5 has a non-empty skip_url.
            // Otherwise it opens the site detail for the current city, or does nothing if no
            // address is known.
            case R.id.container_top_site_weather: {
                CMobclickAgentUtils.onEvent(mContext, "shouye_tianqi");
                if(Utils.mAppConfig != null && Utils.mAppConfig.other_activity != null) {
                    AppConfig.Bean weatherh5 = Utils.mAppConfig.other_activity.weather_to_h5;
                    if(weatherh5 != null && !TextUtils.isEmpty(weatherh5.skip_url)) {
                        // Longitude is the location's x and latitude its y: with x 116.4 and y
                        // 39.9 the address is skip_url followed by "?lon=116.4&lat=39.9".
                        String  address = weatherh5.skip_url+"?lon="+Utils.mLocation.getX()+"&lat="+Utils.mLocation.getY();
                        WebActivity.start(getContext(), address);
                        return;
                    }
                }
                if (Utils.mAddress == null) return;
                Position position = new Position();
                position.setLat(String.valueOf(Utils.mLocation.getY()));
                position.setLon(String.valueOf(Utils.mLocation.getX()));
                position.setCity(Utils.mAddress.getCity());
                position.setShow_address(Utils.mAddress.getCity());
                position.setPosition_type(20);
                FragmentSiteDetail.start(position, true);
            }
            break;
            // Opens the fixed activity's target only when it exists with a non-empty skip_url,
            // then reports the click to the server; mContext is cast to Lifecycleable for the
            // request.
            case R.id.fixation: {
                AppConfig.Bean fixedActivity = Utils.mAppConfig.fixed_activity;
                if (fixedActivity == null || TextUtils.isEmpty(fixedActivity.skip_url)) return;
                Utils.jumpToUrl(mContext, fixedActivity.skip_url, fixedActivity.skip_type, fixedActivity.article_info, mFixation, fixedActivity);
                CMobclickAgentUtils.onEvent(mContext, "New_shouye_fubiao");
                // behavior type 10: click on the floating activity
                CommonBody.activity_behavior_save_Body body = new CommonBody.activity_behavior_save_Body(fixedActivity.id, 10);
                RxUtils.observable((Lifecycleable) mContext, RxUtils.retrofit(mContext, CommonService.class).activity_behavior_save(body))
                        .subscribe(new HandleSubscriber<>());
            }
            break;
            // Only hides the floating entry; nothing is stored, so a new instance's initData shows
            // it again.
            case R.id.fixationicon_close:
                rlFixation.setVisibility(GONE);
                break;
        }
    }


    /**
     * Replaces the contents of home_main_view_fl_container in the base fragment's child
     * FragmentManager with a fresh fragment tagged "home_first", and keeps the reference that
     * onResume checks. commitAllowingStateLoss avoids the exception that commit throws once the
     * host's state is saved.
     */
    private void initView() {
        FragmentTransaction transaction = MainActivity.getBaseFragment().getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.home_main_view_fl_container, fragmentHomeFirst = FragmentHomeFirstScenery.newInstance(), "home_first");
        transaction.commitAllowingStateLoss();
    }


    /**
     * Also resets the cached "corner" count, so later reads in initData or on code 15 get 0; does
     * nothing before views are bound.
     */
    public void clearNotifyRed() {
        if (mTvMessageCount != null) {
            mTvMessageCount.setVisibility(GONE);
            Cache.writeInt("corner", 0);
        }
    }

    /**
     * The deferred callback runs once MainActivity's setup has happened. When a fixed activity is
     * configured, it shows the floating entry, reports an impression and loads the first media URL
     * as the icon.
     */
    private void initData() {
        MainActivity.postOnSetup(() -> {
            AppConfig.Bean fixedActivity = Utils.mAppConfig.fixed_activity;
            if (fixedActivity == null) return;
            rlFixation.setVisibility(VISIBLE);
            // behavior type 20: the floating activity was shown
            CommonBody.activity_behavior_save_Body body = new CommonBody.activity_behavior_save_Body(fixedActivity.id, 20);
            RxUtils.observable((Lifecycleable) mContext, RxUtils.retrofit(mContext, CommonService.class).activity_behavior_save(body))
                    .subscribe(new HandleSubscriber<>());
            if (!ArrayUtils.isEmpty(fixedActivity.media_urls)) {
                if (mContext != null && mFixationicon != null) {
                    RxImageUtils.loadImage(mContext, fixedActivity.media_urls[0], mFixationicon, R.mipmap.ic_default, true);
                }
            }
        });


        // Each of these runs now and reposts itself with postDelayed, so all four repeat at fixed
        // intervals.
        getEpgDataList();
        incrementEpgIndexNow();
        incrementEpgIndexFuture();
        love_auto_time();

        CommonLiveUtil.setTextAndVisibility(mTvMessageCount, Cache.readInt("corner", 0));
    }

    private void showHomeAvatarGuide() {
        if (visibility != VISIBLE) return;
        if (!Cache.readBoolean("home_avatar", false)) {
            Cache.writeBoolean("home_avatar", true);
            new GuideViewHelper((Activity) mContext)
                    .addView(iv_avatar, new MyGuideLayoutStyle(R.layout.layout_view_guide_home_avatar, 3))
                    .type(LightType.Oval).onDismiss(EasyEventBusUtils::home_guide_explore).show();
            view_guide_shield.setVisibility(GONE);
        }
    }

    private void showGuideView_home_avatar() {
    }


    /**
     * Shared by all instances; starts at -1 and becomes 0 when construction first calls
     * incrementEpgIndexNow.
     */
    public static int epgIndex = -1;
    /**
     * Milliseconds for postDelayed: the lists reload every 240000 (4 minutes), the current index
     * advances every 80000, and the upcoming index advances every 6000.
     */
    public static final int epgDataListGetInterval = 4 * 60 * 1000;
    public static final int epgIndexIncrementInterval = 20 * 4 * 1000;
    public static final int epgIndexIncrementIntervalFuture = 6000;
    public static List<RemindEntity> epgDataListNow = new ArrayList<>();
    public static List<RemindEntity> epgDataListFuture = new ArrayList<>();
    public static final int epgShowSlideInDuration = 700;
    public static final int epgShowSlideOutDelayDuration = 15700;
    public static final int epgShowSlideOutDuration = 300;


    /**
     * Picks the entry at epgIndex modulo list size, so the index wraps: with 3 entries and
     * epgIndex 4 it uses entry 1. Returns an empty string while the list is empty.
     */
    public static String getEpgPlayStringNow() {
        String livingStr = "";
        if (StrNumUtil.notEmptyList(epgDataListNow)) {
            RemindEntity epgListEntity = epgDataListNow.get(epgIndex % epgDataListNow.size());
            livingStr = epgListEntity.getLive_room_user_name() + "正在直播：" + epgListEntity.getTitle();
        }
        return livingStr;
    }

    public static String getEpgPlayLiveRoomIdNow() {
        String live_room_id = "";
        if (StrNumUtil.notEmptyList(epgDataListNow)) {
            RemindEntity epgListEntity = epgDataListNow.get(epgIndex % epgDataListNow.size());
            live_room_id = epgListEntity.getLive_room_id();
        }
        return live_room_id;
    }

    /**
     * Uses the same wrap with epgIndexFuture, but returns null when no upcoming entries are
     * loaded.
     */
    public static RemindEntity getEpgPlayEntityFuture() {
        if (StrNumUtil.notEmptyList(epgDataListFuture)) {
            return epgDataListFuture.get(epgIndexFuture % epgDataListFuture.size());
        } else {
            return null;
        }
    }

    /**
     * Both requests fire and the next reload is scheduled without waiting for them, so a failed
     * request leaves that list as it was until the round 4 minutes later.
     */
    private void getEpgDataList() {
        RxUtils.observableData((Lifecycleable) mContext, RxUtils.retrofit(mContext, CommonService.class).live_broadcast_bar_get())
                .subscribe(new HandleSubscriber<List<RemindEntity>>() {

                    @Override
                    public void onNext(List<RemindEntity> value) {
                        // Clearing first means a response that notEmptyList rejects empties the
                        // list instead of keeping stale entries.
                        epgDataListNow.clear();
                        if (StrNumUtil.notEmptyList(value)) {
                            epgDataListNow.addAll(value);
                        }
                    }
                });
        RxUtils.observableData((Lifecycleable) mContext, RxUtils.retrofit(mContext, CommonService.class).live_epg_list_get())
                .subscribe(new HandleSubscriber<List<RemindEntity>>() {

                    @Override
                    public void onNext(List<RemindEntity> value) {
                        epgDataListFuture.clear();
                        if (StrNumUtil.notEmptyList(value)) {
                            epgDataListFuture.addAll(value);
                        }
                    }
                });
        postDelayed(this::getEpgDataList, epgDataListGetInterval);
    }

    /**
     * The getters apply the modulo, so the counter itself is never reset.
     */
    private void incrementEpgIndexNow() {
        epgIndex++;
        postDelayed(HomeMainView.this::incrementEpgIndexNow, epgIndexIncrementInterval);
    }

    public static int epgIndexFuture = -1;

    /**
     * The index is advanced before the event is posted, so a handler reading
     * getEpgPlayEntityFuture sees the new entry.
     */
    private void incrementEpgIndexFuture() {
        epgIndexFuture++;

        EasyEventBusUtils.incrementEpgIndexFuture();
        postDelayed(HomeMainView.this::incrementEpgIndexFuture, epgIndexIncrementIntervalFuture);
    }

    /**
     * Posts the love_auto_time event every 3000 ms.
     */
    private void love_auto_time() {
        EasyEventBusUtils.love_auto_time();
        postDelayed(HomeMainView.this::love_auto_time, 3000);
    }

}
