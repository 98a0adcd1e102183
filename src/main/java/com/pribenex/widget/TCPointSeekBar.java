/*
 * Holds an integer progress in 0..mMax and draws it as a track, a filled part and a thumb. The
 * drawable width is the view's width minus padding and the thumb's diameter, so the thumb stays
 * inside the padding at both ends. Touches map an x position to progress through progressAt, and
 * code calls go through setProgress. Both funnel into setProgressInternal, which clamps the value,
 * skips unchanged values and notifies the listener. mIsTracking is set from ACTION_DOWN until up
 * or cancel. While it is set, setProgress from code is dropped and the thumb is drawn larger.
 */
package com.pribenex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.pribenex.base.utilbox.ViewUtils;

/**
 * The players' progress bar: a thin track, the played part and a round thumb that can be dragged
 * (or the track tapped) to seek. Progress runs from 0 to max (100 unless set). Changes are
 * reported to an {@link OnSeekBarChangeListener} like a platform SeekBar; while the user drags,
 * progress set from code (the player's position) is ignored so the thumb stays under the finger.
 */
public class TCPointSeekBar extends View {

    /**
     * Changes of the bar: fromUser is true for drags and taps, false for setProgress.
     */
    public interface OnSeekBarChangeListener {
        void onProgressChanged(TCPointSeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(TCPointSeekBar seekBar);

        void onStopTrackingTouch(TCPointSeekBar seekBar);
    }

    private int mMax = 100;
    private int mProgress;
    /**
     * Set on ACTION_DOWN and cleared on up or cancel; it gates setProgress and enlarges the thumb.
     */
    private boolean mIsTracking;
    /**
     * Only VISIBLE draws the thumb; INVISIBLE and GONE both hide it the same way.
     */
    private int mThumbVisibility = VISIBLE;

    private float mTrackHeight;
    private float mThumbRadius;
    private int mTrackColor = Color.parseColor("#4DFFFFFF");
    private int mProgressColor = Color.WHITE;
    private int mThumbColor = Color.WHITE;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private OnSeekBarChangeListener mListener;

    public TCPointSeekBar(Context context) {
        this(context, null);
    }

    public TCPointSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TCPointSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTrackHeight = dp(2);
        mThumbRadius = dp(6);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        mListener = listener;
    }

    public synchronized int getMax() {
        return mMax;
    }

    /**
     * A max below 1 is taken as 1; the progress is clamped to the new max.
     */
    public synchronized void setMax(int max) {
        mMax = Math.max(1, max);
        if (mProgress > mMax) {
            mProgress = mMax;
        }
        // postInvalidate, unlike invalidate, may be called from a thread other than the UI thread.
        postInvalidate();
    }

    public synchronized int getProgress() {
        return mProgress;
    }

    /**
     * Moves the bar to progress (clamped to 0..max). Ignored while the user drags the thumb.
     */
    public synchronized void setProgress(int progress) {
        if (mIsTracking) {
            return;
        }
        setProgressInternal(progress, false);
    }

    private void setProgressInternal(int progress, boolean fromUser) {
        int clamped = Math.max(0, Math.min(mMax, progress));
        // Unchanged values neither redraw nor notify, so moving within one progress step reports
        // nothing.
        if (clamped == mProgress) {
            return;
        }
        mProgress = clamped;
        postInvalidate();
        // Called after mProgress is updated, so a listener calling getProgress sees the new value.
        if (mListener != null) {
            mListener.onProgressChanged(this, mProgress, fromUser);
        }
    }

    /**
     * Shows (View.VISIBLE) or hides (View.INVISIBLE / View.GONE) the thumb; the track stays.
     */
    public void setThumbVisible(int visibility) {
        mThumbVisibility = visibility;
        invalidate();
    }

    public boolean isTracking() {
        return mIsTracking;
    }

    public void setProgressColor(int color) {
        mProgressColor = color;
        invalidate();
    }

