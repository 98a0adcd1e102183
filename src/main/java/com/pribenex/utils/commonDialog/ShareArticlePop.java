/*
 * Bottom share sheet for an article. Plain share targets send a web link or a mini-program card.
 * Poster mode builds an image and then shares or saves that file. All buttons route to onClick.
 * The poster button first asks for storage permission, then switches the sheet into poster mode.
 * dealHaiBao then chains these steps: encode a QR code, load the cover, load the avatar, compose
 * an off-screen view into a bitmap, and write it to a file whose path goes into imgPath. isHaiBao
 * and imgPath are shared state, and onClick and onShare read them to choose how to share or
 * download.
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
import com.pribenex.mvp.model.entity.earth.ArticleDetail;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.ShareUtils;
import com.pribenex.utils.Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.librxutils.RxImageUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import razerdp.basepopup.BaseLazyPopupWindow;

public class ShareArticlePop extends BaseLazyPopupWindow implements View.OnClickListener {

    Context mContext;
    ArticleDetail mItem;
    ImageView share_live_info_small_iv;
    /**
     * Path of the saved poster file. It is set only in the last step of dealHaiBao, so it stays
     * null until that completes.
     */
    String imgPath;

    private View share_download, share_haibao, share_cancel;
    /**
     * Set to true after storage permission is granted and never reset. While true, tapping outside
     * does not dismiss, and onShare shares the image.
     */
    private boolean isHaiBao;
    private OnShareListener afterListener;
    Lifecycleable lifecycleable;

    /**
     * Private. Instances come only from showPop.
     */
    private ShareArticlePop(Context context, Lifecycleable lifecycleable, ArticleDetail item, OnShareListener listener) {
        super(context);
        this.mContext = context;
        this.lifecycleable = lifecycleable;
        this.mItem = item;
        this.afterListener = listener;
    }

    /**
     * References to the preview and three buttons are kept because poster mode toggles their
     * visibility in onClick.
     */
    public View onCreateContentView() {
        View view = createPopupById(R.layout.layout_pop_share_article);
        share_live_info_small_iv = view.findViewById(R.id.share_live_info_small_iv);
        share_download = view.findViewById(R.id.share_download);
        share_haibao = view.findViewById(R.id.share_haibao);
        share_cancel = view.findViewById(R.id.share_cancel);
        view.findViewById(R.id.share_weixin).setOnClickListener(this);
        view.findViewById(R.id.share_wxcircle).setOnClickListener(this);
        view.findViewById(R.id.share_qq).setOnClickListener(this);
        view.findViewById(R.id.share_sina).setOnClickListener(this);
        view.findViewById(R.id.share_collect).setOnClickListener(this);
        view.findViewById(R.id.share_view_dismiss).setOnClickListener(this);
        share_cancel.setOnClickListener(this);
        share_haibao.setOnClickListener(this);
        share_download.setOnClickListener(this);
        return view;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Every tapped id is reported before it is handled, including the dismiss area.
        CMobclickAgentUtils.article_pop(mContext, id);
        if (id == R.id.share_haibao) {
            // The context must be a FragmentActivity for this cast. If permission is denied, the
            // sheet stays unchanged.
            RxPermissionUtils.storage((FragmentActivity) mContext, aBoolean -> {
                if (aBoolean) {
                    isHaiBao = true;
                    share_live_info_small_iv.setVisibility(View.VISIBLE);
                    share_cancel.setVisibility(View.VISIBLE);
                    share_download.setVisibility(View.VISIBLE);
                    // Hiding the poster button stops a second tap from starting another dealHaiBao
                    // chain.
                    share_haibao.setVisibility(View.GONE);
                    dealHaiBao();
                }
            });
        } else if (id == R.id.share_view_dismiss) {
            // In poster mode, a tap outside is ignored, so the user has to pick a button to close
            // the sheet.
            if (!isHaiBao) {
                dismiss();
            }
        } else {
            switch (id) {
                case R.id.share_download:
                    // If no poster has been saved yet, download only dismisses.
                    if (!TextUtils.isEmpty(imgPath)) {
                        FileUtils.saveToGalleryAndNotifySystemToScan(imgPath);
                        ToastMaster.showToast(mContext, "下载成功");
                    }
                    break;
                case R.id.share_qq:
                    onShare(SHARE_MEDIA.QQ);
                    break;
                case R.id.share_sina:
                    onShare(SHARE_MEDIA.SINA);
                    break;
                case R.id.share_weixin:
                    onShare(SHARE_MEDIA.WEIXIN);
                    break;
                case R.id.share_wxcircle:
                    onShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case R.id.share_collect:
                    afterListener.onCollect();
                    break;
            }
            // Every button except poster and the outside area dismisses after its action. Cancel
            // has no case of its own, so it only dismisses.
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    private void dealHaiBao() {
        // Each async step runs only if the one before it produced usable data. A null QR code,
        // missing user info, or a failed compose shows a toast and stops. A missing cover stops
        // without a toast.
        final String shareUrl = ShareUtils.generateShareUrl(ShareLivePop.TYPE_ARTICLE, mItem.getId() + "");
        RxUtils.observable(() -> {
            Bitmap logoBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher); //logo小图标
            // The QR side is 200dp turned into pixels. On a screen with density 3 that is 600px.
            // The launcher icon is drawn into the code.
            return QRCodeEncoder.syncEncodeQRCode(shareUrl, (int) DisplayUtils.dip2px(mContext, 200), Color.BLACK, logoBitmap);
        }, lifecycleable, "请稍等...").subscribe(new HandleSubscriber<Bitmap>() {
            @Override
            public void onNext(Bitmap codeBitmap) {
                if (codeBitmap == null) {
                    ToastMaster.showToast(mContext, "无法分享");
                    return;
                }
                // Only the first cover URL is used. With no covers the chain ends silently and the
                // preview stays empty.
                if (mItem.getCover_url() == null || mItem.getCover_url().length == 0) {
                    return;
                }
                RxImageUtils.loadBitmap(mContext, mItem.getCover_url()[0], imgBitmap -> {
                    // User info is needed for both the avatar URL and the name drawn on the
                    // poster.
                    if (Utils.getUserInfo() == null) {
                        ToastMaster.showToast(mContext, "无法分享");
                        return;
                    }
                    RxImageUtils.loadBitmap(mContext, Utils.getUserInfo().getUser_avatar(), bitmap -> {
                        if (bitmap == null) {
                            // An avatar that fails to load is replaced by the default avatar
                            // resource, so the poster still gets built.
                            bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.avatar_default);
                        }
                        Bitmap shareBitmap = getShareBitmap(codeBitmap, imgBitmap, bitmap, Utils.getUserInfo().getUser_name());
                        if (shareBitmap == null) {
                            ToastMaster.showToast(mContext, "无法分享");
                            return;
                        }
                        // The timestamp in the file name gives each poster its own file rather
                        // than overwriting an earlier one.
                        RxUtils.observable(() -> FileUtils.shareBitmap2File(shareBitmap, "articleShareImage_" + System.currentTimeMillis() + ".jpg")
                                , lifecycleable, "请稍等....").subscribe(new HandleSubscriber<String>() {
                            @Override
                            public void onNext(String s) {
                                if (!TextUtils.isEmpty(s)) {
                                    // Storing the path here lets download and onShare use the
                                    // poster afterwards.
                                    imgPath = s;
                                    RxImageUtils.loadImage(mContext, imgPath, share_live_info_small_iv);
                                } else {
                                    ToastMaster.showToast(mContext, "无法分享");
                                }
                            }
                        });
                    });
                });
            }

            // Inflates the poster layout with no parent and fills in the cover, QR code, avatar,
            // title, position, name and view count. It then renders the container through
            // ViewUtils at its current size. It returns null only when mContext is null.
            private Bitmap getShareBitmap(Bitmap codeBitmap, Bitmap imgBitmap, Bitmap avatarBitmap, String myUserName) {
                if (mContext == null) {
                    return null;
                }
                View shareView = LayoutInflater.from(mContext).inflate(R.layout.layout_bg_view_share_article, null);
                ((ImageView) shareView.findViewById(R.id.share_live_info_cover)).setImageBitmap(imgBitmap);
                ((ImageView) shareView.findViewById(R.id.share_live_info_qr)).setImageBitmap(codeBitmap);
                ((ImageView) shareView.findViewById(R.id.share_live_info_avatar)).setImageBitmap(avatarBitmap);
                ((TextView) shareView.findViewById(R.id.share_live_info_desc)).setText(mItem.getTitle());
                ((TextView) shareView.findViewById(R.id.share_live_info_address)).setText(mItem.getShowPosition());
                ((TextView) shareView.findViewById(R.id.share_live_info_name)).setText(myUserName);
                ((TextView) shareView.findViewById(R.id.tv_watch_num)).setText(mItem.view_num + "人已看过");
                return ViewUtils.getViewBitmapAtCurrentSize(shareView.findViewById(R.id.share_live_info_container));
            }
        });
    }

    /**
     * In poster mode every target gets the saved image. Otherwise WEIXIN gets a mini-program share
     * whose path carries the article id, and the other targets get a web link. Both of those pass
     * the first cover, or null when there are no covers.
     */
    private void onShare(SHARE_MEDIA share_media) {
        final String shareUrl = ShareUtils.generateShareUrl(ShareLivePop.TYPE_ARTICLE, mItem.getId() + "");
        String cover = (mItem.getCover_url() == null || mItem.getCover_url().length == 0) ? null : mItem.getCover_url()[0];
        if (isHaiBao) {
            ShareUtils.shareImg((Activity) mContext, share_media, imgPath);
        } else if (share_media == SHARE_MEDIA.WEIXIN) {
            ShareUtils.shareMin((Activity) mContext, "explore/explore?id=" + mItem.getId(), shareUrl, cover, mItem.getTitle(), "");
        } else {
            ShareUtils.shareWeb((Activity) mContext, share_media, shareUrl, mItem.getTitle(), "", cover);
        }
    }

    /**
     * The only way to open the sheet: a transparent background, anchored to the bottom.
     */
    public static void showPop(Context context, Lifecycleable lifecycleable, ArticleDetail item, OnShareListener listener) {
        new ShareArticlePop(context, lifecycleable, item, listener)
                .setBackgroundColor(Color.TRANSPARENT)
                .setPopupGravity(Gravity.BOTTOM)
                .showPopupWindow();
    }
}
