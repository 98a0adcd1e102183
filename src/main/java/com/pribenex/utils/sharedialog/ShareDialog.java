/*
 * Shows a full-width bottom-sheet dialog of share, poster, download and collect buttons and
 * reports each click to listeners supplied by the caller. The getInstance overloads store the
 * configuration in fields. onActivityCreated then looks up views and picks which poster button
 * shows, reads the tag, attaches handlers, and finally narrows the share buttons to the codes in
 * shareType. A share click goes to the share-click listener as a direct share until qrcode_bitmap
 * exists and as a poster share after that, then to the Umeng listener and to analytics. A Umeng
 * listener that also implements OnShareListener also receives download, collect and dismiss
 * events.
 */
package com.pribenex.utils.sharedialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.pribenex.R;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.qrcode.zxing.ZXingUtils;
import com.pribenex.mvp.model.entity.StartEntity;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.Constants;
import com.pribenex.utils.Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Locale;

public class ShareDialog extends DialogFragment {

    private static final String TAG = "ShareDialog";

    private String mTag;
    private Context mContext;
    /**
     * initView assigns these from the layout, and both initEvents and initShareType rely on it
     * having run first.
     */
    private View myView,shareQQ,shareWX,shareWXCircle,shareSina,shareQZone,poster,posterdownload,postertv, share_collect,cancel;
    private OnShareClickLitener mOnShareClickLitener;
    private OnUmengShareListener mOnUmengShareListener;
    private Runnable mOnCancelClickLitener;
    /**
     * Null until the poster button builds a QR code; after that, the share buttons call
     * onSharePoster instead.
     */
    private Bitmap qrcode_bitmap;
    private String essayId;
    private int DimAmount;
    /**
     * Picks the poster and download button visibility in initView: 0 and 2 hide both, and any
     * other value falls through to the qrcode_bitmap check.
     */
    private int signDialog;

    /**
     * Both default to false. canDownload takes precedence over signDialog and shows the download
     * button; canCollect only reveals the second row.
     */
    private boolean canDownload,canCollect;

    /**
     * Copies the arguments into plain fields, so an instance the framework recreates starts with
     * defaults. A null bundle leaves essayId null.
     */
    public static ShareDialog getInstance(Context context, Bundle bundle, int signDialog, int DimAmount) {
        ShareDialog shareDialog = new ShareDialog();
        shareDialog.mContext = context;
        if (bundle != null) {
            shareDialog.essayId = bundle.getString("id");
        }
        shareDialog.signDialog = signDialog;
        shareDialog.DimAmount = DimAmount;
        return shareDialog;
    }

    /**
     * Holds platform codes as produced by SHARE_MEDIA2Int; it is null for every factory except the
     * next one.
     */
    private int[] shareType;
    /**
     * Sets signDialog to 0 and leaves canDownload false, so initView hides both poster buttons. No
     * bundle is taken, so essayId stays null.
     */
    public static ShareDialog getInstance(Context context, int[] shareType) {
        ShareDialog shareDialog = new ShareDialog();
        shareDialog.mContext = context;
        shareDialog.signDialog = 0;
        shareDialog.DimAmount = 0;
        shareDialog.shareType = shareType;

        return shareDialog;
    }

    /**
     * Delegates to the four-argument factory, then sets the flag on the result.
     */
    public static ShareDialog getInstance(Context context, Bundle bundle, int signDialog, int DimAmount, boolean canDownload) {
        ShareDialog shareDialog = getInstance(context, bundle, signDialog, DimAmount);
        shareDialog.canDownload = canDownload;
        return shareDialog;
    }

    public static ShareDialog getInstance(Context context, Bundle bundle, int signDialog, int DimAmount, boolean canDownload, boolean canCollect) {
        ShareDialog shareDialog = getInstance(context, bundle, signDialog, DimAmount);
        shareDialog.canDownload = canDownload;
        shareDialog.canCollect = canCollect;
        return shareDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the title is removed here, before the content is set; the window keeps its default
        // background and dim.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        myView = inflater.inflate(R.layout.dialog_share, container, false);
        return myView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initDatas();
        initEvents();
        // initShareType runs last because it changes the visibility of views that initView looked
        // up.
        initShareType();
    }

