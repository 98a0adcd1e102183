/*
 * Shows a full-width bottom-sheet dialog of share buttons and passes each click to listeners
 * supplied by the caller, without sharing anything itself. A factory stores the configuration in
 * fields. Android then calls onCreateView, onActivityCreated and onStart in that order, and
 * onActivityCreated looks up the buttons, reads the tag and attaches click handlers in that
 * sequence. Each share click calls the share-click listener, then the Umeng listener with the
 * matching platform, then Sensors Analytics tracking. The qrcode_bitmap field decides whether the
 * share-click listener gets a poster share or a direct share.
 */
package com.pribenex.utils.sharedialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import com.pribenex.R;
import com.pribenex.utils.BlurView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class PictureShareDialog extends DialogFragment {

    private static final String TAG = "PictureShareDialog";

    private String mTag;
    private Context mContext;
    /**
     * initView fills these view references from the inflated layout; any field it does not assign
     * stays null.
     */
    private View myView, shareQQ, shareWX, shareWXCircle, shareSina, shareQZone, poster, posterdownload, postertv, cancel;
    private OnShareClickLitener mOnShareClickLitener;
    private OnUmengShareListener mOnUmengShareListener;
    /**
     * Run both by the cancel button and by the dialog's own cancel event.
     */
    private Runnable mOnCancelClickLitener;
    /**
     * While this is non-null, every share button calls onSharePoster with a location string
     * instead of the platform-specific direct share method.
     */
    private Bitmap qrcode_bitmap;
    private String essayId;
    private int DimAmount;
    /**
     * Optional blur effect: it is blurred in onActivityCreated and shown in onStart, and each step
     * is skipped while it is null.
     */
    protected BlurView mBlurView;
    private int signDialog;


    /**
     * Copies its arguments into plain fields rather than fragment arguments, so an instance the
     * framework recreates starts with them at their defaults. A null bundle leaves essayId null;
     * otherwise essayId takes the bundle's "id" string, which may itself be null.
     */
    public static PictureShareDialog getInstance(Context context, Bundle bundle, int signDialog, int DimAmount) {
        PictureShareDialog shareDialog = new PictureShareDialog();
        shareDialog.mContext = context;
        if (bundle != null) {
            shareDialog.essayId = bundle.getString("id");
        }
        shareDialog.signDialog = signDialog;
        shareDialog.DimAmount = DimAmount;
        return shareDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Gives the window a transparent background and no dimming. The no-title request must come
        // before the dialog's content is set, and DialogFragment sets that content after
        // onCreateView returns.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setDimAmount(0);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // attachToRoot is false because DialogFragment places the returned view in the dialog
        // itself.
        myView = inflater.inflate(R.layout.picturedialog_share, container, false);
        return myView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initEvents attaches listeners to the views that initView looked up, so
        // swapping the two calls would dereference null views.
        initView();
        initDatas();
        initEvents();
        if (mBlurView != null) {
            mBlurView.blur();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        //Set display
        DisplayMetrics dm = new DisplayMetrics();
        // The metrics are read after super.onStart(), when the dialog window exists, so the width
        // can span the whole display. The height passed back is the window's current height, so
        // only the width changes.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
        // Bottom gravity plus the animation style make the dialog slide in as a bottom sheet.
        dialogWindow.setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setWindowAnimations(R.style.sharebottomsheetdialog_animation);
        if (mBlurView != null){
            mBlurView.show();
        }
    }


    private void initView() {
        // The layout must contain each of these ids; otherwise the matching field is null and
        // initEvents throws when it attaches a listener to it.
        shareQQ = myView.findViewById(R.id.share_qq);
        shareWX = myView.findViewById(R.id.share_weixin);
        shareWXCircle = myView.findViewById(R.id.share_wxcircle);
        shareSina = myView.findViewById(R.id.share_sina);
        posterdownload = myView.findViewById(R.id.posterdownload);
        cancel = myView.findViewById(R.id.cancel);
    }

    private void initDatas() {
        // getTag() returns the tag the fragment was shown with, or null if none; here it is only
        // logged, at error level.
        mTag = getTag();
        Log.e(TAG, "mTag=" + mTag);
    }

    private void initEvents() {
        //QQ share
        shareQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The two listeners are independent: when both are set, one click notifies both,
                // the share-click listener first.
                if (mOnShareClickLitener != null) {
                    if (qrcode_bitmap != null)//Generate poster sharing
                        mOnShareClickLitener.onSharePoster("QQ");
                    else
                        mOnShareClickLitener.onShareToQQ();
                }

                if (mOnUmengShareListener != null) {
                    mOnUmengShareListener.onShare(SHARE_MEDIA.QQ);
                }

                // Reports the click to Sensors Analytics auto-tracking after both callbacks.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        //WeChat share
        shareWX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same routing as the QQ button, with location "WX" and platform WEIXIN.
                if (mOnShareClickLitener != null) {
                    if (qrcode_bitmap != null)
                        mOnShareClickLitener.onSharePoster("WX");
                    else
                        mOnShareClickLitener.onShareToWX();
                }

                if (mOnUmengShareListener != null) {
                    mOnUmengShareListener.onShare(SHARE_MEDIA.WEIXIN);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        //WeChat circle share
        shareWXCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same routing with location "WXCircle" and platform WEIXIN_CIRCLE.
                if (mOnShareClickLitener != null) {
                    if (qrcode_bitmap != null)
                        mOnShareClickLitener.onSharePoster("WXCircle");
                    else
                        mOnShareClickLitener.onShareToWXCircle();
                }

                if (mOnUmengShareListener != null) {
                    mOnUmengShareListener.onShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        //Sina sharing
        shareSina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same routing with location "Sina" and platform SINA.
                if (mOnShareClickLitener != null) {
                    if (qrcode_bitmap != null)
                        mOnShareClickLitener.onSharePoster("Sina");
                    else
                        mOnShareClickLitener.onShareToSina();
                }

                if (mOnUmengShareListener != null) {
                    mOnUmengShareListener.onShare(SHARE_MEDIA.SINA);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        posterdownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Download only notifies the share-click listener; the Umeng listener is not told.
                if (mOnShareClickLitener != null) {
                    mOnShareClickLitener.onDownLoad();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        //cancel
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismiss() does not fire the dialog's OnCancelListener, so the cancel Runnable is
                // run here explicitly, followed by the listener's cancel().
                dismiss();
                if (mOnCancelClickLitener != null) {
                    mOnCancelClickLitener.run();
                }
                if (mOnShareClickLitener != null) {
                    mOnShareClickLitener.cancel();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });


        // Runs when the dialog is cancelled, for example by the back key. Only the Runnable runs
        // here, so OnShareClickLitener.cancel() is reached only through the cancel button.
        getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mOnCancelClickLitener != null) {
                    mOnCancelClickLitener.run();
                }
            }
        });
    }

    /**
     * Callbacks for the share buttons: share to a platform directly,
     * share the generated poster, or save it.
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
         * Called only from the cancel button, after dismiss() and after the cancel Runnable has
         * run.
         */
        void cancel();

        //Share the generated poster
        void onSharePoster(String loc);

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
