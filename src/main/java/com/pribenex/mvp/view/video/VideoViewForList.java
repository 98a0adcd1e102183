/*
 * A list-cell video player built on SampleCoverVideo that adds a cover image, a play/pause button,
 * a seek bar with time labels, a sound switch, and an end-of-video card showing the author with
 * follow and share buttons. The player's state changes arrive in resolveUIState, which sets which
 * of these views are visible and forwards the state to the registered VideoViewForListListener.
 * Taps on the controls start or pause playback and schedule an auto-hide of the controls through a
 * java.util.Timer whose task hops back to the UI thread. The progress listener keeps the latest
 * percent and duration, which the seek bar uses when the user drags it.
 */
package com.pribenex.mvp.view.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pribenex.R;
import com.pribenex.app.CustomApplication;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.view.views.listener.VoidListener;
import com.pribenex.mvp.model.entity.VideoEntity;
import com.pribenex.mvp.view.main.fragment.FragmentHomeFirst;
import com.pribenex.ugc.utils.ThreadUtils;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.DateUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.cyletec.librxutils.RxImageUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class VideoViewForList extends SampleCoverVideo {
    private ImageView coverIv;
    private TextView tv_video_list_user_name;
    private TextView tv_video_list_user_num;
    private ImageView iv_play_pause;
    private ProgressBar bottomProgressBar;
    private ImageView iv_video_list_user_avatar;
    private VideoViewForListListener videoViewForListListener;
    /**
     * Main-thread handler whose pending messages are cleared on each playing, preparing or pause
     * state; release and detach set it to null, and resolveUIState recreates it lazily.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private View layoutBottom;
    private View container_video_list_completed;
    private View bt_video_list_replay;
    private View bt_video_list_share;
    private SeekBar seekBar;
    /**
     * Duration in milliseconds from the last progress callback; 0 until the first callback, so a
     * seek before then goes to 0.
     */
    private int videoDuration;
    /**
     * Holds only the most recently scheduled hide timer; each reschedule cancels the old one and
     * creates a new Timer.
     */
    private Timer timer;
    /**
     * Last progress percent reported by the player, returned by getPlayerCurrentProgress.
     */
    private int currentProgress;
    private View container_video_list_completed_tip;
    private View bt_video_list_attention;
    private View bt_video_list_attention_cancel;
    private VideoEntity videoEntity;
    /**
     * Set true by showControlUi and back to false only by the hide task; a direct hideControlUi
     * call leaves it unchanged, which affects what changePlayHoverStatus does next.
     */
    private boolean isPlayHoverStatusShow;
    private ImageView soundSwitchIv;

    public VideoViewForList(Context context) {
        super(context);
    }

    public VideoViewForList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_view_for_list;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        layoutBottom = findViewById(R.id.video_view_for_list_layout_bottom);
        bottomProgressBar = findViewById(R.id.video_view_for_list_bottom_progressbar);
        coverIv = findViewById(R.id.video_view_for_list_thumbImage);
        seekBar = findViewById(R.id.progress_list);
        iv_play_pause = findViewById(R.id.iv_play_pause);
        soundSwitchIv = findViewById(R.id.video_view_for_list_sound_switch);
        container_video_list_completed = findViewById(R.id.container_video_list_completed);
        container_video_list_completed_tip = findViewById(R.id.container_video_list_completed_tip);
        iv_video_list_user_avatar = findViewById(R.id.iv_video_list_user_avatar);
        tv_video_list_user_name = findViewById(R.id.tv_video_list_user_name);
        tv_video_list_user_num = findViewById(R.id.tv_video_list_user_num);
        bt_video_list_attention = findViewById(R.id.bt_video_list_attention);
        bt_video_list_attention_cancel = findViewById(R.id.bt_video_list_attention_cancel);
        bt_video_list_replay = findViewById(R.id.bt_video_list_replay);
        bt_video_list_share = findViewById(R.id.bt_video_list_share);
        // Tapping the completion card only records the click, so touches on the card do not reach
        // the player underneath.
        container_video_list_completed.setOnClickListener(v -> SensorsDataAutoTrackHelper.trackViewOnClick(v));
        iv_video_list_user_avatar.setOnClickListener(v -> {
            if (videoViewForListListener != null) {
                videoViewForListListener.dealClick(v, null);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        });
        // The host handles the follow request through dealClick and runs the callback when it is
        // done; the callback swaps the buttons to the cancel state and sends an analytics event
        // with the video id, name and tag.
        bt_video_list_attention.setOnClickListener(v -> {
            if (videoViewForListListener != null) {
                videoViewForListListener.dealClick(v, () -> {
                    bt_video_list_attention.setVisibility(View.GONE);
                    bt_video_list_attention_cancel.setVisibility(VISIBLE);
                    if (videoEntity != null) {
                        Map params = new HashMap<>();
                        params.put("neirongid", "" + videoEntity.getId());
                        params.put("neirongbiaoti", videoEntity.getVideo_name());
                        params.put("biaoqian", videoEntity.getTag_name());
                        CMobclickAgentUtils.onEvent(mContext, "shouye_tuijianliu_bofangjieshuguanzhu", params);
                    }
                });
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        bt_video_list_attention_cancel.setOnClickListener(v -> {
            if (videoViewForListListener != null) {
                videoViewForListListener.dealClick(v, () -> {
                    bt_video_list_attention.setVisibility(VISIBLE);
                    bt_video_list_attention_cancel.setVisibility(View.GONE);
                });
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Avatar and share pass a null callback because the view itself changes nothing after
        // these taps.
        bt_video_list_share.setOnClickListener(v -> {
            if (videoViewForListListener != null) {
                videoViewForListListener.dealClick(v, null);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Unmutes and then reuses the play button's click path, so replay follows the same state
        // checks and hide scheduling as a normal play tap.
        bt_video_list_replay.setOnClickListener(v -> {
            ((GSYVideoBaseManager) getGSYVideoManager()).setNeedMute(false);
            iv_play_pause.performClick();
            soundSwitchIv.setImageResource(R.mipmap.icon_auto_play_sound_open);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // In the idle state a tap on the video area starts playback unmuted and hides the controls
        // at once. In any other state it toggles the controls: if they are shown they hide after
        // 500 ms, and if they are hidden they appear and hide after 3000 ms.
        findViewById(R.id.fl_container_play_pause).setOnClickListener(v -> {
            if (mCurrentState == CURRENT_STATE_NORMAL) {
                ((GSYVideoBaseManager) getGSYVideoManager()).setNeedMute(false);
                clickStartIcon();
                hideControlUi();
                soundSwitchIv.setImageResource(R.mipmap.icon_auto_play_sound_open);
            } else {
                changePlayHoverStatus(500);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        iv_play_pause.setOnClickListener(v -> {
            // The state is read before clickStartIcon changes it. Pausing a playing video cancels
            // the auto-hide so the controls stay up while paused; in any other state a hide is
            // scheduled.
            if (mCurrentState == CURRENT_STATE_PREPAREING || mCurrentState == CURRENT_STATE_PLAYING) {
                cancelHideTimer();
            } else {
                changePlayHoverStatus(3000);
            }
            if (mCurrentState == CURRENT_STATE_NORMAL) {
                ((GSYVideoBaseManager) getGSYVideoManager()).setNeedMute(false);
                soundSwitchIv.setImageResource(R.mipmap.icon_auto_play_sound_open);
            }
            clickStartIcon();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        findViewById(R.id.fullscreen_list).setOnClickListener(v -> {
            if (videoViewForListListener != null) {
                videoViewForListListener.onFullScreen();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        TextView currentTimeTv = findViewById(R.id.video_current_tv);
        TextView totalTimeTv = findViewById(R.id.video_total_tv);
        // Progress is a percent and times are in milliseconds, so dividing by 1000 gives seconds
        // for the labels; for example, 65000 ms formats from 65 seconds. The bars are not moved
        // while the seek bar is selected, which keeps a drag from being overwritten by playback
        // updates.
        setGSYVideoProgressListener((progress, secProgress, currentPosition, duration) -> {
            if (!seekBar.isSelected()) {
                seekBar.setProgress(progress);
                bottomProgressBar.setProgress(progress);
            }
            MSLog.d("VideoViewForList---------onProgress----------" + progress);
            MSLog.d("VideoViewForList---------currentPosition----------" + currentPosition);
            videoDuration = duration;
            currentProgress = progress;
            currentTimeTv.setText(DateUtil.formattedTime(currentPosition / 1000));
            totalTimeTv.setText(DateUtil.formattedTime(duration / 1000));
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops the home fragment's pager from swiping so that a horizontal drag moves the
                // seek bar; swiping is turned back on when the touch ends.
                FragmentHomeFirst.changeViewPagerSwipeStatus(false);
                // Marking the bar as selected is the signal the progress listener checks before
                // skipping its updates.
                seekBar.setSelected(true);
                cancelHideTimer();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                FragmentHomeFirst.changeViewPagerSwipeStatus(true);
                seekBar.setSelected(false);
                int seekBarProgress = seekBar.getProgress();
                MSLog.d("onStopTrackingTouch---------seekBarProgress----------" + seekBarProgress);
                // A drag to the very start is turned into 1 percent, so seekTo never receives 0
                // from this path.
                if (seekBarProgress == 0) {
                    seekBarProgress = 1;
                }
                // Converts the percent into milliseconds; for example, progress 25 with a duration
                // of 200000 seeks to 50000. Progress 0, raised to 1, seeks to 2000 for that same
                // duration.
                seekTo(Math.round((seekBarProgress / 100f) * videoDuration));
                changePlayHoverStatus(2000);
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });
        soundSwitchIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sound setting is a single global flag shared by every list player; the icon
                // and the manager's mute follow the new value.
                CustomApplication.GlobalInfo.listAutoPlaySoundOpen = !CustomApplication.GlobalInfo.listAutoPlaySoundOpen;
                soundSwitchIv.setImageResource(CustomApplication.GlobalInfo.listAutoPlaySoundOpen ? R.mipmap.icon_auto_play_sound_open : R.mipmap.icon_auto_play_sound_close);
                ((GSYVideoBaseManager) getGSYVideoManager()).setNeedMute(!CustomApplication.GlobalInfo.listAutoPlaySoundOpen);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        setAutoFullWithSize(true);
        // Per the GSYVideoPlayer setters, losing audio focus does not release the player, and the
        // widget's own touch gestures are turned off, which leaves taps to the listeners above.
        setReleaseWhenLossAudio(false);
        setShowFullAnimation(true);
        setIsTouchWiget(false);
    }

    @Override
    public void loadCoverImage(String url, int res) {
        this.mCoverOriginUrl = url;
        this.mDefaultRes = res;
        // Loads through the application context into the cover view. frame takes microseconds, so
        // 1000000 shows the frame at one second of a video URL. The given resource serves as both
        // placeholder and error image.
        Glide.with(getContext().getApplicationContext())
                .setDefaultRequestOptions(new RequestOptions()
                        .frame(1000000)
                        .centerCrop()
                        .error(res)
                        .placeholder(res))
                .load(url)
                .into(coverIv);
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        if (coverIv != null && coverIv.getVisibility() == VISIBLE) {
            coverIv.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onSurfaceAvailable(Surface surface) {
        super.onSurfaceAvailable(surface);
        // For render types other than TextureView the cover is hidden as soon as the surface
        // exists; with TextureView it waits for onSurfaceUpdated.
        if (GSYVideoType.getRenderType() != GSYVideoType.TEXTURE) {
            if (coverIv != null && coverIv.getVisibility() == VISIBLE) {
                coverIv.setVisibility(INVISIBLE);
            }
        }
    }

    public int getPlayerCurrentProgress() {
        return currentProgress;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    @Override
    public void onScreenStateChanged(int state) {
        super.onScreenStateChanged(state);

    }

    public void setVideoViewForListListener(VideoViewForListListener videoViewForListListener) {
        this.videoViewForListListener = videoViewForListListener;
    }

    @Override
    protected void resolveUIState(int state) {
        super.resolveUIState(state);
        MSLog.d("resolveUIState--------->state:" + state);
        switch (state) {
            // Idle and error both return the cell to its cover with a play icon and no progress,
            // sound or bottom controls.
            case CURRENT_STATE_NORMAL:
            case CURRENT_STATE_ERROR:
                soundSwitchIv.setVisibility(INVISIBLE);
                iv_play_pause.setVisibility(VISIBLE);
                bottomProgressBar.setVisibility(INVISIBLE);
                container_video_list_completed.setVisibility(GONE);
                iv_play_pause.setImageResource(R.mipmap.btn_shipinbofang);
                coverIv.setVisibility(View.VISIBLE);
                layoutBottom.setVisibility(GONE);
                if (this.videoViewForListListener != null) {
                    this.videoViewForListListener.onNormal();
                }
                break;
            case CURRENT_STATE_PREPAREING:
            case CURRENT_STATE_PLAYING:
                container_video_list_completed.setVisibility(GONE);
                bottomProgressBar.setVisibility(VISIBLE);
                soundSwitchIv.setVisibility(VISIBLE);
                if (mHandler == null) {
                    mHandler = new Handler(Looper.getMainLooper());
                }
                // Clearing the handler on playing, preparing and pause drops any messages still
                // pending from an earlier state.
                mHandler.removeCallbacksAndMessages(null);
                iv_play_pause.setImageResource(R.mipmap.btn_shipinzanting);
                if (this.videoViewForListListener != null) {
                    this.videoViewForListListener.onStart();
                }
                break;
            case CURRENT_STATE_PAUSE:
                if (mHandler == null) {
                    mHandler = new Handler(Looper.getMainLooper());
                }
                mHandler.removeCallbacksAndMessages(null);
                iv_play_pause.setImageResource(R.mipmap.btn_shipinbofang);
                iv_play_pause.setVisibility(View.VISIBLE);
                layoutBottom.setVisibility(View.VISIBLE);
                if (this.videoViewForListListener != null) {
                    this.videoViewForListListener.onPause();
                }
                break;

            case CURRENT_STATE_AUTO_COMPLETE:
                // Shows the completion card over the cover. The author info is refreshed only when
                // a VideoEntity has been set, so otherwise the card keeps its earlier contents.
                container_video_list_completed.setVisibility(VISIBLE);
                bottomProgressBar.setVisibility(INVISIBLE);
                coverIv.setVisibility(View.VISIBLE);
                soundSwitchIv.setVisibility(INVISIBLE);
                layoutBottom.setVisibility(GONE);
                if (videoEntity != null) {
                    RxImageUtils.loadImage(mContext, videoEntity.getAvatar(), iv_video_list_user_avatar, R.mipmap.avatar_default);
                    tv_video_list_user_name.setText(videoEntity.getUser_name());
                    tv_video_list_user_num.setText(videoEntity.works_num + "个作品");
                    // The follow button and its tip appear only when the viewer is not the author
                    // and does not already follow them; in every other case both follow buttons
                    // are hidden.
                    if (!Objects.equals(Utils.getUserId(), videoEntity.getUser_id()) && !videoEntity.isIs_follow()) {
                        bt_video_list_attention.setVisibility(VISIBLE);
                        container_video_list_completed_tip.setVisibility(VISIBLE);
                        bt_video_list_attention_cancel.setVisibility(GONE);
                    } else {
                        bt_video_list_attention.setVisibility(GONE);
                        container_video_list_completed_tip.setVisibility(GONE);
                        bt_video_list_attention_cancel.setVisibility(GONE);
                    }
                }
                if (this.videoViewForListListener != null) {
                    this.videoViewForListListener.onComplete();
                }
                break;
        }
    }

    /**
     * The Timer runs the task on its own thread, so the view changes are posted to the UI thread.
     * A video that has completed keeps its controls, and the flag stays true in that case.
     */
    private TimerTask getHideTask() {
        return new TimerTask() {
            @Override
            public void run() {
                ThreadUtils.runOnUiThread(() -> {
                    if (getCurrentState() != CURRENT_STATE_AUTO_COMPLETE) {
                        hideControlUi();
                        isPlayHoverStatusShow = false;
                    }
                });
            }
        };
    }

    /**
     * When the controls are shown, this restarts the hide countdown with the given delay. When
     * they are hidden, it shows them and recurses once; the flag is now true, so the hide is
     * scheduled for 3000 ms and the passed delay is not used.
     */
    private void changePlayHoverStatus(long delayTime) {
        if (isPlayHoverStatusShow) {
            cancelHideTimer();
            timer = new Timer();
            timer.schedule(getHideTask(), delayTime);
        } else {
            showControlUi();
            changePlayHoverStatus(3000);
        }
    }

    /**
     * The thin bottom progress bar replaces the full controls while they are hidden, and the
     * listener is told that the view is clean.
     */
    public void hideControlUi() {
        layoutBottom.setVisibility(GONE);
        iv_play_pause.setVisibility(INVISIBLE);
        bottomProgressBar.setVisibility(VISIBLE);
        videoViewForListListener.onStartClean();
    }

    /**
     * Reverses hideControlUi and marks the controls as shown so that later taps schedule a hide
     * instead of showing them again.
     */
    private void showControlUi() {
        isPlayHoverStatusShow = true;
        layoutBottom.setVisibility(VISIBLE);
        iv_play_pause.setVisibility(VISIBLE);
        bottomProgressBar.setVisibility(INVISIBLE);
        videoViewForListListener.showPlayingInfo();
    }

    /**
     * Cancels the pending auto-hide of the controls, if any.
     */
    private void cancelHideTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void release() {
        super.release();
        cancelHideTimer();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelHideTimer();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Supplies the data for the completion card and the follow analytics; it is read when the
     * player reaches the completed state or when follow succeeds.
     */
    public void setVideoEntity(VideoEntity videoEntity) {
        this.videoEntity = videoEntity;
    }

    public ImageView getSoundSwitchIv() {
        return soundSwitchIv;
    }

    /**
     * Callbacks to the host screen: one for each player state, one for full screen, one each for
     * the controls hiding and showing, and dealClick for the buttons on the completion card.
     */
    public interface VideoViewForListListener {
        void onNormal();

        void onPause();

        void onStart();

        void onComplete();

        void onFullScreen();

        void onStartClean();

        void showPlayingInfo();

        /**
         * The listener may be null; when it is not, the host runs it after handling the click so
         * the view can update its buttons.
         */
        void dealClick(View v, VoidListener listener);
    }

}
