/*
 * Reads a QR code either from the live camera preview or from an image the user picks, then opens
 * the detail page the code points to. initData registers this activity as the scan view's delegate
 * before asking for camera permission and starting preview. onStop stops the camera and sets a
 * flag so that onStart restarts it when the screen returns. Camera scans arrive in
 * onScanQRCodeSuccess and picked images are decoded in onActivityResult, and both end in
 * dealResult. dealResult vibrates, parses the text as a URL, picks a target by which configured H5
 * URL the text contains, and finishes the activity whenever the text is non-empty.
 */
package com.pribenex.mvp.view.search.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;

import com.pribenex.R;
import com.pribenex.base.imagepicker.SImagePicker;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.permission.RxPermissionUtils;
import com.pribenex.base.qrcode.core.QRCodeView;
import com.pribenex.base.qrcode.zxing.QRCodeDecoder;
import com.pribenex.base.qrcode.zxing.ZXingView;
import com.pribenex.base.utilbox.ArrayUtils;
import com.pribenex.base.utilbox.Cache;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.base.utilbox.StatusBarUtils;
import com.pribenex.base.utilbox.StringUtils;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.mvp.model.api.service.CommonService;
import com.pribenex.mvp.model.entity.AppConfig;
import com.pribenex.mvp.model.entity.VideoEntity;
import com.pribenex.mvp.view.article.fragment.FragmentArticleDetail;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.main.fragment.FragmentLiveDetail;
import com.pribenex.mvp.view.main.fragment.FragmentVideoDetailRecommend;
import com.pribenex.mvp.view.main.fragment.FragmentVideoVRDetail;
import com.pribenex.mvp.view.story.fragment.FragmentMapDetail;
import com.pribenex.utils.ShuJuMaiDianUtils;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.StrNumUtil;

import java.util.ArrayList;

public class QRCodeActivity extends BaseActivity implements QRCodeView.Delegate {


    /**
     * Request code given to the image picker and matched in onActivityResult, so results for other
     * request codes are ignored.
     */
    private static final int REQUEST_CODE_IMAGE = 100;

    /**
     * Set in initData, so it is null before that call; it serves as the context for permission
     * requests, the picker, network calls and toasts.
     */
    private QRCodeActivity mContext;


    public static void start(Activity mActivity) {
        Intent intent = new Intent(mActivity, QRCodeActivity.class);
        mActivity.startActivity(intent);
    }


