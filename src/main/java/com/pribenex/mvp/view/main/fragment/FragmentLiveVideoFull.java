/*
 * Plays one room's live stream full screen, using the LiveEntity passed in its arguments. Over the
 * video it shows anchor info, programme-guide entries, scrolling danmaku, an enter banner and a
 * chat input, and onViewClicked dispatches every tap. initData builds the views and player; resume
 * either resumes a paused player or plays the known stream URLs, fetching them first when there
 * are none, and then schedules a refresh from the first URL's valid value, which pause cancels.
 * Event-bus messages are filtered by liveRoomID before they become danmaku, banner text or
 * programme rotation. One main-looper Handler carries every delayed task and is cleared and nulled
 * in onDestroyView, so some methods return early when it is null.
 */
package com.pribenex.mvp.view.main.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Service;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.jess.arms.di.component.AppComponent;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pribenex.R;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.model.api.service.CommonBody;
import com.pribenex.mvp.model.api.service.CommonService;
import com.pribenex.mvp.model.entity.LiveEntity;
import com.pribenex.mvp.model.entity.RemindEntity;
import com.pribenex.mvp.model.entity.im.IMCustomMsg;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.main.activity.RecordLiveFullActivity;
import com.pribenex.mvp.view.main.adapter.ChatMsgAdapter;
import com.pribenex.mvp.view.main.component.HomeLiveView;
import com.pribenex.utils.IMUtils;
import com.pribenex.utils.JustAfterChangedTextWatcher;
import com.pribenex.utils.cgyutils.CLog;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.cgyutils.CommonLiveUtil;
import com.pribenex.utils.cgyutils.CommonViewUtil;
import com.pribenex.utils.cgyutils.DateUtil;
import com.pribenex.utils.cgyutils.EasyEventBusUtils;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.pribenex.utils.cgyutils.TestDataUtil;
import com.pribenex.utils.commonDialog.AnchorDialogFragment;
import com.pribenex.utils.commonDialog.ProgrammePop;
import com.pribenex.utils.commonDialog.ShareLivePop;
import com.pribenex.utils.commonDialog.ShareLiveShotPop;
import com.pribenex.widget.BiliDanmukuParser;
import com.pribenex.widget.FloatingIv;
import com.pribenex.widget.TxLivePlayerWithDuration;
import com.pribenex.base.view.activity.BaseAppCompatActivity;
import com.cyletec.librxpermission.RxPermissionUtils;
import com.cyletec.librxutils.HandleSubscriber;
import com.cyletec.librxutils.RxImageUtils;
import com.cyletec.librxutils.RxUtils;
import com.cyletec.librxutils.entity.BaseResponse;
import com.pribenex.base.utilbox.DisplayUtils;
import com.pribenex.base.utilbox.KeyboardManager;
import com.pribenex.base.utilbox.ViewUtils;
import com.pribenex.base.view.views.MarqueeTextView;
import com.cyletec.libview.MarqueeTextViewNew;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.base.view.views.TouchRipple;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.loader.ILoader;
import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.loader.android.DanmakuLoaderFactory;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.parser.IDataSource;
import master.flame.danmaku.ui.widget.DanmakuView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentLiveVideoFull extends BaseFragment<CommonPresenter> implements CommonContract.View {

    /**
     * Shared by the stream refresh, overlay auto-hide and programme banner tasks; onDestroyView
     * nulls it, so the null checks in getLiveStreamInfoAndStartPlay, showSelfEpg and resume let
     * late network callbacks return without touching the destroyed view.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public TXCloudVideoView mVideoView;
    /**
     * Read from the arguments in onCreate; initData and nearly every handler read it.
     */
    private LiveEntity mItem;
    /**
     * Used only in the lifecycle log lines.
     */
    private int mIndex;
    /**
     * Compared with IM group IDs and event-bus payloads to drop messages for other rooms, and sent
     * with like, share, chat and navigation events.
     */
    private String liveRoomID;
    ImageView ivVideoLogo;
    MarqueeTextView videoStvTitle;
    TextView videoTvWeatherAndDistance;
    ImageView videoIvDanmu;
    TouchRipple ivVideoScreen, ivVideoRecord;
    public FloatingIv fi;
    /**
     * Created in initVideoPlayer; pause calls it with no null check, so the player must exist
     * before the first pause.
     */
    private TxLivePlayerWithDuration mLivePlayer;
    public LottieAnimationView lottie_player_loading;//一直循环播放
    public View lottie_player_loading_container;
    public ImageView video_error_img;


    /**
     * Stores the entity and index in the Bundle under "mItem" and "index", the keys onCreate reads
     * back; putSerializable requires LiveEntity to be Serializable.
     */
    public static FragmentLiveVideoFull newInstance(LiveEntity mItem, int index) {
        FragmentLiveVideoFull fragment = new FragmentLiveVideoFull();
        Bundle args = new Bundle();
        args.putSerializable("mItem", mItem);
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupDaggerComponent(AppComponent appComponent) {
        // Injects mPresenter, which getLiveStreamInfoHttp, getEpgSelfHttp and dealAttention use.
        DaggerCommonComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }


    @Override
    protected void initData() {
        // Set again in initSimpleView; both take it from the entity's room_id.
        liveRoomID = mItem.getRoom_id();
        initSimpleView();
        initDanmakuView();
        // Creates mLivePlayer, which resume and pause use later, and seeds mLiveStreamInfos from
        // the entity when it already has play URLs.
        initVideoPlayer();
        // The switcher factory must be installed before showSelfEpg calls getNextView on it.
        initProgrammeViewSwitcher();
        // Only fills mLiveEpgInfoSelf; an entry appears on screen only when an event of type 22
        // calls showSelfEpg.
        getEpgSelfHttp();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            // Adjust-pan keeps the window from resizing when the soft keyboard opens; the chat
            // input is lifted above the keyboard through margins in mChatInputListener instead.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }

    /**
     * Set true by pause; resume reads it to choose between resuming the existing player and a
     * fetch-and-play, so a resume with no earlier pause starts playback.
     */
    private boolean mPlayerIsPause;

    @Override
    protected void resume() {
        CLog.fullLiveLife("resume-index-" + mIndex);
        super.resume();
        if (mPlayerIsPause) {
            // Resumes at the room position, the same value given to startPlay and pause.
            if (mLivePlayer != null) mLivePlayer.resume(mItem.getRoom_position());
            mPlayerIsPause = false;
            // Re-posts the refresh task that pause removed, using the first URL's valid value as a
            // delay in milliseconds; for example a value of 600000 refreshes after ten minutes,
            // and zero or a negative value schedules nothing.
            if (mHandler != null && mRefreshVideoTask != null && StrNumUtil.notEmptyList(mLiveStreamInfos)) {
                long time = mLiveStreamInfos.get(0).getValid();
                if (time > 0) mHandler.postDelayed(mRefreshVideoTask, time);
            }
        } else {
            // Plays the known URLs or fetches them first, then slides in the other-programme
            // banner.
            getLiveStreamInfoAndStartPlay();
            showOtherEpg();

        }
    }

    @Override
    public void pause() {
        CLog.fullLiveLife("pause-index-" + mIndex);
        super.pause();
        mLivePlayer.pause(mContext, liveRoomID, mItem.getRoom_position());
        mPlayerIsPause = true;
        // Stops URL refreshes while paused; resume re-posts the task.
        if (mHandler != null && mRefreshVideoTask != null) mHandler.removeCallbacks(mRefreshVideoTask);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The arguments are read before super.onCreate runs, so mItem and mIndex are already set
        // during the superclass's creation work.
        mItem = (LiveEntity) getArguments().getSerializable("mItem");
        mIndex = getArguments().getInt("index");
        super.onCreate(savedInstanceState);
        CLog.fullLiveLife("onCreate-index-" + mIndex);
    }

    @Override
    public void onDestroyView() {
        CLog.fullLiveLife("onDestroyView-index-" + mIndex);
        if (mLivePlayer != null) {
            // Playback is stopped before the video view is destroyed.
            mLivePlayer.stopPlay(true);
        }
        if (mVideoView != null) mVideoView.onDestroy();
        // The keyboard listener is registered on the activity's KeyboardManager and captures views
        // of this fragment, so it is removed here together with the view.
        BaseAppCompatActivity activity = (BaseAppCompatActivity) getActivity();
        if (activity != null) {
            KeyboardManager keyboardManager = activity.getKeyboardManager();
            if (keyboardManager != null && mChatInputListener != null)
                keyboardManager.removeOnKeyboardStatusChangeListener(mChatInputListener);
        }
        mChatInputListener = null;
        // The chat overlay was attached through ViewUtils.addTopView with the activity rather than
        // inside this fragment's layout, so it is detached from its parent by hand.
        if (mSendMessageView != null && mSendMessageView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mSendMessageView.getParent()).removeView(mSendMessageView);
        }
        mSendMessageView = null;
        // Cancels every pending task on the handler; nulling it makes later network callbacks
        // return early in getLiveStreamInfoAndStartPlay and showSelfEpg.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        CLog.fullLiveLife("onDestroy-index-" + mIndex);
        super.onDestroy();
    }

    //======================================================================EasyEventBus======================================================================
    @Override
    public boolean useEventBus() {
        // Registers this fragment on the event bus so onEventBusMsg receives posts.
        return true;
    }

    /**
     * All handled events arrive as BaseResponse, and errcode selects the kind: 5 carries a
     * V2TIMMessage, 19 carries an enter bean, 22 rotates the programme switcher; anything else is
     * ignored. Delivery runs on the main thread because the handlers touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMsg(Object msgEvent) {
        if (msgEvent instanceof BaseResponse) {
            BaseResponse baseResponse = (BaseResponse) msgEvent;
            int type = baseResponse.getErrcode();
            Object data = baseResponse.getData();
            if (type == 5) {
                V2TIMMessage message = (V2TIMMessage) data;
                if (message == null) return;
                // Messages whose group ID differs from this room are dropped.
                if (!TextUtils.equals(message.getGroupID(), liveRoomID)) return;
                if (mDanmakuView == null) return;
                // Only the app's custom message types become danmaku, and enter behaviour messages
                // are never shown as danmaku.
                if (IMUtils.isMyUseCustomMsgType(message)) {
                    if (IMUtils.isCustomBehaviorEnterMsgType(message)) return;
                    addDanmaku(message);
                }
            } else if (type == 19) {
                // When danmaku are off the banner stays hidden whatever the payload carries; when
                // they are on, an empty name hides it and a name shows it.
                if (isDanmakuOpen) {
                    EasyEventBusUtils.ImXxxEnterBean bean = (EasyEventBusUtils.ImXxxEnterBean) data;
                    if (bean == null) return;
                    String beanRoomID = bean.getLiveRoomID();
                    if (!TextUtils.equals(beanRoomID, liveRoomID)) return;
                    String str = bean.getEnterName();
                    if (TextUtils.isEmpty(str)) {
                        ll_enter.setVisibility(View.GONE);
                    } else {
                        ll_enter.setVisibility(View.VISIBLE);
                        tv_enter.setText(str);
                    }
                } else {
                    ll_enter.setVisibility(View.GONE);
                }
            } else if (type == 22) {
                showSelfEpg();
            }
        }
    }

    /**
     * Each login-gated case returns before doing anything when BaseActivity.checkLogin fails. The
     * avatar and other-programme cases press back first and then post an event carrying the room
     * ID.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_avatar_anchor:
                if (getActivity() != null) getActivity().onBackPressed();
                EasyEventBusUtils.avatar_anchor_click_in_full(liveRoomID);
                break;
            case R.id.container_programme:
                CMobclickAgentUtils.onEvent(mContext, "qp-jiemudan");
                showProgrammePop();
                break;
            case R.id.container_programme_other:
                CMobclickAgentUtils.onEvent(mContext, "qp-jiemutixing");
                if (getActivity() != null) getActivity().onBackPressed();
                EasyEventBusUtils.other_programme_click_in_full(liveRoomID);
                break;
            case R.id.iv_back:
                if (getActivity() != null) getActivity().onBackPressed();
                break;
            case R.id.iv_video_screen:
                if (!BaseActivity.checkLogin(mContext)) return;
                // A denied storage permission ends the action silently.
                RxPermissionUtils.storage((FragmentActivity) mContext, isGranted -> {
                    if (isGranted) {
                        CMobclickAgentUtils.onEvent(getContext(), "qp-jieping");
                        showShareVideoShotPop();
                    }
                });
                break;
            case R.id.iv_video_record:
                if (!BaseActivity.checkLogin(mContext)) return;
                RxPermissionUtils.storage((FragmentActivity) mContext, isGranted -> {
                    if (isGranted) {
                        CMobclickAgentUtils.onEvent(getContext(), "zb-luping");
                        // The record screen is opened from inside the snapshot callback, so it
                        // starts only once the player answers the snapshot request; it receives
                        // the current stream URL.
                        mLivePlayer.snapshot(bitmap -> {
                            RecordLiveFullActivity.start(mContext, mItem.getLogo(), mItem.getRoom_name(), mItem.getRoom_desc(), mItem.getRoom_id(), liveVideoUrl);
                        });
                    }
                });
                break;
            case R.id.video_iv_danmu:
                // Toggles isDanmakuOpen, the icon and the view's visibility; closing also hides
                // the enter banner. addDanmaku does not read this flag, so danmaku keep arriving
                // while the view is hidden.
                if (isDanmakuOpen) {
                    CMobclickAgentUtils.onEvent(mContext, "qp-guandanmu");
                    videoIvDanmu.setImageResource(R.mipmap.danmu_guan);
                    mDanmakuView.setVisibility(View.GONE);
                    isDanmakuOpen = false;
                    ll_enter.setVisibility(View.GONE);
                } else {
                    CMobclickAgentUtils.onEvent(mContext, "qp-kaidanmu");
                    videoIvDanmu.setImageResource(R.mipmap.danmu_kai);
                    mDanmakuView.setVisibility(View.VISIBLE);
                    isDanmakuOpen = true;
                }
                break;
            case R.id.video_tv_comment:
                if (!BaseActivity.checkLogin(mContext)) return;
                showChatInput();
                break;
            case R.id.iv_like:
                if (!BaseActivity.checkLogin(mContext)) return;
                CMobclickAgentUtils.onEvent(getContext(), "qp-dianzan");
                dealLiveLike();
                break;
            case R.id.bt_share_live:
                if (!BaseActivity.checkLogin(mContext)) return;
                RxPermissionUtils.storage((FragmentActivity) mContext, isGranted -> {
                    if (isGranted) {
                        CMobclickAgentUtils.onEvent(getContext(), "qp-fenxiang");
                        ShareLivePop.showShareLivePop(mContext, this, mItem, 1);
                        EasyEventBusUtils.NotifyShareForIm(liveRoomID);
                    }
                });
                break;
            case R.id.bt_anchor_attention:
                if (!BaseActivity.checkLogin(mContext)) return;
                CMobclickAgentUtils.onEvent(mContext, "qp-guanzhu");
                dealAttention();
                break;
            case R.id.bt_anchor_live:
                CMobclickAgentUtils.onEvent(mContext, "qp-zhubo");
                AnchorDialogFragment fragment = new AnchorDialogFragment(mItem.getAnchor_id(), mItem.getRoom_id());
                fragment.show(getChildFragmentManager());
                break;
            case R.id.video_view:
                // Tapping the video toggles the top and bottom overlay bars.
                dealVideoVisibility();
                break;
        }
    }

    /**
     * Stream URLs currently in use: the first entry's url is played and its valid value sets the
     * refresh delay. The refresh task sets the list to null before fetching.
     */
    private List<LiveEntity.PlayUrlsBean> mLiveStreamInfos;
    private String liveVideoUrl;
    TextView tvAnchorKanguo, tvShareLive;
    /**
     * videoContainerVisibleTop's visibility is used as the state flag for both overlay bars.
     */
    View ivBack, btAvatarAnchor, btAnchorAttention, videoContainerVisibleTop, videoContainerVisibleBottom;
    FrameLayout flAnchorLive;
    ImageView ivShareLive, ivAnchorLive;
    public View ll_enter;
    public TextView tv_enter;
    TouchRipple btAnchorLive, btShareLive;
    TextView tvAnchorName, videoTvLocalTime;
    RoundedImageView ivAvatarAnchor;


    /**
     * Fills the static views from mItem; an empty logo hides the logo image, and an empty
     * anchor_id hides the anchor-live button.
     */
    private void initSimpleView() {
        liveRoomID = mItem.getRoom_id();
        String logo = mItem.getLogo();
        if (TextUtils.isEmpty(logo)) {
            ivVideoLogo.setVisibility(View.GONE);
        } else {
            ivVideoLogo.setVisibility(View.VISIBLE);
            RxImageUtils.loadImage(mContext, logo, ivVideoLogo);
        }
        tvAnchorName.setText(StrNumUtil.getEmptyStr(mItem.getUser_name(), ""));
        flAnchorLive.setVisibility(TextUtils.isEmpty(mItem.getAnchor_id()) ? View.GONE : View.VISIBLE);
        // The watch count gets a fixed suffix, so a look_num of 1234 reads "1234人看过".
        tvAnchorKanguo.setText(String.format("%s人看过", mItem.getLook_num()));
        RxImageUtils.loadImage(mContext, mItem.getUser_avatar(), ivAvatarAnchor, R.mipmap.avatar_default, true);
        btAnchorAttention.setVisibility(CommonLiveUtil.judgeIsShowAttention(mItem));
        CommonLiveUtil.setTextAndVisibility(tv_love_live, mItem.getLike_num());
        videoTvWeatherAndDistance.setText(CommonViewUtil.formatWeatherAndDistance(mItem.getWeather(), mItem.getDistance()));
        videoStvTitle.setText(mItem.getRoom_desc());
        lottie_player_loading.setImageAssetsFolder("earth/playerloading/images");
        lottie_player_loading.setAnimation("earth/playerloading/data.json");
        // A repeat count of Integer.MAX_VALUE loops the loading animation, and progress 0 shows
        // its first frame; it starts playing only in playLoading.
        lottie_player_loading.setRepeatCount(Integer.MAX_VALUE);
        lottie_player_loading.setProgress(0f);
    }


    /**
     * A non-empty play_urls list on the entity is used directly; otherwise mLiveStreamInfos stays
     * null and the first play fetches URLs. CommonLiveUtil binds the player to mVideoView and
     * reports stream events to the listener below.
     */
    private void initVideoPlayer() {
        if (StrNumUtil.notEmptyList(mItem.getPlay_urls())) {
            mLiveStreamInfos = mItem.getPlay_urls();
            liveVideoUrl = mLiveStreamInfos.get(0).getUrl();
        }
        mLivePlayer = new TxLivePlayerWithDuration(mContext);
        CommonLiveUtil.initVideoPlayer(mLivePlayer, mVideoView, new CommonLiveUtil.TXPlayEventListener() {
            @Override
            public void onStreamError() {
                // Every callback returns early when video_error_img is null; error and end both
                // show the same landscape error image and hide the loading animation.
                if (video_error_img == null) return;
                video_error_img.setVisibility(View.VISIBLE);
                video_error_img.setImageResource(R.mipmap.player_error_steam_landscape);
                lottie_player_loading_container.setVisibility(View.GONE);
            }

            @Override
            public void playEnd() {
                if (video_error_img == null) return;
                video_error_img.setVisibility(View.VISIBLE);
                video_error_img.setImageResource(R.mipmap.player_error_steam_landscape);
                lottie_player_loading_container.setVisibility(View.GONE);
            }

            @Override
            public void playLoading() {
                if (video_error_img == null) return;
                video_error_img.setVisibility(View.GONE);
                video_error_img.setImageResource(R.mipmap.player_error_steam_landscape);
                // The animation is started only when the container was hidden, so repeated loading
                // events do not restart it.
                if (lottie_player_loading_container.getVisibility() != View.VISIBLE) {
                    lottie_player_loading_container.setVisibility(View.VISIBLE);
                    lottie_player_loading.playAnimation();
                }
            }

            @Override
            public void playBegin() {
                if (video_error_img == null) return;
                video_error_img.setVisibility(View.GONE);
                // Playback has started, so both the error image and the loading overlay are
                // hidden.
                lottie_player_loading_container.setVisibility(View.GONE);
            }
        });
    }


    /**
     * With URLs it plays liveVideoUrl as FLV from the room position, shows the overlay bars if
     * hidden, and schedules a refresh. Without URLs it fetches them and calls itself again once a
     * non-empty list arrives.
     */
    private void getLiveStreamInfoAndStartPlay() {
        if (mHandler == null) return;
        if (StrNumUtil.notEmptyList(mLiveStreamInfos)) {
            mLivePlayer.startPlay(liveVideoUrl, TXLivePlayer.PLAY_TYPE_LIVE_FLV, mItem.getRoom_position());
            // dealVideoVisibility toggles, so it is called only when the bars are hidden, which
            // makes them show and then auto-hide after five seconds.
            if (videoContainerVisibleTop.getVisibility() != View.VISIBLE) dealVideoVisibility();
            // The task is created once and reused; it nulls the list and refetches, and the fetch
            // callback re-enters this method, forming a loop that repeats every valid
            // milliseconds.
            if (mRefreshVideoTask == null) mRefreshVideoTask = () -> {
                mLiveStreamInfos = null;
                getLiveStreamInfoHttp(() -> getLiveStreamInfoAndStartPlay());
            };
            else mHandler.removeCallbacks(mRefreshVideoTask);
            long time = mLiveStreamInfos.get(0).getValid();
            // Zero or a negative valid value means the URLs are never refreshed.
            if (time > 0) mHandler.postDelayed(mRefreshVideoTask, time);
        } else {
            getLiveStreamInfoHttp(() -> getLiveStreamInfoAndStartPlay());
        }
    }

    private Runnable mRefreshVideoTask;


    /**
     * Requests fresh URLs for the entity's live_source_id; only a non-empty list replaces
     * mLiveStreamInfos and liveVideoUrl and runs the callback, so an empty result starts no play
     * and schedules no later refresh.
     */
    private void getLiveStreamInfoHttp(Runnable runnable) {
        mPresenter.live_url_refresh(mItem.getLive_source_id())
                .subscribe(new HandleSubscriber<List<LiveEntity.PlayUrlsBean>>() {
                    @Override
                    public void onNext(List<LiveEntity.PlayUrlsBean> data) {
                        if (StrNumUtil.notEmptyList(data)) {
                            mLiveStreamInfos = data;
                            liveVideoUrl = mLiveStreamInfos.get(0).getUrl();
                            if (null != runnable) runnable.run();
                        }
                    }
                });
    }

    /**
     * Hides both overlay bars; it is created lazily in dealVideoVisibility.
     */
    private Runnable mVideoVisibleGoneTask;


    /**
     * Hiding cancels the pending auto-hide; showing refreshes the local time from the entity's
     * time_diff and posts the auto-hide for 5000 ms later.
     */
    private void dealVideoVisibility() {
        if (mVideoVisibleGoneTask == null)
            mVideoVisibleGoneTask = () -> {
                videoContainerVisibleTop.setVisibility(View.GONE);
                videoContainerVisibleBottom.setVisibility(View.GONE);
            };
        if (videoContainerVisibleTop.getVisibility() == View.VISIBLE) {
            videoContainerVisibleTop.setVisibility(View.GONE);
            videoContainerVisibleBottom.setVisibility(View.GONE);
            mHandler.removeCallbacks(mVideoVisibleGoneTask);
        } else {
            videoContainerVisibleTop.setVisibility(View.VISIBLE);
            videoContainerVisibleBottom.setVisibility(View.VISIBLE);
            videoTvLocalTime.setText(DateUtil.getCurrentLocalStrYMDHM(mItem.getTime_diff()));
            mHandler.postDelayed(mVideoVisibleGoneTask, 5000);
        }
    }

    /**
     * A null bitmap means no frame is ready, so a toast asks the user to wait instead of opening
     * the share pop.
     */
    private void showShareVideoShotPop() {
        mLivePlayer.snapshot(bitmap -> {
            if (bitmap != null)
                ShareLiveShotPop.showShotPop(getActivity(), this, bitmap, mItem.getRoom_id(), mItem, 1);
            else ToastMaster.showToast(getActivity(), mContext.getString(R.string.live_shot_no_papre_please_waite));
        });
    }

    /**
     * Filled in place with clear and addAll, so the list the click listeners read is always this
     * same object.
     */
    private List<RemindEntity> mLiveEpgInfoSelf = new ArrayList<>();
    public ViewSwitcher vs;
    View container_programme;
    private TextView tv_remind;


    /**
     * The factory inflates the item layout for both children of the switcher. New entries slide up
     * from 100 px below and old ones leave 100 px upward, each over 500 ms.
     */
    private void initProgrammeViewSwitcher() {
        vs.setFactory(() -> {
            return LayoutInflater.from(mContext).inflate(R.layout.vs_item_programme2, null);
        });
        TranslateAnimation animIn = new TranslateAnimation(0, 0, 100, 0);
        animIn.setFillAfter(true);
        animIn.setDuration(500);
        TranslateAnimation animOut = new TranslateAnimation(0, 0, 0, -100);
        animOut.setFillAfter(true);
        animOut.setDuration(500);
        vs.setInAnimation(animIn);
        vs.setOutAnimation(animOut);
    }

    /**
     * Picks the entry at HomeLiveView.epgIndexFuture modulo the list size; for example index 7
     * with 3 entries gives entry 1. It fills the switcher's next view and flips to it; an empty
     * list hides the programme container.
     */
    private void showSelfEpg() {
        if (vs == null) return;
        if (mHandler == null) return;
        if (StrNumUtil.notEmptyList(mLiveEpgInfoSelf)) {
            container_programme.setVisibility(View.VISIBLE);
            RemindEntity item = mLiveEpgInfoSelf.get(HomeLiveView.epgIndexFuture % mLiveEpgInfoSelf.size());
            View view = vs.getNextView();
            MarqueeTextViewNew stv_programme = view.findViewById(R.id.tv);
            // tv_remind is reassigned to the view about to be shown, and the click listener writes
            // to this field when it runs.
            tv_remind = view.findViewById(R.id.tv_remind);
            stv_programme.setText(CommonLiveUtil.getMyEpgPlayString(item));
            tv_remind.setOnClickListener(v -> {
                if (!MainActivity.checkLogin(mContext)) return;
                // The entry is looked up again with the index at click time rather than captured
                // when the view was filled.
                RemindEntity clickedEntity = mLiveEpgInfoSelf.get(HomeLiveView.epgIndexFuture % mLiveEpgInfoSelf.size());
                boolean nowIsSubscribe = !clickedEntity.isIs_subscribe();
                // Action 1 subscribes and 2 cancels; the local flag, label, toast and analytics
                // event all change at once, without waiting for the request's result.
                CommonBody.live_egp_subscribe_Body body = new CommonBody.live_egp_subscribe_Body(clickedEntity.getLive_source_epg_id(), nowIsSubscribe ? 1 : 2);
                RxUtils.observable(this, RxUtils.retrofit(mContext, CommonService.class).live_egp_subscribe(body)).subscribe(new HandleSubscriber<>());
                clickedEntity.setIs_subscribe(nowIsSubscribe);
                tv_remind.setText(nowIsSubscribe ? "已预约" : "预约");
                ToastMaster.showToast(mContext, nowIsSubscribe ? "预约成功" : "取消预约成功");
                CMobclickAgentUtils.onEvent(mContext, nowIsSubscribe ? "zb-jiemudan-tixingwo" : "zb-jiemudan-quxiao");
            });
            tv_remind.setText(item.isIs_subscribe() ? "已预约" : "预约");
            vs.showNext();
        } else container_programme.setVisibility(View.GONE);
    }


    /**
     * A non-empty result replaces the stored entries; an empty one hides the programme container
     * and keeps any entries already stored.
     */
    private void getEpgSelfHttp() {
        mPresenter.live_egp_get(mItem.getLive_source_id()).subscribe(new HandleSubscriber<List<RemindEntity>>() {
            @Override
            public void onNext(List<RemindEntity> data) {
                if (container_programme == null) return;
                if (StrNumUtil.notEmptyList(data)) {
                    mLiveEpgInfoSelf.clear();
                    mLiveEpgInfoSelf.addAll(data);
                } else container_programme.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Lists the current entry first, then the rest in their original order; for example [A, B, C]
     * with current entry B gives [B, A, C]. It returns without showing anything when there are no
     * entries. equals decides what is skipped, so every entry equal to the current one is left out
     * after the first position.
     */
    private void showProgrammePop() {
        List<RemindEntity> mList = new ArrayList<>();
        if (!StrNumUtil.notEmptyList(mLiveEpgInfoSelf)) return;
        RemindEntity epgNow = mLiveEpgInfoSelf.get(HomeLiveView.epgIndexFuture % mLiveEpgInfoSelf.size());
        mList.add(epgNow);
        for (RemindEntity epg : mLiveEpgInfoSelf) {
            if (!epg.equals(epgNow)) {
                mList.add(epg);
            }
        }
        // The pop is shown at the bottom of the screen over a transparent background.
        new ProgrammePop(mContext, this, mList, true).setBackgroundColor(Color.TRANSPARENT).setPopupGravity(Gravity.BOTTOM).showPopupWindow();
    }


    /**
     * Vibrates for 50 ms, bumps the local like count and starts the floating animation, notifies
     * other screens, then posts the like request; the visible count rises before the server
     * answers.
     */
    private void dealLiveLike() {
        Vibrator vibrator = (Vibrator) mContext.getSystemService(Service.VIBRATOR_SERVICE);
        vibrator.vibrate(50);
        mItem.setLike_num(mItem.getLike_num() + 1);
        fi.clickStart();
        CommonLiveUtil.setTextAndVisibility(tv_love_live, mItem.getLike_num());
        EasyEventBusUtils.NotifyNoticeAndLike(liveRoomID, true, false);
        CommonBody.live_like_collect_Body body = new CommonBody.live_like_collect_Body(liveRoomID, CommonBody.doOrNotDo(true));
        RxUtils.observable(this, RxUtils.retrofit(mContext, CommonService.class).live_like(body))
                .map(RxUtils.getBaseExceptionFunction()).subscribe(new HandleSubscriber<>());
    }


    private void dealAttention() {
        // Only a successful response marks the anchor followed, hides the follow button and
        // notifies other screens.
        mPresenter.fans_behaviour(mItem.getUser_id(), true).subscribe(new HandleSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean data) {
                mItem.setIs_follow(true);
                btAnchorAttention.setVisibility(View.GONE);
                ToastMaster.showToast(mContext, "关注成功");
                EasyEventBusUtils.NotifyNoticeAndLike(liveRoomID, false, true);
            }
        });
    }

    private View mSendMessageView;
    private KeyboardManager.OnKeyboardStatusChangeListener mChatInputListener;

    /**
     * The first call builds the overlay and registers the keyboard listener once; later calls only
     * make it visible again. Every call then looks up the input views, sets their listeners, opens
     * the keyboard and plays the entrance animation.
     */
    private void showChatInput() {
        if (!BaseActivity.checkLogin(mContext)) return;
        CMobclickAgentUtils.onEvent(mContext, "qp-danmu");
        if (mSendMessageView == null) {
            mSendMessageView = ViewUtils.addTopView(getActivity(), R.layout.layout_live_chat_full);
            View dimView = mSendMessageView.findViewById(R.id.dim_view);
            View sendCommentWrapper = mSendMessageView.findViewById(R.id.ll_send_comment_wrapper);
            // Tapping the dimmed area hides the keyboard and the whole overlay.
            dimView.setOnClickListener(v -> {
                BaseAppCompatActivity hostActivity = (BaseAppCompatActivity) getActivity();
                if (hostActivity != null) {
                    KeyboardManager keyboardManager = hostActivity.getKeyboardManager();
                    if (keyboardManager != null) keyboardManager.hiddenKeyboard();
                }
                mSendMessageView.setVisibility(View.GONE);
            });
            if (mChatInputListener == null) {
                // Acts only while the overlay is visible: when the keyboard shows, the input's
                // bottom margin is set to the keyboard height to sit just above it, since
                // adjust-pan does not resize the layout; when the keyboard hides, the overlay is
                // hidden.
                mChatInputListener = (isShown, keyboardHeight) -> {
                    if (mSendMessageView != null && mSendMessageView.getVisibility() == View.VISIBLE) {
                        if (isShown) {
                            ViewUtils.setMargins(sendCommentWrapper, 0, 0, 0, keyboardHeight);
                        } else {
                            mSendMessageView.setVisibility(View.GONE);
                        }
                    }
                };
                BaseAppCompatActivity activity = (BaseAppCompatActivity) getActivity();
                if (activity != null) {
                    KeyboardManager keyboardManager = activity.getKeyboardManager();
                    if (keyboardManager != null) {
                        keyboardManager.addOnKeyboardStatusChangeListener(mChatInputListener);
                    }
                }
            }
        } else {
            mSendMessageView.setVisibility(View.VISIBLE);
        }

        EditText et_input = mSendMessageView.findViewById(R.id.et_input);
        View bt_send_comment = mSendMessageView.findViewById(R.id.bt_send_comment);
        View iv_clear = mSendMessageView.findViewById(R.id.iv_clear);
        iv_clear.setOnClickListener(v -> et_input.setText(""));
        // Text is trimmed and an empty result is ignored; otherwise it is posted with the room ID
        // over the event bus and the field is cleared.
        bt_send_comment.setOnClickListener(v -> {
            String msg = et_input.getText().toString().trim();
            if (TextUtils.isEmpty(msg)) return;
            CMobclickAgentUtils.onEvent(mContext, "qp-fasongdanmu");
            EasyEventBusUtils.SendChaTextInFullVideo(liveRoomID, msg);
            et_input.setText("");
        });

        et_input.addTextChangedListener(new JustAfterChangedTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString().trim();
                // The clear button is visible only while the trimmed input is non-empty.
                iv_clear.setVisibility(TextUtils.isEmpty(input) ? View.GONE : View.VISIBLE);
            }
        });

        BaseAppCompatActivity activity = (BaseAppCompatActivity) getActivity();
        if (activity != null) {
            KeyboardManager keyboardManager = activity.getKeyboardManager();
            if (null != keyboardManager) {
                keyboardManager.showKeyboard(et_input);
            }
        }


        //背景变暗
        {
            View dimView = mSendMessageView.findViewById(R.id.dim_view);
            ObjectAnimator.ofFloat(dimView, "alpha", 0f, 0.6f).setDuration(300).start();
        }
        //背景变暗的同时输入框从底部滑入
        {
            View dimView = mSendMessageView.findViewById(R.id.dim_view);
            View sendCommentWrapper = mSendMessageView.findViewById(R.id.ll_send_comment_wrapper);
            AnimatorSet animatorSet = new AnimatorSet();
            // The dim layer fades from 0 to 0.6 alpha while the input slides up from 410 dp below,
            // both over 300 ms.
            animatorSet.playTogether(ObjectAnimator.ofFloat(dimView, "alpha", 0f, 0.6f).setDuration(300),
                    ObjectAnimator.ofFloat(sendCommentWrapper, "translationY", DisplayUtils.dip2px(mContext, 410), 0)
                            .setDuration(300));
            animatorSet.start();
        }
    }

    private BaseDanmakuParser mParser;
    private DanmakuContext mDMContext;
    DanmakuView mDanmakuView;
    /**
     * Danmaku start enabled; onViewClicked flips it and the banner handling in onEventBusMsg reads
     * it.
     */
    private boolean isDanmakuOpen = true;


    /**
     * A non-empty string slides the banner in from 2000 px over 700 ms and moves it out to -1000
     * px at 15700 ms, that is after the 700 ms entry plus the 15 s display. The method then calls
     * itself again 80 s later; an empty string hides the banner and schedules no further call.
     */
    private void showOtherEpg() {
        String str = HomeLiveView.getEpgPlayStringNow();
        if (!TextUtils.isEmpty(str)) {
            container_programme_other.setVisibility(View.VISIBLE);
            stv_programme_other.setText(str);
            //展示15s
            ObjectAnimator.ofFloat(container_programme_other, "translationX", 2000, 0).setDuration(700).start();
            mHandler.postDelayed(() -> {
                ObjectAnimator.ofFloat(container_programme_other, "translationX", -1000).setDuration(300).start();
            }, 15700);
            if (mNextOtherEpgTask == null) mNextOtherEpgTask = () -> showOtherEpg();
            else mHandler.removeCallbacks(mNextOtherEpgTask);
            mHandler.postDelayed(mNextOtherEpgTask, 80 * 1000);
        } else container_programme_other.setVisibility(View.GONE);
    }

    private Runnable mNextOtherEpgTask;
    public MarqueeTextViewNew stv_programme_other;
    public View container_programme_other;
    public TextView tv_love_live;


    private void addDanmaku(V2TIMMessage v2TIMMessage) {
        if (mDanmakuView == null) return;
        if (v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            BaseDanmaku danmaku = mDMContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
            if (danmaku == null) return;
            IMCustomMsg imCustomMsg = IMUtils.V2TIMMessage2ImCustomMsg(v2TIMMessage);
            String nickName;
            int textColor = Color.WHITE;
            // 3: 行为消息
            if (imCustomMsg.getType() == 3) {
                nickName = "@" + ChatMsgAdapter.getNameFromIMCustomMsg(imCustomMsg) + " ";
                IMCustomMsg.MyBehaviorElem behaviorElem = imCustomMsg.getBehaviorElem();
                if (behaviorElem != null) {
                    textColor = ChatMsgAdapter.huiFullColor;
                    switch (behaviorElem.getBehaviorType()) {
                        case 0:
                            nickName = nickName + "点赞了本直播";
                            break;
                        case 1:
                            nickName = nickName + "关注了本直播";
                            break;
                        case 2:
                            nickName = nickName + "分享了本直播";
                            break;
                        case 3:
                            nickName = nickName + "正在去购买";
                            textColor = ChatMsgAdapter.hongColor;
                            break;
                        case 4:
                            nickName = nickName + "来了";
                            break;
                    }
                }
            } else {
                nickName = "@" + ChatMsgAdapter.getNameFromIMCustomMsg(imCustomMsg) + "： " + imCustomMsg.getText();
                if (v2TIMMessage.isSelf()) {
                    textColor = 0xFF00C1FF;
                }
            }
            danmaku.text = nickName;
            danmaku.textColor = textColor;
            // Size scales with screen density; for example density 3.0 gives (3.0 − 0.6) × 17 =
            // 40.8.
            danmaku.textSize = (mParser.getDisplayer().getDensity() - 0.6f) * 17;
            danmaku.padding = 5;
            danmaku.priority = 1;  // 一定会显示
            danmaku.isLive = true;
            // Starts 500 ms after the view's current time plus 300 ms for each unit returned by
            // TestDataUtil.getRandomInt(3), so a value of 2 gives 1100 ms and messages arriving
            // together are staggered.
            danmaku.setTime(mDanmakuView.getCurrentTime() + 500 + TestDataUtil.getRandomInt(3) * 300);
            mDanmakuView.addDanmaku(danmaku);
        }
    }

    /**
     * The parser is empty, so the view begins with no items and shows only danmaku added live. The
     * context uses a stroke outline of 3, no merging of duplicates, 1.2 speed and text scale, at
     * most 2 scrolling lines, overlap prevention for scrolling and top items, and a 40 margin. The
     * view starts drawing from the prepared callback.
     */
    private void initDanmakuView() {
        mParser = createParser(null);
        mDMContext = DanmakuContext.create();
        HashMap<Integer, Integer> maxLinesPair = new HashMap<>();
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 2); // 滚动弹幕最大显示2行
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, true);

        mDMContext.setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN, 3)//弹幕描边  NONE、SHADOW、STROKEN
                .setDuplicateMergingEnabled(false)//重复的，是否合并
                .setScrollSpeedFactor(1.2f)//滚动速度系数
                .setScaleTextSize(1.2f)
                .setMaximumLines(maxLinesPair)//最大行数
                .preventOverlapping(overlappingEnablePair).setDanmakuMargin(40);
        if (mDanmakuView != null) {
            mDanmakuView.setCallback(new DrawHandler.Callback() {
                @Override
                public void updateTimer(DanmakuTimer timer) {

                }

                @Override
                public void drawingFinished() {

                }

                @Override
                public void danmakuShown(BaseDanmaku danmaku) {

                }

                @Override
                public void prepared() {
                    if (mDanmakuView != null) {
                        mDanmakuView.start();
                    }
                }
            });
            mDanmakuView.prepare(mParser, mDMContext);
            mDanmakuView.showFPS(false);
            // Drawing cache and the FPS overlay are turned off.
            mDanmakuView.enableDanmakuDrawingCache(false);
        }
    }

    /**
     * A null stream yields a parser that returns an empty Danmakus. Otherwise the stream goes
     * through the library's Bilibili-format loader, and a load error is only printed, so the
     * parser is still built from whatever data source the loader holds.
     */
    private BaseDanmakuParser createParser(InputStream stream) {
        if (stream == null) {
            return new BaseDanmakuParser() {
                @Override
                protected Danmakus parse() {
                    return new Danmakus();
                }
            };
        }
        ILoader loader = DanmakuLoaderFactory.create(DanmakuLoaderFactory.TAG_BILI);
        try {
            loader.load(stream);
        } catch (IllegalDataException e) {
            e.printStackTrace();
        }
        BaseDanmakuParser parser = new BiliDanmukuParser();
        IDataSource<?> dataSource = loader.getDataSource();
        parser.load(dataSource);
        return parser;
    }

    @Override
    protected int initView() {
        // Layout inflated for this fragment; the view fields above are read from it.
        return R.layout.fragment_live_video_full;
    }
}
