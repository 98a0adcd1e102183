/*
 * Builds footprint share images and shows a bottom popup of share targets for them. showPopSingle
 * and showPopTotal follow the same chain: they encode a share URL as a QR bitmap, load remote
 * images, and fill an offscreen layout. They then render it to a bitmap, write that bitmap to a
 * file, and hand the file path to shareIt. shareIt opens a ShareFootPop, which shows the image as
 * a thumbnail and routes each button tap to an OnShareListener built in shareIt. That listener
 * shares to a platform, saves to the gallery, or posts a collect request. Each failed step in the
 * chain ends with the same "无法分享" toast instead of continuing.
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

import androidx.annotation.Nullable;

import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.pribenex.R;
import com.pribenex.base.qrcode.zxing.QRCodeEncoder;
import com.pribenex.base.utilbox.DisplayUtils;
import com.pribenex.base.utilbox.FileUtils;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.base.utilbox.ViewUtils;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.mvp.model.api.service.CommonBody;
import com.pribenex.mvp.model.api.service.CommonService;
import com.pribenex.mvp.model.entity.UserInfo;
import com.pribenex.mvp.model.entity.story.StoryDetail;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.ShareUtils;
import com.pribenex.utils.ShuJuMaiDianUtils;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.CommonAdapterListener;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.librxutils.RxImageUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Objects;

import razerdp.basepopup.BaseLazyPopupWindow;

/**
 * Popup from the razerdp BasePopup library whose content view is supplied by onCreateContentView;
 * instances are only created through shareIt, which fixes the type, image path and listener before
 * showing it.
 */
public class ShareFootPop extends BaseLazyPopupWindow implements View.OnClickListener {

    /**
     * Must be non-null: onClick and onDismiss call it without a check.
     */
    private OnShareListener listener;
    private Context mContext;
    /**
     * Footprint share kind, passed through from shareIt. Only 3 hides the collect button, and it
     * is also forwarded to the click analytics.
     */
    private int type;
    /**
     * Local path of the rendered share image file; the popup loads its thumbnail from here.
     */
    private String imgPath;

    private ShareFootPop(Context context, String imgPath, int type, OnShareListener listener) {
        super(context);
        this.mContext = context;
        this.type = type;
        this.imgPath = imgPath;
        this.listener = listener;
    }

    @Override
    public View onCreateContentView() {

        View content = createPopupById(R.layout.layout_pop_share_foot);

        // 3: personal total-map share, which has no collect option
        if (type == 3) {
            content.findViewById(R.id.share_collect).setVisibility(View.GONE);
        }

        ImageView share_live_info_small_iv = content.findViewById(R.id.share_live_info_small_iv);
        // Loads the thumbnail of the exact file that sharing and downloading will use, so the
        // preview matches what gets sent.
        RxImageUtils.loadImage(mContext, imgPath, share_live_info_small_iv);

        content.findViewById(R.id.share_weixin).setOnClickListener(this);
        content.findViewById(R.id.share_wxcircle).setOnClickListener(this);
        content.findViewById(R.id.share_qq).setOnClickListener(this);
        content.findViewById(R.id.share_sina).setOnClickListener(this);

        // The collect listener is attached even for type 3; the button is GONE there, so it cannot
        // receive taps.
        content.findViewById(R.id.share_download).setOnClickListener(this);
        content.findViewById(R.id.share_collect).setOnClickListener(this);
        content.findViewById(R.id.share_cancel).setOnClickListener(this);

        return content;
    }

