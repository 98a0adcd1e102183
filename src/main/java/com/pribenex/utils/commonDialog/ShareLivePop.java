/*
 * Shows a bottom popup for sharing a live room by link or as a generated poster image, and for
 * collecting or saving it. showSharePop builds a ShareTempBeanWrapper holding the room and an
 * optional screenshot, then creates the popup with an anonymous listener that does the actual
 * sharing, saving and collecting. onCreateContentView picks a layout by type and wires the clicks,
 * and onClick routes them. Poster mode starts only after storage permission is granted: dealHaiBao
 * loads the QR code, cover, logo, avatar and background list, and afterSelectBg renders the poster
 * file whose path onShare and onDownload later read from the shared wrapper.
 */
package com.pribenex.utils.commonDialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.pribenex.base.view.ToastMaster;
import com.pribenex.base.view.dialog.CustomProgressDialog;
import com.pribenex.mvp.model.api.service.CommonBody;
import com.pribenex.mvp.model.api.service.CommonService;
import com.pribenex.mvp.model.entity.LiveEntity;
import com.pribenex.mvp.model.entity.SharePosterBgEntity;
import com.pribenex.mvp.view.main.fragment.FragmentHomeLive;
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

import io.reactivex.disposables.Disposable;
import razerdp.basepopup.BaseLazyPopupWindow;

public class ShareLivePop extends BaseLazyPopupWindow implements View.OnClickListener {
    /**
     * Type codes passed in through showSharePop. Besides TYPE_LIVE_FULL, which shows the cancel
     * button, this class only tests TYPE_LIVE, TYPE_LIVE_LIST and TYPE_SHOT; every other code
     * takes the full layout without poster controls. The code also goes to
     * ShareUtils.generateShareUrl and the ShareLiveBgSelectAdapter helpers.
     */
    public final static int TYPE_LIVE = 0;
    public final static int TYPE_LIVE_FULL = 1;
    public final static int TYPE_FOOT_SINGLE = 2;
    public final static int TYPE_FOOT_TOTAL = 3;
    public final static int TYPE_ARTICLE = 4;
    public final static int TYPE_VIDEO = 5;
    public final static int TYPE_VIDEO_FULL = 6;
    public final static int TYPE_TOPIC = 7;
    public final static int TYPE_SCENERY = 8;

    /**
     * These codes are only compared for equality, so their numeric order does not matter, but a
     * new code must not reuse an existing value.
     */
    public final static int TYPE_PULL_NEW = 90;
    public final static int TYPE_LIVE_LIST = 100;
    public final static int TYPE_SHOT = 10;
    public final static int TYPE_SHOT_FULL = 11;
    public final static int TYPE_SPECIAL = 71;

    /**
     * Fixed at construction; it decides the layout, the poster controls, the toggle labels and the
     * share URL.
     */
    private int type;
    /**
     * The same object as shareTempBeanWrapper.mItem, so both always refer to one room.
     */
    LiveEntity mItem;
    Lifecycleable lifecycleable;
    Context mContext;
    //展示/关闭
    private View share_view_dismiss;

    /**
     * In poster mode its background is cleared to transparent so the dimmed dismiss area shows
     * behind the channels.
     */
    private View share_container_channel;
    //取消 、收藏 、下载 、海报
    private View share_cancel, share_collect, share_download, share_haibao;
    /**
     * The poster views are looked up only for TYPE_LIVE, TYPE_LIVE_LIST and TYPE_SHOT and stay
     * null for other types, so poster code must run only for those three.
     */
    View share_live_select_poster_container;
    RecyclerView share_live_select_poster_rv;
    private ImageView share_live_info_small_iv;

    //切换截屏封面
    private TextView tv_selectshotorcover_new;
    /**
     * Found only for TYPE_LIVE and TYPE_SHOT. The two numbered labels set coverOrShotIndex
     * directly to 0 or 1.
     */
    private View container_selectshotorcover;
    private TextView tv_selectshotorcover0, tv_selectshotorcover1;


    /**
     * Set to true once storage permission is granted and never reset here. While it is true, taps
     * on the dismiss area are ignored and channel clicks share the poster file instead of a link.
     */
    private boolean isHaiBao;

