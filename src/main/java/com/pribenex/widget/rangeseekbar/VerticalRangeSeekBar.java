package com.pribenex.widget.rangeseekbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * {@link RangeSeekBar} standing upright: the track runs from the bottom (lowest value) to the
 * top, and the thumb texts stay upright. Used for the camera zoom of the live camera control.
 */
public class VerticalRangeSeekBar extends RangeSeekBar {

    public VerticalRangeSeekBar(Context context) {
        super(context);
    }

    public VerticalRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalRangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean isVertical() {
        return true;
    }
}
