/*
 * Shows a bottom popup for sharing a VideoEntity to WeChat, WeChat Moments, QQ or Sina, collecting
 * it, and, in the layout used when type is 5, building a poster image to share or save. The static
 * showSharePop overloads reach shareIt, which creates one ShareTempBeanWrapper and hands it to
 * both the popup and an anonymous OnShareListener. Each popup click is routed to that listener,
 * which does the actual share, download or collect. In poster mode, dealHaiBao chains QR encoding,
 * cover and avatar loading, off-screen rendering, saving a PNG and fetching background choices,
 * then writes the final poster path into the shared wrapper for onShare and onDownload to read.
 * The shareForFragmentVideo helpers share a link directly, without the popup or analytics
 * listeners.
 */
package com.pribenex.utils.commonDialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.pribenex.R;
import com.pribenex.base.permission.RxPermissionUtils;
import com.pribenex.base.qrcode.zxing.QRCodeEncoder;
import com.pribenex.base.utilbox.DisplayUtils;
import com.pribenex.base.utilbox.FileUtils;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.base.utilbox.ViewUtils;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.base.view.dialog.CustomProgressDialog;
import com.pribenex.mvp.model.api.service.CommonBody;
import com.pribenex.mvp.model.api.service.CommonService;
import com.pribenex.mvp.model.entity.SharePosterBgEntity;
import com.pribenex.mvp.model.entity.VideoEntity;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.ShareUtils;
import com.pribenex.utils.ShenCeMaiDianUtils;
import com.pribenex.utils.ShuJuMaiDianUtils;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.CommonAdapterListener;
import com.pribenex.utils.cgyutils.GetValueUtil;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.librxutils.RxImageUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import razerdp.basepopup.BaseLazyPopupWindow;

/**
 * Popup that owns the share views and forwards each click to its OnShareListener; the listener
 * decides what sharing means for the current state.
 */
public class ShareVideoPop extends BaseLazyPopupWindow implements View.OnClickListener {
    Lifecycleable lifecycleable;
    private View share_cancel, share_view_dismiss, share_container_channel, share_collect, share_haibao;
    /**
     * Becomes true once poster mode is entered and is never reset here; it is passed to every
     * onShare call and stops outside taps from dismissing the popup.
     */
    private boolean isHaiBao;
    private OnShareListener listener;

    /**
     * Same as the five-argument overload with no collect callback; a successful collect then shows
     * only the toast.
     */
    public static void showSharePop(Context mContext, Lifecycleable lifecycleable, VideoEntity mItem, int type) {
        showSharePop(mContext, lifecycleable, mItem, type, null);
    }

    /**
     * Only entry point to the popup; collectCallback may be null because onCollect checks it
     * before calling.
     */
    public static void showSharePop(Context mContext, Lifecycleable lifecycleable, VideoEntity mItem, int type, CommonAdapterListener.VoidListener collectCallback) {
        shareIt(mContext, lifecycleable, type, mItem, collectCallback);
    }

    VideoEntity mItem;
    private int type;
    Context mContext;

    /**
     * Private, so shareIt is the only creator; the wrapper passed here is the same object the
     * listener reads, which is how poster paths reach onShare and onDownload.
     */
    private ShareVideoPop(Context context, Lifecycleable lifecycleable, int type, VideoEntity mItem, ShareLiveBgSelectAdapter.ShareTempBeanWrapper shareTempBeanWrapper, OnShareListener listener) {
        super(context);
        this.mContext = context;
        this.lifecycleable = lifecycleable;

        this.type = type;
        this.mItem = mItem;
        this.shareTempBeanWrapper = shareTempBeanWrapper;
        this.listener = listener;
    }

