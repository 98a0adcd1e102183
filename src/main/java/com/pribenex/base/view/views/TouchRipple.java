package com.pribenex.base.view.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Clickable container that draws a ripple over its children where it is touched. The ripple is
 * unbounded when the view has no background, so it spreads as a circle around the touch point.
 */
public class TouchRipple extends FrameLayout {

    public TouchRipple(Context context) {
        this(context, null);
    }

    public TouchRipple(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchRipple(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setRippleColor(0x33ffffff);
    }

    public void setRippleColor(int color) {
        setForeground(new RippleDrawable(ColorStateList.valueOf(color), null, null));
    }
}
