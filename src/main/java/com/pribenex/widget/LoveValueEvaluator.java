/*
 * Cubic Bézier evaluator for animating a PointF from start to end, pulled toward the two control
 * points given at construction.
 */
package com.pribenex.widget;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class LoveValueEvaluator implements TypeEvaluator<PointF> {

    private PointF mPointF1, mPointF2;

    LoveValueEvaluator(PointF p1, PointF p2) {
        this.mPointF1 = p1;
        this.mPointF2 = p2;
    }

    @Override
    public PointF evaluate(float t, PointF startValue, PointF endValue) {
        PointF pointF = new PointF();
        // Bernstein weights (1-t)³, 3(1-t)²t, 3(1-t)t², t³: t=0 gives start, t=1 gives end, and
        // t=0.5 weights the four points 1/8, 3/8, 3/8, 1/8.
        pointF.x = startValue.x * (1 - t) * (1 - t) * (1 - t) + 3 * mPointF1.x * (1 - t) * (1 - t) * t + 3 * mPointF2.x * (1 - t) * t * t + endValue.x * t * t * t;
        pointF.y = startValue.y * (1 - t) * (1 - t) * (1 - t) + 3 * mPointF1.y * (1 - t) * (1 - t) * t + 3 * mPointF2.y * (1 - t) * t * t + endValue.y * t * t * t;
        return pointF;
    }
}
