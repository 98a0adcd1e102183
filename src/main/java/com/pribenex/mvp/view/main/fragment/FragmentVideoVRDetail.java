/*
 * Shows one VR video with its author, like, comment, share and follow controls, and keeps
 * playback, orientation and analytics in step with the fragment's lifecycle. The static start()
 * stores the video id and URL, and the first resume() uses them to begin playback and to load the
 * video record through the presenter. That record fills the panel and becomes videoEntity, which
 * most click handlers and player callbacks need before they act. VRPlayerManager is one shared
 * player: this fragment starts, pauses, seeks and destroys it and gets its progress and state
 * callbacks. A settings observer and the configuration callback decide the screen orientation and
 * switch the control layout between portrait and landscape.
 */
package com.pribenex.mvp.view.main.fragment;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.app.CustomApplication;
import com.pribenex.base.animation.AnimationPackage;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.Cache;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.StatusBarUtils;
import com.pribenex.base.utilbox.UIUtil;
import com.pribenex.base.utilbox.ViewUtils;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.libplayer.VRPlayerCommonListener;
import com.pribenex.libplayer.VRPlayerManager;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.model.entity.CommentEntity;
import com.pribenex.mvp.model.entity.VideoEntity;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.search.adapter.CommonAdapterUtil;
import com.pribenex.mvp.view.user.fragment.FragmentUserDetail;
import com.pribenex.mvp.view.video.VideoCompleteView;
import com.pribenex.mvp.view.video.VideoDetailInfoView;
import com.pribenex.ugc.utils.ThreadUtils;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.RecommendClickHelper;
import com.pribenex.utils.ScreenUtil;
import com.pribenex.utils.ShenCeMaiDianUtils;
import com.pribenex.utils.ShuJuMaiDianUtils;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.CommonLiveUtil;
import com.pribenex.utils.cgyutils.DateUtil;
import com.pribenex.utils.cgyutils.EasyEventBusUtils;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.pribenex.utils.commonDialog.CommentOnePop;
import com.pribenex.utils.commonDialog.ShareVideoPop;
import com.pribenex.widget.TCPointSeekBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.librxutils.RxImageUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's view, the VR player's listener and the listener for the completion and
 * detail-info views, so all their callbacks land in this class and share its fields.
 */
