package com.pribenex.utils.cgyutils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs a picture for use as a soft background. The picture is scaled down first (which already
 * smooths it and keeps the work small) and then box-blurred three times, which comes close to a
 * Gaussian blur. The result is a new bitmap of the scaled-down size; views stretch it back.
 */
public class BlurBitmap {

    /**
     * Scale-down factor applied before blurring.
     */
    private static final float BITMAP_SCALE = 0.25f;
    /**
     * Blur radius in pixels of the scaled-down picture.
     */
    private static final int BLUR_RADIUS = 6;

    private BlurBitmap() {
    }

    public static Bitmap blur(Context context, Bitmap image) {
        return blur(image, BITMAP_SCALE, BLUR_RADIUS);
    }

    static Bitmap blur(Bitmap image, float scale, int radius) {
        if (image == null) {
            return null;
        }
        int width = Math.max(1, Math.round(image.getWidth() * scale));
        int height = Math.max(1, Math.round(image.getHeight() * scale));
        Bitmap small = Bitmap.createScaledBitmap(image, width, height, true);
        Bitmap out = small.copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[width * height];
        out.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] tmp = new int[pixels.length];
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, tmp, width, height, radius, true);
            boxBlur(tmp, pixels, width, height, radius, false);
        }
        out.setPixels(pixels, 0, width, 0, 0, width, height);
        if (small != image && small != out) {
            small.recycle();
        }
        return out;
    }

    /**
     * One box-blur pass over rows (horizontal) or columns, from src into dst, per ARGB channel.
     */
    private static void boxBlur(int[] src, int[] dst, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            long a = 0, red = 0, g = 0, b = 0;
            int count = 0;
            // prime the window with [0, r]
            for (int i = 0; i <= Math.min(r, len - 1); i++) {
                int p = src[index(line, i, w, horizontal)];
                a += p >>> 24; red += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
                count++;
            }
            for (int i = 0; i < len; i++) {
                dst[index(line, i, w, horizontal)] = (int) (((a / count) << 24) | ((red / count) << 16) | ((g / count) << 8) | (b / count));
                int out = i - r;
                if (out >= 0) {
                    int p = src[index(line, out, w, horizontal)];
                    a -= p >>> 24; red -= (p >> 16) & 0xff; g -= (p >> 8) & 0xff; b -= p & 0xff;
                    count--;
                }
                int in = i + r + 1;
                if (in < len) {
                    int p = src[index(line, in, w, horizontal)];
                    a += p >>> 24; red += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
                    count++;
                }
            }
        }
    }

    private static int index(int line, int i, int w, boolean horizontal) {
        return horizontal ? line * w + i : i * w + line;
    }
}
