/*
 * Keeps each thumb's position as a fraction of the track (currPercent on SeekBar) and turns it
 * into a value from minValue and maxValue only when it is read or reported. Drawing and touch
 * handling work in "along" and "cross" coordinates, so overriding isVertical turns the same code
 * upright. A touch picks a thumb on DOWN (pickSeekBar), then moveTouched enforces the range-mode
 * gap and dispatchChange reports the new values. The public setters clamp their input and report
 * the change as not coming from the user. Thumb hit tests use the bounds each SeekBar records
 * while drawing, so touches only hit a thumb after it has been drawn once.
 */
package com.pribenex.widget.rangeseekbar;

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
 * A seek bar with one thumb (single mode) or two thumbs bounding a range (range mode), over
 * values from min to max (0 to 100 unless set). The left thumb is the lower value. Dragging a
 * thumb reports to an {@link OnRangeChangedListener}; in range mode the thumbs keep at least
 * minInterval apart.
 * <p>
 * The bar is drawn horizontally; {@link VerticalRangeSeekBar} turns it upright with the lowest
 * value at the bottom.
 */
public class RangeSeekBar extends View {

    /**
     * setSeekBarMode turns any other value into single mode.
     */
    public static final int SEEKBAR_MODE_SINGLE = 1;
    public static final int SEEKBAR_MODE_RANGE = 2;

    private int seekBarMode = SEEKBAR_MODE_SINGLE;
    private float minValue = 0f;
    private float maxValue = 100f;
    /**
     * In value units, not pixels; moveTouched turns it into a track fraction.
     */
    private float minInterval = 0f;

    private int progressColor = Color.parseColor("#2257FF");
    private int progressDefaultColor = Color.parseColor("#66FFFFFF");
    private float progressHeight;
    private float progressRadius;

    /**
     * leftSB is the only thumb in single mode; rightSB is then hidden but still keeps its
     * fraction.
     */
    private final SeekBar leftSB;
    private final SeekBar rightSB;
    /**
     * The thumb held by the current gesture, null between gestures; MOVE events are ignored while
     * it is null.
     */
    private SeekBar currTouchSB;

    private OnRangeChangedListener callback;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF progressBgRect = new RectF();
    private final RectF progressRect = new RectF();

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float thumbSize = dp(26);
        progressHeight = dp(3);
        progressRadius = progressHeight / 2f;
        leftSB = new SeekBar(this, true, thumbSize);
        rightSB = new SeekBar(this, false, thumbSize);
        // The right thumb starts at the end of the track and the left one at 0, so range mode
        // first shows the full range.
        rightSB.currPercent = 1f;
        // The default mode is single, so this hides the right thumb.
        applyMode();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    // region orientation (the bar is laid out along its "length")

    protected boolean isVertical() {
        // Every geometry and touch helper below goes through this switch.
        return false;
    }

    private float lengthSize() {
        return isVertical() ? getHeight() : getWidth();
    }

    private float crossSize() {
        return isVertical() ? getWidth() : getHeight();
    }

    private float paddingStartAlong() {
        return isVertical() ? getPaddingBottom() : getPaddingLeft();
    }

    private float paddingEndAlong() {
        return isVertical() ? getPaddingTop() : getPaddingRight();
    }

    private float paddingStartCross() {
        return isVertical() ? getPaddingLeft() : getPaddingTop();
    }

    private float paddingEndCross() {
        return isVertical() ? getPaddingRight() : getPaddingBottom();
    }

    private float maxThumbSize() {
        return Math.max(leftSB.getThumbSize(), rightSB.getThumbSize());
    }

    /**
     * The track is inset by half the largest thumb so a thumb centred at either end still fits
     * inside the padding.
     */
    private float trackStart() {
        return paddingStartAlong() + maxThumbSize() / 2f;
    }

    /**
     * Example: width 300, paddings 10 each, thumb 26 gives trackStart 23 and trackLength 254;
     * clamped at 0 for views too small to hold a thumb.
     */
    private float trackLength() {
        return Math.max(0f, lengthSize() - paddingStartAlong() - paddingEndAlong() - maxThumbSize());
    }

    private float trackCentre() {
        float start = paddingStartCross();
        float end = crossSize() - paddingEndCross();
        return (start + end) / 2f;
    }

