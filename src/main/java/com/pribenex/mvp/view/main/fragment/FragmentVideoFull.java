/*
 * Full-screen player for one video, built from either a RelatedWonderfulBean (a playback) or a
 * VideoEntity (a recommended video); the type of the argument sets isRecommend and which bean
 * supplies the title, URL and id. onCreate reads the argument, and initData then fills the labels,
 * builds the Tencent VOD player with its event callbacks, and starts a one-time search for cast
 * devices. resume and pause start, resume or pause the player, and pause writes the position into
 * the bean's seekForLocal, which the first playBegin seeks back to. The bottom bar, title and
 * share row are shown by a tap and hidden by a 5-second task posted on mHandler. checkCast matches
 * the global cast state against videoId; while casting, the local player is stopped, and ending
 * the cast restarts local play from castProgress and clears that global state.
 */
package com.pribenex.mvp.view.main.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.jess.arms.di.component.AppComponent;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pribenex.R;
import com.pribenex.app.CustomApplication;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.Cache;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.model.entity.RelatedWonderfulBean;
import com.pribenex.mvp.model.entity.VideoEntity;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.main.activity.LeboManagerActivity;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.user.fragment.FragmentUserDetail;
import com.pribenex.utils.ShuJuMaiDianUtils;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.CommonLiveUtil;
import com.pribenex.utils.cgyutils.DateUtil;
import com.pribenex.utils.cgyutils.EasyEventBusUtils;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.pribenex.utils.commonDialog.ShareVideoPop;
import com.pribenex.utils.lebo.LeboControlManager;
import com.pribenex.widget.TCPointSeekBar;
import com.pribenex.widget.TCVideoProgressLayout;
import com.pribenex.widget.TxVodPlayerWithDuration;
import com.cyletec.librxutils.RxImageUtils;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import butterknife.OnClick;

public class FragmentVideoFull extends BaseFragment<CommonPresenter> implements CommonContract.View, LeboControlManager.LeboCastVideoPlayListener {

    public TXCloudVideoView mVideoView;  //视频视图
    private RelatedWonderfulBean wonderfulBean;  //相关推荐中的数据
    private VideoEntity videoEntityForRecommend;  //相关推荐中的数据

    public TextView tv_time;  //播放时间控件
    public ImageView iv_pause; //暂停按钮


    TextView tvAnchorName; //主播姓名
    TextView tvAnchorKanguo; //看过
    View btAnchorAttention;  //关注按钮
    RoundedImageView ivAvatarAnchor;  //主播头像

    /**
     * Main-looper handler that only runs the delayed overlay-hide task. It is rebuilt here if
     * onDestroyView left it null.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    View castLayout;  //乐播工具栏布局
    TextView castTitleTv;

    ImageView castIv;
    View castCloseButton;  //关闭乐播按钮
    View castDeviceButton;  //乐播投屏选择按钮
    View castTipView;  //投屏提示
    public View lottie_player_loading_container;  //顶层视频加载loading动画容器部分
    public View container_video_play_end_justshowin_recommend; //播放完毕的界面  关注主播部分
    public View container_video_play_end_replay; //播放完毕的界面  重播部分
    public View container_video_play_end; //播放完毕的界面
    public View container_video_list_completed_tip; //推荐页完成界面提示 关注按钮
    public ImageView ivVideoLogo; //直播logo视频
    View iv_back; //返回按钮

    /**
     * Set by pause() and cleared by initData and resume(). resume() uses it to choose between
     * resuming the current stream and starting fresh from liveVideoUrl.
     */
    private boolean mPlayerIsPause;//播放器是否停止了
    /**
     * Assigned only when the bean's URL is non-empty. While it is empty, resume() never starts
     * playback and the cast button shows an error toast instead.
     */
    private String liveVideoUrl; //直播视频地址
    private long videoId;  // 视频id 或 直播id
    private String upRoomPositionName;  //视频名字 或 直播中的标题

    public TCVideoProgressLayout mGestureVideoProgressLayout; // 监听进度变化显示的view
    private TxVodPlayerWithDuration mVodPlayer; //腾讯云视频播放器对象

