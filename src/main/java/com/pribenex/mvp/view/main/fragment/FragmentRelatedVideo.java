/*
 * Plays one on-demand video picked from a list of related items, with the rest of the list below
 * it for switching to another item. onCreate reads the list, the selected index and a room id from
 * the arguments. initData then fills the title, logo and URL for that item, builds the tap gesture
 * detector, creates the player with its event callbacks and seek-bar handling, and builds the
 * list. liveVideoUrl is set from the item at mIndex and used by resume, the H.265 fallback and
 * list switching. A main-thread Handler hides the control panel 5 seconds after it is shown, and
 * onDestroyView clears it.
 */
package com.pribenex.mvp.view.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.model.entity.RelatedItemBean;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.main.adapter.RelatedOtherAdapter;
import com.pribenex.utils.LoginGuideDialogUtil;
import com.pribenex.utils.cgyutils.CLog;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.cgyutils.CommonLiveUtil;
import com.pribenex.utils.cgyutils.DateUtil;
import com.pribenex.widget.TCPointSeekBar;
import com.pribenex.widget.TCVideoProgressLayout;
import com.cyletec.librxutils.RxImageUtils;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FragmentRelatedVideo extends BaseFragment<CommonPresenter> implements CommonContract.View {

    public RecyclerView mDataListView;
    private RelatedOtherAdapter adapter;

    private List<RelatedItemBean> mItemBeans;
    /**
     * Position in mItemBeans of the item now playing; it is also passed to the adapter as the
     * selected row and to the full-screen entrance.
     */
    private int mIndex;

    public LottieAnimationView lottie_player_loading;
    public View lottie_player_loading_container;

    public ImageView ivVideoLogo;
    TextView tv_related_title;//资源标题
    public ImageView iv_fullscreen;
    public ImageView iv_pause;
    public View video_play_end;
    /**
     * Control panel that a single tap toggles and that is hidden again automatically after 5
     * seconds.
     */
    View videoContainerVisible;
    public TXCloudVideoView mVideoView; // 视频画面
    public TextView tv_time; // 时间
    public TCPointSeekBar mSeekBarProgress; // 视频进度条
    /**
     * 视频
     **/
    private TXVodPlayer mVodPlayer; // 视频播放
    private String liveVideoUrl; // 视频播放地址：点播
    public TCVideoProgressLayout mGestureVideoProgressLayout; // 点击进度条弹窗
    /**
     * Last duration reported by the player's progress callback, clamped to at least 0; the seek
     * bar uses it to turn bar positions into play times.
     */
    private int mDuration; // 视频时长
    /**
     * Set by pause(); resume() reads it to choose between continuing playback and starting from
     * the URL, so the first resume after creation starts playing.
     */
    private boolean mPlayerIsPause;
    private GestureDetector mGestureDetector; // 隐藏、显示 video 控制台
    /**
     * Bound to the main looper so the delayed hide task changes views on the UI thread; set to
     * null in onDestroyView.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()); // 延时隐藏播放器控制台
    /**
     * Created once, on the first dealVideoVisibility call, and reused so removeCallbacks cancels
     * the same instance that postDelayed queued.
     */
    private Runnable mVideoVisibleGoneTask; // 执行视频显示、隐藏

    private String liveRoomID; // 直播间id

    /**
     * The three argument keys written here must match the ones onCreate reads back; the list is
     * stored as a Serializable.
     */
    public static void start(BaseFragment baseFragment, ArrayList<RelatedItemBean> itemBeans, int index, String liveRoomID) {
        FragmentRelatedVideo fragment = new FragmentRelatedVideo();
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("mItemBeans", itemBeans);
        mBundle.putInt("mIndex", index);
        mBundle.putString("liveRoomID", liveRoomID);
        fragment.setArguments(mBundle);
        baseFragment.start(fragment);
    }

    @Override
    public void setupDaggerComponent(AppComponent appComponent) {
        DaggerCommonComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    protected int initView() {
        return R.layout.fragment_related_video;
    }

    @Override
    protected void initData() {
        // initSimpleView must run before playback starts because it sets liveVideoUrl, and
        // initVideoPlayer creates the mVodPlayer that the list's click callback uses.
        initSimpleView();
        intGesture();
        initVideoPlayer();
        initOtherList();
    }

    @Override
    protected void resume() {
        CLog.relatedLife("resume-index-");
        super.resume();
        // After a pause, playback continues where it stopped; otherwise this is the first show, so
        // the URL is started and the control panel is shown with its 5 second auto-hide.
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
        CLog.relatedLife("pause-index-");
        super.pause();
        if (mVodPlayer != null) {
            mVodPlayer.pause();
        }
        // Marks the player as paused so the next resume continues playback instead of restarting
        // it.
        mPlayerIsPause = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are read before super.onCreate; the unchecked cast expects the ArrayList that
        // start() stored.
        mItemBeans = (List<RelatedItemBean>) getArguments().getSerializable("mItemBeans");
        mIndex = getArguments().getInt("mIndex");
        liveRoomID = getArguments().getString("liveRoomID");
        super.onCreate(savedInstanceState);
        CLog.relatedLife("onCreate-index-");
        // Also called each time another item is picked from the list.
        LoginGuideDialogUtil.num_live(mContext);
    }

    @Override
    public void onDestroyView() {
        CLog.relatedLife("onDestroyView-index-");
        // Stops playback, releases the video view and drops pending hide tasks before the views go
        // away, so no queued task runs after teardown.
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
        CLog.relatedLife("onDestroy-index-");
        super.onDestroy();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.iv_fullscreen:
                // The current system UI visibility flags are passed to the full-screen fragment
                // together with the list and the current index.
                int vis = getActivity().getWindow().getDecorView().getSystemUiVisibility();
                FragmentRelatedVideoFullEntrance.start(MainActivity.getBaseFragment(), (ArrayList<RelatedItemBean>) mItemBeans, mIndex, vis);
                break;
            case R.id.iv_pause:
                if (mVodPlayer != null) {
                    // The icon shows the action a tap will take: icon_play appears while paused
                    // and icon_stop while playing.
                    if (mVodPlayer.isPlaying()) {
                        mVodPlayer.pause();
                        iv_pause.setImageResource(R.mipmap.icon_play);// 暂停（播放中）
                    } else {
                        mVodPlayer.resume();
                        iv_pause.setImageResource(R.mipmap.icon_stop);// 播放中（暂停）
                    }
                }
                break;
            case R.id.video_play_end:
                // Tapping the end-of-play overlay resumes the player.
                mVodPlayer.resume();
                break;
            default:
        }
    }

    private void initVideoPlayer() {
        // The loading animation loops; it only plays when a loading or stream-error event shows
        // its container.
        lottie_player_loading.setImageAssetsFolder("earth/playerloading/images");
        lottie_player_loading.setAnimation("earth/playerloading/data.json");
        lottie_player_loading.setRepeatCount(Integer.MAX_VALUE);
        lottie_player_loading.setProgress(0f);

        // The empty click listener makes the view clickable, so it consumes ACTION_DOWN and keeps
        // receiving the rest of the gesture; the touch listener returns false so this handling
        // still runs and the detector sees every event.
        mVideoView.setOnClickListener(v -> {/* 空方法 */});
        // 隐藏、显示 video 控制台
        mVideoView.setOnTouchListener((v, event) -> {
            if (mGestureDetector != null) {
                mGestureDetector.onTouchEvent(event);
            }
            return false;
        });

        mVodPlayer = new TXVodPlayer(mContext);
        CommonLiveUtil.initVodVideoPlayer(mVodPlayer, mVideoView, new CommonLiveUtil.TXPlayEventListener() {
            @Override
            public void h265Error() {
                // On an H.265 error, the same URL is restarted with hardware decoding enabled.
                if (mVodPlayer == null) return;
                mVodPlayer.stopPlay(true);
                mVodPlayer.enableHardwareDecode(true);
                mVodPlayer.startPlay(liveVideoUrl);
            }

            @Override
            public void onStreamError() {
                if (video_play_end == null) return;
                video_play_end.setVisibility(View.GONE);
                // Stream errors and loading show the same spinner; the visibility check keeps
                // repeated events from restarting the animation.
                if (lottie_player_loading_container.getVisibility() != View.VISIBLE) {
                    lottie_player_loading_container.setVisibility(View.VISIBLE);
                    lottie_player_loading.playAnimation();
                }
            }

            @Override
            public void playEnd() {
                if (video_play_end == null) return;
                video_play_end.setVisibility(View.VISIBLE);
                lottie_player_loading_container.setVisibility(View.GONE);
            }

            @Override
            public void playLoading() {
                if (video_play_end == null) return;
                video_play_end.setVisibility(View.GONE);
                if (lottie_player_loading_container.getVisibility() != View.VISIBLE) {
                    lottie_player_loading_container.setVisibility(View.VISIBLE);
                    lottie_player_loading.playAnimation();
                }
            }

            @Override
            public void playBegin() {
                if (video_play_end == null) return;
                video_play_end.setVisibility(View.GONE);
                lottie_player_loading_container.setVisibility(View.GONE);
            }

            @Override
            public void progress(int progress, int duration) {
                // Example: progress 30 and duration 120 give 0.25, so a bar with max 100 is set to
                // 25. With duration 0 the ratio is 1, unless progress is 0. Negative values are
                // clamped to 0.
                if (mSeekBarProgress == null) return;
                if (progress < 0) {
                    progress = 0;
                }
                mDuration = duration < 0 ? 0 : duration;
                float pro = mDuration > 0 ? ((float) progress) / mDuration : 1f;
                if (progress == 0) {
                    // 进度为0时，进度条显示为0
                    pro = 0.0f;
                }
                // When progress is past the duration (ratio above 1), the bar and time text are
                // left unchanged.
                if (pro >= 0 && pro <= 1) {
                    int result = Math.round(pro * mSeekBarProgress.getMax());
                    mSeekBarProgress.setProgress(result);
                    tv_time.setText(DateUtil.formattedTime(progress) + " / " + DateUtil.formattedTime(mDuration));
                }
            }
        });
        mSeekBarProgress.setOnSeekBarChangeListener(new TCPointSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(TCPointSeekBar seekBar, int progress, boolean fromUser) {
                if (mGestureVideoProgressLayout == null) return;
                // Only user drags update the popup; the progress callback's own setProgress calls
                // pass fromUser false. Example: bar 50 of 100 with duration 200 shows position
                // 100.
                if (fromUser) {
                    // 手势调节进度-更新 UI 进度（增量）
                    mGestureVideoProgressLayout.show();
                    float percentage = ((float) progress) / seekBar.getMax(); // progress 百分比
                    float position = mDuration * percentage;
                    mGestureVideoProgressLayout.setTimeText(DateUtil.formattedTime((long) position) + " / " + DateUtil.formattedTime(mDuration));
                    mGestureVideoProgressLayout.setProgress(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(TCPointSeekBar seekBar) {
                // 拖动时，取消延时隐藏播放器控制台
                mHandler.removeCallbacks(mVideoVisibleGoneTask);
            }

            @Override
            public void onStopTrackingTouch(TCPointSeekBar seekBar) {
                // 手势调节进度-更新 视频 进度（绝对）
                int progress = seekBar.getProgress();
                int max = seekBar.getMax();
                if (progress >= 0 && progress <= max) {
                    // Example: bar 25 of 100 with duration 120 seeks to 30. A stopped player is
                    // resumed after the seek, and the 5 second hide is re-armed in every case.
                    int playTime = (int) (mDuration * ((float) progress / max)); // 计算 进度拖动后，视频第几秒播放
                    if (mVodPlayer != null) {
                        mVodPlayer.seek(playTime); // 视频播放时间跳转到指定时间
                        if (!mVodPlayer.isPlaying()) {
                            // 视频停止播放时，拖动进度条-恢复播放
                            mVodPlayer.resume();
                        }
                    }
                }
                // 播放器停止拖动时，5秒后隐藏播放控制台
                mHandler.postDelayed(mVideoVisibleGoneTask, 5000);
            }
        });
    }

    private void initSimpleView() {
        // mIndex must be a valid position in mItemBeans. A null or empty logo hides the logo view.
        RelatedItemBean itemBean = mItemBeans.get(mIndex);
        tv_related_title.setText(itemBean.getTitle());
        String logo = itemBean.getLogo();
        if (TextUtils.isEmpty(logo)) {
            ivVideoLogo.setVisibility(View.GONE);
        } else {
            ivVideoLogo.setVisibility(View.VISIBLE);
            RxImageUtils.loadImage(mContext, logo, ivVideoLogo);
        }
        // Only the URL is stored here; callers start playback themselves.
        liveVideoUrl = itemBean.getMedia_url();
    }

    private void intGesture() {
        mGestureDetector = new GestureDetector(getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        // Reuses the pause button's click, so a double tap toggles playback in the
                        // same way.
                        iv_pause.performClick(); // 双击-播放、暂停
                        return super.onDoubleTap(e);
                    }

                    // Confirmed taps arrive only after the double-tap timeout, so a double tap
                    // does not also toggle the panel.
                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        // 单击-执行视频控制面板显示、隐藏（带进度）
                        dealVideoVisibility();
                        return super.onSingleTapConfirmed(e);
                    }
                });
        // With long press off, a held press is not taken as a long press and can still end as a
        // single tap.
        mGestureDetector.setIsLongpressEnabled(false);
    }

    private void dealVideoVisibility() {
        if (videoContainerVisible == null) return;
        if (mVideoVisibleGoneTask == null) {
            mVideoVisibleGoneTask = () -> videoContainerVisible.setVisibility(View.GONE);
        }
        // Hiding cancels the pending auto-hide; showing queues a new one for 5 seconds later.
        if (videoContainerVisible.getVisibility() == View.VISIBLE) {
            videoContainerVisible.setVisibility(View.GONE);
            mHandler.removeCallbacks(mVideoVisibleGoneTask);
        } else {
            videoContainerVisible.setVisibility(View.VISIBLE);
            mHandler.postDelayed(mVideoVisibleGoneTask, 5000);
        }
    }

    private void initOtherList() {
        mDataListView.setLayoutManager(new LinearLayoutManager(mContext));
        // The lambda parameter shadows the field, so the field is reached through
        // FragmentRelatedVideo.this.
        adapter = new RelatedOtherAdapter(mContext, mItemBeans, mIndex, mIndex -> {
            if (FragmentRelatedVideo.this.mIndex == mIndex) return; // 当前正在播放直接 return
            FragmentRelatedVideo.this.mIndex = mIndex;

            // The selected row is moved and the whole list is redrawn so the highlight follows the
            // new item.
            adapter.setSelectPosition(FragmentRelatedVideo.this.mIndex);
            adapter.notifyDataSetChanged();

            // The title, logo and URL are reloaded for the new index, then the same player starts
            // the new URL.
            initSimpleView();
            mVodPlayer.startPlay(liveVideoUrl);

            // Records a tap event for the newly selected item; appending "" turns the playback id
            // into a string.
            LMobclickAgent_zb_video_tap(mContext, mItemBeans.get(FragmentRelatedVideo.this.mIndex).getPlayback_id() + "", mItemBeans.get(FragmentRelatedVideo.this.mIndex).getTitle(), liveRoomID);
            LoginGuideDialogUtil.num_live(mContext);
        });
        mDataListView.setAdapter(adapter);
    }

    /*点击视频回看埋点*/
    public static void LMobclickAgent_zb_video_tap(Context context, String playback_id, String title, String live_source_id) {
        // Sends event "zb-video-tap" with three string parameters, filled by an anonymous HashMap
        // subclass's initializer.
        CMobclickAgentUtils.onEvent(context, "zb-video-tap", new HashMap<String, String>() {{
            put("playback_id", playback_id);// 回放id
            put("title", title);// 回放title
            put("live_source_id", live_source_id);// 直播课id
        }});
    }
}