    @Override
    public void onClick(View v) {
        // Analytics are logged before dispatch, with the popup type and the tapped view id, so
        // every button tap is counted, cancel included.
        CMobclickAgentUtils.live_and_foot(mContext, type, v.getId());

        switch (v.getId()) {
            case R.id.share_weixin:
                listener.onShare(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.share_wxcircle:
                listener.onShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.share_qq:
                listener.onShare(SHARE_MEDIA.QQ);
                break;
            case R.id.share_sina:
                listener.onShare(SHARE_MEDIA.SINA);
                break;
            case R.id.share_download:
                listener.onDownload();
                break;
            case R.id.share_collect:
                listener.onCollect();
                break;
            case R.id.share_cancel:
                listener.onCancel();
                break;
        }
        // Dismisses after any tap, whatever the id. That dismissal also runs onDismiss below, so
        // the listener sees both the action callback and the dismiss callback.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Runs for every dismissal, including the one triggered by a button tap, so
        // listener.onDismiss is not a signal that nothing was chosen.
        listener.onDismiss();
    }

    // --------------------------------------- 地图or单个足迹分享 ----------------------------------------
    public static void showPopSingle(
            Context mContext, Lifecycleable lifecycleable,
            final StoryDetail mItem, String countryNum, String cityNum, String siteNum,
            CommonAdapterListener.VoidListener collectCallback) {

        // Type 2 marks a single-footprint link; footprint_id is joined with "" so its value
        // becomes the id string whatever its type.
        final String webUrl = ShareUtils.generateShareUrl(2, mItem.footprint_id + "");

        // Wraps QR generation in an observable tied to lifecycleable, showing the waiting message
        // while it runs; onNext below receives the encoded bitmap.
        RxUtils.observable(() -> {
            // 生成二维码
            Bitmap icon = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher);
            // The QR side is 200dp converted to pixels for the current screen density, drawn in
            // black with the launcher icon passed as its logo.
            return QRCodeEncoder.syncEncodeQRCode(webUrl, (int) DisplayUtils.dip2px(mContext, 200), Color.BLACK, icon);

        }, lifecycleable, "请稍等...").subscribe(new HandleSubscriber<Bitmap>() {
            @Override
            public void onNext(Bitmap qrBitmap) {
                // A null bitmap means encoding produced nothing; the chain stops here with a
                // toast.
                if (qrBitmap == null) {
                    ToastMaster.showToast(mContext, "无法分享");
                } else {
                    String mapCoverUrl = mItem.getMapCoverUrl();
                    Context context = mContext;
                    // Loads the map cover first and the avatar inside its callback, so both images
                    // exist when the share bitmap is composed. Only the avatar gets a fallback;
                    // the cover is used as loaded.
                    RxImageUtils.loadBitmap(context, mapCoverUrl, resourceMapCover ->
                            RxImageUtils.loadBitmap(context, mItem.user_avatar,
                                    resourceAvatar -> {

                                        Bitmap avatarBitmap = resourceAvatar;
                                        if (avatarBitmap == null) {
                                            // Missing avatar falls back to the bundled default so
                                            // the card still renders.
                                            avatarBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.avatar_default);
                                        }
                                        Bitmap bitmap = getShareBitmap(qrBitmap, resourceMapCover, avatarBitmap);

                                        if (bitmap == null) {
                                            ToastMaster.showToast(context, "无法分享");
                                        } else {

                                            RxUtils.observable(() -> {
                                                // The millisecond timestamp gives each share its own
                                                // file name, so repeated shares do not reuse one
                                                // image.
                                                return FileUtils.shareBitmap2File(bitmap, "footShareImage_" + System.currentTimeMillis() + ".jpg");
                                            }, lifecycleable, "请稍等....").subscribe(new HandleSubscriber<String>() {
                                                @Override
                                                public void onNext(String tempFilePath) {
                                                    // An empty path means the bitmap was not written, so
                                                    // nothing is shared.
                                                    if (!TextUtils.isEmpty(tempFilePath)) {
                                                        // Passes type 2 along with the cover, link and
                                                        // title; only this path supplies what the WeChat
                                                        // mini program branch in shareIt needs, and
                                                        // collectCallback is forwarded for the collect
                                                        // button.
                                                        shareIt(context, lifecycleable,
                                                                mItem.user_name, tempFilePath, mItem.footprint_id + "",
                                                                2, mapCoverUrl, webUrl, mItem.title, collectCallback);
                                                    } else {
                                                        ToastMaster.showToast(context, "无法分享");
                                                    }
                                                }
                                            });
                                        }
                                    }
                            ));
                }
            }

            @Nullable
            private Bitmap getShareBitmap(Bitmap qrBitmap, Bitmap cover_bitmap_bg, Bitmap avatar_bitmap_bg) {
                if (mContext == null) {
                    return null;
                }
                // 分享
                View share_view = LayoutInflater.from(mContext).inflate(R.layout.layout_bg_view_share_foot_single, null);
                ImageView share_foot_info_cover = share_view.findViewById(R.id.share_foot_info_cover);
                ImageView share_foot_info_avatar = share_view.findViewById(R.id.share_foot_info_avatar);
                ImageView share_foot_info_qr = share_view.findViewById(R.id.share_foot_info_qr);
                share_foot_info_cover.setImageBitmap(cover_bitmap_bg);
                share_foot_info_avatar.setImageBitmap(avatar_bitmap_bg);
                share_foot_info_qr.setImageBitmap(qrBitmap);

                TextView share_foot_position_end = share_view.findViewById(R.id.share_foot_position_end);
                share_foot_position_end.setText(mItem.end_pos);

                TextView share_foot_info_name = share_view.findViewById(R.id.share_foot_info_name);
                share_foot_info_name.setText(mItem.user_name);

                TextView share_foot_info_desc = share_view.findViewById(R.id.share_foot_info_desc);
                share_foot_info_desc.setText(mItem.title);

                TextView share_foot_info_country = share_view.findViewById(R.id.share_foot_info_country);
                share_foot_info_country.setText(countryNum);

                TextView share_foot_info_city = share_view.findViewById(R.id.share_foot_info_city);
                share_foot_info_city.setText(cityNum);

                TextView share_foot_info_site = share_view.findViewById(R.id.share_foot_info_site);
                share_foot_info_site.setText(siteNum);


                TextView share_foot_position_start = share_view.findViewById(R.id.share_foot_position_start);
                share_foot_position_start.setText(mItem.start_pos);

                // Looks up the same end-position view again, by the same id, to toggle its
                // visibility together with the connector.
                TextView share_foot_position_end2 = share_view.findViewById(R.id.share_foot_position_end);
                View share_foot_position_lianjie = share_view.findViewById(R.id.share_foot_position_lianjie);
                // Objects.equals also treats two null positions as equal. For example, start
                // "Paris" and end "Paris" hide the end label and connector, so only one place
                // shows; "Paris" and "Lyon" show both joined by the connector.
                if (Objects.equals(mItem.start_pos, mItem.end_pos)) {
                    share_foot_position_end2.setVisibility(View.GONE);
                    share_foot_position_lianjie.setVisibility(View.GONE);
                } else {
                    share_foot_position_end2.setVisibility(View.VISIBLE);
                    share_foot_position_lianjie.setVisibility(View.VISIBLE);
                }

                // Captures just the container view at its current size, not the whole inflated
                // layout.
                return ViewUtils.getViewBitmapAtCurrentSize(share_view.findViewById(R.id.share_foot_info_container));
            }
        });
    }

    // --------------------------------------- 全地图分享 ----------------------------------------

    public static void showPopTotal(Context mContext, Lifecycleable lifecycleable,
                                    String countryNum, String cityNum, String siteNum) {

        // Whole-map sharing needs the logged-in user's id, name and avatar; without user info the
        // method returns silently with no toast.
        final UserInfo userInfo = Utils.getUserInfo();

        if (userInfo == null) {
            return;
        }

        // Type 3 marks a whole-map link keyed by the user id instead of a footprint id.
        final String webUrl = ShareUtils.generateShareUrl(3, userInfo.getUser_id());

        RxUtils.observable(() -> {
            // 生成二维码
            Bitmap icon = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher);
            // An empty URL yields null, which onNext turns into the "无法分享" toast; the icon is
            // decoded before this check either way.
            if (TextUtils.isEmpty(webUrl)) {
                return null;
            }
            return QRCodeEncoder.syncEncodeQRCode(webUrl, (int) DisplayUtils.dip2px(mContext, 200), Color.BLACK, icon);

        }, lifecycleable, "请稍等...").subscribe(new HandleSubscriber<Bitmap>() {
            @Override
            public void onNext(Bitmap qrBitmap) {
                if (qrBitmap == null) {
                    ToastMaster.showToast(mContext, "无法分享");
                } else {
                    Context context = mContext;
                    // Only the avatar is loaded here; the whole-map card has no cover image.
                    RxImageUtils.loadBitmap(context, userInfo.getAvatar(), resourceAvatar -> {
                        Bitmap avatarBitmap = resourceAvatar;
                        if (avatarBitmap == null) {
                            avatarBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.avatar_default);
                        }

                        // StrNumUtil.getEmptyStr receives the user's description and this default
                        // text for the signature line.
                        String default_signature = "生活从来不是一层不变的故事";
                        // The signature argument can still be empty, in which case getShareBitmap
                        // hides that line.
                        Bitmap bitmap = getShareBitmap(qrBitmap, avatarBitmap,
                                userInfo.getUser_name(), StrNumUtil.getEmptyStr(userInfo.getUser_desc(), default_signature));

                        if (bitmap == null) {
                            ToastMaster.showToast(mContext, "无法分享");
                        } else {
                            RxUtils.observable(() -> {
                                return FileUtils.shareBitmap2File(bitmap, "footShareImage_" + System.currentTimeMillis() + ".jpg");
                            }, lifecycleable, "请稍等....").subscribe(new HandleSubscriber<String>() {
                                @Override
                                public void onNext(String tempFilePath) {
                                    if (!TextUtils.isEmpty(tempFilePath)) {
                                        // Type 3 with an empty footprint id, cover, link and title
                                        // and no collect callback. These are never needed, because
                                        // the collect button is hidden and the mini program branch
                                        // needs type 2.
                                        shareIt(mContext, lifecycleable,
                                                Utils.getUserName(), tempFilePath, "",
                                                3, "", "", "", null);
                                    } else {
                                        ToastMaster.showToast(mContext, "无法分享");
                                    }
                                }
                            });
                        }
                    });
                }
            }

            @Nullable
            private Bitmap getShareBitmap(Bitmap qrBitmap, Bitmap avatar_bitmap_bg, String user_name, String user_signature) {
                if (mContext == null) {
                    return null;
                }
                // 分享
                View share_view = LayoutInflater.from(mContext).inflate(R.layout.layout_bg_view_share_foot_total, null);
                ImageView share_foot_info_qr = share_view.findViewById(R.id.share_foot_info_qr);
                share_foot_info_qr.setImageBitmap(qrBitmap);

                ImageView share_foot_info_avatar = share_view.findViewById(R.id.share_foot_info_avatar);
                share_foot_info_avatar.setImageBitmap(avatar_bitmap_bg);

                TextView share_foot_info_country = share_view.findViewById(R.id.share_foot_info_country);
                share_foot_info_country.setText(countryNum);

                TextView share_foot_info_city = share_view.findViewById(R.id.share_foot_info_city);
                share_foot_info_city.setText(cityNum);

                TextView share_foot_info_site = share_view.findViewById(R.id.share_foot_info_site);
                share_foot_info_site.setText(siteNum);

                TextView share_foot_info_name = share_view.findViewById(R.id.share_foot_info_name);
                share_foot_info_name.setText(user_name);

                // An empty signature removes the line entirely rather than leaving a blank gap in
                // the card.
                if (TextUtils.isEmpty(user_signature)) {
                    share_view.findViewById(R.id.share_foot_info_signature).setVisibility(View.GONE);
                } else {
                    TextView share_foot_info_signature = share_view.findViewById(R.id.share_foot_info_signature);
                    share_foot_info_signature.setText(user_signature);
                }

                // Only the container view is captured, at its current size.
                return ViewUtils.getViewBitmapAtCurrentSize(share_view.findViewById(R.id.share_foot_info_container));
            }
        });
    }

    // ---------------------------------------分享-------------------------------------------

    static void shareIt(Context mContext, Lifecycleable lifecycleable,
                        String mapAuthor, String tempFilePath, final String foot_id,
                        final int type, final String coverUrl, final String webUrl, final String title,
                        CommonAdapterListener.VoidListener collectCallback) {
        // Shows the share popup for an already-written image file, and its listener decides per
        // button what happens. Only type 2 with WeChat goes to the mini program; every other share
        // sends the image file. The context is cast to Activity when sharing, so callers must pass
        // an Activity.
        new ShareFootPop(mContext, tempFilePath, type, new OnShareListener() {
            @Override
            public void onShare(SHARE_MEDIA platform) {
                // 2: single footprint map, shared to WeChat as a mini program
                if (type == 2 && platform == SHARE_MEDIA.WEIXIN) {
                    ShareUtils.shareMin((Activity) mContext, "map_detail/map_detail?id=" + foot_id, webUrl, coverUrl,
                            title, "", ShuJuMaiDianUtils.getUMShareListenerOutForMap(mapAuthor, foot_id, platform));
                } else {
                    // Both share branches pass an analytics share listener built from the map
                    // author, footprint id and platform.
                    ShareUtils.shareImg((Activity) mContext, platform, tempFilePath, ShuJuMaiDianUtils.getUMShareListenerOutForMap(mapAuthor, foot_id, platform));
                }
            }

            @Override
            public void onDownload() {
                // The toast and the download analytics follow the save call directly, in this
                // order.
                FileUtils.saveToGalleryAndNotifySystemToScan(tempFilePath);
                ToastMaster.showToast(mContext, "下载成功");
                ShuJuMaiDianUtils.mapShare(mapAuthor, foot_id, "下载", true, "");
            }

            @Override
            public void onCollect() {
                // The footprint id string is converted to a long, and doOrNotDo(true) marks the
                // request as a collect.
                CommonBody.foot_like_collect_Body body = new CommonBody
                        .foot_like_collect_Body(StrNumUtil.Str2Long(foot_id), CommonBody.doOrNotDo(true));
                // Builds the footprint_collect call through Retrofit, binds it to lifecycleable,
                // and maps the response through the shared base exception function before
                // subscribing.
                RxUtils.observable(lifecycleable, RxUtils
                        .retrofit(mContext, CommonService.class)
                        .footprint_collect(body))
                        .map(RxUtils.getBaseExceptionFunction())
                        .subscribe(new HandleSubscriber<Boolean>() {
                            @Override
                            public void onNext(Boolean success) {
                                // The success toast and the optional callback run only when a
                                // result arrives; the callback lets the caller refresh its own
                                // collect state.
                                ToastMaster.showToast(mContext, "收藏成功");
                                if (collectCallback != null) {
                                    collectCallback.onClick();
                                }
                            }
                        });
                // This analytics event is sent right after subscribing, before the request result
                // is known.
                ShuJuMaiDianUtils.mapShare(mapAuthor, foot_id, "收藏", true, "");
            }
        }).setBackgroundColor(Color.TRANSPARENT)
                .setPopupGravity(Gravity.BOTTOM)
                .showPopupWindow();
    }
}