    /**
     * Mutable state shared between this popup and the listener built in showSharePop: the cover or
     * screenshot index, the four bitmaps, bgUrl and finalTempFilePath.
     */
    ShareLiveBgSelectAdapter.ShareTempBeanWrapper shareTempBeanWrapper;
    /**
     * Read only inside the permission callback of share_haibao_click, where it hides the toggle
     * even when a screenshot exists. It therefore has an effect only if it is set before that
     * callback runs.
     */
    private boolean isPortraitType;

    private OnShareListener listener;

    /**
     * Reachable only through showSharePop. mItem is copied from the wrapper, so wrapper.mItem must
     * be set before construction.
     */
    private ShareLivePop(Context context,
                         Lifecycleable lifecycleable,
                         int type,
                         ShareLiveBgSelectAdapter.ShareTempBeanWrapper shareTempBeanWrapper,
                         OnShareListener listener) {
        super(context);

        this.mContext = context;
        this.lifecycleable = lifecycleable;
        this.type = type;
        this.mItem = shareTempBeanWrapper.mItem;
        this.shareTempBeanWrapper = shareTempBeanWrapper;
        this.listener = listener;
    }

    @Override
    public View onCreateContentView() {
        View inflate = null;
        // The compact layout holds the poster controls; all other types inflate the full layout,
        // whose ids cover the shared buttons only.
        if (type == TYPE_LIVE || type == TYPE_LIVE_LIST || type == TYPE_SHOT) {
            inflate = createPopupById(R.layout.layout_pop_share_live);
        } else {
            inflate = createPopupById(R.layout.layout_pop_share_live_full);
        }
        share_cancel = inflate.findViewById(R.id.share_cancel);
        // Only TYPE_LIVE_FULL shows cancel from the start; poster mode also makes it visible
        // later.
        if (type == TYPE_LIVE_FULL) {
            share_cancel.setVisibility(View.VISIBLE);
        }

        share_view_dismiss = inflate.findViewById(R.id.share_view_dismiss);
        share_container_channel = inflate.findViewById(R.id.share_container_channel);
        share_collect = inflate.findViewById(R.id.share_collect);

        // The four channel buttons plus collect, cancel and the dismiss area are wired for every
        // type, so both layouts must contain these ids.
        inflate.findViewById(R.id.share_weixin).setOnClickListener(this);
        inflate.findViewById(R.id.share_wxcircle).setOnClickListener(this);
        inflate.findViewById(R.id.share_qq).setOnClickListener(this);
        inflate.findViewById(R.id.share_sina).setOnClickListener(this);
        share_collect.setOnClickListener(this);
        share_cancel.setOnClickListener(this);
        share_view_dismiss.setOnClickListener(this);

        if (type == TYPE_LIVE || type == TYPE_LIVE_LIST || type == TYPE_SHOT) {
            share_live_select_poster_container = inflate.findViewById(R.id.share_live_select_poster_container);
            share_live_select_poster_rv = inflate.findViewById(R.id.share_live_select_poster_rv);
            share_live_info_small_iv = inflate.findViewById(R.id.share_live_info_small_iv);
            share_download = inflate.findViewById(R.id.share_download);
            share_haibao = inflate.findViewById(R.id.share_haibao);

            share_download.setOnClickListener(this);
            share_haibao.setOnClickListener(this);

            // For the same coverOrShotIndex, TYPE_LIVE and TYPE_SHOT start with opposite labels;
            // onClick keeps that relationship when it flips the index.
            if (type == TYPE_LIVE || type == TYPE_SHOT) {
                tv_selectshotorcover_new = inflate.findViewById(R.id.tv_selectshotorcover_new);
                container_selectshotorcover = inflate.findViewById(R.id.container_selectshotorcover);

                tv_selectshotorcover0 = inflate.findViewById(R.id.tv_selectshotorcover0);
                tv_selectshotorcover1 = inflate.findViewById(R.id.tv_selectshotorcover1);

                if (type == TYPE_LIVE) {
                    tv_selectshotorcover_new.setText("切换至截屏");
                } else {
                    tv_selectshotorcover_new.setText("切换至封面");
                }

                tv_selectshotorcover_new.setOnClickListener(this);

                tv_selectshotorcover0.setOnClickListener(this);
                tv_selectshotorcover1.setOnClickListener(this);

            }

            // TYPE_SHOT goes straight into poster mode, asking for storage permission as soon as
            // the content view is built.
            if (type == TYPE_SHOT) {
                share_haibao_click();
            }

        }

        return inflate;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Analytics run for every click, before any routing.
        CMobclickAgentUtils.live_and_foot(mContext, type, id);

        if (id == R.id.share_haibao) {
            ShenCeMaiDianUtils.RoomShare("海报", mItem);
            share_haibao_click();
        } else if (id == R.id.share_view_dismiss) {
            // In poster mode a background tap does nothing, so the popup closes only through
            // cancel, collect, download or a channel, which all reach the dismiss() below.
            if (!isHaiBao) {
                dismiss();
            }
        } else if (id == R.id.tv_selectshotorcover_new) {
            // Flips the index between 0 and 1. For example, 0 becomes 1, the label switches to its
            // other text for the current type, and afterSelectBg renders the poster again with the
            // other image source.
            if (shareTempBeanWrapper.coverOrShotIndex == 0) {
                shareTempBeanWrapper.coverOrShotIndex = 1;
                tv_selectshotorcover_new.setText(type == TYPE_LIVE ? "切换至封面" : "切换至截屏");
            } else {
                shareTempBeanWrapper.coverOrShotIndex = 0;
                tv_selectshotorcover_new.setText(type == TYPE_LIVE ? "切换至截屏" : "切换至封面");
            }
            afterSelectBg();
        } else if (id == R.id.tv_selectshotorcover0) {
            // Acts only when the selection actually changes, which avoids a needless re-render. It
            // sets both backgrounds so exactly one label is highlighted.
            if (shareTempBeanWrapper.coverOrShotIndex != 0) {
                tv_selectshotorcover0.setBackgroundResource(R.drawable.shape_solid_blue_r10);
                tv_selectshotorcover1.setBackgroundResource(R.drawable.shape_solid_gray33_r10);
                shareTempBeanWrapper.coverOrShotIndex = 0;
                afterSelectBg();
            }
        } else if (id == R.id.tv_selectshotorcover1) {
            if (shareTempBeanWrapper.coverOrShotIndex != 1) {
                tv_selectshotorcover0.setBackgroundResource(R.drawable.shape_solid_gray33_r10);
                tv_selectshotorcover1.setBackgroundResource(R.drawable.shape_solid_blue_r10);
                shareTempBeanWrapper.coverOrShotIndex = 1;
                afterSelectBg();
            }
        } else {
            // Every remaining id ends with dismiss(), so collect and download also close the
            // popup. An id with no case here only dismisses.
            switch (id) {
                case R.id.share_cancel:
                    listener.onCancel();
                    break;
                case R.id.share_collect:
                    listener.onCollect();
                    break;
                case R.id.share_download:
                    listener.onDownload();
                    break;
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
            }
            dismiss();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Must be called before poster mode begins to have any effect; see isPortraitType.
     */
    public void setPortraitLiveType() {
        this.isPortraitType = true;
    }

    private void share_haibao_click() {
        // mContext is cast to FragmentActivity, so the popup must be created with one. If
        // permission is denied, nothing changes.
        RxPermissionUtils.storage((FragmentActivity) mContext, granted -> {

            if (granted) {
                try {
                    isHaiBao = true;

                    share_live_info_small_iv.setVisibility(View.VISIBLE);

                    //1.显示/隐藏
                    share_cancel.setVisibility(View.VISIBLE);
                    share_download.setVisibility(View.VISIBLE);
                    share_collect.setVisibility(View.GONE);
                    share_haibao.setVisibility(View.GONE);

                    //2.背景色
                    share_view_dismiss.setBackgroundColor(GetValueUtil.getColor(mContext, R.color.bg_dialog_common));
                    share_container_channel.setBackgroundColor(Color.TRANSPARENT);

                    //3.切换截屏封面
                    if (shareTempBeanWrapper.shotBitmap != null) {
                        tv_selectshotorcover_new.setVisibility(View.VISIBLE);
                        if (isPortraitType) {
                            tv_selectshotorcover_new.setVisibility(View.GONE);
                        }
                    }

                    //4.内容   1.二维码   2.背景图 3.截图或封面
                    dealHaiBao();

                } catch (Exception e) {
                }
            }

        });

    }

    private void dealHaiBao() {
        // Computed once, outside the lambda, so the QR code encodes the same URL that onShare
        // builds for a link share with this type and room id.
        final String finalShareResultUrl = ShareUtils.generateShareUrl(type, mItem.getRoom_id());

        // This chain runs in order: QR code, cover, user check, room logo, avatar, background
        // list, first background, then render. The progress dialog opens on subscribe, so every
        // failure branch below closes it itself.
        RxUtils.observable(
                () -> {
                    Bitmap logo = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher);
                    int size = (int) DisplayUtils.dip2px(mContext, 160);
                    return QRCodeEncoder.syncEncodeQRCode(finalShareResultUrl, size, Color.BLACK, logo);
                }, lifecycleable, "")
                .subscribe(new HandleSubscriber<Bitmap>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Closed on QR error or a null QR code, with no user info, and on
                        // background-list success or error.
                        CustomProgressDialog.show(mContext, "请稍后...", true);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        CustomProgressDialog.close();
                    }

                    @Override
                    public void onNext(Bitmap qrBitmap) {
                        // A null result means encoding failed, so the chain stops here with a
                        // toast.
                        if (qrBitmap == null) {
                            CustomProgressDialog.close();
                            ToastMaster.showToast(mContext, "无法分享");
                        } else {
                            //封面图
                            String rcover = mItem.getCoverUrl();

                            RxImageUtils.loadBitmap(mContext, rcover, bitmap -> {
                                // The user info is checked up front because the avatar URL comes
                                // from it.
                                if (Utils.getUserInfo() == null) {
                                    CustomProgressDialog.close();
                                    ToastMaster.showToast(mContext, "无法分享");
                                } else {
                                    // The logo and avatar load one after the other, nested. A null
                                    // logo is stored as is, while a null avatar is replaced by the
                                    // default avatar.
                                    RxImageUtils.loadBitmap(mContext, mItem.getLogo(), logo -> RxImageUtils.loadBitmap(mContext, Utils.getUserInfo().getUser_avatar(), avatar -> {

                                        if (avatar == null) {
                                            avatar = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.avatar_default);
                                        }

                                        //二维码
                                        shareTempBeanWrapper.qrBitmap = qrBitmap;
                                        //直播的封面
                                        shareTempBeanWrapper.coverBitmap = bitmap == null ? BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_default) : bitmap;
                                        //个人头像
                                        shareTempBeanWrapper.avatarBitmap = avatar;
                                        //logo
                                        shareTempBeanWrapper.logoBitmap = logo;

                                        //请求到列表后选中第一个并且选取背景
                                        RxUtils.observableData(lifecycleable, RxUtils.retrofit(mContext, CommonService.class)
                                                .live_share_poster_background_list_get()
                                        ).subscribe(new HandleSubscriber<SharePosterBgEntity>() {
                                            @Override
                                            public void onError(Throwable t) {
                                                super.onError(t);
                                                CustomProgressDialog.close();
                                            }

                                            @Override
                                            public void onNext(SharePosterBgEntity data) {
                                                // The dialog closes before the list is checked. With
                                                // an empty list the picker stays hidden and no
                                                // poster is rendered, so finalTempFilePath stays
                                                // empty and share or download show a failure toast.
                                                CustomProgressDialog.close();
                                                List<SharePosterBgEntity.SharePosterBgItemBean> dataList = data.getImages();

                                                if (StrNumUtil.notEmptyList(dataList)) {
                                                    share_live_select_poster_container.setVisibility(View.VISIBLE);

                                                    share_live_select_poster_rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                                                    ShareLiveBgSelectAdapter shareLiveBgSelectAdapter = new ShareLiveBgSelectAdapter(dataList);
                                                    // A tapped background updates the highlight and
                                                    // bgUrl, then re-renders the poster.
                                                    shareLiveBgSelectAdapter.setOnItemClickListener((item, pos) -> {
                                                        shareLiveBgSelectAdapter.setSelectPosition(pos);

                                                        shareTempBeanWrapper.bgUrl = item.getMedia_url();

                                                        afterSelectBg();
                                                    });

                                                    share_live_select_poster_rv.setAdapter(shareLiveBgSelectAdapter);

                                                    // Without a tap, the first background in the list is
                                                    // used for the initial render.
                                                    shareTempBeanWrapper.bgUrl = dataList.get(0).getMedia_url();

                                                    afterSelectBg();

                                                }

                                            }
                                        });

                                    }));
                                }
                            });
                        }
                    }
                });
    }


    /**
     * Hands the wrapper (index, bitmaps, bgUrl) and type to selectBgBackPathForLive. The resulting
     * file path replaces finalTempFilePath and is loaded into the small preview, so the latest
     * completed render is what gets shared or saved.
     */
    final void afterSelectBg() {
        ShareLiveBgSelectAdapter.selectBgBackPathForLive(mContext, lifecycleable, shareTempBeanWrapper, type, imgChoosePath -> {
            shareTempBeanWrapper.finalTempFilePath = imgChoosePath;
            RxImageUtils.loadImage(mContext, shareTempBeanWrapper.finalTempFilePath, share_live_info_small_iv);
        });

    }


    @Override
    public void onDismiss() {
        super.onDismiss();
        // Every dismissal, whether from a click or from the popup library, is forwarded to the
        // listener.
        listener.onDismiss();
    }

    /**
     * Creates, configures and shows the popup in one call. shotBitmap may be null, which keeps the
     * cover or screenshot toggle hidden in poster mode; collectCallback may be null.
     */
    public static ShareLivePop showSharePop(Context mContext, Lifecycleable lifecycleable, LiveEntity item, int type,
                                            Bitmap shotBitmap, CommonAdapterListener.VoidListener collectCallback) {
        ShareLiveBgSelectAdapter.ShareTempBeanWrapper shareTempBeanWrapper = new ShareLiveBgSelectAdapter.ShareTempBeanWrapper();

        shareTempBeanWrapper.shotBitmap = shotBitmap;
        shareTempBeanWrapper.mItem = item;
        ShareLivePop livePop = new ShareLivePop(mContext, lifecycleable, type, shareTempBeanWrapper, new OnShareListener() {
            @Override
            public void onShare(SHARE_MEDIA platform, boolean isHaiBao) {
                // While a queue flag in the home fragment is set, sharing is refused with a toast
                // and nothing is sent.
                if (FragmentHomeLive.isLineUpIng) {  //处于排队状态 不进行点击
                    ToastMaster.showToast(mContext, "正在鸟瞰操作排队，请取消排队后再试");
                    onDismiss();
                    return;
                }
                String platformName = ShareUtils.platformTransName(platform);

                // Poster shares log the background URL and whether the screenshot or the cover was
                // used; link shares log only the platform and room.
                if (isHaiBao) {
                    String whichCover = ShareLiveBgSelectAdapter.coverBitmapIsShot(shareTempBeanWrapper, type) ? "截屏" : "封面";
                    ShenCeMaiDianUtils.RoomPostShare(platformName, item, shareTempBeanWrapper.bgUrl, whichCover);
                } else {
                    ShenCeMaiDianUtils.RoomShare(platformName, item);
                }
                final String resultUrl = ShareUtils.generateShareUrl(type, item.getRoom_id());
                //封面图
                String cover = item.getCoverUrl();
                //标题
                String title = (platform == SHARE_MEDIA.SINA ? "【直播地球APP】正在直播“" : "【正在直播】 ") + item.getRoom_name() + (platform == SHARE_MEDIA.SINA ? "”" : "");
                //内容
                String content = item.getRoom_desc();

                if (isHaiBao) {
                    String tag = ShareLiveBgSelectAdapter.coverBitmapIsShot(shareTempBeanWrapper, type) ? "取截屏" : "取封面";
                    // An empty path means no poster has been rendered yet, for example because the
                    // background list came back empty, so a failure is recorded instead of
                    // sharing.
                    if (TextUtils.isEmpty(shareTempBeanWrapper.finalTempFilePath)) {
                        ToastMaster.showToast(mContext, "无法分享");

                        ShuJuMaiDianUtils.videoShareForLive(item, tag, platformName, false, "其他原因");
                    } else {
                        ShareUtils.shareImg((Activity) mContext, platform,
                                shareTempBeanWrapper.finalTempFilePath,
                                ShuJuMaiDianUtils.getUMShareListenerOutForLive(item, tag, platform, null));
                    }
                } else {
                    // WeChat receives a mini-program share whose path carries the room id, with
                    // resultUrl passed alongside. Every other platform receives a web link.
                    if (platform == SHARE_MEDIA.WEIXIN) {
                        ShareUtils.shareMin((Activity) mContext, "content_share/content_share?id=" + item.getRoom_id(),
                                resultUrl,
                                cover, title, content,
                                ShuJuMaiDianUtils.getUMShareListenerOutForLive(item, "房间", platform, null));
                    } else {
                        ShareUtils.shareWeb((Activity) mContext, platform,
                                resultUrl,
                                title, content, cover,
                                ShuJuMaiDianUtils.getUMShareListenerOutForLive(item, "房间", platform, null));
                    }
                }


            }

            @Override
            public void onDownload() {

                // Saving depends on the same rendered poster path as a poster share. Success is
                // recorded in both analytics tools, failure in only one.
                String tag = ShareLiveBgSelectAdapter.coverBitmapIsShot(shareTempBeanWrapper, type) ? "取截屏" : "取封面";
                if (TextUtils.isEmpty(shareTempBeanWrapper.finalTempFilePath)) {
                    ToastMaster.showToast(mContext, "无法下载");
                    ShuJuMaiDianUtils.videoShareForLive(item, tag, "保存", false, "其他原因");
                } else {
                    FileUtils.saveToGalleryAndNotifySystemToScan(shareTempBeanWrapper.finalTempFilePath);
                    ToastMaster.showToast(mContext, "下载成功");
                    ShuJuMaiDianUtils.videoShareForLive(item, tag, "保存", true, "");

                    String whichCover = ShareLiveBgSelectAdapter.coverBitmapIsShot(shareTempBeanWrapper, type) ? "截屏" : "封面";
                    ShenCeMaiDianUtils.RoomPostShare("保存", item, shareTempBeanWrapper.bgUrl, whichCover);
                }

            }

            @Override
            public void onCollect() {

                // Always sends the request to collect, never to remove. The toast and the callback
                // run only when the mapped response reaches onNext.
                CommonBody.live_like_collect_Body body = new CommonBody.live_like_collect_Body(item.getRoom_id(), CommonBody.doOrNotDo(true));
                RxUtils.observable(lifecycleable, RxUtils.retrofit(mContext, CommonService.class).live_collect(body))
                        .map(RxUtils.getBaseExceptionFunction())
                        .subscribe(new HandleSubscriber<Boolean>() {
                            @Override
                            public void onNext(Boolean existNull) {
                                ToastMaster.showToast(mContext, "收藏成功");
                                if (collectCallback != null) {
                                    collectCallback.onClick();
                                }
                            }
                        });
                // Both analytics calls run immediately, before the collect request returns, and
                // record success whatever its outcome.
                ShuJuMaiDianUtils.videoShareForLive(item, "房间", "收藏", true, "");

                ShenCeMaiDianUtils.RoomShare("收藏", item);

            }

        });
        // The transparent popup background lets the layout's own dismiss area supply the dim, and
        // the popup is anchored to the bottom of the screen.
        livePop.setBackgroundColor(Color.TRANSPARENT);
        livePop.setPopupGravity(Gravity.BOTTOM);
        livePop.showPopupWindow();

        return livePop;

    }


}
