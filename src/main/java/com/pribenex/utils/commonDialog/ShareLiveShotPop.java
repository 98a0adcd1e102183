/*
 * Shows a bottom popup that previews a live-room screenshot and lets the user share it, save it,
 * send it as a danmaku or open poster sharing. The static showShotPop first loads the room logo
 * and may draw it over the screenshot by inflating a layout and rendering its container to a
 * bitmap. It then writes that bitmap to a JPEG through RxUtils.observable and builds the popup
 * only when the returned path is non-empty. The popup keeps two images: the saved file path, used
 * for platform sharing, saving and the event-bus bean, and the original screenshot bitmap, used
 * for poster sharing. Each click runs its action, dismisses the popup and reports the click to
 * SensorsDataAutoTrackHelper.
 */
package com.pribenex.utils.commonDialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.pribenex.R;
import com.pribenex.base.utilbox.FileUtils;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.base.utilbox.ViewUtils;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.mvp.model.entity.AppConfig;
import com.pribenex.mvp.model.entity.LiveEntity;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.ShareUtils;
import com.pribenex.utils.ShenCeMaiDianUtils;
import com.pribenex.utils.ShuJuMaiDianUtils;
import com.pribenex.utils.cgyutils.CommonLiveUtil;
import com.pribenex.utils.cgyutils.EasyEventBusUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.librxutils.RxImageUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import razerdp.basepopup.BaseLazyPopupWindow;

/**
 * 截屏弹出派芬
 */
public class ShareLiveShotPop extends BaseLazyPopupWindow implements View.OnClickListener {

    /**
     * onShare casts this to Activity, so the share buttons need an Activity context.
     */
    private Context mContext;
    private Lifecycleable lifecycleable;
    private LiveEntity mItem;
    /**
     * Set only by showShotPop, which builds the popup only after a non-empty path has come back.
     */
    private String shotFilePath;
    /**
     * The screenshot before any logo overlay; only poster sharing uses it.
     */
    private Bitmap shotBitmap;
    /**
     * 11 使用全屏布局
     */
    private int type;
    /**
     * Private, so every instance comes from showShotPop with a file path already produced.
     */
    private ShareLiveShotPop(Context context, Lifecycleable lifecycleable, LiveEntity mItem, String shotFilePath, Bitmap shotBitmap, int type) {
        super(context);
        this.mContext = context;
        this.lifecycleable = lifecycleable;
        this.mItem = mItem;
        this.shotFilePath = shotFilePath;
        this.shotBitmap = shotBitmap;
        this.type = type;
    }