    @Override
    public View onCreateContentView() {
        // Type 5 gets the layout with poster, download and background-picker views; any other type
        // gets the full layout, where those fields stay null.
        View popupView = createPopupById((type == 5) ? R.layout.layout_pop_share_live : R.layout.layout_pop_share_live_full);
        share_cancel = popupView.findViewById(R.id.share_cancel);
        share_view_dismiss = popupView.findViewById(R.id.share_view_dismiss);
        share_container_channel = popupView.findViewById(R.id.share_container_channel);
        popupView.findViewById(R.id.share_weixin).setOnClickListener(this);
        share_collect = popupView.findViewById(R.id.share_collect);
        popupView.findViewById(R.id.share_wxcircle).setOnClickListener(this);
        popupView.findViewById(R.id.share_qq).setOnClickListener(this);
        popupView.findViewById(R.id.share_sina).setOnClickListener(this);
        share_collect.setOnClickListener(this);
        // These lookups only run for type 5, so share_download, share_haibao and the poster views
        // are bound only in that layout.
        if (type == 5) {
            share_live_select_poster_container = popupView.findViewById(R.id.share_live_select_poster_container);
            share_live_select_poster_rv = popupView.findViewById(R.id.share_live_select_poster_rv);
            share_live_info_small_iv = popupView.findViewById(R.id.share_live_info_small_iv);
            share_download = popupView.findViewById(R.id.share_download);
            share_collect = popupView.findViewById(R.id.share_collect);
            share_haibao = popupView.findViewById(R.id.share_haibao);
            share_download.setOnClickListener(this);
            share_collect.setOnClickListener(this);
            share_haibao.setOnClickListener(this);
        }
        share_cancel.setOnClickListener(this);
        share_view_dismiss.setOnClickListener(this);

        return popupView;
    }

