package com.pribenex.base.imageviewer.viewer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * Open/close transition of the viewer: moves and scales a full-size view between a thumbnail
 * rectangle and its full place. Progress runs 0 → 1 on opening and 1 → 0 on closing and is handed
 * to the OnTransCallback on every frame.
 */
public class ImageTransfer {
    public static final long DURATION = 280;

    public interface OnTransCallback {
        void onStart();

        void onRunning(float progress);

        void onEnd();
    }

    private final View mTarget;
    private ValueAnimator mAnimator;

    public ImageTransfer(View target) {
        mTarget = target;
    }

    /**
     * @param thumb the thumbnail rectangle in the target's parent coordinates; null or empty
     *              fades instead of moving
     * @param open  true to grow out of thumb, false to shrink into it
     */
    public void play(final RectF thumb, final boolean open, final OnTransCallback callback) {
        cancel();
        final float fullWidth = Math.max(1, mTarget.getWidth());
        final float fullHeight = Math.max(1, mTarget.getHeight());
        final boolean move = thumb != null && thumb.width() > 0 && thumb.height() > 0;
        mTarget.setPivotX(0);
        mTarget.setPivotY(0);
        mAnimator = ValueAnimator.ofFloat(open ? 0f : 1f, open ? 1f : 0f);
        mAnimator.setDuration(DURATION);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(a -> {
            float p = (float) a.getAnimatedValue();
            if (move) {
                float scaleX = (thumb.width() + (fullWidth - thumb.width()) * p) / fullWidth;
                float scaleY = (thumb.height() + (fullHeight - thumb.height()) * p) / fullHeight;
                mTarget.setScaleX(scaleX);
                mTarget.setScaleY(scaleY);
                mTarget.setTranslationX(thumb.left * (1 - p));
                mTarget.setTranslationY(thumb.top * (1 - p));
            } else {
                mTarget.setAlpha(p);
            }
            if (callback != null) callback.onRunning(p);
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (callback != null) callback.onStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                reset();
                if (callback != null) callback.onEnd();
            }
        });
        mAnimator.start();
    }

    public void cancel() {
        if (mAnimator != null) {
            mAnimator.removeAllListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    private void reset() {
        mTarget.setScaleX(1);
        mTarget.setScaleY(1);
        mTarget.setTranslationX(0);
        mTarget.setTranslationY(0);
        mTarget.setAlpha(1);
    }
}
