package com.pribenex.widget.rangeseekbar;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

/**
 * One thumb of a {@link RangeSeekBar}: its position on the track (a fraction from 0 to 1), its
 * drawing (a round knob) and an optional text drawn on it, e.g. the zoom step "2x".
 * Positions are in the bar's track coordinates, along the track from its start.
 */
public class SeekBar {

    private final RangeSeekBar rangeSeekBar;
    private final boolean isLeft;

    /** Position on the track, 0 to 1. */
    float currPercent;
    private String thumbTxt;
    private boolean visible = true;

    private float thumbSize;
    private int thumbColor = Color.WHITE;
    private int thumbStrokeColor = Color.parseColor("#2257FF");
    private int thumbTextColor = Color.parseColor("#222222");
    private float thumbTextSize;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    SeekBar(RangeSeekBar rangeSeekBar, boolean isLeft, float thumbSize) {
        this.rangeSeekBar = rangeSeekBar;
        this.isLeft = isLeft;
        this.thumbSize = thumbSize;
        this.thumbTextSize = thumbSize * 0.42f;
    }

    public boolean isLeft() {
        return isLeft;
    }

    /**
     * Text drawn on the thumb; null or empty draws none.
     */
    public void setThumbTxt(String thumbTxt) {
        this.thumbTxt = thumbTxt;
        rangeSeekBar.invalidate();
    }

    public String getThumbTxt() {
        return thumbTxt;
    }

    public float getProgress() {
        return rangeSeekBar.percentToValue(currPercent);
    }

    public float getThumbSize() {
        return thumbSize;
    }

    public void setThumbSize(float thumbSize) {
        this.thumbSize = thumbSize;
        this.thumbTextSize = thumbSize * 0.42f;
        rangeSeekBar.requestLayout();
        rangeSeekBar.invalidate();
    }

    public void setThumbColor(int thumbColor) {
        this.thumbColor = thumbColor;
        rangeSeekBar.invalidate();
    }

    public void setThumbStrokeColor(int thumbStrokeColor) {
        this.thumbStrokeColor = thumbStrokeColor;
        rangeSeekBar.invalidate();
    }

    public void setThumbTextColor(int thumbTextColor) {
        this.thumbTextColor = thumbTextColor;
        rangeSeekBar.invalidate();
    }

    public void setThumbTextSize(float thumbTextSize) {
        this.thumbTextSize = thumbTextSize;
        rangeSeekBar.invalidate();
    }

    void setVisible(boolean visible) {
        this.visible = visible;
    }

    boolean isVisible() {
        return visible;
    }

    /**
     * Centre of the thumb along the track, for a track starting at trackStart and trackLength
     * long.
     */
    float centre(float trackStart, float trackLength) {
        return trackStart + trackLength * currPercent;
    }

    /**
     * Whether the point (in track coordinates) lies on the thumb, with some slack for fingers.
     */
    boolean collide(float x, float y) {
        float slack = thumbSize * 0.5f;
        return visible && x >= bounds.left - slack && x <= bounds.right + slack
                && y >= bounds.top - slack && y <= bounds.bottom + slack;
    }

    /**
     * Draws the thumb centred at (cx, cy). With textRotation the text is turned back upright on a
     * rotated canvas.
     */
    void draw(Canvas canvas, float cx, float cy, float textRotation) {
        if (!visible) {
            return;
        }
        float radius = thumbSize / 2f;
        bounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(thumbColor);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Math.max(1f, thumbSize / 16f));
        paint.setColor(thumbStrokeColor);
        canvas.drawCircle(cx, cy, radius - paint.getStrokeWidth() / 2f, paint);
        if (!TextUtils.isEmpty(thumbTxt)) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(thumbTextColor);
            paint.setTextSize(thumbTextSize);
            paint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fm = paint.getFontMetrics();
            float baseline = cy - (fm.ascent + fm.descent) / 2f;
            canvas.save();
            if (textRotation != 0) {
                canvas.rotate(textRotation, cx, cy);
            }
            canvas.drawText(thumbTxt, cx, baseline, paint);
            canvas.restore();
        }
    }
}
