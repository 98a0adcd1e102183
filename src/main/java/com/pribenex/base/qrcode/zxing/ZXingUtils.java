package com.pribenex.base.qrcode.zxing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws QR codes with ZXing.
 */
public final class ZXingUtils {
    private ZXingUtils() {
    }

    /**
     * A width x height QR code of content, or null when it cannot be made.
     *
     * @param characterSet         e.g. "UTF-8"; empty for ZXing's default
     * @param errorCorrectionLevel "L", "M", "Q" or "H"; empty for the default
     * @param margin               quiet zone in modules, as a string ("0".."4"); empty for the default
     * @param logoBitmap           drawn in the centre when not null, logoPercent (0..1) of the width
     */
    public static Bitmap createQRCodeBitmap(String content, int width, int height, String characterSet,
                                            String errorCorrectionLevel, String margin, int colorBlack,
                                            int colorWhite, Bitmap logoBitmap, float logoPercent) {
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0) return null;
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        if (!TextUtils.isEmpty(characterSet)) hints.put(EncodeHintType.CHARACTER_SET, characterSet);
        if (!TextUtils.isEmpty(errorCorrectionLevel)) hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrectionLevel);
        if (!TextUtils.isEmpty(margin)) hints.put(EncodeHintType.MARGIN, margin);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            Bitmap bitmap = toBitmap(matrix, colorBlack, colorWhite);
            if (logoBitmap != null) {
                addLogo(bitmap, logoBitmap, logoPercent);
            }
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    static Bitmap toBitmap(BitMatrix matrix, int colorBlack, int colorWhite) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = matrix.get(x, y) ? colorBlack : colorWhite;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Draws logo centred on the (mutable) bitmap, logoPercent of its width, keeping its aspect.
     */
    static void addLogo(Bitmap bitmap, Bitmap logo, float logoPercent) {
        if (logoPercent <= 0 || logoPercent > 1) logoPercent = 0.2f;
        float logoWidth = bitmap.getWidth() * logoPercent;
        float logoHeight = logoWidth * logo.getHeight() / Math.max(1, logo.getWidth());
        float left = (bitmap.getWidth() - logoWidth) / 2f;
        float top = (bitmap.getHeight() - logoHeight) / 2f;
        new Canvas(bitmap).drawBitmap(logo, new Rect(0, 0, logo.getWidth(), logo.getHeight()),
                new RectF(left, top, left + logoWidth, top + logoHeight), null);
    }
}
