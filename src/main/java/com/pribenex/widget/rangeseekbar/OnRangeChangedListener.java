package com.pribenex.widget.rangeseekbar;

/**
 * Changes of a {@link RangeSeekBar}: the values of its thumbs (the right value equals the left
 * one in single mode) and the start and end of a drag.
 */
public interface OnRangeChangedListener {

    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
