/*
 * Shows one live room full screen. It plays the room's stream, or a preview video or image before
 * a scheduled start, and overlays chat as scrolling danmaku, a rotating announcement marquee, a
 * local clock and casting controls. initData builds the views, the danmaku engine and the player.
 * resume either continues a paused player or fetches URLs and starts one, and for bird's-view
 * rooms it also registers a socket listener. pause and onDestroyView stop the players and release
 * the handler, keyboard and socket listeners. When the item is both bird's-view and in control
 * model, a CameraControlView is placed over the video once playback begins, and controlCallback
 * turns its gestures into socket commands, records the stream and ends the session; other screens
 * reach this page through EventBus codes and the static flags in FragmentHomeLive and
 * CustomApplication.GlobalInfo.
 */
package com.pribenex.mvp.view.main.fragment;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.jess.arms.di.component.AppComponent;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pribenex.R;
import com.pribenex.app.CustomApplication;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.permission.RxPermissionUtils;
import com.pribenex.base.socket.MSSocketManager;
import com.pribenex.base.socket.WsStatusListener;
import com.pribenex.base.socket.data.SocketMessageData;
import com.pribenex.base.socket.data.SocketMessageDataLine;
import com.pribenex.base.socket.data.SocketSendCommandBody;
import com.pribenex.base.utilbox.Cache;
import com.pribenex.base.utilbox.DisplayUtils;
import com.pribenex.base.utilbox.FileUtils;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.KeyboardManager;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.base.utilbox.ViewUtils;
import com.cyletec.libutils.code.Base64Utils;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.base.view.activity.BaseAppCompatActivity;
import com.pribenex.base.view.views.MarqueeTextView;
import com.pribenex.base.view.views.MarqueeTextViewNew;
import com.pribenex.base.view.views.TouchRipple;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.lib_txvideoedit.TCVideoEditerActivity;
import com.pribenex.lib_txvideoedit.utils.ToastUtil;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.model.api.service.CommonBody;
import com.pribenex.mvp.model.api.service.CommonService;
import com.pribenex.mvp.model.entity.LiveAnnouncementEntity;
import com.pribenex.mvp.model.entity.LiveEntity;
import com.pribenex.mvp.model.entity.LiveMusicEntity;
import com.pribenex.mvp.model.entity.RemindEntity;
import com.pribenex.mvp.model.entity.im.IMCustomMsg;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.main.activity.LeboManagerActivity;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.main.activity.RecordLiveActivity;
import com.pribenex.mvp.view.main.adapter.ChatMsgAdapter;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.IMUtils;
import com.pribenex.utils.JustAfterChangedTextWatcher;
import com.pribenex.utils.ShenCeMaiDianUtils;
import com.pribenex.utils.ShuJuMaiDianUtils;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.CommonAdapterListener;
import com.pribenex.utils.cgyutils.CommonLiveUtil;
import com.pribenex.utils.cgyutils.DateUtil;
import com.pribenex.utils.cgyutils.EasyEventBusUtils;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.pribenex.utils.cgyutils.TestDataUtil;
import com.pribenex.utils.commonDialog.AnchorDialogFragment;
import com.pribenex.utils.commonDialog.ProgrammePop;
import com.pribenex.utils.commonDialog.ShareLivePop;
import com.pribenex.utils.commonDialog.ShareLiveShotPop;
import com.pribenex.utils.lebo.LeboControlManager;
import com.pribenex.utils.rxjava.RxTimerUtil;
import com.pribenex.widget.BiliDanmukuParser;
import com.pribenex.widget.CameraControlView;
import com.pribenex.widget.FloatingIv;
import com.pribenex.widget.LiveMusicPlayer;
import com.pribenex.widget.MyRepeatLinearInterpolator;
import com.pribenex.widget.TxLivePlayerWithDuration;
import com.pribenex.widget.TxVodPlayerWithDuration;
import com.cyletec.librxutils.RxImageUtils;
import com.cyletec.librxutils.entity.BaseResponse;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.ugc.TXRecordCommon;
import com.umeng.analytics.MobclickAgent;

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

import okhttp3.Response;

