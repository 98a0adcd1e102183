/*
 * Drives a portrait live-room screen: it plays the room's stream, runs the room's group chat, and
 * layers announcements, a programme schedule, a recommendation pager, goods and an ad over the
 * video. onCreate registers for bus events and onInitView binds the views. initDataNext then
 * caches the room ID and position name from mItem, picks a player mode, prepares the chat list and
 * fires the HTTP requests. onShow starts or resumes playback, pause suspends it, and onDestroyView
 * stops the players, leaves the chat group and clears pending handler work. Bus messages arrive in
 * onEventBusMsg, and most are dropped unless their room ID matches liveRoomID; mItem, mHandler,
 * the player fields and the chat lists are shared across all these callbacks.
 */
package com.pribenex.mvp.view.main.fragment.live;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.integration.lifecycle.FragmentLifecycleable;
import com.pribenex.R;
import com.pribenex.base.imagepicker.util.CollectionUtils;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.permission.RxPermissionUtils;
import com.pribenex.base.utilbox.ArrayUtils;
import com.pribenex.base.utilbox.Cache;
import com.pribenex.base.utilbox.DisplayUtils;
import com.pribenex.base.utilbox.FileUtils;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.KeyboardManager;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.base.utilbox.UIUtil;
import com.pribenex.base.utilbox.ViewUtils;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.base.view.activity.BaseAppCompatActivity;
import com.pribenex.base.view.views.MarqueeTextViewNew;
import com.pribenex.lib_txvideoedit.basic.UGCKitResult;
import com.pribenex.mvp.model.api.service.CommonBody;
import com.pribenex.mvp.model.api.service.CommonService;
import com.pribenex.mvp.model.entity.AppConfig;
import com.pribenex.mvp.model.entity.GoodstEntity;
import com.pribenex.mvp.model.entity.IMCustomMsgWithCome;
import com.pribenex.mvp.model.entity.LiveAnnouncementEntity;
import com.pribenex.mvp.model.entity.LiveEntity;
import com.pribenex.mvp.model.entity.LiveMusicEntity;
import com.pribenex.mvp.model.entity.RelatedEntity;
import com.pribenex.mvp.model.entity.RelatedVideoBean;
import com.pribenex.mvp.model.entity.RemindEntity;
import com.pribenex.mvp.model.entity.UserInfo;
import com.pribenex.mvp.model.entity.Video;
import com.pribenex.mvp.model.entity.earth.ArticleItem;
import com.pribenex.mvp.model.entity.im.IMCustomMsg;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.mvp.view.main.activity.ImVideoPreviewActivity;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.main.activity.RecordLiveActivity;
import com.pribenex.mvp.view.main.activity.ShopListActivity;
import com.pribenex.mvp.view.main.adapter.ChatMsgAdapter;
import com.pribenex.mvp.view.main.adapter.RelatedPagerAdapter;
import com.pribenex.mvp.view.main.component.LiveErrorRecommendView;
import com.pribenex.mvp.view.main.fragment.FragmentHostList;
import com.pribenex.mvp.view.main.fragment.FragmentLiveDetail;
import com.pribenex.mvp.view.main.fragment.FragmentLiveMusic;
import com.pribenex.mvp.view.main.fragment.FragmentSiteDetail;
import com.pribenex.mvp.view.main.fragment.FragmentTopicDetail;
import com.pribenex.mvp.view.main.fragment.FragmentVideoDetail;
import com.pribenex.mvp.view.main.fragment.HomeMainView;
import com.pribenex.mvp.view.scenery.FragmentSceneryDetail;
import com.pribenex.mvp.view.user.fragment.FragmentUserDetail;
import com.pribenex.mvp.view.youzan.ActivityYouzanBrowser;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.IMUtils;
import com.pribenex.utils.JustAfterChangedTextWatcher;
import com.pribenex.utils.JustOnPageSelectedListener;
import com.pribenex.utils.PackageUtils;
import com.pribenex.utils.RecommendClickHelper;
import com.pribenex.utils.ShenCeMaiDianUtils;
import com.pribenex.utils.ShuJuMaiDianUtils;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.CommonAdapterListener;
import com.pribenex.utils.cgyutils.CommonDialogEmpty;
import com.pribenex.utils.cgyutils.CommonLiveUtil;
import com.pribenex.utils.cgyutils.DateUtil;
import com.pribenex.utils.cgyutils.EasyEventBusUtils;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.pribenex.utils.commonDialog.LiveTitleDetailPop;
import com.pribenex.utils.commonDialog.OnShareListener;
import com.pribenex.utils.commonDialog.ProgrammePop;
import com.pribenex.utils.commonDialog.ShareLivePop;
import com.pribenex.utils.commonDialog.ShareLiveRecordPop;
import com.pribenex.utils.commonDialog.ShareLiveShotPortraitPop;
import com.pribenex.utils.rxjava.RxTimerUtil;
import com.pribenex.widget.FloatingIv;
import com.pribenex.widget.LiveMusicPlayer;
import com.pribenex.widget.MyRelatedTransformer;
import com.pribenex.widget.MyRepeatLinearInterpolator;
import com.pribenex.widget.StoryChatRecyclerView;
import com.pribenex.widget.TxLivePlayerWithDuration;
import com.pribenex.widget.TxVodPlayerWithDuration;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.earthui.live.FragmentLive;
import com.cyletec.librxutils.RxImageUtils;
import com.cyletec.librxutils.entity.BaseResponse;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static com.pribenex.mvp.view.main.fragment.HomeMainView.epgIndexFuture;
import static com.pribenex.utils.GuideLoginAndShareDialogUtil.liveHasShowGuideShare;
import static com.pribenex.utils.GuideLoginAndShareDialogUtil.liveShow20Second;
import static com.pribenex.utils.Utils.getLat;
import static com.pribenex.utils.Utils.getLon;
import static com.pribenex.utils.cgyutils.StrNumUtil.Str2Long;
import static com.pribenex.utils.cgyutils.StrNumUtil.isEmptyList;
import static com.pribenex.utils.cgyutils.StrNumUtil.notEmptyList;

/**
 * --直播播放器--竖屏
 */
public class FragmentLivePortrait extends FragmentLive<LiveEntity> implements FragmentLifecycleable {

    //region view
    @BindView(R.id.fragment_live_topic_tv)
    TextView fragment_live_topic_tv;

    @BindView(R.id.fragment_live_scenery_tv)
    TextView sceneryTv;

    @BindView(R.id.tv_address)
    public TextView tv_address;
    /**
     * Visible only while the recommendation panel is collapsed; changeRecommendLayoutStatus hides
     * it on expand and shows it again on collapse, and tapping it expands the panel.
     */
    @BindView(R.id.vp_related_recommend_shell)
    public View vp_related_recommend_shell;
    @BindView(R.id.vp_related_recommend)
    public ViewPager vp_related_recommend;


    /**
     * Container for the rotating announcement; the announcement out-runnable sets it INVISIBLE
     * rather than GONE, so its layout space stays reserved between items.
     */
    @BindView(R.id.video_container_announcement)
    public View video_container_announcement;
    @BindView(R.id.video_tv_announcement)
    public MarqueeTextViewNew video_tv_announcement;
    /**
     * Clock text updated every second by the interval in initSimpleView; whether it shows is
     * decided only in local_time_visible, which weighs the announcement and the overlay controls.
     */
    @BindView(R.id.video_tv_local_time)
    public TextView video_tv_local_time;
    @BindView(R.id.fragment_live_portrait_root)
    ViewGroup rootView;
    /**
     * Error overlay that also loads recommendations through initData; many player callbacks return
     * early when this binding is null, which is how they detect that the views were unbound in
     * onDestroyView.
     */
    @BindView(R.id.video_error_img)
    public LiveErrorRecommendView video_error_img;

    /**
     * Its tag holds the recommendation panel state: "0" while the panel sits translated 326dp off
     * to the right, "1" while it is slid in; several click paths compare against "0" to decide
     * whether to toggle.
     */
    @BindView(R.id.fragment_live_portrait_re_bar)
    ImageView recommendBarIv;
    /**
     * Poster shown for a room that has not started yet when its preview is an image; tapping it
     * collapses an open recommendation panel.
     */
    @BindView(R.id.iv_yugao)
    ImageView iv_yugao;
    /**
     * Countdown row for a not-yet-started room, refreshed every second by the interval set up in
     * initVideoPlayer and hidden once reGetLiveEntityAndRePlay sees the start time pass.
     */
    @BindView(R.id.contianer_yugao_countdown)
    View contianer_yugao_countdown;
    @BindView(R.id.tv_yugao_countdown)
    TextView tv_yugao_countdown;


    @BindView(R.id.fragment_live_portrait_title_layout)
    public TextView tv_title_top;
    @BindView(R.id.fragment_live_portrait_related_title)
    public TextView tv_related_title;
    @BindView(R.id.fragment_live_portrait_container_related)
    public View container_related;
    /**
     * Banner for another room's current programme, slid in and out by showOtherEpg; tapping it
     * opens the room given by HomeMainView.getEpgPlayLiveRoomIdNow.
     */
    @BindView(R.id.container_programme_other)
    public View container_programme_other;
    @BindView(R.id.stv_programme_other_text)
    public MarqueeTextViewNew stv_programme_other;


    /**
     * Arrival banner fed by code 19 bus events: a non-empty name shows it with that text, an empty
     * one hides it.
     */
    @BindView(R.id.ll_enter)
    public View ll_enter;
    @BindView(R.id.tv_enter)
    public TextView tv_enter;
    /**
     * Chat list backed by mChatMsgList; after unbind it becomes null, so IM callbacks test it
     * before touching the adapter.
     */
    @BindView(R.id.rv_chat_room)
    public StoryChatRecyclerView rvChatRoom;


    public FloatingIv fi;

    @BindView(R.id.bt_shop_cart)
    public FrameLayout flShopCart;
    @BindView(R.id.bt_anchor_live)
    public FrameLayout flAnchorLive;
    /**
     * Static, so the mute choice is shared by every instance of this fragment; it only takes
     * effect where voicelessRoomId equals the room's ID, and onDestroyView resets both so the next
     * room starts with sound.
     */
    public static boolean isVoiceless = false;
    /**
     * Room ID captured when mute is switched on; it is not cleared when mute is switched off, so
     * checks must always pair it with isVoiceless.
     */
    public static String voicelessRoomId;
    /**
     * Render target for whichever player the mode selected; onDestroyView calls onDestroy on it
     * after both players are stopped.
     */
    @BindView(R.id.video_view)
    public TXCloudVideoView mVideoView;
    public ImageView ivVideoLogo;
    public View iv_video_huifang;
    @BindView(R.id.iv_video_screen)
    View iv_video_screen;
    @BindView(R.id.iv_video_record)
    View iv_video_record;
    public TextView tv_love_live;
    @BindView(R.id.iv_music)
    public ImageView iv_music;
    /**
     * Mute toggle; its drawable is recomputed from isVoiceless and voicelessRoomId in onShow and
     * playBegin, and flipped by video_opera.
     */
    @BindView(R.id.iv_video_voiceless)
    public ImageView voicelessSwitch;
    /**
     * True when the room has background music: the live stream is muted and mMusicPlayer plays the
     * music URL instead, so the mute toggle pauses or resumes the music rather than changing the
     * stream volume.
     */
    private boolean isBGMPlayMode;
    /**
     * Created once per view in initVideoPlayer; paused on error, on no signal and in pause, and
     * destroyed in onDestroyView.
     */
    private LiveMusicPlayer mMusicPlayer;
    /**
     * Live player, present only in the normal mode (offLineMode 0); null while a preview or
     * out-of-hours clip plays, which is why many call sites test it first.
     */
    private TxLivePlayerWithDuration mLivePlayer;
    /**
     * On-demand player for the preview video (mode 2) or the out-of-hours clip (mode 1);
     * onPlayError drops it and switches to the live player once live URLs are available.
     */
    private TxVodPlayerWithDuration mVodPlayer;
    /**
     * Set on the first playBegin of any mode; until then code 24 bus events are ignored.
     */
    private boolean ismPlayerHasBegin;
    @BindView(R.id.bt_share_live)
    public View bt_share_live;
    /**
     * Hint next to the music button, shown until the "v_music_tip" cache flag is written on the
     * first tap of iv_music.
     */
    public View v_music_tip;
    public TextView tv_share_live;
    private TextView tv_remind;
    /**
     * video_container_visible_top, _center and _operate are toggled together by
     * dealVideoVisibility; the visibility of the center group is read elsewhere as the "controls
     * shown" flag.
     */
    public View video_container_visible_top;
    public View video_container_visible_center;
    public View video_container_visible_operate;

