/*
 * Plays one related video item full screen with a TXVodPlayer, showing the item's title and
 * optional logo, and driving the seek bar, time label, loading animation and end view from the
 * player callbacks wired in initVideoPlayer. initData builds the player once the views are bound.
 * The first resume() then starts playback of liveVideoUrl, and later resumes continue a player
 * that pause() stopped, with mPlayerIsPause carrying that state between them. The progress
 * callback stores mDuration, which the seek bar listener uses to turn bar positions into player
 * positions. mHandler and mVideoVisibleGoneTask hide the control overlay after a delay, and
 * onDestroyView stops the player and drops the handler.
 */
package com.pribenex.mvp.view.main.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.model.entity.RelatedItemBean;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.utils.cgyutils.CLog;
import com.pribenex.utils.cgyutils.CommonLiveUtil;
import com.pribenex.utils.cgyutils.DateUtil;
import com.pribenex.widget.TCPointSeekBar;
import com.pribenex.widget.TCVideoProgressLayout;
import com.cyletec.librxutils.RxImageUtils;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class FragmentRelatedVideoFull extends BaseFragment<CommonPresenter> implements CommonContract.View {
    

    /**
     * Render surface handed to CommonLiveUtil.initVodVideoPlayer; tapping it toggles the control
     * overlay through dealVideoVisibility.
     */
    @BindView(R.id.video_view)
    public TXCloudVideoView mVideoView;
    /**
     * Control overlay, always shown and hidden together with iv_back.
     */
    @BindView(R.id.video_container_visible)
    View videoContainerVisible;
    @BindView(R.id.iv_back)
    View iv_back;
    @BindView(R.id.lottie_player_loading)
    public LottieAnimationView lottie_player_loading;
    @BindView(R.id.lottie_player_loading_container)
    public View lottie_player_loading_container;
    /**
     * Shown by playEnd and hidden by playLoading, playBegin and onStreamError; tapping it calls
     * resume on the player.
     */
    @BindView(R.id.video_play_end)
    public View video_play_end;
    @BindView(R.id.iv_video_logo)
    public ImageView ivVideoLogo;
    /**
     * Shown only while the user drags the seek bar, with the target time and bar position.
     */
    @BindView(R.id.superplayer_video_progress_layout)
    public TCVideoProgressLayout mGestureVideoProgressLayout;
    @BindView(R.id.video_tv_title)
    TextView video_tv_title;
    @BindView(R.id.iv_pause)
    public ImageView iv_pause;
    @BindView(R.id.seekbar_progress)
    public TCPointSeekBar mSeekBarProgress;
    @BindView(R.id.tv_time)
    public TextView tv_time;

    /**
     * Posts on the main looper, so the delayed hide task touches views on the UI thread;
     * onDestroyView sets it to null and initData recreates it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Created once by dealVideoVisibility and reused, so removeCallbacks cancels the same instance
     * that postDelayed queued.
     */
    private Runnable mVideoVisibleGoneTask;

    /**
     * Assigned only when the item's media_url is non-empty; both startPlay in resume() and the
     * h265Error restart read it.
     */
    private String liveVideoUrl;

    private TXVodPlayer mVodPlayer;
    /**
     * Last clamped duration from the progress callback, zero until the first callback; the seek
     * bar listener scales bar positions by it.
     */
    private int mDuration;
    /**
     * Set by pause(); makes the next resume() call the player's resume instead of startPlay.
     */
    private boolean mPlayerIsPause;

    private RelatedItemBean mItemBean;

    /**
     * Stores the item in the arguments under "mItemBean", the key onCreate reads back, so a
     * recreated fragment gets the same item.
     */
    public static FragmentRelatedVideoFull newInstance(RelatedItemBean mItemBean) {
        FragmentRelatedVideoFull fragment = new FragmentRelatedVideoFull();
        Bundle args = new Bundle();
        args.putSerializable("mItemBean", mItemBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupDaggerComponent(AppComponent appComponent) {
        DaggerCommonComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);

    }


    @Override
    protected int initView() {
        return R.layout.fragment_related_video_full;
    }

    @Override
    protected void initData() {
        // onDestroyView nulls the handler, so a new view on the same instance needs a fresh one
        // before the player and overlay use it.
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        // A freshly built player has not been started, so the next resume() must start it.
        mPlayerIsPause = false;
        initVideoPlayer();
    }

    @Override
    protected void resume() {
        CLog.fullRelatedLife("resume-index-");
        super.resume();
        if (mPlayerIsPause) {
            if (mVodPlayer != null) {
                mVodPlayer.resume();
            }
            mPlayerIsPause = false;
        } else {
            mVodPlayer.startPlay(liveVideoUrl);
            dealVideoVisibility();
        }
    }

    @Override
    public void pause() {
        CLog.fullRelatedLife("pause-index-");
        super.pause();
        if (mVodPlayer != null) {
            mVodPlayer.pause();
        }
        mPlayerIsPause = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the item is set by the time initData runs
        // initVideoPlayer, which reads its title, logo and media URL.
        mItemBean = (RelatedItemBean) getArguments().getSerializable("mItemBean");
        super.onCreate(savedInstanceState);
        CLog.fullRelatedLife("onCreate-index-");
    }

    @Override
    public void onDestroyView() {
        CLog.fullRelatedLife("onDestroyView-index-");
        if (mVodPlayer != null) {
            mVodPlayer.stopPlay(true);
        }
        if (mVideoView != null) {
            mVideoView.onDestroy();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        CLog.fullRelatedLife("onDestroy-index-");
        super.onDestroy();
    }

    @OnClick({
            R.id.video_view,
            R.id.iv_back,
            R.id.video_play_end,
            R.id.iv_pause
    })
    public void onViewClicked(View view) {
        // Views are matched by id, and each case handles one of the four ids bound in the binding
        // class.
        switch (view.getId()) {
            case R.id.video_view:
                dealVideoVisibility();
                break;
            case R.id.iv_back:
                if (getActivity() != null)
                    getActivity().onBackPressed();
                break;
            case R.id.iv_pause:
                // Chooses the action by the player's current state, then swaps the icon: icon_play
                // is shown while paused and icon_stop while playing.
                if (mVodPlayer != null) {
                    if (mVodPlayer.isPlaying()) {
                        mVodPlayer.pause();
                        iv_pause.setImageResource(R.mipmap.icon_play);
                    } else {
                        mVodPlayer.resume();
                        iv_pause.setImageResource(R.mipmap.icon_stop);
                    }
                }
                break;
            case R.id.video_play_end:
                mVodPlayer.resume();
                break;
            default:
                break;
        }
    }

    private void initVideoPlayer() {
        // Sets up the looping loading animation. With a repeat count of Integer.MAX_VALUE it runs
        // until the container is hidden, and playLoading starts it.
        lottie_player_loading.setImageAssetsFolder("earth/playerloading/images");
        lottie_player_loading.setAnimation("earth/playerloading/data.json");
        lottie_player_loading.setRepeatCount(Integer.MAX_VALUE);
        lottie_player_loading.setProgress(0);
        video_tv_title.setText(mItemBean.getTitle());
        String logo = mItemBean.getLogo();
        // An empty or null logo hides the image view instead of loading nothing into it.
        if (TextUtils.isEmpty(logo)) {
            ivVideoLogo.setVisibility(View.GONE);
        } else {
            ivVideoLogo.setVisibility(View.VISIBLE);
            RxImageUtils.loadImage(mContext, logo, ivVideoLogo);
        }
        String media_url = mItemBean.getMedia_url();
        if (!TextUtils.isEmpty(media_url)) {
            liveVideoUrl = media_url;
        }
        // A new player is created each time the view is built; onDestroyView stops the previous
        // one.
        mVodPlayer = new TXVodPlayer(mContext);
        CommonLiveUtil.initVodVideoPlayer(mVodPlayer, mVideoView, new CommonLiveUtil.TXPlayEventListener() {

            @Override
            public void progress(int progress, int duration) {
                // The binding's unbind sets view fields to null, so callbacks that arrive after
                // the view is gone return early here.
                if (mSeekBarProgress == null) return;
                if (progress < 0) {
                    progress = 0;
                }
                if (duration < 0) {
                    duration = 0;
                }
                mDuration = duration;
                // Fraction of the video played. For example, progress 30 of duration 120 gives
                // 0.25, which is bar 25 on a max of 100. With duration 0 and progress above 0 the
                // value stays 1 and the bar shows full, and progress 0 always gives 0.
                float value = 1;
                if (mDuration > 0) {
                    value = (float) progress / mDuration;
                }
                if (progress == 0) {
                    value = 0;
                }
                // Out-of-range fractions, such as progress 130 of duration 120, leave both the bar
                // and the time label unchanged.
                if (value >= 0 && value <= 1) {
                    int bar = Math.round(value * mSeekBarProgress.getMax());
                    mSeekBarProgress.setProgress(bar);
                    tv_time.setText(DateUtil.formattedTime(progress) + " / " + DateUtil.formattedTime(mDuration));
                }
            }

            @Override
            public void h265Error() {
                // Retries the same URL after stopping, this time with hardware decoding turned on.
                if (mVodPlayer == null) return;
                mVodPlayer.stopPlay(true);
                mVodPlayer.enableHardwareDecode(true);
                mVodPlayer.startPlay(liveVideoUrl);
            }

            @Override
            public void playEnd() {
                // video_play_end stands in for all the bound views here; if it is null the view
                // has been unbound.
                if (video_play_end == null) return;
                video_play_end.setVisibility(View.VISIBLE);
                lottie_player_loading_container.setVisibility(View.GONE);

            }

            @Override
            public void playLoading() {
                if (video_play_end == null) return;
                video_play_end.setVisibility(View.GONE);
                // The animation starts only when the container goes from hidden to shown, so
                // repeated loading events don't restart it.
                if (lottie_player_loading_container.getVisibility() != View.VISIBLE) {
                    lottie_player_loading_container.setVisibility(View.VISIBLE);
                    lottie_player_loading.playAnimation();
                }
            }

            @Override
            public void onNetDisconnect() {
                // A lost connection is shown the same way as buffering.
                playLoading();
            }

            @Override
            public void playBegin() {
                if (video_play_end == null) return;
                video_play_end.setVisibility(View.GONE);
                lottie_player_loading_container.setVisibility(View.GONE);
            }

            @Override
            public void onStreamError() {
                if (video_play_end == null) return;
                video_play_end.setVisibility(View.GONE);
                if (lottie_player_loading_container.getVisibility() != View.VISIBLE) {
                    lottie_player_loading_container.setVisibility(View.VISIBLE);
                    lottie_player_loading.playAnimation();
                }
            }
        });
        mSeekBarProgress.setOnSeekBarChangeListener(new TCPointSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(TCPointSeekBar seekBarPointVideo) {
                // Keeps the overlay visible while the user is dragging.
                mHandler.removeCallbacks(mVideoVisibleGoneTask);
            }

            @Override
            public void onProgressChanged(TCPointSeekBar seekBarPointVideo, int progress, boolean fromUser) {
                // Only user drags update the gesture layout. For example, bar 50 of 100 with
                // mDuration 200 shows 100 / 200.
                if (mGestureVideoProgressLayout == null) return;
                if (fromUser) {
                    mGestureVideoProgressLayout.show();
                    float value = (float) progress / seekBarPointVideo.getMax();
                    value = value * mDuration;
                    mGestureVideoProgressLayout.setTimeText(DateUtil.formattedTime((long) value) + " / " + DateUtil.formattedTime(mDuration));
                    mGestureVideoProgressLayout.setProgress(progress);
                }
            }

            @Override
            public void onStopTrackingTouch(TCPointSeekBar seekBarPointVideo) {
                // Seeks to mDuration times the bar fraction, cut to an int, and resumes a paused
                // player. The hide task is then queued again for 5000 ms, whether or not the seek
                // happened.
                int progress = seekBarPointVideo.getProgress();
                int max = seekBarPointVideo.getMax();
                if (progress >= 0 && progress <= max) {
                    float value = (float) progress / max;
                    int seek = (int) (mDuration * value);
                    if (mVodPlayer != null) {
                        mVodPlayer.seek(seek);
                        if (!mVodPlayer.isPlaying())
                            mVodPlayer.resume();
                    }
                }
                mHandler.postDelayed(mVideoVisibleGoneTask, 5000);
            }
        });
    }

    // Toggles the control overlay; once shown it hides itself after 5 seconds.
    private void dealVideoVisibility() {
        // The task hides the same two views that the toggle below shows.
        if (mVideoVisibleGoneTask == null) {
            mVideoVisibleGoneTask = () -> {
                videoContainerVisible.setVisibility(View.GONE);
                iv_back.setVisibility(View.GONE);
            };
        }
        // A visible overlay is hidden at once and its pending hide is cancelled; a hidden one is
        // shown and queued to hide in 5000 ms.
        if (videoContainerVisible.getVisibility() == View.VISIBLE) {
            videoContainerVisible.setVisibility(View.GONE);
            iv_back.setVisibility(View.GONE);
            mHandler.removeCallbacks(mVideoVisibleGoneTask);
        } else {
            videoContainerVisible.setVisibility(View.VISIBLE);
            iv_back.setVisibility(View.VISIBLE);
            mHandler.postDelayed(mVideoVisibleGoneTask, 5000);
        }
    }


}