    /**
     * Assigned by QRCodeActivity_ViewBinding, which must run before initData because initData uses
     * this view at once.
     */
    public ZXingView mZXingView;


    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;
        // The delegate is set before the camera starts so that scan results, brightness changes
        // and camera errors all reach this activity.
        mZXingView.setDelegate(this);
        startCamera();
    }


    public void onPicker() {
        // The picker opens only when storage permission is granted; on denial nothing happens. The
        // timestamp in the file name gives each pick its own path, although cropping is turned
        // off.
        RxPermissionUtils.storage(mContext, granted -> {
            if (granted) {
                String filePath = "image_" + System.currentTimeMillis() + ".png";
                SImagePicker
                        .from(mContext)
                        .pickMode(SImagePicker.MODE_AVATAR)
                        .cropImage(false)
                        .cropFilePath(Cache.getRealFilePath(filePath))
                        .forResult(REQUEST_CODE_IMAGE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the image request is handled; a cancelled pick does
        // nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_IMAGE) {
                final ArrayList<String> pathList = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
                // An empty selection ends here without decoding or any message.
                if (ArrayUtils.isEmpty(pathList)) {
                    return;
                }
                MSLog.d("picker:" + pathList.get(0));

                // Only the first selected path is decoded, with a progress text shown. The decoded
                // string goes through dealResult exactly like a camera scan, and any decode error
                // shows a cannot-recognize message.
                RxUtils.observable(() -> QRCodeDecoder.syncDecodeQRCode(pathList.get(0)), mContext, "解析中...", true, false).subscribe(new HandleSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        dealResult(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        QRCodeActivity.this.showMessage("无法识别二维码");
                    }
                });
            }
        }
    }

    /**
     * 改变状态栏样式
     */
    @Override
    protected void initStatusBar() {
        //将主页面顶部与状态栏处理
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        //设置状态栏透明
        StatusBarUtils.setTranslucentStatus(this);
        //状态栏使用浅色主题
        StatusBarUtils.setStatusBarDarkTheme(this, false);
        //底部导航栏
        StatusBarUtils.setNavigationBarColor(this, 0xFF040507);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The flag is set only in onStop, so the first onStart after creation does not start the
        // camera a second time after initData has already started it.
        if (mCameraStop) {
            mCameraStop = false;
            startCamera();
        }
    }

    private boolean mCameraStop;

    @Override
    protected void onStop() {
        // The flag is set before the camera stops so that the next onStart repeats the permission
        // check and reopens the preview.
        mCameraStop = true;
        mZXingView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZXingView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        MSLog.d("QRCode onScanQRCodeSuccess:" + result);
        dealResult(result);
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // Toggles a low-light hint on the scan box text. For a tip "A", a dark callback makes it
        // "A" followed by the hint, and a later bright callback cuts the text at the hint's index,
        // giving "A" again. The contains check stops repeated dark callbacks from appending the
        // hint twice.
        String tipText = mZXingView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                mZXingView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mZXingView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        MSLog.e("onScanQRCodeOpenCameraError");
        showMessage("打开相机出错");
    }

    private void startCamera() {
        // Preview and recognition start only after camera permission is granted; on denial the
        // scan view stays idle.
        RxPermissionUtils.camera(mContext, granted -> {
            if (granted) {
                mZXingView.startCamera(); // 打开摄像头预览
                mZXingView.startSpotAndShowRect(); // 显示扫描框并开始识别
            }
        });
    }


    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // A 200 ms vibration that confirms a result was read.
        vibrator.vibrate(200);
    }


    /**
     * Empty text only vibrates and leaves the activity open. Any non-empty text ends in finish(),
     * including the invalid-link and unrecognized cases. When the app config or its H5 URL set is
     * missing, nothing opens and no message is shown, but the activity still finishes.
     */
    private void dealResult(String qrCode) {
        try {
            vibrate();
            MSLog.d("qrCode:" + qrCode);
            if (!TextUtils.isEmpty(qrCode)) {

                //根据链接类型和 id 打开对应详情
                StringUtils.UrlEntity entity = StringUtils.parseUrl(qrCode);
                // A URL with no query parameters counts as an invalid link.
                if (entity.params != null) {
                    String id = entity.params.get("id");
                    if (Utils.mAppConfig != null && Utils.mAppConfig.h5_urls != null) {

                        AppConfig.H5Urls h5_urls = Utils.mAppConfig.h5_urls;

                        if (!TextUtils.isEmpty(id)) {

                            // The checks run in this order and the first configured URL found in
                            // the text wins, so a code that contains two configured URLs opens the
                            // earlier target.
                            if (qrCode.contains(h5_urls.h5_live_share)) {
                                // Sets the static video load referrer to the QR-code label before
                                // the detail page opens.
                                ShuJuMaiDianUtils.videoLoadReferrer = "二维码";
                                FragmentLiveDetail.start(
                                        MainActivity.getBaseFragment(),
                                        id
                                );
                            } else if (qrCode.contains(h5_urls.foot_mark)) {
                                ShuJuMaiDianUtils.mapLoadReferrer = "二维码";
                                // The id query value is converted to a long with
                                // StrNumUtil.Str2Long before it is passed on.
                                FragmentMapDetail.start(
                                        MainActivity.getBaseFragment(),
                                        StrNumUtil.Str2Long(id)
                                );
                            } else if (qrCode.contains(h5_urls.detail)) {
                                ShuJuMaiDianUtils.eventArticleLoadReferrer = "二维码";
                                FragmentArticleDetail.start(
                                        MainActivity.getBaseFragment(),
                                        StrNumUtil.Str2Long(id)
                                );

                            } else if (qrCode.contains(h5_urls.h5_video_share)) {
                                // Video links need a network fetch, which passes the id and the
                                // current longitude and latitude, to learn whether the video is
                                // VR. finish() runs right after subscribing and does not wait for
                                // the response; the detail opens later on the main activity's base
                                // fragment.
                                RxUtils.observableData(
                                        mContext,
                                        RxUtils.retrofit(mContext, CommonService.class).video_get(StrNumUtil.Str2Long(id), Utils.getLon(), Utils.getLat())
                                ).subscribe(new HandleSubscriber<VideoEntity>() {
                                    @Override
                                    public void onNext(VideoEntity entity) {
                                        ShuJuMaiDianUtils.videoLoadReferrer = "二维码";
                                        // VR videos open the VR detail with their video URL; all
                                        // other videos open the recommend detail by id.
                                        if (entity.isVr()) {
                                            FragmentVideoVRDetail.start(
                                                    MainActivity.getBaseFragment(),
                                                    entity.getId(),
                                                entity.getVideo_url());
                                        } else {
                                            FragmentVideoDetailRecommend.start(
                                                    MainActivity.getBaseFragment(),
                                                    entity.getId());
                                        }
                                    }
                                });
                            } else {
                                ToastMaster.showToast(mContext, "无法识别");
                            }
                        } else {
                            ToastMaster.showToast(mContext, "无效的链接");
                        }
                    }
                } else {
                    ToastMaster.showToast(mContext,"无效的链接");
                }
                finish();
            }


        } catch (Exception e) {
            // An exception thrown anywhere in parsing or dispatch is logged here. If it comes
            // before finish(), the activity stays open.
            MSLog.e("", e);
        }
    }


    @Override
    public int initView(Bundle savedInstanceState) {
        // This layout must contain the zxingview and bt_picker views, because the binding treats
        // both as required.
        return R.layout.activity_qrcode;
    }

    @Override
    protected boolean useTitleBar() {
        return true;
    }

    @Override
    protected boolean statusBarDark() {
        return false;
    }

}
