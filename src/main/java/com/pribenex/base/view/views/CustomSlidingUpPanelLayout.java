/*
 * Lets taps outside the visible panel reach whatever lies behind it. On a press while the panel is
 * collapsed or anchored, checkTouch compares the touch's y with the bound from getTopPosition. If
 * the touch is above it, the intercept, touch and dispatch overrides all return false, so this
 * layout does not take the gesture. Every other event and state goes to the library's normal
 * handling.
 */
package com.pribenex.base.view.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Sliding panel that lets touches above the visible panel pass through when collapsed or anchored.
 */
public class CustomSlidingUpPanelLayout extends SlidingUpPanelLayout {

    protected Context context;

    public CustomSlidingUpPanelLayout(Context context) {
        super(context);
        this.context = context;
    }

    public CustomSlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CustomSlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * Only ACTION_DOWN is tested, so once a press lands on the panel the rest of that gesture goes
     * to the library. An exception while reading the state is printed and counts as not passing
     * through.
     */
    protected boolean checkTouch(MotionEvent ev) {
        if (ev.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        try {
            if (this.getPanelState() == PanelState.COLLAPSED || this.getPanelState() == PanelState.ANCHORED) {
                if (ev.getY() < this.getTopPosition()) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Bound used by checkTouch: with height 1000 and panel height 200, collapsed gives 800, and
     * anchored at 0.5 gives 800 * 0.5 = 400; other states give 0.
     */
    protected float getTopPosition() {
        if (this.getPanelState() == PanelState.COLLAPSED) {
            return this.getHeight() - this.getPanelHeight();
        }

        if (this.getPanelState() == PanelState.ANCHORED) {
            return (this.getHeight() - this.getPanelHeight()) * (1 - this.getAnchorPoint());
        }

        return 0;
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (checkTouch(ev)) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (checkTouch(ev)) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (checkTouch(ev)) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }
}
