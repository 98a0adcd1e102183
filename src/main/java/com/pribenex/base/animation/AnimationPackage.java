/*
 * Static helpers that start one-shot animations on a given View: a half-turn rotation, a height
 * change between two bounds, a horizontal slide and a fade. Each method builds its animator, sets
 * a duration and starts it at once, and none returns the animator to the caller.
 */
package com.pribenex.base.animation;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class AnimationPackage {

    /**
     * Rotates 0 to 180 degrees when up is true and 180 back to 0 otherwise, over 500 ms.
     */
    public static void showMoreTagRotateAnimation(final View v, final boolean up) {
        try {
            ObjectAnimator animator = null;
            if (up) {
                animator = ObjectAnimator.ofFloat(v, "rotation", 0f, 180f);
            } else {
                animator = ObjectAnimator.ofFloat(v, "rotation", 180f, 0f);
            }
            animator.setDuration(500);
            animator.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showViewUnfoldAnimation(final View view, final boolean unfold, final int minHeight, final int maxHeight) {
        int start, end;
        if (unfold) {
            start = minHeight;
            end = maxHeight;
        } else {
            start = maxHeight;
            end = minHeight;
        }
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
        // Each frame writes the animated int into the layout height, and requestLayout makes the
        // view re-measure with that height.
        valueAnimator.addUpdateListener(animation -> {
            int currentValue = (Integer) animation.getAnimatedValue();
            view.getLayoutParams().height = currentValue;
            view.requestLayout();
        });
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(100);
        valueAnimator.start();
    }

    public static void showViewFlyFromRightAnimation(final View view, int flyX) {
        try {
            // Starts from translationX 0 whatever the current offset, so a view that is already
            // shifted jumps back before sliding to flyX.
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", 0f, flyX);
            animator.setDuration(500);
            animator.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showViewAlphaAnimation(final View v, final boolean show) {
        try {
            // show fades alpha from 0 to 1 and hide fades it from 1 to 0, both over 500 ms.
            ObjectAnimator animator = ObjectAnimator.ofFloat(v, "alpha", show ? 0 : 1, show ? 1 : 0);
            animator.setDuration(500);
            animator.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
