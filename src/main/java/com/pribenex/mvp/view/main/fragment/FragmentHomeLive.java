/*
 * Runs one live room in a portrait page, either as a standalone detail screen or as one page of a
 * swipeable list. It fills the room's widgets from mItem and then picks one of three playback
 * paths: a looping on-demand clip for open type 50, a countdown with a trailer clip or image
 * before a scheduled start, or the live player with URL refresh and fallback. Around playback it
 * runs an IM group chat fed by history and EventBus messages, a programme guide, goods and ad
 * cards, screen casting, and a camera-control queue driven over a websocket. initDataNext builds
 * everything once, onShow starts or resumes play, pause halts players and timers, and
 * onDestroyView releases all of it. Every delayed task goes through mHandler; the static mute and
 * queue flags are shared by all instances.
 */
package com.pribenex.mvp.view.main.fragment;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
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
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.hpplay.common.utils.ScreenUtil;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.integration.lifecycle.FragmentLifecycleable;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pribenex.R;
import com.pribenex.app.CustomApplication;
import com.pribenex.base.animation.AnimationPackage;
import com.pribenex.base.imagepicker.util.CollectionUtils;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.permission.RxPermissionUtils;
import com.pribenex.base.socket.MSSocketManager;
import com.pribenex.base.socket.WsStatusListener;
import com.pribenex.base.socket.data.SocketMessageData;
import com.pribenex.base.socket.data.SocketMessageDataConnect;
import com.pribenex.base.socket.data.SocketMessageDataLine;
import com.pribenex.base.socket.data.SocketMessageDataSwitch;
import com.pribenex.base.utilbox.ArrayUtils;
import com.pribenex.base.utilbox.Cache;
import com.pribenex.base.utilbox.DisplayUtils;
import com.pribenex.base.utilbox.FileUtils;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.KeyboardManager;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.base.utilbox.ScreenUtils;
import com.pribenex.base.utilbox.UIUtil;
import com.pribenex.base.utilbox.ViewUtils;
import com.cyletec.libutils.code.Base64Utils;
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
import com.pribenex.mvp.model.entity.VideoEntity;
import com.pribenex.mvp.model.entity.earth.ArticleItem;
import com.pribenex.mvp.model.entity.im.IMCustomMsg;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.mvp.view.main.activity.ImVideoPreviewActivity;
import com.pribenex.mvp.view.main.activity.LeboManagerActivity;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.main.activity.RecordLiveActivity;
import com.pribenex.mvp.view.main.activity.ShopListActivity;
import com.pribenex.mvp.view.main.adapter.ChatMsgAdapter;
import com.pribenex.mvp.view.main.adapter.RelatedPagerAdapter;
import com.pribenex.mvp.view.main.component.LiveErrorRecommendView;
import com.pribenex.mvp.view.scenery.FragmentSceneryDetail;
import com.pribenex.mvp.view.user.fragment.FragmentUserDetail;
import com.pribenex.mvp.view.youzan.ActivityYouzanBrowser;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.GuideLoginAndShareDialogUtil;
import com.pribenex.utils.IMUtils;
import com.pribenex.utils.JustAfterChangedTextWatcher;
import com.pribenex.utils.JustOnPageSelectedListener;
import com.pribenex.utils.NiaokanGuideVideoViewUtils;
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
import com.pribenex.utils.cgyutils.GetValueUtil;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.pribenex.utils.commonDialog.LiveTitleDetailPop;
import com.pribenex.utils.commonDialog.MoreMediaStreamDialogFragment;
import com.pribenex.utils.commonDialog.NiaoKanQueueDialogFragment;
import com.pribenex.utils.commonDialog.OnShareListener;
import com.pribenex.utils.commonDialog.ProgrammePop;
import com.pribenex.utils.commonDialog.ShareLivePop;
import com.pribenex.utils.commonDialog.ShareLiveRecordPop;
import com.pribenex.utils.commonDialog.ShareLiveShotPop;
import com.pribenex.utils.lebo.LeboControlManager;
import com.pribenex.utils.rxjava.RxTimerUtil;
import com.pribenex.utils.sharedialog.QueueHelper;
import com.pribenex.widget.FloatingIv;
import com.pribenex.widget.LiveMusicPlayer;
import com.pribenex.widget.MyRelatedTransformer;
import com.pribenex.widget.MyRepeatLinearInterpolator;
import com.pribenex.widget.StoryChatRecyclerView;
import com.pribenex.widget.TxLivePlayerWithDuration;
import com.pribenex.widget.TxVodPlayerWithDuration;
import com.pribenex.widget.guideview.GuideViewHelper;
import com.pribenex.widget.guideview.LightType;
import com.pribenex.widget.guideview.MyGuideLayoutStyle;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.earthui.live.FragmentLive;
import com.cyletec.librxutils.RxImageUtils;
import com.cyletec.librxutils.entity.BaseResponse;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import okhttp3.Response;

import okio.ByteString;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播详情竖版的单类
 * 既可以作为详情显示，也可以作为自由切的fragment显示
 */
public class FragmentHomeLive extends FragmentLive<LiveEntity> implements FragmentLifecycleable, LeboControlManager.LeboCastVideoPlayListener {
    //直播画面
    public TXCloudVideoView mVideoView;
    //直播间id
    private String liveRoomID;
    //直播播放地址
    private String liveVideoUrl;
    //直播详细地址
    private String liveRoomPositionName;

    //腾讯直播播放器
    private TxLivePlayerWithDuration mLivePlayer;
    //腾讯点播播放器（云享机和预告里使用）
    private TxVodPlayerWithDuration mVodPlayer;
    /**
     * Created on the first showChatInput call and registered with the activity's KeyboardManager.
     * onDestroyView unregisters it, so it must stay the same instance that was added.
     */
    private KeyboardManager.OnKeyboardStatusChangeListener mChatInputListener;
    /**
     * Media waiting to be attached to the next chat message. It is set by the errcode 3 event, and
     * cleared after sending, by the delete button in the input panel, or by the errcode 4 event so
     * that a full-screen text is sent without it.
     */
    private EasyEventBusUtils.TXRecordOrShotBean mTxRecordOrShotBean;
    /**
     * 是否已暂停播放
     */
    boolean mPlayerIsPause;
    /**
     * Set to true by each player's playBegin callback and not reset in this class. It gates entry
     * to camera control and the like animation triggered by errcode 24.
     */
    private boolean ismPlayerHasBegin;
    /**
     * Replaced with a new instance on every initVideoPlayer run, after the old one is destroyed.
     */
    private LiveMusicPlayer mMusicPlayer;
    /**
     * Read from the room's music info in onCreate. It stays 0 when that lookup throws, and is
     * passed to the music selection page.
     */
    private int musicType = 0;
    /**
     * Id of the background track that playBegin last started; only set when the music info has a
     * URL.
     */
    public String bgmId;
    public ImageView voicelessSwitch;

