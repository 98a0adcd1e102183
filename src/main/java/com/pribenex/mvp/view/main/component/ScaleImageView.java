/*
 * Shows its drawable through an image matrix instead of a built-in scale type. The matrix is
 * rebuilt only when the drawable or the view frame changes. setImageDrawable records the
 * drawable's intrinsic size and marks it changed. setFrame marks a change when the frame moves and
 * then calls configureBounds, which consumes the flag. configureBounds scales the drawable
 * uniformly to cover the padded content area, centers it horizontally when its sides overflow, and
 * aligns it to the bottom when its top and bottom overflow.
 */
package com.pribenex.mvp.view.main.component;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.pribenex.base.logger.MSLog;

public class ScaleImageView extends AppCompatImageView {

    private Drawable mDrawable;
    private int mDrawableWidth;
    private int mDrawableHeight;
    /**
     * Set by a new drawable or a new frame and cleared by configureBounds, so layouts that change
     * nothing skip rebuilding the matrix.
     */
    private boolean mDrawableChangde;

    public ScaleImageView(Context context) {
        this(context, null);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setScaleType(ImageView.ScaleType.MATRIX);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);

        // Comparing references means setting the same drawable again does not force a rebuild.
        if(mDrawable != drawable){
            mDrawableChangde = true;
        }
        mDrawable = drawable;

        if(drawable != null){
            mDrawableWidth = drawable.getIntrinsicWidth();
            mDrawableHeight = drawable.getIntrinsicHeight();
        }else{
            mDrawableWidth = mDrawableHeight = -1;
        }
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        // Runs after super so getWidth and getHeight reflect the new frame. The matrix is rebuilt
        // after a new drawable or a frame change.
        if (changed) {
            mDrawableChangde = true;
        }
        // Called on every setFrame, but configureBounds returns at once unless a new drawable or a
        // frame change has set the flag.
        configureBounds();

        MSLog.d("ScaleImageView size2:" + (getWidth() - getPaddingLeft() - getPaddingRight()) + "," + (getHeight() - getPaddingTop() - getPaddingBottom()));
        MSLog.d("ScaleImageView draw2:" + mDrawableWidth + "," + mDrawableHeight);


        return changed;
    }

    private void configureBounds() {
        if (!mDrawableChangde){
            return;
        }

        MSLog.d("ScaleImageView configureBounds");

        mDrawableChangde = false;

        int dwidth   = mDrawableWidth;
        int dheight  = mDrawableHeight;

        int vwidth   = (getWidth() - getPaddingLeft() - getPaddingRight());
        int vheight  = (getHeight() - getPaddingTop() - getPaddingBottom());

        float scale, dx, dy;

        Matrix mDrawMatrix = new Matrix();

        // Cross-multiplying compares the drawable's aspect ratio with the view's without dividing.
        // True means the drawable is relatively wider, so it is scaled to the view height.
        if (dwidth * vheight > vwidth * dheight) {
            scale = (float) vheight / (float) dheight;
            // Half of the (negative) overflow centers the image. Example: view 100x100, drawable
            // 200x100 gives scale 1 and dx = (100 - 200) * 0.5 = -50.
            dx = (vwidth - dwidth * scale) * 0.5f;
            dy = 0;
        } else {
            scale = (float) vwidth / (float) dwidth;
            dx =0;
            // The whole overflow goes upward, so the image's bottom edge meets the view's bottom.
            // Example: view 100x100, drawable 100x200 gives scale 1 and dy = -100, showing the
            // lower half.
            dy = vheight - dheight * scale;
        }

        mDrawMatrix.setScale(scale, scale);
        // The offsets are rounded to whole pixels after scaling.
        mDrawMatrix.postTranslate(Math.round(dx), Math.round(dy));

        setImageMatrix(mDrawMatrix);
    }

}
