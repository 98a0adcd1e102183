/*
 * Previews a picked video in a looping player with a seek bar and lets the user choose background
 * music. On Next it downloads that music, if any, and then opens the publish page. The MediaInfo
 * arrives in the arguments and gains its width and height when the player is prepared. Playback
 * state comes in through player callbacks: onPlayStart sets isPlaying and the total time, progress
 * updates move the bar, and completion restarts both video and music. Opening the music picker,
 * pressing Next and onPause each pause video and music first.
 */
package com.pribenex.ugc.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.base.download.utils.FileUtils;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.base.utilbox.StatusBarUtils;
import com.pribenex.base.view.dialog.CustomProgressDialog;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.model.entity.LiveMusicEntity;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.ugc.model.MediaInfo;
import com.pribenex.ugc.utils.ThreadUtils;
import com.pribenex.ugc.view.ViewMediaPlayer;
import com.pribenex.utils.cgyutils.DateUtil;
import com.pribenex.widget.LiveMusicPlayer;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.disposables.Disposable;

import java.io.File;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class UgcVideoEditFragment extends BaseFragment<CommonPresenter> implements CommonContract.View
        , ViewMediaPlayer.SimplePlayerListener
        , SeekBar.OnSeekBarChangeListener
        , UgcMusicSelectFragment.UgcMusicSelectListener {

    /**
     * Key shared by start, which writes the MediaInfo, and initData, which reads it back.
     */
    public static final String EXTRA_MEDIA_INFO = "mediaInfo";
    private Context context;
    private MediaInfo mediaInfo;
    private ViewMediaPlayer viewMediaPlayer;

    @BindView(R.id.activity_ugc_edit_video_play_layout) FrameLayout playLayout;
    @BindView(R.id.activity_ugc_edit_video_play_iv) ImageView playIv;
    @BindView(R.id.activity_ugc_edit_video_progress) SeekBar seekBar;
    @BindView(R.id.activity_ugc_edit_video_current_tv) TextView currentTv;
    @BindView(R.id.activity_ugc_edit_video_total_tv) TextView totalTv;
    @BindView(R.id.activity_ugc_edit_video_music_layout) View musicView;

    //播放状态的标记
    private boolean isPlaying;
    //播放时长
    private int videoDuration;
    //背景音乐播放器
    private LiveMusicPlayer mMusicPlayer;
    private LiveMusicEntity musicEntity;//选择的音乐
    private String musicPath;//选择的音乐的本地路径

    /**
     * Packs the MediaInfo as a Parcelable under EXTRA_MEDIA_INFO and pushes the new page onto
     * baseFragment's stack.
     */
    public static void start(BaseFragment baseFragment, MediaInfo mediaInfo) {
        UgcVideoEditFragment fragment = new UgcVideoEditFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_MEDIA_INFO, mediaInfo);
        fragment.setArguments(bundle);
        baseFragment.start(fragment);
    }

    /**
     * Builds the common component around this view and injects this fragment, which fills its
     * CommonPresenter.
     */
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
    protected void initData() {
        context = getContext();
        try {
            // Missing arguments or a null MediaInfo (which fails at toString) throw here. The page
            // then closes before any player is made, leaving viewMediaPlayer null.
            mediaInfo = getArguments().getParcelable(EXTRA_MEDIA_INFO);
            MSLog.d("UgcEditVideoActivity", "MediaInfo--->" + mediaInfo.toString());
        } catch (Exception e) {
            pop();
            return;
        }

        //预览控件
        Uri uri = Uri.fromFile(new File(mediaInfo.filePath));
        viewMediaPlayer = new ViewMediaPlayer(context, null, uri);
        playLayout.addView(viewMediaPlayer);
        // Registering this fragment routes the player's start, progress, prepared and completion
        // events to the callbacks below.
        viewMediaPlayer.setPlayerListener(this);
        //进度条监听
        seekBar.setOnSeekBarChangeListener(this);
        //背景音乐
        mMusicPlayer = new LiveMusicPlayer(mContext);
    }

    @Override
    protected int initView() {
        return R.layout.activity_ugc_edit_video;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setStatusBarDarkTheme(getActivity(), false);
    }

    @OnClick({
            R.id.activity_ugc_edit_video_close_iv,
            R.id.activity_ugc_edit_video_next_btn,
            R.id.activity_ugc_edit_video_music_layout,
            R.id.activity_ugc_edit_video_play_iv,
    })
    void onClickView(View view) {
        switch (view.getId()) {
            case R.id.activity_ugc_edit_video_close_iv:
                pop();
                break;
            case R.id.activity_ugc_edit_video_next_btn:
                //结束播放视频
                if (viewMediaPlayer != null) {
                    pausePlayer();
                }
                pauseMusic();
                //如果选择了音乐就下载，进入视频发布
                processNext();
                break;
            case R.id.activity_ugc_edit_video_music_layout:
                showMusicSelectFragment();
                break;
            case R.id.activity_ugc_edit_video_play_iv:
                //点击播放按钮
                if (isPlaying) {
                    pausePlayer();
                    pauseMusic();
                } else {
                    viewMediaPlayer.startVideoPlay();
                    //背景音乐播放
                    mMusicPlayer.onResume();
                }
                break;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        pausePlayer();
        pauseMusic();
    }

    /**
     * Also runs from onPause, where viewMediaPlayer is still null if initData closed the page.
     */
    private void pausePlayer() {
        if (viewMediaPlayer == null) {
            return;
        }
        viewMediaPlayer.pausePlayer();
        isPlaying = false;
        playIv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_play));
    }

    private void pauseMusic() {
        // Only pauses a track that is actually playing, so with no music chosen this does nothing.
        if (mMusicPlayer != null && mMusicPlayer.isMusicPlaying()) {
            mMusicPlayer.onPause();
        }
    }

    private void showMusicSelectFragment() {
        pausePlayer();
        pauseMusic();

        // Passes the current choice to the picker and registers this fragment for
        // onMusicEntitySelected and onMusicSelectedDone.
        UgcMusicSelectFragment.start(MainActivity.getBaseFragment(), musicEntity)
                .setMusicSelectListener(this);
    }

    /**
     * 播放视频时候的回调
     */
    @Override
    public void onPlayStart() {
        isPlaying = true;
        // Duration is read only when playback starts, so until then videoDuration is 0 and a
        // seek-bar drag maps to position 0. The total label gets whole seconds, e.g. 65000 ms
        // gives 65.
        videoDuration = viewMediaPlayer.getPlayVideoDuration();
        totalTv.setText(DateUtil.formattedTime(videoDuration / 1000));
        playIv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_stop));
    }

    @Override
    public void onPlayCompletion() {
        // Loops by rewinding and restarting the video. When a track with an id and url was chosen,
        // it is played again with each loop so music and video restart together.
        viewMediaPlayer.seekTo(0);
        viewMediaPlayer.startVideoPlay();
        //循环播放
        if (mMusicPlayer != null && musicEntity != null && musicEntity.getId() != null && musicEntity.getUrl() != null) {
            mMusicPlayer.playMusic(musicEntity.getUrl());
        }
    }

    /**
     * 当切换一段视频的时候，影响正在播放的时间，用在处理seekbar
     */
    @Override
    public void onPlayerProgressUpdate(int currentPosition, int duration) {
        ThreadUtils.runOnUiThread(() -> {
            try {
                if (currentTv != null && seekBar != null) {
                    currentTv.setText(DateUtil.formattedTime(currentPosition / 1000));
                    // Progress is a percentage of duration: 15000 ms of 60000 ms gives
                    // 15000*100/60000 = 25. A zero duration throws ArithmeticException, which the
                    // empty catch absorbs; the null checks cover views already unbound.
                    seekBar.setProgress(currentPosition * 100 / duration);
                }
            } catch (Exception e) {

            }
        });
    }

    /**
     * 将视频的高度保存进去mediaInfo
     */
    @Override
    public void onPlayerPrepared() {
        ThreadUtils.runOnUiThread(() -> {
                    // Runs on the UI thread and writes the size into the shared MediaInfo, which
                    // the publish page later copies into video_height and video_width.
                    int height = viewMediaPlayer.mMediaPlayer.getVideoHeight();
                    int width = viewMediaPlayer.mMediaPlayer.getVideoWidth();
                    mediaInfo.height = height;
                    mediaInfo.width = width;
                }
        );
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        //暂停
        viewMediaPlayer.pausePlayer();
        //移动进度条之后再重新播放
        int progress = seekBar.getProgress();
        // Maps the 0–100 bar back to milliseconds: progress 25 on a 60000 ms video gives
        // round(0.25*60000) = 15000.
        float scale = progress / 100f;
        int position = Math.round(scale * videoDuration);
        viewMediaPlayer.seekTo(position);
        // The seek happens while paused, and playback then resumes from the new position.
        viewMediaPlayer.startVideoPlay();
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
    }

    /**
     * 音乐选择
     */
    @Override
    public void onMusicEntitySelected(LiveMusicEntity musicEntity) {
        // Only stores the choice; playback waits for onMusicSelectedDone.
        this.musicEntity = musicEntity;
    }

    @Override
    public void onMusicSelectedDone() {
        // The video always resumes, but it is rewound only when the chosen track has an id.
        viewMediaPlayer.startVideoPlay();
        if (musicEntity != null && musicEntity.getId() != null) {
            //先将视频播放位置移动到0，然后与音乐同时开始
            viewMediaPlayer.seekTo(0);
            mMusicPlayer.playMusic(musicEntity.getUrl());
            MSLog.d(UgcVideoEditFragment.class.getSimpleName(), "onMusicSelectedDone--->" + musicEntity.toString());
        }

    }

    private void processNext() {
        // With no entity, no id or an empty url, the publish page opens at once with musicPath
        // still null.
        if (musicEntity == null || musicEntity.getId() == null || TextUtils.isEmpty(musicEntity.getUrl())) {
            turnToPublishPage(mediaInfo);
            return;
        } else {
            // The runnable runs from onNext, after musicPath is set, so the publish page receives
            // the local file.
            downloadSelectedMusic(() -> {
                CustomProgressDialog.close();
                turnToPublishPage(mediaInfo);
            });
        }
    }


    /**
     * "下载音乐"
     */
    private boolean downloadSelectedMusic(Runnable nextRunnable) {
        // Repeats processNext's check and returns false without starting anything. True means a
        // download has begun, not finished.
        if (musicEntity == null || musicEntity.getId() == null || TextUtils.isEmpty(musicEntity.getUrl())) return false;

        //有选中音乐就先下载音乐
        CustomProgressDialog.show(context, "编辑完成，进入发布页...");
        //下载音乐
        RxUtils.observable(() -> FileUtils.download(context, musicEntity.getUrl(), "earthOnline_music_" + System.currentTimeMillis() + ".mp3"), this, "")
                .retryWhen(new RetryWithDelay(10, 2))
                .subscribe(new HandleSubscriber<String>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(String audioFilePath) {
                        // Kept for turnToPublishPage.
                        musicPath = audioFilePath;
                        nextRunnable.run();
                    }

                    // RetryWithDelay(10, 2) resubscribes up to 10 times, 2 seconds apart. Only
                    // after that does the error reach here, and only the dialog closes, so the
                    // user stays on this page and can press Next again.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        CustomProgressDialog.close();
                    }
                });
        return true;
    }

    private void turnToPublishPage(MediaInfo mediaInfo) {
        // musicPath is null when no music was chosen or downloaded.
        UgcVideoPublishFragment.start(MainActivity.getBaseFragment(), mediaInfo, musicPath);
    }

    @Override
    public void onDestroy() {
        // Null only if initData returned before creating the player.
        if(mMusicPlayer != null){
            mMusicPlayer.onDestroy();
        }
        super.onDestroy();
    }
}