    // endregion

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for the thumb plus 4dp across and 200dp along; resolveSize lets the parent's spec
        // override both.
        int crossWanted = (int) Math.ceil(maxThumbSize() + dp(4));
        int lengthWanted = (int) dp(200);
        int w;
        int h;
        if (isVertical()) {
            w = resolveSize(crossWanted + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
            h = resolveSize(lengthWanted + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        } else {
            w = resolveSize(lengthWanted + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
            h = resolveSize(crossWanted + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        }
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        float textRotation = 0f;
        if (isVertical()) {
            // Draw in "length" coordinates: length runs from the bottom upwards.
            canvas.translate(0, getHeight());
            canvas.rotate(-90);
            // Rotating the text by +90 undoes the canvas's -90, so thumb text reads upright on a
            // vertical bar.
            textRotation = 90f;
        }
        float start = trackStart();
        float length = trackLength();
        float centre = trackCentre();
        progressBgRect.set(start, centre - progressHeight / 2f, start + length, centre + progressHeight / 2f);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(progressDefaultColor);
        canvas.drawRoundRect(progressBgRect, progressRadius, progressRadius, paint);

        // Single mode fills from the track start to the one thumb; range mode fills only between
        // the two thumbs.
        float from = seekBarMode == SEEKBAR_MODE_RANGE ? leftSB.centre(start, length) : start;
        float to = seekBarMode == SEEKBAR_MODE_RANGE ? rightSB.centre(start, length) : leftSB.centre(start, length);
        progressRect.set(from, progressBgRect.top, to, progressBgRect.bottom);
        paint.setColor(progressColor);
        canvas.drawRoundRect(progressRect, progressRadius, progressRadius, paint);

        // The right thumb is drawn first so the left one lies on top where they overlap; drawing
        // also records the bounds that collide uses.
        if (seekBarMode == SEEKBAR_MODE_RANGE) {
            rightSB.draw(canvas, rightSB.centre(start, length), centre, textRotation);
        }
        leftSB.draw(canvas, leftSB.centre(start, length), centre, textRotation);
        canvas.restore();
    }

    // region touch

    private float alongOf(MotionEvent event) {
        // After translate(0, height) and rotate(-90), canvas x equals height minus screen y and
        // canvas y equals screen x, so these match the drawn track.
        return isVertical() ? getHeight() - event.getY() : event.getX();
    }

    private float crossOf(MotionEvent event) {
        return isVertical() ? event.getX() : event.getY();
    }

    /**
     * Example with trackStart 23 and length 254: along 150 gives 0.5; points outside the track
     * clamp to 0 or 1, and a zero-length track gives 0.
     */
    private float percentAt(float along) {
        float length = trackLength();
        if (length <= 0) {
            return 0f;
        }
        float percent = (along - trackStart()) / length;
        return Math.max(0f, Math.min(1f, percent));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float along = alongOf(event);
        float cross = crossOf(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currTouchSB = pickSeekBar(along, cross);
                if (currTouchSB == null) {
                    return false;
                }
                // Set here and cleared on UP or CANCEL, so it lasts exactly one gesture.
                ViewUtils.disallowParentIntercept(this, true);
                setPressed(true);
                if (callback != null) {
                    callback.onStartTrackingTouch(this, currTouchSB.isLeft());
                }
                // Moving on DOWN makes a tap jump the thumb straight to the touch point.
                moveTouched(percentAt(along));
                return true;
            case MotionEvent.ACTION_MOVE:
                if (currTouchSB != null) {
                    moveTouched(percentAt(along));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                ViewUtils.disallowParentIntercept(this, false);
                setPressed(false);
                if (currTouchSB != null) {
                    // CANCEL leaves the thumb where the last MOVE put it; only UP applies the
                    // final position and performs a click.
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        moveTouched(percentAt(along));
                    }
                    if (callback != null) {
                        callback.onStopTrackingTouch(this, currTouchSB.isLeft());
                    }
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        performClick();
                    }
                }
                // Cleared so a stray MOVE after the gesture does nothing.
                currTouchSB = null;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * The thumb a touch takes: in single mode always the one thumb; in range mode the one hit, or
     * else the nearer one (a tap on the track moves it there).
     */
    private SeekBar pickSeekBar(float along, float cross) {
        if (seekBarMode == SEEKBAR_MODE_SINGLE) {
            return leftSB;
        }
        boolean hitLeft = leftSB.collide(along, cross);
        boolean hitRight = rightSB.collide(along, cross);
        if (hitLeft && hitRight) {
            // Overlapping thumbs: take the one that still has room to move towards the touch.
            return along >= leftSB.centre(trackStart(), trackLength()) ? rightSB : leftSB;
        }
        if (hitLeft) {
            return leftSB;
        }
        if (hitRight) {
            return rightSB;
        }
        // Neither thumb hit: the nearer one by fraction moves, and a tie goes to the left thumb.
        float p = percentAt(along);
        return Math.abs(p - leftSB.currPercent) <= Math.abs(p - rightSB.currPercent) ? leftSB : rightSB;
    }

    private void moveTouched(float percent) {
        if (seekBarMode == SEEKBAR_MODE_RANGE) {
            // Example: range 0 to 100 with minInterval 10 gives 0.1, so dragging the left thumb to
            // 0.8 while the right is at 0.7 stops it at 0.6.
            float intervalPercent = valueSpan() > 0 ? minInterval / valueSpan() : 0f;
            if (currTouchSB == leftSB) {
                percent = Math.min(percent, rightSB.currPercent - intervalPercent);
            } else {
                percent = Math.max(percent, leftSB.currPercent + intervalPercent);
            }
            // The gap limit can fall below 0 or above 1 when a thumb is near an end, so the result
            // is clamped again.
            percent = Math.max(0f, Math.min(1f, percent));
        }
        // An unchanged fraction skips both the redraw and the callback, so repeated MOVE events at
        // one spot don't flood the listener.
        if (currTouchSB.currPercent != percent) {
            currTouchSB.currPercent = percent;
            invalidate();
            dispatchChange(true);
        }
    }

    // endregion

    private float valueSpan() {
        return maxValue - minValue;
    }

    /**
     * Package-private because SeekBar.getProgress uses it.
     */
    float percentToValue(float percent) {
        return minValue + valueSpan() * percent;
    }

    private float valueToPercent(float value) {
        // Guards the division; any value outside the range clamps to the nearest end.
        if (valueSpan() <= 0) {
            return 0f;
        }
        return Math.max(0f, Math.min(1f, (value - minValue) / valueSpan()));
    }

    private void dispatchChange(boolean fromUser) {
        if (callback == null) {
            return;
        }
        float left = leftSB.getProgress();
        // In single mode the hidden right thumb's value is not reported; the left value is sent
        // twice.
        float right = seekBarMode == SEEKBAR_MODE_RANGE ? rightSB.getProgress() : left;
        callback.onRangeChanged(this, left, right, fromUser);
    }

    private void applyMode() {
        rightSB.setVisible(seekBarMode == SEEKBAR_MODE_RANGE);
    }

    // region public API

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.callback = listener;
    }

    public SeekBar getLeftSeekBar() {
        return leftSB;
    }

    public SeekBar getRightSeekBar() {
        return rightSB;
    }

    public int getSeekBarMode() {
        return seekBarMode;
    }

    public void setSeekBarMode(int mode) {
        this.seekBarMode = mode == SEEKBAR_MODE_RANGE ? SEEKBAR_MODE_RANGE : SEEKBAR_MODE_SINGLE;
        applyMode();
        invalidate();
    }

    public float getMinProgress() {
        return minValue;
    }

    public float getMaxProgress() {
        return maxValue;
    }

    public float getMinInterval() {
        return minInterval;
    }

    public void setRange(float min, float max) {
        setRange(min, max, minInterval);
    }

    /**
     * Values run from min to max; in range mode the thumbs keep at least minInterval apart. The
     * thumbs keep their values where they still fit.
     */
    public void setRange(float min, float max, float minInterval) {
        if (max <= min) {
            throw new IllegalArgumentException("max must be greater than min: " + min + " / " + max);
        }
        if (minInterval < 0 || minInterval > max - min) {
            throw new IllegalArgumentException("minInterval out of range: " + minInterval);
        }
        // The current values are read before the bounds change, so setProgress re-clamps them to
        // the new range. Example: thumbs at 20 and 80 with setRange(50, 100) end at 50 and 80.
        float left = leftSB.getProgress();
        float right = rightSB.getProgress();
        this.minValue = min;
        this.maxValue = max;
        this.minInterval = minInterval;
        setProgress(left, right);
    }

    /**
     * Puts the (left) thumb at value.
     */
    public void setProgress(float value) {
        // In single mode the hidden right thumb is parked at maxValue.
        setProgress(value, seekBarMode == SEEKBAR_MODE_RANGE ? rightSB.getProgress() : maxValue);
    }

    /**
     * Puts the thumbs at the given values (clamped to the range, the right one at least
     * minInterval above the left one in range mode); reports the change as not from the user.
     */
    public void setProgress(float leftValue, float rightValue) {
        float left = Math.max(minValue, Math.min(maxValue, leftValue));
        float right = Math.max(minValue, Math.min(maxValue, rightValue));
        if (seekBarMode == SEEKBAR_MODE_RANGE) {
            // Example: range 0 to 100, minInterval 10, left 95, right 96: right becomes min(100,
            // 105) = 100, then left becomes max(0, 90) = 90.
            if (right - left < minInterval) {
                right = Math.min(maxValue, left + minInterval);
                left = Math.max(minValue, right - minInterval);
            }
        }
        // Stored as fractions; getProgress turns them back into values.
        leftSB.currPercent = valueToPercent(left);
        rightSB.currPercent = valueToPercent(right);
        invalidate();
        dispatchChange(false);
    }

    /**
     * {left value, right value}; in single mode both are the thumb's value.
     */
    public float[] getSelectedRangeValues() {
        float left = leftSB.getProgress();
        float right = seekBarMode == SEEKBAR_MODE_RANGE ? rightSB.getProgress() : left;
        return new float[]{left, right};
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    public void setProgressDefaultColor(int progressDefaultColor) {
        this.progressDefaultColor = progressDefaultColor;
        invalidate();
    }

    public void setProgressHeight(float progressHeight) {
        this.progressHeight = progressHeight;
        // A radius of half the height gives the track fully round ends.
        this.progressRadius = progressHeight / 2f;
        invalidate();
    }

    // endregion
}
