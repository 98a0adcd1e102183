package com.pribenex.base.qrcode.zxing;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Makes QR code images. Blocking; call it off the main thread.
 */
public final class QRCodeEncoder {
    private QRCodeEncoder() {
    }

    /**
     * A size x size QR code of content in foregroundColor on white, with logo (may be null) in the
     * centre; high error correction keeps it readable under the logo. Null when it cannot be made.
     */
    public static Bitmap syncEncodeQRCode(String content, int size, int foregroundColor, Bitmap logo) {
        return ZXingUtils.createQRCodeBitmap(content, size, size, "utf-8", "H", "1",
                foregroundColor, Color.WHITE, logo, 0.2f);
    }
}