public class FragmentVideoVRDetail extends BaseFragment<CommonPresenter> implements CommonContract.View
        , VRPlayerCommonListener, VideoCompleteView.CompleteViewListener, VideoDetailInfoView.VideoDetailInfoListener {

    /**
     * Static so start() can set it before an instance exists; resume() reads it later. A second
     * start() before that resume overwrites the first video's id.
     */
    private static long videoId;
    /**
     * Current stream URL. initVideoInfoAndView replaces it when the loaded record carries a
     * different URL, and createEnv plays whatever it holds at that moment.
     */
    private static String playUrl = "";
    /**
     * True from start() until the first resume(), which then does the one-time loading instead of
     * just resuming the player.
     */
    private static boolean isNewStart;

    RelativeLayout playerCon;
    ImageView backIv;
    ImageView avatarIv;
    TextView authorTv;
    TextView lookNumTv;
    View followTv;
    View bottomLayout;
    ImageView likeIv;
    TextView likeNumTv;
    TextView commentNumTv;
    View commentBtn;
    ImageView shareIv;
    View shareBtn;
    ImageView playerPauseIv;
    TCPointSeekBar playerSeekbar;
    TextView playerTimeTv;
    ImageView gyroIv;
    ViewGroup controlLayout;
    VideoCompleteView completeLayout;
    TextView titleTv;
    TextView descTv;
    RecyclerView topicRecyclerView;
    View bottomLayoutFull;
    VideoDetailInfoView infoView;
    ImageView detailUpIv;
    View operatingView;
    View headerUserLayout;
    View statusBar;

    TextView landscapeTitleTv;  // 横屏时标题

    private CommentOnePop mCommentOnePop;
    /**
     * The user's gyro choice; pausing turns the player's gyro off without changing this, so resume
     * can restore it.
     */
    private boolean isGyroEnable = true;        // 陀螺仪是否开启
    /**
     * Start of the current viewing span in ms; reset on every play start or resume and read by
     * pause() to measure watch time.
     */
    private long startTime;
    /**
     * Set only on the first resume, so onDestroy measures the whole stay on the page.
     */
    private long scStartTime; //页面开始时间

    private RotationObserver rotationObserver;
    /**
     * Saved in onCreate and restored in onDestroy, so flags changed while playing do not stay on
     * the activity.
     */
    private int mSystemUiVisibility;            // 人为影响的系统ui显示，退出VR播放之前，将其设置为原来的值
    VideoEntity videoEntity;
    /**
     * Last value read from the auto-rotate setting: 1 lets the sensor choose orientation, any
     * other value forces portrait.
     */
    private int rotationStatus;//系统旋转状态
    /**
     * Starts at 87dp and is replaced by bottomLayoutFull's layout height once the video loads;
     * changeWatchModel animates between it and the full height.
     */
    private int bottomLayoutInitHeight;

    /**
     * Entry point: stores the arguments statically and then pushes a new instance, so the instance
     * reads them in resume().
     */
    public static void start(BaseFragment baseFragment, long id, String url) {
        videoId = id;
        playUrl = url;
        isNewStart = true;
        baseFragment.start(new FragmentVideoVRDetail(), 2);
    }

    @Override
    protected int initView() {
        return R.layout.fragment_video_vr_detail;
    }

    @Override
    public void setupDaggerComponent(AppComponent appComponent) {
        DaggerCommonComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Read before any fullscreen or orientation change made here, so onDestroy can put the UI
        // back exactly as it was.
        mSystemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
        // Created here and registered in resume(); onCreate returns before this when there is no
        // activity.
        rotationObserver = new RotationObserver(new Handler());
        // Lets the sensor rotate this page; pause() and onDestroy force portrait again.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        bottomLayoutInitHeight = UIUtil.dip2px(mContext, 87);
    }

    @Override
    protected boolean hasEarth() {
        return true;
    }

    @Override
    protected void initData() {
        // Builds the player inside playerCon and registers this fragment for its callbacks such as
        // createEnv, updateProgress and onStateChanged.
        VRPlayerManager.getInstance().initVRPlayer(mContext, playerCon, this);
        // Hands the control bar to the player; the two nulls leave the other toolbar slots unset.
        VRPlayerManager.getInstance().setToolbar(controlLayout, null, null);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Relayouts for the new orientation first, then adds fullscreen in landscape or removes it
        // in portrait.
        onOrientationChange(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        StatusBarUtils.setStatusBarDarkTheme(getActivity(), false);
    }

    @Override
    public void createEnv() {
        MSLog.d(FragmentVideoVRDetail.class.getSimpleName(), "VRPlayerCommonListener -- createEnv");
        VRPlayerManager.getInstance().startPlay(playUrl);
        startTime = System.currentTimeMillis();
        VRPlayerManager.getInstance().setGyroEnabled(isGyroEnable);
        playerSeekbar.setProgress(0);
        playerSeekbar.setOnSeekBarChangeListener(new SeekBarChangeListener());
    }

    @Override
    public void updateProgress(long currentTime) {
        // Progress can arrive off the UI thread, so views are touched only inside this runnable.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (playerSeekbar != null) {
                    // The cast binds before the division, so milliseconds become whole seconds of
                    // the int value; e.g. 125400 gives 125.
                    int currentPosition = (int) currentTime / 1000;
                    int duration = VRPlayerManager.getInstance().getPlayDuration();
                    // The max is set only when the duration changes, so the bar's scale follows
                    // the player without being reset on every tick.
                    if (playerSeekbar.getMax() != duration) {
                        playerSeekbar.setMax(duration);
                    }
                    playerSeekbar.setProgress(currentPosition);
                    if (playerTimeTv != null) {
                        // Position and duration go through the same formatter, giving text like
                        // position/duration.
                        playerTimeTv.setText(String.format("%s/%s", DateUtil.formattedTime(currentPosition), DateUtil.formattedTime(duration)));
                    }
                }
            }
        });
    }

    @Override
    public void onStateChanged(int playState) {
        MSLog.d(FragmentVideoVRDetail.class.getSimpleName(), "VRPlayerCommonListener -- onStateChanged -- " + playState);
        // 播放结束
        if (5 == playState) {
            // On the finished state the overlay is shown and refilled from videoEntity, whose
            // replay and follow actions come back through onVideoReplay and onUserAttention.
            completeLayout.setVisibility(View.VISIBLE);
            completeLayout.setupData(videoEntity, this);
        }
    }

    @Override
    public void onError(Exception error, int code) {
        MSLog.e(FragmentVideoVRDetail.class.getSimpleName(), "VRPlayerCommonListener -- onError -- " + error.getMessage());
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        MSLog.d(FragmentVideoVRDetail.class.getSimpleName(), "VRPlayerCommonListener -- onVideoSizeChanged -- "
                + "width:" + width + ",height:" + height);
    }

    @Override
    public void onBandwidthSample(int elapsedMs, long bytes, long bitrateEstimate) {
        MSLog.d(FragmentVideoVRDetail.class.getSimpleName(), "VRPlayerCommonListener -- onBandwidthSample");
    }

    @Override
    public void onLoadStarted() {
        MSLog.d(FragmentVideoVRDetail.class.getSimpleName(), "VRPlayerCommonListener -- onLoadStarted");
    }

    @Override
    public void onLoadCompleted() {
        MSLog.d(FragmentVideoVRDetail.class.getSimpleName(), "VRPlayerCommonListener -- onLoadCompleted");
    }

    @Override
    public void onVideoReplay() {
        // Hides the end overlay and seeks to the start rather than starting the URL again.
        completeLayout.setVisibility(View.GONE);
        VRPlayerManager.getInstance().seek(0);
    }

    @Override
    public void onUserAttention(final boolean isPositive) {
        // Does nothing when not logged in or before the video record has loaded, since the request
        // needs the author id.
        if (!BaseActivity.checkLogin()) {
            return;
        }
        if (videoEntity == null) {
            return;
        }
        String user_id = videoEntity.getUser_id();
        // Local state changes only in onNext, so a failed request leaves the follow flag, button
        // and overlay unchanged.
        mPresenter.fans_behaviour(user_id, isPositive).subscribe(new HandleSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean isSuccess) {
                videoEntity.setIs_follow(isPositive);
                ToastMaster.showToast(mContext, isPositive ? "关注成功" : "取消关注");
                // Visibility is derived from the updated entity, so unfollowing can show the
                // button again.
                followTv.setVisibility(CommonLiveUtil.judgeIsShowAttention(videoEntity));
                // Broadcasts the new follow state for this user id so other screens can update
                // their buttons.
                EasyEventBusUtils.NotifyAttentionBtn(user_id, isPositive);
                completeLayout.setupData(videoEntity, FragmentVideoVRDetail.this);
            }
        });

    }

    @Override
    protected void resume() {
        super.resume();
        try {
            //第一次进入当前页面
            if (isNewStart) {
                // First visit: shows loading, starts the URL from start(), and loads the record,
                // which may restart playback with another URL.
                showLoading();
                VRPlayerManager.getInstance().startPlay(playUrl);
                startTime = System.currentTimeMillis();
                initVideoInfoAndView(videoId);
                // Cleared here so later resumes, e.g. after returning from another screen, only
                // resume the player.
                isNewStart = false;
                ShenCeMaiDianUtils.VideoPageLeave_Start();
                scStartTime = System.currentTimeMillis();
            } else {
                VRPlayerManager.getInstance().onResume();
                startTime = System.currentTimeMillis();
                ShenCeMaiDianUtils.VideoPageLeave_Resume();
            }
            // Registered on every resume so orientation follows the system auto-rotate switch
            // while the page is shown.
            rotationObserver.startObserver();
        } catch (Exception e) {
            // Any failure here is only logged, so the page stays open even if the player or
            // observer could not start.
            MSLog.e("", e);
        }
    }

    @Override
    public void pause() {
        super.pause();
        // Pauses before measuring, so the span from startTime to now is the time just watched.
        VRPlayerManager.getInstance().onPause();
        if (videoEntity != null) {
            long endTime = System.currentTimeMillis();
            long totalTime = endTime - startTime;
            // Only spans longer than 2 s and shorter than 2 h (7,200,000 ms) are reported; e.g.
            // 1500 ms is dropped and 90000 ms is sent.
            if (totalTime > 2000L && totalTime < 7200000L) {
                ShuJuMaiDianUtils.videoPlayForVideo(totalTime, videoEntity, false, false, null);
                ShenCeMaiDianUtils.VideoPageLeave_Pause();
            }
        }
        // Forces portrait while paused so the next screen does not open rotated.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        long scEndTime = System.currentTimeMillis();
        // Uses the time stamp from the first resume; videoEntity may still be null if the record
        // never loaded.
        ShenCeMaiDianUtils.VideoPageLeave_End(scEndTime - scStartTime, videoEntity);
        // Releases the shared player before the window flags and orientation are restored.
        VRPlayerManager.getInstance().onDestroy();
        rotationObserver.stopObserver();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Restores the system UI flags saved in onCreate.
            activity.getWindow().getDecorView().setSystemUiVisibility(mSystemUiVisibility);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Dispatches taps by view id. Follow, like, comment and share send their analytics event
     * before the login check, so taps by logged-out users are still counted.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_video_vr_detail_back_iv:
                pop();
                break;
            case R.id.fragment_video_vr_detail_avatar_bt:
                if (videoEntity != null) {
                    // Opens the author's profile through the main activity's base fragment rather
                    // than from this fragment.
                    FragmentUserDetail.start(MainActivity.getBaseFragment(), videoEntity.getUser_id());
                }
                break;
            case R.id.fragment_video_vr_detail_follow_tv:
                if (videoEntity != null) {
                    ShenCeMaiDianUtils.onEventVideoFuctionClick(videoEntity, "", "关注");
                }
                if (!BaseActivity.checkLogin()) {
                    return;
                }
                if (videoEntity != null) {
                    String user_id = videoEntity.getUser_id();
                    // Always follows (true), unlike onUserAttention which can also unfollow; on
                    // success the button is hidden outright.
                    mPresenter.fans_behaviour(user_id, true).subscribe(new HandleSubscriber<Boolean>() {
                        @Override
                        public void onNext(Boolean isSuccess) {
                            videoEntity.setIs_follow(true);
                            ToastMaster.showToast(mContext, "关注成功");
                            followTv.setVisibility(View.GONE);
                            EasyEventBusUtils.NotifyAttentionBtn(user_id, true);
                        }
                    });
                    ShuJuMaiDianUtils.videoPageClick(videoEntity.getUser_name(), videoEntity.getId() + ""
                            , videoEntity.getVideo_name(), "VR", "关注");
                }
                break;
            case R.id.fragment_video_vr_detail_like_btn:
                if (videoEntity != null) {
                    ShenCeMaiDianUtils.onEventVideoFuctionClick(videoEntity, "", "点赞");
                }
                if (!BaseActivity.checkLogin()) {
                    return;
                }
                if (videoEntity != null) {
                    // The target state is fixed at tap time as the opposite of the current like
                    // flag.
                    final boolean doLike = !videoEntity.isIs_like();
                    mPresenter.video_like(videoEntity.getId(), doLike).subscribe(new HandleSubscriber<Boolean>() {
                        @Override
                        public void onNext(Boolean isSuccess) {
                            videoEntity.setIs_like(doLike);
                            // Count moves by one in the same direction as the flag; e.g. 12 likes
                            // and doLike true gives 13, and false gives 11.
                            videoEntity.setBe_like_num(videoEntity.getBe_like_num() + (doLike ? 1 : -1));
                            likeIv.setImageResource(videoEntity.isIs_like() ?
                                    R.mipmap.icon_video_like_yes : R.mipmap.icon_video_like_no);
                            likeNumTv.setText(String.valueOf(videoEntity.getBe_like_num()));
                        }
                    });
                    ShuJuMaiDianUtils.videoPageClick(videoEntity.getUser_name(), videoEntity.getId() + ""
                            , videoEntity.getVideo_name(), "VR", "点赞");
                }
                break;
            case R.id.fragment_video_vr_detail_comment_btn:
                if (videoEntity != null) {
                    ShenCeMaiDianUtils.onEventVideoFuctionClick(videoEntity, "", "评论");
                }
                if (videoEntity != null) {
                    if (!BaseActivity.checkLogin()) {
                        return;
                    }
                    // Whether the input opens at once depends on the tapped view's id matching
                    // bt_comment_tv.
                    showCommentOnePop(view.getId() == R.id.bt_comment_tv);
                    CMobclickAgentUtils.onEvent(mContext, "shipingxiangqing_pinglun");
                }
                break;
            case R.id.fragment_video_vr_detail_share_btn:
                if (videoEntity != null) {
                    ShenCeMaiDianUtils.onEventVideoFuctionClick(videoEntity, "", "分享");
                }
                if (!BaseActivity.checkLogin()) {
                    return;
                }
                if (videoEntity != null) {
                    // Videos in a no-share state stop here after the login check, so no share
                    // sheet opens; the grey share icon set on load marks these.
                    if (isNoShare(videoEntity.getVerify_state())) {
                        return;
                    }
                    ShareVideoPop.showSharePop(mContext, this, videoEntity, 5);
                    ShuJuMaiDianUtils.videoPageClick(videoEntity.getUser_name(), videoEntity.getId() + ""
                            , videoEntity.getVideo_name(), "VR", "分享");
                }
                break;
            case R.id.fragment_video_vr_detail_control_pause_iv:
                // Pausing also turns the gyro off; resuming turns it back on only if the user left
                // it enabled, so a paused video does not turn with the device.
                if (VRPlayerManager.getInstance().isPlayerPlaying()) {
                    VRPlayerManager.getInstance().onPause();
                    VRPlayerManager.getInstance().setGyroEnabled(false);
                    playerPauseIv.setImageResource(R.mipmap.icon_play);
                } else {
                    if (isGyroEnable) {
                        VRPlayerManager.getInstance().setGyroEnabled(true);
                    }
                    VRPlayerManager.getInstance().onResume();
                    playerPauseIv.setImageResource(R.mipmap.icon_stop);
                }
                break;
            case R.id.fragment_video_vr_detail_gyro_iv:
                // Player and field flip together so they stay in step; the icon and toast then
                // show the new value.
                VRPlayerManager.getInstance().setGyroEnabled(!isGyroEnable);
                isGyroEnable = !isGyroEnable;
                gyroIv.setImageResource(isGyroEnable ? R.mipmap.icon_gyro_open : R.mipmap.icon_gyro_close);
                ToastMaster.showToast(CustomApplication.getInstance(), "陀螺仪" + (isGyroEnable ? "已开" : "关闭"));
                // Only turning the gyro off is tracked, with the video's id, title and tag.
                if (!isGyroEnable && videoEntity != null) {
                    Map<String, String> map = new HashMap<>();
                    map.put("neirongid", videoEntity.getId() + "");
                    map.put("neirongbiaoti", videoEntity.getVideo_name());
                    map.put("biaoqian", videoEntity.getTag_name());
                    CMobclickAgentUtils.onEvent(mContext, "shipingxiangqing_guanbituoluoyi", map);
                }
                break;
            case R.id.fragment_video_vr_detail_up:
                changeWatchModel();
                break;
            default:
                break;
        }
    }

    private void changeWatchModel() {
        // Target height is screen height minus 210dp plus the status bar; e.g. a 2340px screen at
        // density 3 with a 72px bar gives 2340 - 630 + 72 = 1782.
        int fullHeight = ScreenUtil.getScreenHeight(MainActivity.getInstance()) - UIUtil.dip2px(mContext, 210) + StatusBarUtils.getStatusBarHeight(mContext);
        // isFullModel tells the animation which way to go before the flag flips at the end of this
        // method.
        AnimationPackage.showViewUnfoldAnimation(bottomLayout, isFullModel, bottomLayoutInitHeight, fullHeight);
        if (isFullModel) {
            // Expanding: fills the info view from the entity and shows it while the action buttons
            // and author header are hidden.
            infoView.setupData(videoEntity, mPresenter);
            infoView.setVideoDetailInfoListener(this);
            infoView.setVisibility(View.VISIBLE);
            AnimationPackage.showMoreTagRotateAnimation(detailUpIv, true);

            operatingView.setVisibility(View.GONE);
            headerUserLayout.setVisibility(View.GONE);
        } else {
            infoView.setVisibility(View.GONE);
            AnimationPackage.showMoreTagRotateAnimation(detailUpIv, false);

            operatingView.setVisibility(View.VISIBLE);
            headerUserLayout.setVisibility(View.VISIBLE);
        }
        // Flipped last, so true always means the next tap will expand the panel.
        isFullModel = !isFullModel;
    }

    /**
     * True while the panel is collapsed; initVideoInfoAndView refreshes the info view only when it
     * is false.
     */
    private boolean isFullModel = true;

    /**
     * 横竖屏切换
     *
     * @param isLandscape 是否横屏状态
     */
    private void onOrientationChange(boolean isLandscape) {
        try {
            // Landscape hides the bottom panel and status bar to give the player the whole screen.
            bottomLayout.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
            statusBar.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
            if (mCommentOnePop != null) {
                // Any open comment popup is closed so it is not left sized for the other
                // orientation.
                mCommentOnePop.dismiss();
            }
            if (isLandscape) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) controlLayout.getLayoutParams();
                // In landscape the control bar sits at the bottom of the screen because the bottom
                // panel is gone.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                controlLayout.setLayoutParams(layoutParams);

                FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) operatingView.getLayoutParams();
                // The action buttons sit 80dp from the bottom in landscape and 128dp in portrait,
                // above the controls.
                layoutParams2.setMargins(0, 0, 0, UIUtil.dip2px(mContext, 80));
                operatingView.setLayoutParams(layoutParams2);

                // Comment and expand controls are hidden in landscape; the count is made
                // invisible, not gone, so the row keeps its spacing.
                commentBtn.setVisibility(View.GONE);
                detailUpIv.setVisibility(View.GONE);
                commentNumTv.setVisibility(View.INVISIBLE);
                landscapeTitleTv.setVisibility(View.VISIBLE);
            } else {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) controlLayout.getLayoutParams();
                // Portrait puts the control bar above the bottom panel and removes the bottom rule
                // added in landscape, since both cannot hold together.
                layoutParams.addRule(RelativeLayout.ABOVE, R.id.fragment_video_vr_detail_bottom_layout);
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                controlLayout.setLayoutParams(layoutParams);

                FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) operatingView.getLayoutParams();
                layoutParams2.setMargins(0, 0, 0, UIUtil.dip2px(mContext, 128));
                operatingView.setLayoutParams(layoutParams2);

                commentBtn.setVisibility(View.VISIBLE);
                commentNumTv.setVisibility(View.VISIBLE);
                detailUpIv.setVisibility(View.VISIBLE);
                landscapeTitleTv.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Layout errors, e.g. before views are bound, are logged and the orientation change
            // goes on.
            MSLog.e("", e);
        }
    }

    /**
     * Connects the seek bar to the player: dragging tells the player the toolbar is being touched,
     * and releasing seeks.
     */
    private class SeekBarChangeListener implements TCPointSeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(TCPointSeekBar seekBar, int i, boolean b) {

        }

        @Override
        public void onStartTrackingTouch(TCPointSeekBar seekBar) {
            // Tells the player the toolbar is in use while dragging; the flag is cleared on
            // release.
            VRPlayerManager.getInstance().toolbarTouch(true);
        }

        @Override
        public void onStopTrackingTouch(TCPointSeekBar seekBar) {
            VRPlayerManager.getInstance().toolbarTouch(false);
            // The bar's progress is in the same units updateProgress wrote into it, and the player
            // seeks to that value.
            int position = seekBar.getProgress();
            VRPlayerManager.getInstance().seek(position);
        }
    }



    private void initVideoInfoAndView(final long id) {
        // Start time of the request, used to report how long loading took, whether it succeeds or
        // fails.
        final long start = DateUtil.getCurrentStampLong();
        mPresenter.video_get(id).subscribe(new HandleSubscriber<VideoEntity>() {
            // Shared recommendation-click helper; when its report flag is set, this load fills in
            // its media fields and fires its click event.
            RecommendClickHelper helper = RecommendClickHelper.getInstance();
            @Override
            public void onNext(VideoEntity entity) {
                // A null record is ignored, leaving videoEntity and the views unchanged.
                if (entity == null) {
                    return;
                }
                try {
                    if (helper.report) {
                        helper.mediaType = "VR视频";
                        helper.mediaName = entity.getVideo_name();
                        helper.roomHeadstreamID = "";
                        helper.firstRegion = entity.getPosition().getNation();
                        helper.secondaryRegion = entity.getPosition().getProvince();
                        helper.tertiaryRegion = entity.getPosition().getCity();
                        ShenCeMaiDianUtils.onEventRoVioReClick();
                    }
                    long time = DateUtil.getCurrentStampLong() - start;
                    // Stored before the visibility check, so the record is kept even when the page
                    // closes.
                    videoEntity = entity;
                    // Only viewers who are not the author are blocked from states 20 and 30; the
                    // author can still open their own video.
                    if (!entity.getUser_id().equals(Utils.getUserId()) && isNoPass(entity.getVerify_state())) {
                        ToastMaster.showToast(mContext, "视频无法查看");
                        // Finishes the whole activity, not just this fragment.
                        getActivity().finish();
                        return;
                    }
                    ShuJuMaiDianUtils.videoLoadForVideo(time, true, "", entity);
                    ShenCeMaiDianUtils.VideoPageView(videoEntity);
                    // When the record's URL differs from the one given to start(), playback
                    // restarts with it and the watch timer is reset.
                    if (!TextUtils.equals(videoEntity.getVideo_url(), playUrl)) {
                        playUrl = videoEntity.getVideo_url();
                        VRPlayerManager.getInstance().startPlay(playUrl);
                        startTime = System.currentTimeMillis();
                    }
                    // Shown once per install, after the video is known to be viewable.
                    showGuideView();
                    RxImageUtils.loadImage(mContext, entity.getAvatar(), avatarIv, R.mipmap.avatar_default, true);
                    authorTv.setText(StrNumUtil.getEmptyStr(entity.getUser_name(), ""));
                    lookNumTv.setText(String.format("%s次播放", entity.getView_num()));

                    // The follow button's visibility value comes straight from the entity's follow
                    // state and author.
                    int isShowAttention = CommonLiveUtil.judgeIsShowAttention(entity);
                    followTv.setVisibility(isShowAttention);

                    likeNumTv.setText(String.valueOf(entity.getBe_like_num()));
                    likeIv.setImageResource(entity.isIs_like() ?
                            R.mipmap.icon_video_like_yes : R.mipmap.icon_video_like_no);

                    commentNumTv.setText(String.valueOf(entity.getReply_num()));
                    // The share icon turns grey for the same states that make the share tap do
                    // nothing.
                    shareIv.setImageResource(isNoShare(entity.getVerify_state()) ?
                            R.mipmap.icon_video_share_gray : R.mipmap.icon_video_share);
                    String videoName = entity.getVideo_name();
                    // Empty title or description leaves the text already in the views.
                    if (!TextUtils.isEmpty(videoName)) {
                        titleTv.setText(videoName);
                        landscapeTitleTv.setText(videoName);
                    }
                    String videoDesc = entity.getVideo_desc();
                    if (!TextUtils.isEmpty(videoDesc)) {
                        descTv.setText(videoDesc);
                    }
                    if (StrNumUtil.notEmptyList(entity.getTopics())) {
                        topicRecyclerView.setVisibility(View.VISIBLE);
                        // The topic row is built from the list passed to safeSublist with a limit
                        // of 2, shown horizontally.
                        List topicEntities = StrNumUtil.safeSublist(entity.getTopics(), 2);
                        topicRecyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
                        topicRecyclerView.setAdapter(CommonAdapterUtil.getTopicAdapter(mContext,topicEntities, R.layout.item_topic_live_and_video_room));
                    } else {
                        topicRecyclerView.setVisibility(View.GONE);
                    }

                    // The collapsed height used by the panel animation becomes the layout height
                    // of bottomLayoutFull.
                    bottomLayoutInitHeight = bottomLayoutFull.getLayoutParams().height;

                    if (!isFullModel) {
                        // Panel already open: the info view is told it has no data so it refills
                        // from the new record, e.g. after onSwitchVideo.
                        infoView.setHasSetupData(false);
                        infoView.setupData(videoEntity, mPresenter);
                    }
                } catch (Exception e) {
                    MSLog.e("", e);
                    // Errors while filling views are reported as a failed load with zero time and
                    // no entity.
                    ShuJuMaiDianUtils.videoLoadForVideo(0, false, "其他原因", null);
                    if (helper.report) {
                        helper.mediaType = "VR视频";
                        ShenCeMaiDianUtils.onEventRoVioReClick();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Request failures report the elapsed time and a reason derived from the error
                // message.
                ShuJuMaiDianUtils.videoLoadForVideo(DateUtil.getCurrentStampLong() - start, false, ShuJuMaiDianUtils.getFailReason(e.getMessage()), null);
                if (helper.report) {
                    helper.mediaType = "VR视频";
                    ShenCeMaiDianUtils.onEventRoVioReClick();
                }
            }
        });
    }

    /**
     * 没通过审核
     */
    protected boolean isNoPass(int verifyState) {
        // States 20 and 30 stop non-authors from watching.
        return verifyState == 20 || verifyState == 30;
    }

    /**
     * 不能分享
     */
    protected boolean isNoShare(int verifyState) {
        // Sharing is blocked for the same states as isNoPass plus 21.
        return verifyState == 20 || verifyState == 30 || verifyState == 21;
    }


    private void showCommentOnePop(boolean needShowInput) {
        if (mCommentOnePop != null) {
            // Any earlier popup is destroyed before a new one replaces it, so only one is kept.
            mCommentOnePop.destroy();
        }
        (mCommentOnePop = new CommentOnePop(getActivity(), mPresenter,
                String.valueOf(videoEntity.getId()),
                videoEntity.getUser_id(),
                40,
                () -> mPresenter.comment_list(String.valueOf(videoEntity.getId()), 40, 0, 1, 20)
                        .subscribe(new HandleSubscriber<CommentEntity>() {
                            @Override
                            public void onNext(CommentEntity list) {
                                videoEntity.setReply_num(list.getTotal());
                                commentNumTv.setText(String.valueOf(videoEntity.getReply_num()));
                            }
                        })
        )).setBackgroundColor(Color.TRANSPARENT).setPopupGravity(Gravity.BOTTOM);
        // The popup is created in full before being shown, using the flag from the caller.
        mCommentOnePop.showPopup(needShowInput);
    }


    @SuppressLint("CheckResult")
    private void showGuideView() {
        try {
            // The flag is written before the overlay is built, so even if building it fails the
            // guide is not tried again.
            if (!Cache.readBoolean("hasShowVideoVRGuide", false)) {
                Cache.writeBoolean("hasShowVideoVRGuide", true);
                // The guide is added over the player container and is removed when tapped.
                View rootView = ViewUtils.addTopViewRootView(mContext, R.layout.layout_view_guide_video_vr, playerCon);
                LottieAnimationView lottieView = rootView.findViewById(R.id.lottie);
                lottieView.setImageAssetsFolder("lottie/vr");
                lottieView.setAnimation("lottie/vr/vr_play_guide.json");
                // A repeat count of 1000 keeps the hint animating until it is dismissed.
                lottieView.setRepeatCount(1000);
                lottieView.setProgress(0f);
                lottieView.playAnimation();

                rootView.setOnClickListener(v -> {
                    // Removing the overlay is the only way it goes away; the tap is also passed to
                    // the analytics helper.
                    ViewUtils.removeView(rootView);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
        } catch (Exception e) {
            MSLog.e("", e);
        }
    }

    /**
     * Reacts to changes of the system auto-rotate setting. It is registered in resume() and
     * unregistered in onDestroy, so changes made while paused still reach onChange.
     */
    private class RotationObserver extends ContentObserver {
        ContentResolver mResolver;

        public RotationObserver(Handler handler) {
            super(handler);
            mResolver = mContext.getContentResolver();
            //0 自动旋转关闭，1 自动旋转开启
            rotationStatus = getRotationStatus(mContext);
        }

        //屏幕旋转设置改变时调用
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            rotationStatus = getRotationStatus(mContext);
            MSLog.d("FragmentVideoVRDetail", "RotationObserver---onChange---status--->" + rotationStatus);
            // Auto-rotate on gives the sensor control; any other value forces portrait.
            if (rotationStatus == 1) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            } else {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

        public void startObserver() {
            // Watches only the accelerometer-rotation setting and not its child URIs.
            mResolver.registerContentObserver(Settings.System.getUriFor
                    (Settings.System.ACCELEROMETER_ROTATION), false, this);
        }

        public void stopObserver() {
            mResolver.unregisterContentObserver(this);

        }
    }

    /**
     * 获取系统自动旋转状态
     */
    private int getRotationStatus(Context context) {
        // Falls back to 0, treated as auto-rotate off, when the setting cannot be read.
        int status = 0;
        try {
            //0 自动旋转关闭，1 自动旋转开启
            status = Settings.System.getInt(context.getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION);
        } catch (Exception e) {
            MSLog.e("", e);
        }
        return status;
    }

    @Override
    public void onSwitchVideo(long videoId, int videoType) {
        // Type 10 leaves this page and opens the recommendation detail page for the id; type 20
        // reloads this page in place, and playback restarts only if the new record's URL differs.
        if (videoType == 10) {
            pop();
            FragmentVideoDetailRecommend.start(MainActivity.getBaseFragment(), videoId);
        } else if (videoType == 20) {
            initVideoInfoAndView(videoId);
        }
    }
}