    /**
     * Puts the four arguments under fixed keys, and whatever reads them back must use the same
     * keys. The item goes in through putSerializable, so LiveEntity has to remain Serializable for
     * this to work.
     */
    public static FragmentHomeLive newInstance(int index, LiveEntity item, int fromClass, boolean isJustOneData) {
        FragmentHomeLive newFragment = new FragmentHomeLive();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putSerializable("item", item);
        bundle.putInt("fromClass", fromClass);
        bundle.putBoolean("isJustOneData", isJustOneData);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    /**
     * Needed by FragmentLifecycleable. A BehaviorSubject replays the most recent FragmentEvent to
     * each new subscriber.
     */
    private final BehaviorSubject<FragmentEvent> mLifecycleSubject = BehaviorSubject.create();

    @NonNull
    @Override
    public final Subject<FragmentEvent> provideLifecycleSubject() {
        return this.mLifecycleSubject;
    }

    private Unbinder unbinder;

    @Override
    protected void onInitView(View v) {
        // Binds the @OnClick handlers below to views inside v. The Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, v);
    }

    @Override
    protected void initDataNext() {
        // Must run first: it sets liveRoomID and liveRoomPositionName, which the IM,
        // recommendation, goods and playback calls below all read.
        initSimpleView();
        initRelatedVideoView();
        // Chooses the playback path and sets liveVideoUrl before onShow tries to start playing.
        initVideoPlayer();
        FragmentActivity activity = getActivity();
        if(activity!=null) {
            // Pan mode shifts the window up to keep the chat input visible, instead of resizing
            // the video layout behind it.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        // Must come before loginImChat. The history callback writes into the adapter created here,
        // and the placeholder this step adds at index 0 makes loginImChat log the "noLogin" path.
        initImChatRv();
        loginImChat();
        initProgrammeViewSwitcher();
        getEpgSelfHttp();
        getAnnouncementEntity();
        getLiveGoods();
        getSceneryAdData();
        RecommendClickHelper instance = RecommendClickHelper.getInstance();
        // report is set to true when this room was opened from the recommendation pager (see
        // initRelatedVideoView). The shared helper then gets this room's type, name, source id and
        // three region levels before the click event is sent. getPosition() must be non-null here.
        if(instance.report){
            instance.mediaType = mItem.isBirdsView()?"鸟瞰流直播间":"普通直播间";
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
        // The whole body only runs while the static flag on FragmentLiveDetail says that screen is
        // not paused, so showing this page under a paused detail screen does nothing beyond
        // super.onShow.
        MSLog.d("onShow-nofull-index-" + mIndex + ";fragmentLiveDetailIsPause:" + FragmentLiveDetail.fragmentLiveDetailIsPause);
        super.onShow();
        if(!FragmentLiveDetail.fragmentLiveDetailIsPause){
            // After pause() the players still exist, so they are resumed rather than restarted.
            // The live resume is delayed by 300 ms, while the VOD resume runs at once.
            if(mPlayerIsPause){
                mPlayerIsPause = false;
                if(mLivePlayer!=null){
                    mHandler.postDelayed(() -> mLivePlayer.resume(liveRoomPositionName), 300);
                }
                if(mVodPlayer!=null){
                    mVodPlayer.resume(liveRoomPositionName);
                    // enterFullModel stores the VOD position before going full screen. The page
                    // seeks back to it once and then clears it to 0, so later resumes do not jump
                    // back again.
                    if (mItem.notice_url_progress_for_local != 0){
                        mVodPlayer.seek(mItem.notice_url_progress_for_local);
                        mItem.notice_url_progress_for_local = 0;
                    }
                }
            }else{
                // First show, or a show after a pause that threw: fetch URLs if needed and start
                // from scratch.
                getLiveStreamInfoAndStartPlay();
            }
            loginImChat();
            // Restarts the 20-second share-guide countdown on every show.
            liveHasShow20Second();
            if (mItem.isCan_choose()) {
                iv_music.setVisibility(View.VISIBLE);
                // The music tip stays visible until onGotoMusicSelectPage writes the "v_music_tip"
                // flag.
                v_music_tip.setVisibility(Cache.readBoolean("v_music_tip", false)?View.GONE:View.VISIBLE);
            }
            if(mItem.isIs_share_screen()){
                startSearchLeboCastDevice();
            }
            try {
                if(getUserVisibleHint()){
                    // Casting counts only when the global cast flag is on and the cast id equals
                    // this room's id. For example, casting room "123" while this page's liveRoomID
                    // is "123" shows the cast overlay and hides the activity's floating cast
                    // button; any other room leaves the overlay hidden. Exceptions from this block
                    // are ignored.
                    hasCastPlay = CustomApplication.GlobalInfo.hasCast && CustomApplication.GlobalInfo.castPlayId!=null && CustomApplication.GlobalInfo.castPlayId.equals(liveRoomID);
                    MSLog.d("FragmentHomeLive -- onFragmentResume -- hasCastPlay:" + hasCastPlay);
                    castLayout.setVisibility(hasCastPlay? View.VISIBLE:View.GONE);
                    if(hasCastPlay){
                        showCastPlayView();
                        MainActivity.getInstance().hideCastFloatButton();
                    }
                }
            }catch (Exception ignored){}
            // isVoiceless is static and shared by every page, so the muted icon shows only when
            // voicelessRoomId also names this room. If the user mutes room A and swipes to room B,
            // B shows the unmuted icon.
            voicelessSwitch.setImageDrawable(getResources().getDrawable(isVoiceless&&mItem.getRoom_id().equals(voicelessRoomId) ? R.mipmap.ic_live_voiceless_close : R.mipmap.ic_live_voiceless));
        }
    }

    /**
     * Bound to the main looper and carries every delayed task in this class. onDestroyView empties
     * it and sets it to null; getLiveStreamInfoAndStartPlay and showSelfEpg return early when it
     * is null.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Built once, then removed and re-posted, so that the same Runnable reference can be cancelled
     * in pause().
     */
    private Runnable m20SecondTask;

    /**
     * Posts the share guide 20000 ms after each show. If a task already exists it is removed
     * first, so repeated shows restart the 20 seconds instead of stacking several guides. The task
     * checks the static flag again when it fires, because the guide may have been shown elsewhere
     * in the meantime. The guide's action reuses the share button's click path.
     */
    private void liveHasShow20Second() {
        //已显示过分享引导就不再提醒
        if(!GuideLoginAndShareDialogUtil.liveHasShowGuideShare && mHandler!=null){
            if(m20SecondTask==null){
                m20SecondTask = () -> {
                    if(GuideLoginAndShareDialogUtil.liveHasShowGuideShare) return;
                    GuideLoginAndShareDialogUtil.liveShow20Second(mContext,() -> onViewClicked(bt_share_live));
                };
            }else{
                mHandler.removeCallbacks(m20SecondTask);
            }
            mHandler.postDelayed(m20SecondTask, 20000);
        }
    }

    @Override
    public void pause() {
        // Cancels the three delayed tasks that must not fire while hidden, then pauses both
        // players. If anything throws before mPlayerIsPause is set, the flag stays false and the
        // next onShow restarts playback instead of resuming it.
        MSLog.d("pause-nofull-index-" + mIndex);
        super.pause();
        try {
            mMusicPlayer.onPause();
            if(mHandler!=null){
                if(mRefreshVideoTask!=null){
                    mHandler.removeCallbacks(mRefreshVideoTask);
                }
                if(m20SecondTask!=null){
                    mHandler.removeCallbacks(m20SecondTask);
                }
                if(mNiaoKanGuideTask!=null){
                    mHandler.removeCallbacks(mNiaoKanGuideTask);
                }
            }
            if (mLivePlayer != null) {
                mLivePlayer.pause(mContext, mItem);
            }
            if (mVodPlayer != null) {
                mVodPlayer.pause(mContext, liveRoomID, liveRoomPositionName);
            }
            mPlayerIsPause = true;
            if(video_error_img!=null){
                video_error_img.stop();
            }
        } catch (Exception ignored) {}
    }

    @Override
    public void onVideoStart() {
        // Cast callback: once the device starts playing, the cast overlay is shown on the UI
        // thread. This page ignores the callback while it is paused.
        if(!isPaused){
            hasCastPlay = true;
            getActivity().runOnUiThread(this::showCastPlayView);
        }
    }

    @Override
    public void onVideoStop() {
        // When casting stops, local playback restarts from the current liveVideoUrl on whichever
        // player exists, and the global cast state is cleared. This matches the cast close button
        // in onViewClicked.
        getActivity().runOnUiThread(() -> {
            if (mLivePlayer != null) {
                mLivePlayer.startPlay(liveVideoUrl, 1, mItem);
            }
            if (mVodPlayer != null) {
                mVodPlayer.startPlay(liveVideoUrl, liveRoomPositionName);
            }
            exitCastPlay();
            if(castLayout!=null){
                castLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onVideoPause() {
    }

    @Override
    public void onVideoProgressUpdate(long progress) {

    }

    @Override
    public void onPlayError() {
    }

    @Override
    public void onVideoCompletion() {
    }

    @Override
    public void onDestroyView() {
        // Cancels the shared goods timer and resets the static mute state, so the next room starts
        // with sound.
        RxTimerUtil.cancel();
        isVoiceless = false;
        voicelessRoomId = "";
        MSLog.d("onDestroyView-nofull-index-" + mIndex);
        // The players are stopped before the video view is destroyed, so neither of them renders
        // into a released surface.
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);
        }
        if (mVodPlayer != null) {
            mVodPlayer.stopPlay(true);
        }
        if (mVideoView != null) {
            mVideoView.onDestroy();
        }
        if(stv_programme_other!=null){
            stv_programme_other.destroy();
        }
        if(video_tv_announcement!=null){
            video_tv_announcement.destroy();
        }
        // The keyboard listener is registered on the activity, which outlives this view, so it
        // must be removed here.
        BaseAppCompatActivity activity = (BaseAppCompatActivity) getActivity();
        if(activity!=null) {
            KeyboardManager keyboardManager = activity.getKeyboardManager();
            if(keyboardManager!=null && mChatInputListener!=null) {
                keyboardManager.removeOnKeyboardStatusChangeListener(mChatInputListener);
            }
        }
        if(rvChatRoom!=null){
            rvChatRoom.destroy();
        }
        if(mHandler!=null) {
            // Drops every pending task at once: the chat-enter ticker, URL refresh, guides, EPG
            // rotation and goods animation. None of them can then run against views that no longer
            // exist.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if(unbinder!=null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Leaves this room's IM group, which loginImChatReal joined.
        IMUtils.quitGroup(liveRoomID);
        mMusicPlayer.onDestroy();
        if(video_error_img!=null){
            video_error_img.destroy();
        }
        if(mSendMessageView!=null){
            mSendMessageView.setVisibility(View.GONE);
            ViewUtils.removeView(mSendMessageView);
            mSendMessageView = null;
        }
        // If the room is still being cast when the page goes away, the activity's floating cast
        // button takes over as the way back to the cast.
        if(hasCastPlay){
            ((BaseActivity)getActivity()).showCastFloatButton();
        }
        super.onDestroyView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for the EventBus events handled by onEventBusMsg; onDestroy unregisters.
        EventBusManager.getInstance().register(this);
        MSLog.d("onCreate-nofull-index-" + mIndex);
        try {
            // A missing music info is logged and musicType keeps its default of 0.
            musicType = mItem.getMusic_info().getMusic_type_value();
        }catch (Exception e){
            MSLog.e("", e);
        }
    }

    @Override
    public void onDestroy() {
        try {
            MSLog.d("onDestroy-nofull-index-" + mIndex);
            EventBusManager.getInstance().unregister(this);
            super.onDestroy();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onFlyToStart() {
        // The first-use live guide overlay is shown when this page finishes its fly-in.
        showGuideView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMsg(Object o) {
        try {
            if(o instanceof UGCKitResult){
                shareProductionVideo((UGCKitResult) o);
            }
            if (o instanceof BaseResponse) {
                int errcode = ((BaseResponse) o).getErrcode();
                Object data = ((BaseResponse) o).getData();
                if (errcode == 5) {
                    // errcode 5 carries a V2TIMMessage. Messages of the enter-behaviour type join
                    // the queue read by the enter ticker, and other custom types are added to the
                    // chat list. The scroll is delayed 300 ms so the adapter has laid out the new
                    // row first.
                    V2TIMMessage v2TXimMessage = (V2TIMMessage) data;
                    if (v2TXimMessage == null) return;
                    if (!isSelfLiveRoom(v2TXimMessage.getGroupID())) return;
                    if(rvChatRoom == null) return;
                    if (!IMUtils.isMyUseCustomMsgType(v2TXimMessage)) return;
                    if (IMUtils.isCustomBehaviorEnterMsgType(v2TXimMessage)) {
                        mChatMsgEnterList.add(IMUtils.V2TIMMessage2ImCustomMsg(v2TXimMessage));
                    } else {
                        mChatMsgList.add(v2TXimMessage);
                        mChatMsgAdapter.notifyDataSetChanged();
                        mHandler.postDelayed(() -> {
                            if(rvChatRoom!=null) {
                                rvChatRoom.recyclerView().scrollToPosition(mChatMsgList.size());
                            }
                        },300);
                    }
                } else if (errcode == 3) {
                    // errcode 3 carries a recorded clip or snapshot for this room. It is kept as
                    // the pending attachment, and the input panel opens 200 ms later with its
                    // preview.
                    EasyEventBusUtils.TXRecordOrShotBean txRecordOrShotBean = (EasyEventBusUtils.TXRecordOrShotBean) data;
                    if (txRecordOrShotBean == null) return;
                    if (!isSelfLiveRoom(txRecordOrShotBean.getLiveRoomID())) return;
                    mTxRecordOrShotBean = txRecordOrShotBean;
                    mHandler.postDelayed(() -> showChatInput(),200);
                } else if (errcode == 4) {
                    // errcode 4 is text sent from full screen. Clearing the attachment first makes
                    // onChatSendMessage send plain text.
                    EasyEventBusUtils.SendChatInFull sendChatInFull = (EasyEventBusUtils.SendChatInFull) data;
                    if (sendChatInFull == null) return;
                    if (!isSelfLiveRoom(sendChatInFull.getLiveRoomID())) return;
                    mTxRecordOrShotBean = null;
                    onChatSendMessage(sendChatInFull.getText());
                } else if (errcode == 6) {
                    EasyEventBusUtils.NotifyNoticeAndLikeBean notifyNoticeAndLikeBean = (EasyEventBusUtils.NotifyNoticeAndLikeBean) data;
                    if (notifyNoticeAndLikeBean == null) return;
                    if (!isSelfLiveRoom(notifyNoticeAndLikeBean.getLiveRoomID())) return;
                    // errcode 6: a like refreshes the count and sends behaviour type 0; an
                    // attention sends behaviour type 1. Both may be set on one event.
                    if (notifyNoticeAndLikeBean.isLikeForIm()) {
                        notifyNoticeAndLikeInFullVideo();
                        IMUtils.sendGroupBehaviorMsg(mContext, FragmentHomeLive.this, 0, liveRoomID,msgSendSuccessListener);
                    }
                    if (notifyNoticeAndLikeBean.isAttentionForIm())
                        IMUtils.sendGroupBehaviorMsg(mContext, FragmentHomeLive.this, 1, liveRoomID,msgSendSuccessListener);
                }  else if (errcode == 23) {
                    // errcode 23 is matched by anchor user id, not room, so every open page for
                    // the same anchor updates its follow button.
                    EasyEventBusUtils.NotifyAttentionBtnBean bean = (EasyEventBusUtils.NotifyAttentionBtnBean) data;
                    if (bean == null) return;
                    if (!Objects.equals(bean.getUserId(), mItem.getUser_id())) return;
                    mItem.setIs_follow(bean.isAttention());
                    notifyNoticeAndLikeInFullVideo();
                } else if (errcode == 106) {
                    // errcode 106 carries a bare room id string and sends behaviour message type 2
                    // to the group.
                    if (!isSelfLiveRoom((String) data)) return;
                    IMUtils.sendGroupBehaviorMsg(mContext, FragmentHomeLive.this, 2, liveRoomID,msgSendSuccessListener);
                }else if(errcode == 8) {
                    // errcodes 8, 108, 110 and 111 replay a click after a delay (600, 1000, 600
                    // and 600 ms) by passing the matching view to the normal click handlers.
                    if (!isSelfLiveRoom((String) data)) return;
                    mHandler.postDelayed(() -> {
                        onViewClicked(container_programme_other);
                    }, 600);
                }else if (errcode == 108) {
                    if (!isSelfLiveRoom((String) data)) return;
                    //去到主播主页
                    mHandler.postDelayed(() -> {
                        onViewClicked(bt_avatar_anchor);
                    }, 1000);
                } else if (errcode == 110) {
                    if (!isSelfLiveRoom((String) data)) return;
                    mHandler.postDelayed(() -> {
                        video_opera(iv_video_screen);
                    }, 600);
                } else if (errcode == 111) {
                    if (!isSelfLiveRoom((String) data)) return;
                    mHandler.postDelayed(() -> {
                        video_opera(iv_video_record);
                    }, 600);
                } else if (errcode == 19) {
                    // errcode 19 drives the "who entered" banner. An empty name hides it and
                    // removes the chat list's bottom padding; a name shows it and adds 30 dp of
                    // padding so the last message is not covered. The early returns skip work when
                    // the banner is already in the wanted state.
                    EasyEventBusUtils.ImXxxEnterBean inputImEnterBean = (EasyEventBusUtils.ImXxxEnterBean) data;
                    if (inputImEnterBean == null) return;
                    if (!isSelfLiveRoom(inputImEnterBean.getLiveRoomID())) return;
                    if (TextUtils.isEmpty(inputImEnterBean.getEnterName())) {
                        if(ll_enter!=null && ll_enter.getVisibility()==View.GONE) return;
                        ll_enter.setVisibility(View.GONE);
                        rvChatRoom.setPadding(0, 0, 0, 0);
                    } else {
                        tv_enter.setText(inputImEnterBean.getEnterName());
                        if(ll_enter!=null && ll_enter.getVisibility()==View.VISIBLE) return;
                        ll_enter.setVisibility(View.VISIBLE);
                        rvChatRoom.setPadding(0, 0, 0, StrNumUtil.dp2px(mContext,30));
                    }
                } else if (errcode == 22) {
                    // errcode 22 has no room check, so every live page redraws its own programme
                    // entry.
                    showSelfEpg();
                } else if (errcode == 24) {
                    //id点赞
                    if (fi != null && ismPlayerHasBegin) {
                        // errcode 24 runs the floating like animation, but only once playback has
                        // begun.
                        fi.clickStart();
                    }
                }else if (errcode == 27) {
                    EasyEventBusUtils.live_music_selectBean bean = (EasyEventBusUtils.live_music_selectBean) data;
                    if (bean == null) return;
                    if (!isSelfLiveRoom(bean.getLiveRoomId())) return;
                    // errcode 27 stores the newly chosen music. It only takes effect at the next
                    // playBegin, which reads mItem's music info.
                    mItem.setMusic_info(bean.getEntity());
                }
            }
        } catch (Exception e) {
        }
    }

    View iv_video_screen, iv_video_record, iv_video_cast;

    @OnClick({R.id.bt_share_live, R.id.bt_anchor_live, R.id.bt_avatar_anchor, R.id.iv_like, R.id.bt_anchor_attention, R.id.bt_address, R.id.container_programme, R.id.container_programme_other, R.id.container_niaokan,
            R.id.fragment_live_topic_tv, R.id.fragment_live_scenery_tv, R.id.lottie_more, R.id.bt_shop_cart, R.id.fixationicon_close_goods, R.id.fixationicon_close_ad_iv,
            R.id.video_view, R.id.video_container_visible_top_click, R.id.iv_music,
            R.id.fragment_home_live_cast_close_button, R.id.fragment_home_live_cast_device_button
    })
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.bt_share_live:
                //打开分享页
                ShenCeMaiDianUtils.onEventRoomFunctionClick(mItem, "", "分享");
                ShuJuMaiDianUtils.LoginAction = "分享";
                if (!BaseActivity.checkLogin()) return;
                // Sharing needs storage permission. With a live player, a frame snapshot goes to
                // the share panel, and a null bitmap (no frame decoded yet) shows a toast instead.
                // The VOD modes share without an image.
                RxPermissionUtils.storage((FragmentActivity) mContext, granted -> {
                    if (granted) {
                        CMobclickAgentUtils.onEvent(mContext, "zb-fenxiang");
                        if (mLivePlayer != null) {
                            mLivePlayer.snapshot(bitmap -> {
                                if (bitmap != null) {
                                    ShareLivePop.showSharePop(mContext, FragmentHomeLive.this,mItem,0, bitmap, null);
                                    EasyEventBusUtils.NotifyShareForIm(liveRoomID);
                                } else {
                                    ToastMaster.showToast(getActivity(), mContext.getString(R.string.live_shot_no_papre_please_waite));
                                }
                            });
                        } else {
                            ShareLivePop.showSharePop(mContext, FragmentHomeLive.this,mItem,0, null, null);
                        }
                        ShuJuMaiDianUtils.videoPageClick(mItem.getUser_name(), mItem.getRoom_id(), mItem.getRoom_name(), "直播", "分享");
                    }
                });
                break;
            //主持人列表
            case R.id.bt_anchor_live:
                if (checkLineUpIng(() -> {
                    CMobclickAgentUtils.onEvent(mContext, "zb-zhuchi");
                    FragmentHostList.start(MainActivity.getBaseFragment(), mItem.getAnchor_id(), liveRoomID, false);
                })) return;
                CMobclickAgentUtils.onEvent(mContext, "zb-zhuchi");
                FragmentHostList.start(MainActivity.getBaseFragment(), mItem.getAnchor_id(), liveRoomID, false);
                break;
            //个人主页
            case R.id.bt_avatar_anchor:
                if (checkLineUpIng(() -> FragmentUserDetail.start(MainActivity.getBaseFragment(), mItem.getUser_id()))) return;
                FragmentUserDetail.start(MainActivity.getBaseFragment(), mItem.getUser_id());
                break;
            case R.id.iv_like:
                //点赞
                ShenCeMaiDianUtils.onEventRoomFunctionClick(mItem, "", "点赞");
                ShuJuMaiDianUtils.LoginAction = "点赞";
                if (!BaseActivity.checkLogin()) return;
                dealLiveLike();
                CMobclickAgentUtils.onEvent(mContext, "zb-dianzan");
                ShuJuMaiDianUtils.videoPageClick(mItem.getUser_name(), mItem.getRoom_id(), mItem.getRoom_name(), "直播", "点赞");
                break;
            case R.id.bt_anchor_attention:
                //关注
                ShenCeMaiDianUtils.onEventRoomFunctionClick(mItem, "", "关注");
                if (!BaseActivity.checkLogin()) return;
                dealAttention(null);
                ShuJuMaiDianUtils.videoPageClick(mItem.getUser_name(), mItem.getRoom_id(), mItem.getRoom_name(), "直播", "关注");
                break;
            //位置信息的点击处理
            case R.id.bt_address:
                ShenCeMaiDianUtils.onEventRoomFunctionClick(mItem, "", "位置");
                if (checkLineUpIng(() -> onToAddressDetail())) return;
                onToAddressDetail();
                break;
            //节目单
            case R.id.container_programme:
                CMobclickAgentUtils.onEvent(mContext, "zb-jiemudan");
                showProgrammePop();
                break;
            //跳到正在播放节目的直播间
            case R.id.container_programme_other:
                CMobclickAgentUtils.onEvent(mContext, "zb-jiemutixing");
                ShuJuMaiDianUtils.videoLoadReferrer = "直播间-节目预告";
                FragmentLiveDetail.start(MainActivity.getBaseFragment(), HomeMainView.getEpgPlayLiveRoomIdNow());
                break;
            case R.id.container_niaokan:
                ShenCeMaiDianUtils.onEventRoomFunctionClick(mItem, "", "鸟瞰一下");
                if (!BaseActivity.checkLogin()) return;
                // Three outcomes. Before playback begins, a busy dialog. While the entry is open
                // (tag null or 20), the queue dialog if someone is controlling or waiting,
                // otherwise a join request with code 10 and a progress spinner. When the entry is
                // closed (tag 10), a busy dialog.
                if (!ismPlayerHasBegin) {
                    showNiaokanBusyDialog("摄像头繁忙，暂不支持操控模式\n请稍后体验");
                } else if (tv_niaokan.getTag() == null || (int) tv_niaokan.getTag() == 20) {
                    // For example, handler null and total 0 means nobody is ahead, so the user
                    // joins directly without seeing the queue dialog.
                    if (niaokanDataLineInfo != null && (niaokanDataLineInfo.getHandler() != null || niaokanDataLineInfo.getTotal() != 0)) {
                        showNiaoKanQueueDialog();
                    } else {
                        RxPermissionUtils.storage((FragmentActivity) mContext, granted -> {
                            if (granted) {
                                MSSocketManager.getInstance().sendMessageLineup(Utils.getUserId(), 10);
                                displayProgress("");
                            }
                        });
                    }
                } else {
                    showNiaokanBusyDialog("摄像头繁忙，暂不支持操控模式\n请稍后体验");
                }
                break;
            case R.id.fragment_live_scenery_tv:
                if (checkLineUpIng(() -> {
                    FragmentSceneryDetail.start(MainActivity.getBaseFragment(), mItem.getLandscape_view_id());
                    CMobclickAgentUtils.onEvent(mContext, "zhibojian_tiaozhuanjq");
                })) return;
                FragmentSceneryDetail.start(MainActivity.getBaseFragment(), mItem.getLandscape_view_id());
                CMobclickAgentUtils.onEvent(mContext, "zhibojian_tiaozhuanjq");
                break;
            case R.id.fragment_live_topic_tv:
                if (checkLineUpIng(() -> FragmentTopicDetail.start(mItem.getTopics().get(0)))) return;
                FragmentTopicDetail.start(mItem.getTopics().get(0));
                break;
            //更多直播
            case R.id.lottie_more:
                // Satellite-TV rooms open the dialog with 301 and other rooms with 30; the
                // analytics label follows the same flag.
                new MoreMediaStreamDialogFragment(mItem.isIs_satellite_tv() ? 301 : 30).show(getChildFragmentManager());
                CMobclickAgentUtils.onEvent(mContext, "zhiboxiangqing_gengduozhibo",
                        "gengduozhiboleixing",
                        mItem.isIs_satellite_tv() ? "电视直播" : "普通直播");
                ShuJuMaiDianUtils.videoPageClick(mItem.getUser_name(), mItem.getRoom_id(), mItem.getRoom_name(), "直播", "更多直播");
                break;
            case R.id.bt_shop_cart:
                ShenCeMaiDianUtils.onEventRoomFunctionClick(mItem, "", "购物车");
                if (checkLineUpIng(() -> onGotoShopListPage())) return;
                onGotoShopListPage();
                break;
            case R.id.video_view:
                // Tapping the video toggles the control overlay; see dealVideoVisibility.
                dealVideoVisibility();
                break;
            case R.id.video_container_visible_top_click:
                //简介
                ShenCeMaiDianUtils.onEventRoomFunctionClick(mItem, "", "简介");
                new LiveTitleDetailPop(mContext, mItem,(listener) -> {
                    dealAttention(listener);
                }).setBackgroundColor(Color.TRANSPARENT)
                        .setPopupGravity(Gravity.BOTTOM)
                        .showPopupWindow();
                break;
            case R.id.iv_music:
                ShenCeMaiDianUtils.onEventRoomFunctionClick(mItem, "", "配乐");
                if (checkLineUpIng(() -> onGotoMusicSelectPage())) return;
                onGotoMusicSelectPage();
                break;
            case R.id.fragment_home_live_cast_close_button:
                // Stops casting on the device, then does the same restart and state reset as
                // onVideoStop, but on the current thread.
                LeboControlManager.getInstance().toCloseCastVideoOnDevice();
                if (mLivePlayer != null) {
                    mLivePlayer.startPlay(liveVideoUrl, 1, mItem);
                }
                if (mVodPlayer != null) {
                    mVodPlayer.startPlay(liveVideoUrl, liveRoomPositionName);
                }
                exitCastPlay();
                castLayout.setVisibility(View.GONE);
                break;
            case R.id.fragment_home_live_cast_device_button:
                LeboManagerActivity.start(getContext(), liveVideoUrl, liveRoomID, 1, 0);
                break;
            case R.id.fixationicon_close_ad_iv:
                adLayoutView.setVisibility(View.GONE);
                break;
            case R.id.fixationicon_close_goods:
                // Closing the goods card also cancels its pending shrink animation and the shared
                // RxTimerUtil timer, so the card does not come back in this session.
                llGoods.setVisibility(View.GONE);
                llGoods.removeCallbacks(goodsDisappearAnimRun);
                RxTimerUtil.cancel();
                break;
            default:
                break;
        }
    }

    private void onGotoMusicSelectPage() {
        // Writing the "v_music_tip" flag hides the tip here and in every later onShow.
        FragmentLiveMusic.start(liveRoomID, mItem.getMusic_info(), musicType);
        v_music_tip.setVisibility(View.GONE);
        Cache.writeBoolean("v_music_tip", true);
        CMobclickAgentUtils.onEvent(mContext, "zhiboxiangqing_bgm");
    }

    /**
     * Requires login and a loaded goods list; an empty list does nothing. The first item in the
     * list is the one opened.
     */
    private void onGotoShopListPage() {
        if (!BaseActivity.checkLogin()) return;
        if(StrNumUtil.isEmptyList(liveShopLists)) return;
        ShopListActivity.start(mContext, liveShopLists.get(0), (ArrayList<GoodstEntity.ItemImagesBean>) liveShopLists.get(0).getItem_images(), liveRoomID, liveShopLists.get(0).getGoods_id());
        CMobclickAgentUtils.onEvent(mContext, "zhibojian_gouwuche");
    }

    private void onToAddressDetail() {
        // Builds a minimal ArticleItem from the room id (parsed to long), content type 1 and the
        // room position, and passes it to the site detail page.
        CMobclickAgentUtils.onEvent(mContext, "zhiboxiangqing_dianjididian", "didianmingcheng", liveRoomPositionName);
        ArticleItem article = new ArticleItem();
        article.setId(StrNumUtil.Str2Long(mItem.getRoom_id()));
        article.setContent_type(1);
        article.position = mItem.getPosition();
        FragmentSiteDetail.start(article);
    }

    @OnClick({R.id.bt_comment_long_live, R.id.iv_video_record, R.id.iv_video_screen, R.id.iv_video_full, R.id.iv_video_cast, R.id.iv_video_voiceless})
    public void video_opera(View v) {
        switch (v.getId()) {
            case R.id.iv_video_voiceless:
                // Mute only works while the live player is playing. In BGM mode the stream is
                // already muted by playBegin, so the toggle pauses or resumes the music; otherwise
                // it switches the stream volume between 0 and 100. The icon is picked from the
                // value before the flip, which is why the choices look inverted.
                if (mLivePlayer == null || !mLivePlayer.isPlaying()) {
                    break;
                }
                if(isBGMPlayMode){
                    if(isVoiceless){
                        mMusicPlayer.onResume();
                    }else{
                        mMusicPlayer.onPause();
                    }
                }else{
                    mLivePlayer.setVolume(isVoiceless ? 100 : 0);
                }
                voicelessSwitch.setImageDrawable(getResources().getDrawable(isVoiceless ? R.mipmap.ic_live_voiceless : R.mipmap.ic_live_voiceless_close));
                isVoiceless = !isVoiceless;
                // Only muting records the room. Unmuting leaves voicelessRoomId unchanged, but
                // with isVoiceless false the per-room checks fail anyway.
                if(isVoiceless) voicelessRoomId = mItem.getRoom_id();
                break;
            case R.id.bt_comment_long_live:
                //打开输入框
                ShenCeMaiDianUtils.onEventRoomFunctionClick(mItem, "", "评论");
                showChatInput();
                break;
            case R.id.iv_video_full:
                ShenCeMaiDianUtils.onEventRoomFunctionClick(mItem, "", "全屏");
                enterFullModel(false);
                break;
            case R.id.iv_video_record:
                ShenCeMaiDianUtils.onEventRoomFunctionClick(mItem, "", "录像");
                if (checkLineUpIng(() -> onGotoRecordPage())) return;
                onGotoRecordPage();
                break;
            case R.id.iv_video_screen:
                ShenCeMaiDianUtils.onEventRoomFunctionClick(mItem, "", "截图");
                ShuJuMaiDianUtils.LoginAction = "截图";
                if (!BaseActivity.checkLogin()) return;
                // Snapshots come from the live player only. In trailer mode the button is hidden
                // by initVideoPlayer_forYuGao.
                RxPermissionUtils.storage((FragmentActivity) mContext, granted -> {
                    if (granted) {
                        CMobclickAgentUtils.onEvent(getContext(), "zb-jieping");
                        if (mLivePlayer != null) {
                            mLivePlayer.snapshot(bitmap -> {
                                if (bitmap != null) {
                                    ShareLiveShotPop.showShotPop(getActivity(), FragmentHomeLive.this, bitmap, mItem, 10);
                                } else {
                                    ToastMaster.showToast(getActivity(),mContext.getString(R.string.live_shot_no_papre_please_waite));
                                }
                            });
                        }
                    }
                });
                break;
            case R.id.iv_video_cast:
                ShenCeMaiDianUtils.onEventRoomFunctionClick(mItem, "", "投屏");
                if (checkLineUpIng(() -> onGotoCastPage())) return;
                onGotoCastPage();
                break;
            default:
                break;
        }
    }

    private void onGotoRecordPage() {
        ShuJuMaiDianUtils.LoginAction = "录制";
        if (!BaseActivity.checkLogin()) return;
        // Needs login and storage permission; the record page gets the room and the current URL.
        RxPermissionUtils.storage((FragmentActivity) mContext, granted -> {
            if (granted) {
                CMobclickAgentUtils.onEvent(getContext(), "zb-luping");
                if (mItem != null) {
                    RecordLiveActivity.start(mContext, false, mItem, liveVideoUrl);
                }
            }
        });
    }

    /**
     * An empty URL only shows a toast. If devices were found, the first-cast flag is written so
     * that showCastTip and the device search both stop from now on.
     */
    private void onGotoCastPage() {
        //投屏
        if (TextUtils.isEmpty(liveVideoUrl)) {
            ToastMaster.showToast(CustomApplication.getInstance(),"播放地址有误，请重试");
        } else {
            if(hasFindCastDevice){
                castTipView.setVisibility(View.INVISIBLE);
                Cache.writeBoolean("first_find_cast_device", true);
            }
            LeboManagerActivity.start(getContext(), liveVideoUrl, liveRoomID, 1, 0);
            MobclickAgent.onEvent(getContext(), "zhiboxiangqing_touping");
        }
    }

    //全屏播放
    private void enterFullModel(boolean isToControl) {
        // Saves the VOD position for onShow to seek back to. Control mode passes a one-item list
        // with the control flag set; otherwise the whole adapter list and this page's index are
        // passed so full screen can keep swiping. The current system UI flags are handed over too.
        try {
            FragmentActivity activity = getActivity();
            if(activity == null) return;
            int systemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
            if (mVodPlayer != null) {
                mItem.notice_url_progress_for_local = (long) mVodPlayer.getCurrentPlaybackTime();
            }
            if (isToControl) {
                ArrayList<LiveEntity> liveList = new ArrayList<>();
                mItem.setControlModel(true);
                liveList.add(mItem);
                FragmentLiveFullEntrance.start(MainActivity.getBaseFragment(), liveList, 0, systemUiVisibility, fromClass,isJustOneData);
            } else {
                FragmentLiveFullEntrance.start(MainActivity.getBaseFragment(), (ArrayList<LiveEntity>) mLivesAdapter.mList, mIndex, systemUiVisibility, fromClass,isJustOneData);
            }
            CMobclickAgentUtils.onEvent(getContext(), "zb-qp");
            ShuJuMaiDianUtils.videoPageClick(mItem.getUser_name(), mItem.getRoom_id(), mItem.getRoom_name(), "直播", "横屏");
            if (isToControl) {
                // While queuing, queueDuration holds the queue start time in ms, so the reported
                // wait is now minus start. For example, start 10000 and now 25000 gives 15000.
                // With no queue the wait is 0.
                ShenCeMaiDianUtils.onEventCameraControlStart(mItem, QueueHelper.getInstance().queuing ? Calendar.getInstance().getTimeInMillis() - QueueHelper.getInstance().queueDuration : 0);
                QueueHelper.getInstance().queuing = false;
            }
        } catch (Exception ignored) {}
    }

    private void initSimpleView() {
        // These two values are read by nearly every later network and player call.
        liveRoomID = mItem.getRoom_id();
        liveRoomPositionName = mItem.getShowPosition();
        String logoUrl = mItem.getLogo();
        if (TextUtils.isEmpty(logoUrl)) {
            ivVideoLogo.setVisibility(View.GONE);
        } else {
            ivVideoLogo.setVisibility(View.VISIBLE);
            RxImageUtils.loadImage(mContext, logoUrl, ivVideoLogo);
            ((FrameLayout.LayoutParams) ivVideoLogo.getLayoutParams()).gravity = CommonLiveUtil.liveLogoLayoutGravity(mItem.logo_position);
            AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.animator.rotate_out_anim);
            // The camera distance is 2 × density × 8000 px; at density 3 that is 48000. The large
            // distance flattens the perspective of the rotation animator so the spinning logo is
            // not stretched or clipped.
            float scale = getResources().getDisplayMetrics().density * 8000;
            ivVideoLogo.setCameraDistance(2 * scale);
            set.setTarget(ivVideoLogo);
            set.setInterpolator(new MyRepeatLinearInterpolator());
            set.start();
        }
        // source_type 20 shows the replay badge and, further down and in local_time_visible, keeps
        // the local clock hidden.
        iv_video_huifang.setVisibility(mItem.source_type == 20?View.VISIBLE:View.GONE);
        tv_address.setText(mItem.getShowPosition());
        tv_anchor_name.setText(StrNumUtil.getEmptyStr(mItem.getUser_name(), ""));
        flAnchorLive.setVisibility(TextUtils.isEmpty(mItem.getAnchor_id()) ? View.INVISIBLE : View.VISIBLE);
        tv_anchor_kanguo.setText(String.format("%s人看过", mItem.getLook_num()));
        RxImageUtils.loadImage(mContext, mItem.getUser_avatar(), iv_avatar_anchor, R.mipmap.avatar_default, true);
        //直播标题
        tv_title_top.setText(mItem.getRoom_name());
        //景区
        if (!TextUtils.isEmpty(mItem.getLandscape_name())) {
            sceneryTv.setText(mItem.getLandscape_name());
        } else {
            sceneryTv.setVisibility(View.GONE);
        }
        //话题
        if (StrNumUtil.notEmptyList(mItem.getTopics())) {
            fragment_live_topic_tv.setVisibility(View.VISIBLE);
            fragment_live_topic_tv.setText(mItem.getTopics().get(0).getTopic_name());
        } else {
            fragment_live_topic_tv.setVisibility(View.GONE);
        }
        if (mItem.source_type != 20) {
            // Ticks every 1000 ms from 0, tied to this fragment's lifecycle. The tick count and
            // the room's time difference go to DateUtil to build the room's local time.
            RxUtils.interval(this,0, 1000).subscribe(num -> video_tv_local_time.setText(DateUtil.getCurrentLocalStrYMDHMS(mItem.getTime_diff(), num)));
        }
        lottie_player_loading.setImageAssetsFolder("earth/playerloading/images");
        lottie_player_loading.setAnimation("earth/playerloading/data.json");
        lottie_player_loading.setRepeatCount(Integer.MAX_VALUE);
        lottie_player_loading.setProgress(0f);
        // The "more" button's folder and JSON are both chosen from the satellite-TV flag: "tv" for
        // satellite rooms and "live" for the rest.
        lottie_more.setImageAssetsFolder("lottie/more/" + (mItem.isIs_satellite_tv()?"tv":"live") + "/images");
        lottie_more.setAnimation("lottie/more/" + (!mItem.isIs_satellite_tv()?"live":"tv") + "/data.json");
        lottie_more.setRepeatCount(Integer.MAX_VALUE);
        lottie_more.setProgress(0f);
        lottie_more.playAnimation();

        notifyNoticeAndLikeInFullVideo();
    }

    /**
     * Grows by one on each display and is only reduced modulo the list size when an item is
     * picked.
     */
    private int announcement_index = 0;
    private boolean announcement_isShow = false;
    private List<String> annountList;

    /**
     * When the room has announcements, the first one appears after 500 ms. The marquee's
     * out-callback then hides the container, restores the clock, and waits wait_interval seconds
     * (converted to ms, with 5000 given to getZeroInt as the alternative) before showing the next
     * one, so the cycle repeats indefinitely. No data or an error just shows the clock.
     */
    private void getAnnouncementEntity() {
        RxUtils.observableData(this, RxUtils.retrofit(mContext, CommonService.class).live_floating_information_get(StrNumUtil.Str2Long(mItem.getRoom_id())))
                .subscribe(new HandleSubscriber<LiveAnnouncementEntity>(){
                    @Override
                    public void onNext(LiveAnnouncementEntity data) {
                        annountList = data.content;
                        if(data.has && StrNumUtil.notEmptyList(annountList)){
                            video_tv_announcement.setOutRunnable(true,() -> {
                                announcement_isShow = false;
                                video_container_announcement.setVisibility(View.GONE);
                                local_time_visible();
                                RxUtils.timer(FragmentHomeLive.this,StrNumUtil.getZeroInt(data.wait_interval*1000,5000)).subscribe(num -> {
                                    announcementShowDo();
                                });
                            });
                            RxUtils.timer(FragmentHomeLive.this,500).subscribe(num -> {
                                announcementShowDo();
                            });
                        }else{
                            local_time_visible();
                        }
                    }
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        local_time_visible();
                    }
                });
    }

    /**
     * Replay rooms never show the clock. With the control overlay up the clock shows; otherwise it
     * hides while an announcement is on screen. The announcement then sits 40 sp above the bottom
     * when the clock is visible, and at 0 otherwise.
     */
    private void local_time_visible() {
        if(mItem.source_type == 20){
            video_tv_local_time.setVisibility(View.GONE);
        }else{
            if (video_container_visible_center.getVisibility() == View.VISIBLE){
                video_tv_local_time.setVisibility(View.VISIBLE);
            }else{
                video_tv_local_time.setVisibility(announcement_isShow ? View.GONE : View.VISIBLE);
            }
        }
        ((FrameLayout.LayoutParams)video_container_announcement.getLayoutParams()).bottomMargin = video_tv_local_time.getVisibility() == View.VISIBLE ? StrNumUtil.sp2px(mContext,40) : 0;
    }

    /**
     * Picks announcements in rotation. For example, with 3 items and an index of 4, item 1 is
     * shown and the index becomes 5.
     */
    private void announcementShowDo(){
        if(StrNumUtil.notEmptyList(annountList)){
            announcement_isShow = true;
            local_time_visible();
            video_container_announcement.setVisibility(View.VISIBLE);
            video_tv_announcement.setText(annountList.get(announcement_index%annountList.size()));
            announcement_index = announcement_index + 1;
        }
    }

    public LottieAnimationView lottie_player_loading,lottie_more;
    /**
     * 推荐列表的view
     */
    private void initRelatedVideoView() {
        // Up to 5 pages on each side stay attached, so the transformer can draw the neighbouring
        // cards.
        vp_related_recommend.setPageTransformer(false, new MyRelatedTransformer(mContext));
        vp_related_recommend.setOffscreenPageLimit(5);
        vp_related_recommend.addOnPageChangeListener(new JustOnPageSelectedListener() {
            @Override
            public void onPageSelected(int position) {
                // The position is taken modulo the list size, so positions beyond the list wrap
                // around: with 4 items, position 9 maps to item 1. When the page is this room, the
                // 5-character "当前直播：" prefix (span 0 to 5) is coloured green.
                RelatedVideoBean item = relatedRecommendList.get(position%relatedRecommendList.size());
                boolean currentRoom = item.getId() == Long.parseLong(mItem.getRoom_id());
                tv_related_title.setText(currentRoom?("当前直播："+item.getTitle()):item.getTitle());
                if(currentRoom){
                    SpannableString ss = new SpannableString("当前直播："+item.getTitle());
                    ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.all_green)), 0, 5,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//设置颜色
                    tv_related_title.setText(ss);
                }
            }
        });
        // A card click resets the shared click helper and turns reporting on, so the next room's
        // initDataNext sends the recommendation event. Type 30 opens a live room, and clicking
        // this room itself does nothing; any other type is fetched as a video first.
        relatedPagerAdapterRecommend = new RelatedPagerAdapter<>(mContext, relatedRecommendList, false, position -> {
            RelatedVideoBean bean = relatedRecommendList.get(position);
            ShuJuMaiDianUtils.videoLoadReferrer = "直播间详情页推荐列表";
            RecommendClickHelper instance = RecommendClickHelper.getInstance();
            instance.reset();
            instance.report = true;
            instance.frontRoomName = mItem.getRoom_name();
            if (bean.getData_type() == 30) {
                if (checkLineUpIng(() -> {
                    if (bean.getId() != Long.parseLong(mItem.getRoom_id())) {
                        FragmentLiveDetail.start(MainActivity.getBaseFragment(), bean.getId() + "");
                        instance.mediaCategory = "直播";
                    }
                }))return;
                if (bean.getId() != Long.parseLong(mItem.getRoom_id())) {
                    FragmentLiveDetail.start(MainActivity.getBaseFragment(), bean.getId() + "");
                    instance.mediaCategory = "直播";
                }
            } else {
                if (checkLineUpIng(() -> onGetVideoDetail(bean))) return;
                onGetVideoDetail(bean);
            }
        });
        getRelatedDataList();
    }

    /**
     * The server's VR flag decides between the VR page and the normal video page, and also sets
     * the category that is reported.
     */
    private void onGetVideoDetail(RelatedVideoBean bean) {
        RxUtils.observableData(this, RxUtils.retrofit(mContext, CommonService.class).video_get(bean.getId(), Utils.getLon(), Utils.getLat()))
                .subscribe(new HandleSubscriber<VideoEntity>() {
                    @Override
                    public void onNext(VideoEntity data) {
                        if (data.isVr()) {
                            RecommendClickHelper.getInstance().mediaCategory = "VR";
                            FragmentVideoVRDetail.start(MainActivity.getBaseFragment(), data.getId(), data.getVideo_url());
                            ShuJuMaiDianUtils.onEventContentClick(ShuJuMaiDianUtils.videoLoadReferrer, ShuJuMaiDianUtils.maidianPageName, String.valueOf(data.getId()), data.getVideo_name(),"VR");
                        } else {
                            RecommendClickHelper.getInstance().mediaCategory = "视频";
                            FragmentVideoDetailRecommend.start(MainActivity.getBaseFragment(), data.getId());
                            ShuJuMaiDianUtils.onEventContentClick(ShuJuMaiDianUtils.videoLoadReferrer, ShuJuMaiDianUtils.maidianPageName, String.valueOf(data.getId()), data.getVideo_name(),"视频");
                        }
                    }
                });
    }

    private List<RelatedVideoBean> relatedRecommendList = new ArrayList<>();
    private RelatedPagerAdapter<RelatedVideoBean> relatedPagerAdapterRecommend;

    /**
     * The list is rebuilt on each reply. This room is inserted at index 0 as a type-30 card so the
     * pager opens on it, while the counter shows only the server's items: 4 recommendations
     * display "4" and give 5 pages. The adapter is attached only once data exists. An empty list,
     * an exception or a request error all fall back to the bare layout.
     */
    private void getRelatedDataList() {
        RxUtils.observableData(this, RxUtils.retrofit(mContext, CommonService.class).live_detail_recommend_get(liveRoomID))
                . subscribe(new HandleSubscriber<RelatedEntity>() {
                    @Override
                    public void onNext(RelatedEntity data){
                        try {
                            List<RelatedVideoBean> recommendList = data.getRecommends();
                            relatedRecommendList.clear();
                            if (StrNumUtil.notEmptyList(recommendList)) {
                                tv_recommend_num.setText("" + recommendList.size() );
                                container_related.setVisibility(View.VISIBLE);
                                recommend_layout.setBackgroundResource(R.color.black_percent_60);
                                relatedRecommendList.addAll(recommendList);
                                RelatedVideoBean bean = new RelatedVideoBean();
                                bean.setId(Long.parseLong(mItem.getRoom_id()));
                                bean.setData_type(30);
                                bean.setCover_url(mItem.getCoverUrl());
                                bean.setCover_media_type(0);
                                bean.setTitle(mItem.getRoom_name());
                                relatedRecommendList.add(0, bean);
                                vp_related_recommend.setAdapter(relatedPagerAdapterRecommend);
                                String tvS = "当前直播：" + relatedRecommendList.get(0).getTitle() ;
                                tv_related_title.setText(tvS);
                                SpannableString ss = new SpannableString(tvS);
                                ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.all_green)), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//设置颜色
                                tv_related_title.setText(ss);
                            }else{
                                noRecommendUISet();
                            }
                        }catch (Exception e){
                            MSLog.e("",e);
                            noRecommendUISet();
                        }
                    }
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        noRecommendUISet();
                    }
                });
    }