    public LottieAnimationView lottie_player_loading;  //全局使用的视频loading动画

    private GestureDetector mGestureDetector; //屏幕手势监听
    /**
     * Last duration from the progress callback, clamped to at least 0. The seek-bar listener uses
     * it to turn a bar position into a play time.
     */
    private int mDuration; //视频总长度
    public TCPointSeekBar mSeekBarProgress;  //视频进度条
    public View bt_video_list_attention;  //底部滑动视频，完成界面的关注按钮
    public ImageView iv_video_list_user_avatar; //底部滑动视频，完成界面的用户头像
    public TextView tv_video_list_user_name; //底部滑动视频，完成界面的用户名字
    public TextView tv_video_list_user_num; //底部滑动视频，完成界面的用户数量
    public View bt_share_live; //主播间，分享按钮
    public boolean hasCastPlay;  //当前视频是否处于乐播播放中
    private boolean hasFindCastDevice; //是否可以找到乐播设备
    /**
     * Last position reported by the cast device. Local playback restarts from here when casting
     * stops or is closed, and the replay buttons reset it to 0.
     */
    private long castProgress; //当前乐播设备播放的进度
    /**
     * Position in seek-bar units (0 to getMax()), not time. It is passed to LeboManagerActivity
     * when the cast picker opens.
     */
    private int playProgress; //当前视频播放进度
    View videoContainerVisible; //视频布局容器 用于统一控制显示和隐藏
    TextView video_tv_title; //视频title，直播title
    private boolean isRecommend; //是否是推荐视频，如果不是就是直播回放
    View titleLayout;
    View shareLayout;

    /**
     * Both factories store the item under the same "mItemBean" key; onCreate tells them apart with
     * instanceof.
     */
    public static FragmentVideoFull newInstance(RelatedWonderfulBean mItemBean) {
        FragmentVideoFull fragmentVideoFull = new FragmentVideoFull();
        Bundle bundle = new Bundle();
        bundle.putSerializable("mItemBean", mItemBean);
        fragmentVideoFull.setArguments(bundle);
        return fragmentVideoFull;
    }

    public static FragmentVideoFull newInstance(VideoEntity mItemBean) {
        FragmentVideoFull fragmentVideoFull = new FragmentVideoFull();
        Bundle bundle = new Bundle();
        bundle.putSerializable("mItemBean", mItemBean);
        fragmentVideoFull.setArguments(bundle);
        return fragmentVideoFull;
    }

    @Override
    public void setupDaggerComponent(AppComponent appComponent) {
        DaggerCommonComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    protected int initView() {
        return R.layout.fragment_video_full;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Any argument that is not a RelatedWonderfulBean is cast to VideoEntity and handled as a
        // recommended video. The fields are filled before super.onCreate runs.
        Serializable wonderful = getArguments().getSerializable("mItemBean");
        if (wonderful instanceof RelatedWonderfulBean) {
            wonderfulBean = (RelatedWonderfulBean) wonderful;
        } else {
            videoEntityForRecommend = (VideoEntity) wonderful;
            isRecommend = true;
        }
        super.onCreate(savedInstanceState);
        MSLog.d("onCreate-index-");
    }

    @Override
    protected void initData() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        // A freshly built player has not been started, so the next resume() must start it.
        mPlayerIsPause = false;
        initSimpleView();  //填充视频对应的数据展示
        initVideoPlayer();  //初始化主播间视频播放视图
        startSearchLeboCastDevice();  //寻找乐播设备
    }

    @Override
    protected void resume() {
        MSLog.d("resume-index-");
        super.resume();
        // Does nothing while the end screen is showing, so coming back to a finished video does
        // not restart it.
        if (mVodPlayer != null && container_video_play_end != null && container_video_play_end.getVisibility() == View.GONE) {
            // After a pause the stream is resumed in place. On the first resume after initData,
            // playback starts from liveVideoUrl and the overlay is toggled, which also schedules
            // its auto-hide.
            if (mPlayerIsPause) {
                mVodPlayer.resumeMaidian(upRoomPositionName);
                mPlayerIsPause = false;
            } else {
                if (!TextUtils.isEmpty(liveVideoUrl)) {
                    mVodPlayer.startPlayMaidian(liveVideoUrl, upRoomPositionName);
                    dealVideoVisibility();
                }
            }
        }
        // Cast state is checked again on every resume, because a cast may have been started or
        // stopped from another screen.
        checkCast();
    }

