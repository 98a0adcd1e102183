package com.pribenex.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import com.pribenex.utils.cgyutils.BlurBitmap;

/**
 * A frosted backdrop for a dialog: blur() takes a picture of the activity's window and blurs it,
 * show() puts the blurred picture into the target ImageView and makes it visible.
 */
public class BlurView {

    private final Activity mActivity;
    private final ImageView mTarget;
    private Bitmap mBlurred;

    public BlurView(Activity activity, ImageView target) {
        mActivity = activity;
        mTarget = target;
    }

    /**
     * Draws the activity's window into a bitmap and blurs it. Does nothing before the window has
     * been laid out.
     */
    public void blur() {
        if (mActivity == null) {
            return;
        }
        View decor = mActivity.getWindow().getDecorView();
        int w = decor.getWidth();
        int h = decor.getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        Bitmap shot = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        mBlurred = BlurBitmap.blur(mActivity, shot);
        shot.recycle();
    }

    /**
     * Shows the picture made by blur(); nothing happens when there is none.
     */
    public void show() {
        if (mTarget == null || mBlurred == null) {
            return;
        }
        mTarget.setImageBitmap(mBlurred);
        mTarget.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mTarget.setVisibility(View.VISIBLE);
    }
}