    /**
     * Hides the whole recommendation strip and removes its background and padding.
     */
    private void noRecommendUISet() {
        try {
            tv_recommend_num.setText("");
            container_related.setVisibility(View.GONE);
            recommend_layout.setBackgroundResource(R.color.transparent);
            recommend_layout.setPadding(0,0,0,0);
            tv_recommend_title.setVisibility(View.GONE);
            tv_recommend_num.setVisibility(View.GONE);
        } catch (Exception ignore) {}
    }

    //=======================聊天室聊天内容=======================//
    private ChatMsgAdapter mChatMsgAdapter;
    /**
     * Holds V2TIMMessage objects from live events, IMCustomMsg objects from history, and the
     * MyLocalElem placeholder, which is why the type is Object.
     */
    private List<Object> mChatMsgList = new ArrayList<>();
    /**
     * Queue of users who entered the room; showChatMsgEnter walks it with mChatMsgEnterIndex, and
     * live enter messages are appended to it.
     */
    private List<IMCustomMsg> mChatMsgEnterList = new ArrayList<>();
    private int mChatMsgEnterIndex;
    private Runnable mChatMsgEnterTask, mChatMsgEnterTaskBefore;
    private IMUtils.GroupMsgSendSuccessListener msgSendSuccessListener;

    private void initImChatRv() {
        try {
            // Each message this client sends successfully goes to
            // EasyEventBusUtils.ReceiveLocalOrRemoteImMsg. This is skipped once the chat view has
            // been released.
            msgSendSuccessListener = message -> {
                if (rvChatRoom == null) return;
                EasyEventBusUtils.ReceiveLocalOrRemoteImMsg(message);
            };
            // The list grows with the screen. The reference height is 1280 px below density 2.5
            // and 1920 px otherwise, and the extra pixels are added to 180 dp, never going below
            // 180 dp. For example, at density 3 (180 dp = 540 px) on a 2340 px screen the height
            // is 540 + 420 = 960 px; on an 1800 px screen it stays 540 px.
            int referenceHeight = ScreenUtil.getDensity(mContext) < 2.5 ? 1280 : 1920;
            int realHeight = ScreenUtils.getHeightPixels();
            int addHeight = realHeight - referenceHeight;
            int normalRvHeight = StrNumUtil.dp2px(mContext, 180);
            int realRvHeight = Math.max(normalRvHeight + addHeight, normalRvHeight);
            rvChatRoom.getLayoutParams().height = realRvHeight;
            rvChatRoom.initLinearLayoutManagerFromEnd();
            // The placeholder at index 0 marks "history not loaded yet" for loginImChat, until
            // getImChatHistory clears the list.
            IMCustomMsg.MyLocalElem myLocalElem = new IMCustomMsg.MyLocalElem(101);
            mChatMsgList.add(myLocalElem);
            mChatMsgAdapter = new ChatMsgAdapter(mContext, mChatMsgList, new IMCustomMsg.OnMyElemItemClick() {
                @Override
                public void mediaElemItemClick(IMCustomMsg.MyMediaElemForItemClick myElem) {
                    if(myElem.isImage()){
                        new CommonDialogEmpty.Builder(mContext)
                                .setContainer(CommonDialogEmpty.getImChatImagePreviewView(mContext,myElem))
                                .create()
                                .show();
                    }else{
                        ImVideoPreviewActivity.start(mContext,myElem.getVideoUrl());
                    }
                }
                @Override
                public void reconnectionItemClick() {
                    // Tapping the reconnect row retries login and join, but only for a logged-in
                    // user.
                    if (!BaseActivity.checkLogin()) return;
                    loginImChat();
                }
            },false);
            rvChatRoom.setAdapter(mChatMsgAdapter);
        } catch (Exception e) {
            MSLog.e("",e);
        }
    }