    /**
     * 当前fragment停止的时候，收到通知
     */
    @Override
    public void pause() {
        MSLog.d("pause-index-");
        super.pause();
        if (mVodPlayer != null) {
            mVodPlayer.pauseMaidian(mContext, videoEntityForRecommend, false);  //视频不播放啦
            float currentPlaybackTime = mVodPlayer.getCurrentPlaybackTime();
            // The position is saved only when it is positive, and on whichever bean built this
            // fragment. playBegin reads it back once, guarded by firstForSeek.
            if (currentPlaybackTime > 0) {
                if (isRecommend) {
                    videoEntityForRecommend.seekForLocal = currentPlaybackTime;
                } else {
                    wonderfulBean.seekForLocal = currentPlaybackTime;
                }
            }
        }
        // Set even when no player exists, so the next resume() takes the resume branch.
        mPlayerIsPause = true;
    }

    /**
     * fragment 被销毁的时候 触发
     */
    @Override
    public void onDestroyView() {
        // The player is stopped before the video view is destroyed. Pending hide tasks are dropped
        // so they never touch views after this point. mHandler stays null until the next initData.
        MSLog.d("onDestroyView-index-");
        if (mVodPlayer != null) {
            mVodPlayer.stopPlayMaidian(videoEntityForRecommend);  //停止视频播放
        }
        if (mVideoView != null) {
            mVideoView.onDestroy();  //停止视频播放器
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        MSLog.d("onDestroy-index-");
        super.onDestroy();
    }


    @OnClick({
            R.id.video_view,
            R.id.iv_close, R.id.iv_back, R.id.iv_pause, R.id.fragment_video_detail_full_cast_iv,
            R.id.bt_avatar_anchor, R.id.bt_anchor_attention, R.id.bt_share_live,
            R.id.bt_video_list_share, R.id.bt_video_list_replay, R.id.bt_video_list_attention,
            R.id.fragment_video_detail_full_cast_device_button, R.id.fragment_video_detail_full_cast_close_button,
            R.id.iv_video_list_user_avatar,
            R.id.iv_replay,
            R.id.share_weixin, R.id.share_wxcircle, R.id.share_qq, R.id.share_sina
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_video_list_user_avatar:
                if (videoEntityForRecommend != null) {
                    FragmentUserDetail.start(MainActivity.getBaseFragment(), videoEntityForRecommend.getUser_id());
                }
                break;
            case R.id.fragment_video_detail_full_cast_close_button: //关闭投屏按钮
                // The device stops first, and then the phone restarts at the last cast position.
                // exitCastPlay clears the global cast fields so the next checkCast sees no cast.
                LeboControlManager.getInstance().toCloseCastVideoOnDevice();  //关闭乐播设备上的视频播放
                //恢复当前手机端的视频播放
                mVodPlayer.setStartTime(castProgress);
                mVodPlayer.startPlay(liveVideoUrl); // 继续播放
                exitCastPlay(); //退出乐播
                castLayout.setVisibility(View.GONE);
                break;
            case R.id.fragment_video_detail_full_cast_device_button://投屏选择按钮
                // Opens the device picker with the URL, the id as a string, and playProgress in
                // seek-bar units.
                LeboManagerActivity.start(getContext(), liveVideoUrl, String.valueOf(videoId), 0, playProgress);
                break;
            case R.id.fragment_video_detail_full_cast_iv: //投屏到设备按钮
                if (TextUtils.isEmpty(liveVideoUrl)) {
                    ToastMaster.showToast(CustomApplication.getInstance(), "播放地址有误，请重试");
                    return;
                }
                // After a device has been found and this button is tapped, the cached flag stops
                // future searches and tips; startSearchLeboCastDevice and showCastTip both read
                // it.
                if (hasFindCastDevice) {
                    Cache.writeBoolean("first_find_cast_device", true);
                }
                LeboManagerActivity.start(getContext(), liveVideoUrl, String.valueOf(videoId), 0, playProgress);
                MobclickAgent.onEvent(getContext(), "shipingxiangqing_touping");
                break;
            case R.id.bt_share_live: //主播间分享   底部滑动视频，完成界面的分享按钮  使用同一个
            case R.id.bt_video_list_share:
                // Returns without sharing when checkLogin(true) reports the user is not logged in.
                if (!BaseActivity.checkLogin(true)) return;
                if (videoEntityForRecommend != null) {
                    ShareVideoPop.showSharePop(mContext, this, videoEntityForRecommend, 6);
                    ShuJuMaiDianUtils.videoPageClick(videoEntityForRecommend.getUser_name(), videoEntityForRecommend.getId() + "", videoEntityForRecommend.getVideo_name(), "视频", "分享");
                }
                break;
            case R.id.iv_replay: //底部滑动视频，完成界面的重播按钮  使用同一个
            case R.id.bt_video_list_replay: //底部滑动视频，完成界面的重播按钮  使用同一个
                // Both progress values reset to 0 before the player resumes, so a later cast
                // hand-off starts from the beginning.
                castProgress = 0;
                playProgress = 0;
                mVodPlayer.resume();
                break;

            case R.id.bt_anchor_attention: //关注按钮  视频详情页使用 和  底部滑动视频，完成界面的关注按钮  使用同一个
            case R.id.bt_video_list_attention:
                if (!BaseActivity.checkLogin(true)) return;
                if (videoEntityForRecommend != null) {
                    // On success the item is marked as followed and both follow buttons are
                    // hidden. Because isIs_follow is now true, showPlayEndForRecommend will not
                    // show the follow tip again.
                    mPresenter.fans_behaviour(videoEntityForRecommend.getUser_id(), true)
                            .subscribe(new HandleSubscriber<Boolean>() {
                                @Override
                                public void onNext(Boolean isSuccess) {
                                    videoEntityForRecommend.setIs_follow(true);
                                    ToastMaster.showToast(mContext, "关注成功");
                                    btAnchorAttention.setVisibility(View.GONE);
                                    bt_video_list_attention.setVisibility(View.GONE);
                                }
                            });
                    ShuJuMaiDianUtils.videoPageClick(videoEntityForRecommend.getUser_name(), videoEntityForRecommend.getId() + "", videoEntityForRecommend.getVideo_name(), "视频", "关注");
                }
                break;
            case R.id.bt_avatar_anchor:
                // The screen is closed first, and then the video id is sent as an event.
                if (getActivity() != null)
                    getActivity().onBackPressed();  //视频也关掉
                if (videoEntityForRecommend != null) {
                    EasyEventBusUtils.avatar_anchor_click_in_video_full(videoEntityForRecommend.getId());  //发出消息 我点击了底部头像
                }
                break;
            case R.id.iv_back: //退出界面
            case R.id.iv_close:
                if (getActivity() != null)
                    getActivity().onBackPressed();
                break;
            case R.id.iv_pause: //点击播放/暂停按钮
                if (mVodPlayer != null) {
                    // Toggles play and pause and swaps the icon: icon_play shows while paused,
                    // icon_stop while playing. Double-tap reaches this same branch through
                    // performClick.
                    if (mVodPlayer.isPlaying()) {
                        mVodPlayer.pause();
                        iv_pause.setImageResource(R.mipmap.icon_play);
                    } else {
                        mVodPlayer.resume();
                        iv_pause.setImageResource(R.mipmap.icon_stop);
                    }
                }
                break;

            case R.id.share_qq:
            case R.id.share_sina:
            case R.id.share_weixin:
            case R.id.share_wxcircle:
                // All four share targets share one handler, which receives the clicked view id to
                // pick the platform.
                ShareVideoPop.shareForFragmentVideo(view.getId(), mContext, videoEntityForRecommend);
                break;
            case R.id.video_view:
                dealVideoVisibility();
                break;
        }
    }

    /**
     * 简单视图初始化
     */
    private void initSimpleView() {
        String videoUrl;

        // Each display field is taken from whichever bean set isRecommend. The end screen shows
        // the follow part for recommended videos and the replay part for playbacks.
        video_tv_title.setText(isRecommend ? videoEntityForRecommend.getVideo_name() : wonderfulBean.getTitle());
        container_video_play_end_justshowin_recommend.setVisibility(isRecommend ? View.VISIBLE : View.GONE); //相关推荐的没有关注按钮
        container_video_play_end_replay.setVisibility(isRecommend ? View.GONE : View.VISIBLE);
        videoUrl = isRecommend ? videoEntityForRecommend.getVideo_url() : wonderfulBean.getMedia_url();
        videoId = isRecommend ? videoEntityForRecommend.getId() : wonderfulBean.getPlayback_id();
        upRoomPositionName = isRecommend ? videoEntityForRecommend.getVideo_name() : wonderfulBean.getTitle();
        // An empty URL leaves liveVideoUrl unchanged rather than clearing it.
        if (!TextUtils.isEmpty(videoUrl))
            liveVideoUrl = videoUrl;

        if (isRecommend) {
            tvAnchorName.setText(StrNumUtil.getEmptyStr(videoEntityForRecommend.getUser_name(), ""));
            tvAnchorKanguo.setText(String.format("%s人看过", videoEntityForRecommend.getView_num()));
            RxImageUtils.loadImage(mContext, videoEntityForRecommend.getAvatar(), ivAvatarAnchor, R.mipmap.avatar_default, true);
            // Visibility of the follow button comes from CommonLiveUtil, based on this video
            // entity.
            btAnchorAttention.setVisibility(CommonLiveUtil.judgeIsShowAttention(videoEntityForRecommend));
        }

    }

    /**
     * 初始化主播间视频播放视图
     */
    private void initVideoPlayer() {
        //手势监听屏幕
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDoubleTap(MotionEvent e) { //双击暂停和播放
                iv_pause.performClick();
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) { //单击显示隐藏
                dealVideoVisibility();
                return super.onSingleTapConfirmed(e);
            }
        });
        // With long-press turned off, a held finger is not reported as a gesture; only single and
        // double taps act.
        mGestureDetector.setIsLongpressEnabled(false);
        //视频监听手势
        mVideoView.setOnClickListener(view -> {

        });
        // Every touch goes to the gesture detector, and the listener returns false so the event is
        // not consumed and the view keeps handling it.
        mVideoView.setOnTouchListener((v, event) -> {
            if (mGestureDetector != null) {
                mGestureDetector.onTouchEvent(event);
            }
            return false;
        });

