/*
 * Full-screen point video page: the caller passes a video id and URL in the arguments, and
 * initData builds a VOD player bound to the video view and requests the video record from the
 * presenter. The anonymous player listener turns numeric event codes into the TXPlayEventListener
 * callbacks this fragment implements, so progress drives the seek bar and end-of-play restarts the
 * same URL. playUrl, videoDuration and isPlayerPause are shared by those callbacks, the lifecycle
 * hooks and the seek bar listener. When the record arrives, it replaces playUrl and fills the
 * avatar, like, comment, share and topic views, which the click handler later updates in place.
 */
package com.pribenex.ugc.clockin;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.StatusBarUtils;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.model.entity.CommentEntity;
import com.pribenex.mvp.model.entity.VideoEntity;
import com.pribenex.mvp.model.entity.position.Position;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.main.fragment.FragmentSiteDetail;
import com.pribenex.mvp.view.search.adapter.CommonAdapterUtil;
import com.pribenex.mvp.view.user.fragment.FragmentUserDetail;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.CommonLiveUtil;
import com.pribenex.utils.cgyutils.EasyEventBusUtils;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.pribenex.utils.commonDialog.CommentOnePop;
import com.pribenex.utils.commonDialog.ShareVideoPop;
import com.pribenex.widget.TCPointSeekBar;
import com.cyletec.librxutils.RxImageUtils;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.text.MessageFormat;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 视频播放
 */
public class FragmentPointVideoPlay extends BaseFragment<CommonPresenter> implements CommonContract.View, CommonLiveUtil.TXPlayEventListener {


    @BindView(R.id.tc_video_view)
    TXCloudVideoView tcVideoView;
    @BindView(R.id.fragment_point_video_play_back_iv)
    ImageView backIv;
    @BindView(R.id.fragment_point_video_play_control_layout)
    ViewGroup controlLayout;
    @BindView(R.id.fragment_point_video_play_avatar_bt)
    ImageView avatarIv;
    @BindView(R.id.fragment_point_video_play_avatar_add_attention)
    View addAttentionView;
    @BindView(R.id.fragment_point_video_play_like_iv)
    ImageView likeIv;
    @BindView(R.id.fragment_point_video_play_like_num_tv)
    TextView likeNumTv;
    @BindView(R.id.fragment_point_video_play_comment_num_tv)
    TextView commentNumTv;
    @BindView(R.id.fragment_point_video_play_share_iv)
    ImageView shareIv;
    @BindView(R.id.fragment_point_video_play_title_tv)
    TextView titleTv;
    @BindView(R.id.fragment_point_video_play_desc_tv)
    TextView descTv;
    @BindView(R.id.fragment_point_video_play_topic_recycler_view)
    RecyclerView topicRecyclerView;
    @BindView(R.id.player_seek)
    TCPointSeekBar playerSeekbar;
    @BindView(R.id.fragment_point_video_play_operating_view)
    View operatingView;
    @BindView(R.id.fragment_point_video_play_comment_btn)
    View commentBtn;
    @BindView(R.id.bt_share_btn)
    View shareBtn;
    @BindView(R.id.view_bottom_layout)
    View bottomLayout;
    @BindView(R.id.view_status)
    View statusBar;

    /**
     * Argument keys written by start and read back by initData.
     */
    public static final String EXTRA_VIDEO_ID = "videoId";
    public static final String EXTRA_VIDEO_URL = "videoUrl";

    /**
     * 视频id
     */
    private long videoId;

    /**
     * 视频播放地址
     */
    private String playUrl = "";

    /**
     * 当前视频信息
     */
    VideoEntity videoEntity;

    /**
     * 视频播放器
     */
    private TXVodPlayer vodPlayer;
    /**
     * 正在播放的视频时长
     */
    private int videoDuration;

    /**
     * Kept so that opening the comment popup again destroys the previous instance before a new one
     * is built.
     */
    private CommentOnePop mCommentOnePop;