    /**
     * Maps a platform to the code initShareType reads: SINA 0, WEIXIN 1, WEIXIN_CIRCLE 2, QQ 4.
     * Any other value, null included, falls back to 1 and so shows the WeChat button; no platform
     * maps to 3.
     */
    public static int SHARE_MEDIA2Int(SHARE_MEDIA share_media){
        if (share_media ==  SHARE_MEDIA.SINA) {
            return 0;
        }else if (share_media ==  SHARE_MEDIA.WEIXIN) {
            return 1;
        }else if (share_media ==  SHARE_MEDIA.WEIXIN_CIRCLE) {
            return 2;
        }
        else if (share_media == SHARE_MEDIA.QQ) {
            return 4;
        }
        return 1;
    }
    private void initShareType() {
        try {
            // A null or empty array leaves all four buttons as the layout has them. One or more
            // codes switch to showing just the listed set.
            if (shareType != null && shareType.length>0) {
                shareWX.setVisibility(View.GONE);
                shareWXCircle.setVisibility(View.GONE);
                shareQQ.setVisibility(View.GONE);
                shareSina.setVisibility(View.GONE);

                // Codes other than 0, 1, 2 and 4 match no case, so an array such as {3} leaves all
                // four buttons hidden. Repeated codes do no harm. For example, {4, 1} shows only
                // QQ and WeChat.
                for (int type : shareType) {
                    switch (type){
                        case 0:
                            shareSina.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            shareWX.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            shareWXCircle.setVisibility(View.VISIBLE);
                            break;
                        case 4:
                            shareQQ.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, such as one from a view missing in the layout, is logged, and the
            // buttons keep whatever visibility had been set so far.
            MSLog.e("", e);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        //Set display
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        Window dialogWindow = getDialog().getWindow();
        // Spans the full screen width and keeps the window's current height; bottom gravity and
        // the animation style make it a bottom sheet.
        dialogWindow.setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
        dialogWindow.setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setWindowAnimations(R.style.sharebottomsheetdialog_animation);

    }

    private View ll_share_second_row;

    private void initView() {
        shareQQ = myView.findViewById(R.id.share_qq);
        shareWX = myView.findViewById(R.id.share_weixin);
        shareWXCircle = myView.findViewById(R.id.share_wxcircle);
        shareSina = myView.findViewById(R.id.share_sina);
        poster = myView.findViewById(R.id.poster);
        posterdownload = myView.findViewById(R.id.posterdownload);

        ll_share_second_row = myView.findViewById(R.id.ll_share_second_row);
        share_collect = myView.findViewById(R.id.share_collect);
        cancel = myView.findViewById(R.id.cancel);

        // The branch order decides precedence. For example, canDownload true with signDialog 0
        // still shows the download button, while canDownload false with signDialog 1 and no bitmap
        // shows the poster button.
        if (canDownload) {
            poster.setVisibility(View.GONE);
            posterdownload.setVisibility(View.VISIBLE);
        }else if(signDialog == 0){
            poster.setVisibility(View.GONE);
            posterdownload.setVisibility(View.GONE);
        }else if (signDialog == 2) {
            poster.setVisibility(View.GONE);
            posterdownload.setVisibility(View.GONE);
        } else if (qrcode_bitmap != null) {
            poster.setVisibility(View.GONE);
            posterdownload.setVisibility(View.VISIBLE);
        } else {
            poster.setVisibility(View.VISIBLE);
            posterdownload.setVisibility(View.GONE);
        }

        // Without canCollect, the second row keeps whatever visibility the layout gives it.
        if (canCollect) {
            ll_share_second_row.setVisibility(View.VISIBLE);
        }
    }

    private void initDatas() {
        // getTag() returns the tag the fragment was shown with, or null; here it is only logged.
        mTag = getTag();
        Log.e(TAG, "mTag=" + mTag);
    }
    private void initEvents() {
        //QQ share
        shareQQ.setOnClickListener(v -> {
            // When both listeners are set, one click reaches both, the share-click listener first.
            if (mOnShareClickLitener != null) {
                if (qrcode_bitmap != null)//Generate poster sharing
                    mOnShareClickLitener.onSharePoster("QQ");
                else
                    mOnShareClickLitener.onShareToQQ();
            }

            if (mOnUmengShareListener != null) {
                mOnUmengShareListener.onShare(SHARE_MEDIA.QQ);
            }
            // Records a fixed analytics event id for each button, after the callbacks and before
            // Sensors tracking.
            CMobclickAgentUtils.onEvent(getActivity(), "storyshareqq-4");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        //WeChat share
        shareWX.setOnClickListener(v -> {
            if (mOnShareClickLitener != null) {
                if (qrcode_bitmap != null)
                    mOnShareClickLitener.onSharePoster("WX");
                else
                    mOnShareClickLitener.onShareToWX();
            }

            if (mOnUmengShareListener != null) {
                mOnUmengShareListener.onShare(SHARE_MEDIA.WEIXIN);
            }
            CMobclickAgentUtils.onEvent(getActivity(), "storysharefriend-4");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        //WeChat circle share
        shareWXCircle.setOnClickListener(v -> {
            if (mOnShareClickLitener != null) {
                if (qrcode_bitmap != null)
                    mOnShareClickLitener.onSharePoster("WXCircle");
                else
                    mOnShareClickLitener.onShareToWXCircle();
            }

            if (mOnUmengShareListener != null) {
                mOnUmengShareListener.onShare(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
            CMobclickAgentUtils.onEvent(getActivity(), "storysharesquare-4");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        //Sina sharing
        shareSina.setOnClickListener(v -> {
            if (mOnShareClickLitener != null) {
                if (qrcode_bitmap != null)
                    mOnShareClickLitener.onSharePoster("Sina");
                else
                    mOnShareClickLitener.onShareToSina();
            }

            if (mOnUmengShareListener != null) {
                mOnUmengShareListener.onShare(SHARE_MEDIA.SINA);
            }
            CMobclickAgentUtils.onEvent(getActivity(), "storyshareweibo-4");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        //Generate poster with a QR code of the article link
        poster.setOnClickListener(v -> {
            // Dismissal comes first, yet the rest of the handler still runs, building the QR code
            // and notifying the listener.
            dismiss();
            StartEntity startEntity = Utils.getStartEntity();
            getDialog().getWindow().setDimAmount(0f);
            // Locale.US keeps %d in ASCII digits. The detail URL is prepended to the format
            // string, so with essayId 42 and environment 1 the result ends in
            // ?id=42&type=appShare&environment=1, and a null essayId prints as id=null.
            String url = String.format(Locale.US, startEntity.getH5_url().getDetail() + "?id=%s&type=%s&environment=%d",
                    essayId, "appShare", Constants.ArticleInfo.share_environment);
            // The QR code is built only when a share-click listener exists, with a 220 by 220 size
            // and the launcher icon passed to ZXingUtils. Otherwise qrcode_bitmap keeps its
            // earlier value and onPoster is skipped.
            if (mOnShareClickLitener != null) {
                qrcode_bitmap = ZXingUtils.createQRCodeBitmap(url, 220, 220, "UTF-8", "L", "1", Color.BLACK, Color.WHITE, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher), 0.2f);
            }
            if (mOnShareClickLitener != null) {
                mOnShareClickLitener.onPoster(qrcode_bitmap);
            }

            // Swaps the poster button for the download button; the non-null bitmap also makes
            // later share clicks go through onSharePoster.
            if (qrcode_bitmap != null) {
                poster.setVisibility(View.GONE);
                posterdownload.setVisibility(View.VISIBLE);
            }
            CMobclickAgentUtils.onEvent(getActivity(), "storysharesave-4");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        //Save poster
        posterdownload.setOnClickListener(v -> {
            // Notifies the share-click listener, then the Umeng listener if it is an
            // OnShareListener; a plain OnUmengShareListener gets nothing.
            if (mOnShareClickLitener != null) {
                mOnShareClickLitener.onDownLoad();
            }

            if (mOnUmengShareListener != null && mOnUmengShareListener instanceof OnShareListener) {
                ((OnShareListener) mOnUmengShareListener).onDownload();
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        share_collect.setOnClickListener(v -> {
            if (mOnShareClickLitener != null) {
                mOnShareClickLitener.onCollect();
            }

            if (mOnUmengShareListener != null && mOnUmengShareListener instanceof OnShareListener) {
                ((OnShareListener) mOnUmengShareListener).onCollect();
            }

            // Dismissal comes after both callbacks, so the listeners run while the dialog is still
            // showing.
            dismiss();

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        //cancel
        cancel.setOnClickListener(v -> {
            // Only dismisses. Neither OnShareClickLitener.cancel() nor the cancel Runnable is
            // called here, and dismiss() does not fire the OnCancelListener below.
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Runs the Runnable only when the dialog is cancelled, for example by the back key, never
        // on a plain dismiss().
        getDialog().setOnCancelListener(di -> {
            if (mOnCancelClickLitener != null) {
                mOnCancelClickLitener.run();
            }
        });
    }


    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs on every dismissal, whether from a button's dismiss() or from a cancel, so
        // OnShareListener.onDismiss follows onCollect when the collect button is used.
        super.onDismiss(dialog);
        if (mOnUmengShareListener != null && mOnUmengShareListener instanceof OnShareListener) {
            ((OnShareListener) mOnUmengShareListener).onDismiss();
        }
    }

    /**
     * Callbacks for the share buttons: share to a platform directly,
     * share the generated poster, save it or collect.
     */
    public interface OnShareClickLitener {
        //Share to QQ
        void onShareToQQ();
        //Share to WeChat
        void onShareToWX();
        //Share to WeChat circle
        void onShareToWXCircle();
        //Share to Sina
        void onShareToSina();
        /**
         * Called by the collect button before the dialog is dismissed.
         */
        void onCollect();
        void cancel();
        //Share the generated poster
        void onSharePoster(String loc);
        //Generate poster
        void onPoster(Bitmap bitmap);

        //Save poster
        void onDownLoad();
    }


    /**
     * Called with the chosen Umeng platform when a share button is clicked.
     */
    public interface OnUmengShareListener {
        void onShare(SHARE_MEDIA type);
    }

    /**
     * Pass an instance to setOnUmengShareListener. The dialog detects it with instanceof and then
     * also calls these three methods on download, collect and dismissal.
     */
    public interface OnShareListener extends OnUmengShareListener{
        void onDownload();
        void onDismiss();
        void onCollect();
    }

    /**
     * The listeners are read at click time, so setting one after the dialog is shown still takes
     * effect, and passing null turns that callback off.
     */
    public void setOnShareClickLitener(OnShareClickLitener listener) {
        mOnShareClickLitener = listener;
    }

    public void setOnUmengShareListener(OnUmengShareListener listener) {
        mOnUmengShareListener = listener;
    }

    public void setOnCancelClickLitener(Runnable r) {
        mOnCancelClickLitener = r;
    }


    /**
     * This override and the three after it only forward lifecycle and visibility changes to
     * Sensors Analytics fragment tracking.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