    /**
     * Both branches run the same sequence; the label only changes what is logged after history
     * loads.
     */
    private void loginImChat() {
        //已登录，且聊天列表不为空、首条不是本地自定义消息MyLocalElem时为hasLogin，否则为noLogin
        if(IMUtils.hasLogin() && !ArrayUtils.isEmpty(mChatMsgList) && !(mChatMsgList.get(0) instanceof IMCustomMsg.MyLocalElem)) {
            loginImChatReal("hasLogin");
        } else {
            loginImChatReal("noLogin");
        }
    }

    private void loginImChatReal(String loginState) {
        MSLog.d("login and joinGroup, groupId:" + liveRoomID + "，room_name" + liveRoomPositionName);
        // Login, then join this room's group, then load history. The null-context check skips the
        // history call when the fragment has already detached by the time the join completes.
        IMUtils.login(mContext,this, () -> {
            IMUtils.joinGroup(mContext,this, liveRoomID, liveRoomPositionName, () -> {
                if(mContext == null) {
                    MSLog.d("loginImChat-login-joinGroup-context is null");
                    return;
                }
                getImChatHistory();
                MSLog.d("getImChatHistory-" + loginState + ", groupId:" + liveRoomID + "，room_name" + liveRoomPositionName);
            });
        });
    }

    /**
     * History replaces the chat list, which also drops the placeholder. Messages are filtered to
     * the custom types this app uses and reversed from the response order. The enter queue is
     * replaced as well, the current user is appended last (user name, or id when the name is
     * empty), and the ticker restarts 3000 ms later with both old tasks removed, so a repeat load
     * does not run two tickers. Finally this client announces itself with behaviour type 4.
     */
    private void getImChatHistory() {
        RxUtils.observableData(this, RxUtils.retrofit(mContext, CommonService.class).im_history_split_get(new CommonBody.im_history_get_Body(liveRoomID)))
                .subscribe(new HandleSubscriber<IMCustomMsgWithCome>() {
                    @Override
                    public void onNext(IMCustomMsgWithCome data) {
                        if(rvChatRoom == null) return;
                        if(data==null) return;
                        List<IMCustomMsg> v2TIMMessageList = data.getMessage();
                        if(v2TIMMessageList!=null) {
                            MSLog.d("getImHistory onSuccess, groupId:" + liveRoomID + "，room_name" + liveRoomPositionName + "，list_size"+v2TIMMessageList.size());
                            MSLog.d("room_name" + liveRoomPositionName + "list：" + new Gson().toJson(v2TIMMessageList));
                            IMUtils.filterMyUseCustomMsgType(v2TIMMessageList);
                            MSLog.d("filter---getImHistory onSuccess, groupId:" + liveRoomID + "，room_name" + liveRoomPositionName + "，list_size"+v2TIMMessageList.size());
                            MSLog.d("filter---room_name" + liveRoomPositionName + "list：" + new Gson().toJson(v2TIMMessageList));
                            Collections.reverse(v2TIMMessageList);
                            mChatMsgList.clear();
                            mChatMsgList.addAll(0, v2TIMMessageList);
                            mChatMsgAdapter.notifyDataSetChanged();
                            if(StrNumUtil.notEmptyList(mChatMsgList)){
                                rvChatRoom.recyclerView().scrollToPosition(mChatMsgList.size());
                            }
                        }
                        List<IMCustomMsg> userEnterExitList = data.getCome();
                        if(userEnterExitList!=null) {
                            MSLog.d("come---getImHistory onSuccess, groupId:" + liveRoomID + "，room_name" + liveRoomPositionName + "，comeList_size" + userEnterExitList.size());
                            mChatMsgEnterList.clear();
                            mChatMsgEnterList.addAll(0, userEnterExitList);
                            mChatMsgEnterIndex = 0;
                            UserInfo userInfo = Utils.getUserInfo();
                            if (userInfo != null) {
                                String name = TextUtils.isEmpty(userInfo.getUser_name()) ? userInfo.getUser_id() : userInfo.getUser_name();
                                mChatMsgEnterList.add(new IMCustomMsg(userInfo.getUser_id(), 4, name));
                            }
                            if (mChatMsgEnterTask != null) {
                                mHandler.removeCallbacks(mChatMsgEnterTask);
                            }
                            if (mChatMsgEnterTaskBefore == null) {
                                mChatMsgEnterTaskBefore = () -> showChatMsgEnter();
                            } else {
                                mHandler.removeCallbacks(mChatMsgEnterTaskBefore);
                            }
                            mHandler.postDelayed(mChatMsgEnterTaskBefore, 3000);
                        }
                        IMUtils.sendGroupBehaviorMsg(mContext,FragmentHomeLive.this, 4, liveRoomID,msgSendSuccessListener);
                    }
                });
    }

    ViewGroup rootView;

