/*
 * Draws a 2 dp high bar whose filled width is the page-load percentage. setWebProgress clamps the
 * value and then either jumps back at once or animates forward with a ValueAnimator, and each
 * animation frame updates mProgress and redraws through onDraw.
 */
package com.pribenex.base.html;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * Thin page-load bar drawn across the top of a WebView: the filled part glides to the latest
 * setWebProgress value (0-100).
 */
public class WebProgress extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mProgress;
    private ValueAnimator mAnimator;

    public WebProgress(Context context) {
        this(context, null);
    }

    public WebProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(0xff2257ff);
    }

    /**
     * Moves the bar to progress percent; going back (a new page) jumps instead of gliding.
     */
    public void setWebProgress(int progress) {
        // Values outside 0 to 100 are clamped, e.g. 120 becomes 100.
        float target = Math.max(0, Math.min(100, progress));
        // Stops any glide still running so two animators never write mProgress at the same time.
        if (mAnimator != null) mAnimator.cancel();
        if (target < mProgress) {
            mProgress = target;
            invalidate();
            return;
        }
        // Starts from the value drawn now, so a new target arriving mid-glide continues from where
        // the bar is.
        mAnimator = ValueAnimator.ofFloat(mProgress, target);
        mAnimator.setDuration(200);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(a -> {
            mProgress = (float) a.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The bar wants 2 dp, and resolveSize lets an exact height from the layout override it.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The filled part is the width scaled by the percentage, e.g. 40 on a 1080 px wide view
        // fills 432 px.
        canvas.drawRect(0, 0, getWidth() * mProgress / 100f, getHeight(), mPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the glide so its frames stop redrawing a view that has left the window.
        if (mAnimator != null) mAnimator.cancel();
        super.onDetachedFromWindow();
    }
}