import okio.ByteString;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentLiveFull extends BaseFragment<CommonPresenter> implements CommonContract.View, LeboControlManager.LeboCastVideoPlayListener {
    /**
     * Computed once in initData as bird's-view AND control model; gates the camera-control
     * overlay, socket handling and the auto-hiding controls. Later calls to
     * mItem.setControlModel(false) do not reset it.
     */
    boolean controlFlag;
    /**
     * Main-thread handler for all delayed work: URL refresh, auto-hiding the control bars and
     * re-fetching the room at its scheduled start. onDestroyView clears and nulls it, after which
     * getLiveStreamInfoAndStartPlay returns immediately.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private LiveEntity mItem;
    private String liveRoomID;//当前视频的id

    //播放相关
    private int offLineMode;//0、直播 2、预告
    /**
     * True while this room is being cast to a device; getLiveStreamInfoAndStartPlay then starts no
     * local playback, and stream errors show the error image instead of trying fallback URLs.
     */
    public boolean hasCastPlay;
    private String liveVideoUrl;
    public TXCloudVideoView mVideoView;

    /**
     * initVideoPlayer creates at most one of these two players: the live player for an ordinary
     * room, the vod player for a preview video. The other stays null, which is why every caller
     * checks both.
     */
    private TxLivePlayerWithDuration mLivePlayer;
    private TxVodPlayerWithDuration mVodPlayer;
    public LottieAnimationView lottie_player_loading;
    public View lottie_player_loading_container;

    public ImageView video_error_img;

    /**
     * Index into play_urls of the next fallback URL tried by the live player's onStreamError.
     * While it is 0, the next error first refreshes the URL list instead of switching.
     */
    private int liveVideoUrlListReLinkIndex = 0;
    private boolean isDanmakuOpen = false;//是否打开弹幕
    /**
     * Set when a cast search reports devices; together with the cached "first_find_cast_device"
     * flag it decides whether showCastTip displays the tip.
     */
    private boolean hasFindCastDevice;

    /**
     * Programme entries for this room, replaced by getEpgSelfHttp and read by showProgrammePop and
     * toggleSelfEpgSubscribe; both index it modulo its size.
     */
    private List<RemindEntity> mLiveEpgInfoSelf = new ArrayList<>();

    /**
     * 底部聊天蒙层
     */
    private View mSendMessageView;
    /**
     * Registered on the activity's KeyboardManager the first time the chat input opens, so it must
     * be removed in onDestroyView or the activity keeps calling into a dead fragment.
     */
    private KeyboardManager.OnKeyboardStatusChangeListener mChatInputListener;
    private int mIndex;
    /**
     * Set by pause and consumed by resume, which then continues the existing players instead of
     * fetching URLs and starting from scratch.
     */
    private boolean mPlayerIsPause;

    /**
     * The item and list position travel in the arguments bundle, so they survive fragment
     * recreation; onCreate reads them back. putSerializable requires LiveEntity to be
     * Serializable.
     */
    public static FragmentLiveFull newInstance(LiveEntity item, int index) {
        FragmentLiveFull fragment = new FragmentLiveFull();
        Bundle args = new Bundle();
        args.putSerializable("mItem", item);
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupDaggerComponent(AppComponent appComponent) {
        // Dagger builds the component with this fragment as the view and injects mPresenter, which
        // the HTTP helpers below depend on.
        DaggerCommonComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    protected int initContentView() {
        return super.initContentView();
    }

    @Override
    protected int initView() {
        return R.layout.fragment_live_full;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void initData() {
        // Computed before any other setup step; all later checks read this cached value rather
        // than the item.
        controlFlag = mItem.isBirdsView() && mItem.isControlModel();
        //子各种view初始化
        initSimpleView();
        initDanmakuView();
        //播放器初始化
        initVideoPlayer();
        //节目单相关
        initProgrammeViewSwitcher();//显示节目单或者其他用
        getEpgSelfHttp();
        // 公告
        getAnnouncementEntity();

        // Pan mode moves the window instead of resizing it when the keyboard opens; the chat
        // overlay separately lifts its input bar by the keyboard height.
        if (getActivity() != null) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        //主动搜索乐播设备
        startSearchLeboCastDevice();

        // In control mode the stand-alone mute button is hidden; muting is reached through the
        // control view, whose volume callback calls videoVolume.
        if (controlFlag) {
            voicelessIv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void resume() {
        MSLog.d("resume-index-" + mIndex);
        super.resume();
        // Paused earlier: both players resume at the item's show position and the URL refresh
        // timer that pause removed is re-armed.
        if (mPlayerIsPause) {
            if (mLivePlayer != null) {
                mLivePlayer.resume(mItem.getShowPosition());
            }
            if (mVodPlayer != null) {
                mVodPlayer.resume(mItem.getShowPosition());
            }
            mPlayerIsPause = false;
            // The refresh delay is the first URL's valid value in milliseconds; 0 or a negative
            // value schedules nothing. Example: valid 600000 re-posts the refresh ten minutes from
            // now.
            if (mHandler != null && mRefreshVideoTask != null && StrNumUtil.notEmptyList(mItem.getPlay_urls())) {
                long valid = mItem.getPlay_urls().get(0).getValid();
                if (valid > 0) {
                    mHandler.postDelayed(mRefreshVideoTask, valid);
                }
            }
        } else {
            // First resume, or after reGetLiveEntityAndRePlay cleared mPlayerIsPause: fetch or
            // reuse URLs and start playback.
            getLiveStreamInfoAndStartPlay();//然后start play
            showOtherEpg();
        }
        // The icon mirrors the global mute flag shared with FragmentHomeLive, which may have
        // changed while this page was paused.
        voicelessIv.setImageDrawable(getResources().getDrawable(FragmentHomeLive.isVoiceless ? R.mipmap.ic_live_voiceless_close : R.mipmap.ic_live_voiceless));
        if (mItem.isBirdsView()) {
            // Any previous listener is removed first so repeated resumes leave exactly one
            // listener from this page on the shared socket manager.
            if (wsStatusListener != null) {
                MSSocketManager.getInstance().removeWsStatusListener(wsStatusListener);
            }
            MSSocketManager.getInstance().addWsStatusListener(wsStatusListener = new WsStatusListener() {
                @Override
                public void onOpen(Response response) {

                }

                @Override
                public void onMessage(String text) {
                    SocketMessageData socketMessage;
                    try {
                        socketMessage = JSON.parseObject(text, SocketMessageData.class);
                        // Only messages with errcode 0 are dispatched by event name; the second
                        // block below handles error codes.
                        if (socketMessage.getErrcode() == 0) {
                            String event_name = socketMessage.getEvent_name();
                            if (event_name.equals("WillBegin")) {
                                MSLog.i("WebSocketListener--FULL->onMessage--->通知可以开始操作");
                                pop();
                            } else if (event_name.equals("LineInfo")) {
                                // Line updates matter only while this page holds camera control.
                                if (!controlFlag) {
                                    return;
                                }
                                // The payload is Base64 text holding JSON; its handler field is
                                // the user now holding control of the device.
                                String dataInfo = Base64Utils.decode(socketMessage.getData());
                                MSLog.i("WebSocketListener--FULL->onMessage---dataInfo--->" + dataInfo);
                                SocketMessageDataLine socketMessageDataLine = JSON.parseObject(dataInfo, SocketMessageDataLine.class);
                                SocketMessageDataLine.QueueUser user = socketMessageDataLine.getHandler();
                                // The session is closed only when another user is the handler and
                                // this item is still in control model; no handler, or this user as
                                // handler, changes nothing.
                                if (user == null || user.getUser_id().equals(Utils.getUserId()) || !mItem.isControlModel()) {
                                    return;
                                }
                                ToastMaster.showToast(CustomApplication.getInstance(), socketMessage.getErrmsg());
                                closeNiaokanOrError();
                            }
                        }
                    } catch (Exception e) {
                        // Text that fails to parse is dropped, and the error-code block below is
                        // not reached.
                        return;
                    }
                    // Second pass over the same message by error code, independent of the event
                    // name: 90000 only shows its message, 90001 also ends control mode when
                    // controlFlag is set.
                    try {
                        if (socketMessage.getErrcode() == 90000) {
                            ToastMaster.showToast(mContext, socketMessage.getErrmsg());
                        } else if (socketMessage.getErrcode() == 90001) {
                            if (!controlFlag) {
                                return;
                            }
                            ToastMaster.showToast(mContext, socketMessage.getErrmsg());
                            closeNiaokanOrError();
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onMessage(ByteString bytes) {

                }

                @Override
                public void onReconnect() {

                }

                @Override
                public void onClosing(int code, String reason) {

                }

                @Override
                public void onClosed(int code, String reason) {

                }

                @Override
                public void onFailure(Throwable t, Response response) {

                }
            });
        }
    }

    @Override
    public boolean onBackPressedSupport() {


        // In control mode the back key ends the session through controlCallback.stop with the
        // recorded duration and is consumed; otherwise the base class handles it.
        if (controlFlag && cameraControlView != null) {
            controlCallback.stop(cameraControlView.getRecordDuration());
            return true;
        } else {
            return super.onBackPressedSupport();
        }
    }

    @Override
    public void pause() {
        try {
            MSLog.d("pause-index-" + mIndex);
            // Everything runs inside try. An exception before mPlayerIsPause is set leaves it
            // unchanged.
            mMusicPlayer.onPause();
            MSLog.d("pause-musicOnPause-index-" + mIndex);
            super.pause();
            //播放器
            if (mLivePlayer != null) {
                mLivePlayer.pause(mContext, mItem);
            }
            if (mVodPlayer != null) {
                mVodPlayer.pause(mContext, liveRoomID, mItem.getShowPosition());
            }
            // Set only after both players have paused, so resume continues them instead of
            // restarting.
            mPlayerIsPause = true;
            // The URL refresh must not fire while paused; resume posts it again with the first
            // URL's validity.
            if (mHandler != null && mRefreshVideoTask != null) {
                mHandler.removeCallbacks(mRefreshVideoTask);
            }
        } catch (Exception e) {
            MSLog.i("", e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so mItem and mIndex are already set when the base class runs.
        mItem = (LiveEntity) getArguments().getSerializable("mItem");
        mIndex = getArguments().getInt("index");
        super.onCreate(savedInstanceState);
        MSLog.d("onCreate-index-" + mIndex);
    }

    @Override
    public void onDestroyView() {
        MSLog.d("onDestroyView-index-" + mIndex);
        // Both players stop with true, then the video view and announcement marquee are destroyed
        // before the listeners they feed are dropped.
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);
        }
        if (mVodPlayer != null) {
            mVodPlayer.stopPlay(true);
        }
        if (mVideoView != null) {
            mVideoView.onDestroy();
        }
        if (video_tv_announcement != null) {
            video_tv_announcement.destroy();
        }
        BaseAppCompatActivity activity = (BaseAppCompatActivity) getActivity();
        if (activity != null) {
            KeyboardManager keyboardManager = activity.getKeyboardManager();
            // The listener was added to the activity's KeyboardManager, which outlives this view,
            // so it is removed explicitly.
            if (keyboardManager != null && mChatInputListener != null) {
                keyboardManager.removeOnKeyboardStatusChangeListener(mChatInputListener);
            }
        }
        if (mHandler != null) {
            // Passing null clears every pending runnable and message; nulling the handler then
            // stops getLiveStreamInfoAndStartPlay from scheduling new ones.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        mMusicPlayer.onDestroy();
        MSLog.d("onDestroyView-onDestroy-index-" + mIndex);
        // The socket manager is a singleton, so a listener left registered would keep receiving
        // messages for this page.
        if (wsStatusListener != null) {
            MSSocketManager.getInstance().removeWsStatusListener(wsStatusListener);
            wsStatusListener = null;
        }
        // The chat overlay was added at activity level by ViewUtils.addTopView, outside this
        // fragment's layout, so it is removed by hand.
        ViewUtils.removeView(mSendMessageView);
        mSendMessageView = null;
        mChatInputListener = null;


        // The control view was added to container at runtime in playBegin, not inflated with the
        // layout.
        if (controlFlag && cameraControlView != null) {
            container.removeView(cameraControlView);
            cameraControlView = null;
        }

        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        MSLog.d("onDestroy-index-" + mIndex);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMsg(Object object) {

        if (object instanceof BaseResponse) {
            int eventBusCode = ((BaseResponse) object).getErrcode();
            Object obj = ((BaseResponse) object).getData();
            // Code 5 carries a V2TIMMessage. It becomes danmaku only when danmaku is open, the
            // message belongs to this room's group, it is a custom type this app uses and it is
            // not an enter notice.
            if (eventBusCode == 5) {
                if (mDanmakuView == null) {
                    return;
                }
                if (isDanmakuOpen) {
                    V2TIMMessage msg = (V2TIMMessage) obj;
                    if (msg != null && TextUtils.equals(msg.getGroupID(), liveRoomID)) {
                        //自定义消息
                        if (!IMUtils.isMyUseCustomMsgType(msg)) {
                            return;
                        }
                        //过滤入场消息
                        if (IMUtils.isCustomBehaviorEnterMsgType(msg)) {
                            return;
                        }
                        addDanmaku(msg);
                    }
                }
            } else if (eventBusCode == 19) {
                if (isDanmakuOpen) {
                    EasyEventBusUtils.ImXxxEnterBean bean = (EasyEventBusUtils.ImXxxEnterBean) obj;
                    if (bean != null && TextUtils.equals(bean.getLiveRoomID(), liveRoomID)) {
                        if (TextUtils.isEmpty(bean.getEnterName())) {
                            ll_enter.setVisibility(View.GONE);
                        } else {
                            ll_enter.setVisibility(View.VISIBLE);
                            tv_enter.setText(bean.getEnterName());
                        }
                    }
                } else {
                    ll_enter.setVisibility(View.GONE);
                }
            } else if (eventBusCode == 22) {
                showSelfEpg();
            } else if (eventBusCode == 43) {
                EasyEventBusUtils.TXRecordOrShotBean bean = (EasyEventBusUtils.TXRecordOrShotBean) obj;
                if (bean != null && TextUtils.equals(bean.getLiveRoomID(), liveRoomID)) {
                    onChatSendMessage(bean);
                }
            }
        }
    }

    /**
     * Click dispatcher for the page's buttons. Login-gated actions return early when checkLogin
     * fails. Record, screenshot and avatar first call onBackPressed to leave full screen, then
     * post an EventBus notice carrying the room id.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.iv_like:
                if (!BaseActivity.checkLogin(true)) {
                    return;
                }
                CMobclickAgentUtils.onEvent(getContext(), "qp-dianzan");
                // The like is applied locally at once and reported afterwards; see dealLiveLike.
                dealLiveLike();
                ShuJuMaiDianUtils.videoPageClick(
                        mItem.getUser_name(),
                        mItem.getRoom_id(),
                        mItem.getRoom_name(),
                        "直播",
                        "点赞"
                );
                break;
            case R.id.iv_back:
                if (mVodPlayer != null) {
                    // Stores the preview video's position so playBegin can seek to it the next
                    // time the preview starts.
                    mItem.notice_url_progress_for_local = (long) mVodPlayer.getCurrentPlaybackTime();
                }
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.bt_share_live:
                if (!BaseActivity.checkLogin(true)) {
                    return;
                }
                CMobclickAgentUtils.onEvent(getContext(), "qp-fenxiang");
                ShuJuMaiDianUtils.videoPageClick(
                        mItem.getUser_name(),
                        mItem.getRoom_id(),
                        mItem.getRoom_name(),
                        "直播",
                        "分享"
                );
                ShareLivePop.showSharePop(mContext, this, mItem, 1, null, null);
                EasyEventBusUtils.NotifyShareForIm(liveRoomID);
                break;
            case R.id.bt_anchor_attention:
                if (!BaseActivity.checkLogin()) {
                    return;
                }
                CMobclickAgentUtils.onEvent(mContext, "qp-guanzhu");
                dealAttention();
                ShuJuMaiDianUtils.videoPageClick(
                        mItem.getUser_name(),
                        mItem.getRoom_id(),
                        mItem.getRoom_name(),
                        "直播",
                        "关注"
                );
                break;
            case R.id.video_tv_comment:
                if (!BaseActivity.checkLogin(true)) {
                    return;
                }
                showChatInput();
                break;
            case R.id.video_iv_danmu:
                // Closing danmaku also hides the enter banner and both programme containers.
                // Opening only shows the danmaku view; the others come back through their own
                // events.
                if (isDanmakuOpen) {
                    CMobclickAgentUtils.onEvent(mContext, "qp-guandanmu");
                    videoIvDanmu.setImageResource(R.mipmap.danmu_guan);
                    mDanmakuView.setVisibility(View.GONE);
                    isDanmakuOpen = false;
                    ll_enter.setVisibility(View.GONE);
                    container_programme.setVisibility(View.GONE);
                    container_programme_other.setVisibility(View.GONE);
                } else {
                    CMobclickAgentUtils.onEvent(mContext, "qp-kaidanmu");
                    videoIvDanmu.setImageResource(R.mipmap.danmu_kai);
                    mDanmakuView.setVisibility(View.VISIBLE);
                    isDanmakuOpen = true;
                }
                break;
            case R.id.container_programme:
                CMobclickAgentUtils.onEvent(mContext, "qp-jiemudan");
                showProgrammePop();
                break;
            case R.id.container_programme_other:
                CMobclickAgentUtils.onEvent(mContext, "qp-jiemutixing");
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                // The page closes before the notice is posted, so the screen behind handles the
                // programme click.
                EasyEventBusUtils.other_programme_click_in_full(liveRoomID);

                break;
            case R.id.iv_video_voiceless:
                videoVolume();
                break;
            case R.id.iv_video_record:
                if (!BaseActivity.checkLogin(true)) {
                    return;
                }
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                //排队条件检查
                if (FragmentHomeLive.isLineUpIng) {
                    ToastMaster.showToast(mContext, "正在鸟瞰操作排队，请取消排队后再试");
                    return;
                }
                EasyEventBusUtils.screen_record_click_in_live_full(liveRoomID);
                break;
            case R.id.iv_video_screen:
                if (!BaseActivity.checkLogin(true)) {
                    return;
                }
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                EasyEventBusUtils.screen_shot_click_in_live_full(liveRoomID);
                break;
            case R.id.bt_anchor_live:
                CMobclickAgentUtils.onEvent(mContext, "qp-zhubo");
                new AnchorDialogFragment(mItem.getAnchor_id(), mItem.getRoom_id()).show(getChildFragmentManager());
                break;
            case R.id.bt_avatar_anchor:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                EasyEventBusUtils.avatar_anchor_click_in_live_full(liveRoomID);
                break;
            case R.id.video_view:
                dealVideoVisibility();
                break;
            case R.id.fragment_video_live_full_cast_device_button:
                //排队条件检查
                if (FragmentHomeLive.isLineUpIng) {
                    ToastMaster.showToast(mContext, "正在鸟瞰操作排队，请取消排队后再试");
                    return;
                }
                LeboManagerActivity.start(getContext(), liveVideoUrl, liveRoomID, 1, 0);
                break;
            case R.id.fragment_live_detail_full_cast_iv:
                //排队条件检查
                if (FragmentHomeLive.isLineUpIng) {
                    ToastMaster.showToast(mContext, "正在鸟瞰操作排队，请取消排队后再试");
                    return;
                }
                // Without a URL there is nothing to hand to the cast manager.
                if (TextUtils.isEmpty(liveVideoUrl)) {
                    ToastMaster.showToast(CustomApplication.getInstance(), "播放地址有误，请重试");
                    return;
                }
                // Opening the cast manager after a device was found records the cache flag, which
                // hides the tip in showCastTip and skips future searches in
                // startSearchLeboCastDevice.
                if (hasFindCastDevice) {
                    Cache.writeBoolean("first_find_cast_device", true);
                }
                LeboManagerActivity.start(getContext(), liveVideoUrl, liveRoomID, 1, 0);
                MobclickAgent.onEvent(getContext(), "zhiboxiangqing_touping");
                break;

            case R.id.fragment_live_detail_full_cast_close_button:
                // Stops casting on the device, restarts whichever local player exists with the
                // current URL, then clears the page and global cast state.
                LeboControlManager.getInstance().toCloseCastVideoOnDevice();
                //恢复本地播放
                if (mLivePlayer != null) {
                    mLivePlayer.startPlay(liveVideoUrl, TXLivePlayer.PLAY_TYPE_LIVE_FLV, mItem);
                }
                if (mVodPlayer != null) {
                    mVodPlayer.startPlay(liveVideoUrl, mItem.getShowPosition());
                }
                exitCastPlay();
                castLayout.setVisibility(View.GONE);
                break;
        }

    }

    //录屏
    private void recordLiveIfAllowed(boolean allowed) {
        // Opens the recording screen with the item and current URL only when permission was
        // granted and an item exists.
        if (allowed) {
            CMobclickAgentUtils.onEvent(getContext(), "zb-luping");
            if (mItem != null) {
                RecordLiveActivity.start(mContext, true, mItem, liveVideoUrl);
            }
        }
    }

    //截屏
    private void snapshotIfAllowed(boolean allowed) {
        // Snapshots the live player; a null bitmap means no frame yet and shows a wait toast
        // instead of the share popup.
        if (allowed) {
            CMobclickAgentUtils.onEvent(getContext(), "qp-jieping");
            mLivePlayer.snapshot(bitmap -> {
                if (bitmap != null) {
                    ShareLiveShotPop.showShotPop(getActivity(), this, bitmap, mItem, 11);
                } else {
                    ToastMaster.showToast(getActivity(), mContext.getString(R.string.live_shot_no_papre_please_waite));
                }
            });
        }
    }


    private void initSimpleView() {

        // Cached first because every EventBus filter, share and cast action compares against this
        // room id.
        liveRoomID = mItem.getRoom_id();

        //台标动画
        String url = mItem.getLogo();
        // An empty logo URL hides the logo; otherwise it is loaded, placed by logo_position and
        // given a looping rotation animation.
        if (TextUtils.isEmpty(url)) {
            ivVideoLogo.setVisibility(View.GONE);
        } else {
            ivVideoLogo.setVisibility(View.VISIBLE);
            RxImageUtils.loadImage(mContext, url, ivVideoLogo);
            ((FrameLayout.LayoutParams) ivVideoLogo.getLayoutParams()).gravity = CommonLiveUtil.liveLogoLayoutGravity(mItem.logo_position);
            AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.animator.rotate_out_anim);//启动动画，绑定
            // A larger camera distance keeps a 3D rotation from looking stretched; it scales with
            // density, e.g. 3.0 × 16000 = 48000.
            float scale = getResources().getDisplayMetrics().density * 16000;
            ivVideoLogo.setCameraDistance(scale);
            set.setTarget(ivVideoLogo);
            set.setInterpolator(new MyRepeatLinearInterpolator());
            set.start();
        }
        tvAnchorName.setText(StrNumUtil.getEmptyStr(mItem.getUser_name(), ""));
        tvAnchorKanguo.setText(String.format("%s人看过", mItem.getLook_num()));
        RxImageUtils.loadImage(mContext, mItem.getUser_avatar(), ivAvatarAnchor, R.mipmap.avatar_default, true);
        btAnchorAttention.setVisibility(CommonLiveUtil.judgeIsShowAttention(mItem));

        videoTvWeatherAndDistance.setVisibility(View.GONE);
        videoStvTitle.setText(mItem.getRoom_name());
        //本地时间
        if (mItem.source_type != 20) {
            RxUtils.interval(this, 0, 1000)
                    .subscribe(aLong -> video_tv_local_time.setText(DateUtil.getCurrentLocalStrYMDHMS(mItem.getTime_diff(), aLong)));
        }

        // 加载动画
        lottie_player_loading.setImageAssetsFolder("earth/playerloading/images");
        lottie_player_loading.setAnimation("earth/playerloading/data.json");
        lottie_player_loading.setRepeatCount(Integer.MAX_VALUE);
        lottie_player_loading.setProgress(0f);
    }

    /**
     * 视频跑马灯公告
     */
    private List<String> annountList;
    private int announcement_index = 0;
    /**
     * True while the marquee is visible; local_time_visible hides the clock during that time.
     */
    private boolean announcement_isShow = false;

    /**
     * Fetches this room's announcements. When enabled and non-empty, the first line shows after
     * 500 ms; each time the marquee finishes its run the container hides, the clock returns and
     * the next line is scheduled from wait_interval seconds × 1000, passing 5000 alongside.
     * Disabled, empty or failed answers only restore the clock.
     */
    private void getAnnouncementEntity() {
        mPresenter.live_floating_information_get(StrNumUtil.Str2Long(mItem.getRoom_id()))
                .subscribe(new HandleSubscriber<LiveAnnouncementEntity>() {
                    @Override
                    public void onNext(LiveAnnouncementEntity entity) {
                        annountList = entity.content;
                        if (entity.has && StrNumUtil.notEmptyList(annountList)) {//是否显示
                            video_tv_announcement.setOutRunnable(true, () -> {
                                announcement_isShow = false;
                                video_container_announcement.setVisibility(View.GONE);
                                //继续显示本地时间
                                local_time_visible();

                                RxUtils.timer(FragmentLiveFull.this, StrNumUtil.getZeroInt(entity.wait_interval * 1000, 5000)).subscribe(atLong -> announcementShowDo());
                            });
                            RxUtils.timer(FragmentLiveFull.this, 500)
                                    .subscribe(aLong -> announcementShowDo());
                        } else {
                            local_time_visible();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        //继续显示本地时间
                        local_time_visible();
                    }
                });
    }

    /**
     * The clock is hidden for source_type 20, while the bottom bar is visible, or while an
     * announcement shows. The announcement sits 40 sp higher while the bottom bar is visible so
     * the two do not overlap.
     */
    private void local_time_visible() {
        //显示本地时间
        if (mItem.source_type == 20) {
            video_tv_local_time.setVisibility(View.GONE);
        } else if (videoContainerVisibleBottom.getVisibility() == View.VISIBLE) {
            video_tv_local_time.setVisibility(View.GONE);
        } else {
            video_tv_local_time.setVisibility(announcement_isShow ? View.GONE : View.VISIBLE);//公告
        }

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) video_container_announcement.getLayoutParams();
        lp.bottomMargin = videoContainerVisibleBottom.getVisibility() == View.VISIBLE ? StrNumUtil.sp2px(mContext, 40) : 0;
        MSLog.i("lp.bottomMargin:" + lp.bottomMargin);
    }

    private void announcementShowDo() {
        //显示
        if (StrNumUtil.notEmptyList(annountList)) {
            announcement_isShow = true;
            local_time_visible();
            video_container_announcement.setVisibility(View.VISIBLE);
            video_tv_announcement.setText(annountList.get(announcement_index % annountList.size()));
            announcement_index++;
        }
    }


    private BaseDanmakuParser mParser;
    private DanmakuContext mDMContext;
    /**
     * Plays the room's background music instead of the stream audio; recreated by each
     * initVideoPlayer call.
     */
    private LiveMusicPlayer mMusicPlayer;
    /**
     * Length of the last control recording in seconds, set by controlCallback.stop.
     */
    private float roomEditduration;

    private String bgmId;
    /**
     * True when playBegin found background music, so videoVolume toggles the music instead of the
     * stream volume.
     */
    private boolean isBGMPlayMode;
    /**
     * Path of the last successful control recording; closeNiaokanOrError and
     * controlCallback.finish delete this file.
     */
    private String pathForDeleteAfterDownload;

    /**
     * Can run more than once, as reGetLiveEntityAndRePlay calls it again, so it first stops and
     * drops any existing players and music player before choosing a mode.
     */
    private void initVideoPlayer() {
        //视频播放
        if (mVodPlayer != null) {
            mVodPlayer.stopPlay(true);
        }
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);
        }
        mVodPlayer = null;
        mLivePlayer = null;
        // The logo stays transparent unless the ordinary path sets it opaque; preview mode keeps
        // it hidden.
        ivVideoLogo.setAlpha(0);
        contianer_yugao_countdown.setVisibility(View.GONE);
        iv_yugao.setVisibility(View.GONE);
        if (mMusicPlayer != null) {
            mMusicPlayer.onDestroy();
        }
        mMusicPlayer = new LiveMusicPlayer(mContext);
        // The first URL becomes the default; a null first entry leaves liveVideoUrl unchanged.
        if (StrNumUtil.notEmptyList(mItem.getPlay_urls())) {
            if (mItem.getPlay_urls().get(0) != null) {
                liveVideoUrl = mItem.getPlay_urls().get(0).getUrl();
            }
        }
        //播放器
        String live_start_time = mItem.live_start_time;
        // Ordinary playback unless this is a type-20 room whose start time has not come. Example:
        // room_type 10 plays live at once; room_type 20 before its start shows the countdown.
        if (mItem.room_type != 20 || DateUtil.isPlayStartTime(live_start_time)) {
            initVideoPlayer_forPuTong();
        } else {
            //预告
            contianer_yugao_countdown.setVisibility(View.VISIBLE);
            // Refreshes the countdown text every second.
            RxTimerUtil.interval(1000, aLong -> {
                String countDownStr = "倒计时: " + DateUtil.nowDistanceStartReg(live_start_time);
                tv_yugao_countdown.setText(countDownStr);
            });
            // notice_type 20 loops a preview video; any other type shows notice_url as a still
            // image.
            if (mItem.notice_type == 20) {
                initVideoPlayer_forYuGao();
            } else {
                iv_yugao.setVisibility(View.VISIBLE);
                RxImageUtils.loadImage(mContext, mItem.notice_url, iv_yugao, R.mipmap.ic_default, true);
            }
            // Schedules a re-fetch of the room just after the start time so the page can switch to
            // live playback.
            long time = DateUtil.nowDistanceStartTimeStamp(live_start_time);
            reGetLiveEntityAndRePlay(time);
        }
    }

    /**
     * offLineMode 2 keeps the bottom bar hidden in dealVideoVisibility, and the preview video URL
     * replaces liveVideoUrl.
     */
    private void initVideoPlayer_forYuGao() {
        offLineMode = 2;
        videoContainerVisibleBottom.setVisibility(View.GONE);
        liveVideoUrl = mItem.notice_url;
        mVodPlayer = new TxVodPlayerWithDuration(mContext);
        CommonLiveUtil.initVodVideoPlayer(mVodPlayer, mVideoView, new CommonLiveUtil.TXPlayEventListener() {
            @Override
            public void onStreamError() {
                // A null error image means the view is gone, so every callback returns at once.
                if (video_error_img == null) {
                    return;
                }
                video_error_img.setVisibility(View.VISIBLE);
                video_error_img.setImageResource(R.mipmap.player_error_steam_landscape);
                lottie_player_loading_container.setVisibility(View.GONE);
                mMusicPlayer.onPause();
                MSLog.d("onStreamError-musicOnPause-index-" + mIndex);
            }

            @Override
            public void onNetDisconnect() {
                if (video_error_img == null) {
                    return;
                }
                video_error_img.setVisibility(View.VISIBLE);
                video_error_img.setImageResource(R.mipmap.player_error_steam_landscape);
                lottie_player_loading_container.setVisibility(View.GONE);
                mMusicPlayer.onPause();
                MSLog.d("onNetDisconnect-musicOnPause-index-" + mIndex);
            }

            @Override
            public void playEnd() {
                if (video_error_img == null) {
                    return;
                }
                //播放完成循环播放
                if (mVodPlayer != null) {
                    mVodPlayer.startPlay(liveVideoUrl, mItem.getShowPosition());
                }
            }

            @Override
            public void playLoading() {
                if (video_error_img == null) {
                    return;
                }
                video_error_img.setVisibility(View.GONE);
                video_error_img.setImageResource(R.mipmap.player_error_steam_landscape);
                if (lottie_player_loading_container.getVisibility() != View.VISIBLE) {
                    lottie_player_loading_container.setVisibility(View.VISIBLE);
                    lottie_player_loading.playAnimation();
                }
            }

            @Override
            public void playBegin() {
                if (video_error_img == null) {
                    return;
                }
                video_error_img.setVisibility(View.GONE);

                lottie_player_loading_container.setVisibility(View.GONE);
                // A position saved on back-press is applied once and then cleared, so later loops
                // start from the show position.
                if (mItem.notice_url_progress_for_local != 0L) {
                    mVodPlayer.seek(mItem.notice_url_progress_for_local);
                    mItem.notice_url_progress_for_local = 0L;
                }

            }
        });
    }

    private void initVideoPlayer_forPuTong() {


        // ImageView.setAlpha(int) takes 0–255, so 255 makes the logo fully opaque again.
        ivVideoLogo.setAlpha(255);


        offLineMode = 0;
        mLivePlayer = new TxLivePlayerWithDuration(mContext);

        boolean is_share_screen = mItem.isIs_share_screen();
        // The cast button shows only for rooms that allow screen sharing.
        castIv.setVisibility(is_share_screen ? View.VISIBLE : View.GONE);
        CommonLiveUtil.initLiveVideoPlayer(mLivePlayer, mVideoView, new CommonLiveUtil.TXPlayEventListener() {
            @Override
            public void onStreamError() {
                if (video_error_img == null) {
                    return;
                }

                mMusicPlayer.onPause();
                MSLog.d("onStreamError-musicOnPause-index-" + mIndex);
                // Fallback order: first error refreshes the list and plays entry 0, then each
                // later error plays the next entry. Example with 3 URLs: errors 1–3 play entries
                // 0, 1 and 2, and error 4 shows the error image.
                if (hasCastPlay) {
                    video_error_img.setVisibility(View.VISIBLE);
                    video_error_img.setImageResource(R.mipmap.player_error_steam_landscape);
                    lottie_player_loading_container.setVisibility(View.GONE);
                } else if (liveVideoUrlListReLinkIndex == 0) {
                    // The void-listener form runs even on an empty or failed refresh, and the
                    // counter moves to 1 either way so the next error tries entry 1.
                    getLiveStreamInfoHttp(null, () -> {
                        liveVideoUrlListReLinkIndex++;

                        if (StrNumUtil.notEmptyList(mItem.getPlay_urls())) {
                            liveVideoUrl = mItem.getPlay_urls().get(0).getUrl();
                            // 拿到地址进行播放
                            mLivePlayer.startPlay(liveVideoUrl, TXLivePlayer.PLAY_TYPE_LIVE_FLV, mItem);
                            dealVideoVisibility();
                        } else {
                            video_error_img.setVisibility(View.VISIBLE);
                            video_error_img.setImageResource(R.mipmap.player_error_steam_landscape);
                            lottie_player_loading_container.setVisibility(View.GONE);
                        }
                    });
                } else {
                    if (StrNumUtil.notEmptyList(mItem.getPlay_urls()) && mItem.getPlay_urls().size() > liveVideoUrlListReLinkIndex) {
                        liveVideoUrl = mItem.getPlay_urls().get(liveVideoUrlListReLinkIndex).getUrl();
                        mLivePlayer.startPlay(liveVideoUrl, TXLivePlayer.PLAY_TYPE_LIVE_FLV, mItem);
                        dealVideoVisibility();
                        liveVideoUrlListReLinkIndex++;
                    } else {
                        video_error_img.setVisibility(View.VISIBLE);
                        video_error_img.setImageResource(R.mipmap.player_error_steam_landscape);
                        lottie_player_loading_container.setVisibility(View.GONE);
                    }
                }
                // In control mode any stream error ends the session: the server is told the
                // session finished and the page leaves control.
                if (controlFlag) {
                    MSSocketManager.getInstance().sendMessageFinish();
                    closeNiaokanOrError();
                }
            }

            @Override
            public void onNetDisconnect() {
                if (video_error_img == null) {
                    return;
                }
                video_error_img.setVisibility(View.VISIBLE);
                video_error_img.setImageResource(R.mipmap.player_error_steam_landscape);
                lottie_player_loading_container.setVisibility(View.GONE);
                mMusicPlayer.onPause();
                MSLog.d("onStreamError-musicOnPause-index-" + mIndex);
                if (controlFlag) {
                    MSSocketManager.getInstance().sendMessageFinish();
                    closeNiaokanOrError();
                }
            }

            @Override
            public void playEnd() {
                if (video_error_img == null) {
                    return;
                }
                video_error_img.setVisibility(View.VISIBLE);
                video_error_img.setImageResource(R.mipmap.player_error_steam_landscape);
                lottie_player_loading_container.setVisibility(View.GONE);
                mMusicPlayer.onPause();
                MSLog.d("playEnd-musicOnPause-index-" + mIndex);
                if (controlFlag) {
                    MSSocketManager.getInstance().sendMessageFinish();
                    closeNiaokanOrError();

                }
            }

            @Override
            public void playLoading() {
                if (video_error_img == null) {
                    return;
                }
                video_error_img.setVisibility(View.GONE);

                video_error_img.setImageResource(R.mipmap.player_error_steam_landscape);
                if (lottie_player_loading_container.getVisibility() != View.VISIBLE) {
                    lottie_player_loading_container.setVisibility(View.VISIBLE);
                    lottie_player_loading.playAnimation();
                }
            }

            @Override
            public void playBegin() {
                if (video_error_img == null) {
                    return;
                }
                video_error_img.setVisibility(View.GONE);

                lottie_player_loading_container.setVisibility(View.GONE);
                // With background music the stream is muted and the music plays; without it the
                // stream audio is used and music stays paused.
                LiveMusicEntity music = mItem.getMusic_info();
                if (music == null || TextUtils.isEmpty(music.getUrl())) {
                    isBGMPlayMode = false;
                    mLivePlayer.setMute(false);
                    mMusicPlayer.onPause();
                    MSLog.d("playBegin-musicOnPause-index-" + mIndex);
                } else {
                    isBGMPlayMode = true;
                    mLivePlayer.setMute(true);
                    mMusicPlayer.playMusic(music.getUrl());
                    bgmId = music.getId();
                    MSLog.d("playBegin-playMusic-index-" + mIndex);
                }
                //静音
                if (FragmentHomeLive.isVoiceless && mItem.getRoom_id().equals(FragmentHomeLive.voicelessRoomId)) {
                    mMusicPlayer.onPause();
                    mLivePlayer.setVolume(0);//音量设置为0，静音
                }


                // The control overlay is attached once playback has begun, so the user controls a
                // visible picture.
                if (controlFlag) {
                    // If the container's last child is already the control view, playBegin has run
                    // before and the view is not added twice.
                    if (container.getChildAt(container.getChildCount() - 1) instanceof CameraControlView) {
                        return;
                    }
                    // Created once per session: recording starts with it and its countdown uses
                    // the item's timeout, so a second playBegin does not restart either.
                    if (cameraControlView == null) {
                        cameraControlView = new CameraControlView(requireActivity());
                        cameraControlView.setControlCallback(controlCallback);
                        controlCallback.record();
                        cameraControlView.startCountdown(mItem.getBirds_view_timeout());
                    }
                    container.addView(cameraControlView);
                }


            }
        });
    }

    /**
     * Ends control mode: removes the socket listener, sets control model false on the item, pauses
     * and stops recording, and deletes any kept recording. Any exception is swallowed so the close
     * always returns normally.
     */
    private void closeNiaokanOrError() {
        try {
            pop();
            if (wsStatusListener != null) {
                MSSocketManager.getInstance().removeWsStatusListener(wsStatusListener);
            }
            mItem.setControlModel(false);
            if (mLivePlayer != null) {
                mLivePlayer.pause();
                mLivePlayer.stopRecord();
            }

            if (!TextUtils.isEmpty(pathForDeleteAfterDownload)) {
                FileUtils.delete(pathForDeleteAfterDownload);
            }
        } catch (Exception ignored) {
        }
    }


    /**
     * time is the wait until the scheduled start; 0 or less means it has passed and nothing is
     * scheduled.
     */
    private void reGetLiveEntityAndRePlay(long time) {
        if (time <= 0) {
            return;
        }
        // The re-fetch runs 1.5 s after the start time. Example: 60000 ms left posts it after
        // 61500 ms.
        mHandler.postDelayed(() -> {
            RxUtils.observableData(this, RxUtils.retrofit(mContext, CommonService.class).live_get(liveRoomID, Utils.getLon(), Utils.getLat()))
                    .subscribe(new HandleSubscriber<LiveEntity>() {

                        @Override
                        public void onNext(LiveEntity liveEntity) {
                            if (liveEntity != null) {
                                // Only the schedule fields are copied onto the existing item;
                                // play_urls and the rest stay as they are.
                                mItem.live_room_open_type = liveEntity.live_room_open_type;

                                mItem.room_type = liveEntity.room_type;
                                mItem.notice_type = liveEntity.notice_type;
                                mItem.live_start_time = liveEntity.live_start_time;
                                mItem.notice_url = liveEntity.notice_url;
                                // Pause, rebuild the player, then clear the pause flag so resume
                                // takes the fresh-start branch instead of resuming the old
                                // players.
                                pause();
                                initVideoPlayer();
                                mPlayerIsPause = false;
                                resume();
                            }
                        }
                    });
        }, time + 1500);
    }

    View container_programme;
    TextView video_tv_local_time;
    View video_container_announcement;
    ImageView iv_yugao;
    View contianer_yugao_countdown;
    TextView tv_yugao_countdown;

    TouchRipple ivVideoRecord;
    ImageView ivVideoLogo;
    TextView tvAnchorName;
    TextView tvAnchorKanguo;
    RoundedImageView ivAvatarAnchor;
    ImageView ivAnchorLive;
    View ivBack;
    ImageView ivShareLive;
    TextView tvShareLive;

    View btAnchorAttention;
    TouchRipple btShareLive;
    View videoContainerVisibleTop;
    View videoContainerVisibleBottom;
    ImageView videoIvDanmu;
    DanmakuView mDanmakuView;
    public ImageView voicelessIv;
    public FloatingIv fi;
    TextView videoTvWeatherAndDistance;
    MarqueeTextView videoStvTitle;
    MarqueeTextViewNew video_tv_announcement;
    //xml最外层的控件
    public FrameLayout container;
    private TextView tv_remind;

    //横屏投屏相关
    View castLayout;
    ImageView castIv;
    View castDeviceButton;
    View castCloseButton;
    TextView castTitleTv;
    View castTipView;

    public TextView tv_enter;
    public View ll_enter;
    public ViewSwitcher vs;
    public View container_programme_other;
    public MarqueeTextViewNew stv_programme_other;


    private void initProgrammeViewSwitcher() {
        // Each switched item slides in from 100 px below and leaves 100 px upward over 500 ms;
        // fill-after keeps the end position.
        vs.setFactory(() -> LayoutInflater.from(mContext).inflate(R.layout.vs_item_programme2, null));
        TranslateAnimation in_animation = new TranslateAnimation(0, 0, 100, 0);
        in_animation.setFillAfter(true);
        in_animation.setDuration(500L);
        TranslateAnimation out_animation = new TranslateAnimation(0, 0, 0, -100);
        out_animation.setFillAfter(true);
        out_animation.setDuration(500L);
        vs.setInAnimation(in_animation);
        vs.setOutAnimation(out_animation);
    }

    /**
     * Refreshes the play URLs when they expire; created once so removeCallbacks always matches the
     * posted instance.
     */
    private Runnable mRefreshVideoTask;

    /**
     * Starts playback with the current URL. With no URLs it refreshes them and calls itself again,
     * which stops once a non-empty list arrives.
     */
    private void getLiveStreamInfoAndStartPlay() {
        if (mHandler == null) {
            return;
        }
        if (hasCastPlay) {
            return;
        }
        if (StrNumUtil.notEmptyList(mItem.getPlay_urls())) {
            if (mLivePlayer != null) {
                mLivePlayer.startPlay(liveVideoUrl, TXLivePlayer.PLAY_TYPE_LIVE_FLV, mItem);
            }
            if (mVodPlayer != null) {
                mVodPlayer.startPlay(liveVideoUrl, mItem.getShowPosition());
            }
            // Shows the control bars if hidden, so playback begins with them visible for the
            // auto-hide period.
            if (videoContainerVisibleTop.getVisibility() != View.VISIBLE) {
                dealVideoVisibility();
            }
            //开启定时任务，在地址有效期到后刷新播放地址
            if (mRefreshVideoTask == null) {
                // The task refreshes the URLs and, on a non-empty answer, calls this method again,
                // which restarts playback and re-arms the task, so it repeats every valid
                // milliseconds.
                mRefreshVideoTask = () -> getLiveStreamInfoHttp(() -> getLiveStreamInfoAndStartPlay(), null);
            } else {
                // At most one refresh stays pending; an earlier one is cancelled before
                // re-posting.
                mHandler.removeCallbacks(mRefreshVideoTask);
            }
            long valid = mItem.getPlay_urls().get(0).getValid();
            if (valid > 0) {
                mHandler.postDelayed(mRefreshVideoTask, valid);
            }
        } else {
            // An empty or failed refresh runs nothing, so playback then waits for the next resume.
            getLiveStreamInfoHttp(() -> getLiveStreamInfoAndStartPlay(), null);
        }
    }

    /**
     * Two modes. With voidListener set, a non-empty new list is stored and the listener runs even
     * on an empty or failed answer, picking the URL itself, so liveVideoUrl is left alone.
     * Otherwise entry 0 becomes liveVideoUrl and the runnable runs; an empty or failed answer
     * changes nothing.
     */
    private void getLiveStreamInfoHttp(Runnable runnable, CommonAdapterListener.VoidListener voidListener) {
        // URLs are refreshed by the item's live source id, not the room id.
        mPresenter.live_url_refresh(mItem.getLive_source_id()).subscribe(new HandleSubscriber<List<LiveEntity.PlayUrlsBean>>() {
            @Override
            public void onNext(List<LiveEntity.PlayUrlsBean> playUrlsBeans) {
                if (voidListener != null) {
                    if (StrNumUtil.notEmptyList(playUrlsBeans)) {
                        mItem.setPlay_urls(playUrlsBeans);
                    }
                    voidListener.onClick();
                    return;
                }
                if (StrNumUtil.notEmptyList(playUrlsBeans)) {
                    mItem.setPlay_urls(playUrlsBeans);//刷新之后重新赋值
                    liveVideoUrl = mItem.getPlay_urls().get(0).getUrl();
                    if (runnable != null) {
                        runnable.run();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (voidListener != null) {
                    voidListener.onClick();
                }
            }
        });
    }

    private Runnable mVideoVisibleGoneTask;

    /**
     * Toggles the top and bottom bars. Showing them also posts a task that hides them 5 s later;
     * hiding them by tap cancels that task. In control mode it does nothing.
     */
    private void dealVideoVisibility() {
        if (controlFlag) {
            return;
        }
        //设置延时器
        if (mVideoVisibleGoneTask == null) {
            mVideoVisibleGoneTask = () -> {

                videoContainerVisibleTop.setVisibility(View.GONE);
                videoContainerVisibleBottom.setVisibility(View.GONE);

                castIv.setVisibility(View.GONE);
                castTipView.setVisibility(View.GONE);
                local_time_visible();
            };
        }
        if (videoContainerVisibleTop.getVisibility() == View.VISIBLE) {
            videoContainerVisibleTop.setVisibility(View.GONE);
            videoContainerVisibleBottom.setVisibility(View.GONE);
            castIv.setVisibility(View.GONE);
            castTipView.setVisibility(View.GONE);
            //用来对抗mVideoVisibleGoneTask
            mHandler.removeCallbacks(mVideoVisibleGoneTask);
            local_time_visible();
        } else {

            videoContainerVisibleTop.setVisibility(View.VISIBLE);
            // The bottom bar shows only in live mode (0); preview mode (2) keeps it hidden.
            if (offLineMode == 0) {
                videoContainerVisibleBottom.setVisibility(View.VISIBLE);
            }
            boolean is_share_screen = mItem.isIs_share_screen();
            castIv.setVisibility(is_share_screen ? View.VISIBLE : View.GONE);
            showCastTip();
            mHandler.postDelayed(mVideoVisibleGoneTask, 5000);
            local_time_visible();

        }

    }

    private Runnable mNextOtherEpgTask;

    private void showOtherEpg() {
    }

    /**
     * The entry at epgIndexFuture modulo the list size goes first, then every other entry in
     * order, skipping any equal to it. Example: 4 entries and index 6 puts entry 2 first. An empty
     * list opens nothing.
     */
    private void showProgrammePop() {
        List<RemindEntity> list = new ArrayList<>();
        if (StrNumUtil.notEmptyList(mLiveEpgInfoSelf)) {
            int index = HomeMainView.epgIndexFuture % mLiveEpgInfoSelf.size();
            RemindEntity typeIndexEntity = mLiveEpgInfoSelf.get(index);
            list.add(typeIndexEntity);
            for (RemindEntity remindEntity : mLiveEpgInfoSelf) {
                if (!remindEntity.equals(typeIndexEntity)) {
                    list.add(remindEntity);
                }
            }
            new ProgrammePop(mContext, this, list, true).setBackgroundColor(Color.TRANSPARENT)
                    .setPopupGravity(Gravity.BOTTOM)
                    .showPopupWindow();
        }
    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onVideoCompletion() {

    }


    private void showSelfEpg() {

    }

    /**
     * 点赞
     */
    private void dealLiveLike() {
        // A 50 ms vibration and the floating animation give feedback at once; the count is raised
        // locally before the request, and the request's result is not used.
        Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(50);
        mItem.setLike_num(mItem.getLike_num() + 1);
        fi.clickStart();
        //通知点赞
        EasyEventBusUtils.NotifyNoticeAndLike(liveRoomID, true, false);
        CommonBody.live_like_collect_Body bodyLikeParams = new CommonBody.live_like_collect_Body(liveRoomID, CommonBody.doOrNotDo(true));
        RxUtils.observable(this, RxUtils.retrofit(mContext, CommonService.class).live_like(bodyLikeParams))
                .map(RxUtils.getBaseExceptionFunction()).subscribe(new HandleSubscriber<>());
    }

    /**
     * 关注主播
     */
    private void dealAttention() {
        // Only success hides the button and marks the item followed; other screens are told
        // through two EventBus notices.
        mPresenter.fans_behaviour(mItem.getUser_id(), true).subscribe(new HandleSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean result) {
                mItem.setIs_follow(true);
                btAnchorAttention.setVisibility(View.GONE);
                ToastMaster.showToast(mContext, "关注成功");
                //通知到首页
                EasyEventBusUtils.NotifyNoticeAndLike(liveRoomID, false, true);
                EasyEventBusUtils.NotifyAttentionBtn(mItem.getUser_id(), true);

            }
        });
    }

    /**
     * 底部聊天蒙层
     */

    private void showChatInput() {
        // Opens the chat overlay with the keyboard; checked here as well because onViewClicked is
        // not the only caller.
        if (!BaseActivity.checkLogin(true)) {
            return;
        }
        CMobclickAgentUtils.onEvent(mContext, "qp-danmu");
        // The overlay is built once and afterwards only made visible again; the dim area hides the
        // keyboard and the overlay.
        if (mSendMessageView == null) {
            mSendMessageView = ViewUtils.addTopView(getActivity(), R.layout.layout_live_chat_full);
            View dimView = mSendMessageView.findViewById(R.id.dim_view);
            View safeView = mSendMessageView.findViewById(R.id.ll_send_comment_wrapper);
            dimView.setOnClickListener(view -> {
                BaseAppCompatActivity activity = (BaseAppCompatActivity) getActivity();
                if (activity != null) {
                    KeyboardManager keyboardManager = activity.getKeyboardManager();
                    if (keyboardManager != null) {
                        keyboardManager.hiddenKeyboard();
                    }
                }
                mSendMessageView.setVisibility(View.GONE);
            });
            if (mChatInputListener == null) {
                // While the overlay is visible, a shown keyboard lifts the input wrapper by the
                // keyboard height, and a hidden keyboard closes the overlay.
                mChatInputListener = (isShow, height) -> {
                    if (mSendMessageView != null && mSendMessageView.getVisibility() == View.VISIBLE) {
                        if (isShow) {
                            ViewUtils.setMargins(safeView, 0, 0, 0, height);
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
        EditText mEditText = mSendMessageView.findViewById(R.id.et_input);
        View ivSend = mSendMessageView.findViewById(R.id.bt_send_comment);
        View ivClear = mSendMessageView.findViewById(R.id.iv_clear);
        ivClear.setOnClickListener(view -> {
            mEditText.setText("");
        });
        // Blank or whitespace-only text is not sent; otherwise the text goes out over EventBus
        // with the room id and the field is cleared.
        ivSend.setOnClickListener(view -> {
            String atMsgStr = mEditText.getText().toString().trim();
            if (TextUtils.isEmpty(atMsgStr)) {
                return;
            }
            CMobclickAgentUtils.onEvent(mContext, "qp-fasongdanmu");
            EasyEventBusUtils.SendChaTextInFullVideo(liveRoomID, atMsgStr);
            mEditText.setText("");
        });
        // The clear button appears only while the trimmed text is non-empty.
        mEditText.addTextChangedListener(new JustAfterChangedTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().trim();
                ivClear.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            }
        });
        BaseAppCompatActivity activity = (BaseAppCompatActivity) getActivity();
        if (activity != null) {
            KeyboardManager keyboardManager = activity.getKeyboardManager();
            if (keyboardManager != null) {
                keyboardManager.showKeyboard(mEditText);
            }
        }
        //设置动画
        View dimView = mSendMessageView.findViewById(R.id.dim_view);
        View safeView = mSendMessageView.findViewById(R.id.ll_send_comment_wrapper);
        // The dim layer fades from 0 to 0.6 while the input slides up from 410 dp below, both over
        // 300 ms.
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(dimView, "alpha", 0.0f, 0.6f).setDuration(300),
                ObjectAnimator.ofFloat(safeView, "translationY", DisplayUtils.dip2px(mContext, 410), 0).setDuration(300)
        );
        set.start();
    }

    /**
     * The programme list is fetched only while danmaku is open; otherwise, and on an empty answer,
     * the programme entry is hidden.
     */
    private void getEpgSelfHttp() {
        if (isDanmakuOpen) {
            mPresenter.live_egp_get(mItem.getLive_source_id()).subscribe(new HandleSubscriber<List<RemindEntity>>() {
                @Override
                public void onNext(List<RemindEntity> list) {
                    // The answer can arrive after the views are gone; a null container means the
                    // page is gone.
                    if (container_programme == null) {
                        return;
                    }
                    if (StrNumUtil.notEmptyList(list)) {
                        mLiveEpgInfoSelf.clear();
                        mLiveEpgInfoSelf.addAll(list);
                    } else {
                        container_programme.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            container_programme.setVisibility(View.GONE);
        }
    }

    private void toggleSelfEpgSubscribe(View v) {
        if (!MainActivity.checkLogin(true)) {
            return;
        }
        // Needs a non-empty programme list, since the index is taken modulo its size.
        int index = HomeMainView.epgIndexFuture % mLiveEpgInfoSelf.size();
        RemindEntity liveEpgInfoSelf = mLiveEpgInfoSelf.get(index);
        boolean isSub = !liveEpgInfoSelf.isIs_subscribe();
        // Sends 1 to subscribe and 2 to cancel, then updates the entry, label and toast right away
        // without waiting for the response.
        CommonBody.live_egp_subscribe_Body params = new CommonBody.live_egp_subscribe_Body(liveEpgInfoSelf.getLive_source_epg_id(), isSub ? 1 : 2);
        RxUtils.observable(this, RxUtils.retrofit(mContext, CommonService.class).live_egp_subscribe(params))
                .subscribe(new HandleSubscriber<>());
        liveEpgInfoSelf.setIs_subscribe(isSub);
        tv_remind.setText(isSub ? "已预约" : "预约");
        ToastMaster.showToast(mContext, isSub ? "预约成功" : "取消预约成功");
        CMobclickAgentUtils.onEvent(mContext, isSub ? "zb-jiemudan-tixingwo" : "zb-jiemudan-quxiao");
    }


    private void slideOutOtherEpg() {
        // Slides the other-programme bar 1000 px to the left over 300 ms.
        ObjectAnimator.ofFloat(container_programme_other, "translationX", -1000).setDuration(300).start();
    }

    /**
     * 弹幕
     */
    private void addDanmaku(V2TIMMessage msg) {
        if (mDanmakuView == null) {
            return;
        }
        // Only custom IM messages are turned into right-to-left scrolling danmaku; other element
        // types are ignored.
        BaseDanmaku danmaku;
        String text;
        // -1 is 0xFFFFFFFF, opaque white, the default colour when no case below changes it.
        int textColor = -1;
        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            danmaku = mDMContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
            if (danmaku == null) {
                return;
            }
            IMCustomMsg customMsg = IMUtils.V2TIMMessage2ImCustomMsg(msg);
            // Type 3 is a behaviour notice built as "@name " plus a phrase chosen by behaviour
            // type; unknown types keep just the name. Other types show the name and the message
            // text.
            if (customMsg.getType() == 3) {
                text = "@" + ChatMsgAdapter.getNameFromIMCustomMsg(customMsg) + " ";
                IMCustomMsg.MyBehaviorElem bVal = customMsg.getBehaviorElem();
                if (bVal != null) {
                    textColor = ChatMsgAdapter.huiFullColor;
                    switch (bVal.getBehaviorType()) {
                        case 1:
                            text += "关注了本直播";
                            break;
                        case 2:
                            text += "分享了本直播";
                            break;
                        case 0:
                            text += "点赞了本直播";
                            break;
                        case 4:
                            text += "来了";
                            break;
                        case 3:
                            text += "正在去购买";
                            textColor = ChatMsgAdapter.hongColor;
                            break;
                        default:
                            break;
                    }
                }
            } else {
                text = "@" + ChatMsgAdapter.getNameFromIMCustomMsg(customMsg) + "： " + customMsg.getText();
                if (msg.isSelf()) {
                    textColor = -16727553;
                }
            }
            danmaku.text = text;
            danmaku.textColor = textColor;
            // Size follows screen density: at density 3.0 it is 17 × 2.4 = 40.8.
            danmaku.textSize = 17 * (mParser.getDisplayer().getDensity() - 0.6f);
            danmaku.padding = 5;
            danmaku.priority = 1;  // 可能会被各种过滤器过滤并隐藏显示
            danmaku.isLive = true;
            long randomInt = TestDataUtil.getRandomInt(3);
            // Spaced ahead of the current time by 500 ms plus 300 ms per unit of the random value,
            // e.g. 2 gives 1100 ms, so bursts do not start together.
            danmaku.setTime(mDanmakuView.getCurrentTime() + 500 + randomInt * 300);
            mDanmakuView.addDanmaku(danmaku);
        }
    }

    private void initDanmakuView() {
        // A null stream gives a parser that returns an empty set, because live danmaku are only
        // added at run time.
        mParser = createParser(null);
        // 初始化弹幕显示器配置，并打开

        // 设置最大显示行数
        HashMap<Integer, Integer> maxLinesPair = new HashMap<>();
        //滚动弹幕最多显示 2 行
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 2);

        // 设置是否禁止重叠  true 禁止重叠
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlappingEnablePair.put(BaseDanmaku.TYPE_TOP_CENTER, true);

        mDMContext = DanmakuContext.create();


        // Stroke style with width 3, duplicate merging off, 1.2× speed and text scale, at most 2
        // scrolling lines, no overlap for scrolling and top danmaku, and a 40 px margin.
        mDMContext.setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN, 3)
                .setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(1.2f)
                .setScaleTextSize(1.2f)
                .setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingEnablePair)
                .setDanmakuMargin(40);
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

                // Drawing starts only once the view reports it is prepared; starting earlier would
                // have nothing to draw on.
                @Override
                public void prepared() {
                    if (mDanmakuView != null) {
                        mDanmakuView.start();
                    }
                }
            });
            mDanmakuView.prepare(mParser, mDMContext);
            mDanmakuView.showFPS(false);
            mDanmakuView.enableDanmakuDrawingCache(false);
        }
    }

    /**
     * With a stream it loads Bilibili-format data; a load error is printed and the parser still
     * uses whatever the loader holds.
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
    public void onShow() {
        super.onShow();
        checkCast();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        checkCast();
    }

    /**
     * Casting is active for this page only when the global cast flag is set and the cast id equals
     * this room id; the cast overlay follows that result.
     */
    private void checkCast() {
        if (CustomApplication.GlobalInfo.hasCast && CustomApplication.GlobalInfo.castPlayId.equals(String.valueOf(liveRoomID))) {
            hasCastPlay = true;
        } else {
            hasCastPlay = false;
        }
        MSLog.d("FragmentVideoDetailParent -- onFragmentResume -- hasCastPlay:" + hasCastPlay);
        castLayout.setVisibility(hasCastPlay ? View.VISIBLE : View.GONE);
        if (hasCastPlay) {
            //显示投屏控制界面
            showCastPlayView();
            // While casting, the cast manager's play callbacks come to this page, and the
            // activity's floating cast button is hidden.
            LeboControlManager.getInstance().setLeboCastVideoPlayListener(this);
            ((BaseActivity) getActivity()).hideCastFloatButton();
        }
    }

    /**
     * 投屏
     */
    private void showCastPlayView() {
        // Shows the cast overlay with the connected device name and stops local live playback so
        // audio is not heard twice.
        castLayout.setVisibility(View.VISIBLE);
        castTitleTv.setText(String.format("正在\"%s\"投屏", LeboControlManager.getInstance().toGetConnectedDeviceName()));
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);
        }
    }

    /**
     * 投屏提示
     */
    public void showCastTip() {
        // The tip shows only when a device was found and the user never opened the cast manager
        // from here; INVISIBLE keeps its layout space.
        if (!Cache.readBoolean("first_find_cast_device", false) && hasFindCastDevice) {
            castTipView.setVisibility(View.VISIBLE);
        } else {
            castTipView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Clears the page flag and the global cast state, so every other page's checkCast also sees no
     * cast.
     */
    private void exitCastPlay() {
        hasCastPlay = false;
        CustomApplication.GlobalInfo.castPlayId = "";
        CustomApplication.GlobalInfo.hasCast = false;
        ((BaseActivity) getActivity()).hideCastFloatButton();
    }


    /**
     * Once the cache flag is set the tip can no longer appear, so no search is started.
     */
    private void startSearchLeboCastDevice() {
        if (Cache.readBoolean("first_find_cast_device", false)) {
            return;
        }
        //搜索设备
        LeboControlManager.getInstance().setLeboSearchListener(new LeboControlManager.LeboSearchListener() {
            @Override
            public void onLeboSearchSuccess(List<LelinkServiceInfo> lelinkServiceInfos) {
                hasFindCastDevice = true;
                // The search result is posted to the UI thread, and the tip is skipped while
                // paused or once the fragment has left its activity.
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(() -> {
                    if (!isPaused) {
                        showCastTip();
                    }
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


    @Override
    public void onVideoStart() {
        // A cast start while paused is ignored; otherwise the overlay is shown on the UI thread.
        if (!isPaused) {
            hasCastPlay = true;
            if (getActivity() == null) return;
            getActivity().runOnUiThread(this::showCastPlayView);
        }
    }

    @Override
    public void onVideoStop() {
        if (getActivity() == null) return;
        // When casting stops on the device, local live playback restarts and cast state is cleared
        // on the UI thread.
        getActivity().runOnUiThread(() -> {
            if (mLivePlayer != null) {
                mLivePlayer.startPlay(liveVideoUrl, TXLivePlayer.PLAY_TYPE_LIVE_FLV, mItem);
            }
            exitCastPlay();
            if (castLayout != null) {
                castLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onVideoProgressUpdate(long progressMs) {

    }

    @Override
    public void onPlayError() {

    }

    /**
     * Toggles mute only while the live player plays. With music it resumes or pauses the music,
     * otherwise it sets the volume to 100 or 0, then flips the global flag. Example: unmuted →
     * volume 0, flag true, voicelessRoomId is this room.
     */
    private void videoVolume() {
        if (mLivePlayer != null && mLivePlayer.isPlaying()) {
            if (isBGMPlayMode) {
                if (FragmentHomeLive.isVoiceless) {
                    mMusicPlayer.onResume();
                } else {
                    mMusicPlayer.onPause();
                }
            } else {
                if (FragmentHomeLive.isVoiceless) {
                    mLivePlayer.setVolume(100);//恢复音量
                } else {
                    mLivePlayer.setVolume(0);//静音
                }
            }
            // Icons are chosen from the flag before it flips, so each shows the state being
            // entered.
            voicelessIv.setImageDrawable(getResources().getDrawable(FragmentHomeLive.isVoiceless ? R.mipmap.ic_live_voiceless : R.mipmap.ic_live_voiceless_close));
            if (controlFlag && cameraControlView != null) {
                cameraControlView.setVolumeImgSrc(getResources().getDrawable(!FragmentHomeLive.isVoiceless ? R.mipmap.ic_live_voiceless_close : R.mipmap.ic_live_voiceless));
            }
            FragmentHomeLive.isVoiceless = !FragmentHomeLive.isVoiceless;
            if (FragmentHomeLive.isVoiceless) {
                FragmentHomeLive.voicelessRoomId = mItem.getRoom_id();
            }
        }
    }

    //横屏点击截屏
    private void videoPhotograph() {
        // Needs storage permission, then snapshots the live player into the control view's photo
        // popup; a null frame shows a wait toast.
        RxPermissionUtils.storage((FragmentActivity) mContext, allGranted -> {
            if (!allGranted) {
                return;
            }
            CMobclickAgentUtils.onEvent(getContext(), "qp-jieping");
            mLivePlayer.snapshot(bitmap -> {
                if (bitmap != null) {
                    cameraControlView.showPhotographPopup(bitmap);
                } else {
                    ToastMaster.showToast(getActivity(), mContext.getString(R.string.live_shot_no_papre_please_waite));
                }
            });
        });
    }

    private void photograph() {
    }

    /**
     * Starts recording the live stream and listens for completion. On success it pauses the
     * player, stores the file path and shows the finish popup with the first frame and duration;
     * on failure it shows descMsg or a fallback text.
     */
    private void videoRecord() {
        if (mLivePlayer == null) {
            return;
        }
        mLivePlayer.startRecord(1);
        mLivePlayer.setVideoRecordListener(new TXRecordCommon.ITXVideoRecordListener() {
            @Override
            public void onRecordEvent(int event, Bundle bundle) {

            }

            @Override
            public void onRecordComplete(TXRecordCommon.TXRecordResult result) {
                try {
                    mLivePlayer.pause();
                    if (result.retCode == 0) {
                        pathForDeleteAfterDownload = result.videoPath;
                        if (controlFlag && cameraControlView != null) {
                            HashMap<String, Object> map = FileUtils.getVideoFirstFrameAndDuration(pathForDeleteAfterDownload);
                            cameraControlView.showFinishPopup(map);
                        }

                    } else {
                        ToastMaster.showToast(requireContext(), StrNumUtil.getEmptyStr(result.descMsg, "未知错误"));
                    }
                } catch (Exception e) {
                    // Any exception while handling the result ends the session through
                    // controlCallback.finish, which also deletes a kept file.
                    if (controlCallback != null) {
                        controlCallback.finish();
                    }
                }
            }

            @Override
            public void onRecordProgress(long milliSecond) {

            }
        });
    }


    /**
     * Maps a move direction to a socket command for the item's device. index -1 sends no command
     * type, 1 sends "start" and 0 sends "stop".
     */
    private void cameraMove(CameraControlView.MoveState state, int index) {
        switch (state) {
            case LEFT:
                MSLog.i("SocketSendCommand---->LEFT");
                SocketSendCommandBody socketSendLeftCommandBody = new SocketSendCommandBody(mItem.getBirds_view_device_code());
                socketSendLeftCommandBody.setCmd("left");
                if (index != -1) {
                    socketSendLeftCommandBody.setCmd_type(index == 1 ? "start" : "stop");
                }
                MSSocketManager.getInstance().sendMessageControlCommand(socketSendLeftCommandBody);
                break;
            case UP:
                MSLog.i("SocketSendCommand---->TOP");
                SocketSendCommandBody socketSendTopCommandBody = new SocketSendCommandBody(mItem.getBirds_view_device_code());
                socketSendTopCommandBody.setCmd("up");
                if (index != -1) {
                    socketSendTopCommandBody.setCmd_type(index == 1 ? "start" : "stop");
                }
                MSSocketManager.getInstance().sendMessageControlCommand(socketSendTopCommandBody);
                break;
            case RIGHT:
                MSLog.i("SocketSendCommand---->RIGHT");
                SocketSendCommandBody socketSendRightCommandBody = new SocketSendCommandBody(mItem.getBirds_view_device_code());
                socketSendRightCommandBody.setCmd("right");
                if (index != -1) {
                    socketSendRightCommandBody.setCmd_type(index == 1 ? "start" : "stop");
                }
                MSSocketManager.getInstance().sendMessageControlCommand(socketSendRightCommandBody);
                break;
            case DOWN:
                MSLog.i("SocketSendCommand---->BOTTOM");
                SocketSendCommandBody socketSendBottomCommandBody = new SocketSendCommandBody(mItem.getBirds_view_device_code());
                socketSendBottomCommandBody.setCmd("down");
                if (index != -1) {
                    socketSendBottomCommandBody.setCmd_type(index == 1 ? "start" : "stop");
                }
                MSSocketManager.getInstance().sendMessageControlCommand(socketSendBottomCommandBody);
                break;
        }
    }

    /**
     * Created in playBegin in control mode and removed in onDestroyView.
     */
    CameraControlView cameraControlView = null;

    /**
     * Field initializer, so the callback exists before the control view does; onBackPressedSupport
     * and playBegin both use it directly.
     */
    CameraControlView.ControlCallback controlCallback = new CameraControlView.ControlCallback() {

        @Override
        public void move(CameraControlView.MoveState state) {

            cameraMove(state, -1);
        }


        @Override
        public void move(CameraControlView.MoveState state, boolean stop) {

            // stop true maps to 0 and sends "stop"; false maps to 1 and sends "start".
            cameraMove(state, stop ? 0 : 1);
        }

        @Override
        public void focalLength(int length) {
        }

        // The one-shot form sends "big" or "small" without a command type.
        @Override
        public void scale(CameraControlView.ScaleState state) {
            MSLog.i("controlCallback---scale---state" + state.name());
            switch (state) {
                case ENLARGE:
                    MSLog.i("SocketSendCommand---->放大");
                    SocketSendCommandBody socketSendLeftCommandBody = new SocketSendCommandBody(mItem.getBirds_view_device_code());
                    socketSendLeftCommandBody.setCmd("big");
                    MSSocketManager.getInstance().sendMessageControlCommand(socketSendLeftCommandBody);
                    break;
                case NARROW:
                    MSLog.i("SocketSendCommand---->缩小");
                    SocketSendCommandBody socketSendBottomCommandBody = new SocketSendCommandBody(mItem.getBirds_view_device_code());
                    socketSendBottomCommandBody.setCmd("small");
                    MSSocketManager.getInstance().sendMessageControlCommand(socketSendBottomCommandBody);
                    break;
            }
        }

        // The press-and-hold form adds "start" or "stop" to the same commands.
        @Override
        public void scale(CameraControlView.ScaleState state, boolean stop) {
            MSLog.i("controlCallback---scale---state" + state.name() + "-- cancel " + stop);
            switch (state) {
                case ENLARGE:
                    MSLog.i("SocketSendCommand---->放大");
                    SocketSendCommandBody socketSendBigCommandBody = new SocketSendCommandBody(mItem.getBirds_view_device_code());
                    socketSendBigCommandBody.setCmd("big");
                    socketSendBigCommandBody.setCmd_type(stop ? "stop" : "start");
                    MSSocketManager.getInstance().sendMessageControlCommand(socketSendBigCommandBody);
                    break;
                case NARROW:
                    MSLog.i("SocketSendCommand---->缩小");
                    SocketSendCommandBody socketSendSmallCommandBody = new SocketSendCommandBody(mItem.getBirds_view_device_code());
                    socketSendSmallCommandBody.setCmd("small");
                    socketSendSmallCommandBody.setCmd_type(stop ? "stop" : "start");
                    MSSocketManager.getInstance().sendMessageControlCommand(socketSendSmallCommandBody);
                    break;
            }
        }

        @Override
        public void rest() {
            MSLog.i("SocketSendCommand---->复位");
            // Sends a restore command for the item's device.
            SocketSendCommandBody socketSendCommandBody = new SocketSendCommandBody(mItem.getBirds_view_device_code());
            socketSendCommandBody.setCmd("restore");
            MSSocketManager.getInstance().sendMessageControlCommand(socketSendCommandBody);
        }

        @Override
        public void sendBarrage(Bitmap bitmap) {
            // File names use the current time in milliseconds; the bitmap is written off the main
            // thread and a non-empty path is sent to the room chat over EventBus.
            String newFileName = "liveShotImage_" + System.currentTimeMillis() + ".jpg";
            RxUtils.observable(() -> FileUtils.shareBitmap2File(bitmap, newFileName), FragmentLiveFull.this, "请稍等....").subscribe(new HandleSubscriber<String>() {
                @Override
                public void onNext(String filepath) {
                    if (!TextUtils.isEmpty(filepath)) {
                        EasyEventBusUtils.sendImgToChatroom(new EasyEventBusUtils.TXRecordOrShotBean("", filepath, mItem.getRoom_id()));
                    }
                }
            });
            // The analytics event is logged as soon as sending starts, not after the file is
            // written.
            ShenCeMaiDianUtils.onEventPhotographShare(mItem, "发送弹幕");
        }

        @Override
        public void saveAlbum(Bitmap bitmap) {
            // Same file write as sendBarrage; a non-empty path is added to the gallery and the
            // photo popup closes in control mode.
            String newFileName = "liveShotImage_" + System.currentTimeMillis() + ".jpg";
            RxUtils.observable(() -> FileUtils.shareBitmap2File(bitmap, newFileName), FragmentLiveFull.this, "请稍等....").subscribe(new HandleSubscriber<String>() {
                @Override
                public void onNext(String filepath) {
                    if (!TextUtils.isEmpty(filepath)) {
                        FileUtils.saveToGalleryAndNotifySystemToScan(filepath);
                        ToastUtil.toastShortMessage("保存成功！");
                        if (controlFlag && cameraControlView != null) {
                            cameraControlView.dismissPhotographPopup();
                        }
                    }
                }
            });
            ShenCeMaiDianUtils.onEventPhotographShare(mItem, "保存相册");
        }

        @Override
        public void editVideo() {
            // Hands the recorded file to the video editor with resolution -1; the request code
            // comes back in onActivityResult.
            Intent intent = new Intent(MainActivity.getInstance(), TCVideoEditerActivity.class);
            intent.putExtra("key_video_editer_path", pathForDeleteAfterDownload);
            intent.putExtra("resolution", -1);
            startActivityForResult(intent, 16385);
            pop();
        }

        @Override
        public void keepQueuing() {
            pop();
            // Re-joins the control queue with the current user id and 10.
            MSSocketManager.getInstance().sendMessageLineup(Utils.getUserId(), 10);

        }

        @Override
        public void stop(long recordDuration) {
            // Tells the server the session is over and leaves control model before stopping the
            // recorder; a failure while stopping is ignored.
            MSSocketManager.getInstance().sendMessageFinish();
            mItem.setControlModel(false);
            try {
                if (mLivePlayer != null) {
                    mLivePlayer.pause();
                    mLivePlayer.stopRecord();
                }
            } catch (Exception ignored) {
            }
            ShenCeMaiDianUtils.onEventCameraControlEnd(mItem, recordDuration);

            // Converts milliseconds to seconds, e.g. 45000 becomes 45.0.
            roomEditduration = recordDuration / 1000f;
        }

        @Override
        public void record() {
            videoRecord();
        }

        @Override
        public void volume() {
            videoVolume();
        }

        @Override
        public void photograph() {
            videoPhotograph();
        }

        @Override
        public void finish() {
            // Deletes the kept recording, if any, before leaving.
            if (!TextUtils.isEmpty(pathForDeleteAfterDownload)) {
                FileUtils.delete(pathForDeleteAfterDownload);
            }
            pop();
        }
    };


    /**
     * Sends a recorded clip or screenshot as a media message to this room's group, after hiding
     * the keyboard; the sent message is posted over EventBus so the chat list can show it.
     */
    private void onChatSendMessage(EasyEventBusUtils.TXRecordOrShotBean bean) {
        if (!BaseActivity.checkLogin()) {
            return;
        }
        ((BaseAppCompatActivity) getActivity()).getKeyboardManager().hiddenKeyboard();//隐藏输入框
        IMUtils.sendGroupMediaMsg(mContext, this, bean, "", liveRoomID, message
                -> EasyEventBusUtils.ReceiveLocalOrRemoteImMsg(message));
    }


    /**
     * The listener last registered by resume; resume replaces it, and closeNiaokanOrError and
     * onDestroyView remove it from the socket manager.
     */
    private WsStatusListener wsStatusListener;
}
