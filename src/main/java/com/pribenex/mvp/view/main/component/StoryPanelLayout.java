/*
 * Sliding-up panel layout that tracks the panel's slide offset and uses it to filter and redirect
 * touches. A slide listener keeps mSlideOffset current, and getTopPosition turns it into the
 * panel's top edge in pixels. On each touch-down above that edge the gesture is refused, and when
 * the panel is expanded a touch more than 70dp below the edge is shifted up by 70dp and sent to
 * the view given through setEventView.
 */
package com.pribenex.mvp.view.main.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.orhanobut.logger.Logger;
import com.pribenex.base.utilbox.DisplayUtils;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class StoryPanelLayout extends SlidingUpPanelLayout {
    protected Context context;
    /**
     * Starts at the anchor point and is then overwritten on every slide callback; 0 means
     * collapsed and 1 means expanded.
     */
    private float mSlideOffset;
    /**
     * Set only on ACTION_DOWN, so the later move and up events of the same gesture follow the same
     * choice.
     */
    private boolean isEvent;
    private View mEventView;

    public StoryPanelLayout(Context context) {
        this(context, null);
    }

    public StoryPanelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StoryPanelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        mSlideOffset = getAnchorPoint();
        addPanelSlideListener(new PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                Logger.d("StoryPanelLayout onPanelSlide " + slideOffset);
                mSlideOffset = slideOffset;
            }

            @Override
            public void onPanelStateChanged(View panel, PanelState previousState, PanelState newState) {
                Logger.d("StoryPanelLayout onPanelStateChanged " + previousState + "," + newState);
            }
        });
    }

    public void setEventView(View view) {
        mEventView = view;
    }

    /**
     * For example, with a height of 1000, a panel height of 200 and an offset of 0.25, the top is
     * 800 × 0.75 = 600; when expanded the top is 0.
     */
    protected float getTopPosition() {
        return (getHeight() - getPanelHeight()) * (1 - mSlideOffset);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Logger.d("StoryPanelLayout dispatchTouchEvent" + ev.getY() + "," + ev.getAction());
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Returning false for a touch-down above the panel leaves the whole gesture to
            // whatever lies underneath.
            if (ev.getY() < getTopPosition()) {
                return false;
            } else {
                isEvent = getPanelState() == PanelState.EXPANDED &&
                        ev.getY() > getTopPosition() + DisplayUtils.dip2px(context, 70);
            }
        }

        // setEventView must have been called before such a gesture, because mEventView is used
        // here without a check; the event is moved in place and consumed so the panel itself never
        // sees it.
        if (isEvent) {
            ev.setLocation(ev.getX(), ev.getY() - DisplayUtils.dip2px(context, 70));
            mEventView.dispatchTouchEvent(ev);
            return true;
        }

        return super.dispatchTouchEvent(ev);
    }
}