    /**
     * Packs the arguments into a Bundle under the keys "index", "item", "fromClass" and
     * "isJustOneData"; the LiveEntity goes in through putSerializable, so it travels as a
     * serialized copy rather than a shared reference.
     */
    public static FragmentLivePortrait newInstance(int index, LiveEntity item, int fromClass, boolean isJustOneData) {
        FragmentLivePortrait fragment = new FragmentLivePortrait();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putSerializable("item", item);
        bundle.putInt("fromClass", fromClass);
        bundle.putBoolean("isJustOneData", isJustOneData);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Main-looper handler for every delayed task in this class; onDestroyView clears its queue and
     * sets it to null, and several schedulers return early on null for that reason.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * BehaviorSubject keeps the latest FragmentEvent for late subscribers; it is exposed through
     * provideLifecycleSubject for the FragmentLifecycleable contract, and the fragment passes
     * itself to the RxUtils calls below.
     */
    private final BehaviorSubject<FragmentEvent> mLifecycleSubject = BehaviorSubject.create();

    @Override
    public final Subject<FragmentEvent> provideLifecycleSubject() {
        return mLifecycleSubject;
    }

    private Unbinder unbinder;
    private Runnable m20SecondTask;

    @Override
    protected void onInitView(View rootView) {
        // The Unbinder is kept so onDestroyView can release the bindings; after that every
        // @BindView field reads null.
        unbinder = ButterKnife.bind(this, rootView);
    }


    /**
     * Order matters here: initSimpleView sets liveRoomID, which getRelatedDataList and the later
     * requests need, and initImChatRv adds the placeholder item and the send listener that
     * loginImChat and the chat requests rely on.
     */
    @Override
    protected void initDataNext() {
        initSimpleView();
        initRelatedVideoView();
        initVideoPlayer();

        FragmentActivity activity = getActivity();
        if (activity != null) {
            // ADJUST_PAN makes the soft keyboard pan the window instead of resizing it, so the
            // full-screen video layout keeps its size while the chat input is open.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        initImChatRv();
        loginImChat();
        initProgrammeViewSwitcher();

        getEpgSelfHttp();
        getAnnouncementEntity();
        getLiveGoods();
        getSceneryAdData();


        // report is switched on by the recommendation click handler in initRelatedVideoView of the
        // room the user came from; this room then fills in its own media fields and sends the
        // click event.
        RecommendClickHelper instance = RecommendClickHelper.getInstance();
        if (instance.report) {
            instance.mediaType = mItem.isBirdsView() ? "鸟瞰流直播间" : "普通直播间";
            instance.mediaName = mItem.getRoom_name();
            instance.roomHeadstreamID = mItem.getLive_source_id();
            instance.firstRegion = mItem.getPosition().getNation();
            instance.secondaryRegion = mItem.getPosition().getProvince();
            instance.tertiaryRegion = mItem.getPosition().getCity();
            ShenCeMaiDianUtils.onEventRoVioReClick();
        }
    }

    @Override
    public void onShow() {
        // While the detail screen is flagged as paused nothing is resumed, so a return from that
        // state needs another onShow.
        if (FragmentLiveDetail.fragmentLiveDetailIsPause) return;
        try {
            // After pause both players are only resumed instead of restarted; otherwise
            // getLiveStreamInfoAndStartPlay starts playback and schedules the URL refresh.
            if (mPlayerIsPause) {
                mPlayerIsPause = false;
                if (mLivePlayer != null) {
                    // The live resume is posted 300 ms later on the video view, whereas the
                    // on-demand player resumes at once.
                    mVideoView.postDelayed(() -> mLivePlayer.resume(liveRoomPositionName), 300);
                }
                if (mVodPlayer != null) {
                    mVodPlayer.resume(liveRoomPositionName);
                    // A saved preview position is used once: the player seeks to it and the field
                    // is zeroed, so the next resume continues from wherever playback is.
                    if (mItem.notice_url_progress_for_local != 0) {
                        mVodPlayer.seek(mItem.notice_url_progress_for_local);
                        mItem.notice_url_progress_for_local = 0;
                    }
                }
            } else {
                getLiveStreamInfoAndStartPlay();
            }
            // loginImChat only does real work while the chat has not been loaded, so calling it on
            // every show is cheap once history is in.
            loginImChat();
            liveHasShow20Second();
            if (mItem.isCan_choose()) {
                iv_music.setVisibility(View.VISIBLE);
                // The tip shows until "v_music_tip" is written as true by the first tap of the
                // music button.
                boolean tip = Cache.readBoolean("v_music_tip", false);
                v_music_tip.setVisibility(tip ? View.GONE : View.VISIBLE);
            }
            // The muted icon appears only when the static mute flag belongs to this room; a mute
            // left over from another room shows the normal icon.
            voicelessSwitch.setImageDrawable(getResources().getDrawable(
                    isVoiceless && mItem.getRoom_id().equals(voicelessRoomId) ? R.mipmap.ic_live_voiceless_close : R.mipmap.ic_live_voiceless));
        } catch (Exception ignored) {
        }
    }

    /**
     * One Runnable is reused so removeCallbacks can cancel the pending post; every call restarts
     * the full 20 s wait, and the task checks the flag again because the guide may have been shown
     * in the meantime.
     */
    private void liveHasShow20Second() {
        if (!liveHasShowGuideShare && mHandler != null) {
            if (m20SecondTask == null)
                m20SecondTask = () -> {
                    if (liveHasShowGuideShare) return;
                    // The callback hands liveShow20Second a way to act as a tap on the share
                    // button.
                    liveShow20Second(mContext, () -> onViewClicked(bt_share_live));
                };
            else
                mHandler.removeCallbacks(m20SecondTask);
            mHandler.postDelayed(m20SecondTask, 20 * 1000);
        }
    }

    //endregion


    @Override
    public void pause() {
        // Stops the music, cancels the URL refresh and the 20-second task, pauses whichever player
        // exists, and sets mPlayerIsPause so the next onShow resumes instead of restarting; any
        // exception is swallowed.
        MSLog.d("pause-nofull-index-" + mIndex);
        super.pause();
        try {
            if (mMusicPlayer != null) mMusicPlayer.onPause();
            if (mHandler != null && mRefreshVideoTask != null) {
                mHandler.removeCallbacks(mRefreshVideoTask);
            }
            if (mHandler != null && m20SecondTask != null) mHandler.removeCallbacks(m20SecondTask);
            if (mLivePlayer != null) mLivePlayer.pause(mContext, mItem);
            if (mVodPlayer != null) mVodPlayer.pause(mContext, liveRoomID, liveRoomPositionName);
            mPlayerIsPause = true;
            if (video_error_img != null) video_error_img.stop();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels RxTimerUtil work such as the goods timer, then resets the shared mute state so a
        // muted room does not mute the next fragment created.
        RxTimerUtil.cancel();
        isVoiceless = false;
        voicelessRoomId = "";
        MSLog.d("onDestroyView-nofull-index-" + mIndex);
        // Both players are stopped before the video view is destroyed, so neither keeps rendering
        // into a released surface.
        if (mLivePlayer != null) mLivePlayer.stopPlay(true);
        if (mVodPlayer != null) mVodPlayer.stopPlay(true);
        if (mVideoView != null) mVideoView.onDestroy();
        if (stv_programme_other != null) stv_programme_other.destroy();
        if (video_tv_announcement != null) video_tv_announcement.destroy();
        // The keyboard listener was registered on the activity in showChatInput, so it must be
        // removed here or it would keep referring to this fragment's overlay.
        if (getActivity() != null) {
            KeyboardManager keyboardManager = ((BaseAppCompatActivity) getActivity()).getKeyboardManager();
            if (keyboardManager != null && chatInputListener != null)
                keyboardManager.removeOnKeyboardStatusChangeListener(chatInputListener);
        }
        if (rvChatRoom != null) rvChatRoom.destroy();
        // Removing every callback and message drops pending refresh, arrival, programme and
        // controls tasks; the handler is then nulled, which the guarded schedulers test.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (video_error_img != null) video_error_img.destroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

        // Leaves the IM group that loginImChatReal joined for liveRoomID.
        IMUtils.quitGroup(liveRoomID);
        mMusicPlayer.onDestroy();
        // The chat overlay is attached to the activity rather than to this view, so it is hidden,
        // removed and released here.
        if (mSendMessageView != null) {
            mSendMessageView.setVisibility(View.GONE);
            ViewUtils.removeView(mSendMessageView);
            mSendMessageView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events keep arriving across
        // view recreation and handlers must cope with unbound views.
        EventBusManager.getInstance().register(this);
        MSLog.d("onCreate-nofull-index-" + mIndex);
        try {
            // A missing music_info throws here and is only logged, leaving musicType at 0; the
            // value is passed on to FragmentLiveMusic.
            musicType = mItem.getMusic_info().getMusic_type_value();
        } catch (Exception e) {
            MSLog.e("", e);
        }
    }

    @Override
    public void onDestroy() {
        MSLog.d("onDestroy-nofull-index-" + mIndex);
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onFlyToStart() {
        // Runs the one-time gesture guide when the base class reports its start transition.
        showGuideView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMsg(Object someEvent) {
        try {
            if (someEvent instanceof UGCKitResult) {
                shareProductionVideo((UGCKitResult) someEvent);
            }
            if (someEvent instanceof BaseResponse) {
                int code = ((BaseResponse<?>) someEvent).getErrcode();
                Object data = ((BaseResponse<?>) someEvent).getData();
                // Code 5 carries an incoming IM message for any room; only this room's messages of
                // the app's custom types are used, and arrival messages are queued for
                // showChatMsgEnter instead of being added to the chat list.
                if (code == 5) {
                    V2TIMMessage v2TIMMessage = (V2TIMMessage) data;
                    if (v2TIMMessage != null && isSelfLiveRoom(v2TIMMessage.getGroupID())) {
                        if (rvChatRoom == null) return;
                        if (!IMUtils.isMyUseCustomMsgType(v2TIMMessage)) return;
                        if (IMUtils.isCustomBehaviorEnterMsgType(v2TIMMessage)) {
                            mChatMsgEnterList.add(IMUtils.V2TIMMessage2ImCustomMsg(v2TIMMessage));
                        } else {
                            mChatMsgList.add(v2TIMMessage);
                            mChatMsgAdapter.notifyDataSetChanged();
                            // Height is recomputed after the adapter change has been laid out, and
                            // the scroll waits 300 ms so it targets the list's new length.
                            rvChatRoom.post(() -> rvChatRoom.setListViewHeightA(mChatMsgList));
                            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                if (rvChatRoom != null) {
                                    rvChatRoom.recyclerView().scrollToPosition(mChatMsgList.size());
                                }
                            }, 300L);
                        }
                    }
                } else if (code == 3) {
                    // Code 3 delivers a recording or screenshot for this room; it is kept in
                    // mTxRecordOrShotBean so the chat input opens 200 ms later with that media
                    // attached.
                    EasyEventBusUtils.TXRecordOrShotBean object = (EasyEventBusUtils.TXRecordOrShotBean) data;
                    if (object != null && isSelfLiveRoom(object.getLiveRoomID())) {
                        mTxRecordOrShotBean = object;
                        mHandler.postDelayed(() -> showChatInput(), 200L);
                    }
                } else if (code == 4) {
                    // Code 4 is text typed in the full-screen view; the pending media is cleared
                    // first so it goes out as a plain text message.
                    EasyEventBusUtils.SendChatInFull sendChatInFull = (EasyEventBusUtils.SendChatInFull) data;
                    if (sendChatInFull != null && isSelfLiveRoom(sendChatInFull.getLiveRoomID())) {
                        mTxRecordOrShotBean = null;
                        onChatSendMessage(sendChatInFull.getText());
                    }
                } else if (code == 6) {
                    // Code 6: a like refreshes the count and sends group behaviour type 0, a
                    // follow sends type 1; both travel through msgSendSuccessListener.
                    EasyEventBusUtils.NotifyNoticeAndLikeBean object = (EasyEventBusUtils.NotifyNoticeAndLikeBean) data;
                    if (object != null && isSelfLiveRoom(object.getLiveRoomID())) {
                        if (object.isLikeForIm()) {
                            notifyNoticeAndLikeInFullVideo();
                            IMUtils.sendGroupBehaviorMsg(mContext, this, 0, liveRoomID, msgSendSuccessListener);
                        }
                        if (object.isAttentionForIm())
                            IMUtils.sendGroupBehaviorMsg(mContext, this, 1, liveRoomID, msgSendSuccessListener);
                    }
                } else if (code == 23) {
                    // Code 23 is matched on the anchor's user ID rather than the room, so every
                    // fragment showing this anchor updates its follow state.
                    EasyEventBusUtils.NotifyAttentionBtnBean object = (EasyEventBusUtils.NotifyAttentionBtnBean) data;
                    if (object != null && Objects.equals(object.getUserId(), mItem.getUser_id())) {
                        mItem.setIs_follow(object.isAttention());
                        notifyNoticeAndLikeInFullVideo();
                    }
                } else if (code == 106) {
                    // Codes 106, 8, 108, 110 and 111 carry only a room ID string; the last four
                    // replay a tap (programme banner, anchor page, screenshot, recording) 600 ms
                    // later.
                    if (isSelfLiveRoom((String) data))
                        IMUtils.sendGroupBehaviorMsg(mContext, this, 2, liveRoomID, msgSendSuccessListener);
                } else if (code == 8) {
                    if (isSelfLiveRoom((String) data)) {
                        mHandler.postDelayed(() -> onViewClicked(container_programme_other), 600);
                    }
                } else if (code == 108) {
                    if (isSelfLiveRoom((String) data)) {
                        mHandler.postDelayed(() -> FragmentUserDetail.start(MainActivity.getBaseFragment(), mItem.getUser_id()), 600);
                    }
                } else if (code == 110) {
                    if (isSelfLiveRoom((String) data)) {
                        mHandler.postDelayed(() -> video_opera(iv_video_screen), 600);
                    }
                } else if (code == 111) {
                    if (isSelfLiveRoom((String) data)) {
                        mHandler.postDelayed(() -> video_opera(iv_video_record), 600);
                    }
                } else if (code == 19) {
                    // Code 19 comes from showChatMsgEnter; an empty name hides the arrival banner,
                    // otherwise the name is shown, and the visibility checks skip calls that would
                    // change nothing.
                    EasyEventBusUtils.ImXxxEnterBean object = (EasyEventBusUtils.ImXxxEnterBean) data;
                    if (object != null && isSelfLiveRoom(object.getLiveRoomID())) {
                        if (TextUtils.isEmpty(object.getEnterName())) {
                            if (ll_enter != null && ll_enter.getVisibility() == View.GONE) return;
                            ll_enter.setVisibility(View.GONE);
                        } else {
                            tv_enter.setText(object.getEnterName());
                            if (ll_enter != null && ll_enter.getVisibility() == View.VISIBLE) return;
                            ll_enter.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (code == 22) {
                    // Code 22 shows the next entry of this room's schedule, regardless of room ID.
                    showSelfEpg();
                } else if (code == 24) {
                    // Code 24 is ignored until playback has begun.
                    if (fi != null && ismPlayerHasBegin) fi.clickStart();
                } else if (code == 27) {
                    // Code 27 replaces the room's music info; it is read again the next time
                    // playBegin fires, which decides whether music or stream audio plays.
                    EasyEventBusUtils.live_music_selectBean object = (EasyEventBusUtils.live_music_selectBean) data;
                    if (object != null && isSelfLiveRoom(object.getLiveRoomId())) {
                        mItem.setMusic_info(object.getEntity());
                    }
                }
            }
        } catch (Exception e) {
            MSLog.e("FragmentLivePortrait-onEventBusMsg exception", e);
        }
    }

    @OnClick({
            R.id.fragment_live_topic_tv, R.id.iv_music,
            R.id.bt_anchor_live, R.id.bt_shop_cart, R.id.bt_address, R.id.bt_share_live,
            R.id.container_programme, R.id.fragment_live_scenery_tv,
            R.id.vp_related_recommend_shell, R.id.fragment_live_portrait_title_layout,
            R.id.iv_yugao, R.id.video_view, R.id.iv_like,
            R.id.container_programme_other, R.id.fixationicon_close_goods, R.id.fixationicon_close_ad_iv,
            R.id.fragment_live_portrait_re_bar
    })
    public void onViewClicked(View view) {
        // One handler serves every bound tap; actions that need an account return early when
        // BaseActivity.checkLogin fails, after the analytics call has already been made.
        switch (view.getId()) {
            case R.id.fragment_live_portrait_re_bar:
                changeRecommendLayoutStatus();
                break;
            case R.id.fragment_live_portrait_title_layout:
                ShenCeMaiDianUtils.onEventRoomFunctionClick(mItem, "", "简介");
                // The popup gets a listener that routes its follow action to dealAttention.
                new LiveTitleDetailPop(mContext, mItem, listener -> dealAttention(listener))
                        .setBackgroundColor(Color.TRANSPARENT)
                        .setPopupGravity(Gravity.BOTTOM)
                        .showPopupWindow();
                break;
            case R.id.fixationicon_close_ad_iv://关闭广告
                adLayoutView.setVisibility(View.GONE);
                break;
            case R.id.fixationicon_close_goods://关闭商品图片
                // Closing the goods card also removes the pending shrink runnable and cancels
                // RxTimerUtil, so the scheduled card does not come back.
                llGoods.setVisibility(View.GONE);
                llGoods.removeCallbacks(goodsDisappearAnimRun);
                RxTimerUtil.cancel();
                break;
            case R.id.bt_address:
                ShenCeMaiDianUtils.onEventRoomFunctionClick(mItem, "", "位置");
                CMobclickAgentUtils.onEvent(mContext, "zhiboxiangqing_dianjididian", "didianmingcheng", liveRoomPositionName);
                // Builds an ArticleItem from the room ID with content type 1 and the room's
                // position, which FragmentSiteDetail opens.
                ArticleItem item = new ArticleItem();
                item.setId(StrNumUtil.Str2Long(mItem.getRoom_id()));
                item.setContent_type(1);
                item.position = mItem.getPosition();
                FragmentSiteDetail.start(item);
                break;
            case R.id.bt_anchor_live:
                CMobclickAgentUtils.onEvent(mContext, "zb-zhuchi");
                FragmentHostList.start(MainActivity.getBaseFragment(), mItem.getAnchor_id(), liveRoomID, false);
                break;
            // Both programme containers lead to the schedule popup.
            case R.id.container_programme:
            case R.id.fragment_live_portrait_container_programme:
                CMobclickAgentUtils.onEvent(mContext, "zb-jiemudan");
                showProgrammePop();
                break;
            case R.id.fragment_live_scenery_tv:
                FragmentSceneryDetail.start(MainActivity.getBaseFragment(), mItem.getLandscape_view_id());
                CMobclickAgentUtils.onEvent(mContext, "zhibojian_tiaozhuanjq");
                break;
            case R.id.bt_share_live:
                ShenCeMaiDianUtils.onEventRoomFunctionClick(mItem, "", "分享");
                ShuJuMaiDianUtils.LoginAction = "分享";
                if (!BaseActivity.checkLogin()) return;
                // Storage permission is requested first; with a live player the share sheet gets a
                // snapshot, a null snapshot shows a "wait" toast instead, and without a live
                // player (preview or out-of-hours mode) the sheet opens with no image.
                RxPermissionUtils.storage((FragmentActivity) mContext, granted -> {
                    if (granted) {
                        CMobclickAgentUtils.onEvent(mContext, "zb-fenxiang");
                        if (mLivePlayer != null)
                            mLivePlayer.snapshot(bitmap -> {
                                if (bitmap != null) {
                                    ShareLivePop.showSharePop(mContext, this, mItem, 0, bitmap, null)
                                            .setPortraitLiveType();
                                    EasyEventBusUtils.NotifyShareForIm(liveRoomID);
                                } else {
                                    ToastMaster.showToast(getActivity(), mContext.getString(R.string.live_shot_no_papre_please_waite));
                                }
                            });
                        else
                            ShareLivePop.showSharePop(mContext, this, mItem, 0, null, null)
                                    .setPortraitLiveType();
                        ShuJuMaiDianUtils.videoPageClick(mItem.getUser_name(), mItem.getRoom_id(), mItem.getRoom_name(), "直播", "分享");
                    }
                });
                break;
            case R.id.iv_like:
                ShenCeMaiDianUtils.onEventRoomFunctionClick(mItem, "", "点赞");
                ShuJuMaiDianUtils.LoginAction = "点赞";
                if (!BaseActivity.checkLogin()) return;
                dealLiveLike();
                CMobclickAgentUtils.onEvent(mContext, "zb-dianzan");
                ShuJuMaiDianUtils.videoPageClick(mItem.getUser_name(), mItem.getRoom_id(), mItem.getRoom_name(), "直播", "点赞");
                break;
            case R.id.bt_shop_cart:
                ShenCeMaiDianUtils.onEventRoomFunctionClick(mItem, "", "购物车");
                if (!BaseActivity.checkLogin()) return;
                // With no goods loaded the tap does nothing; otherwise the first goods entry and
                // its images are passed on.
                if (isEmptyList(liveShopLists)) return;
                ShopListActivity.start(mContext, liveShopLists.get(0),
                        (ArrayList) liveShopLists.get(0).getItem_images(),
                        liveRoomID, liveShopLists.get(0).getGoods_id());
                CMobclickAgentUtils.onEvent(mContext, "zhibojian_gouwuche");
                break;
            case R.id.vp_related_recommend_shell:
                // Tapping the shell only expands a collapsed panel; it never collapses it.
                if (recommendBarIv.getTag().equals("0")) {
                    changeRecommendLayoutStatus();
                }
                break;
            case R.id.fragment_live_topic_tv:
                // The topic view is only made visible when topics is non-empty, so the first topic
                // exists when this runs.
                FragmentTopicDetail.start(mItem.getTopics().get(0));
                break;
            case R.id.iv_yugao:
                // Tapping the preview image collapses an expanded panel.
                if (!recommendBarIv.getTag().equals("0")) changeRecommendLayoutStatus();
                break;
            case R.id.video_view:
                // Tapping the video toggles the overlay controls.
                dealVideoVisibility();
                break;
            case R.id.container_programme_other:
                CMobclickAgentUtils.onEvent(mContext, "zb-jiemutixing");
                ShuJuMaiDianUtils.videoLoadReferrer = "节目预告";
                FragmentLiveDetail.start(MainActivity.getBaseFragment(), HomeMainView.getEpgPlayLiveRoomIdNow());
                break;
            case R.id.iv_music:
                ShenCeMaiDianUtils.onEventRoomFunctionClick(mItem, "", "配乐");
                FragmentLiveMusic.start(liveRoomID, mItem.getMusic_info(), musicType);
                // Opening the music picker marks the tip as seen for good.
                v_music_tip.setVisibility(View.GONE);
                Cache.writeBoolean("v_music_tip", true);
                CMobclickAgentUtils.onEvent(mContext, "zhiboxiangqing_bgm");
                break;
        }
    }

    private void changeRecommendLayoutStatus() {
        try {
            // Example: with tag "0" the panel slides from 326dp to 0 over 500 ms, the tag becomes
            // "1", the shell hides and the arrow points right; the next call reverses all of it.
            // Any exception, such as a missing tag, is swallowed.
            boolean toRight = recommendBarIv.getTag().equals("0");
            ObjectAnimator animator = ObjectAnimator.ofFloat(container_related, "translationX", toRight ? UIUtil.dip2px(mContext, 326) : 0, toRight ? 0 : UIUtil.dip2px(mContext, 326));
            animator.setDuration(500);
            animator.start();
            // The background is swapped 500 ms later, when the slide has finished.
            container_related.postDelayed(() -> container_related.setBackgroundResource(toRight ? R.color.color_1c1d24 : R.drawable.shape_round_8_color_ff323238), 500);
            recommendBarIv.setTag(toRight ? "1" : "0");
            recommendBarIv.setImageResource(toRight ? R.mipmap.icon_fragment_live_portrait_re_tag_right : R.mipmap.icon_fragment_live_portrait_re_tag_left);
            vp_related_recommend_shell.setVisibility(toRight ? View.GONE : View.VISIBLE);
        } catch (Exception ignored) {
        }
    }

    /**
     * 观看页面的操作按钮
     *
     * @param view
     */
    @OnClick({
            R.id.iv_video_screen,
            R.id.iv_video_record,
            R.id.iv_video_voiceless,
            R.id.bt_comment_long_live
    })
    public void video_opera(View view) {
        // Handles the overlay actions; the same method is called from bus codes 110 and 111 to
        // replay screenshot and recording taps.
        switch (view.getId()) {
            case R.id.bt_comment_long_live:
                ShenCeMaiDianUtils.onEventRoomFunctionClick(mItem, "", "评论");
                showChatInput();
                break;
            case R.id.iv_video_record:
                ShenCeMaiDianUtils.onEventRoomFunctionClick(mItem, "", "录像");
                ShuJuMaiDianUtils.LoginAction = "录制";
                if (!BaseActivity.checkLogin()) return;
                // After storage permission the recorder starts with the current stream URL, which
                // may be the preview or out-of-hours clip in those modes.
                RxPermissionUtils.storage((FragmentActivity) mContext, granted -> {
                    if (granted) {
                        CMobclickAgentUtils.onEvent(getContext(), "zb-luping");
                        if (mItem != null)
                            RecordLiveActivity.start(mContext, false, mItem, liveVideoUrl);
                    }
                });
                break;
            case R.id.iv_video_screen:
                ShenCeMaiDianUtils.onEventRoomFunctionClick(mItem, "", "截图");
                ShuJuMaiDianUtils.LoginAction = "截图";
                if (!BaseActivity.checkLogin()) return;
                // Screenshots need the live player, so in the on-demand modes a granted permission
                // does nothing further.
                RxPermissionUtils.storage((FragmentActivity) mContext, granted -> {
                    if (granted) {
                        CMobclickAgentUtils.onEvent(getContext(), "zb-jieping");
                        if (mLivePlayer != null)
                            mLivePlayer.snapshot(bitmap -> {
                                if (bitmap != null) {
                                    ShareLiveShotPortraitPop.showShotPop(getActivity(), this, bitmap, mItem);
                                } else {
                                    ToastMaster.showToast(getActivity(), mContext.getString(R.string.live_shot_no_papre_please_waite));
                                }
                            });
                    }
                });
                break;
            case R.id.iv_video_voiceless:
                // Mute only toggles while the live player is playing; in music mode the music
                // player is paused or resumed, otherwise stream volume goes between 0 and 100.
                if (mLivePlayer != null && mLivePlayer.isPlaying()) {
                    if (isBGMPlayMode) {
                        if (isVoiceless) {
                            mMusicPlayer.onResume();
                        } else {
                            mMusicPlayer.onPause();
                        }
                    } else {
                        mLivePlayer.setVolume(isVoiceless ? 100 : 0);
                    }
                    // The icon is chosen from the state before the flip: if sound was off the
                    // normal icon is shown, and vice versa.
                    voicelessSwitch.setImageDrawable(getResources().getDrawable(isVoiceless ? R.mipmap.ic_live_voiceless : R.mipmap.ic_live_voiceless_close));
                    isVoiceless = !isVoiceless;
                    if (isVoiceless) {
                        // Recording the room ID makes the mute apply only when this room plays
                        // again; other rooms see a different ID.
                        voicelessRoomId = mItem.getRoom_id();
                    }
                }
                break;
        }
    }


    //region http
    private void initSimpleView() {
        // liveRoomID and liveRoomPositionName are cached here and used by chat, requests and
        // logging, so this must run before them.
        liveRoomID = mItem.getRoom_id();
        liveRoomPositionName = mItem.getShowPosition();
        String logo = mItem.getLogo();
        if (TextUtils.isEmpty(logo)) {
            ivVideoLogo.setVisibility(View.GONE);
        } else {
            ivVideoLogo.setVisibility(View.VISIBLE);
            RxImageUtils.loadImage(mContext, logo, ivVideoLogo);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ivVideoLogo.getLayoutParams();
            // Placement comes from the entity's logo_position; the inflated rotate animator then
            // runs with a linear repeating interpolator.
            params.gravity = CommonLiveUtil.liveLogoLayoutGravity(mItem.logo_position);
            AnimatorSet rotate_out_animator = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.animator.rotate_out_anim);
            // A large camera distance scaled by screen density keeps the 3D rotation from
            // stretching or clipping the logo.
            ivVideoLogo.setCameraDistance(16000 * getResources().getDisplayMetrics().density);
            rotate_out_animator.setTarget(ivVideoLogo);
            MyRepeatLinearInterpolator noSpeedInterpolator = new MyRepeatLinearInterpolator();
            rotate_out_animator.setInterpolator(noSpeedInterpolator);
            rotate_out_animator.start();
        }

        // Entities with source_type 20 show iv_video_huifang and skip the local-time clock, and
        // local_time_visible also hides that clock for them.
        iv_video_huifang.setVisibility(mItem.source_type == 20 ? View.VISIBLE : View.GONE);

        tv_address.setText(mItem.getShowPosition());
        flAnchorLive.setVisibility(TextUtils.isEmpty(mItem.getAnchor_id()) ? View.INVISIBLE : View.VISIBLE);
        tv_title_top.setText(mItem.getRoom_name());
        if (!TextUtils.isEmpty(mItem.getLandscape_name()))
            sceneryTv.setText(mItem.getLandscape_name());
        else
            sceneryTv.setVisibility(View.GONE);

        if (StrNumUtil.notEmptyList(mItem.getTopics())) {
            fragment_live_topic_tv.setVisibility(View.VISIBLE);
            fragment_live_topic_tv.setText(mItem.getTopics().get(0).getTopic_name());
        } else {
            fragment_live_topic_tv.setVisibility(View.GONE);
        }

        if (mItem.source_type != 20) {
            // Ticks from 0 ms every 1000 ms; each tick formats the local time from the entity's
            // time_diff and the tick count.
            RxUtils.interval(this, 0, 1000)
                    .subscribe(aLong -> video_tv_local_time.setText("当地时间：" + DateUtil.getCurrentLocalStrYMDHMSSimple(mItem.getTime_diff(), aLong)));
        }
        lottie_player_loading.setImageAssetsFolder("earth/playerloading/images");
        lottie_player_loading.setAnimation("earth/playerloading/data.json");
        // Integer.MAX_VALUE repeats keep the loading animation looping; loadingLottie starts it
        // and each playBegin hides its container.
        lottie_player_loading.setRepeatCount(Integer.MAX_VALUE);
        lottie_player_loading.setProgress(0f);
        notifyNoticeAndLikeInFullVideo();
    }

    private List<String> annountList;

    private void getAnnouncementEntity() {
        RxUtils.observableData(this, RxUtils.retrofit(mContext, CommonService.class).live_floating_information_get(Str2Long(mItem.getRoom_id())))
                .subscribe(new HandleSubscriber<LiveAnnouncementEntity>() {
                    @Override
                    public void onNext(LiveAnnouncementEntity liveAnnouncementEntity) {
                        // The list is kept even when has is false; announcementShowDo reads it
                        // again on every cycle.
                        annountList = liveAnnouncementEntity.content;
                        if (liveAnnouncementEntity.has && notEmptyList(annountList)) {
                            // The out-runnable hides the banner, re-evaluates the clock and
                            // schedules the next item after wait_interval seconds, with 5000 given
                            // to getZeroInt as the other value; for wait_interval 10 the wait is
                            // 10000 ms.
                            video_tv_announcement.setOutRunnable(true, () -> {
                                announcement_isShow = false;
                                video_container_announcement.setVisibility(View.INVISIBLE);
                                local_time_visible();
                                RxUtils.timer(FragmentLivePortrait.this, StrNumUtil.getZeroInt(liveAnnouncementEntity.wait_interval * 1000, 5000))
                                        .subscribe(aLong -> announcementShowDo());
                            });
                            // The first announcement appears 500 ms after the response.
                            RxUtils.timer(FragmentLivePortrait.this, 500)
                                    .subscribe(aLong -> announcementShowDo());
                        } else {
                            local_time_visible();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request leaves only the clock to decide.
                        local_time_visible();
                    }
                });
    }

    private boolean announcement_isShow = false;

    private void local_time_visible() {
        // source_type 20 never shows the clock; otherwise it shows while the overlay controls are
        // up and, when they are down, only while no announcement is showing.
        if (mItem.source_type == 20) {
            video_tv_local_time.setVisibility(View.GONE);
        } else {
            if (video_container_visible_center.getVisibility() == View.VISIBLE) {
                video_tv_local_time.setVisibility(View.VISIBLE);
            } else {
                video_tv_local_time.setVisibility(announcement_isShow ? View.GONE : View.VISIBLE);
            }
        }
    }

    private int announcement_index = 0;

    private void announcementShowDo() {
        // Cycles through the list with a growing index taken modulo the size: with 3 items, index
        // 4 shows item 1. An empty list shows nothing and leaves the banner as it is.
        if (notEmptyList(annountList)) {
            announcement_isShow = true;
            local_time_visible();
            video_container_announcement.setVisibility(View.VISIBLE);
            video_tv_announcement.setText(annountList.get(announcement_index % annountList.size()));
            announcement_index++;
        }
    }

    /**
     * 推荐视频预览控制器
     */
    private void initRelatedVideoView() {
        vp_related_recommend.setPageTransformer(false, new MyRelatedTransformer(mContext));
        // Up to five pages on each side stay created, so the page transformer has neighbours to
        // draw.
        vp_related_recommend.setOffscreenPageLimit(5); //缓存页面数
        vp_related_recommend.addOnPageChangeListener(new JustOnPageSelectedListener() {
            @Override
            public void onPageSelected(int position) {
                // The modulo maps any page position back into the list before the title is
                // updated.
                RelatedVideoBean recommendBean = relatedRecommendList.get(position % relatedRecommendList.size());
                tv_related_title.setText(recommendBean.getTitle());
            }
        });
        relatedPagerAdapterRecommend = new RelatedPagerAdapter<>(
                mContext,
                relatedRecommendList,
                false,
                position -> {
                    // The click uses the position as given; the recommendation helper is reset and
                    // armed so the room or video opened next reports this click.
                    RelatedVideoBean recommendBean = relatedRecommendList.get(position);
                    ShuJuMaiDianUtils.videoLoadReferrer = "直播间详情页推荐列表";
                    RecommendClickHelper instance = RecommendClickHelper.getInstance();
                    instance.reset();
                    instance.report = true;
                    instance.frontRoomName = mItem.getRoom_name();

                    // data_type 30 opens another live room by ID; any other type first fetches the
                    // Video with the current location and then opens its detail page.
                    if (recommendBean.getData_type() == 30) {
                        FragmentLiveDetail.start(MainActivity.getBaseFragment(), recommendBean.getId() + "");
                        instance.mediaCategory = "直播";
                    } else {
                        RxUtils.observableData(this, RxUtils.retrofit(mContext, CommonService.class).video_get(recommendBean.getId(), getLon(), getLat()))
                                .subscribe(new HandleSubscriber<Video>() {
                                    @Override
                                    public void onNext(Video feedBean) {
                                        FragmentVideoDetail.start(mContext, feedBean, false, true, instance);
                                    }
                                });
                    }
                });
        // Called after the adapter exists, so the response can attach it.
        getRelatedDataList();
    }


    private List<RelatedVideoBean> relatedRecommendList = new ArrayList<>();
    private RelatedPagerAdapter<RelatedVideoBean> relatedPagerAdapterRecommend;

    private void getRelatedDataList() {
        RxUtils.observableData(this,
                RxUtils.retrofit(mContext, CommonService.class)
                        .live_detail_recommend_get(liveRoomID))
                .subscribe(new HandleSubscriber<RelatedEntity>() {
                    @Override
                    public void onNext(RelatedEntity relatedEntity) {
                        try {
                            List<RelatedVideoBean> recommends = relatedEntity.getRecommends();
                            // The list object is shared with the adapter, so it is cleared and
                            // refilled in place instead of replaced.
                            relatedRecommendList.clear();
                            if (notEmptyList(recommends)) {
                                container_related.setVisibility(View.VISIBLE);
                                recommendBarIv.setVisibility(View.VISIBLE);
                                // A 1 ms translation parks the panel 326dp to the right, so the
                                // recommendations start collapsed with only the shell showing.
                                ObjectAnimator animator2 = ObjectAnimator.ofFloat(container_related, "translationX", 0, UIUtil.dip2px(mContext, 326));
                                animator2.setDuration(1);
                                animator2.start();
                                relatedRecommendList.addAll(recommends);
                                // The adapter is attached only after the list is filled, and only
                                // when there are items.
                                vp_related_recommend.setAdapter(relatedPagerAdapterRecommend);
                                RelatedVideoBean recommendBean = relatedRecommendList.get(0);
                                tv_related_title.setText(recommendBean.getTitle());
                            } else {
                                container_related.setVisibility(View.GONE);
                                recommendBarIv.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            MSLog.e("", e);
                        }
                    }
                });
    }

    //endregion


    //region im

    private ChatMsgAdapter mChatMsgAdapter;
    /**
     * Holds mixed item types: the MyLocalElem placeholder, history IMCustomMsg entries and live
     * V2TIMMessage objects; the adapter renders this same list.
     */
    private List<Object> mChatMsgList = new ArrayList<>();

    private KeyboardManager.OnKeyboardStatusChangeListener chatInputListener;
    private void initImChatRv() {
        try {
            //发送消息成功的监听，到rv提示发送成功
            msgSendSuccessListener = v2TIMMessage -> {
                if (rvChatRoom == null) return;
                EasyEventBusUtils.ReceiveLocalOrRemoteImMsg(v2TIMMessage);
            };
            rvChatRoom.initLinearLayoutManagerFromEnd();
            // The placeholder must be the first item: loginImChat treats it as "history not loaded
            // yet", and getImChatHistory clears it when history arrives.
            mChatMsgList.add(new IMCustomMsg.MyLocalElem(101));
            mChatMsgAdapter = new ChatMsgAdapter(mContext, mChatMsgList,
                    new IMCustomMsg.OnMyElemItemClick() {
                        @Override
                        public void mediaElemItemClick(IMCustomMsg.MyMediaElemForItemClick elem) {
                            if (elem.isImage()) {
                                new CommonDialogEmpty
                                        .Builder(mContext)
                                        .setContainer(CommonDialogEmpty.getImChatImagePreviewView(mContext, elem))
                                        .create()
                                        .show();


                            } else {
                                ImVideoPreviewActivity.start(mContext, elem.getVideoUrl());
                            }
                        }

                        @Override
                        public void reconnectionItemClick() {
                            // Retrying from the placeholder's reconnect item needs a logged-in
                            // user and then repeats the whole login, join and history sequence.
                            if (!BaseActivity.checkLogin()) return;
                            loginImChat();
                        }
                    }, true);
            rvChatRoom.setAdapter(mChatMsgAdapter);
        } catch (Exception e) {
            MSLog.e("", e);
        }
    }

    /**
     * Set by pause and cleared by onShow; it decides between resuming the players and starting
     * fresh.
     */
    boolean mPlayerIsPause;

    private void loginImChat() {
        // Logs in again when IM is logged out, when the list is empty (for example after an empty
        // history reply), or while the placeholder is still first.
        if (!IMUtils.hasLogin()
                || ArrayUtils.isEmpty(mChatMsgList)
                || mChatMsgList.get(0) instanceof IMCustomMsg.MyLocalElem) {
            loginImChatReal();
        }
    }


    /**
     * 登陆成功，加入群聊成功，获取群消息的历史记录
     */
    private void loginImChatReal() {
        MSLog.d("login and joinGroup, groupId:" + liveRoomID + "，room_name" + liveRoomPositionName);
        // Steps run strictly in order: login, then join this room's group, then load history; a
        // null context after the join means the fragment is detached and the history load is
        // skipped.
        IMUtils.login(mContext, this, () ->
                IMUtils.joinGroup(mContext, this, liveRoomID, liveRoomPositionName, () -> {
                    if (mContext == null) {
                        MSLog.d("loginImChat-login-joinGroup-context is null");
                        return;
                    }
                    getImChatHistory();
                }));
    }

    /**
     * 获取群的历史消息，
     * 过滤；
     * 加入历史消息，并排序；
     */
    private void getImChatHistory() {
        RxUtils
                .observableData(this, RxUtils.retrofit(mContext, CommonService.class).im_history_split_get(new CommonBody.im_history_get_Body(liveRoomID)))
                .subscribe(new HandleSubscriber<IMCustomMsgWithCome>() {
                    @Override
                    public void onNext(IMCustomMsgWithCome data) {
                        if (rvChatRoom == null) return;
                        if (data == null) return;
                        List<IMCustomMsg> list = data.getMessage();
                        if (list != null) {
                            MSLog.d("getImHistory onSuccess, groupId:" + liveRoomID + "，room_name" + liveRoomPositionName + "，list_size" + list.size());
                            MSLog.d("room_name" + liveRoomPositionName + "list：" + new Gson().toJson(list));
                            //重要，过滤
                            IMUtils.filterMyUseCustomMsgType(list);
                            MSLog.d("filter---getImHistory onSuccess, groupId:" + liveRoomID + "，room_name" + liveRoomPositionName + "，list_size" + list.size());
                            MSLog.d("filter---room_name" + liveRoomPositionName + "list：" + new Gson().toJson(list));
                            Collections.reverse(list);
                            // Clearing drops the placeholder, which stops loginImChat from joining
                            // again on later shows.
                            mChatMsgList.clear();
                            mChatMsgList.addAll(0, list);
                            mChatMsgAdapter.notifyDataSetChanged();
                            rvChatRoom.post(() -> rvChatRoom.setListViewHeightB(list));
                            if (notEmptyList(mChatMsgList)) {
                                rvChatRoom.recyclerView().scrollToPosition(mChatMsgList.size());
                            }
                        }
                        List<IMCustomMsg> comeList = data.getCome();
                        if (comeList != null) {
                            MSLog.d("come---getImHistory onSuccess, groupId:" + liveRoomID + "，room_name" + liveRoomPositionName + "，comeList_size" + comeList.size());
                            // The arrival queue is rebuilt from the history's come list with the
                            // index at 0, and the current user is appended with type 4, using the
                            // user ID when the name is empty.
                            mChatMsgEnterList.clear();
                            mChatMsgEnterList.addAll(0, comeList);
                            mChatMsgEnterIndex = 0;
                            UserInfo userInfo = Utils.getUserInfo();
                            if (userInfo != null) {
                                String nickName = TextUtils.isEmpty(userInfo.getUser_name()) ? userInfo.getUser_id() : userInfo.getUser_name();
                                mChatMsgEnterList.add(new IMCustomMsg(userInfo.getUser_id(), 4, nickName));
                            }
                            // A running arrival ticker is cancelled and restarted 3 s after the
                            // history loads; the start Runnable is reused so removeCallbacks can
                            // find it.
                            if (mChatMsgEnterTask != null) mHandler.removeCallbacks(mChatMsgEnterTask);
                            if (mChatMsgEnterTaskBefore == null)
                                mChatMsgEnterTaskBefore = () -> showChatMsgEnter();
                            else
                                mHandler.removeCallbacks(mChatMsgEnterTaskBefore);
                            mHandler.postDelayed(mChatMsgEnterTaskBefore, 3000);
                        }
                        // Behaviour type 4 is sent after every history reply, whether or not
                        // either list was present.
                        IMUtils.sendGroupBehaviorMsg(mContext, FragmentLivePortrait.this, 4, liveRoomID, msgSendSuccessListener);
                    }
                });
    }

    //endregion


    //region guide

    private void showGuideView() {
        try {
            // Skipped when the fragment was created for a single item; otherwise shown once, since
            // the cache flag is written before the overlay is added.
            if (isJustOneData) return;
            if (!Cache.readBoolean("hasShowLiveGuide", false)) {
                Cache.writeBoolean("hasShowLiveGuide", true);
                View guideView = ViewUtils.addTopViewRootView(mContext, R.layout.layout_view_guide_live, rootView);
                LottieAnimationView guideLottie = guideView.findViewById(R.id.lottie);
                guideLottie.setImageAssetsFolder("guide/live/images");
                guideLottie.setAnimation("guide/live/data.json");
                guideLottie.setRepeatCount(1000);
                guideLottie.setProgress(0f);
                guideLottie.playAnimation();
                // Any tap on the guide removes it from the root view.
                guideView.setOnClickListener(v -> {
                    ViewUtils.removeView(guideView);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
        } catch (Exception e) {
            MSLog.e("", e);
        }
    }

    //endregion



    //region video play

    View adLayoutView;
    ImageView liveAdIv;

    TextView offLineTv;
    View offLineLayout;
    /**
     * Mode 0 is the only one in which dealVideoVisibility shows the overlay controls.
     */
    private int offLineMode;//模式 0.普通直播 1.云相机 2.预告

    @BindView(R.id.lottie_player_loading_container)
    public View lottie_player_loading_container;

    @BindView(R.id.lottie_player_loading)
    public LottieAnimationView lottie_player_loading;

    final void initVideoPlayer() {
        // Both players start as null and the chosen branch below creates at most one of them.
        mVodPlayer = null;
        mLivePlayer = null;
        ivVideoLogo.setAlpha(0);
        offLineLayout.setVisibility(View.GONE);
        contianer_yugao_countdown.setVisibility(View.GONE);
        iv_yugao.setVisibility(View.GONE);
        mMusicPlayer = new LiveMusicPlayer(mContext);

        // The first play URL becomes liveVideoUrl, the URL that onShow and recording use.
        if (notEmptyList(mItem.getPlay_urls())) {
            if (mItem.getPlay_urls().get(0) != null) {
                liveVideoUrl = mItem.getPlay_urls().get(0).getUrl();
            }
        }

        String live_allday_start_time = mItem.live_allday_start_time;
        String live_allday_end_time = mItem.live_allday_end_time;

        // Defaults to true when either bound is empty, so an open type 50 room with no time window
        // plays normally.
        boolean in_allday_time = true;
        if (!TextUtils.isEmpty(live_allday_start_time) && !TextUtils.isEmpty(live_allday_end_time)) {
            in_allday_time = DateUtil.isBelongPeriodTime(live_allday_start_time, live_allday_end_time);
        }
        // Open type 50 outside its daily window plays the out-of-hours clip; otherwise room_type
        // 20 rooms that have not started get a countdown plus preview, and everything else plays
        // live.
        if (mItem.live_room_open_type == 50 && !in_allday_time) {
            initVideoPlayer_forYunXiangji();
        } else {
            String live_start_time = mItem.live_start_time;
            boolean allow_playing = true;
            if (mItem.room_type == 20) {
                if (!DateUtil.isPlayStartTime(live_start_time)) {
                    allow_playing = false;
                    contianer_yugao_countdown.setVisibility(View.VISIBLE);
                    RxUtils.interval(this, 0, 1000).subscribe(aLong -> {
                        String countdownText = DateUtil.nowDistanceStartReg(live_start_time);
                        tv_yugao_countdown.setText("倒计时: " + countdownText);
                    });
                    // notice_type 20 plays the preview as a video; any other value loads
                    // notice_url as a poster, falling back to the error image when loading fails.
                    if (mItem.notice_type == 20) {
                        initVideoPlayer_forYuGao();
                    } else {
                        loadingLottie();
                        RxImageUtils.loadBitmap(mContext, mItem.notice_url, bitmap -> {
                            try {
                                lottie_player_loading_container.setVisibility(View.GONE);
                                iv_yugao.setVisibility(View.VISIBLE);
                                if (bitmap != null) {
                                    iv_yugao.setImageBitmap(bitmap);
                                } else {
                                    iv_yugao.setImageResource(R.mipmap.bg_live_error_portrait);
                                }
                            } catch (Exception e) {
                                MSLog.e("initVideoPlayer", e);
                            }
                        });
                    }
                    // A re-fetch is scheduled for the start time, after which the room switches to
                    // live play.
                    long timeStamp = DateUtil.nowDistanceStartTimeStamp(live_start_time);
                    reGetLiveEntityAndRePlay(timeStamp);
                }
            }

            // Only reached with allow_playing true when the room has started or is not room_type
            // 20.
            if (allow_playing) {
                initVideoPlayer_forPuTong();
            }
        }
    }

    private void initVideoPlayer_forYunXiangji() {
        // Mode 1 hides the overlay controls, shows the offline panel with a countdown to the daily
        // start, and loops the clip at wonderful_video_url.
        offLineMode = 1;
        offLineLayout.setVisibility(View.VISIBLE);
        video_container_visible_center.setVisibility(View.GONE);
        video_container_visible_operate.setVisibility(View.GONE);
        RxUtils.interval(this, 0, 1000).subscribe(aLong -> {
            String countdownText = DateUtil.nowDistanceStartReg2(mItem.live_allday_start_time);
            offLineTv.setText("倒计时:" + countdownText);
        });
        liveVideoUrl = mItem.wonderful_video_url;
        mVodPlayer = new TxVodPlayerWithDuration(mContext);
        loadingLottie();
        // Playback itself starts from getLiveStreamInfoAndStartPlay in onShow, which starts
        // whichever player exists with liveVideoUrl; errors here go straight to the no-signal
        // state.
        CommonLiveUtil.initVodVideoPlayer(mVodPlayer, mVideoView, new CommonLiveUtil.TXPlayEventListener() {
            @Override
            public void onStreamError() {
                onPlayNoSignal();
            }

            @Override
            public void onNetDisconnect() {
                onPlayNoSignal();
            }

            @Override
            public void playEnd() {
                // Restarting on playEnd makes the clip loop until the room opens.
                if (mVodPlayer != null) mVodPlayer.startPlay(liveVideoUrl, liveRoomPositionName);
            }

            @Override
            public void playLoading() {
                loadingLottie();
            }

            @Override
            public void playBegin() {
                if (video_error_img == null) return;
                ismPlayerHasBegin = true;
                video_error_img.setVisibility(View.GONE);
                lottie_player_loading_container.setVisibility(View.GONE);
            }
        });

        // Schedules the re-fetch for the daily start time, the same way the preview path does.
        long timeStamp = DateUtil.nowDistanceStartTimeStamp2(mItem.live_allday_start_time);
        reGetLiveEntityAndRePlay(timeStamp);
    }

    private void initVideoPlayer_forYuGao() {
        // Mode 2 plays the preview video in a loop with the controls hidden; on error it shows the
        // error view with recommendations but does not try live URLs.
        offLineMode = 2;
        video_container_visible_center.setVisibility(View.GONE);
        video_container_visible_operate.setVisibility(View.GONE);
        liveVideoUrl = mItem.notice_url;
        mVodPlayer = new TxVodPlayerWithDuration(mContext);
        loadingLottie();
        CommonLiveUtil.initVodVideoPlayer(mVodPlayer, mVideoView, new CommonLiveUtil.TXPlayEventListener() {
            @Override
            public void onStreamError() {
                if (video_error_img == null) return;
                video_error_img.setVisibility(View.VISIBLE);
                video_error_img.initData(FragmentLivePortrait.this, mItem.getLive_source_id());
                lottie_player_loading_container.setVisibility(View.GONE);
            }

            @Override
            public void onNetDisconnect() {
                if (video_error_img == null) return;
                video_error_img.setVisibility(View.VISIBLE);
                video_error_img.initData(FragmentLivePortrait.this, mItem.getLive_source_id());
                lottie_player_loading_container.setVisibility(View.GONE);
            }

            @Override
            public void playEnd() {
                // Returns once the views are unbound, so a finished preview is not restarted after
                // teardown.
                if (video_error_img == null) return;
                if (mVodPlayer != null) mVodPlayer.startPlay(liveVideoUrl, liveRoomPositionName);
            }

            @Override
            public void playLoading() {
                loadingLottie();
            }

            @Override
            public void playBegin() {
                if (video_error_img == null) return;
                ismPlayerHasBegin = true;
                video_error_img.setVisibility(View.GONE);
                lottie_player_loading_container.setVisibility(View.GONE);
            }
        });
    }

    private void initVideoPlayer_forPuTong() {
        // Mode 0 shows the logo fully opaque; initVideoPlayer sets it to transparent for the other
        // modes.
        ivVideoLogo.setAlpha(255);
        offLineMode = 0;
        mLivePlayer = new TxLivePlayerWithDuration(mContext);
        // Until MainActivity reports setup the stream plays at volume 0, and the callback restores
        // 100 afterwards.
        if (!MainActivity.hasSetup()) {
            mLivePlayer.setVolume(0);
            MainActivity.postOnSetup(() -> mLivePlayer.setVolume(100));
        }
        loadingLottie();

        CommonLiveUtil.initLiveVideoPlayer(mLivePlayer, mVideoView, new CommonLiveUtil.TXPlayEventListener() {
            @Override
            public void onStreamError() {
                // Stream errors and stream end both go through onPlayError's reconnect logic,
                // while a network drop goes straight to no signal.
                onPlayError();
            }

            @Override
            public void onNetDisconnect() {
                onPlayNoSignal();
            }

            @Override
            public void playEnd() {
                onPlayError();
            }

            @Override
            public void playLoading() {
                loadingLottie();
            }

            @Override
            public void playBegin() {
                if (video_error_img == null) return;
                // A successful start resets the reconnect index, so the next error refreshes the
                // URL list again.
                liveVideoUrlListReLinkIndex = 0;
                ismPlayerHasBegin = true;
                video_error_img.setVisibility(View.GONE);
                lottie_player_loading_container.setVisibility(View.GONE);
                // Music with a URL makes this music mode: the stream is muted, the music plays and
                // bgmId is recorded; otherwise the stream sound is restored and the music paused.
                LiveMusicEntity music_info = mItem.getMusic_info();
                if (music_info == null || TextUtils.isEmpty(music_info.getUrl())) {
                    isBGMPlayMode = false;
                    mLivePlayer.setMute(false);
                    mMusicPlayer.onPause();
                } else {
                    isBGMPlayMode = true;
                    mLivePlayer.setMute(true);
                    mMusicPlayer.playMusic(music_info.getUrl());
                    bgmId = music_info.getId();
                }

                // The shared mute is then reapplied to whichever source carries the sound, but
                // only when it belongs to this room.
                if (isBGMPlayMode) {
                    if (isVoiceless && mItem.getRoom_id().equals(voicelessRoomId)) {
                        mMusicPlayer.onPause();
                    } else {
                        mMusicPlayer.onResume();
                    }
                } else {
                    mLivePlayer.setVolume(isVoiceless && mItem.getRoom_id().equals(voicelessRoomId) ? 0 : 100);
                }
                voicelessSwitch.setImageDrawable(getResources().getDrawable(isVoiceless && mItem.getRoom_id().equals(voicelessRoomId) ? R.mipmap.ic_live_voiceless_close : R.mipmap.ic_live_voiceless));
            }
        });
        // Fill-screen render mode crops the stream to fill the portrait view instead of
        // letterboxing it.
        mLivePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
    }

    private void onPlayError() {
        try {
            if (video_error_img == null) return;
            mMusicPlayer.onPause();
            // Index 0 refreshes the URLs and plays the first; later errors step through the stored
            // list. Example with 3 URLs: error 1 refreshes and plays [0], then errors play [1] and
            // [2], and the fourth error shows no signal.
            if (liveVideoUrlListReLinkIndex == 0) {
                // The refresh callback runs whatever the server returns; an empty or failed
                // refresh keeps the old list.
                getLiveStreamInfoHttp(null, () -> {
                    liveVideoUrlListReLinkIndex++;
                    if (notEmptyList(mItem.getPlay_urls())) {
                        String url = mItem.getPlay_urls().get(0).getUrl();
                        liveVideoUrl = url;
                        // In the preview or out-of-hours mode the on-demand player is dropped and
                        // the live player created, so a started room switches over.
                        if (mLivePlayer == null) {
                            if (mVodPlayer != null) mVodPlayer.stopPlay(true);
                            mVodPlayer = null;
                            offLineLayout.setVisibility(View.GONE);
                            iv_yugao.setVisibility(View.GONE);
                            initVideoPlayer_forPuTong();
                        }
                        mLivePlayer.startPlay(url, TXLivePlayer.PLAY_TYPE_LIVE_FLV, mItem);
                        dealVideoVisibility();
                    } else
                        onPlayNoSignal();
                });
            } else {
                // Uses the list as it stands, without another refresh.
                if (notEmptyList(mItem.getPlay_urls()) && mItem.getPlay_urls().size() > liveVideoUrlListReLinkIndex) {
                    String url = mItem.getPlay_urls().get(liveVideoUrlListReLinkIndex).getUrl();
                    liveVideoUrl = url;
                    mLivePlayer.startPlay(url, TXLivePlayer.PLAY_TYPE_LIVE_FLV, mItem);
                    dealVideoVisibility();
                    liveVideoUrlListReLinkIndex++;
                } else
                    onPlayNoSignal();
            }
        } catch (Exception e) {
            MSLog.e("FragmentLivePortrait---onPlayError", e);
        }
    }

    private void onPlayNoSignal() {
        try {
            if (video_error_img == null) return;
            // 点播模式下没有直播播放器
            if (mLivePlayer != null) mLivePlayer.stopPlay(true);
            // The error view loads recommendations for the live source and uses the portrait error
            // background.
            video_error_img.setVisibility(View.VISIBLE);
            video_error_img.initData(this, mItem.getLive_source_id());
            video_error_img.setDefaultBg(R.mipmap.bg_live_error_portrait);
            lottie_player_loading_container.setVisibility(View.GONE);
            mMusicPlayer.onPause();
        } catch (Exception ignored) {
        }
    }

    private void loadingLottie() {
        if (video_error_img == null) return;
        video_error_img.setVisibility(View.GONE);
        // The animation is only started when the container is hidden, so repeated loading events
        // do not restart it.
        if (lottie_player_loading_container != null
                && lottie_player_loading_container.getVisibility() != View.VISIBLE) {
            lottie_player_loading_container.setVisibility(View.VISIBLE);
            lottie_player_loading.playAnimation();
        }
    }

    private void reGetLiveEntityAndRePlay(long timeStamp) {
        // timeStamp is the milliseconds until start; nothing is scheduled when it is zero or
        // negative, and otherwise the re-fetch runs 1.5 s after the start (60000 becomes 61500
        // ms).
        if (timeStamp > 0)
            mHandler.postDelayed(() -> {
                RxUtils
                        .observableData(this, RxUtils.retrofit(mContext, CommonService.class).live_get(liveRoomID, getLon(), getLat()))
                        .subscribe(new HandleSubscriber<LiveEntity>() {
                            @Override
                            public void onNext(LiveEntity liveEntity) {
                                if (liveEntity == null || contianer_yugao_countdown == null) return;
                                // The fetched entity replaces mItem, so the later play URLs and
                                // times come from the fresh data.
                                mItem = liveEntity;
                                // A room still not started keeps its countdown without a new
                                // schedule; a started one goes through onPlayError with the
                                // reconnect index, normally at 0, which refreshes URLs and
                                // switches to the live player.
                                if (liveEntity.room_type == 20 && !DateUtil.isPlayStartTime(liveEntity.live_start_time)) {
                                    contianer_yugao_countdown.setVisibility(View.VISIBLE);
                                } else {
                                    contianer_yugao_countdown.setVisibility(View.GONE);
                                    onPlayError();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                if (contianer_yugao_countdown != null)
                                    contianer_yugao_countdown.setVisibility(View.GONE);
                                // A failed fetch still tries to play, falling back to the
                                // no-signal state if no URL can be had.
                                onPlayError();
                            }
                        });
            }, timeStamp + 1500L);
    }

    /**
     * ID of the music playing in music mode, set at playBegin.
     */
    public String bgmId;
    private int musicType = 0;
    /**
     * Position of the next URL onPlayError will try; 0 means "refresh from the server first".
     */
    private int liveVideoUrlListReLinkIndex = 0;

    /**
     * http refresh live url and replay live
     */
    private void getLiveStreamInfoAndStartPlay() {
        // Returns once onDestroyView has nulled the handler, which also ends the refresh chain.
        if (mHandler == null) return;
        if (notEmptyList(mItem.getPlay_urls())) {
            if (mLivePlayer != null) mLivePlayer.startPlay(liveVideoUrl, TXLivePlayer.PLAY_TYPE_LIVE_FLV, mItem);
            if (mVodPlayer != null) mVodPlayer.startPlay(liveVideoUrl, liveRoomPositionName);
            // dealVideoVisibility toggles, so it is only called when the controls are hidden,
            // giving the effect of showing them for 5 s.
            if (video_container_visible_center.getVisibility() != View.VISIBLE) dealVideoVisibility();
            if (mRefreshVideoTask == null) {
                // One Runnable is reused so removeCallbacks cancels the previous schedule; it
                // refetches the URLs and calls back into this method, which restarts playback and
                // schedules again.
                mRefreshVideoTask = () -> getLiveStreamInfoHttp(() -> getLiveStreamInfoAndStartPlay(), null);
            } else {
                mHandler.removeCallbacks(mRefreshVideoTask);
            }
            // The refresh is timed by the first URL's valid value in milliseconds: 3600000
            // refreshes after an hour, and zero or less means no refresh.
            long expiredTime = mItem.getPlay_urls().get(0).getValid();
            if (expiredTime > 0)
                mHandler.postDelayed(mRefreshVideoTask, expiredTime);
        } else {
            // With no URLs known the list is fetched first and this method retried; an empty
            // answer runs nothing more, so playback waits for the next onShow.
            getLiveStreamInfoHttp(() -> getLiveStreamInfoAndStartPlay(), null);
        }
    }

    private String liveRoomID;
    private String liveRoomPositionName;
    private String liveVideoUrl;
    /**
     * Index into mChatMsgEnterList of the next arrival to show; it may equal the size, which means
     * "caught up".
     */
    private int mChatMsgEnterIndex;
    private IMUtils.GroupMsgSendSuccessListener msgSendSuccessListener;
    /**
     * Arrivals from the history come list, the current user, and live arrival messages appended by
     * code 5 events.
     */
    private List<IMCustomMsg> mChatMsgEnterList = new ArrayList<>();
    /**
     * mChatMsgEnterTaskBefore starts the ticker 3 s after history loads, and mChatMsgEnterTask
     * repeats it every 3 s.
     */
    private Runnable mChatMsgEnterTaskBefore;
    private Runnable mChatMsgEnterTask;

    /**
     * http refresh live url
     *
     * @param nextRunTask 刷新成功且未传入回调时执行的任务
     */
    private void getLiveStreamInfoHttp(Runnable nextRunTask, final CommonAdapterListener.VoidListener qualityClickListener) {
        // Two modes. With qualityClickListener set, only a non-empty play_urls is stored and the
        // listener runs even on an empty or failed answer; liveVideoUrl is left unchanged.
        // Otherwise play_urls is replaced, liveVideoUrl becomes the first entry and nextRunTask
        // runs; an empty or null list changes nothing.
        RxUtils.observableData(this, RxUtils.retrofit(mContext, CommonService.class).live_url_refresh(mItem.getLive_source_id()))
                .subscribe(new HandleSubscriber<List<LiveEntity.PlayUrlsBean>>() {
                    @Override
                    public void onNext(List<LiveEntity.PlayUrlsBean> playUrls) {
                        if (qualityClickListener != null) {
                            if (notEmptyList(playUrls)) {
                                mItem.setPlay_urls(playUrls);
                            }
                            qualityClickListener.onClick();
                        } else {
                            if (notEmptyList(playUrls)) {
                                mItem.setPlay_urls(playUrls);
                                liveVideoUrl = mItem.getPlay_urls().get(0).getUrl();
                                if (nextRunTask != null) nextRunTask.run();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure nextRunTask does not run, so a refresh chain started by
                        // getLiveStreamInfoAndStartPlay stops until the next onShow.
                        if (qualityClickListener != null) qualityClickListener.onClick();
                    }
                });
    }

    /**
     * 本直播间节目单
     */
    private List<RemindEntity> mLiveEpgInfoSelf = new ArrayList<>();

    @BindView(R.id.vs)
    public ViewSwitcher vs;//预约节目view
    @BindView(R.id.fragment_live_portrait_container_programme)
    public View container_programme;

    private void initProgrammeViewSwitcher() {
        vs.setFactory(() -> LayoutInflater.from(mContext).inflate(R.layout.vs_item_programme2, null));
        // New items slide in from 100 px below and old ones leave 100 px upward, 500 ms each;
        // fill-after keeps the end positions.
        TranslateAnimation inAnimation = new TranslateAnimation(0, 0, 100, 0);
        inAnimation.setFillAfter(true);
        inAnimation.setDuration(500);
        TranslateAnimation outAnimation = new TranslateAnimation(0, 0, 0, -100);
        outAnimation.setFillAfter(true);
        outAnimation.setDuration(500);
        vs.setInAnimation(inAnimation);
        vs.setOutAnimation(outAnimation);
    }

    private void showSelfEpg() {
        // Returns if views are unbound or the handler is gone; an empty schedule hides the
        // container.
        if (vs == null || mHandler == null) return;
        if (notEmptyList(mLiveEpgInfoSelf)) {
            container_programme.setVisibility(View.VISIBLE);
            // epgIndexFuture is a shared static from HomeMainView, taken modulo the list size; the
            // ViewSwitcher's hidden next view is filled and then showNext animates it in.
            RemindEntity remindEntity = mLiveEpgInfoSelf.get(epgIndexFuture % mLiveEpgInfoSelf.size());
            View nextView = vs.getNextView();
            MarqueeTextViewNew tv = nextView.findViewById(R.id.tv);
            tv_remind = nextView.findViewById(R.id.tv_remind);
            tv.setText(CommonLiveUtil.getMyEpgPlayString(remindEntity));
            tv.setText(DateUtil.formatLikeEarth(remindEntity.getStart_time_stamp(), false) + " " + remindEntity.getTitle());
            tv_remind.setOnClickListener(v -> {
                if (!MainActivity.checkLogin()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The entry is looked up again with the index as it stands at click time; the
                // state is flipped locally and the toast shown without waiting for the server
                // reply, and the request sends 1 to subscribe or 2 to cancel.
                RemindEntity clickedEntity = mLiveEpgInfoSelf.get(epgIndexFuture % mLiveEpgInfoSelf.size());
                boolean isSub = !clickedEntity.isIs_subscribe();
                CommonBody.live_egp_subscribe_Body body
                        = new CommonBody.live_egp_subscribe_Body(clickedEntity.getLive_source_epg_id(), isSub ? 1 : 2);
                RxUtils.observable(this, RxUtils.retrofit(mContext, CommonService.class).live_egp_subscribe(body))
                        .subscribe(new HandleSubscriber<Object>());
                clickedEntity.setIs_subscribe(isSub);
                tv_remind.setText(isSub ? "已预约" : "预约");
                ToastMaster.showToast(mContext, isSub ? "预约成功" : "取消预约成功");
                CMobclickAgentUtils.onEvent(mContext, isSub ? "zb-jiemudan-tixingwo" : "zb-jiemudan-quxiao");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            tv_remind.setText(remindEntity.isIs_subscribe() ? "已预约" : "预约");
            vs.showNext();//调用这个控件才会展示，前面set的是这个控件要展示的view
        } else {
            container_programme.setVisibility(View.GONE);
        }
    }

    private void getEpgSelfHttp() {
        RxUtils.observableData(this, RxUtils.retrofit(mContext, CommonService.class).live_egp_get(mItem.getLive_source_id()))
                .subscribe(new HandleSubscriber<List<RemindEntity>>() {
                    @Override
                    public void onNext(List<RemindEntity> list) {
                        // Only stores the list; the entry is shown when a code 22 bus event calls
                        // showSelfEpg.
                        if (notEmptyList(list)) {
                            mLiveEpgInfoSelf.clear();
                            mLiveEpgInfoSelf.addAll(list);
                        } else {
                            container_programme.setVisibility(View.GONE);
                        }
                    }
                });
    }

    private Runnable mNextOtherEpgTask;

    private void showOtherEpg() {
        if (container_programme_other == null) return;
        String epgPlayString = HomeMainView.getEpgPlayStringNow();
        if (!TextUtils.isEmpty(epgPlayString)) {
            container_programme_other.setVisibility(View.VISIBLE);
            stv_programme_other.setText(epgPlayString);
            // Slides in from 1000 px to the right over 700 ms, slides 1000 px to the left after
            // 15.7 s over 300 ms, and repeats every 80 s through a reused Runnable.
            ObjectAnimator animator0 = ObjectAnimator.ofFloat(container_programme_other, "translationX", 1000, 0);
            animator0.setDuration(700);
            animator0.start();
            mHandler.postDelayed(() -> {
                ObjectAnimator animator1 = ObjectAnimator.ofFloat(container_programme_other, "translationX", -1000);
                animator1.setDuration(300);
                animator1.start();
            }, 15700);
            if (mNextOtherEpgTask == null)
                mNextOtherEpgTask = () -> {
                    showOtherEpg();
                };
            else
                mHandler.removeCallbacks(mNextOtherEpgTask);
            mHandler.postDelayed(mNextOtherEpgTask, 80000);
        } else {
            container_programme_other.setVisibility(View.GONE);
        }
    }

    private void showChatMsgEnter() {
        if (tv_enter == null) return;
        // Example with two arrivals: ticks at 0 s and 3 s show names 0 and 1, and from 6 s on the
        // empty text hides the banner; the ticker keeps running, so arrivals appended later show
        // on the next tick.
        if (mChatMsgEnterIndex > mChatMsgEnterList.size() - 1) {
            EasyEventBusUtils.im_xxx_enter(liveRoomID, "");
        } else {
            String name = ChatMsgAdapter.getNameFromIMCustomMsg(mChatMsgEnterList.get(mChatMsgEnterIndex));
            String enterText = "@" + name + " ";
            EasyEventBusUtils.im_xxx_enter(liveRoomID, enterText);
            mChatMsgEnterIndex++;
        }
        if (mChatMsgEnterTask == null)
            mChatMsgEnterTask = () -> showChatMsgEnter();
        else
            mHandler.removeCallbacks(mChatMsgEnterTask);
        mHandler.postDelayed(mChatMsgEnterTask, 3000);
    }

    private Runnable mRefreshVideoTask;
    private Runnable mVideoVisibleGoneTask;

    private void dealVideoVisibility() {
        try {
            // The hide task is created once and reused so the 5 s timer can be cancelled when the
            // controls are closed by hand.
            if (mVideoVisibleGoneTask == null)
                mVideoVisibleGoneTask = () -> {
                    video_container_visible_center.setVisibility(View.GONE);
                    video_container_visible_top.setVisibility(View.GONE);
                    video_container_visible_operate.setVisibility(View.GONE);
                    local_time_visible();
                };
            // Visible controls are hidden at once; hidden ones are shown only in mode 0, while the
            // 5 s hide is still scheduled in the other modes.
            if (video_container_visible_center.getVisibility() == View.VISIBLE) {
                video_container_visible_center.setVisibility(View.GONE);
                video_container_visible_top.setVisibility(View.GONE);
                video_container_visible_operate.setVisibility(View.GONE);
                mHandler.removeCallbacks(mVideoVisibleGoneTask);
                local_time_visible();
            } else {
                if (offLineMode == 0) {
                    video_container_visible_center.setVisibility(View.VISIBLE);
                    video_container_visible_top.setVisibility(View.VISIBLE);
                    video_container_visible_operate.setVisibility(View.VISIBLE);
                    local_time_visible();
                }
                mHandler.postDelayed(mVideoVisibleGoneTask, 5000L);
            }
            // Any toggle of the controls also collapses an expanded recommendation panel.
            if (!recommendBarIv.getTag().equals("0")) {
                changeRecommendLayoutStatus();
            }
        } catch (Exception e) {
            MSLog.e("dealVideoVisibility", e);
        }
    }


    private void showProgrammePop() {
        List<RemindEntity> list = new ArrayList<>();
        if (notEmptyList(mLiveEpgInfoSelf)) {
            // The popup list starts with the entry at the shared index, followed by the rest in
            // their original order with that entry skipped by equals; an empty schedule shows
            // nothing.
            RemindEntity remindEntityNow = mLiveEpgInfoSelf.get(epgIndexFuture % mLiveEpgInfoSelf.size());
            list.add(remindEntityNow);
            for (RemindEntity remindEntity : mLiveEpgInfoSelf) {
                if (!remindEntity.equals(remindEntityNow))
                    list.add(remindEntity);
            }
            new ProgrammePop(mContext, FragmentLivePortrait.this, list, false)
                    .setBackgroundColor(Color.TRANSPARENT)
                    .setPopupGravity(Gravity.BOTTOM)
                    .showPopupWindow();
        }
    }

    private View mSendMessageView;

    private void onChatSendMessage(String sendText) {
        if (!BaseActivity.checkLogin()) return;
        CMobclickAgentUtils.onEvent(mContext, "zb-fasongpinglun");
        ((BaseAppCompatActivity) getActivity()).getKeyboardManager().hiddenKeyboard();
        // With media attached the message goes out as a media message whatever the text, even
        // empty, and the media is cleared; text alone is sent only when non-empty.
        if (mTxRecordOrShotBean != null) {
            IMUtils.sendGroupMediaMsg(mContext, this, mTxRecordOrShotBean, sendText, liveRoomID, msgSendSuccessListener);
            mTxRecordOrShotBean = null;
        } else {
            if (TextUtils.isEmpty(sendText)) return;
            IMUtils.sendGroupTextMsg(mContext, this, sendText, liveRoomID, msgSendSuccessListener);
        }
    }

    private void dealLiveLike() {
        Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        // A 50 ms vibration, then the like count is raised locally before the server call, whose
        // result is not used.
        vibrator.vibrate(50);
        mItem.setLike_num(mItem.getLike_num() + 1);
        fi.clickStart();
        // The like is broadcast with the room ID through EasyEventBusUtils.NotifyNoticeAndLike
        // rather than redrawn here directly.
        EasyEventBusUtils.NotifyNoticeAndLike(liveRoomID, true, false);
        CommonBody.live_like_collect_Body body = new CommonBody.live_like_collect_Body(liveRoomID,
                CommonBody.doOrNotDo(true));
        RxUtils.observable(this, RxUtils.retrofit(mContext, CommonService.class).live_like(body))
                .map(RxUtils.getBaseExceptionFunction())
                .subscribe(new HandleSubscriber<>());
    }

    private void dealAttention(final CommonAdapterListener.VoidListener voidListener) {
        if (!BaseActivity.checkLogin()) return;
        // Sends a follow only; doOrNotDo10(true) has no unfollow path here.
        CommonBody.fans_behaviour_Body body = new CommonBody.fans_behaviour_Body(mItem.getUser_id(),
                CommonBody.doOrNotDo10(true));
        RxUtils.observable(this, RxUtils.retrofit(mContext, CommonService.class).fans_behaviour(body))
                .map(RxUtils.getBaseExceptionFunction())
                .subscribe(new HandleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // On success the follow is stored, the caller's listener runs, and both
                        // the room-level and user-level follow events are broadcast.
                        mItem.setIs_follow(true);
                        ToastMaster.showToast(mContext, "关注成功");
                        if (voidListener != null) voidListener.onClick();
                        EasyEventBusUtils.NotifyNoticeAndLike(liveRoomID, false, true);
                        EasyEventBusUtils.NotifyAttentionBtn(mItem.getUser_id(), true);
                    }
                });
    }

    /**
     * 展示点赞总数
     */
    private void notifyNoticeAndLikeInFullVideo() {
        // The count is formatted by numDividewan; zero or below hides the label.
        if (mItem.getLike_num() > 0) {
            tv_love_live.setVisibility(View.VISIBLE);
            tv_love_live.setText(StrNumUtil.numDividewan(mItem.getLike_num()));
        } else {
            tv_love_live.setVisibility(View.GONE);
        }
    }

    /**
     * Media waiting to go with the next chat message; set by code 3, cleared on send, on delete in
     * the input, and by code 4.
     */
    private EasyEventBusUtils.TXRecordOrShotBean mTxRecordOrShotBean;

    private void showChatInput() {
        ShuJuMaiDianUtils.LoginAction = "评论";
        if (!BaseActivity.checkLogin()) return;
        CMobclickAgentUtils.onEvent(mContext, "zb-pinglun");
        FragmentActivity context = getActivity();
        if (context == null) return;
        // The overlay is added to the activity on first use and kept; later calls just make it
        // visible again.
        if (mSendMessageView == null) {
            mSendMessageView = ViewUtils.addTopView(context, R.layout.layout_live_chat);
            View dimView = mSendMessageView.findViewById(R.id.dim_view);
            View llSendCommentWrapper = mSendMessageView.findViewById(R.id.ll_send_comment_wrapper);
            dimView.setOnClickListener(v -> {
                ((BaseAppCompatActivity) context).getKeyboardManager().hiddenKeyboard();
                mSendMessageView.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            if (chatInputListener == null) {
                // Registered once: when the keyboard opens, the input is lifted by the keyboard
                // height; when it closes, the overlay hides.
                chatInputListener = (isOpen, height) -> {
                    if (mSendMessageView != null && mSendMessageView.getVisibility() == View.VISIBLE) {
                        if (isOpen) {
                            ViewUtils.setMargins(llSendCommentWrapper, 0, 0, 0, height);
                        } else {
                            mSendMessageView.setVisibility(View.GONE);
                        }
                    }
                };
                ((BaseAppCompatActivity) context).getKeyboardManager().addOnKeyboardStatusChangeListener(chatInputListener);
            }
        } else {
            mSendMessageView.setVisibility(View.VISIBLE);
        }

        View containerMedia = mSendMessageView.findViewById(R.id.container_media);
        ImageView ivCover = mSendMessageView.findViewById(R.id.iv_img_comment);
        View ivType = mSendMessageView.findViewById(R.id.iv_is_video);
        View ivDeleteMedia = mSendMessageView.findViewById(R.id.iv_delete_media);
        EditText etInput = mSendMessageView.findViewById(R.id.et_input);
        View llSendComment = mSendMessageView.findViewById(R.id.bt_send_comment);
        ImageView ivSendComment = mSendMessageView.findViewById(R.id.iv_send_comment);

        // Attached media shows its cover, the video badge when a video path exists, and the
        // enabled send icon.
        if (mTxRecordOrShotBean != null) {
            containerMedia.setVisibility(View.VISIBLE);
            RxImageUtils.loadImage(mContext, mTxRecordOrShotBean.getCoverPath(), ivCover);
            if (!TextUtils.isEmpty(mTxRecordOrShotBean.getVideoPath())) {
                ivType.setVisibility(View.VISIBLE);
            } else {
                ivType.setVisibility(View.GONE);
            }
            ivSendComment.setImageResource(R.mipmap.photo_send);
        } else {
            containerMedia.setVisibility(View.GONE);
        }

        // These listeners are set again on every call and replace the previous ones.
        ivDeleteMedia.setOnClickListener(v -> {
            containerMedia.setVisibility(View.GONE);
            mTxRecordOrShotBean = null;
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        llSendComment.setOnClickListener(v -> {
            String text = etInput.getText().toString().trim();
            onChatSendMessage(text);
            etInput.setText("");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        etInput.addTextChangedListener(new JustAfterChangedTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().trim();
                if (mTxRecordOrShotBean != null) {
                    ivSendComment.setImageResource(R.mipmap.photo_send);
                } else {
                    // With no media, an empty trimmed text shows the disabled send icon.
                    ivSendComment.setImageResource(TextUtils.isEmpty(text) ? R.mipmap.photo_send_disable : R.mipmap.photo_send);
                }
            }
        });
        ((BaseAppCompatActivity) context).getKeyboardManager().showKeyboard(etInput);
        View dimView = mSendMessageView.findViewById(R.id.dim_view);
        View llSendCommentWrapper = mSendMessageView.findViewById(R.id.ll_send_comment_wrapper);
        // The dim layer fades from 0 to 0.6 while the input slides up from 410dp, both over 300
        // ms.
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator dimViewAlpha = ObjectAnimator.ofFloat(dimView, "alpha", 0f, 0.6f);
        dimViewAlpha.setDuration(300);
        ObjectAnimator llSendCommentAnim = ObjectAnimator.ofFloat(llSendCommentWrapper, "translationY", DisplayUtils.dip2px(mContext, 410), 0);
        llSendCommentAnim.setDuration(300);
        animatorSet.playTogether(dimViewAlpha, llSendCommentAnim);
        animatorSet.start();
    }

    private boolean isSelfLiveRoom(String liveRoomID) {
        // TextUtils.equals accepts nulls, so a null ID matches only while liveRoomID is null too.
        return TextUtils.equals(liveRoomID, this.liveRoomID);
    }

    //endregion


    //region task run

    /**
     * 获取景点信息广告
     */
    private void getSceneryAdData() {
        // Asks for the activity list with filter 51 and uses only its first entry and first media
        // URL; an empty list hides the ad.
        RxUtils.observableData(this, RxUtils.retrofit(mContext, CommonService.class).activity_filter_list_get(new CommonBody.activity_filter_list_get_Body(51)))
                .subscribe(new HandleSubscriber<List<AppConfig.Bean>>() {
                    @Override
                    public void onNext(List<AppConfig.Bean> data) {
                        if (CollectionUtils.isEmpty(data)) {
                            adLayoutView.setVisibility(View.GONE);
                        } else {
                            adLayoutView.setVisibility(View.VISIBLE);
                            AppConfig.Bean adInfo = data.get(0);
                            if (adInfo != null) {
                                adLayoutView.setVisibility(View.VISIBLE);
                                RxImageUtils.loadImage(mContext, adInfo.media_urls[0], liveAdIv, R.mipmap.ic_default);
                                adLayoutView.setOnClickListener(v -> {
                                    Utils.jumpToUrl(getContext(), adInfo.skip_url, adInfo.skip_type, adInfo.article_info, adInfo);
                                    CMobclickAgentUtils.onEvent(mContext, "zhibojian_fubiao");
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                });
                            }
                        }
                    }
                });
    }


    @BindView(R.id.ll_goods)
    LinearLayout llGoods;
    @BindView(R.id.fixationicon_close_goods)
    View fixationicon_close_goods;

    /**
     * Shrinks the card to nothing around a point at 50% width and 80% height over 500 ms, then
     * sets it GONE so it no longer takes taps.
     */
    private Runnable goodsDisappearAnimRun = new Runnable() {
        @Override
        public void run() {
            if (llGoods != null) {
                try {
                    ScaleAnimation animation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.8f);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            llGoods.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    animation.setDuration(500);
                    llGoods.startAnimation(animation);
                } catch (Exception ignored) {
                }
            }
        }
    };


    private List<GoodstEntity> liveShopLists = new ArrayList<>();
    private List<GoodstEntity> liveShopListRecommend = new ArrayList<>();

    /**
     * Nothing runs without recommended goods; after the 7000 ms RxTimerUtil.timer the first
     * recommended item appears with a grow animation from its bottom centre, and shrinks 5 s
     * later.
     */
    private void setGoodsReImages() {
        if (isEmptyList(liveShopListRecommend)) return;
        RxTimerUtil.timer(7000, aLong -> {
            try {
                llGoods.postDelayed(goodsDisappearAnimRun, 5000);
                GoodstEntity goodstEntity = liveShopListRecommend.get(0);
                llGoods.setVisibility(View.VISIBLE);
                ImageView ivGoods = llGoods.findViewById(R.id.fixationicon_goods);
                String url = goodstEntity.getCover_url();
                // The first item image overrides cover_url when it has a non-empty URL.
                List<GoodstEntity.ItemImagesBean> item_images = goodstEntity.getItem_images();
                if (StrNumUtil.notEmptyList(item_images)) {
                    GoodstEntity.ItemImagesBean itemImagesBean = item_images.get(0);
                    if (itemImagesBean != null) {
                        String urlTmp = itemImagesBean.getUrl();
                        if (!TextUtils.isEmpty(urlTmp)) url = urlTmp;
                    }
                }
                RxImageUtils.loadImage(mContext, url, ivGoods, R.mipmap.ic_default, true);
                TextView goodsTitleTv = llGoods.findViewById(R.id.tv_goods_title);
                goodsTitleTv.setText(goodstEntity.getGoods_title());
                TextView fixationText_goods = llGoods.findViewById(R.id.fixationText_goods);
                String pri = String.format("￥%s", goodstEntity.getGoods_price());
                fixationText_goods.setText(pri);
                TextView fixationText_goods_origin = llGoods.findViewById(R.id.fixationText_goods_origin);
                // The original price is blank when missing, and strike-through is added to the
                // paint flags without clearing the others.
                fixationText_goods_origin.setText(TextUtils.isEmpty(goodstEntity.getOrigin_price()) ? "" : String.format("￥%s", goodstEntity.getOrigin_price()));
                fixationText_goods_origin.getPaint().setFlags(fixationText_goods_origin.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                llGoods.findViewById(R.id.ll_goods_detail_layout).setOnClickListener(v -> {
                    if (!BaseActivity.checkLogin()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // A tap sends group behaviour type 3, then opens by platform: 10 uses the
                    // in-app browser; 20 and 30 open the named app through a VIEW intent when
                    // installed, otherwise fall back to the in-app browser; other codes open
                    // nothing.
                    IMUtils.sendGroupBehaviorMsg(mContext, FragmentLivePortrait.this, 3, liveRoomID, msgSendSuccessListener);
                    if (goodstEntity.getGoods_platform() == 10) {//有赞商品
                        ActivityYouzanBrowser.start(mContext, goodstEntity.getDetail_url());
                    } else if (goodstEntity.getGoods_platform() == 20) {//淘宝商品
                        if (PackageUtils.checkPackage("com.taobao.taobao")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(PackageUtils.taobaoAppStr_goods));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else {
                            ActivityYouzanBrowser.start(mContext, goodstEntity.getDetail_url());
                        }

                    } else if (goodstEntity.getGoods_platform() == 30) {//拼多多商品
                        if (PackageUtils.checkPackage("com.xunmeng.pinduoduo")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(PackageUtils.pddWebStr_goods));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else {
                            ActivityYouzanBrowser.start(mContext, goodstEntity.getDetail_url());
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                ScaleAnimation animation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
                animation.setDuration(500);
                llGoods.startAnimation(animation);
            } catch (Exception e) {
                MSLog.e("FragmentLivePortrait---setGoodsReImages", e);
            }
        });
    }

    private void getLiveGoods() {
        RxUtils.observableData(this, RxUtils.retrofit(mContext, CommonService.class).live_goods_list_get(liveRoomID))
                .subscribe(new HandleSubscriber<List<GoodstEntity>>() {
                    @Override
                    public void onNext(List<GoodstEntity> list) {
                        try {
                            // Both lists are cleared first, so a reply replaces earlier goods;
                            // recommended items are the subset with isRecommend set.
                            liveShopLists.clear();
                            liveShopListRecommend.clear();
                            if (notEmptyList(list)) {
                                flShopCart.setVisibility(View.VISIBLE);
                                liveShopLists.addAll(list);
                                for (GoodstEntity entity : list) {
                                    if (entity.isRecommend()) {
                                        liveShopListRecommend.add(entity);
                                    }
                                }
                                // The card is only scheduled when recommended goods exist; the
                                // cart stays visible for any goods.
                                if (notEmptyList(liveShopListRecommend)) setGoodsReImages();
                                else llGoods.setVisibility(View.GONE);
                            } else {
                                flShopCart.setVisibility(View.GONE);
                                llGoods.setVisibility(View.GONE);
                            }
                        } catch (Exception ignored) {

                        }
                    }
                });
    }

    /**
     * 原生录制录制的video处理
     *
     * @param ugcKitResult
     */
    private void shareProductionVideo(UGCKitResult ugcKitResult) {
        if (ugcKitResult != null) {
            // The logo is passed only when non-empty and not ending in ".jpg" or "jpeg"; otherwise
            // an empty string goes to the popup.
            String liveLogo = mItem.getLogo();
            if (TextUtils.isEmpty(liveLogo) || liveLogo.endsWith(".jpg") || liveLogo.endsWith("jpeg"))
                liveLogo = "";
            // The bean carries the output video, its cover, the room ID and the room cover for the
            // share popup.
            EasyEventBusUtils.TXRecordOrShotBean txRecordOrShotBean =
                    new EasyEventBusUtils.TXRecordOrShotBean(ugcKitResult.outputPath,
                            ugcKitResult.coverPath,
                            mItem.getRoom_id(), mItem.getCoverUrl());
            ShareLiveRecordPop.showSharePopup(
                    getActivity(),
                    this,
                    mItem,
                    txRecordOrShotBean,
                    liveLogo,
                    0,
                    new OnShareListener() {
                        @Override
                        public void onDanmaku(EasyEventBusUtils.TXRecordOrShotBean txRecordOrShotBean) {

                        }

                        @Override
                        public void onDownload() {
                            // Removes the recording's temporary files, any same-named file in the
                            // public Movies folder and its MediaStore row, then sends a media-scan
                            // broadcast for that path; errors are only printed.
                            try {
                                if (!TextUtils.isEmpty(ugcKitResult.originalPath)) {
                                    FileUtils.delete(ugcKitResult.originalPath);
                                }
                                String outputPath = ugcKitResult.outputPath;
                                FileUtils.delete(outputPath);
                                if (!TextUtils.isEmpty(outputPath)) {
                                    File mVideoFile = new File(Environment.getExternalStorageDirectory()
                                            + File.separator + Environment.DIRECTORY_MOVIES + File.separator + new File(outputPath).getName());
                                    FileUtils.delete(mVideoFile);
                                    Uri contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                                    requireActivity().getContentResolver().delete(contentUri, MediaStore.Video.VideoColumns.DATA + "=?", new String[]{mVideoFile.getPath()});
                                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                    Uri newUri = Uri.fromFile(mVideoFile);
                                    mediaScanIntent.setData(newUri);
                                    requireActivity().sendBroadcast(mediaScanIntent);
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }

                        @Override
                        public void onDismiss() {

                        }

                        @Override
                        public void onCancel() {

                        }
                    },
                    new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA platform) {
                        }

                        @Override
                        public void onResult(SHARE_MEDIA platform) {
                        }

                        @Override
                        public void onError(SHARE_MEDIA platform, Throwable t) {
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA platform) {
                        }
                    });
        }
    }

    @Override
    protected int initView() {
        // Layout inflated by the base class for this fragment.
        return R.layout.fragment_live_portrait;
    }


    //endregion

}
