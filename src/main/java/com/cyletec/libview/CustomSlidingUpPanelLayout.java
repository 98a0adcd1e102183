package com.cyletec.libview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Down touches above the visible panel in the collapsed or anchored state are refused, so the
 * touch is not consumed here.
 */
public class CustomSlidingUpPanelLayout extends SlidingUpPanelLayout {

    protected Context context;

    public CustomSlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public CustomSlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CustomSlidingUpPanelLayout(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Determines if a down event lies above the top of the panel while the panel is collapsed or anchored. Such
     * touches are not handled by this layout.
     *
     * @param ev
     *            The motion event to check.
     *
     * @return True if the down event occurred above the panel.
     */
    protected boolean checkTouch(MotionEvent ev) {
        boolean result = false;
        int action = ev.getAction();

        // Only ACTION_DOWN is checked; refusing the down means the later events of that gesture
        // are not delivered to this layout.
        if (action != MotionEvent.ACTION_DOWN) return false;

        try {
            if (getPanelState() == PanelState.COLLAPSED || getPanelState() == PanelState.ANCHORED) {
                if (ev.getY() < getTopPosition()) {
                    result = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    protected float getTopPosition() {
        // Other states stay at 0, so no touch counts as above the panel.
        float top = 0;
        if (getPanelState() == PanelState.COLLAPSED) {
            top = getHeight() - getPanelHeight();
        } else if (getPanelState() == PanelState.ANCHORED) {
            // For example, height 1000, panel height 100 and anchor 0.5 give 450; collapsed gives
            // 900.
            top = (getHeight() - getPanelHeight()) * (1 - getAnchorPoint());
        }
        return top;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !checkTouch(ev) && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !checkTouch(ev) && super.onTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The check runs before super, so a refused down reaches neither child views nor the two
        // handlers above.
        return !checkTouch(ev) && super.dispatchTouchEvent(ev);
    }

}