    public static void start(BaseFragment from, long videoId, String videoUrl) {
        // Packs the id and URL into the arguments and hands the fragment to from.start, so
        // playback can begin from the URL before the video record is fetched.
        FragmentPointVideoPlay fragment = new FragmentPointVideoPlay();
        Bundle bundle = new Bundle();
        bundle.putLong(EXTRA_VIDEO_ID, videoId);
        bundle.putString(EXTRA_VIDEO_URL, videoUrl);
        fragment.setArguments(bundle);
        from.start(fragment, 2);
    }

    @Override
    protected int initView() {
        return R.layout.fragment_point_video_play;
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean hasEarth() {
        return false;
    }

    @Override
    protected void initData() {
        // Without arguments, neither the player nor the views are initialised, so vodPlayer stays
        // null and the null-guarded lifecycle hooks skip playback.
        Bundle args = getArguments();
        if (args != null) {
            videoId = args.getLong(EXTRA_VIDEO_ID);
            playUrl = args.getString(EXTRA_VIDEO_URL);
            // The player is created before the record request, so resume can already start the
            // argument URL while the record is loading.
            initVideoPlayer();
            initVideoInfoAndView(videoId);
        }
    }


    /**
     * 初始化视频播放器
     */
    private void initVideoPlayer() {
        vodPlayer = new TXVodPlayer(mContext);
        initVodVideoPlayer(vodPlayer, tcVideoView, this);
        // The listener reads videoDuration, which stays 0 until the first progress event, so a
        // drag before then seeks to position 0.
        playerSeekbar.setOnSeekBarChangeListener(new SeekBarChangeListener());
    }

    /**
     * 初始化视频拉流
     */
    private static void initVodVideoPlayer(TXVodPlayer mVodPlayer, TXCloudVideoView mVideoView, CommonLiveUtil.TXPlayEventListener eventListener) {
        // Depends only on its parameters; each event is forwarded to eventListener, which may be
        // null, so every branch checks it.
        mVodPlayer.setPlayerView(mVideoView);
        TXVodPlayConfig mPlayConfig = new TXVodPlayConfig();
        // 重试1次
        mPlayConfig.setConnectRetryCount(1);
        // 重连间隔3s
        mPlayConfig.setConnectRetryInterval(3);
        mVodPlayer.setConfig(mPlayConfig);
        mVodPlayer.setRenderMode(1);
        mVodPlayer.setVodListener(new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
                // Progress events are left out of the debug log; every other event logs its code,
                // the player hash and EVT_MSG or a fallback text.
                if (event != 2005) {
                    MSLog.d(MessageFormat.format("event{0}--hash{1}--msg{2}", event, mVodPlayer.hashCode(), StrNumUtil.getEmptyStr(param.getString("EVT_MSG"), "没有MSG")));
                }
                if (event == -2301) {
                    //网络断开
                    if (eventListener != null) {
                        eventListener.onStreamError();
                    }
                } else if (event == -2304) {
                    //h265 解码失败
                    if (eventListener != null) {
                        eventListener.h265Error();
                    }
                } else if (event == 2007 || event == 2103) {
                    //缓冲中,读取中
                    if (eventListener != null) {
                        eventListener.playLoading();
                    }
                } else if (event == 2006) {
                    //播放结束
                    if (eventListener != null) {
                        eventListener.playEnd();
                    }
                } else if (event == 2004) {
                    //开始播放
                    if (eventListener != null) {
                        eventListener.playBegin();
                    }
                } else if (event == 2005) {
                    //视频播放进度通知
                    int progress = param.getInt("EVT_PLAY_PROGRESS_MS");
                    int duration = param.getInt("EVT_PLAY_DURATION_MS");
                    if (eventListener != null) {
                        eventListener.progress(progress / 1000, duration / 1000);
                    }
                    // duration 持续时间  progress 当前播放时间
                }
            }

            @Override
            public void onNetStatus(TXVodPlayer player, Bundle status) {

            }
        });
    }

    @Override
    public void h265Error() {
        // Retries with hardware decoding using the current playUrl, which is the argument URL or
        // the fetched one, whichever was set last.
        if (vodPlayer == null)
            return;
        // 停止播放
        vodPlayer.stopPlay(true);
        // 设置解码为硬解码
        vodPlayer.enableHardwareDecode(true);
        // 重新播放
        vodPlayer.startPlay(playUrl);
    }

    @Override
    public void playEnd() {
        //循环播放
        if (!TextUtils.isEmpty(playUrl)) {
            // Restarts the same URL from the beginning to loop playback; nothing happens when
            // playUrl is empty.
            vodPlayer.startPlay(playUrl);
        }
    }

    @Override
    public void progress(int progress, int duration) {
        // Negative values are clamped to 0, and the duration is stored for seeking before the seek
        // bar check, so it is kept even when the view is gone.
        progress = Math.max(progress, 0);
        videoDuration = duration = Math.max(duration, 0);
        if (playerSeekbar == null)
            return;
        // Fraction of the bar: 30 s of 120 s gives 0.25, which is 25 on a bar with max 100; a zero
        // duration yields 1.0 (full) unless progress is also 0, which the next line forces to an
        // empty bar.
        float value = duration > 0 ? (float) progress / duration : 1.0f;
        if (progress == 0) value = 0;
        if (value >= 0f && value <= 1.0f) {
            /**
             * 通过计算得到int值
             */
            int newProgress = Math.round(value * playerSeekbar.getMax());
            playerSeekbar.setProgress(newProgress);

        }
    }

    @Override
    public void playLoading() {

    }

    @Override
    public void playBegin() {

    }

    @Override
    public void onStreamError() {

    }

    @Override
    public void onNetDisconnect() {

    }

    /**
     * 视频信息
     */
    private void initVideoInfoAndView(long videoId) {
        // Runs asynchronously; views are filled in onNext only for a non-null record, and playUrl
        // is swapped for the record's URL, which later startPlay calls (loop, resume, decode
        // retry) use while the current playback goes on.
        mPresenter.video_get(videoId).subscribe(new HandleSubscriber<VideoEntity>() {
            @Override
            public void onNext(VideoEntity videoEntity) {
                if (videoEntity != null) {
                    FragmentPointVideoPlay.this.videoEntity = videoEntity;
                    FragmentPointVideoPlay.this.playUrl = FragmentPointVideoPlay.this.videoEntity.getVideo_url();

                    // A viewer who is not the owner cannot open a video in verify state 20 or 30;
                    // the hosting activity is finished and no view is filled.
                    if (!videoEntity.getUser_id().equals(Utils.getUserId()) && isNoPass(videoEntity.getVerify_state())) {
                        ToastMaster.showToast(mContext, "视频无法查看");
                        getActivity().finish();
                        return;
                    }
                    RxImageUtils.loadImage(mContext, videoEntity.getAvatar(), avatarIv, R.mipmap.avatar_default, true);
                    int isShowAttention = CommonLiveUtil.judgeIsShowAttention(videoEntity);
                    // The helper's return value is used directly as a View visibility constant.
                    addAttentionView.setVisibility(isShowAttention);
                    likeNumTv.setText(String.valueOf(videoEntity.getBe_like_num()));
                    likeIv.setImageResource(videoEntity.isIs_like() ? R.mipmap.icon_video_like_yes : R.mipmap.icon_video_like_no);
                    commentNumTv.setText(String.valueOf(videoEntity.getReply_num()));
                    shareIv.setImageResource(isNoShare(videoEntity.getVerify_state()) ? R.mipmap.icon_video_share_gray : R.mipmap.icon_video_share);
                    videoEntity.getVideo_name();
                    String title = "探秘新疆柴达木盆地最隐秘的角落";
                    if (!TextUtils.isEmpty(title)) {
                        titleTv.setText(title);
                    }
                    videoEntity.getVideo_desc();
                    String content = "沙坡头的北面是浩瀚无bai际的腾格里du大沙漠，而南面是一片郁郁葱葱zhi的沙漠绿洲。骑着骆驼在沙漠上走走，领略dao一下大漠风情，别有一番味道。印象中的";
                    if (!TextUtils.isEmpty(content)) {
                        descTv.setText(content);
                    } else {
                        descTv.setVisibility(View.GONE);
                    }
                    // With topics, the list is cut with safeSublist(…, 2) and shown in a
                    // horizontal list; without topics, the row is hidden.
                    if (StrNumUtil.notEmptyList(videoEntity.getTopics())) {
                        topicRecyclerView.setVisibility(View.VISIBLE);
                        List topics = StrNumUtil.safeSublist(videoEntity.getTopics(), 2);
                        topicRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                        topicRecyclerView.setAdapter(CommonAdapterUtil.getTopicAdapter(mContext, topics, R.layout.item_topic_live_and_video_room));
                    } else {
                        topicRecyclerView.setVisibility(View.GONE);
                    }
                }

            }
        });


    }

    protected boolean isNoPass(int verifyState) {
        // States 20 and 30 block viewing for non-owners; isNoShare adds state 21 and drives both
        // the grey share icon and ignored share taps.
        return verifyState == 20 || verifyState == 30;
    }

    protected boolean isNoShare(int verifyState) {
        return verifyState == 20 || verifyState == 30 || verifyState == 21;
    }

    /**
     * 暂停播放（后台）
     */
    private boolean isPlayerPause;

    @Override
    protected void resume() {
        super.resume();
        // If pause() paused the player, playback continues where it stopped; otherwise, on first
        // show or when the player was not playing at pause time, playUrl starts from the
        // beginning.
        if (vodPlayer != null) {
            if (isPlayerPause) {
                vodPlayer.resume();
                isPlayerPause = false;
            } else {
                if (!TextUtils.isEmpty(playUrl)) {
                    vodPlayer.startPlay(playUrl);
                }
            }
        }
    }

    @Override
    public void pause() {
        super.pause();

        // Only a playing player is paused and flagged, so a player that was loading or had ended
        // is restarted by resume instead.
        if (vodPlayer != null && vodPlayer.isPlaying()) {
            vodPlayer.pause();
            isPlayerPause = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Playback is stopped first, and then the video view the player renders into is released.
        if (vodPlayer != null) {
            vodPlayer.stopPlay(true);
        }
        if (tcVideoView != null) {
            tcVideoView.onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        StatusBarUtils.setStatusBarDarkTheme(getActivity(), false);
    }

    @OnClick({R.id.fragment_point_video_play_back_iv, R.id.fragment_point_video_play_avatar_bt, R.id.fragment_point_video_play_comment_btn, R.id.fragment_point_video_play_like_btn, R.id.fragment_point_video_play_share_btn, R.id.fragment_point_video_play_avatar_add_attention, R.id.fragment_point_video_play_address_tv})
    public void onViewClicked(View view) {
        // Comment, like, share and follow return early when checkLogin fails; back, avatar and
        // address taps need no login.
        switch (view.getId()) {
            case R.id.fragment_point_video_play_back_iv:
                pop();
                break;
            case R.id.fragment_point_video_play_avatar_bt:
                if (videoEntity != null) {
                    // Opens the owner's detail page through MainActivity's base fragment rather
                    // than through this fragment.
                    FragmentUserDetail.start(MainActivity.getBaseFragment(), videoEntity.getUser_id());
                }
                break;
            case R.id.fragment_point_video_play_comment_btn:
                if (videoEntity == null)
                    return;
                if (!BaseActivity.checkLogin())
                    return;
                showCommentOnePop(view.getId() == R.id.bt_comment_tv);
                CMobclickAgentUtils.onEvent(mContext, "shipingxiangqing_pinglun");
                break;
            case R.id.fragment_point_video_play_like_btn:
                if (!BaseActivity.checkLogin())
                    return;
                if (videoEntity != null) {
                    // The target state is captured before the request; on success the flag flips
                    // and the count moves by one, e.g. 10 likes while liked becomes 9 after an
                    // unlike, and nothing changes if onNext is not called.
                    boolean canLike = !videoEntity.isIs_like();
                    mPresenter.video_like(videoEntity.getId(), canLike).subscribe(new HandleSubscriber<Boolean>() {
                        @Override
                        public void onNext(Boolean aBoolean) {
                            videoEntity.setIs_like(canLike);
                            videoEntity.setBe_like_num(videoEntity.getBe_like_num() + (canLike ? 1 : -1));
                            likeIv.setImageResource(videoEntity.isIs_like() ? R.mipmap.icon_video_like_yes : R.mipmap.icon_video_like_no);
                            likeNumTv.setText(String.valueOf(videoEntity.getBe_like_num()));
                        }
                    });
                }
                break;
            case R.id.fragment_point_video_play_share_btn:
            case R.id.bt_share_btn:
                if (!BaseActivity.checkLogin())
                    return;
                if (videoEntity != null) {
                    // Share does nothing in states 20, 30 and 21, matching the grey icon chosen in
                    // initVideoInfoAndView.
                    if (isNoShare(videoEntity.getVerify_state()))
                        return;
                    ShareVideoPop.showSharePop(mContext, this, videoEntity, 5);
                }

                break;
            case R.id.fragment_point_video_play_avatar_add_attention:
                if (!BaseActivity.checkLogin())
                    return;
                if (videoEntity != null) {
                    String userId = videoEntity.getUser_id();
                    // Always sends follow = true; on success the follow button is hidden and other
                    // listeners are notified through EasyEventBusUtils.
                    mPresenter.fans_behaviour(userId, true).subscribe(new HandleSubscriber<Boolean>() {
                        @Override
                        public void onNext(Boolean aBoolean) {
                            videoEntity.setIs_follow(true);
                            ToastMaster.showToast(mContext, "关注成功");
                            addAttentionView.setVisibility(View.GONE);
                            EasyEventBusUtils.NotifyAttentionBtn(userId, true);
                        }
                    });
                }
                break;
            case R.id.fragment_point_video_play_address_tv:
                // Opens the site detail page with the position values set here, independent of the
                // video record.
                Position position = new Position();
                position.setCity("成都市");
                position.setNation("中国");
                position.setProvince("四川省");
                position.setShow_address("四川省成都市");
                position.setLat("30.54169118586981");
                position.setLon("104.05972290337522");
                FragmentSiteDetail.start(position, false);
                break;
        }
    }


    /**
     * 发表评论对话框
     */
    private void showCommentOnePop(boolean isShowInput) {
        // Any earlier popup is destroyed, so only one instance holds the presenter and refresh
        // callback.
        if (mCommentOnePop != null) {
            mCommentOnePop.destroy();
        }
        // When the popup invokes the callback, the first comment page is refetched and its total
        // is copied into reply_num and the comment counter.
        mCommentOnePop = new CommentOnePop(getActivity(), mPresenter, String.valueOf(videoEntity.getId()), videoEntity.getUser_id(), 40, () -> {
            //拉取评论列表
            mPresenter.comment_list(String.valueOf(videoEntity.getId()), 40, 0L, 1, 20).subscribe(new HandleSubscriber<CommentEntity>() {
                @Override
                public void onNext(CommentEntity entity) {
                    videoEntity.setReply_num(entity.getTotal());
                    commentNumTv.setText(String.valueOf(videoEntity.getReply_num()));
                }
            });
        });
        mCommentOnePop.setBackgroundColor(Color.TRANSPARENT)
                .setPopupGravity(Gravity.BOTTOM);
        mCommentOnePop.showPopup(isShowInput);
    }


    /**
     * Only the end of a drag seeks; intermediate changes and the touch start are ignored.
     */
    private class SeekBarChangeListener implements TCPointSeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(TCPointSeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(TCPointSeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(TCPointSeekBar seekBar) {
            int progress = seekBar.getProgress();
            int max = seekBar.getMax();
            // Maps the bar position back to seconds: 25 of 100 with videoDuration 120 gives
            // seek(30), and a player that is not playing is resumed after the seek.
            float value = (float) progress / max;
            if (progress >= 0 && progress <= max) {
                int seekPos = (int) (value * videoDuration);
                if (vodPlayer != null) {
                    vodPlayer.seek(seekPos);
                    if (!vodPlayer.isPlaying()) {
                        vodPlayer.resume();
                    }
                }
            }
        }
    }
}
