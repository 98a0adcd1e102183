package com.pribenex.mvp.view.main.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.app.CustomApplication;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.Cache;
import com.pribenex.base.utilbox.ScreenUtils;
import com.pribenex.base.utilbox.StatusBarUtils;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.model.entity.LiveEntity;
import com.pribenex.mvp.model.entity.RelatedOtherBeanForView;
import com.pribenex.mvp.model.entity.RelatedWonderfulBean;
import com.pribenex.mvp.model.entity.VideoEntity;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.main.activity.LeboManagerActivity;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.main.adapter.RelatedOtherAdapter;
import com.pribenex.utils.ShenCeMaiDianUtils;
import com.pribenex.utils.ShuJuMaiDianUtils;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.CommonLiveUtil;
import com.pribenex.utils.cgyutils.DateUtil;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.pribenex.utils.commonDialog.CommentOnePop;
import com.pribenex.utils.lebo.LeboControlManager;
import com.pribenex.widget.TCPointSeekBar;
import com.pribenex.widget.TCVideoProgressLayout;
import com.pribenex.widget.TxVodPlayerWithDuration;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.earthui.live.LiveFlyToAnim;
import com.cyletec.librxutils.RxImageUtils;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public abstract class FragmentVideoDetailParent extends BaseFragment<CommonPresenter> implements CommonContract.View, LeboControlManager.LeboCastVideoPlayListener {

    protected static final int videoIdForWonderful = -1;
    protected int mIndexForWonderful;
    protected List<RelatedWonderfulBean> mItemBeansForWonderful;
    protected LiveEntity liveEntityForWonderful;

    protected boolean isRecommend;
    protected long videoIdForRecommend;
    protected int sceneForRecommend;
    protected VideoEntity videoEntityForRecommend;

    //记录播放的状态
    protected int currentProgress;

    protected boolean is_pop_for_vr;

    protected String article_id;
    protected int article_type;
    protected String author_id;
    protected String upRoomId;
    protected String upRoomPositionName;

    //------------------播放用数据
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    private GestureDetector mGestureDetector;

    //播放地址
    protected String liveVideoUrl;
    private int mDuration;
    protected int playProgress;//进度条赋值
    protected TxVodPlayerWithDuration mVodPlayer;
    private boolean mPlayerIsPause;

    public TCPointSeekBar mSeekBarProgress;
    public RecyclerView video_rv_huati;
    public RecyclerView video_rv_huati_long;

    //推荐使用
    public TXCloudVideoView mVideoView;//腾讯播放用
    public TextView tv_time;


    public View container_bg;
    View container_player;
    View container_deep_info_when_short;
    View container_deep_info_when_long;
    public View videoContainerVisible;
    public View bt_comment_tv;
    public View bt_comment_iv;


    public View bt_anchor_attention;
    public View bt_avatar_anchor;

    public ImageView iv_avatar_anchor;

    public TextView tv_anchor_name;

    public TextView tv_address;
    public TextView tv_related_title;

    public TextView tv_related_desc;

    public ImageView iv_related_desc_expand;

    public ImageView iv_blur;
    public TextView tv_like_num;

    public TextView tv_comment_num;

    public ImageView iv_like;


    public TextView tv_anchor_kanguo;
    public TextView tv_related_title_wonderful;

    public ImageView iv_pause;
    public ImageView iv_comment_my_avatar;

    public View container_comment;
    public RecyclerView mDataListView;

    public View data_list_tab;

    public View container_video_list_completed_tip;
    public ImageView iv_video_list_user_avatar;
    public TextView tv_video_list_user_name;
    public TextView tv_video_list_user_num;
    public View bt_video_list_attention;

    public View container_video_play_end_justshowin_recommend;

    public View container_video_play_end_replay;

    public View container_video_play_end;

    public View lottie_player_loading_container;
    public LottieAnimationView lottie_player_loading;

    public View container_related_info;


    public View bt_anchor_attention_long;
    public View container_operate_long;
    public View container_anchor_long;
    public ImageView iv_avatar_anchor_long;
    public TextView tv_anchor_name_long;
    public TextView tv_related_title_long;
    public TextView tv_related_desc_long;
    public TextView tv_anchor_kanguo_long;
    View castLayout;
    TextView castTitleTv;
    View castCloseButton;
    View castDeviceButton;
    ImageView iv_share;
    ImageView iv_share_long;

    public ImageView iv_like_long;
    public TextView tv_like_num_long;
    public TextView tv_comment_num_long;

    public View firstFindCastTipView;
    View container_no_pass;
    View iv_no_pass_delete;
    TextView stv_no_pass;

    protected LiveFlyToAnim mLiveFlyToAnim;
    protected CommentOnePop mCommentOnePop;

    //************************************------------乐播投屏---------
    public TCVideoProgressLayout mGestureVideoProgressLayout;
    private boolean hasFindCastDevice;
    public ImageView iv_fullscreen;
    public View castIv;
    public boolean hasCastPlay;
    private long castProgress;

    //展示列表
    protected RelatedOtherAdapter otherAdapter;
    protected List<RelatedOtherBeanForView> otherDataList = new ArrayList<>();

    @Override
    public void setupDaggerComponent(AppComponent appComponent) {
        DaggerCommonComponent.builder().appComponent(appComponent).view(this).build().inject(this);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        videoIdForRecommend = getArguments().getLong("videoId");
        sceneForRecommend = getArguments().getInt("scene");
        currentProgress = getArguments().getInt("progress");
        // A videoId argument equal to videoIdForWonderful (-1) selects the wonderful mode; any
        // other value, including 0 when the key is absent, selects recommend mode.
        isRecommend = !(videoIdForRecommend == videoIdForWonderful);
        // Subclass arguments are read before super.onCreate, so they are already set when the base
        // class runs its own onCreate.
        getArgInOnCreate();
        super.onCreate(savedInstanceState);
        MSLog.d("onCreate-index-");
    }

    @Override
    protected int initView() {
        return R.layout.fragment_video_detail;
    }

    @Override
    protected void initData() {
        // Order matters: initVideoPlayer creates mVodPlayer and binds the seek bar before the
        // subclass fills in the video, and resume and the click handlers rely on mVodPlayer
        // existing.
        iniSomeVisibility();
        initVideoPlayer();
        initOtherList();

        // In recommend mode this is the video id; in wonderful mode it is the index into
        // mItemBeansForWonderful, widened to long.
        initVideoInfoAndView(isRecommend ? videoIdForRecommend : mIndexForWonderful);

        startSearchLeboCastDevice();
    }

    @Override
    protected void resume() {
        MSLog.d("resume-index-");
        super.resume();
        checkCast();
        // Playback is restarted only while the play-end overlay is hidden, so a finished video
        // stays on its end screen after returning.
        if (mVodPlayer != null && null != container_video_play_end && container_video_play_end.getVisibility() == View.GONE) {
            // mPlayerIsPause is set only by pause(), so this branch continues the existing stream;
            // otherwise the URL is started from scratch.
            if (mPlayerIsPause) {
                if (null != mVodPlayer) {
                    float seekTime = 0;
                    if (isRecommend) {
                        if (null != videoEntityForRecommend && videoEntityForRecommend.seekForLocal > 0) {
                            seekTime = videoEntityForRecommend.seekForLocal;
                            videoEntityForRecommend.seekForLocal = 0;
                        }
                    } else {
                        // In wonderful mode mIndexForWonderful must be a valid index into
                        // mItemBeansForWonderful.
                        final RelatedWonderfulBean itemBean = mItemBeansForWonderful.get(mIndexForWonderful);
                        if (null != itemBean && itemBean.seekForLocal > 0) {
                            seekTime = itemBean.seekForLocal;
                            itemBean.seekForLocal = 0;
                        }
                    }

                    mVodPlayer.resumeMaidian(upRoomPositionName);
                    // seekForLocal is the position saved before opening the fullscreen page; 0 or
                    // less means there is nothing to restore.
                    if (seekTime > 0) {//跳转
                        mVodPlayer.seek(seekTime);
                    }
                    iv_pause.setImageResource(R.mipmap.icon_stop);
                }
                mPlayerIsPause = false;
            } else {
                // A video that is being cast to a device is not started locally.
                if (!TextUtils.isEmpty(liveVideoUrl) && !hasCastPlay) {
                    mVodPlayer.startPlayMaidian(liveVideoUrl, upRoomPositionName);
                    dealVideoVisibility();
                }
            }
        }
        if (null != mLiveFlyToAnim) {
            mLiveFlyToAnim.onResume();
            mLiveFlyToAnim.startFlyTo(500);
        }
        // While this video is cast, the local player is stopped, even if it was resumed above.
        if (hasCastPlay) {
            mVodPlayer.stopPlay(true);
        }
    }

    @Override
    public void pause() {
        MSLog.d("pause-index-");
        super.pause();
        if (null != mVodPlayer) {
            mVodPlayer.pauseMaidian(mContext, videoEntityForRecommend, false);
        }
        mPlayerIsPause = true;
        if (null != mLiveFlyToAnim) {
            mLiveFlyToAnim.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        MSLog.d("onDestroyView-index-");
        //先停止播放
        if (null != mVodPlayer) {
            // When is_pop_for_vr is set, the player is left running here.
            if (!is_pop_for_vr) {
                mVodPlayer.stopPlayMaidian(videoEntityForRecommend);
            }
        }

        if (mVideoView != null) {
            mVideoView.onDestroy();
        }
        if (null != mCommentOnePop) {
            mCommentOnePop.destroy();
        }
        LeboControlManager.getInstance().setLeboSearchListener(null);
        if (null != mHandler) {
            // Drops pending posts such as the 5-second overlay hide task, so none of them runs
            // after the views are destroyed.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // A cast that is still running keeps its floating control on the activity after this page
        // closes.
        if (CustomApplication.GlobalInfo.hasCast) {
            ((BaseActivity) getActivity()).showCastFloatButton();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        MSLog.d("onDestroy-index-");
        super.onDestroy();
    }


    protected abstract void getArgInOnCreate();

    protected abstract void initVideoInfoAndView(final long videoId);

    @Override
    protected boolean hasEarth() {
        return isRecommend;
    }

    @Override
    protected void initStatusBar() {
        if (isRecommend) {
            super.initStatusBar();
        } else {
            StatusBarUtils.setStatusBarDarkTheme(getActivity(), false);
            StatusBarUtils.setNavigationBarColor(getActivity(), Color.BLACK);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back: {
                pop();
                break;
            }
            case R.id.container_bg:
            case R.id.container_video_play_end: {
                break;
            }
            case R.id.bt_fullscreen: {
                // The current system UI flags are handed to the fullscreen page together with the
                // video.
                int flag = getActivity().getWindow().getDecorView().getSystemUiVisibility();
                float seekTime = mVodPlayer.getCurrentPlaybackTime();
                if (isRecommend) {
                    if (null != videoEntityForRecommend) {
                        // Long videos do not open a fullscreen page; the button switches between
                        // the short and long layouts in place, turning on the long layout when the
                        // short info is showing.
                        if (videoEntityForRecommend.isLongVideo()) {
                            setContainerPlayerHeight(container_deep_info_when_short.getVisibility() == View.VISIBLE);
                        } else {
                            // The position is saved so the fullscreen page, and resume() later,
                            // can continue from it.
                            videoEntityForRecommend.seekForLocal = seekTime;
                            FragmentVideoFullEntrance.start(MainActivity.getBaseFragment(), videoEntityForRecommend, flag);
                        }
                        //埋点 点击播放视频全屏
                        ShuJuMaiDianUtils.videoPageClick(videoEntityForRecommend.getUser_name(), videoEntityForRecommend.getId() + "", videoEntityForRecommend.getVideo_name(), "视频", "横屏");

                    }
                } else {
                    mItemBeansForWonderful.get(mIndexForWonderful).seekForLocal = seekTime;
                    // The cast requires mItemBeansForWonderful to actually be an ArrayList,
                    // otherwise it throws ClassCastException.
                    FragmentVideoFullEntrance.start(MainActivity.getBaseFragment(), (ArrayList<RelatedWonderfulBean>) mItemBeansForWonderful, mIndexForWonderful, flag);
                    final RelatedWonderfulBean itemBean = mItemBeansForWonderful.get(mIndexForWonderful);
                    if (null != itemBean) {
                        //埋点 点击播放视频全屏
                        ShuJuMaiDianUtils.videoPageClick("", itemBean.getPlayback_id() + "", itemBean.getTitle(), "视频", "横屏");
                    }
                }

                break;
            }
            case R.id.fragment_video_detail_cast_close_button: {
                LeboControlManager.getInstance().toCloseCastVideoOnDevice();
                // Local playback restarts at the last position the cast device reported through
                // onVideoProgressUpdate.
                mVodPlayer.setStartTime(castProgress);
                mVodPlayer.startPlayMaidian(liveVideoUrl, upRoomPositionName);
                exitCastPlay();
                break;
            }
            case R.id.iv_replay:
            case R.id.bt_video_list_replay: {
                mVodPlayer.startPlay(liveVideoUrl, upRoomPositionName);
                container_video_play_end.setVisibility(View.GONE);
                // After a replay, a later cast stop restarts locally from the beginning instead of
                // from the old cast position.
                castProgress = 0;
                break;
            }
            case R.id.iv_pause: {
                if (null != mVodPlayer) {
                    if (mVodPlayer.isPlaying()) {
                        mVodPlayer.pauseMaidian(mContext, videoEntityForRecommend, false);
                        iv_pause.setImageResource(R.mipmap.icon_play);
                    } else {
                        mVodPlayer.resumeMaidian(upRoomPositionName);
                        iv_pause.setImageResource(R.mipmap.icon_stop);
                    }
                }
                break;
            }
            case R.id.fragment_video_detail_cast_device_button:
                if (TextUtils.isEmpty(liveVideoUrl)) {
                    ToastMaster.showToast(CustomApplication.getInstance(), "播放地址有误，请重试");
                    break;
                }
                // playProgress is the seek bar position (0 to getMax()), not a playback time.
                long id = isRecommend ? videoIdForRecommend : mItemBeansForWonderful.get(mIndexForWonderful).getPlayback_id();
                LeboManagerActivity.start(getContext(), liveVideoUrl, id + "", 0, playProgress);
                break;
            case R.id.fragment_video_detail_cast_iv:
                if (TextUtils.isEmpty(liveVideoUrl)) {
                    ToastMaster.showToast(CustomApplication.getInstance(), "播放地址有误，请重试");
                } else {
                    if (hasFindCastDevice) {
                        // Once the cast page has been opened after a device was found, the flag
                        // suppresses both the device search and the tip from then on.
                        Cache.writeBoolean("first_find_cast_device", true);
                    }
                    id = isRecommend ? videoIdForRecommend : mItemBeansForWonderful.get(mIndexForWonderful).getPlayback_id();
                    LeboManagerActivity.start(getContext(), liveVideoUrl, id + "", 0, playProgress);
                    MobclickAgent.onEvent(getContext(), "shipingxiangqing_touping");
                }
                if (null != videoEntityForRecommend) {
                    //统计投屏按钮
                    ShenCeMaiDianUtils.onEventVideoFuctionClick(videoEntityForRecommend, "", "投屏");
                }
                break;
            default:
                dealOnViewClicked(view);
                break;
        }
    }

    protected abstract void dealOnViewClicked(View view);

    private Runnable mVideoVisibleGoneTask;

    /**
     * A tap toggles the control overlay. Showing it schedules an automatic hide after 5000 ms, and
     * hiding it cancels that.
     */
    protected void dealVideoVisibility() {
        //处理可见性
        if (null == videoContainerVisible) {
            return;
        }
        // The task is created once so removeCallbacks always matches the instance that was posted.
        if (null == mVideoVisibleGoneTask) {
            mVideoVisibleGoneTask = () -> {
                videoContainerVisible.setVisibility(View.GONE);
                castIv.setVisibility(View.GONE);
                firstFindCastTipView.setVisibility(View.GONE);
            };
        }
        if (videoContainerVisible.getVisibility() == View.VISIBLE) {
            videoContainerVisible.setVisibility(View.GONE);
            castIv.setVisibility(View.GONE);
            firstFindCastTipView.setVisibility(View.GONE);
            mHandler.removeCallbacks(mVideoVisibleGoneTask);
        } else {
            videoContainerVisible.setVisibility(View.VISIBLE);
            castIv.setVisibility(View.VISIBLE);
            showCastTip();
            mHandler.postDelayed(mVideoVisibleGoneTask, 5000);
        }
    }

    /**
     * 初始化所有进来不变的View的显示值
     */
    private void iniSomeVisibility() {
        if (isRecommend) {
            // The color is #AARRGGBB; alpha A6 is 166/255, about 65% opaque.
            container_bg.setBackgroundColor(Color.parseColor("#A6000C30"));

            container_related_info.setVisibility(View.VISIBLE);
            tv_related_title_wonderful.setVisibility(View.GONE);

            container_video_play_end_justshowin_recommend.setVisibility(View.VISIBLE);
            container_video_play_end_replay.setVisibility(View.GONE);
        } else {
            // Screen height minus (96 + 146) = 242 dp; at density 3.0 that subtracts 726 px, so a
            // 2340 px screen gives 1614 px.
            container_deep_info_when_short.getLayoutParams().height = ScreenUtils.getHeightPixels() - StrNumUtil.dp2px(mContext, 96 + 146);

            container_related_info.setVisibility(View.GONE);
            tv_related_title_wonderful.setVisibility(View.VISIBLE);

            container_video_play_end_justshowin_recommend.setVisibility(View.GONE);
            container_video_play_end_replay.setVisibility(View.VISIBLE);

        }

    }

    protected abstract void setOtherAdapterListener();

    private void initOtherList() {
        mDataListView.setLayoutManager(new LinearLayoutManager(mContext));

        // Recommend mode passes -1 where the wonderful mode passes its current index.
        otherAdapter = new RelatedOtherAdapter(mContext, otherDataList, isRecommend ? -1 : mIndexForWonderful);
        // The subclass attaches its listeners before the adapter is set on the list.
        setOtherAdapterListener();

        mDataListView.setAdapter(otherAdapter);
    }

    /////--------------------视频播放ui逻辑处理------------------

    private void initVideoPlayer() {
        mGestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {//屏幕的双击事件
                // A double tap goes through the pause button's click path, so the icon and the
                // reporting stay in step.
                iv_pause.performClick();
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                dealVideoVisibility();
                return super.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float x, float y) {
                try {
                    // Only long videos in recommend mode react. y is the scroll distance since the
                    // last event; a swipe of more than 40 px per event switches the layout, with a
                    // negative y (finger moving down) turning on the long layout. Exceptions are
                    // ignored, e.g. while videoEntityForRecommend is still null.
                    if (isRecommend && videoEntityForRecommend.isLongVideo() && Math.abs(y) > 40) {
                        setContainerPlayerHeight(y < 0);
                    }
                } catch (Exception e) {
                }
                return false;
            }
        });
        // Long press is disabled so a held finger is not reported as a long press.
        mGestureDetector.setIsLongpressEnabled(false);
        mVideoView.setOnClickListener(v -> SensorsDataAutoTrackHelper.trackViewOnClick(v));
        mVideoView.setOnTouchListener((v, event) -> {
            if (mGestureDetector != null) {
                mGestureDetector.onTouchEvent(event);
            }
            // Returning false lets the click listener on mVideoView still receive the event.
            return false;
        });

        lottie_player_loading.setImageAssetsFolder("earth/playerloading/images");
        lottie_player_loading.setAnimation("earth/playerloading/data.json");
        // Integer.MAX_VALUE repeats make the loading animation loop for as long as it is shown.
        lottie_player_loading.setRepeatCount(Integer.MAX_VALUE);
        lottie_player_loading.setProgress(0);
        mVodPlayer = new TxVodPlayerWithDuration(mContext);
        CommonLiveUtil.initVodVideoPlayer(mVodPlayer, mVideoView, new CommonLiveUtil.TXPlayEventListener() {

            @Override
            public void h265Error() {
                if (null == mVodPlayer) {
                    return;
                }
                // On an H.265 error the stream is restarted with hardware decoding switched on.
                mVodPlayer.stopPlay(true);
                mVodPlayer.enableHardwareDecode(true);
                mVodPlayer.startPlay(liveVideoUrl, upRoomPositionName);
            }

            @Override
            public void onStreamError() {
                if (null == container_video_play_end) {
                    return;
                }
                container_video_play_end.setVisibility(View.GONE);
                if (lottie_player_loading_container.getVisibility() != View.VISIBLE) {
                    lottie_player_loading_container.setVisibility(View.VISIBLE);
                    lottie_player_loading.playAnimation();
                }
            }

            @Override
            public void onNetDisconnect() {
                if (null == container_video_play_end) {
                    return;
                }
                container_video_play_end.setVisibility(View.GONE);
                if (lottie_player_loading_container.getVisibility() != View.VISIBLE) {
                    lottie_player_loading_container.setVisibility(View.VISIBLE);
                    lottie_player_loading.playAnimation();
                }
            }

            @Override
            public void playEnd() {
                if (null == container_video_play_end) {
                    return;
                }
                //播放结束之后的显示，推荐和其他进行显示位置区分。
                showPlayEndForRecommend();

                lottie_player_loading_container.setVisibility(View.GONE);
            }

            @Override
            public void playLoading() {
                if (null == container_video_play_end) {
                    return;
                }
                container_video_play_end.setVisibility(View.GONE);
                if (lottie_player_loading_container.getVisibility() != View.VISIBLE) {
                    lottie_player_loading_container.setVisibility(View.VISIBLE);
                    lottie_player_loading.playAnimation();
                }
            }

            @Override
            public void playBegin() {
                if (null == container_video_play_end) {
                    return;
                }
                container_video_play_end.setVisibility(View.GONE);
                lottie_player_loading_container.setVisibility(View.GONE);
                //拖动  指定时间播放
                if (isRecommend && currentProgress != 0) {
                    mVodPlayer.seek(currentProgress);
                    currentProgress = 0;
                }

            }

            @Override
            public void progress(int progress, int duration) {
                if (null == mSeekBarProgress) {
                    return;
                }
                // Negative values are clamped to 0. A duration of 0 gives pos 1, unless progress
                // is also 0. Example: progress 30, duration 120 and max 100 give pos 0.25 and bar
                // 25. Values with pos above 1 are dropped.
                if (progress < 0) {
                    progress = 0;
                }
                mDuration = duration;
                if (mDuration < 0) {
                    mDuration = 0;
                }
                float pos = 1.0f;
                if (mDuration > 0) {
                    pos = (progress * 1.0f) / mDuration;
                }
                if (progress == 0) {
                    pos = 0;
                }

                if (pos < 0 || pos > 1) return;
                int seekBarProgress = Math.round(pos * mSeekBarProgress.getMax());
                playProgress = seekBarProgress;
                mSeekBarProgress.setProgress(seekBarProgress);
                String value = DateUtil.formattedTime(progress) + " / " + DateUtil.formattedTime(mDuration);
                tv_time.setText(value);

            }
        });
        mSeekBarProgress.setOnSeekBarChangeListener(new TCPointSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(TCPointSeekBar seekBar, int progress, boolean fromUser) {
                if (null != mGestureVideoProgressLayout && fromUser) {

                    mGestureVideoProgressLayout.show();
                    // This only previews the target time; the actual seek happens in
                    // onStopTrackingTouch.
                    float pos = (progress * 1.0f) / seekBar.getMax();
                    float duration = mDuration * pos;
                    mGestureVideoProgressLayout.setTimeText(DateUtil.formattedTime((long) duration) + " / " +
                            DateUtil.formattedTime(mDuration));

                    mGestureVideoProgressLayout.setProgress(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(TCPointSeekBar seekBar) {
                // The overlay stays visible while the user drags.
                mHandler.removeCallbacks(mVideoVisibleGoneTask);
            }

            @Override
            public void onStopTrackingTouch(TCPointSeekBar seekBar) {
                int curProgress = seekBar.getProgress();
                int max = seekBar.getMax();
                if (curProgress >= 0 && curProgress <= max) {
                    float pos = (curProgress * 1.0f) / max;
                    // Example: bar 50 of 100 with mDuration 200 gives a seek to 100.
                    int position = (int) (mDuration * pos);
                    if (mVodPlayer != null) {
                        mVodPlayer.seek(position);
                        iv_pause.setImageResource(R.mipmap.icon_stop);
                        if (!mVodPlayer.isPlaying()) {
                            // Dragging also resumes playback that was paused.
                            mVodPlayer.resumeMaidian(upRoomPositionName);
                        }
                    }
                }
                // The 5-second hide is re-armed after the drag ends.
                mHandler.postDelayed(mVideoVisibleGoneTask, 5000);
            }
        });
    }


    private void showPlayEndForRecommend() {
        container_video_play_end.setVisibility(View.VISIBLE);
        // The end overlay is shown in every mode; author details and the follow prompt are filled
        // in only in recommend mode.
        if (!isRecommend || null == videoEntityForRecommend) {
            return;
        }
        RxImageUtils.loadImage(mContext, videoEntityForRecommend.getAvatar(), iv_video_list_user_avatar, R.mipmap.avatar_default);
        tv_video_list_user_name.setText(videoEntityForRecommend.getUser_name());
        tv_video_list_user_num.setText(videoEntityForRecommend.works_num + "个作品");

        // The follow prompt appears only when the viewer is not the author and does not already
        // follow them; Objects.equals also accepts a null user id.
        if (!Objects.equals(Utils.getUserId(), videoEntityForRecommend.getUser_id()) && !videoEntityForRecommend.isIs_follow()) {
            container_video_list_completed_tip.setVisibility(View.VISIBLE);
            bt_video_list_attention.setVisibility(View.VISIBLE);
        } else {
            container_video_list_completed_tip.setVisibility(View.GONE);
            bt_video_list_attention.setVisibility(View.GONE);
        }
    }

    /**
     * 长视频布局与短视频布局之间切换
     *
     * @param isShow true 显示长视频布局
     */
    protected void setContainerPlayerHeight(boolean isShow) {
        if (null == container_deep_info_when_long) {
            return;
        }
        // Does nothing if the requested layout is already showing, so repeated scroll events don't
        // reapply it.
        if (isShow) {
            if (container_deep_info_when_long.getVisibility() == View.VISIBLE) {
                return;
            }
        } else {
            if (container_deep_info_when_short.getVisibility() == View.VISIBLE) {
                return;
            }
        }
        container_deep_info_when_short.setVisibility(isShow ? View.GONE : View.VISIBLE);
        container_deep_info_when_long.setVisibility(isShow ? View.VISIBLE : View.GONE);

        container_operate_long.setVisibility(isShow ? View.VISIBLE : View.GONE);
        container_anchor_long.setVisibility(isShow ? View.VISIBLE : View.GONE);


        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) container_player.getLayoutParams();
        // Weight 1 lets the player take the remaining space in the long layout; weight 0 returns
        // it to its own height.
        lp.weight = isShow ? 1 : 0;
    }


    //投屏

    private void startSearchLeboCastDevice() {
        // The search runs only until the first-find flag has been stored.
        if (Cache.readBoolean("first_find_cast_device", false)) {
            return;
        }
        LeboControlManager.getInstance().setLeboSearchListener(new LeboControlManager.LeboSearchListener() {
            @Override
            public void onLeboSearchSuccess(List<LelinkServiceInfo> list) {
                hasFindCastDevice = true;
                final Activity activity = getActivity();
                if (null == activity) {
                    return;
                }
                //搜到设备. 显示提示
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

    public void showCastTip() {
        if (Cache.readBoolean("first_find_cast_device", false) || !hasFindCastDevice) {
            // INVISIBLE hides the tip but keeps its layout space.
            firstFindCastTipView.setVisibility(View.INVISIBLE);
        } else {
            firstFindCastTipView.setVisibility(View.VISIBLE);
        }
    }

    private void checkCast() {
        long videoPlayId = isRecommend ? videoIdForRecommend : mItemBeansForWonderful.get(mIndexForWonderful).getPlayback_id();
        // Casting counts as this page's only when the global cast id matches this video's id as a
        // string; a cast of another video leaves hasCastPlay false.
        if (CustomApplication.GlobalInfo.hasCast && CustomApplication.GlobalInfo.castPlayId.equals(String.valueOf(videoPlayId))) {
            hasCastPlay = true;
        } else {
            hasCastPlay = false;
        }
        MSLog.d("FragmentVideoDetailParent -- onFragmentResume -- hasCastPlay:" + hasCastPlay);
        castLayout.setVisibility(hasCastPlay ? View.VISIBLE : View.GONE);
        if (hasCastPlay) {
            showCastPlayView();
            ((BaseActivity) getActivity()).hideCastFloatButton();
            LeboControlManager.getInstance().setLeboCastVideoPlayListener(this);
        }
    }


    public void showCastPlayView() {
        castLayout.setVisibility(View.VISIBLE);
        // Consumes every touch so the player controls underneath can't be used during a cast.
        castLayout.setOnTouchListener((v, event) -> true);
        castTitleTv.setText(String.format("正在\"%s\"投屏", LeboControlManager.getInstance().toGetConnectedDeviceName()));
        if (mVodPlayer != null) {
            mVodPlayer.stopPlay(true);
        }
    }

    public void exitCastPlay() {
        hasCastPlay = false;
        castLayout.setVisibility(View.GONE);
        // This clears the app-wide cast state; exitCastPlayStatus below resets only this page's
        // view.
        CustomApplication.GlobalInfo.castPlayId = "";
        CustomApplication.GlobalInfo.hasCast = false;
        ((BaseActivity) getActivity()).hideCastFloatButton();
    }

    public void exitCastPlayStatus() {
        hasCastPlay = false;
        castLayout.setVisibility(View.GONE);
        ((BaseActivity) getActivity()).hideCastFloatButton();
    }


    @Override
    public void onVideoStart() {
        // Device start events are ignored while the page is paused.
        if (isPaused) return;
        hasCastPlay = true;
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> showCastPlayView());

    }

    public boolean isHasCastPlay() {
        return hasCastPlay;
    }

    @Override
    public void onVideoStop() {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> {
            //投屏停止
            if (mVodPlayer != null) {
                // Local playback resumes at the last position the device reported.
                mVodPlayer.setStartTime(castProgress);
                mVodPlayer.startPlay(liveVideoUrl, upRoomPositionName);
            }
            exitCastPlay();
            if (castLayout != null) {
                castLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onPlayError() {

    }

    @Override
    public void onVideoCompletion() {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> {
            ToastMaster.showToast(CustomApplication.getInstance(), "播放结束");
            castLayout.setVisibility(View.GONE);
            exitCastPlay();
            if (container_video_play_end != null) {
                showPlayEndForRecommend();
            }
            lottie_player_loading_container.setVisibility(View.GONE);
        });
    }

    @Override
    public void onVideoProgressUpdate(long progress) {
        // The position is stored as reported and used as the start time for the next local
        // restart.
        castProgress = progress;
    }

    //审核状态为 90 时表示已通过
    public static boolean isNoPass(int verify_state) {
        // Only a verify_state of exactly 90 counts as passed; every other value, including 0,
        // counts as not passed.
        return verify_state != 90;
    }

}