    public void setTrackColor(int color) {
        mTrackColor = color;
        invalidate();
    }

    public void setThumbColor(int color) {
        mThumbColor = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The thumb's diameter plus 8 dp leaves room for the 1.3x thumb drawn while tracking: a
        // 15.6 dp diameter fits in 20 dp.
        int wantedHeight = (int) Math.ceil(mThumbRadius * 2 + dp(8)) + getPaddingTop() + getPaddingBottom();
        int wantedWidth = (int) dp(200) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    /**
     * Inset by the thumb radius so that a thumb centred at progress 0 does not cross the left
     * padding.
     */
    private float trackLeft() {
        return getPaddingLeft() + mThumbRadius;
    }

    private float trackWidth() {
        // Floored at zero so a view narrower than its padding plus thumb gives an empty track
        // instead of a negative one.
        return Math.max(0f, getWidth() - getPaddingLeft() - getPaddingRight() - mThumbRadius * 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = trackLeft();
        float width = trackWidth();
        float centreY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // For example, with the track from 12 to 388 (width 376), progress 25 of 100 puts the
        // thumb's centre at 12 + 94 = 106.
        float progressX = left + width * (mMax > 0 ? (float) mProgress / mMax : 0f);

        mPaint.setStyle(Paint.Style.FILL);
        mRect.set(left, centreY - mTrackHeight / 2f, left + width, centreY + mTrackHeight / 2f);
        mPaint.setColor(mTrackColor);
        canvas.drawRoundRect(mRect, mTrackHeight / 2f, mTrackHeight / 2f, mPaint);

        mRect.set(left, centreY - mTrackHeight / 2f, progressX, centreY + mTrackHeight / 2f);
        mPaint.setColor(mProgressColor);
        canvas.drawRoundRect(mRect, mTrackHeight / 2f, mTrackHeight / 2f, mPaint);

        if (mThumbVisibility == VISIBLE) {
            float radius = mIsTracking ? mThumbRadius * 1.3f : mThumbRadius;
            mPaint.setColor(mThumbColor);
            // The radius is capped at half the view's height so a short view still shows a whole
            // circle.
            canvas.drawCircle(progressX, centreY, Math.min(radius, getHeight() / 2f), mPaint);
        }
    }

    private int progressAt(float x) {
        float width = trackWidth();
        if (width <= 0) {
            return 0;
        }
        // Touches outside the track clamp to its ends. On the track above, x = 200 gives (200 -
        // 12) / 376 = 0.5, which is progress 50 of 100.
        float fraction = (x - trackLeft()) / width;
        fraction = Math.max(0f, Math.min(1f, fraction));
        return Math.round(fraction * mMax);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Tracking is set before the first progress change, so the listener's start call
                // comes before any fromUser change and a concurrent setProgress is already
                // blocked.
                mIsTracking = true;
                setPressed(true);
                ViewUtils.disallowParentIntercept(this, true);
                if (mListener != null) {
                    mListener.onStartTrackingTouch(this);
                }
                // A tap jumps straight to the touched point instead of waiting for a move.
                setProgressInternal(progressAt(event.getX()), true);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves after a disabled ACTION_DOWN never set tracking, so they are consumed
                // without changing progress.
                if (mIsTracking) {
                    setProgressInternal(progressAt(event.getX()), true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsTracking) {
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        // The lift point sets the final value. A cancel keeps whatever the last
                        // move set.
                        setProgressInternal(progressAt(event.getX()), true);
                        // Reports the finished gesture as a click to accessibility services and
                        // any click listener.
                        performClick();
                    }
                    // Cleared before onStopTrackingTouch, so a listener that seeks the player
                    // there can move the bar with setProgress at once.
                    mIsTracking = false;
                    setPressed(false);
                    ViewUtils.disallowParentIntercept(this, false);
                    if (mListener != null) {
                        mListener.onStopTrackingTouch(this);
                    }
                    invalidate();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
