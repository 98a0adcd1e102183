/*
 * Loads a recommended live room for a given source id and shows it as a card, with a video area
 * and a no-network message switched on and off by visibility. The constructor inflates the layout,
 * binds the views and only then sets up the player, so the video view field is filled before
 * initVideo uses it. initData checks connectivity, requests the recommendation and then either
 * fills the card or shows the no-network text on error or when offline. stop halts the player and
 * destroy tears down the video view; each checks for null first.
 */
package com.pribenex.mvp.view.main.component;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jess.arms.integration.lifecycle.FragmentLifecycleable;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pribenex.R;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.NetworkUtil;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.mvp.model.api.service.CommonService;
import com.pribenex.mvp.model.entity.LiveEntity;
import com.pribenex.mvp.model.entity.LiveErrorRecommendEntity;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.main.fragment.FragmentLiveDetail;
import com.pribenex.utils.ShuJuMaiDianUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.librxutils.RxImageUtils;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

//直播结束推荐View
public class LiveErrorRecommendView extends FrameLayout {

  /**
   * Filled by the view binding and handed to the player in initVideo; it becomes null after
   * unbind.
   */
  public TXCloudVideoView mVideoView;
  /**
   * Filled by the binding and nulled by unbind, which is why setDefaultBg checks it before use.
   */
  View bgView;

  RoundedImageView ivRecommendCover;

  TextView tvRecommendName;

  TextView tvWatchNum;

  View btGo;

  View container_live;

  TextView noNetTV;

  /**
   * Created once in initVideo from the constructor and never replaced, so stop always acts on that
   * same player.
   */
  private TXVodPlayer mVodPlayer;

  private Context mContext;

  public LiveErrorRecommendView(Context context) {
    this(context, null, 0);
  }

  public LiveErrorRecommendView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LiveErrorRecommendView(Context context, AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    mContext = context;
    View view = LayoutInflater.from(context).inflate(R.layout.live_error_recommend_view, this);
    // Binding has to precede initVideo, which passes mVideoView to the player; in the other order
    // the player would be given null.
    ButterKnife.bind(this, view);

    initVideo();
  }

  public void initData(FragmentLifecycleable lifecycleable, String live_source_id) {
    // When offline no request is made and the view goes straight to the same state as a failed
    // request: video hidden, no-network text shown.
    if (NetworkUtil.isNetworkAvailable(mContext)) {
      RxUtils.observableData(lifecycleable, RxUtils.retrofit(mContext,
          CommonService.class)
          .live_recommend_with_unusable_get(live_source_id))
          .subscribe(new HandleSubscriber<LiveErrorRecommendEntity>() {

            @Override
            public void onNext(LiveErrorRecommendEntity liveErrorRecommendEntity) {
              liveErrorRecommendEntity.getVod_data();
              // The video is hidden and the card shown before the room is checked, so a response
              // with no recommended room leaves an empty card visible.
              mVideoView.setVisibility(View.GONE);
              container_live.setVisibility(View.VISIBLE);
              LiveEntity live = liveErrorRecommendEntity.getRecommend_live_room();
              if (live != null) {
                RxImageUtils.loadImage(mContext, live.getCoverUrl(), ivRecommendCover,
                    R.mipmap.ic_default);
                tvRecommendName.setText(live.getRoom_name());
                tvWatchNum.setText(live.getLook_num() + "");
                // The listener is replaced on each successful response, so a tap always opens the
                // room from the latest one. The referrer static is written before
                // FragmentLiveDetail.start, and the click is reported for tracking afterwards.
                btGo.setOnClickListener(v -> {
                  ShuJuMaiDianUtils.videoLoadReferrer = "直播间结束推荐";
                  FragmentLiveDetail
                      .start(MainActivity.getBaseFragment(), live.getRoom_id());
                  SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
              }
            }

            @Override
            public void onError(Throwable t) {
              // Any error, not only a network one, ends with the no-network text after the base
              // class has handled it.
              super.onError(t);
              mVideoView.setVisibility(View.GONE);
              noNetTV.setVisibility(View.VISIBLE);
            }
          });
    } else {
      mVideoView.setVisibility(View.GONE);
      noNetTV.setVisibility(View.VISIBLE);
    }
  }

  public void setDefaultBg(int bgDrawableId) {
    if (bgView != null) {
      bgView.setBackgroundResource(bgDrawableId);
    }
  }

  private void initVideo() {
    //创建player对象
    mVodPlayer = new TXVodPlayer(mContext);
    //使用自带的 rendview 渲染画面
    mVodPlayer.setPlayerView(mVideoView);

    TXVodPlayConfig config = new TXVodPlayConfig();
    // One reconnect attempt, with the interval value 3 passed to the config unchanged.
    config.setConnectRetryCount(1);
    //设置重连间隔
    config.setConnectRetryInterval(3);
    mVodPlayer.setConfig(config);

    //设置 renderMode 画面渲染模式
    mVodPlayer.setRenderMode(1);

    mVodPlayer.setVodListener(new ITXVodPlayListener() {
      @Override
      public void onPlayEvent(TXVodPlayer txVodPlayer, int i, Bundle bundle) {
        // Only event code 2006 is acted on, by resuming playback; every other event is ignored.
        if (i == 2006) {
          mVodPlayer.resume();
        }
      }

      @Override
      public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

      }
    });
  }

  /**
   * Stops the player but leaves it in mVodPlayer, so the same player object stays in place
   * afterwards.
   */
  public void stop() {
    if (mVodPlayer != null) {
      mVodPlayer.stopPlay(true);
    }
  }

  /**
   * The null check matters because unbind clears mVideoView, and destroy may run after that.
   */
  public void destroy() {
    if (mVideoView != null) {
      mVideoView.onDestroy();
    }
  }

  /**
   * Target of the bgView click binding; having a listener attached makes bgView clickable, so it
   * consumes taps that land on it.
   */
  public void onClickView() {
  }
}
