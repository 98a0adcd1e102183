/*
 * Shows one short video in a paged feed. It fills the cover, avatar, title, description, topics,
 * address and the like, comment and follow state from a DaKaEntity, then plays the media through
 * the single player held by TXPlayerManager. loadVideoInfo must run before loadVideoPlayData,
 * because it sets the playUrl that startPlay and the end-of-video loop use. An SDK listener turns
 * player events into TXPlayEventListener calls on this view, which fade the cover, loop the video
 * and drive the seek bar and time text. Taps and seek bar drags either act on the shared player or
 * are passed to the host through VideoPlayViewListener.
 */
package com.pribenex.ugc.view.pagerview;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pribenex.R;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.permission.RxPermissionUtils;
import com.pribenex.mvp.model.entity.DaKaEntity;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.main.fragment.FragmentSiteDetail;
import com.pribenex.mvp.view.search.adapter.CommonAdapterUtil;
import com.pribenex.mvp.view.user.fragment.FragmentUserDetail;
import com.pribenex.ugc.utils.TXPlayerManager;
import com.pribenex.utils.cgyutils.CommonLiveUtil;
import com.pribenex.utils.cgyutils.DateUtil;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.pribenex.utils.rxjava.RxTimerUtil;
import com.pribenex.widget.TCPointSeekBar;
import com.cyletec.librxutils.RxImageUtils;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.text.MessageFormat;
import java.util.List;

/**
 * Serves as both the player event sink and the seek bar listener, so progress events and user
 * drags meet through videoDuration and isProgressTrackingTouch.
 */
public class VideoPlayView extends FrameLayout implements CommonLiveUtil.TXPlayEventListener, TCPointSeekBar.OnSeekBarChangeListener {


    @BindView(R.id.view_video_play_video_cover)
    ImageView coverIv;
    @BindView(R.id.view_video_play_video_play_view)
    TXCloudVideoView tcVideoView;
    @BindView(R.id.view_video_play_operating_view)
    View operatingView;
    @BindView(R.id.video_play_avatar_iv)
    ImageView avatarIv;
    @BindView(R.id.view_video_play_avatar_add_attention)
    View addAttentionView;
    @BindView(R.id.view_video_room_info_title_tv)
    TextView titleTv;
    @BindView(R.id.view_video_room_info_desc_tv)
    TextView descTv;
    @BindView(R.id.view_video_room_info_topics_1_rv)
    RecyclerView topicRecyclerView;
    @BindView(R.id.view_video_room_info_address_tv)
    TextView addressTv;
    @BindView(R.id.view_video_play_comment_btn)
    View commentBtn;
    @BindView(R.id.view_video_play_share_btn)
    View shareBtn;
    @BindView(R.id.view_video_play_double_click_lottie)
    LottieAnimationView doubleClickLottie;
    @BindView(R.id.view_video_play_pause_play_lottie)
    LottieAnimationView pausePlayLottie;
    @BindView(R.id.view_video_play_like_lottie)
    LottieAnimationView likeLottie;
    @BindView(R.id.view_video_play_comment_num_tv)
    TextView commentNumTv;
    @BindView(R.id.view_video_play_like_num_tv)
    TextView likeNumTv;
    @BindView(R.id.view_video_play_share_iv)
    ImageView shareIv;
    @BindView(R.id.view_video_play_control_layout)
    ViewGroup controlLayout;
    @BindView(R.id.view_video_room_info_progress_tv)
    TextView progressTv;
    @BindView(R.id.view_video_room_info_bottom_info_layout)
    View bottomLayout;
    @BindView(R.id.view_video_room_info_progress_seekbar)
    TCPointSeekBar playerSeekbar;
    /**
     * Length of the current video in whole seconds, taken from the last progress event; it stays 0
     * until one arrives, and until then every drag or seek maps to 0.
     */
    private int videoDuration;
    /**
     * True from the start to the end of a seek bar drag; while it is set, progress events leave
     * the bar and time text alone so they don't fight the finger.
     */
    private boolean isProgressTrackingTouch;


    /**
     * The entity shown now; every load method replaces it, and the click handlers read it when the
     * tap happens.
     */
    private DaKaEntity daKaEntity;
    /**
     * Epoch milliseconds of the previous tap on the control layout, updated on every tap.
     */
    private long lastClickTime;


    private VideoPlayViewListener playViewListener;
    /**
     * Media URL of the loaded entity; it stays empty until initVideoInfoAndView sets it, and
     * playEnd skips the restart while it is empty.
     */
    private String playUrl = "";