    @Override
    public View onCreateContentView() {
        // A type of 11 picks the full layout, and any other value picks the default one; both must
        // contain every id bound below, because the findViewById results are used without null
        // checks.
        View view = createPopupById( type == 11 ? R.layout.layout_pop_share_live_shot_full : R.layout.layout_pop_share_live_shot);
        ImageView share_iv_shot = view.findViewById(R.id.share_iv_shot);
        // The preview is loaded from the saved file rather than the bitmap, so it shows the logo
        // overlay when one was applied.
        RxImageUtils.loadImage(mContext, shotFilePath, share_iv_shot);
        view.findViewById(R.id.share_weixin).setOnClickListener(this);
        view.findViewById(R.id.share_wxcircle).setOnClickListener(this);
        view.findViewById(R.id.share_qq).setOnClickListener(this);
        view.findViewById(R.id.share_sina).setOnClickListener(this);
        view.findViewById(R.id.share_download).setOnClickListener(this);
        view.findViewById(R.id.share_danmaku).setOnClickListener(this);
        view.findViewById(R.id.share_cancel).setOnClickListener(this);
        view.findViewById(R.id.share_shot_tv_poster).setOnClickListener(this);
        view.findViewById(R.id.share_shot_tv_fadanmu).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Runs for every click, cancel included, before the switch, and receives the popup type
        // and the clicked id.
        CMobclickAgentUtils.share_shot(mContext, type, id);
        switch (id) {
            case R.id.share_weixin:
                onShare(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.share_wxcircle:
                onShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.share_qq:
                onShare(SHARE_MEDIA.QQ);
                break;
            case R.id.share_sina:
                onShare(SHARE_MEDIA.SINA);
                break;
            case R.id.share_download:
                //下载截屏
                FileUtils.saveToGalleryAndNotifySystemToScan(shotFilePath);
                ToastMaster.showToast(mContext, "下载成功");
                break;
            case R.id.share_shot_tv_fadanmu:
            case R.id.share_danmaku:
                ///发送弹幕
                EasyEventBusUtils.TXRecordOrShotBean shotBean = new EasyEventBusUtils.TXRecordOrShotBean("", shotFilePath, mItem.getRoom_id());
                EasyEventBusUtils.LiveRecordRShot(shotBean);

                //数据埋点
                ShuJuMaiDianUtils.videoShareForLive(mItem, "取截屏", "发送弹幕", true, "");

                //神策埋点
                ShenCeMaiDianUtils.RoomPrintScreen("发送弹幕", mItem);

                break;

            case R.id.share_shot_tv_poster:
                ///海报分享
                ShareLivePop.showSharePop(mContext, lifecycleable, mItem, type, shotBitmap, null);
                ShenCeMaiDianUtils.RoomPrintScreen("海报分享", mItem);
                break;

        }
        // Runs after every case; share_cancel has no case, so it only dismisses, and poster
        // sharing also closes this popup once the new one is opened.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    /**
     * Shares the file path, so the shared image is the one that may carry the logo.
     */
    private void onShare(SHARE_MEDIA platform) {
        ShareUtils.shareImg((Activity) mContext, platform, shotFilePath);
    }


    /**
     * 弹出截屏派芬
     */
    public static void showShotPop(Context context, Lifecycleable lifecycleable, Bitmap bitmap, LiveEntity mItem, int type) {
        // mItem is dereferenced before the callback, so it must not be null; the rest of the work
        // runs once the logo load calls back.
        RxImageUtils.loadBitmap(context, mItem.getLogo(), bitmapLogo -> {
            // Stops quietly, with no popup and no toast.
            if(context == null){
                return;
            }
            Bitmap bitmapResult;
            // The logo is drawn on only when the config switch is on and a logo bitmap was loaded;
            // otherwise the raw screenshot is saved unchanged.
            if (AppConfig.share_logo_switch_isOpen() && bitmapLogo != null) {

                // Inflated with no parent and never attached, because it is used only to render an
                // image offscreen.
                View logoBitmapView = LayoutInflater.from(context).inflate(R.layout.layout_bg_view_share_live_shot, null);
                ImageView shareLiveInfoCover = logoBitmapView.findViewById(R.id.share_live_info_cover);
                shareLiveInfoCover.setImageBitmap(bitmap);

                ImageView shareLiveInfoCoverVideoLogo = logoBitmapView.findViewById(R.id.share_live_info_cover_video_logo);
                shareLiveInfoCoverVideoLogo.setImageBitmap(bitmapLogo);
                //设置logo摆放位置
                FrameLayout.LayoutParams logoLayoutParams = ((FrameLayout.LayoutParams)shareLiveInfoCoverVideoLogo.getLayoutParams());
                logoLayoutParams.gravity = CommonLiveUtil.liveLogoLayoutGravity(mItem.logo_position);
                shareLiveInfoCoverVideoLogo.setScaleType(CommonLiveUtil.liveLogoScaleType(mItem.logo_position));

                // Renders the container, holding the cover and the positioned logo, into the
                // bitmap that will be saved.
                bitmapResult = ViewUtils.getViewBitmapAtCurrentSize(logoBitmapView.findViewById(R.id.share_live_info_container));
            } else {
                bitmapResult = bitmap;
            }
            // The file name is liveShotImage_ plus the current millisecond count, so each capture
            // gets its own name; lifecycleable and a waiting text are passed along with the save.
            RxUtils.observable(() -> FileUtils.shareBitmap2File(bitmapResult, "liveShotImage_" + System.currentTimeMillis() + ".jpg"), lifecycleable, "请稍等....")
                    .subscribe(new HandleSubscriber<String>() {
                        @Override
                        public void onNext(String shotFilePath) {
                            // A null or empty path counts as a failed save and shows a toast
                            // instead of the popup.
                            if (!TextUtils.isEmpty(shotFilePath)) {
                                // Gets the plain screenshot, not bitmapResult, as its poster
                                // bitmap.
                                new ShareLiveShotPop(context, lifecycleable, mItem, shotFilePath, bitmap, type)
                                        .setBackgroundColor(0)
                                        .setPopupGravity(Gravity.BOTTOM)
                                        .showPopupWindow();
                            } else {
                                ToastMaster.showToast(context, "无法分享");
                            }
                        }
                    });
        });
    }

}
