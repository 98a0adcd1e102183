/*
 * Shows a bottom popup where the user can share a clip recorded from a live room, save it, or send
 * it as a danmaku, with the clip's cover and a Tencent VOD player view on top. A caller uses
 * showPop or showSharePopup. Each one builds the popup, fills in the recorded bean and type, and
 * installs a listener that onClick hands each button press to. Sharing and saving both go through
 * getLogoVideoUrl first: the local video is uploaded to Aliyun OSS, a watermark request returns a
 * new URL, and only then is the web share built or the file downloaded to the gallery. Dismissing
 * the popup forwards to the listener, and destroying it stops the player.
 */
package com.pribenex.utils.commonDialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.pribenex.R;
import com.pribenex.base.download.utils.FileUtils;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.base.view.dialog.CustomProgressDialog;
import com.pribenex.mvp.model.api.service.CommonBody;
import com.pribenex.mvp.model.api.service.CommonService;
import com.pribenex.mvp.model.entity.LiveEntity;
import com.pribenex.mvp.model.entity.VideoShareAddLogoEntity;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.ShareUtils;
import com.pribenex.utils.ShenCeMaiDianUtils;
import com.pribenex.utils.ShuJuMaiDianUtils;
import com.pribenex.utils.cgyutils.AliOssUtils;
import com.pribenex.utils.cgyutils.CommonAdapterListener;
import com.pribenex.utils.cgyutils.EasyEventBusUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.net.URLEncoder;

import io.reactivex.disposables.Disposable;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;
import razerdp.basepopup.BaseLazyPopupWindow;

/**
 * 分享录制的弹窗
 */
public class ShareLiveRecordPop extends BaseLazyPopupWindow implements View.OnClickListener {
    /**
     * Used for Glide, the player, dialogs and toasts; the share path casts it to Activity, so it
     * must be one when sharing.
     */
    private Context mContext;
    /**
     * Receives every button press from onClick and is used without a null check there and in
     * onDismiss, so it must be set before the popup is shown, as both static show methods do.
     */
    private OnShareListener onShareListener;
    /**
     * Created in onCreateContentView and stopped in onDestroy; it stays null until the content
     * view is built.
     */
    private TXVodPlayer mVodPlayer;
    /**
     * The recorded clip: its cover path feeds the preview image, its video path decides whether
     * the player view is attached, and the whole bean is passed to the danmaku action.
     */
    private EasyEventBusUtils.TXRecordOrShotBean bean;
    /**
     * Passed unchanged to the click statistics and to ShareUtils.generateShareUrl.
     */
    private int type;

    public static final int TYPE_RECORD = 0;

    private ShareLiveRecordPop(Context context, EasyEventBusUtils.TXRecordOrShotBean bean, int type, OnShareListener onShareListener) {
        super(context);
        mContext = context;
        this.bean = bean;
        this.type = type;
        this.onShareListener = onShareListener;
    }

    /**
     * Leaves bean, type and onShareListener unset; they must be assigned before the popup is
     * shown, because onCreateContentView reads bean and onClick calls the listener.
     */
    private ShareLiveRecordPop(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * BaseLazyPopupWindow builds this view on first show rather than in the constructor, which is
     * why the static show methods can fill in bean after constructing. Wires all seven buttons to
     * onClick, loads the cover and prepares the player.
     */
    @Override
    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.layout_pop_share_live_record);
        share_iv_shot = contentView.findViewById(R.id.share_iv_shot);
        View imgvw_share_weixin = contentView.findViewById(R.id.share_weixin);
        View imgvw_share_wxcircle = contentView.findViewById(R.id.share_wxcircle);
        View imgvw_share_qq = contentView.findViewById(R.id.share_qq);
        View imgvw_share_sina = contentView.findViewById(R.id.share_sina);
        View imgvw_share_download = contentView.findViewById(R.id.share_download);
        View imgvw_share_danmaku = contentView.findViewById(R.id.share_danmaku);
        View tvw_share_cancel = contentView.findViewById(R.id.share_cancel);
        imgvw_share_weixin.setOnClickListener(ShareLiveRecordPop.this);
        imgvw_share_wxcircle.setOnClickListener(ShareLiveRecordPop.this);
        imgvw_share_qq.setOnClickListener(ShareLiveRecordPop.this);
        imgvw_share_sina.setOnClickListener(ShareLiveRecordPop.this);
        imgvw_share_download.setOnClickListener(ShareLiveRecordPop.this);
        imgvw_share_danmaku.setOnClickListener(ShareLiveRecordPop.this);
        tvw_share_cancel.setOnClickListener(ShareLiveRecordPop.this);