    public VideoPlayView(Context context) {
        super(context);
        init();
    }

    public VideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with this view as parent attaches the layout directly, and the binding must
        // happen before any other method touches the bound fields.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_video_play, this);
        ButterKnife.bind(this, rootView);


    }


    public void loadVideoInfo(DaKaEntity daKaEntity) {
        try {
            initVideoInfoAndView(daKaEntity);
            playerSeekbar.setOnSeekBarChangeListener(this);
            playerSeekbar.setThumbVisible(View.INVISIBLE);

        } catch (Exception e) {
            MSLog.e("", e);

        }
    }

    /**
     * Plays the playUrl set earlier by loadVideoInfo, so that call has to come first.
     */
    public void loadVideoPlayData(DaKaEntity daKaEntity) {
        try {
            // The cover goes up again so the surface stays hidden until playBegin fades the cover
            // out.
            coverIv.setVisibility(VISIBLE);
            // The player is a singleton, so this rebinds its surface and listener to this view,
            // and events stop reaching whichever view held it before.
            initVodVideoPlayer(TXPlayerManager.getInstance().getVodPlayer(), tcVideoView, this);
            startPlay();
        } catch (Exception e) {
            MSLog.e("", e);
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        // Any visibility change, such as paging away, shows the cover again so the video surface
        // stays hidden until the next playBegin.
        super.onVisibilityChanged(changedView, visibility);
        coverIv.setVisibility(VISIBLE);
    }


    /**
     * Static, so it holds no view itself; it attaches the surface and installs an SDK listener
     * that maps each numeric event code to the matching callback of playEventListener.
     */
    private static void initVodVideoPlayer(TXVodPlayer mVodPlayer, TXCloudVideoView mVideoView, CommonLiveUtil.TXPlayEventListener playEventListener) {

        mVodPlayer.setPlayerView(mVideoView);

        mVodPlayer.setVodListener(new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
                // 2005 is the progress event, fired too often to log
                if (event != 2005) {
                    // The message falls back to a fixed placeholder when the event carries no
                    // EVT_MSG.
                    MSLog.d(MessageFormat.format("event{0}--hash{1}--msg{2}",
                            event, mVodPlayer.hashCode(), StrNumUtil.getEmptyStr(param.getString("EVT_MSG"), "没有MSG")));
                }
                // 2007: loading, 2103: reconnecting
                if (event == 2007 || event == 2103) {
                    if (playEventListener != null) {
                        playEventListener.playLoading();
                    }
                } else if (event == 2006) {
                    if (playEventListener != null) {
                        playEventListener.playEnd();
                    }
                } else if (event == 2004) {
                    if (playEventListener != null) {
                        playEventListener.playBegin();
                    }
                } else if (event == 2005) {
                    // Both values arrive in milliseconds and are cut to whole seconds by integer
                    // division; for example, 61999 ms becomes 61.
                    int progress = param.getInt("EVT_PLAY_PROGRESS_MS");
                    int duration = param.getInt("EVT_PLAY_DURATION_MS");
                    if (playEventListener != null) {
                        playEventListener.progress(progress / 1000, duration / 1000);
                    }
                } else if (event == -2301) {
                    if (playEventListener != null) {
                        playEventListener.onStreamError();
                    }
                } else if (event == -2304) {
                    if (playEventListener != null) {
                        playEventListener.h265Error();
                    }
                }

            }

            @Override
            public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

            }
        });

    }


    @Override
    public void onNetDisconnect() {


    }

    @Override
    public void onStreamError() {

    }

    @Override
    public void h265Error() {
    }

    /**
     * Shows the cover and starts the same URL again, so a finished video loops from the start.
     */
    @Override
    public void playEnd() {
        if (coverIv != null) {
            coverIv.setVisibility(VISIBLE);
        }
        if (!TextUtils.isEmpty(playUrl)) {
            TXPlayerManager.getInstance().startPlay(playUrl);
        }
    }

    @Override
    public void playBegin() {
        // The fade runs only while the cover is up. setFillAfter keeps the cover at alpha 0 until
        // the delayed task hides it after the same 150 ms, so it doesn't flash back.
        if (coverIv != null) {
            if (coverIv.getVisibility() == VISIBLE) {
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0f);
                alphaAnimation.setFillAfter(true);
                alphaAnimation.setDuration(150);
                coverIv.startAnimation(alphaAnimation);
                coverIv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        coverIv.setVisibility(GONE);
                    }
                }, 150);
            }
            // The thumb is shown only while paused or dragging.
            playerSeekbar.setThumbVisible(View.INVISIBLE);
            // Clears the pause icon so a resume from any path leaves no stale overlay.
            pausePlayLottie.setVisibility(INVISIBLE);
        }


    }

    @Override
    public void progress(int current, int duration) {
        try {
            // Negative values are clamped to 0 before any use.
            current = Math.max(current, 0);
            duration = Math.max(duration, 0);
            videoDuration = duration;
            if (playerSeekbar == null) {
                return;
            }
            // With current 30 and duration 120 the ratio is 0.25, which on a bar with max 100
            // gives position 25. A duration of 0 yields 1.0 unless current is also 0, which the
            // next check forces to 0.
            float progress = duration > 0 ? (float) current / duration : 1.0f;
            if (current == 0) {
                progress = 0;
            }
            // The range check drops ratios above 1, which occur when current passes duration.
            if (progress >= 0 && progress <= 1.0f) {
                // TCPointSeekbar 设置进度
                int pos = Math.round(progress * playerSeekbar.getMax());
                if (!isProgressTrackingTouch) {
                    playerSeekbar.setProgress(pos);
                    // The total in the text is the videoDuration just stored above.
                    progressTv.setText(DateUtil.formattedTime(current) + " / " + DateUtil.formattedTime(videoDuration));
                }
            }
        } catch (Exception e) {
            MSLog.e("", e);
        }

    }

    @Override
    public void playLoading() {

    }


    @Override
    public void onProgressChanged(TCPointSeekBar seekBar, int progress, boolean fromUser) {
        // Maps the bar position back to seconds: position 50 of max 100 on a 120 s video gives 60.
        int currentSeconds = (int) (videoDuration * ((float) progress / seekBar.getMax()));
        String progressStr = DateUtil.formattedTime(currentSeconds) + " / " + DateUtil.formattedTime(videoDuration);
        SpannableString spannableString = new SpannableString(progressStr);
        // Greys the part from " / " to the end, so the total reads dimmer than the current time.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_999999)),
                progressStr.indexOf(" / "), progressStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        progressTv.setText(spannableString);
    }

    @Override
    public void onStartTrackingTouch(TCPointSeekBar seekBar) {
        isProgressTrackingTouch = true;
        //停止播放
        TXPlayerManager.getInstance().getVodPlayer().pause();

        // Shows the time text and hides the bottom info and side buttons for the drag;
        // onStopTrackingTouch reverses each of these.
        progressTv.setVisibility(VISIBLE);
        playerSeekbar.setThumbVisible(View.VISIBLE);
        bottomLayout.setVisibility(INVISIBLE);
        operatingView.setVisibility(INVISIBLE);
    }

    @Override
    public void onStopTrackingTouch(TCPointSeekBar seekBar) {
        //正在进行seek操作就先把他关闭
        isProgressTrackingTouch = false;

        //隐藏当前进度
        progressTv.setVisibility(GONE);

        playerSeekbar.setThumbVisible(View.INVISIBLE);
        bottomLayout.setVisibility(VISIBLE);
        operatingView.setVisibility(VISIBLE);
        // The seek target is in seconds, like videoDuration: position 25 of max 100 on a 120 s
        // video seeks to 30. Resume follows, so a drag always ends with the video playing, even if
        // it was paused before.
        int progress = seekBar.getProgress();
        int max = seekBar.getMax();
        if (progress >= 0 && progress <= max) {
            float value = (float) progress / max;
            float seekToTime = videoDuration * value;
            TXPlayerManager.getInstance().getVodPlayer().seek((int) seekToTime);
            TXPlayerManager.getInstance().getVodPlayer().resume();
        }
    }


    @OnClick({
            R.id.view_video_play_avatar_bt,
            R.id.view_video_play_avatar_add_attention,
            R.id.view_video_play_address_tv,
            R.id.view_video_play_like_btn,
            R.id.view_video_play_control_layout,
            R.id.view_video_play_share_btn,
            R.id.view_video_play_comment_btn,

    })
    public void onViewClicked(View view) {
        // Routes taps by view id; the cases gated by login return early and never reach the
        // listener.
        switch (view.getId()) {
            case R.id.view_video_play_avatar_bt:
                // Opens the author's profile from the main activity's base fragment.
                if (daKaEntity != null) {
                    FragmentUserDetail.start(MainActivity.getBaseFragment(), daKaEntity.user_id);
                }
                break;
            case R.id.view_video_play_avatar_add_attention:
                //点击头像添加关注
                // Without login the click is dropped here, and no listener is called.
                if (!BaseActivity.checkLogin()) {
                    return;
                }
                if (daKaEntity != null) {
                    if (playViewListener != null) {
                        playViewListener.onUserAttention(VideoPlayView.this, daKaEntity);
                    }
                }
                break;
            case R.id.view_video_play_control_layout:
                // The first runnable runs on a second tap within 500 ms; the second runs 500 ms
                // after a tap only if no second tap came.
                doubleClickDeal(new Runnable() {
                    @Override
                    public void run() {
                        // 展现双击动画
                        showDoubleClickAnimation();
                        // 双击操作
                        doLikeBtn(true);
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        // Toggles on the shared player's paused state rather than on any flag of
                        // this view, and keeps the thumb and the pause icon in step with it.
                        if (TXPlayerManager.getInstance().isPlayerPause()) {
                            TXPlayerManager.getInstance().resume();
                            playerSeekbar.setThumbVisible(View.INVISIBLE);
                            pausePlayLottie.setVisibility(INVISIBLE);
                        } else {
                            TXPlayerManager.getInstance().pause();
                            playerSeekbar.setThumbVisible(View.VISIBLE);
                            showPauseLottie();
                        }
                    }
                });


                break;
            case R.id.view_video_play_like_btn:
                doLikeBtn(false);
                break;
            case R.id.view_video_play_comment_btn:
                if (daKaEntity != null) {
                    if (!BaseActivity.checkLogin()) {
                        return;
                    }
                    if (playViewListener != null) {
                        playViewListener.onCommentPop(VideoPlayView.this, daKaEntity);
                    }
                }
                break;
            case R.id.view_video_play_share_btn:
                if (!BaseActivity.checkLogin()) {
                    return;
                }
                if (daKaEntity != null) {
                    Context context = getContext();
                    // The current context is cast to FragmentActivity for the storage permission
                    // request, so the view must live inside one.
                    RxPermissionUtils.storage((FragmentActivity) context, aBoolean -> {

                    });
                }
                break;
            case R.id.view_video_play_address_tv:
            case R.id.view_video_room_info_address_tv:
                FragmentSiteDetail.start(daKaEntity.position, false);
                break;
            default:
                break;
        }


    }

    /**
     * A double tap only likes and never unlikes: if the video is already liked it returns here,
     * while the like button always passes the tap on. The animation plays only when a listener is
     * set, and this method changes no like state or count itself.
     */
    private void doLikeBtn(boolean is_double_click) {
        if (!BaseActivity.checkLogin()) {
            return;
        }
        if (daKaEntity != null) {
            if (daKaEntity.is_like && is_double_click) {
                return;
            }
            if (playViewListener != null) {
                playViewListener.onVideoLike(VideoPlayView.this, daKaEntity);
                likeLottie.setImageAssetsFolder("lottie/zan2/images");
                likeLottie.setAnimation("lottie/zan2/like.json");
                likeLottie.playAnimation();
            }
        }
    }

    /**
     * Loads and plays the pause animation again each time it is shown.
     */
    private void showPauseLottie() {
        pausePlayLottie.setVisibility(VISIBLE);
        pausePlayLottie.setImageAssetsFolder("lottie/pause");
        pausePlayLottie.setAnimation("lottie/pause/data.json");
        pausePlayLottie.playAnimation();

    }

    /**
     * Set by a second tap, then read and cleared by the pending timer of the first tap.
     */
    private boolean isDoubleClick;

    private void doubleClickDeal(Runnable doubleClickDoDeal, Runnable oneClickDoDeal) {
        long currentTimeMillis = System.currentTimeMillis();
        // A tap at 0 ms starts a 500 ms timer. A tap at 300 ms falls under 500 ms, so the double
        // action runs and the flag makes the timer skip the single action. Because lastClickTime
        // moves on every tap, a third tap at 700 ms also counts as a double.
        if (currentTimeMillis - lastClickTime < 500) {
            //双击执行
            isDoubleClick = true;
            doubleClickDoDeal.run();
        } else {
            //500毫秒延迟后调用，默认为单击
            RxTimerUtil.timer(500, number -> {
                // 单击动画
                if (!isDoubleClick) {
                    oneClickDoDeal.run();
                }
                isDoubleClick = false;
            });
        }

        lastClickTime = currentTimeMillis;
    }

    /**
     * Each load method stores the item, so later taps act on the latest one.
     */
    public void loadLikeStatus(DaKaEntity item) {
        this.daKaEntity = item;
        likeNumTv.setText(String.valueOf(item.like_num));
        // A static icon shows until a like animation replaces it.
        likeLottie.setImageResource(item.is_like ? R.mipmap.icon_like_solid_yes : R.mipmap.icon_like_solid);
    }

    public void loadCommentNum(DaKaEntity item) {
        this.daKaEntity = item;
        commentNumTv.setText(String.valueOf(item.reply_num));
    }

    public void loadAttentionStatus(DaKaEntity item) {
        this.daKaEntity = item;
        // judgeIsShowAttention returns a View visibility constant, which is applied as is.
        int attentionStatus = CommonLiveUtil.judgeIsShowAttention(item);
        addAttentionView.setVisibility(attentionStatus);
    }


    /**
     * Any exception, including the one from an item with no media items, is logged and stops
     * binding at that point, leaving the remaining views as they were.
     */
    public void initVideoInfoAndView(DaKaEntity item) {
        if (item != null) {
            try {
                this.daKaEntity = item;
                DaKaEntity.MediaItem mediaItem = item.media_items.get(0);
                // The same URL serves both playback and the cover frame.
                playUrl = mediaItem.media_url.thumb;
                coverIv.setVisibility(VISIBLE);
                // Glide takes the cover frame at 1000 microseconds into the video and shows black
                // while loading or on failure.
                Glide.with(getContext())
                        .setDefaultRequestOptions(
                                new RequestOptions()
                                        .frame(1000)
                                        .centerCrop()
                                        .error(R.color.all_bg_black)//加载错误，加载失败的颜色占位
                                        .placeholder(R.color.all_bg_black)
                        ).load(mediaItem.media_url.thumb)
                        .into(coverIv);

                RxImageUtils.loadImage(getContext(), item.user_avatar, avatarIv, R.mipmap.avatar_default, true);
                loadAttentionStatus(item);
                loadLikeStatus(item);
                loadCommentNum(item);


                String clockingTitle = item.clocking_title;
                // An empty title leaves the previous text in place, while an empty description or
                // address hides its view.
                if (!TextUtils.isEmpty(clockingTitle)) {
                    titleTv.setText(clockingTitle);
                }
                String clockingDesc = item.clocking_desc;
                if (!TextUtils.isEmpty(clockingDesc)) {
                    descTv.setText(clockingDesc);
                } else {
                    descTv.setVisibility(GONE);
                }
                //话题处理，最多只显示两个
                if (StrNumUtil.notEmptyList(item.topics)) {
                    topicRecyclerView.setVisibility(VISIBLE);
                    List sublist = StrNumUtil.safeSublist(item.topics, 2);
                    topicRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                    topicRecyclerView.setAdapter(CommonAdapterUtil.getTopicAdapter(getContext(), sublist, R.layout.item_topic_live_and_video_room));

                } else {
                    topicRecyclerView.setVisibility(GONE);
                }

                //地址处理
                if (!TextUtils.isEmpty(item.getShowPosition())) {
                    addressTv.setText(item.getShowPosition());
                } else {
                    addressTv.setVisibility(GONE);
                }


            } catch (Exception e) {
                MSLog.e("", e);

            }
        }


    }

    /**
     * Plays whatever playUrl holds; before initVideoInfoAndView it is empty.
     */
    public void startPlay() {
        TXPlayerManager.getInstance().startPlay(playUrl);
    }

    /**
     * Stops the shared player, which affects every view using it, then releases this view's video
     * surface.
     */
    public void onDestroyView() {
        TXPlayerManager.getInstance().stopPlay();
        if (tcVideoView != null) {
            tcVideoView.onDestroy();
        }
    }

    public void setPlayViewListener(VideoPlayViewListener dreamViewListener) {
        this.playViewListener = dreamViewListener;
    }


    /**
     * Callbacks for actions the host handles; each gets this view and its current entity, so the
     * host can refresh it through the load methods.
     */
    public interface VideoPlayViewListener {
        void onCommentPop(VideoPlayView videoPlayView, DaKaEntity data);

        void onVideoLike(VideoPlayView videoPlayView, DaKaEntity data);

        void onUserAttention(VideoPlayView videoPlayView, DaKaEntity data);
    }

    /**
     * Played on a double tap, apart from the like button animation that doLikeBtn plays.
     */
    private void showDoubleClickAnimation() {
        doubleClickLottie.setImageAssetsFolder("lottie/zan/images");
        doubleClickLottie.setAnimation("lottie/zan/data.json");
        doubleClickLottie.playAnimation();
    }
}