    @Override
    public void onClick(View v) {
        // Analytics are recorded for every click, including cancel and outside taps, before the
        // switch decides what to do.
        CMobclickAgentUtils.live_and_foot(mContext, type, v.getId());
        switch (v.getId()) {
            case R.id.share_weixin:
                listener.onShare(SHARE_MEDIA.WEIXIN, isHaiBao);
                break;
            case R.id.share_wxcircle:
                listener.onShare(SHARE_MEDIA.WEIXIN_CIRCLE, isHaiBao);
                break;
            case R.id.share_qq:
                listener.onShare(SHARE_MEDIA.QQ, isHaiBao);
                break;
            case R.id.share_sina:
                listener.onShare(SHARE_MEDIA.SINA, isHaiBao);
                break;
            case R.id.share_cancel:
                listener.onCancel();
                break;
            case R.id.share_view_dismiss:
                // Once a poster is being shown, tapping outside the panel is ignored so the poster
                // picker is not lost by accident.
                if (!isHaiBao) {
                    dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // Returns early to skip the dismiss at the end of the method.
                return;
            case R.id.share_collect:
                listener.onCollect();
                break;
            case R.id.share_download:
                listener.onDownload();
                break;
            case R.id.share_haibao:
                // The poster button records analytics and enters poster mode, then returns without
                // dismissing, so the same popup switches to the poster view.
                ShenCeMaiDianUtils.VideoShare("海报", mItem);
                share_haibao_click();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            default:
                break;
        }
        // Every case that breaks out of the switch, cancel included, ends by closing the popup
        // after the listener runs.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    View share_live_select_poster_container;
    RecyclerView share_live_select_poster_rv;
    ImageView share_live_info_small_iv;
    private View share_download;

    /**
     * Shared with the listener built in shareIt; it holds the intermediate poster path, the chosen
     * background URL and the final poster path.
     */
    ShareLiveBgSelectAdapter.ShareTempBeanWrapper shareTempBeanWrapper;

    /**
     * Asks for storage permission first, because the poster is written to a file and may later be
     * saved to the gallery. A denial does nothing. A grant switches the views into poster mode and
     * starts dealHaiBao. Any exception in that block is swallowed.
     */
    private void share_haibao_click() {
        RxPermissionUtils.storage((FragmentActivity) mContext, (permission) -> {
            if (permission) {
                try {
                    isHaiBao = true;
                    share_live_info_small_iv.setVisibility(View.VISIBLE);
                    share_cancel.setVisibility(View.VISIBLE);
                    share_download.setVisibility(View.VISIBLE);
                    share_collect.setVisibility(View.GONE);
                    share_haibao.setVisibility(View.GONE);
                    // The dimmed backdrop takes the dialog colour and the channel strip turns
                    // transparent (colour 0) so the poster preview shows through.
                    share_view_dismiss.setBackgroundColor(GetValueUtil.getColor(mContext, (R.color.bg_dialog_common)));
                    share_container_channel.setBackgroundColor(0);
                    ShareVideoPop.this.dealHaiBao();
                } catch (Exception e) {

                }
            }
        });
    }

    private void dealHaiBao() {
        // The same link is encoded in the QR code, built from the popup type and the video id.
        String shareUrl = ShareUtils.generateShareUrl(type, mItem.getId() + "");
        // Builds the QR bitmap at 160 dp converted to pixels by DisplayUtils, with black modules
        // and the launcher icon in the centre.
        Observable<Bitmap> observable = RxUtils.observable(() -> {
            Bitmap qrCenterBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher);
            int qrCodeSize = (int) DisplayUtils.dip2px(mContext, 160f);
            return QRCodeEncoder.syncEncodeQRCode(shareUrl, qrCodeSize, Color.BLACK, qrCenterBitmap);
        }, lifecycleable, "");
        observable.subscribe(new HandleSubscriber<Bitmap>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The progress dialog opens as soon as the chain starts. Every failure branch
                // below closes it, and so does the background-list success handler.
                CustomProgressDialog.show(mContext, "请稍后...", true);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                CustomProgressDialog.close();
            }

            @Override
            public void onNext(Bitmap qrBitmap) {
                // A null QR bitmap ends the chain with the failure toast instead of composing a
                // poster.
                if (qrBitmap == null) {
                    CustomProgressDialog.close();
                    ToastMaster.showToast(mContext, "无法分享");
                    return;
                }
                String coverUrl = mItem.getCover_url();
                // The cover loads first. The user info check comes before loading the avatar,
                // because the avatar URL and the user name both come from it.
                RxImageUtils.loadBitmap(mContext, coverUrl, (cover) -> {
                    if (Utils.getUserInfo() == null) {
                        CustomProgressDialog.close();
                        ToastMaster.showToast(mContext, "无法分享");
                        return;
                    }
                    RxImageUtils.loadBitmap(mContext, Utils.getUserInfo().getUser_avatar(), (avatar) -> {
                        // If the avatar fails to load, the bundled default avatar is used, so a
                        // missing avatar does not stop the poster.
                        Bitmap shareBitmap = getShareBitmap(qrBitmap, cover, avatar == null ? BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.avatar_default) : avatar, Utils.getUserInfo().getUser_name());
                        if (shareBitmap == null) {
                            CustomProgressDialog.close();
                            ToastMaster.showToast(mContext, "无法分享");
                            return;
                        }
                        // Saves the composed poster as a PNG. The timestamp in the name gives each
                        // run its own file rather than overwriting an earlier poster.
                        RxUtils.observable(() -> {
                            return FileUtils.shareBitmap2FilePNG(shareBitmap, "videoShareImage_" + System.currentTimeMillis() + ".png");
                        }, lifecycleable, "").subscribe(new HandleSubscriber<String>() {
                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                CustomProgressDialog.close();
                            }

                            @Override
                            public void onNext(String infoTempFilePath) {
                                // An empty path means the save failed, so there is nothing for the
                                // background step to work on.
                                if (TextUtils.isEmpty(infoTempFilePath)) {
                                    CustomProgressDialog.close();
                                    ToastMaster.showToast(mContext, "无法分享");
                                    return;
                                }
                                // Fetches the poster background choices; the picker is only shown
                                // after the intermediate file exists.
                                RxUtils.observableData(lifecycleable, RxUtils.retrofit(mContext, CommonService.class).live_share_poster_background_list_get()).subscribe(new HandleSubscriber<SharePosterBgEntity>() {
                                    @Override
                                    public void onError(Throwable t) {
                                        super.onError(t);
                                        CustomProgressDialog.close();
                                    }

                                    @Override
                                    public void onNext(SharePosterBgEntity sharePosterBgEntity) {
                                        // Closes the progress dialog before looking at the list.
                                        // If the list is empty, the picker stays hidden and
                                        // finalTempFilePath is never set, so a later share or
                                        // download shows the failure toast.
                                        CustomProgressDialog.close();
                                        shareTempBeanWrapper.infoTempFilePath = infoTempFilePath;
                                        List<SharePosterBgEntity.SharePosterBgItemBean> images = sharePosterBgEntity.getImages();
                                        if (StrNumUtil.notEmptyList(images)) {
                                            share_live_select_poster_container.setVisibility(View.VISIBLE);
                                            share_live_select_poster_rv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
                                            ShareLiveBgSelectAdapter adapter = new ShareLiveBgSelectAdapter(images);
                                            // A tap marks the new item as selected, stores its
                                            // media URL and recomposes the poster with that
                                            // background.
                                            adapter.setOnItemClickListener((itemBean, position) -> {
                                                adapter.setSelectPosition(position);
                                                shareTempBeanWrapper.bgUrl = itemBean.getMedia_url();
                                                afterSelectBg();
                                            });
                                            share_live_select_poster_rv.setAdapter(adapter);
                                            // The first background is applied at once, so a poster
                                            // is ready before the user picks anything.
                                            shareTempBeanWrapper.bgUrl = images.get(0).getMedia_url();
                                            afterSelectBg();
                                        }
                                    }
                                });
                            }

                            // Passes the wrapper, which holds infoTempFilePath and bgUrl, to
                            // ShareLiveBgSelectAdapter.selectBgBackPath. The returned path becomes
                            // finalTempFilePath, the file onShare and onDownload use, and is shown
                            // in the small preview.
                            final void afterSelectBg() {
                                ShareLiveBgSelectAdapter.selectBgBackPath(mContext, lifecycleable, shareTempBeanWrapper, (finalTempFilePath) -> {
                                    shareTempBeanWrapper.finalTempFilePath = finalTempFilePath;
                                    RxImageUtils.loadImage(mContext, shareTempBeanWrapper.finalTempFilePath, share_live_info_small_iv);
                                });
                            }
                        });


                    });
                });

            }

