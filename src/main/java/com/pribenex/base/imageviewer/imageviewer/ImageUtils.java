package com.pribenex.base.imageviewer.imageviewer;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import com.pribenex.base.imageviewer.viewer.ImageViewer;

import java.util.ArrayList;
import java.util.List;

public final class ImageUtils {

    private ImageUtils() {
    }

    /**
     * Opens the viewer with the thumbnails where imageInfo places them.
     */
    public static boolean showImage(Context context, ImageViewer viewer, ImageInfo imageInfo) {
        return showImage(context, viewer, imageInfo, 0, 0);
    }

    /**
     * Opens the viewer on imageInfo and returns false if that throws. Every thumbnail rectangle is
     * moved by (offsetX, offsetY) pixels on screen. In show-down mode every image instead folds
     * into a strip just below the bottom edge of the screen, inset 15dp on each side.
     */
    public static boolean showImage(Context context, ImageViewer viewer, ImageInfo imageInfo, int offsetX, int offsetY) {
        try {
            List<ImageInfo.Info> infos = new ArrayList<>();
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
            float inset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
            for (ImageInfo.Info info : imageInfo.getList()) {
                if (!imageInfo.isShowDown()) {
                    infos.add(new ImageInfo.Info(info.getSrc(), info.getX() + offsetX, info.getY() + offsetY,
                            info.getWidth(), info.getHeight()));
                } else {
                    float height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, info.getHeight(),
                            context.getResources().getDisplayMetrics());
                    infos.add(new ImageInfo.Info(info.getSrc(), inset, screenHeight, screenWidth - 2 * inset, height));
                }
            }
            viewer.watch(infos, imageInfo.getIndex(), imageInfo.isShowIndex(), Color.BLACK, 0);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
