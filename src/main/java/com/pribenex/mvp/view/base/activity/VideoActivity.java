/*
 * Plays one video from a URL in a full-screen-capable GSY player and ties the player to the
 * activity lifecycle. start puts the URL in the intent, and initData reads it back and hands it to
 * initVideoPlayer, which builds the player options, callbacks and full-screen button.
 * orientationUtils and the flags isPlay and isPause are shared between the player callbacks and
 * the lifecycle overrides; rotation is enabled only once playback is prepared. Subclasses can
 * customise behaviour through autoPlay, initGSYVideoOption, onVideoStart and onVideoComplete.
 */
package com.pribenex.mvp.view.base.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.pribenex.R;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.StatusBarUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * description:视频播放基类
 */
public class VideoActivity extends BaseActivity {

    /**
     * The URL is stored under the key "url", which is the same key initData reads back.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, VideoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Filled in by VideoActivity_ViewBinding from the video_player view, and set to null in
     * onDestroy, which is why the lifecycle methods check it for null.
     */
    @BindView(R.id.video_player)
    public StandardGSYVideoPlayer mVideoPlayer;

    /**
     * Created in initVideoPlayer and released and nulled in onDestroy; stays null if the intent
     * had no extras.
     */
    private OrientationUtils orientationUtils;
    /**
     * True between onPause and onResume; while it is set, onConfigurationChanged leaves the player
     * alone.
     */
    private boolean isPause;
    /**
     * Set once onPrepared fires and never cleared, so configuration changes reach the player only
     * after playback has started.
     */
    private boolean isPlay;

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
        StatusBarUtils.setStatusBarColor(this, Color.BLACK);
        StatusBarUtils.setStatusBarDarkTheme(this, false);
        StatusBarUtils.setNavigationBarColor(this, Color.BLACK);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // The layout must contain video_player and rl_back, because the binding looks both up as
        // required views.
        return R.layout.activity_video;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        // With no extras the player is never configured, so orientationUtils stays null and the
        // null checks in the later callbacks matter.
        if (extras == null) return;

        initVideoPlayer(extras.getString("url"));
    }

    /**
     * 初始化视频播放器
     */
    protected void initVideoPlayer(String url) {
        // 视频默认封面
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.mipmap.bg_default_fixaura);

        // 隐藏掉返回键和标题
        mVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        mVideoPlayer.getBackButton().setVisibility(View.GONE);
        // 非WIFI下不显示提示
        mVideoPlayer.setNeedShowWifiTip(false);

        // 横竖屏切换的工具类
        orientationUtils = new OrientationUtils(this, mVideoPlayer);
        // 初始禁止翻转，播放开始后再打开
        orientationUtils.setEnable(false);

        // 播放参数
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setThumbImageView(imageView) // 封面图
                .setIsTouchWiget(true) // 拖动调整播放进度
                .setRotateViewAuto(false) // 关闭传感器自动横竖屏
                .setLockLand(false) // 全屏模式时是否锁定横竖屏
                .setAutoFullWithSize(true) // 全屏时根据视频尺寸判断横竖屏
                .setShowFullAnimation(false) // 全屏切换不显示动画
                .setShrinkImageRes(R.mipmap.custom_shrink) // 自定义退出全屏时的箭头图
                .setEnlargeImageRes(R.mipmap.custom_enlarge) // 自定义全屏时的箭头图
                .setNeedLockFull(true) // 是否显示全屏锁定按钮
                .setUrl(url) // 视频地址
                .setCacheWithPlay(true) // 边播边缓存
                .setVideoTitle(getString(R.string.app_name)); // 自定义视频标题
        // Subclass options are applied on top of the defaults above, but the callback and lock
        // listener chained after it replace any the subclass set.
        initGSYVideoOption(gsyVideoOption).setVideoAllCallBack(new GSYSampleCallBack() { // 视频播放进度状态监听
            /**
             * 播放开始
             */
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                // 播放开始后允许翻转
                orientationUtils.setEnable(true);
                isPlay = true;
                onVideoStart();
            }

            /**
             * 退出全屏时
             */
            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                // Returns the screen to portrait after the user leaves full screen.
                if (null != orientationUtils) orientationUtils.backToProtVideo();
            }

            /**
             * 视频播放器播放结束
             */
            @Override
            public void onAutoComplete(String url, Object... objects) {
                MSLog.d("onAutoComplete:" + url);
                // Unlike the other overrides, this one does not call super; it only logs the URL
                // and notifies the subclass hook.
                onVideoComplete();
            }
        }).setLockClickListener((view, lock) -> {
            if (orientationUtils != null) {
                // While the full-screen lock is on, rotation is off; for example, lock = true
                // gives setEnable(false).
                orientationUtils.setEnable(!lock);
            }
        }).build(mVideoPlayer);

        // 是否自动播放处理
        if (autoPlay()) mVideoPlayer.startPlayLogic();

        // 进入视频全屏
        mVideoPlayer.getFullscreenButton().setOnClickListener(view -> {
            // The orientation is resolved first so that the window full-screen that follows opens
            // in the matching orientation.
            orientationUtils.resolveByClick();
            mVideoPlayer.startWindowFullscreen(this, true, true);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mVideoPlayer != null) {
            // Acts on getCurrentPlayer rather than mVideoPlayer, so a full-screen copy of the
            // player is paused too.
            mVideoPlayer.getCurrentPlayer().onVideoPause();
            isPause = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mVideoPlayer != null) {
            // The false argument is passed through to onVideoResume for the current player, which
            // is the full-screen one if it is showing.
            mVideoPlayer.getCurrentPlayer().onVideoResume(false);
            isPause = false;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 横竖屏切换需要处理播放器
        if (isPlay && !isPause && mVideoPlayer != null) {
            mVideoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    @OnClick({R.id.rl_back})
    public void onBack() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (null != orientationUtils) orientationUtils.backToProtVideo();
            // Returning true consumes the back key when it only left full screen; otherwise the
            // activity handles back normally.
            if (GSYVideoManager.backFromWindowFull(this)) return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The player is paused before it is released, and orientationUtils drops its listener
        // before super.onDestroy runs.
        if (mVideoPlayer != null) {
            mVideoPlayer.getCurrentPlayer().onVideoPause();
            mVideoPlayer.getCurrentPlayer().release();
            mVideoPlayer = null;
        }
        if (null != orientationUtils) {
            orientationUtils.releaseListener();
            orientationUtils = null;
        }
        super.onDestroy();
    }

    /**
     * 是否自动播放视频，默认自动播放
     *
     * @return true为自动播放 false 不自动播放
     */
    protected boolean autoPlay() {
        // Subclasses return false to prevent startPlayLogic from being called right after the
        // player is built.
        return true;
    }

    /**
     * 视频开始播放
     */
    protected void onVideoStart() {

    }

    /**
     * 视频播放结束
     */
    protected void onVideoComplete() {

    }

    /**
     * 自定义播放参数
     */
    protected GSYVideoOptionBuilder initGSYVideoOption(GSYVideoOptionBuilder builder) {
        // Returns the same builder so that the callback setup in initVideoPlayer can keep chaining
        // on it.
        return builder;
    }
}