        lottie_player_loading.setImageAssetsFolder("earth/playerloading/images"); //配置开启缓冲动画资源
        lottie_player_loading.setAnimation("earth/playerloading/data.json"); //配置开启缓冲动画资源
        // A repeat count of Integer.MAX_VALUE makes the loading animation loop until its container
        // is hidden.
        lottie_player_loading.setRepeatCount(Integer.MAX_VALUE); //无线循环
        lottie_player_loading.setProgress(0f);

        mVodPlayer = new TxVodPlayerWithDuration(mContext);
        // These callbacks switch between the loading, playing and end states. Each one first
        // returns if container_video_play_end is null.
        CommonLiveUtil.initVodVideoPlayer(mVodPlayer, mVideoView, new CommonLiveUtil.TXPlayEventListener() {
            @Override
            public void h265Error() {
                // After an H.265 error the player stops and clears the last frame, turns on
                // hardware decoding, and restarts from the same URL.
                if (mVodPlayer == null) return;
                mVodPlayer.stopPlay(true); // true代表清除最后一帧画面
                mVodPlayer.enableHardwareDecode(true);
                mVodPlayer.startPlay(liveVideoUrl); // 继续播放
            }

            @Override
            public void onStreamError() {
                if (container_video_play_end == null) return;
                container_video_play_end.setVisibility(View.GONE);
                // The animation starts only when the container was not already visible, so
                // repeated error or loading events do not restart it.
                if (lottie_player_loading_container.getVisibility() != View.VISIBLE) {
                    lottie_player_loading_container.setVisibility(View.VISIBLE);
                    lottie_player_loading.playAnimation();
                }
            }

            @Override
            public void onNetDisconnect() {
                if (container_video_play_end == null) return;
                container_video_play_end.setVisibility(View.GONE);
                if (lottie_player_loading_container.getVisibility() != View.VISIBLE) {
                    lottie_player_loading_container.setVisibility(View.VISIBLE);
                    lottie_player_loading.playAnimation();
                }

            }

            @Override
            public void playEnd() {
                if (container_video_play_end == null) return;
                // The end screen is shown and the loading overlay hidden; resume() will not
                // restart playback while the end screen is up.
                showPlayEndForRecommend();
                lottie_player_loading_container.setVisibility(View.GONE);
            }

            @Override
            public void playLoading() {
                if (container_video_play_end == null) return;
                container_video_play_end.setVisibility(View.GONE);
                if (lottie_player_loading_container.getVisibility() != View.VISIBLE) {
                    lottie_player_loading_container.setVisibility(View.VISIBLE);
                    lottie_player_loading.playAnimation();
                }
            }

            @Override
            public void playBegin() {
                if (container_video_play_end == null) return;
                container_video_play_end.setVisibility(View.GONE);
                lottie_player_loading_container.setVisibility(View.GONE);
                // Only the first playBegin seeks to the saved position. Later begins, after
                // re-buffering or replay, keep their current position.
                if (firstForSeek) { //第一次跳转
                    firstForSeek = false;
                    float seek = isRecommend ? videoEntityForRecommend.seekForLocal : wonderfulBean.seekForLocal;
                    if (seek > 0) {
                        mVodPlayer.seek(seek);
                    }
                }
            }

            @Override
            public void progress(int progress, int duration) {
                if (mSeekBarProgress == null) return;
                // Example: progress 30 and duration 120 with a bar max of 100 give pro 0.25, so
                // the bar moves to 25. With duration 0, pro stays 1 unless progress is 0. Progress
                // past the duration gives pro above 1, and that update is skipped.
                progress = progress < 0 ? 0 : progress;
                mDuration = duration < 0 ? 0 : duration;
                float pro = 1f;
                if (mDuration > 0)  //防止分母为0导致异常
                    pro = (float) progress / mDuration;
                if (progress == 0) {
                    pro = 0;
                }
                if (pro >= 0 && pro <= 1f) {
                    int max = mSeekBarProgress.getMax();
                    int totalProgress = Math.round(pro * max);
                    playProgress = totalProgress;
                    mSeekBarProgress.setProgress(totalProgress);
                    tv_time.setText(DateUtil.formattedTime(progress) + " / " + DateUtil.formattedTime(mDuration));
                }
            }
        });

