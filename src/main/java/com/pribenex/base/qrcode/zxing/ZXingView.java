package com.pribenex.base.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import com.pribenex.base.qrcode.core.QRCodeView;

/**
 * The scanner view used in layouts; codes are read with ZXing (see QRCodeDecoder).
 */
public class ZXingView extends QRCodeView {

    public ZXingView(Context context) {
        super(context);
    }

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZXingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
