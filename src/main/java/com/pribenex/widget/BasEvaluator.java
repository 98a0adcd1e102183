package com.pribenex.widget;

import android.graphics.PointF;

/**
 * The floating hearts' path (FloatingIv): the same cubic Bézier as {@link LoveValueEvaluator},
 * from the animator's start to its end value through the two control points given here.
 */
public class BasEvaluator extends LoveValueEvaluator {

    public BasEvaluator(PointF controlPoint1, PointF controlPoint2) {
        super(controlPoint1, controlPoint2);
    }
}