            // Inflates the poster layout off-screen, fills it from the bitmaps, the user name and
            // mItem, then returns a bitmap of the container. Returns null without a context, which
            // onNext treats as a failure.
            private Bitmap getShareBitmap(Bitmap qrBitmap, Bitmap coverBitmap, Bitmap avatarBitmap, String myUserName) {
                if (mContext == null) {
                    return null;
                }
                View view = LayoutInflater.from(mContext).inflate(R.layout.layout_bg_view_share_live, null);
                ((ImageView) view.findViewById(R.id.share_live_info_cover)).setImageBitmap(coverBitmap);
                ((ImageView) view.findViewById(R.id.share_live_info_avatar)).setImageBitmap(avatarBitmap);
                ((ImageView) view.findViewById(R.id.share_live_info_qr)).setImageBitmap(qrBitmap);
                ((TextView) view.findViewById(R.id.share_live_info_address)).setText(mItem.getShowPosition());
                ((TextView) view.findViewById(R.id.share_live_info_name)).setText(myUserName);
                ((TextView) view.findViewById(R.id.share_live_info_desc)).setText(mItem.getVideo_name());
                ((TextView) view.findViewById(R.id.tv_watch_num)).setText(mItem.getView_num() + "人已看过");
                // The playing indicator is hidden but keeps its space in the layout.
                view.findViewById(R.id.share_live_info_playing).setVisibility(View.INVISIBLE);
                ((ImageView) view.findViewById(R.id.share_live_info_cover_play)).setImageResource(R.mipmap.share_live_play);
                ((TextView) view.findViewById(R.id.share_live_info_qr_tip)).setText("扫码看视频");
                // Renders at the view's current size; the view is never attached to a window here.
                return ViewUtils.getViewBitmapAtCurrentSize(view.findViewById(R.id.share_live_info_container));
            }
        });
    }

    /**
     * Forwards dismissal to the listener after the base popup has handled it.
     */
    @Override
    public void onDismiss() {
        super.onDismiss();
        listener.onDismiss();
    }

    /**
     * Builds the listener that does the real sharing and shows the popup. The wrapper created here
     * is the only link between the poster steps and the share or download actions.
     */
    private static void shareIt(Context mContext, Lifecycleable lifecycleable, int type, VideoEntity mItem, CommonAdapterListener.VoidListener collectCallback) {
        ShareLiveBgSelectAdapter.ShareTempBeanWrapper shareTempBeanWrapper = new ShareLiveBgSelectAdapter.ShareTempBeanWrapper();
        new ShareVideoPop(mContext, lifecycleable, type, mItem, shareTempBeanWrapper, new OnShareListener() {
            @Override
            public void onShare(SHARE_MEDIA platform, boolean isHaiBao) {
                // Poster shares and link shares are reported to different analytics calls; the
                // poster call also includes the chosen background URL.
                if (isHaiBao) {
                    ShenCeMaiDianUtils.VideoPostShare(ShareUtils.platformTransName(platform), mItem, shareTempBeanWrapper.bgUrl, "封面");
                } else {
                    ShenCeMaiDianUtils.VideoShare(ShareUtils.platformTransName(platform), mItem);
                }
                String videoId = mItem.getId() + "";
                String shareUrl = ShareUtils.generateShareUrl(type, videoId);
                String coverUrl = mItem.getCover_url();
                String title = mItem.getVideo_name();
                String description = mItem.getVideo_desc();
                // In poster mode the composed image file is shared instead of a link. An empty
                // final path, which happens when no background was ever applied, gives a failure
                // toast and a failed analytics record.
                if (isHaiBao) {
                    if (TextUtils.isEmpty(shareTempBeanWrapper.finalTempFilePath)) {
                        ToastMaster.showToast(mContext, "无法分享");
                        ShuJuMaiDianUtils.videoShareForVideo(mItem, "取截屏", ShareUtils.platformTransName(platform), false, "其他原因");
                    } else {
                        ShareUtils.shareImg((Activity) mContext, platform, shareTempBeanWrapper.finalTempFilePath, ShuJuMaiDianUtils.getUMShareListenerOutForVideo(mItem, "取截屏", platform));
                    }
                    return;
                }
                // WeChat gets a mini-program share whose page path carries the video id; every
                // other platform gets a web link share.
                if (platform == SHARE_MEDIA.WEIXIN) {
                    ShareUtils.shareMin((Activity) mContext, "video_detail/video_detail?id=" + mItem.getId(), shareUrl, coverUrl, title, description, ShuJuMaiDianUtils.getUMShareListenerOutForVideo(mItem, "房间", platform));
                } else {
                    ShareUtils.shareWeb((Activity) mContext, platform, shareUrl, title, description, coverUrl, ShuJuMaiDianUtils.getUMShareListenerOutForVideo(mItem, "房间", platform));
                }
            }

            @Override
            public void onDownload() {
                // Saving needs finalTempFilePath from the background step. Without it the user
                // sees the failure toast and a failed save is recorded.
                if (TextUtils.isEmpty(shareTempBeanWrapper.finalTempFilePath)) {
                    ToastMaster.showToast(mContext, "无法下载");
                    ShuJuMaiDianUtils.videoShareForVideo(mItem, "取封面", "保存", false, "其他原因");
                } else {
                    FileUtils.saveToGalleryAndNotifySystemToScan(shareTempBeanWrapper.finalTempFilePath);
                    ToastMaster.showToast(mContext, "下载成功");
                    ShuJuMaiDianUtils.videoShareForVideo(mItem, "取封面", "保存", true, "");
                    ShenCeMaiDianUtils.VideoPostShare("保存", mItem, shareTempBeanWrapper.bgUrl, "封面");
                }
            }

            @Override
            public void onCollect() {
                // Converts the id to a String and then to a long for the request body;
                // doOrNotDo(true) marks the request as a collect rather than an undo.
                CommonBody.video_like_collect_Body video_like_collect_body = new CommonBody.video_like_collect_Body(StrNumUtil.Str2Long("" + mItem.getId()), CommonBody.doOrNotDo(true));
                // The success toast and the optional callback run only when the request emits,
                // after the base-exception mapping.
                RxUtils.observable(lifecycleable, RxUtils.retrofit(mContext, CommonService.class).video_collect(video_like_collect_body)).map(RxUtils.getBaseExceptionFunction()).subscribe(new HandleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        ToastMaster.showToast(mContext, "收藏成功");
                        if (collectCallback != null) {
                            collectCallback.onClick();
                        }
                    }
                });
                // These analytics are recorded as soon as the request is sent, whatever its
                // outcome.
                ShuJuMaiDianUtils.videoShareForVideo(mItem, "房间", "收藏", true, "");
                ShenCeMaiDianUtils.VideoShare("收藏", mItem);
            }
        }).setBackgroundColor(0).setPopupGravity(Gravity.BOTTOM).showPopupWindow();
    }

    /**
     * 其他fragment的视频分享
     */
    public static void shareForFragmentVideo(int viewId, Context mContext, VideoEntity mItem) {
        // Maps a share button id to its platform. Any other id throws IllegalStateException, so
        // only the four channel buttons may be passed in.
        SHARE_MEDIA platform;
        switch (viewId) {
            case R.id.share_weixin:
                platform = SHARE_MEDIA.WEIXIN;
                break;
            case R.id.share_wxcircle:
                platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case R.id.share_qq:
                platform = SHARE_MEDIA.QQ;
                break;
            case R.id.share_sina:
                platform = SHARE_MEDIA.SINA;
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + viewId);
        }
        String videoId = mItem.getId() + "";
        String coverUrl = mItem.getCover_url();
        String title = mItem.getVideo_name();
        String description = mItem.getVideo_desc();
        // Unlike the popup path, the link type here is always 6, whatever screen the video came
        // from.
        String shareUrl = ShareUtils.generateShareUrl(6, videoId);
        if (platform == SHARE_MEDIA.WEIXIN) {
            ShareUtils.shareMin((Activity) mContext, "video_detail/video_detail?id=" + videoId, shareUrl, coverUrl, title, description);
        } else {
            ShareUtils.shareWeb((Activity) mContext, platform, shareUrl, title, description, coverUrl);
        }
    }

    /**
     * Same share as the view-id overload for callers that already hold the platform; no analytics
     * listener is passed to ShareUtils.
     */
    public static void shareForFragmentVideo(SHARE_MEDIA platform, Context mContext, VideoEntity mItem) {
        String videoId = mItem.getId() + "";
        String coverUrl = mItem.getCover_url();
        String title = mItem.getVideo_name();
        String description = mItem.getVideo_desc();
        String shareUrl = ShareUtils.generateShareUrl(6, videoId);
        if (platform == SHARE_MEDIA.WEIXIN) {
            ShareUtils.shareMin((Activity) mContext, "video_detail/video_detail?id=" + videoId, shareUrl, coverUrl, title, description);
        } else {
            ShareUtils.shareWeb((Activity) mContext, platform, shareUrl, title, description, coverUrl);
        }
    }
}
