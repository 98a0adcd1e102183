package com.pribenex.base.qrcode.core;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Scanner view: a camera preview area with the ScanBoxView over it. This build has no camera
 * access, so startCamera shows "无可用相机" in the preview area and reports
 * Delegate.onScanQRCodeOpenCameraError. Pictures are decoded with QRCodeDecoder.
 */
public abstract class QRCodeView extends FrameLayout {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private final ScanBoxView mScanBoxView;
    private final TextView mPreviewMessage;
    protected Delegate mDelegate;

    public QRCodeView(Context context) {
        this(context, null);
    }

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        mPreviewMessage = new TextView(context);
        mPreviewMessage.setTextColor(0xff999999);
        mPreviewMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mPreviewMessage.setGravity(Gravity.CENTER);
        mPreviewMessage.setVisibility(GONE);
        addView(mPreviewMessage, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mScanBoxView = new ScanBoxView(context);
        addView(mScanBoxView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    /**
     * Opens the camera preview. No camera is available here: the view says so and the delegate
     * hears onScanQRCodeOpenCameraError.
     */
    public void startCamera() {
        mPreviewMessage.setText("无可用相机");
        mPreviewMessage.setVisibility(VISIBLE);
        if (mDelegate != null) {
            mDelegate.onScanQRCodeOpenCameraError();
        }
    }

    public void stopCamera() {
        mPreviewMessage.setVisibility(GONE);
    }

    /**
     * Shows the scan square (codes would be looked for in the camera frames).
     */
    public void startSpotAndShowRect() {
        mScanBoxView.setShowRect(true);
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }
}