        // Memory and disk caching are both off, so the cover is read from its path on every show
        // rather than from a cached copy.
        Glide.with(mContext)
                .setDefaultRequestOptions(new RequestOptions()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .load(bean.getCoverPath()).into(share_iv_shot);
        cloudVideoView = contentView.findViewById(R.id.cloudVideoView);
        View share_iv_play = contentView.findViewById(R.id.share_iv_play);

        // The player is created even when there is no video; it is bound to the view below only
        // when a path exists, and onDestroy stops it either way.
        mVodPlayer = new TXVodPlayer(mContext);
        mVodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
        mVodPlayer.setVodListener(new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle bundle) {
                // playback finished: show the play button and cover again
                if (event == TXLiveConstants.PLAY_EVT_PLAY_END
                ) {
                    share_iv_play.setVisibility(View.VISIBLE);
                    share_iv_shot.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

            }
        });
        // With an empty video path the player stays unbound and the play button keeps the
        // visibility set in the layout.
        if (!TextUtils.isEmpty(bean.getVideoPath())) {
            mVodPlayer.setPlayerView(cloudVideoView);
            share_iv_play.setVisibility(View.VISIBLE);
        }

        share_iv_play.setOnClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        return contentView;
    }

    private ImageView share_iv_shot;
    private TXCloudVideoView cloudVideoView;

    /**
     * Reports the press to CMobclickAgentUtils with type and the view id before dispatching, and
     * to the Sensors tracker afterwards, so both fire for every id, including ones the switch
     * ignores. The four share buttons map to their SHARE_MEDIA value; download, danmaku and cancel
     * carry no platform.
     */
    @Override
    public void onClick(View v) {
        CMobclickAgentUtils.share_record(mContext, type, v.getId());
        switch (v.getId()) {
            case R.id.share_weixin:
                onShareListener.onShare(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.share_wxcircle:
                onShareListener.onShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.share_qq:
                onShareListener.onShare(SHARE_MEDIA.QQ);
                break;
            case R.id.share_sina:
                onShareListener.onShare(SHARE_MEDIA.SINA);
                break;
            case R.id.share_download:
                onShareListener.onDownload();
                break;
            case R.id.share_danmaku:
                onShareListener.onDanmaku(bean);
                break;
            case R.id.share_cancel:
                onShareListener.onCancel();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Stops playback and clears the last frame before releasing the video view, so the player no
     * longer renders into a destroyed view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mVodPlayer != null) {
            mVodPlayer.stopPlay(true);
        }
        if (cloudVideoView != null) {
            cloudVideoView.onDestroy();
        }
    }

    /**
     * Every dismissal, including one started by cancel, reaches the listener's onDismiss, which
     * the static show methods forward to the caller.
     */
    @Override
    public void onDismiss() {
        super.onDismiss();
        onShareListener.onDismiss();
    }

    /**
     * Builds the popup and shows it at the bottom of the screen with a transparent background. In
     * this variant only cancel closes the popup; after a share, save or danmaku it stays open so
     * the user can pick another action. afterListener may be null and is notified after save,
     * danmaku, cancel and dismiss, but not after a share; share results go to umShareListener
     * through the wrapper from ShuJuMaiDianUtils.
     */
    public static void showPop(Context mContext, Lifecycleable lifecycleable, LiveEntity mItem, EasyEventBusUtils.TXRecordOrShotBean mTxRecordOrShotBean, String watermarkUrl, int type, OnShareListener afterListener, UMShareListener umShareListener) {
        ShareLiveRecordPop pop = new ShareLiveRecordPop(mContext);
        pop.bean = mTxRecordOrShotBean;
        pop.type = type;
        pop.onShareListener = new OnShareListener() {
            @Override
            public void onShare(SHARE_MEDIA share_media) {
                // The share waits for the watermarked URL; if the upload or the watermarking
                // fails, nothing is shared and only a toast appears.
                getLogoVideoUrl(mContext, lifecycleable, mTxRecordOrShotBean, watermarkUrl, logoUrl -> {
                    String title = "分享我录制的重要时刻，“" + mItem.getRoom_name() + "”正在直播中";
                    // The watermarked URL is percent-encoded because it is appended as a query
                    // value; for example "a/b.mp4?x=1" becomes "a%2Fb.mp4%3Fx%3D1", so its slashes
                    // and "?" do not split the outer URL.
                    String url = ShareUtils.generateShareUrl(type, mTxRecordOrShotBean.getLiveRoomID()) + "&url=" + URLEncoder.encode(logoUrl);
                    // mContext must be an Activity here, or the cast throws.
                    ShareUtils.shareWeb((Activity) mContext, share_media, url, title, mItem.getRoom_desc(), mTxRecordOrShotBean.getLiveCoverUrlForShare(), ShuJuMaiDianUtils.getUMShareListenerOutForLive(mItem, "取视频", share_media, umShareListener));
                });
            }

            @Override
            public void onDownload() {
                // This dialog covers the wait until getLogoVideoUrl shows its own, which that
                // method closes once the upload succeeds; onSubscribe below shows the download
                // dialog again for the transfer itself.
                CustomProgressDialog.show(mContext, "下载中...", true);
                getLogoVideoUrl(mContext, lifecycleable, mTxRecordOrShotBean, watermarkUrl, logoUrl -> {
                    // The millisecond timestamp gives each saved file a distinct name, so saving
                    // the same clip twice does not reuse a name. RetryWithDelay resubscribes after
                    // a failed download, up to 10 times with 2 seconds between tries; onError runs
                    // only after those retries are used up.
                    RxUtils.observable(() -> FileUtils.downloadToGralley(mContext, logoUrl, "liveRecord_" + System.currentTimeMillis() + ".mp4"), lifecycleable, "")
                            .retryWhen(new RetryWithDelay(10, 2))
                            .subscribe(new HandleSubscriber<String>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    super.onSubscribe(d);
                                    CustomProgressDialog.show(mContext, "下载中...", true);
                                }

                                @Override
                                public void onError(Throwable t) {
                                    super.onError(t);
                                    CustomProgressDialog.close();
                                    // The failure reason is derived from the exception message
                                    // before it is recorded.
                                    ShuJuMaiDianUtils.videoShareForLive(mItem, "取视频", "保存", false, ShuJuMaiDianUtils.getFailReason(t.getMessage()));
                                }

                                @Override
                                public void onNext(String audioFilePath) {
                                    CustomProgressDialog.close();
                                    ToastMaster.showToast(mContext, "下载成功");
                                    ShuJuMaiDianUtils.videoShareForLive(mItem, "取视频", "保存", true, "");
                                    if (afterListener != null) {
                                        afterListener.onDownload();
                                    }
                                }
                            });
                });
            }

            @Override
            public void onDanmaku(EasyEventBusUtils.TXRecordOrShotBean txRecordOrShotBean) {
                // The danmaku action needs no upload: it hands the local bean straight to
                // EasyEventBusUtils.
                EasyEventBusUtils.LiveRecordRShot(txRecordOrShotBean);
                ShuJuMaiDianUtils.videoShareForLive(mItem, "取视频", "发送弹幕", true, "");
                if (afterListener != null) {
                    afterListener.onDanmaku(txRecordOrShotBean);
                }
            }

            @Override
            public void onCancel() {
                if (afterListener != null) {
                    afterListener.onCancel();
                }
                // Dismissing here also runs onDismiss below through the popup's own onDismiss, so
                // afterListener gets onCancel and then onDismiss.
                pop.dismiss();
            }

            @Override
            public void onDismiss() {
                if (afterListener != null) {
                    afterListener.onDismiss();
                }
            }
        };
        pop.setBackgroundColor(Color.TRANSPARENT)
                .setPopupGravity(Gravity.BOTTOM)
                .showPopupWindow();
    }

    /**
     * Follows the same flow as showPop, with two differences: each action also records a Sensors
     * event through ShenCeMaiDianUtils, and the popup closes after a share or danmaku as well as
     * after cancel. Saving still leaves it open.
     */
    public static void showSharePopup(Context mContext, Lifecycleable lifecycleable, LiveEntity mItem,
                                      EasyEventBusUtils.TXRecordOrShotBean mTxRecordOrShotBean, String watermarkUrl,
                                      int type, OnShareListener afterListener, UMShareListener umShareListener) {
        ShareLiveRecordPop pop = new ShareLiveRecordPop(mContext);
        pop.bean = mTxRecordOrShotBean;
        pop.type = type;
        pop.onShareListener = new OnShareListener() {
            @Override
            public void onShare(SHARE_MEDIA share_media) {
                getLogoVideoUrl(mContext, lifecycleable, mTxRecordOrShotBean, watermarkUrl, logoUrl -> {
                    //保存神策数据
                    ShenCeMaiDianUtils.RoomVideoShare(ShareUtils.platformTransName(share_media), mItem);
                    String title = "分享我录制的重要时刻，“" + mItem.getRoom_name() + "”正在直播中";
                    String url = ShareUtils.generateShareUrl(type, mTxRecordOrShotBean.getLiveRoomID()) + "&url=" + URLEncoder.encode(logoUrl);
                    ShareUtils.shareWeb((Activity) mContext, share_media, url, title, mItem.getRoom_desc(), mTxRecordOrShotBean.getLiveCoverUrlForShare(), ShuJuMaiDianUtils.getUMShareListenerOutForLive(mItem, "取视频", share_media, umShareListener));
                    // Closes only after the share has been handed to ShareUtils; if the upload or
                    // watermarking fails, the popup stays open and the user can try again.
                    pop.dismiss();
                });
            }

            @Override
            public void onDownload() {
                CustomProgressDialog.show(mContext, "下载中...", true);
                getLogoVideoUrl(mContext, lifecycleable, mTxRecordOrShotBean, watermarkUrl, logoUrl -> {
                    RxUtils.observable(() -> FileUtils.downloadToGralley(mContext, logoUrl, "liveRecord_" + System.currentTimeMillis() + ".mp4"), lifecycleable, "")
                            .retryWhen(new RetryWithDelay(10, 2))
                            .subscribe(new HandleSubscriber<String>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    super.onSubscribe(d);
                                    CustomProgressDialog.show(mContext, "下载中...", true);
                                }

                                @Override
                                public void onError(Throwable t) {
                                    super.onError(t);
                                    CustomProgressDialog.close();
                                    ShuJuMaiDianUtils.videoShareForLive(mItem, "取视频", "保存", false, ShuJuMaiDianUtils.getFailReason(t.getMessage()));
                                }

                                @Override
                                public void onNext(String audioFilePath) {
                                    CustomProgressDialog.close();
                                    ToastMaster.showToast(mContext, "下载成功");
                                    ShuJuMaiDianUtils.videoShareForLive(mItem, "取视频", "保存", true, "");
                                    // The Sensors event uses the action name "保存" here, where a
                                    // share uses the platform name.
                                    ShenCeMaiDianUtils.RoomVideoShare("保存", mItem);
                                    if (afterListener != null) {
                                        afterListener.onDownload();
                                    }
                                }
                            });
                });
            }

            @Override
            public void onDanmaku(EasyEventBusUtils.TXRecordOrShotBean txRecordOrShotBean) {
                EasyEventBusUtils.LiveRecordRShot(txRecordOrShotBean);
                ShuJuMaiDianUtils.videoShareForLive(mItem, "取视频", "发送弹幕", true, "");
                ShenCeMaiDianUtils.RoomVideoShare("发送弹幕", mItem);
                if (afterListener != null) {
                    afterListener.onDanmaku(txRecordOrShotBean);
                }
                pop.dismiss();
            }

            @Override
            public void onCancel() {
                if (afterListener != null) {
                    afterListener.onCancel();
                }
                pop.dismiss();
            }

            @Override
            public void onDismiss() {
                if (afterListener != null) {
                    afterListener.onDismiss();
                }
                pop.dismiss();
            }
        };
        pop.setBackgroundColor(Color.TRANSPARENT)
                .setPopupGravity(Gravity.BOTTOM)
                .showPopupWindow();
    }

    /**
     * Turns the local recording into a watermarked remote URL in two steps. It uploads the video
     * at getVideoPath to Aliyun OSS, then sends watermarkUrl with the returned bucket and object
     * key to video_watermark_add and passes the URL from the answer to successListener. If either
     * step fails, the dialog is closed, "无法分享" is shown and successListener is never called, so
     * callers need no failure branch of their own.
     */
    static void getLogoVideoUrl(Context mContext, Lifecycleable lifecycleable, EasyEventBusUtils.TXRecordOrShotBean mTxRecordOrShotBean, String watermarkUrl, CommonAdapterListener.StringListener successListener) {
        CustomProgressDialog.show(mContext, "请稍等");
        // The name given is the room id (room 1024 gives "1024.mp4"); AliOssUtils puts the time and
        // a random number before it, so each upload from the same room gets its own object.
        AliOssUtils.simpleUploadFileToAliyun(mContext, lifecycleable, 20, mTxRecordOrShotBean.getVideoPath(), mTxRecordOrShotBean.getLiveRoomID() + ".mp4", new AliOssUtils.OnSimpleOssCallback() {
            @Override
            public void onSuccess(String bucketName, String objectKey, String url) {
                // The dialog closes as soon as the upload ends, so the watermark request runs with
                // no dialog of this method showing.
                CustomProgressDialog.close();
                CommonBody.video_watermark_add_Body body = new CommonBody.video_watermark_add_Body(watermarkUrl, bucketName, objectKey);
                RxUtils.observableData(lifecycleable, RxUtils.retrofit(mContext, CommonService.class).video_watermark_add(body))
                        .subscribe(new HandleSubscriber<VideoShareAddLogoEntity>() {
                            @Override
                            public void onNext(VideoShareAddLogoEntity data) {
                                // No dialog is closed on this path; callers that need one, such as
                                // onDownload, show and close their own.
                                successListener.onClick(data.getUrl());
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                CustomProgressDialog.close();
                                ToastMaster.showToast(mContext, "无法分享");
                            }
                        });
            }

            @Override
            public void onFail() {
                CustomProgressDialog.close();
                ToastMaster.showToast(mContext, "无法分享");
            }
        });
    }
}
