/*
 * Runs the motion in the first third of the time and then returns 0: input 0.2 gives 0.6.
 */
package com.pribenex.widget;

import android.view.animation.LinearInterpolator;

public class MyRepeatLinearInterpolator extends LinearInterpolator {
    @Override
    public float getInterpolation(float input) {
        if (input > 0.3333) return 0f;
        return input * 3;
    }
}
