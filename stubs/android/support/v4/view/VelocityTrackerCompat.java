/* Stand-in for the support library's VelocityTrackerCompat, which the served SlidingUpPanelLayout 3.4.0 needs
   (it was built against android.support; only the members its bytecode calls, delegating to VelocityTracker). */
package android.support.v4.view;

import android.view.VelocityTracker;

public final class VelocityTrackerCompat {
    private VelocityTrackerCompat() {
    }

    public static float getXVelocity(VelocityTracker tracker, int pointerId) {
        return tracker.getXVelocity(pointerId);
    }

    public static float getYVelocity(VelocityTracker tracker, int pointerId) {
        return tracker.getYVelocity(pointerId);
    }
}
