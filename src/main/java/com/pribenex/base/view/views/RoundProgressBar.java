/*
 * Draws a circular progress indicator. The constructor sets up two stroke paints, each 2dp wide,
 * and the setters clamp progress and max before asking for a redraw. onDraw fits the largest
 * square into the padded area, strokes a full ring, and then strokes a progress arc over it.
 * Progress and max are read and written under the view's monitor, and their setters use
 * postInvalidate, which may be called off the UI thread.
 */
package com.pribenex.base.view.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Circular progress: a faint full ring with an arc over it that grows clockwise from 12 o'clock.
 * Progress runs from 0 to max (100 by default); values outside are clamped.
 */
public class RoundProgressBar extends View {
    /**
     * Paint for the full background ring; translucent white by default.
     */
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Paint for the progress arc; its round cap makes the arc ends rounded rather than square.
     */
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw so onDraw allocates nothing; its bounds are reset each time.
     */
    private final RectF mOval = new RectF();
    private int mMax = 100;
    private int mProgress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float stroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(stroke);
        mRingPaint.setColor(0x33ffffff);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(stroke);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mArcPaint.setColor(Color.WHITE);
    }

    public synchronized void setProgress(int progress) {
        // Clamps into 0..mMax. With max 100, setProgress(150) stores 100 and setProgress(-5)
        // stores 0.
        mProgress = Math.max(0, Math.min(progress, mMax));
        postInvalidate();
    }

    public synchronized int getProgress() {
        return mProgress;
    }

    public synchronized void setMax(int max) {
        // Max never drops below 1, which keeps the division in onDraw nonzero. Lowering max also
        // pulls progress down: progress 80 followed by setMax(50) leaves progress at 50.
        mMax = Math.max(1, max);
        if (mProgress > mMax) mProgress = mMax;
        postInvalidate();
    }

    public synchronized int getMax() {
        return mMax;
    }

    public void setRingColor(int color) {
        mRingPaint.setColor(color);
        invalidate();
    }

    public void setProgressColor(int color) {
        mArcPaint.setColor(color);
        invalidate();
    }

    /**
     * Both paints share one width so the ring and the arc stay on the same circle; onDraw insets
     * by half of this width.
     */
    public void setRingWidth(float px) {
        mRingPaint.setStrokeWidth(px);
        mArcPaint.setStrokeWidth(px);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on the oval's edge, so the oval is shrunk by half the stroke to keep
        // the whole line inside the square.
        float half = mArcPaint.getStrokeWidth() / 2f;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        // A view with no room left after padding draws nothing.
        if (size <= 0) return;
        // Centres the square in the padded area. Example: a 300×200 view with no padding gives
        // size 200, left 50 and top 0; with a 6px stroke the oval becomes 53,3 to 247,197.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        mOval.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawArc(mOval, 0, 360, false, mRingPaint);
        // A start angle of -90 degrees is 12 o'clock. The float literal makes the sweep a float
        // division, so progress 25 of 100 gives 90 degrees rather than a truncated integer.
        canvas.drawArc(mOval, -90, 360f * mProgress / mMax, false, mArcPaint);
    }
}