        mSeekBarProgress.setOnSeekBarChangeListener(new TCPointSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(TCPointSeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user show the preview, with the target time computed from the
                // bar fraction times mDuration.
                if (mGestureVideoProgressLayout != null && fromUser) {
                    mGestureVideoProgressLayout.show();
                    float max = seekBar.getMax();
                    float pro = (float) progress / max;
                    float seekTo = mDuration * pro;
                    mGestureVideoProgressLayout.setTimeText(DateUtil.formattedTime((long) seekTo) + " / " + DateUtil.formattedTime(mDuration));
                    mGestureVideoProgressLayout.setProgress(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(TCPointSeekBar seekBar) {
                // The auto-hide task is cancelled while the user drags, so the controls stay
                // visible.
                mHandler.removeCallbacks(mVideoVisibleGoneTask);
            }

            @Override
            public void onStopTrackingTouch(TCPointSeekBar seekBar) {
                int progress = seekBar.getProgress();
                int max = seekBar.getMax();
                // Example: progress 40 of max 100 with mDuration 200 gives a seek to 80. A paused
                // player is resumed after the seek, and the 5-second auto-hide is scheduled again.
                if (progress >= 0 && progress <= max) {
                    float pro = progress * 1f / max;
                    int seekTo = (int) (mDuration * pro);
                    if (mVodPlayer != null) {
                        mVodPlayer.seek(seekTo);
                        if (!mVodPlayer.isPlaying()) { //暂停了，自动滑动就播放
                            mVodPlayer.resume();
                            iv_pause.setImageResource(R.mipmap.icon_stop);
                        }
                    }
                }
                mHandler.postDelayed(mVideoVisibleGoneTask, 5000);
            }
        });
    }


    /**
     * Cleared by the first playBegin, so the saved seekForLocal is applied at most once per
     * fragment instance.
     */
    private boolean firstForSeek = true; //第一次接入视频跳转到指定位置播放

    /**
     * 视频播放结束  相关推荐就这样填充
     */
    private void showPlayEndForRecommend() {
        // The end screen is always shown. For a recommended video it is filled with the author's
        // info, and the follow tip appears only when the viewer is not the author and does not
        // already follow them.
        container_video_play_end.setVisibility(View.VISIBLE); //标识加载了完这个
        if (isRecommend && videoEntityForRecommend != null) {
            RxImageUtils.loadImage(mContext, videoEntityForRecommend.getAvatar(), iv_video_list_user_avatar, R.mipmap.avatar_default);
            tv_video_list_user_name.setText(videoEntityForRecommend.getUser_name());
            tv_video_list_user_num.setText(videoEntityForRecommend.works_num + "个作品");
            if (!Objects.equals(Utils.getUserId(), videoEntityForRecommend.getUser_id()) && !videoEntityForRecommend.isIs_follow()) {
                container_video_list_completed_tip.setVisibility(View.VISIBLE);
                bt_video_list_attention.setVisibility(View.VISIBLE);
            } else {
                container_video_list_completed_tip.setVisibility(View.GONE);
                bt_video_list_attention.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Created once and then reused, so removeCallbacks can cancel the same task that postDelayed
     * scheduled.
     */
    private Runnable mVideoVisibleGoneTask;
    /**
     * 处理顶部隐藏显示的逻辑
     */
    private void dealVideoVisibility() {
        // Toggles the bar, title and share row together, and swallows any exception the view calls
        // throw.
        try {
            if (mVideoVisibleGoneTask == null) {
                mVideoVisibleGoneTask = () -> {
                    videoContainerVisible.setVisibility(View.GONE);
                    titleLayout.setVisibility(View.GONE);
                    shareLayout.setVisibility(View.GONE);
                };
            }

            // Hiding cancels any pending hide task. Showing refreshes the cast tip and posts a
            // hide 5000 ms later.
            if (videoContainerVisible.getVisibility() == View.VISIBLE) {
                videoContainerVisible.setVisibility(View.GONE);
                titleLayout.setVisibility(View.GONE);
                shareLayout.setVisibility(View.GONE);
                mHandler.removeCallbacks(mVideoVisibleGoneTask);
            } else {
                videoContainerVisible.setVisibility(View.VISIBLE);
                titleLayout.setVisibility(View.VISIBLE);
                shareLayout.setVisibility(View.VISIBLE);
                showCastTip();
                mHandler.postDelayed(mVideoVisibleGoneTask, 5000);
            }
        } catch (Exception ignored) {

        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 乐播投屏
    ///////////////////////////////////////////////////////////////////////
    /**
     * 乐播播放回调
     */
    @Override
    public void onVideoStart() {
        // Cast-start events that arrive while the fragment is paused are ignored. Otherwise the
        // cast view is shown on the UI thread, and that stops the local player.
        if (isPaused) {
            return;
        }
        hasCastPlay = true;
        if (getActivity() == null) return;
        getActivity().runOnUiThread(this::showCastPlayView);
    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onVideoStop() {
        if (getActivity() == null) return;
        // When the device stops, the phone resumes from the last cast position, the cast state is
        // cleared, and the cast bar is hidden.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //继续播放手机上的视频
                if (mVodPlayer != null) {
                    mVodPlayer.setStartTime(castProgress);
                    mVodPlayer.startPlay(liveVideoUrl); // 继续播放
                }
                exitCastPlay(); //退出当前的乐播投屏状态
                if (castLayout != null) { //投屏布局隐藏
                    castLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onPlayError() {

    }

    @Override
    public void onVideoCompletion() {
        if (getActivity() == null) return;
        // When the cast finishes, the same end screen as a local playEnd is shown, after a toast
        // and hiding the cast bar.
        getActivity().runOnUiThread(() -> {
            ToastMaster.showToast(CustomApplication.getInstance(), "播放结束");
            castLayout.setVisibility(View.GONE);
            if (container_video_play_end == null) return;
            showPlayEndForRecommend();
            lottie_player_loading_container.setVisibility(View.GONE);
        });
    }

    @Override
    public void onVideoProgressUpdate(long progress) {
        castProgress = progress;
    }

    /**
     * 启动时自动寻找是否可以投屏的设备
     */
    private void startSearchLeboCastDevice() {
        // Skipped once the cached flag is set, so the search runs only until the user first taps
        // the cast button after a device has been found.
        if (Cache.readBoolean("first_find_cast_device", false)) return;
        LeboControlManager.getInstance().setLeboSearchListener(new LeboControlManager.LeboSearchListener() {
            @Override
            public void onLeboSearchSuccess(List<LelinkServiceInfo> services) {
                // The flag is set before the activity check, so a later showCastTip still sees it
                // even if no activity was attached here.
                hasFindCastDevice = true;
                if (getActivity() == null) return;
                getActivity().runOnUiThread(() -> {
                    if (!isPaused) { //用户还没销毁 还在看，我们才显示tip
                        showCastTip();
                    }
                });
            }

            @Override
            public void onLeboSearchFail() {

            }

            @Override
            public void onLeboSearchNoDevice() {

            }
        });
        LeboControlManager.getInstance().toSearchDevice();
    }


    /**
     * The tip is visible only when a device has been found and the cached flag is not yet set.
     * INVISIBLE keeps the tip's layout space.
     */
    public void showCastTip() {
        if (Cache.readBoolean("first_find_cast_device", false)) {
            castTipView.setVisibility(View.INVISIBLE);
        } else {
            if (hasFindCastDevice) {
                castTipView.setVisibility(View.VISIBLE);
            } else {
                castTipView.setVisibility(View.INVISIBLE);
            }
        }
    }


    private void checkCast() {
        // Casting counts as this video's only if the global castPlayId equals videoId as a string.
        // Only then is this fragment registered as the cast listener and the global float button
        // hidden.
        if (CustomApplication.GlobalInfo.hasCast
                && CustomApplication.GlobalInfo.castPlayId.equals(String.valueOf(videoId))) { //当前主播在乐播中展示
            hasCastPlay = true;
        } else {
            hasCastPlay = false;
        }
        MSLog.d("FragmentVideoDetailParent -- onFragmentResume -- hasCastPlay:" + hasCastPlay);
        castLayout.setVisibility(hasCastPlay ? View.VISIBLE : View.GONE);
        if (hasCastPlay) {
            showCastPlayView();
            LeboControlManager.getInstance().setLeboCastVideoPlayListener(this);
            ((BaseActivity) getActivity()).hideCastFloatButton();  //详情页关闭全局的浮窗按钮
        }
    }

    /**
     * The bar shows the connected device name, and the local player stops and clears its last
     * frame so the two do not play at once.
     */
    private void showCastPlayView() {
        castLayout.setVisibility(View.VISIBLE);
        castTitleTv.setText(String.format("正在\"%s\"投屏", LeboControlManager.getInstance().toGetConnectedDeviceName()));
        if (mVodPlayer != null) { //停止视频播放
            mVodPlayer.stopPlay(true);
        }
    }

    /**
     * Clears the local flag and the global cast id and flag, so checkCast on the next resume finds
     * no active cast.
     */
    private void exitCastPlay() {
        hasCastPlay = false;
        CustomApplication.GlobalInfo.castPlayId = "";
        CustomApplication.GlobalInfo.hasCast = false;
        ((BaseActivity) getActivity()).hideCastFloatButton();  //详情页关闭全局的浮窗按钮
    }
}
