/*
 * Carries a flung WheelView forward one step per run() call. Each run moves the scroll offset by a
 * step taken from the current velocity, moves the velocity 20 toward zero, and asks the view's
 * handler to redraw. The first run clamps the fling velocity to ±2000. For a non-looping wheel,
 * reaching the first or last item pins the offset there and sets a small velocity away from that
 * edge.
 */
package com.syterix.wheelview.timer;

import com.syterix.wheelview.view.WheelView;

import java.util.TimerTask;
import java.util.concurrent.CancellationException;

/**
 * This timer swipes the wheel view when user scrolled it.
 */
public final class InertiaTimerTask extends TimerTask {

    private final WheelView mWheelView;

    private final float mFirstVelocityY;
    private float mCurrentVelocityY;

    public InertiaTimerTask(WheelView wheelView, float velocityY) {
        super();
        this.mWheelView = wheelView;
        this.mFirstVelocityY = velocityY;
        // Integer.MAX_VALUE marks that run() has not yet taken its starting velocity from
        // mFirstVelocityY.
        this.mCurrentVelocityY = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        if (mCurrentVelocityY == Integer.MAX_VALUE) {
            // Example: a fling of 3500 becomes 2000, one of -2600 becomes -2000, and 1500 is kept
            // as it is.
            if (Math.abs(mFirstVelocityY) > 2000F) {
                if (mFirstVelocityY > 0.0F) {
                    mCurrentVelocityY = 2000F;
                } else {
                    mCurrentVelocityY = -2000F;
                }
            } else {
                mCurrentVelocityY = mFirstVelocityY;
            }
        }
        // Velocity has almost run out: stop the inertia and let the wheel settle
        if (Math.abs(mCurrentVelocityY) >= 0.0F && Math.abs(mCurrentVelocityY) <= 20F) {
            mWheelView.getHandler().sendEmptyMessage(WheelView.WHAT_SMOOTH_SCROLL);
            // Ends only this task; the view's future field belongs to the main thread.
            throw new CancellationException();
        }
        // The step is velocity/100 truncated, so 2000 moves 20 units and 150 moves 1. It is
        // subtracted, so a positive velocity lowers totalScrollY.
        int i = (int) (mCurrentVelocityY / 100F);
        mWheelView.setTotalScrollY(mWheelView.getTotalScrollY() - i);
        if (!mWheelView.isLoop()) {
            float itemHeight = mWheelView.getItemHeight();
            // These are the offsets at which the first and last item reach the selected position.
            // Example: initPosition 2, itemHeight 50 and 10 items give top -100 and bottom 350.
            float top = (-mWheelView.getInitPosition()) * itemHeight;
            float bottom = (mWheelView.getItemsCount() - 1 - mWheelView.getInitPosition()) * itemHeight;
            // Within a quarter item of an edge, that edge becomes the offset from before this step
            // (current plus i), so the pin below can put the wheel back there.
            if (mWheelView.getTotalScrollY() - itemHeight * 0.25 < top)
                top = mWheelView.getTotalScrollY() + i;
            else if (mWheelView.getTotalScrollY() + itemHeight * 0.25 > bottom)
                bottom = mWheelView.getTotalScrollY() + i;

            // Pinning sets velocity to ±40 away from the edge. After the 20 taken off below, it is
            // ±20 on the next run, which triggers the smooth-scroll settle.
            if (mWheelView.getTotalScrollY() <= top) {
                mCurrentVelocityY = 40F;
                mWheelView.setTotalScrollY((int) top);
            } else if (mWheelView.getTotalScrollY() >= bottom) {
                mWheelView.setTotalScrollY((int) bottom);
                mCurrentVelocityY = -40F;
            }
        }
        // Velocity moves 20 toward zero on each run, so 2000 needs 99 runs to reach 20.
        if (mCurrentVelocityY < 0.0F) {
            mCurrentVelocityY = mCurrentVelocityY + 20F;
        } else {
            mCurrentVelocityY = mCurrentVelocityY - 20F;
        }
        // The redraw is posted through the view's Handler, so it runs on that handler's thread
        // rather than the one calling run().
        mWheelView.getHandler().sendEmptyMessage(WheelView.WHAT_INVALIDATE);
    }

}