    private void showGuideView() {
        try {
            // Not shown on a single-item page. The cache flag is written before the overlay
            // appears, so the guide appears at most once per install, even if building it fails.
            if(isJustOneData) return;
            if (!Cache.readBoolean("hasShowLiveGuide", false)) {
                Cache.writeBoolean("hasShowLiveGuide", true);
                View view = ViewUtils.addTopViewRootView(mContext, R.layout.layout_view_guide_live, rootView);
                LottieAnimationView lottieAnimationView = view.findViewById(R.id.lottie);
                lottieAnimationView.setImageAssetsFolder("guide/live/images");
                lottieAnimationView.setAnimation("guide/live/data.json");
                lottieAnimationView.setRepeatCount(1000);
                lottieAnimationView.setProgress(0f);
                lottieAnimationView.playAnimation();
                view.setOnClickListener(view1 -> {
                    ViewUtils.removeView(view);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view1);
                });
            }
        } catch (Exception e) {
            MSLog.e("",e);
        }
    }

    /**
     * 初始化视频播放器
     */
    final void initVideoPlayer() {
        if (mLivePlayer != null) mLivePlayer.stopPlay(true);
        if (mVodPlayer != null) mVodPlayer.stopPlay(true);
        if (mMusicPlayer != null) mMusicPlayer.onDestroy();
        mLivePlayer = null;
        mVodPlayer = null;
        ivVideoLogo.setAlpha(0);
        offLineLayout.setVisibility(View.GONE);
        contianer_yugao_countdown.setVisibility(View.GONE);
        iv_yugao.setVisibility(View.GONE);
        mMusicPlayer = new LiveMusicPlayer(mContext);
        // The default URL is the first play URL; the branches below may replace it.
        if(StrNumUtil.notEmptyList(mItem.getPlay_urls()) && mItem.getPlay_urls().get(0)!=null){
            liveVideoUrl = mItem.getPlay_urls().get(0).getUrl();
        }
        String live_allday_start_time = mItem.live_allday_start_time;
        String live_allday_end_time = mItem.live_allday_end_time;
        if(TextUtils.isEmpty(live_allday_start_time) || TextUtils.isEmpty(live_allday_end_time)) {
        } else {
            DateUtil.isBelongPeriodTime(live_allday_start_time, live_allday_end_time);
        }
        // Open type 50 takes the looping-clip path. A room of type 20 whose start time has not
        // arrived takes the countdown path. Every other room plays live and also sets up the
        // camera-control entry.
        if(mItem.live_room_open_type == 50) {
            initVideoPlayer_forYunXiangji();
            if(mItem.isBirdsView()) container_niaokan.setVisibility(View.GONE);
        } else {
            String live_start_time = mItem.live_start_time;
            if (mItem.room_type == 20 && !DateUtil.isPlayStartTime(live_start_time)) {
                contianer_yugao_countdown.setVisibility(View.VISIBLE);
                // Updates the countdown text every second for as long as the fragment lives.
                RxUtils.interval(this, 0, 1000).subscribe(aLong -> {
                    String content = DateUtil.nowDistanceStartReg(live_start_time);
                    tv_yugao_countdown.setText("倒计时: " + content);
                });
                // notice_type 20 plays the trailer clip; otherwise the notice image is loaded,
                // with a built-in image when loading fails.
                if (mItem.notice_type == 20) {
                    initVideoPlayer_forYuGao();
                } else {
                    loadingLottie();
                    RxImageUtils.loadBitmap(mContext, mItem.notice_url, bitmap -> {
                        try{
                            lottie_player_loading_container.setVisibility(View.GONE);
                            iv_yugao.setVisibility(View.VISIBLE);
                            if (bitmap != null) {
                                iv_yugao.setImageBitmap(bitmap);
                            } else {
                                iv_yugao.setImageResource(R.mipmap.img_yugao);
                            }
                        }catch (Exception e){
                            MSLog.e("initVideoPlayer",e);
                        }
                    });
                }
                // Milliseconds until the scheduled start. The page reloads the room once it is
                // reached.
                long stamp = DateUtil.nowDistanceStartTimeStamp(live_start_time);
                reGetLiveEntityAndRePlay(stamp);
                if(mItem.isBirdsView()) container_niaokan.setVisibility(View.GONE);
            } else {
                //初始化鸟瞰流
                initNiaokan();
                initVideoPlayer_forPuTong();
            }
        }
    }

    private void initVideoPlayer_forYunXiangji() {
        // Mode 1 hides the control, operation and time overlays and shows a countdown to the
        // all-day start over the highlight clip.
        offLineMode = 1;
        video_container_visible_center.setVisibility(View.GONE);
        video_container_visible_operate.setVisibility(View.GONE);
        video_container_visible_time_announcement.setVisibility(View.GONE);
        RxUtils.interval(this,0, 1000).subscribe(aLong -> {
            String allDay_distance = DateUtil.nowDistanceStartReg2(mItem.live_allday_start_time);
            offLineTv.setText("倒计时:" + allDay_distance);
        });
        liveVideoUrl = mItem.wonderful_video_url;
        mVodPlayer = new TxVodPlayerWithDuration(mContext);
        loadingLottie();
        CommonLiveUtil.initVodVideoPlayer(mVodPlayer, mVideoView, new CommonLiveUtil.TXPlayEventListener() {
            @Override
            public void onStreamError() {
                if(video_error_img==null) return;
                video_error_img.setVisibility(View.VISIBLE);
                video_error_img.initData(FragmentHomeLive.this,mItem.getLive_source_id());
                lottie_player_loading_container.setVisibility(View.GONE);
            }
            @Override
            public void onNetDisconnect() {
                if(video_error_img==null) return;
                video_error_img.setVisibility(View.VISIBLE);
                video_error_img.initData(FragmentHomeLive.this,mItem.getLive_source_id());
                lottie_player_loading_container.setVisibility(View.GONE);
            }
            @Override
            public void playEnd() {
                if (mVodPlayer != null) {
                    mVodPlayer.startPlay(liveVideoUrl, liveRoomPositionName);
                }
            }
            @Override
            public void playLoading() {
                loadingLottie();
            }
            @Override
            public void playBegin() {
                if(video_error_img==null) return;
                ismPlayerHasBegin = true;
                video_error_img.setVisibility(View.GONE);
                lottie_player_loading_container.setVisibility(View.GONE);
            }
        });
        // Schedules the room reload at the all-day start, using the same mechanism as the
        // scheduled-start countdown.
        long stamp = DateUtil.nowDistanceStartTimeStamp2(mItem.live_allday_start_time);
        reGetLiveEntityAndRePlay(stamp);
    }

    private void initVideoPlayer_forYuGao() {
        // Mode 2 hides the cast, record and screenshot buttons, because a trailer clip has no live
        // frames, and plays notice_url in a loop.
        offLineMode = 2;
        video_container_visible_center.setVisibility(View.GONE);
        iv_video_cast.setVisibility(View.GONE);
        iv_video_record.setVisibility(View.GONE);
        iv_video_screen.setVisibility(View.GONE);
        video_container_visible_time_announcement.setVisibility(View.INVISIBLE);
        liveVideoUrl = mItem.notice_url;
        mVodPlayer = new TxVodPlayerWithDuration(mContext);
        loadingLottie();
        CommonLiveUtil.initVodVideoPlayer(mVodPlayer, mVideoView, new CommonLiveUtil.TXPlayEventListener() {
            @Override
            public void onStreamError() {
                if(video_error_img==null) return;
                video_error_img.setVisibility(View.VISIBLE);
                video_error_img.initData(FragmentHomeLive.this,mItem.getLive_source_id());
                lottie_player_loading_container.setVisibility(View.GONE);
            }
            @Override
            public void onNetDisconnect() {
                if(video_error_img==null) return;
                video_error_img.setVisibility(View.VISIBLE);
                video_error_img.initData(FragmentHomeLive.this,mItem.getLive_source_id());
                lottie_player_loading_container.setVisibility(View.GONE);
            }
            @Override
            public void playEnd() {
                if(video_error_img==null) return;
                if (mVodPlayer != null) {
                    mVodPlayer.startPlay(liveVideoUrl, liveRoomPositionName);
                }
            }
            @Override
            public void playLoading() {
                loadingLottie();
            }
            @Override
            public void playBegin() {
                if(video_error_img==null) return;
                ismPlayerHasBegin = true;
                video_error_img.setVisibility(View.GONE);
                lottie_player_loading_container.setVisibility(View.GONE);
            }
        });
    }

    private void initVideoPlayer_forPuTong() {
        // Mode 0 is the only mode whose controls dealVideoVisibility will show; the logo is made
        // fully opaque here.
        ivVideoLogo.setAlpha(255);
        offLineMode = 0;
        mLivePlayer = new TxLivePlayerWithDuration(mContext);
        // Before MainActivity has finished setup the stream starts silent, and the volume goes
        // back to 100 once setup completes.
        if(!MainActivity.hasSetup()) {
            mLivePlayer.setVolume(0);
            MainActivity.postOnSetup(()->{
                mLivePlayer.setVolume(100);
            });
        }
        boolean is_share_screen = mItem.isIs_share_screen();
        iv_video_cast.setVisibility(is_share_screen ? View.VISIBLE : View.GONE);
        loadingLottie();
        CommonLiveUtil.initLiveVideoPlayer(mLivePlayer, mVideoView, new CommonLiveUtil.TXPlayEventListener() {
            @Override
            public void onStreamError() {
                if(video_error_img==null) return;
                mMusicPlayer.onPause();
                // While casting, a stream error only shows the error view. Otherwise it walks the
                // fallback chain; after the chain, camera control is closed in every case.
                if(hasCastPlay){
                    video_error_img.setVisibility(View.VISIBLE);
                    video_error_img.initData(FragmentHomeLive.this,mItem.getLive_source_id());
                    lottie_player_loading_container.setVisibility(View.GONE);
                }else{
                    // Fallback chain, reset to 0 by playBegin. With 3 URLs: the first error
                    // refetches and plays URL 0 (index becomes 1), the next error plays URL 1
                    // (index 2), the next plays URL 2 (index 3), and the one after shows the error
                    // view.
                    if (liveVideoUrlListReLinkIndex == 0) { //判断是否需要重新连接liveVideoUrl
                        // The listener form of getLiveStreamInfoHttp runs whatever the refetch
                        // returns; an empty or failed refetch keeps the old list.
                        getLiveStreamInfoHttp(null,() -> {
                            liveVideoUrlListReLinkIndex++;
                            if (StrNumUtil.notEmptyList(mItem.getPlay_urls())) {
                                liveVideoUrl = mItem.getPlay_urls().get(0).getUrl();
                                mLivePlayer.startPlay(liveVideoUrl, 1, mItem);
                                dealVideoVisibility();
                            } else {
                                video_error_img.setVisibility(View.VISIBLE);
                                video_error_img.initData(FragmentHomeLive.this,mItem.getLive_source_id());
                                lottie_player_loading_container.setVisibility(View.GONE);
                            }
                        });
                    } else if (StrNumUtil.notEmptyList(mItem.getPlay_urls()) && mItem.getPlay_urls().size() > liveVideoUrlListReLinkIndex) { //换下一个地址重新连接
                        liveVideoUrl = mItem.getPlay_urls().get(liveVideoUrlListReLinkIndex).getUrl();
                        mLivePlayer.startPlay(liveVideoUrl, 1, mItem);
                        dealVideoVisibility();
                        liveVideoUrlListReLinkIndex++;
                    } else {
                        video_error_img.setVisibility(View.VISIBLE);
                        video_error_img.initData(FragmentHomeLive.this,mItem.getLive_source_id());
                        lottie_player_loading_container.setVisibility(View.GONE);
                    }
                }
                closeNiaokanByStreamError();
            }

            @Override
            public void onNetDisconnect() {
                if(video_error_img==null) return;
                // A network drop, unlike a stream error, goes straight to the error view without
                // trying other URLs.
                video_error_img.setVisibility(View.VISIBLE);
                video_error_img.initData(FragmentHomeLive.this,mItem.getLive_source_id());
                lottie_player_loading_container.setVisibility(View.GONE);
                mMusicPlayer.onPause();
                closeNiaokanByStreamError();
            }

            @Override
            public void playEnd() {
                if(video_error_img==null) return;
                video_error_img.setVisibility(View.VISIBLE);
                video_error_img.initData(FragmentHomeLive.this,mItem.getLive_source_id());
                lottie_player_loading_container.setVisibility(View.GONE);
                mMusicPlayer.onPause();
                closeNiaokanByStreamError();
            }

            @Override
            public void playLoading() {
                loadingLottie();
            }

            @Override
            public void playBegin() {
                if (video_error_img == null) return;
                // A successful start resets the fallback chain, so the next failure begins again
                // with a refetch.
                liveVideoUrlListReLinkIndex = 0;
                ismPlayerHasBegin = true;
                video_error_img.setVisibility(View.GONE);
                lottie_player_loading_container.setVisibility(View.GONE);
                //配乐
                LiveMusicEntity music_info = mItem.getMusic_info();
                // With a music URL the stream is muted and the track plays instead (BGM mode);
                // without one the stream sound returns and the music pauses.
                if (music_info != null && !TextUtils.isEmpty(music_info.getUrl())) {
                    isBGMPlayMode = true;
                    mLivePlayer.setMute(true);
                    mMusicPlayer.playMusic(music_info.getUrl());
                    bgmId = music_info.getId();
                }else{
                    isBGMPlayMode = false;
                    mLivePlayer.setMute(false);
                    mMusicPlayer.onPause();
                }
                // If casting started while this player was loading, the local player is stopped so
                // the two do not play at once.
                if(hasCastPlay){
                    mLivePlayer.stopPlay(true);
                }
                //处理开始播放之后音量控制的问题
                if(isBGMPlayMode){
                    if(!isVoiceless || !mItem.getRoom_id().equals(voicelessRoomId)){
                        mMusicPlayer.onResume();
                    }else{
                        mMusicPlayer.onPause();
                    }
                }else if(isVoiceless && mItem.getRoom_id().equals(voicelessRoomId)){
                    mLivePlayer.setVolume(0);
                }else{
                    mLivePlayer.setVolume(100);
                }
                voicelessSwitch.setImageDrawable(getResources().getDrawable(isVoiceless&&mItem.getRoom_id().equals(voicelessRoomId) ? R.mipmap.ic_live_voiceless_close : R.mipmap.ic_live_voiceless));
            }
        });
    }

    ImageView iv_yugao;

    /**
     * When the stream fails, camera control is marked closed. A user still in the queue sends the
     * leave code 20 and is told the camera is busy.
     */
    private void closeNiaokanByStreamError() {
        setNiaokanEnterClose();
        if(isLineUpIng){
            MSSocketManager.getInstance().sendMessageLineup(Utils.getUserId(), 20);
            showNiaokanBusyDialog("摄像头繁忙，暂不支持操控模式\n请稍后体验");
        }
    }

    /**
     * Only hides the error view; the loading container itself is hidden in each playBegin or error
     * callback.
     */
    private void loadingLottie() {
        if(video_error_img==null) return;
        video_error_img.setVisibility(View.GONE);
    }

    private int liveVideoUrlListReLinkIndex = 0;

    /**
     * Only future starts are scheduled. The reload fires 1500 ms after the start, so a start 60000
     * ms away reloads at 61500 ms. New URLs are kept only when non-empty, and initVideoPlayer then
     * chooses its branch again, which normally picks the live path now that the start time has
     * passed.
     */
    private void reGetLiveEntityAndRePlay(long stamp) {
        if (stamp > 0) {
            mHandler.postDelayed(() -> RxUtils.observableData(FragmentHomeLive.this,RxUtils.retrofit(mContext, CommonService.class).live_get(liveRoomID, Utils.getLon(), Utils.getLat()))
                    .subscribe(new HandleSubscriber<LiveEntity>() {
                        @Override
                        public void onNext(LiveEntity data) {
                            if (data.getRoom_id().equals(liveRoomID)) {
                                if(StrNumUtil.notEmptyList(data.getPlay_urls())) mItem.setPlay_urls(data.getPlay_urls());
                                initVideoPlayer();
                                getLiveStreamInfoAndStartPlay();
                            }
                        }
                    }), stamp + 1500);
        }
    }

    ImageView liveAdIv;
    View adLayoutView;
    private void getSceneryAdData() {
        // Fetches the activity list for position 51. Only the first entry is used, showing its
        // first media URL and linking to its target; an empty list hides the ad.
        RxUtils.observableData(this, RxUtils.retrofit(mContext,CommonService.class).activity_filter_list_get(new CommonBody.activity_filter_list_get_Body(51)))
                .subscribe(new HandleSubscriber<List<AppConfig.Bean>>(){
                    @Override
                    public void onNext(List<AppConfig.Bean> data) {
                        if(CollectionUtils.isEmpty(data)) {
                            adLayoutView.setVisibility(View.GONE);
                        }else{
                            adLayoutView.setVisibility(View.VISIBLE);
                            AppConfig.Bean bean = data.get(0);
                            if (bean != null) {
                                adLayoutView.setVisibility(View.VISIBLE);
                                RxImageUtils.loadImage(mContext,bean.media_urls[0],liveAdIv, R.mipmap.ic_default);
                                adLayoutView.setOnClickListener(v -> {
                                    Utils.jumpToUrl(getContext(), bean.skip_url,bean.skip_type,bean.article_info,bean);
                                    CMobclickAgentUtils.onEvent(mContext, "zhibojian_fubiao");
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                });
                            }
                        }
                    }
                });
    }

    TextView tv_yugao_countdown;

    //下次可回放的时间倒计时
    TextView offLineTv;

    //0-普通直播 1-云想机 2-直播间预告
    private int offLineMode;

    public View iv_video_huifang;
    public View container_programme, container_programme_other;
    View container_niaokan, contianer_yugao_countdown, video_container_visible_time_announcement,offLineLayout;

    /**
     * 切换播放器上操作区域的显示
     */
    private void dealVideoVisibility() {
        try {
            if(mVideoVisibleGoneTask==null){
                mVideoVisibleGoneTask = () -> {
                    video_container_visible_center.setVisibility(View.GONE);
                    video_container_visible_top.setVisibility(View.GONE);
                    iv_video_cast.setVisibility(View.GONE);
                    iv_video_record.setVisibility(View.GONE);
                    if(niaokanDataLineInfo!=null && niaokanDataLineInfo.getHandler()!=null) {
                        handlerNameTv.setVisibility(View.VISIBLE);
                    }
                    iv_video_screen.setVisibility(View.GONE);
                    video_container_visible_time_announcement.setVisibility(View.VISIBLE);
                    local_time_visible();
                };
            }
            if (video_container_visible_center.getVisibility() == View.VISIBLE) {
                video_container_visible_center.setVisibility(View.GONE);
                video_container_visible_top.setVisibility(View.GONE);
                iv_video_cast.setVisibility(View.GONE);
                iv_video_record.setVisibility(View.GONE);
                if(niaokanDataLineInfo!=null && niaokanDataLineInfo.getHandler()!=null) {
                    handlerNameTv.setVisibility(View.VISIBLE);
                }
                iv_video_screen.setVisibility(View.GONE);
                mHandler.removeCallbacks(mVideoVisibleGoneTask);
                local_time_visible();
            } else {
                //只有普通直播才显示操作区域
                if(offLineMode==0) {
                    video_container_visible_center.setVisibility(View.VISIBLE);
                    video_container_visible_top.setVisibility(View.VISIBLE);
                    iv_video_record.setVisibility(View.VISIBLE);
                    handlerNameTv.setVisibility(View.GONE);
                    iv_video_screen.setVisibility(View.VISIBLE);
                    local_time_visible();
                }
                showCastVideoIcon();
                showCastTip();
                mHandler.postDelayed(mVideoVisibleGoneTask,5000);
            }
        } catch (Exception e) {
            MSLog.e("dealVideoVisibility",e);
        }
    }

    private void showCastVideoIcon() {
        // The cast icon appears only on normal live rooms whose share flag is set.
        if(offLineMode==0){
            //投屏
            if(mItem.isIs_share_screen()){
                iv_video_cast.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The pop lists the entry at epgIndexFuture modulo the list size first, followed by the others
     * in their original order. Entries equal to it are left out of the rest. Nothing opens when
     * there is no programme data.
     */
    private void showProgrammePop() {
        List<RemindEntity> data = new ArrayList<>();
        if(StrNumUtil.notEmptyList(mLiveEpgInfoSelf)){
            RemindEntity remindEntity = mLiveEpgInfoSelf.get(HomeMainView.epgIndexFuture%mLiveEpgInfoSelf.size());
            data.add(remindEntity);
            for (RemindEntity remindEntity1 : mLiveEpgInfoSelf) {
                if(!remindEntity1.equals(remindEntity)) data.add(remindEntity1);
            }
            new ProgrammePop(mContext, FragmentHomeLive.this, data,false)
                    .setBackgroundColor(Color.TRANSPARENT)
                    .setPopupGravity(Gravity.BOTTOM)
                    .showPopupWindow();
        }
    }

    public ViewSwitcher vs;

    private void initProgrammeViewSwitcher() {
        // New entries slide in from 100 px below and old ones slide out 100 px upward, each over
        // 500 ms.
        vs.setFactory(() -> LayoutInflater.from(mContext).inflate(R.layout.vs_item_programme2, null));
        TranslateAnimation mTranslateAnimationIn = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 100, Animation.ABSOLUTE, 0);
        mTranslateAnimationIn.setFillAfter(true);
        mTranslateAnimationIn.setDuration(500);
        TranslateAnimation mTranslateAnimationOut = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -100);
        mTranslateAnimationOut.setFillAfter(true);
        mTranslateAnimationOut.setDuration(500);
        vs.setInAnimation(mTranslateAnimationIn);
        vs.setOutAnimation(mTranslateAnimationOut);
    }

    private Runnable mNextOtherEpgTask;
    private List<RemindEntity> mLiveEpgInfoSelf = new ArrayList<>();

    /**
     * Returns early after the view is destroyed (handler null) or while casting. With URLs, it
     * starts whichever player exists, shows the overlay if hidden, and schedules a refresh for the
     * first URL's validity in ms; the refresh refetches and calls this method again. For example,
     * a validity of 600000 refreshes after 10 minutes, and 0 or less never refreshes. Without URLs
     * it fetches first.
     */
    private void getLiveStreamInfoAndStartPlay() {
        if(mHandler==null) return;
        if(hasCastPlay) return;
        if (StrNumUtil.notEmptyList(mItem.getPlay_urls()) && !TextUtils.isEmpty(liveVideoUrl)) {
            if( mLivePlayer != null){
                mLivePlayer.startPlay(liveVideoUrl, 1, mItem);
            }
            if( mVodPlayer != null){
                mVodPlayer.startPlay(liveVideoUrl, liveRoomPositionName);
            }
            if (video_container_visible_center.getVisibility() != View.VISIBLE) dealVideoVisibility();
            if(mRefreshVideoTask==null){
                mRefreshVideoTask = () -> getLiveStreamInfoHttp(() -> getLiveStreamInfoAndStartPlay(),null);
            }else{
                mHandler.removeCallbacks(mRefreshVideoTask);
            }
            long time_valid_to_next = mItem.getPlay_urls().get(0).getValid();
            if (time_valid_to_next > 0) mHandler.postDelayed(mRefreshVideoTask, time_valid_to_next);
        } else {
            getLiveStreamInfoHttp(() -> getLiveStreamInfoAndStartPlay(),null);
        }
    }

    private Runnable mRefreshVideoTask;

    private void getLiveStreamInfoHttp(Runnable runnable, CommonAdapterListener.VoidListener listener) {
        RxUtils.observableData(this, RxUtils.retrofit(mContext, CommonService.class).live_url_refresh(mItem.getLive_source_id()))
                .subscribe(new HandleSubscriber<List<LiveEntity.PlayUrlsBean>>(){
                    @Override
                    public void onNext(List<LiveEntity.PlayUrlsBean> data) {
                        // There are two modes. With a listener, only a non-empty play_urls is
                        // stored, and the listener runs even on an empty or failed answer, picking
                        // the URL itself. Otherwise liveVideoUrl is also reset to the first URL
                        // before the runnable runs; an empty response changes nothing.
                        if(listener!=null){
                            if(StrNumUtil.notEmptyList(data)){
                                mItem.setPlay_urls(data);
                            }
                            listener.onClick();
                        }else {
                            if (StrNumUtil.notEmptyList(data)) {
                                mItem.setPlay_urls(data);
                                liveVideoUrl = mItem.getPlay_urls().get(0).getUrl();
                                if(runnable!=null){
                                    runnable.run();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On a failed request only the listener form continues; a runnable caller
                        // simply stops until the next show or refresh.
                        if(listener!=null) listener.onClick();
                    }
                });
    }

    /**
     * The first display makes the programme bar visible and takes 36 dp from the chat list's
     * height. The entry at epgIndexFuture modulo the size is drawn onto the switcher's next view
     * and then animated in.
     */
    private void showSelfEpg() {
        if(vs==null || mHandler == null) return;
        if (StrNumUtil.notEmptyList(mLiveEpgInfoSelf)) {
            if(container_programme.getVisibility() != View.VISIBLE){
                container_programme.setVisibility(View.VISIBLE);
                rvChatRoom.getLayoutParams().height = rvChatRoom.getLayoutParams().height - UIUtil.dip2px(mContext,36.0);
                rvChatRoom.initLinearLayoutManagerFromEnd();
            }
            RemindEntity remindEntity = mLiveEpgInfoSelf.get(HomeMainView.epgIndexFuture % mLiveEpgInfoSelf.size());
            View nextView = vs.getNextView();
            MarqueeTextViewNew tv = nextView.findViewById(R.id.tv);
            tv_remind = nextView.findViewById(R.id.tv_remind);
            tv.setText(CommonLiveUtil.getMyEpgPlayString(remindEntity));
            tv.setText(DateUtil.formatLikeEarth(remindEntity.getStart_time_stamp(),false)+ " " + remindEntity.getTitle());
            tv_remind.setOnClickListener(v -> {
                if(!MainActivity.checkLogin()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                RemindEntity entity = mLiveEpgInfoSelf.get(HomeMainView.epgIndexFuture % mLiveEpgInfoSelf.size());
                // The reminder toggle flips the local subscribed flag and its label at once
                // without waiting for the server: body type 1 sets a reminder and type 2 cancels
                // it.
                boolean isReminding = !entity.isIs_subscribe();
                CommonBody.live_egp_subscribe_Body body = new CommonBody.live_egp_subscribe_Body(entity.getLive_source_epg_id(), !isReminding ? 2 : 1);
                RxUtils.observable(this, RxUtils.retrofit(mContext, CommonService.class).live_egp_subscribe(body)).subscribe(new HandleSubscriber());
                entity.setIs_subscribe(isReminding);
                tv_remind.setText(isReminding ? "已预约" : "预约");
                ToastMaster.showToast(mContext, isReminding ? "预约成功" : "取消预约成功");
                CMobclickAgentUtils.onEvent(mContext, !isReminding ? "zb-jiemudan-quxiao" : "zb-jiemudan-tixingwo");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            tv_remind.setText(remindEntity.isIs_subscribe() ? "已预约" : "预约");
            vs.showNext();
        } else {
            container_programme.setVisibility(View.GONE);
        }
    }

    private TextView tv_remind;
    private Runnable mNiaoKanGuideTask;

    private void getEpgSelfHttp() {
        // An empty source id or "0" means there is no programme guide to fetch.
        if(TextUtils.isEmpty(mItem.getLive_source_id()) || Objects.equals(mItem.getLive_source_id(), "0")) {
            return;
        }
        RxUtils.observableData(this, RxUtils.retrofit(mContext, CommonService.class).live_egp_get(mItem.getLive_source_id()))
                .subscribe(new HandleSubscriber<List<RemindEntity>>() {
                    @Override
                    public void onNext(List<RemindEntity> data) {
                        if (StrNumUtil.notEmptyList(data)) {
                            mLiveEpgInfoSelf.clear();
                            mLiveEpgInfoSelf.addAll(data);
                            // Takes 44 dp of the chat list's height when a guide exists. The bar
                            // itself stays hidden until showSelfEpg runs for event 22.
                            rvChatRoom.getLayoutParams().height = rvChatRoom.getLayoutParams().height - UIUtil.dip2px(mContext,44.0);
                            rvChatRoom.initLinearLayoutManagerFromEnd();
                        } else {
                            container_programme.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Slides the current programme of another room in from 1000 px to the right over 700 ms, and
     * out to the left 15700 ms later. The whole cycle repeats every 80000 ms with a single
     * reusable task, and an empty string hides the bar.
     */
    private void showOtherEpg() {
        if(container_programme_other==null) return;
        String epgStringNow = HomeMainView.getEpgPlayStringNow();
        if (!TextUtils.isEmpty(epgStringNow)) {
            container_programme_other.setVisibility(View.VISIBLE);
            stv_programme_other.setText(epgStringNow);
            ObjectAnimator.ofFloat(container_programme_other, "translationX", 1000, 0).setDuration(700).start();
            mHandler.postDelayed(() -> ObjectAnimator.ofFloat(container_programme_other, "translationX", -1000).setDuration(300).start(), 15700);
            if(mNextOtherEpgTask==null){
                mNextOtherEpgTask = () -> showOtherEpg();
            }else{
                mHandler.removeCallbacks(mNextOtherEpgTask);
            }
            mHandler.postDelayed(mNextOtherEpgTask, 80000);
        } else {
            container_programme_other.setVisibility(View.GONE);
        }
    }

    public MarqueeTextViewNew stv_programme_other,video_tv_announcement;

    private void showChatMsgEnter() {
        if(tv_enter==null) return;
        if(mChatMsgEnterIndex>mChatMsgEnterList.size()-1){
            EasyEventBusUtils.im_xxx_enter(liveRoomID,"");
        }else{
            String name = ChatMsgAdapter.getNameFromIMCustomMsg(mChatMsgEnterList.get(mChatMsgEnterIndex));
            String enterName = "@" + name + " ";
            EasyEventBusUtils.im_xxx_enter(liveRoomID,enterName);
            mChatMsgEnterIndex++;
        }

        if(mChatMsgEnterTask==null){
            mChatMsgEnterTask = () -> showChatMsgEnter();
        }else{
            mHandler.removeCallbacks(mChatMsgEnterTask);
        }
        mHandler.postDelayed(mChatMsgEnterTask,3000);
    }

    private Runnable mVideoVisibleGoneTask;

    public View container_related;
    public TextView tv_related_title,tv_recommend_num;
    public View recommend_layout;
    public ViewPager vp_related_recommend;
    public View ll_enter;
    public TextView tv_enter;

    public StoryChatRecyclerView rvChatRoom;
    View castCloseButton,castDeviceButton;
    View castTipView, castLayout;
    TextView castTitleTv;
    TextView tv_niaokan,tv_niaokan_paidui;
    public boolean hasCastPlay;
    ImageView iv_niaokan;
    RoundedImageView iv_niaokan_head0,iv_niaokan_head1,iv_niaokan_head2,niaokanHeadFlyIv;
    LottieAnimationView lottie_niaokan_head0;
    View fl_niaokan_head0;

    TextView sceneryTv;
    TextView fragment_live_topic_tv;

    LinearLayout llGoods;
    public FrameLayout flShopCart;
    public FrameLayout flAnchorLive;
    View fixationicon_close_goods;

    /**
     * Requires login. The overlay is created once and then only re-shown. Tapping the dimmed area
     * closes the keyboard and hides the overlay. The keyboard listener lifts the input by the
     * keyboard height, and hides the overlay when the keyboard closes.
     */
    private void showChatInput() {
        //未登录情况下禁止评论
        ShuJuMaiDianUtils.LoginAction = "评论";
        if(!BaseActivity.checkLogin()) return;

        CMobclickAgentUtils.onEvent(mContext, "zb-pinglun");

        FragmentActivity activity = getActivity();
        if(activity == null) {
            return;
        }
        if (mSendMessageView == null) {
            mSendMessageView = ViewUtils.addTopView(activity, R.layout.layout_live_chat);
            View dimView = mSendMessageView.findViewById(R.id.dim_view);
            View commentWrapper = mSendMessageView.findViewById(R.id.ll_send_comment_wrapper);
            dimView.setOnClickListener(v -> {
                ((BaseAppCompatActivity) activity).getKeyboardManager().hiddenKeyboard();
                mSendMessageView.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            if (mChatInputListener == null) {
                mChatInputListener = (isShown, keyboardHeight) -> {
                    if (mSendMessageView != null && mSendMessageView.getVisibility() == View.VISIBLE) {
                        if (isShown) {
                            ViewUtils.setMargins(commentWrapper, 0, 0, 0, keyboardHeight);
                        } else {
                            mSendMessageView.setVisibility(View.GONE);
                        }
                    }
                };
                ((BaseAppCompatActivity) activity).getKeyboardManager().addOnKeyboardStatusChangeListener(mChatInputListener);
            }
        } else {
            mSendMessageView.setVisibility(View.VISIBLE);
        }
        View container_media = mSendMessageView.findViewById(R.id.container_media);
        ImageView iv_img_comment = mSendMessageView.findViewById(R.id.iv_img_comment);
        View iv_is_video = mSendMessageView.findViewById(R.id.iv_is_video);
        View iv_delete_media = mSendMessageView.findViewById(R.id.iv_delete_media);
        EditText et_input = mSendMessageView.findViewById(R.id.et_input);
        View bt_send_comment = mSendMessageView.findViewById(R.id.bt_send_comment);
        ImageView iv_send_comment = mSendMessageView.findViewById(R.id.iv_send_comment);
        // A pending clip or snapshot shows its cover, a video marker when it has a video path, and
        // an active send icon even with empty text.
        if(mTxRecordOrShotBean!=null){
            container_media.setVisibility(View.VISIBLE);
            RxImageUtils.loadImage(mContext,mTxRecordOrShotBean.getCoverPath(),iv_img_comment);
            if(!TextUtils.isEmpty(mTxRecordOrShotBean.getVideoPath())){
                iv_is_video.setVisibility(View.VISIBLE);
            }else{
                iv_is_video.setVisibility(View.GONE);
            }
            iv_send_comment.setImageResource(R.mipmap.photo_send);
        }else{
            container_media.setVisibility(View.GONE);
        }
        iv_delete_media.setOnClickListener(v->{
            container_media.setVisibility(View.GONE);
            mTxRecordOrShotBean = null;
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        bt_send_comment.setOnClickListener((v) -> {
            onChatSendMessage(et_input.getText().toString().trim());
            et_input.setText("");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        et_input.addTextChangedListener(new JustAfterChangedTextWatcher(){
            @Override
            public void afterTextChanged(Editable editable) {
                String trim = editable.toString().trim();
                if(mTxRecordOrShotBean!=null){
                    iv_send_comment.setImageResource(R.mipmap.photo_send);
                }else{
                    // Without an attachment, the send icon looks disabled while the trimmed text
                    // is empty.
                    iv_send_comment.setImageResource(TextUtils.isEmpty(trim)?R.mipmap.photo_send_disable:R.mipmap.photo_send);
                }
            }
        });
        ((BaseAppCompatActivity) activity).getKeyboardManager().showKeyboard(et_input);

        View dimView = mSendMessageView.findViewById(R.id.dim_view);
        View commentWrapper = mSendMessageView.findViewById(R.id.ll_send_comment_wrapper);
        // The dim layer fades to 0.6 alpha while the input slides up from 410 dp below, both over
        // 300 ms.
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator dimViewAnimator = ObjectAnimator.ofFloat(dimView, "alpha", 0f, 0.6f).setDuration(300);
        ObjectAnimator commentWrapperAnimator = ObjectAnimator.ofFloat(commentWrapper, "translationY", DisplayUtils.dip2px(mContext, 410), 0).setDuration(300);
        animatorSet.playTogether(dimViewAnimator, commentWrapperAnimator);
        animatorSet.start();
    }

    private View mSendMessageView;

    /**
     * Hides the keyboard before sending. An attachment is sent with whatever text there is, even
     * none, and then cleared. Plain text is sent only when non-empty.
     */
    private void onChatSendMessage(String msg) {
        if(!BaseActivity.checkLogin()) return;
        CMobclickAgentUtils.onEvent(mContext,  "zb-fasongpinglun");
        BaseAppCompatActivity appCompatActivity = (BaseAppCompatActivity) getActivity();
        appCompatActivity.getKeyboardManager().hiddenKeyboard();
        if(mTxRecordOrShotBean!=null){
            IMUtils.sendGroupMediaMsg(mContext,FragmentHomeLive.this,mTxRecordOrShotBean,msg,liveRoomID,msgSendSuccessListener);
            mTxRecordOrShotBean = null;
        } else {
            if (TextUtils.isEmpty(msg)) return;
            IMUtils.sendGroupTextMsg(mContext,FragmentHomeLive.this,msg,liveRoomID,msgSendSuccessListener);
        }
    }

    public ImageView iv_music;
    public View v_music_tip;
    public TextView tv_address,tv_anchor_name,tv_anchor_kanguo,tv_title_top,tv_love_live,tv_share_live,tv_recommend_title,video_tv_local_time;
    public LiveErrorRecommendView video_error_img;
    public FloatingIv fi;
    public View bt_anchor_attention,bt_avatar_anchor;
    public ImageView ivVideoLogo;
    public View video_container_visible_top,video_container_visible_center;
    public View bt_share_live,video_container_visible_operate,video_container_announcement;
    public ImageView iv_avatar_anchor;

    public View lottie_player_loading_container;

    /**
     * Vibrates for 50 ms and updates the count, animation and like event before the request is
     * sent, so the UI does not wait for the server.
     */
    private void dealLiveLike() {
        ((Vibrator)mContext.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(50);
        mItem.setLike_num(mItem.getLike_num()+1);
        fi.clickStart();
        EasyEventBusUtils.NotifyNoticeAndLike(liveRoomID, true,false);
        CommonBody.live_like_collect_Body body = new CommonBody.live_like_collect_Body(liveRoomID, CommonBody.doOrNotDo(true));
        RxUtils.observable(this, RxUtils.retrofit(mContext, CommonService.class).live_like(body)).map(RxUtils.getBaseExceptionFunction()).subscribe(new HandleSubscriber());
    }

    /**
     * Always sends a follow, never an unfollow. Only on success does it mark the anchor followed,
     * run the optional callback (used by the title pop) and post the events that update the other
     * pages.
     */
    private void dealAttention(CommonAdapterListener.VoidListener voidListener) {
        if(!BaseActivity.checkLogin()) return;
        CommonBody.fans_behaviour_Body body = new CommonBody.fans_behaviour_Body(mItem.getUser_id(),CommonBody.doOrNotDo10(true));
        RxUtils.observable(this, RxUtils.retrofit(mContext, CommonService.class).fans_behaviour(body))
                .map(RxUtils.getBaseExceptionFunction())
                .subscribe(new HandleSubscriber<Boolean>(){
                    @Override
                    public void onNext(Boolean data) {
                        mItem.setIs_follow(true);
                        ToastMaster.showToast(mContext, "关注成功");
                        if(voidListener!=null){
                            voidListener.onClick();
                        }
                        EasyEventBusUtils.NotifyNoticeAndLike(liveRoomID, false,true);
                        EasyEventBusUtils.NotifyAttentionBtn(mItem.getUser_id(), true);
                    }
                });
    }

    private void notifyNoticeAndLikeInFullVideo() {
        // The like count appears only when it is above 0, formatted by numDividewan.
        bt_anchor_attention.setVisibility(CommonLiveUtil.judgeIsShowAttention(mItem));
        if(mItem.getLike_num()>0){
            tv_love_live.setVisibility(View.VISIBLE);
            tv_love_live.setText(StrNumUtil.numDividewan(mItem.getLike_num()));
        }else{
            tv_love_live.setVisibility(View.GONE);
        }
    }

    private boolean isSelfLiveRoom(String groupId) {
        // TextUtils.equals treats two nulls as equal, so a null event id matches a page whose
        // liveRoomID is also null.
        return TextUtils.equals(groupId, liveRoomID);
    }

    //liveShopLists:直播间全部商品
    private List<GoodstEntity> liveShopLists = new ArrayList<>();
    //liveShopListRecommend:是直播间推荐商品
    private List<GoodstEntity> liveShopListRecommend = new ArrayList<>();

    /**
     * 7000 ms after the goods load, the first recommended item's card scales up from its bottom
     * centre. A shrink is posted 5000 ms after it appears. The first item image replaces the cover
     * when it has a URL, and the original price is struck through.
     */
    private void setGoodsReImages() {
        //是推荐商品
        if(StrNumUtil.isEmptyList(liveShopListRecommend)) return;
        RxTimerUtil.timer(7000, num -> {
            try {
                mHandler.postDelayed(goodsDisappearAnimRun,5000);
                final GoodstEntity entity = liveShopListRecommend.get(0);
                llGoods.setVisibility(View.VISIBLE);
                ImageView fixationicon_goods = llGoods.findViewById(R.id.fixationicon_goods);
                String coverUrl = entity.getCover_url();
                List<GoodstEntity.ItemImagesBean> item_images = entity.getItem_images();
                if (StrNumUtil.notEmptyList(item_images)) {
                    GoodstEntity.ItemImagesBean innerBean = item_images.get(0);
                    if(innerBean!=null) {
                        String url = innerBean.getUrl();
                        if (!TextUtils.isEmpty(url)) {
                            coverUrl = url;
                        }
                    }
                }
                RxImageUtils.loadImage(mContext, coverUrl, fixationicon_goods, R.mipmap.ic_default, true);
                TextView name = llGoods.findViewById(R.id.tv_goods_title);
                name.setText(entity.getGoods_title());
                TextView price = llGoods.findViewById(R.id.fixationText_goods);
                price.setText(String.format("￥%s", entity.getGoods_price()));
                TextView fixationText_goods_origin = llGoods.findViewById(R.id.fixationText_goods_origin);
                fixationText_goods_origin.setText(TextUtils.isEmpty(entity.getOrigin_price())?"":String.format("￥%s", entity.getOrigin_price()));
                fixationText_goods_origin.getPaint().setFlags(fixationText_goods_origin.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                View ll_goods_detail_layout = llGoods.findViewById(R.id.ll_goods_detail_layout);
                ll_goods_detail_layout.setOnClickListener(v->{
                    if (!BaseActivity.checkLogin()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    IMUtils.sendGroupBehaviorMsg(mContext,FragmentHomeLive.this,3,liveRoomID,msgSendSuccessListener);
                    // Platform 10 opens the in-app browser. Platforms 20 and 30 open the matching
                    // app when its package is installed, and fall back to the browser otherwise.
                    if(entity.getGoods_platform()==10){
                        ActivityYouzanBrowser.start(mContext,entity.getDetail_url());
                    }else if(entity.getGoods_platform()==20){
                        if (PackageUtils.checkPackage("com.taobao.taobao")) {
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(PackageUtils.taobaoAppStr_goods));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }else{
                            ActivityYouzanBrowser.start(mContext,entity.getDetail_url());
                        }
                    }else if(entity.getGoods_platform()==30){
                        if (PackageUtils.checkPackage("com.xunmeng.pinduoduo")) {
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(PackageUtils.pddWebStr_goods));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }else{
                            ActivityYouzanBrowser.start(mContext,entity.getDetail_url());
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                ScaleAnimation sa = new ScaleAnimation(
                        0f, 1f, 0f,1f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 1f
                );
                sa.setDuration(500);
                llGoods.startAnimation(sa);
            } catch (Exception e) {
                MSLog.e("FragmentLivePortrait---setGoodsReImages", e);
            }
        });
    }

    /**
     * Shrinks the card towards a point 80% down its height and sets it to GONE when the animation
     * ends.
     */
    private Runnable goodsDisappearAnimRun = new Runnable() {
        @Override
        public void run() {
            if(llGoods!=null) {
                try{
                    ScaleAnimation sa = new ScaleAnimation(
                            1f, 0f, 1f,0f,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.8f
                    );
                    sa.setAnimationListener(new Animation.AnimationListener() {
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
                    sa.setDuration(500);
                    llGoods.startAnimation(sa);
                }catch (Exception ignored){}
            }
        }
    };

    /**
     * The list is rebuilt on each reply. All goods drive the cart button and the recommended
     * subset drives the pop-up card; no goods hides both.
     */
    private void getLiveGoods() {
        RxUtils.observableData(this, RxUtils.retrofit(mContext, CommonService.class).live_goods_list_get(liveRoomID)).subscribe(new HandleSubscriber<List<GoodstEntity>>(){
            @Override
            public void onNext(List<GoodstEntity> data) {
               try{
                   liveShopLists.clear();
                   liveShopListRecommend.clear();
                   if(StrNumUtil.notEmptyList(data)){
                       flShopCart.setVisibility(View.VISIBLE);
                       liveShopLists.addAll(data);
                       for (GoodstEntity entity : data) {
                           if(entity.isRecommend()){
                               liveShopListRecommend.add(entity);
                           }
                       }
                       //如果有推荐商品，就显示推荐商品的界面
                       if (StrNumUtil.notEmptyList(liveShopListRecommend)) {
                           setGoodsReImages();
                       } else {
                           llGoods.setVisibility(View.GONE);
                       }
                   }else{
                       flShopCart.setVisibility(View.GONE);
                       llGoods.setVisibility(View.GONE);
                   }
               }catch (Exception ignored){}
            }
        });
    }

    //投屏
    private boolean hasFindCastDevice;
    /**
     * True while a background track replaces the stream's sound; set by playBegin and read by the
     * mute toggle.
     */
    private boolean isBGMPlayMode;

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        try{
            if(getUserVisibleHint()){
                hasCastPlay = CustomApplication.GlobalInfo.hasCast && CustomApplication.GlobalInfo.castPlayId!=null && CustomApplication.GlobalInfo.castPlayId.equals(liveRoomID);
                MSLog.d("FragmentHomeLive -- onFragmentResume -- hasCastPlay:" + hasCastPlay);
                castLayout.setVisibility(hasCastPlay? View.VISIBLE:View.GONE);
                if(hasCastPlay){
                    showCastPlayView();
                }
            }
        }catch (Exception ignored){}

    }
    private void showCastPlayView() {
        castLayout.setVisibility(View.VISIBLE);
        // Consuming every touch keeps the controls under the cast overlay out of reach. The local
        // players stop so that only the cast device plays.
        castLayout.setOnTouchListener((view, motionEvent) -> true);
        castTitleTv.setText(String.format("正在\"%s\"投屏", LeboControlManager.getInstance().toGetConnectedDeviceName()));
        if (mLivePlayer != null && mLivePlayer.isPlaying()) {
            mLivePlayer.stopPlay(true);
        }
        if (mVodPlayer != null && mVodPlayer.isPlaying()) {
            mVodPlayer.stopPlay(true);
        }
    }

    public void showCastTip() {
        // The tip shows only after a device has been found and until the first-cast flag is
        // written by onGotoCastPage.
        if(!Cache.readBoolean("first_find_cast_device", false) && hasFindCastDevice && castTipView != null){
            castTipView.setVisibility(View.VISIBLE);
        }else{
            castTipView.setVisibility(View.INVISIBLE);
        }
    }

    private void exitCastPlay() {
        // Clears both the page flag and the global cast state, so other pages and onFragmentResume
        // also see that no cast is active.
        hasCastPlay = false;
        CustomApplication.GlobalInfo.castPlayId = "";
        CustomApplication.GlobalInfo.hasCast = false;
        ((BaseActivity) getActivity()).hideCastFloatButton();
    }

    /**
     * 搜索乐播投屏设备
     */
    private void startSearchLeboCastDevice() {
        // Once the user has cast, no more searching is done. The listener is set on the shared
        // manager, so each search replaces the previous page's listener. A hit is recorded, and
        // the tip is shown on the UI thread unless the page is paused.
        if(Cache.readBoolean("first_find_cast_device", false)) return;
        LeboControlManager.getInstance().setLeboSearchListener(new LeboControlManager.LeboSearchListener() {
            @Override
            public void onLeboSearchSuccess(List<LelinkServiceInfo> data) {
                hasFindCastDevice = true;
                Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(()->{
                    if (!FragmentHomeLive.this.isPaused) showCastTip();
                });
            }
            @Override
            public void onLeboSearchNoDevice() {

            }
            @Override
            public void onLeboSearchFail() {

            }
        });
        LeboControlManager.getInstance().toSearchDevice();
    }


    public boolean isHasCastPlay() {
        return hasCastPlay;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private SocketMessageDataLine niaokanDataLineInfo;
    /**
     * Static, so every page and the static leave dialog share them: the mute flag with its room,
     * and whether this user is in the camera queue.
     */
    public static boolean isVoiceless,isLineUpIng;
    public static String voicelessRoomId;

    /**
     * Websocket messages are JSON with an errcode, an event name and base64 data holding more
     * JSON. Connect and LineInfo update the queue state, and any known state then refreshes the
     * queue UI and dialog on every event. WillBegin closes the queue and opens the control prompt.
     * OpenQueue state 10 closes entry and any other state opens it. Error 90000 shows a full-queue
     * dialog and 90002 shows the server text. Closing or failing clears the queue flag.
     */
    private void connectToServer() {
        MSSocketManager.getInstance().addWsStatusListener(new WsStatusListener() {
            @Override
            public void onOpen(Response response) {

            }

            @Override
            public void onMessage(ByteString bytes) {
            }

            @Override
            public void onMessage(String text) {
                SocketMessageData messageData;
                try {
                    messageData = JSON.parseObject(text, SocketMessageData.class);
                    if (messageData.getErrcode() == 0) {
                        String event_name = messageData.getEvent_name();
                        if(event_name.equals("Connect")){//连接socket成功
                            String dataInfo = Base64Utils.decode(messageData.getData());
                            MSLog.i("WebSocketListener--->onMessage---dataInfo--->" + dataInfo);
                            SocketMessageDataConnect data = JSON.parseObject(dataInfo, SocketMessageDataConnect.class);
                            niaokanDataLineInfo = data.getLine_info();
                        }
                        if(event_name.equals("LineInfo")){//排队信息
                            String dataInfo = Base64Utils.decode(messageData.getData());
                            MSLog.i("WebSocketListener--->onMessage---dataInfo--->" + dataInfo);
                            niaokanDataLineInfo = JSON.parseObject(dataInfo, SocketMessageDataLine.class);
                        }
                        if(niaokanDataLineInfo!=null){
                            niaokanQueneNotify();
                            if(df!=null){
                                df.updateLineInfo(niaokanDataLineInfo);
                            }
                        }
                        if(event_name.equals("WillBegin")){//可以开始操作
                            MSLog.i("WebSocketListener--->onMessage--->" + "通知可以开始操作");
                            if(df!=null){
                                df.dismiss();
                            }
                            dismissProgress();
                            showNiaokanOperaDialog();
                        }
                        if(event_name.equals("OpenQueue")){//可操作状态改变
                            String dataInfo = Base64Utils.decode(messageData.getData());
                            MSLog.i("WebSocketListener--->onMessage---可操作状态改变--->" + dataInfo);
                            SocketMessageDataSwitch data = JSON.parseObject(dataInfo, SocketMessageDataSwitch.class);
                            if(data.getState()==10){//off
                                setNiaokanEnterClose();
                                if(isLineUpIng){
                                    showNiaokanBusyDialog("摄像头繁忙，暂不支持操控模式\n请稍后体验");
                                }
                            }else{//on
                                tv_niaokan.setText("鸟瞰一下");
                                tv_niaokan.setTag(20);
                                iv_niaokan.setImageResource(R.mipmap.icon_jiahaon_green32);
                            }
                        }
                    }else{
                        try {
                            dismissProgress();
                            if(messageData.getErrcode() == 90000) {//排队中的人数爆满
                                showNiaokanBusyDialog("排队人数爆满，请稍后再试");
                            } else if(messageData.getErrcode() == 90002) {
                                ToastMaster.showToast(mContext, messageData.getErrmsg());
                            }
                        }catch (Exception ignore){
                        }
                    }
                } catch (Exception ignore) {
                }
            }

            @Override
            public void onReconnect() {

            }

            @Override
            public void onClosing(int code, String reason) {
                isLineUpIng = false;
            }

            @Override
            public void onClosed(int code, String reason) {
                isLineUpIng = false;
                dismissProgress();
            }

            @Override
            public void onFailure(Throwable t, Response response) {
                if (isLineUpIng){
                    ToastMaster.showToast(mContext,"网路不稳定，请稍后再试");
                }
                isLineUpIng = false;
                dismissProgress();
            }

        });
        // The connection is keyed by this room's id.
        MSSocketManager.getInstance().connectService(CustomApplication.getInstance(),mItem.getRoom_id(),CustomApplication.GlobalInfo.API_ENVIRONMENT);
    }

    TextView handlerNameTv;

    private void setNiaokanEnterClose() {
        try {
            tv_niaokan.setText("暂未开启");
            // Tag 10 marks entry as closed; onViewClicked and niaokanQueneNotify read the tag, and
            // tag 20 means open.
            tv_niaokan.setTag(10);
            iv_niaokan.setImageResource(0);
        } catch (Exception ignore) {
        }
    }

    private boolean checkLineUpIng(Runnable todoRun) {
        if (isLineUpIng) {
            showNiaokanLeaveDialog(todoRun);
            return true;
        }
        return false;
    }

    private void showGuideViewLive_niaokan() {
        // Shown once per install, 3000 ms after setup, highlighting the entry button. Dismissing
        // it stops the guide video.
        mNiaoKanGuideTask = () -> {
            if (!Cache.readBoolean("live_niaokan", false)) {
                Cache.writeBoolean("live_niaokan", true);
                new GuideViewHelper((Activity) mContext)
                        .addView(container_niaokan,new MyGuideLayoutStyle(R.layout.layout_view_guide_live_niaokan,7))
                        .type(LightType.Rectangle)
                        .onDismiss(()->{
                            NiaokanGuideVideoViewUtils.getInstance().pause();
                            NiaokanGuideVideoViewUtils.getInstance().suspend();
                        })
                        .show();
            }
        };
        mHandler.postDelayed(mNiaoKanGuideTask, 3000);
    }

    private void initNiaokan() {
        // Only birds-view rooms get the control entry, the guide and the websocket; the room is
        // also stored for queue analytics.
        if (mItem.isBirdsView()) {
            container_niaokan.setVisibility(View.VISIBLE);
            showGuideViewLive_niaokan();
            QueueHelper.getInstance().mItem = mItem;
            connectToServer();
        } else {
            container_niaokan.setVisibility(View.GONE);
        }
    }

    private int lastTotal;

    /**
     * The total counts waiters plus the controller when there is one. Joining is flagged only when
     * that total grows, and the controller is put at the front of the list. The queue flag is
     * recomputed from cur_index only while entry is open. When queued, the badge shows cur_index +
     * 2 (with a controller) or + 1 over the total: with a controller, cur_index 0 and 3 waiting it
     * reads "2/4". Otherwise it shows the total.
     */
    private void niaokanQueneNotify() {
        try {
            if (niaokanDataLineInfo == null) return;
            List<SocketMessageDataLine.QueueUser> tempUserList = niaokanDataLineInfo.getUser_list();
            SocketMessageDataLine.QueueUser handlerTemp = niaokanDataLineInfo.getHandler();
            int roomOpenTotal = niaokanDataLineInfo.getTotal();
            int userTotal = roomOpenTotal + (handlerTemp == null ? 0 : 1);
            boolean flyHeaderFirst = (userTotal > lastTotal);
            lastTotal = userTotal;
            //排序前排
            if (handlerTemp != null && !tempUserList.contains(handlerTemp)) {
                tempUserList.add(0, handlerTemp);
            }
            handlerNameTv.setText(handlerTemp!=null?handlerTemp.getUser_name()+" 正在操控":"");
            handlerNameTv.setVisibility(handlerTemp==null?View.GONE:(TextUtils.isEmpty(handlerTemp.getUser_name())?View.GONE:View.VISIBLE));
            if (tv_niaokan.getTag() == null || (int) tv_niaokan.getTag() == 20) {
                isLineUpIng = niaokanDataLineInfo.getCur_index() > -1;
                if (StrNumUtil.isEmptyList(tempUserList)) {
                    tv_niaokan.setText("鸟瞰一下");
                    iv_niaokan.setImageResource(R.mipmap.icon_jiahaon_green32);
                } else {
                    try {
                        lottie_niaokan_head0.setAnimation("lottie/niaokan/operaing.json");
                        lottie_niaokan_head0.setRepeatCount(Integer.MAX_VALUE);
                        lottie_niaokan_head0.setProgress(0f);
                        if (!isLineUpIng) {
                            tv_niaokan.setText("鸟瞰");
                            iv_niaokan.setImageResource(R.mipmap.icon_jiahaon_green32);
                        } else {
                            tv_niaokan.setText("排队中");
                            iv_niaokan.setImageResource(R.mipmap.icon_row_down_green32);
                        }
                    } catch (Exception ignore) {
                    }
                }
            }
            tv_niaokan_paidui.setVisibility(View.GONE);
            fl_niaokan_head0.setVisibility(View.GONE);
            iv_niaokan_head1.setVisibility(View.GONE);
            iv_niaokan_head2.setVisibility(View.GONE);
            if (StrNumUtil.notEmptyList(tempUserList)) {
                tv_niaokan_paidui.setVisibility(View.VISIBLE);
                int currentIndex = niaokanDataLineInfo.getCur_index();
                if (!isLineUpIng) {
                    tv_niaokan_paidui.setText(String.valueOf(userTotal));
                } else {
                    int indexWithRole = (handlerTemp != null ? 2 : 1);
                    tv_niaokan_paidui.setText((currentIndex + indexWithRole) + "/" + userTotal);
                }
                fl_niaokan_head0.setVisibility(View.VISIBLE);
                lottie_niaokan_head0.playAnimation();
                RxImageUtils.loadImage(mContext, tempUserList.get(0).getUser_avatar(), iv_niaokan_head0, R.mipmap.ic_default, true);
                // The first avatar always shows, and the second and third are outlined green when
                // cur_index is 1 or 2. The default branch also flies in the last user's avatar
                // when the total grew.
                switch (tempUserList.size()) {
                    case 2:
                        loadNiaoKanImg(iv_niaokan_head1, tempUserList.get(1), currentIndex == 1 ? true : false);
                        break;
                    case 3:
                        loadNiaoKanImg(iv_niaokan_head1, tempUserList.get(1), currentIndex == 1 ? true : false);
                        loadNiaoKanImg(iv_niaokan_head2, tempUserList.get(2), currentIndex == 2 ? true : false);
                        break;
                    default:
                        loadNiaoKanImg(iv_niaokan_head1, tempUserList.get(1), currentIndex == 1 ? true : false);
                        loadNiaoKanImg(iv_niaokan_head2, tempUserList.get(2), currentIndex == 2 ? true : false);
                        if (flyHeaderFirst) {
                            loadNiaoKanHeaderFly(niaokanHeadFlyIv, tempUserList.get(tempUserList.size() - 1));
                        }
                        break;
                }
            }
        } catch (Exception ignore) {
        }
    }

    private void loadNiaoKanImg(RoundedImageView imgView, SocketMessageDataLine.QueueUser user, boolean isSelfUser) {
        imgView.setVisibility(View.VISIBLE);
        RxImageUtils.loadImage(mContext, user.getUser_avatar(), imgView, R.mipmap.ic_default, true);
        imgView.setBorderColor(GetValueUtil.getColor(mContext, isSelfUser ? R.color.all_green : R.color.round_img_border_color));
    }

    private void loadNiaoKanHeaderFly(RoundedImageView imgView, SocketMessageDataLine.QueueUser user) {
        imgView.setVisibility(View.VISIBLE);
        RxImageUtils.loadImage(mContext, user.getUser_avatar(), imgView, R.mipmap.ic_default, true);
        // Flies in from the right with an offset of 80 dp, then runs the alpha animation.
        AnimationPackage.showViewFlyFromRightAnimation(imgView, -UIUtil.dip2px(mContext, 80));
        AnimationPackage.showViewAlphaAnimation(imgView, false);
    }

    private NiaoKanQueueDialogFragment df;

    /**
     * 鸟瞰排队弹窗
     */
    private void showNiaoKanQueueDialog() {
        // The queue dialog can send the user into control mode. Its callback records the start
        // time on joining; on leaving it turns queueDuration into the elapsed time, so a start at
        // 1000 and a cancel at 6000 report 5000. Dismissing stops the guide video and forgets the
        // dialog.
        df = new NiaoKanQueueDialogFragment(niaokanDataLineInfo);
        df.setQueueDialogListener(() -> {
            if (df != null) df.dismiss();
            enterFullModel(true);
        });
        df.setQueueCallBack((cancelQueue) -> {
            if (cancelQueue) {
                QueueHelper.getInstance().queuing = false;
                QueueHelper.getInstance().queueDuration = Calendar.getInstance().getTimeInMillis() - QueueHelper.getInstance().queueDuration;
                ShenCeMaiDianUtils.onEventQueueUpCancel(QueueHelper.getInstance().mItem, QueueHelper.getInstance().queueDuration, niaokanDataLineInfo.getCur_index() + 1);
            } else {
                QueueHelper.getInstance().queuing = true;
                QueueHelper.getInstance().queueDuration = Calendar.getInstance().getTimeInMillis();//开始排队
                ShenCeMaiDianUtils.onEventQueueUp(mItem, niaokanDataLineInfo.getUser_list().size());
            }
        });
        df.setDissmissListener(() -> {
            NiaokanGuideVideoViewUtils.getInstance().pause();
            NiaokanGuideVideoViewUtils.getInstance().suspend();
            df = null;
        });
        df.show(getChildFragmentManager());
    }

    private void showNiaokanOperaDialog() {
        try {
            CommonDialogEmpty.Builder builder = new CommonDialogEmpty.Builder(getContext(), true);
            // The first action sends finish and, when the total is above 0, sends join code 10
            // again. The second enters full-screen control. Touch and back cannot close the
            // dialog, so one of the two actions must be chosen.
            builder.setContainer(CommonDialogEmpty.getNiaokanOperaView(mContext, () -> {
                MSSocketManager.getInstance().sendMessageFinish();
                if(niaokanDataLineInfo!=null && niaokanDataLineInfo.getTotal()>0) {
                    MSSocketManager.getInstance().sendMessageLineup(Utils.getUserId(), 10);
                }
                QueueHelper.getInstance().queuing = false;
                builder.closeDialog();
            }, () -> {
                ToastMaster.showToast(requireContext(),"开始操作");
                enterFullModel(true);
                builder.closeDialog();
            })).noCancleTouch().noCancleBack().create().show();
        }catch (Exception ignore){}
    }

    private void showNiaokanBusyDialog(String tipString) {
        CommonDialogEmpty.Builder builder = new CommonDialogEmpty.Builder(mContext, true);
        builder.setContainer(CommonDialogEmpty.getNiaokanBusyView(mContext, builder::closeDialog, tipString)).create().show();
    }

    /**
     * Static so it can be shown without this page, and it uses MainActivity's instance as context.
     * Confirming sends leave code 20, clears the queuing flag and then runs the deferred action.
     */
    public static void showNiaokanLeaveDialog(Runnable todoRun) {
        CommonDialogEmpty.Builder dialog = new CommonDialogEmpty.Builder(MainActivity.getInstance(), true);
        dialog.setContainer(CommonDialogEmpty.getNiaokanLeaveView(MainActivity.getInstance(), () -> {
            ToastMaster.showToast(MainActivity.getInstance(), "离开队列");
            MSSocketManager.getInstance().sendMessageLineup(Utils.getUserId(), 20);
            dialog.closeDialog();
            QueueHelper.getInstance().queuing = false;
            todoRun.run();
        }, () -> dialog.closeDialog())).create().show();
    }

    //EventBus视频合辑
    private void shareProductionVideo(UGCKitResult ugcKitResult) {
        // A logo that is empty or ends in ".jpg" or "jpeg" is replaced by an empty string before
        // sharing. The clip and cover paths, room id and cover URL are packed for the share panel.
        if(ugcKitResult == null) return;
        String logo = mItem.getLogo();
        if(TextUtils.isEmpty(logo)||logo.endsWith(".jpg")||logo.endsWith("jpeg")){
            logo = "";
        }
        EasyEventBusUtils.TXRecordOrShotBean bean = new EasyEventBusUtils.TXRecordOrShotBean(ugcKitResult.outputPath, ugcKitResult.coverPath, mItem.getRoom_id(),mItem.getCoverUrl());
        ShareLiveRecordPop.showSharePopup(getActivity(), FragmentHomeLive.this,mItem,bean,logo,0, new OnShareListener() {
            @Override
            public void onDismiss() {

            }
            @Override
            public void onCancel() {

            }
            @Override
            public void onDanmaku(EasyEventBusUtils.TXRecordOrShotBean bean) {

            }
            @Override
            public void onDownload() {
                // Removes the original and output files and the copy in the Movies directory,
                // deletes its media store row, and broadcasts a scan so that gallery apps drop it.
                try {
                    if (!TextUtils.isEmpty(ugcKitResult.originalPath)) {
                        FileUtils.delete(ugcKitResult.originalPath);
                    }
                    String outputPath = ugcKitResult.outputPath;
                    FileUtils.delete(outputPath);
                    if (!TextUtils.isEmpty(outputPath)) {
                        File movieFile = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_MOVIES + File.separator + new File(outputPath).getName());
                        FileUtils.delete(movieFile);
                        Uri baseUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        requireActivity().getContentResolver().delete(baseUri, MediaStore.Video.Media.DATA + "=?", new String[]{movieFile.getPath()});
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent.setData(Uri.fromFile(movieFile));
                        requireActivity().sendBroadcast(intent);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }, new UMShareListener() {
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

    @Override
    protected int initView() {
        // Layout inflated for this page; it must contain every view referenced by the click
        // bindings above.
        return R.layout.fragment_live;
    }

}
