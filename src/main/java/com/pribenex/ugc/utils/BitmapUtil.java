package com.pribenex.ugc.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap helpers of the UGC publish pages.
 */
public class BitmapUtil {

    private BitmapUtil() {
    }

    /**
     * Width and height of the image file, read from its header only (nothing is decoded), as
     * {width, height}. A picture stored rotated by 90 or 270 degrees (EXIF) reports the size it is
     * shown at. A missing or unreadable file gives {0, 0}.
     */
    public static int[] getImageWidthHeight(String path) {
        int[] size = new int[]{0, 0};
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return size;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int width = Math.max(options.outWidth, 0);
        int height = Math.max(options.outHeight, 0);
        int degree = readPictureDegree(path);
        if (degree == 90 || degree == 270) {
            size[0] = height;
            size[1] = width;
        } else {
            size[0] = width;
            size[1] = height;
        }
        return size;
    }

    /**
     * Rotation in degrees recorded in the picture's EXIF data; 0 when none can be read.
     */
    public static int readPictureDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    /**
     * Writes the bitmap as a JPEG file; returns whether it was written.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path, int quality) {
        if (bitmap == null || TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            return false;
        }
    }
}
