/*
 * Shows and hides a view with a 300 ms animation of scale between 0.7 and 1.0 and alpha between 0
 * and 1. Each call cancels the animator stored in the view's tag if it is still running, then
 * stores its own there, so a new call stops the one in progress. The view's tag is taken over for
 * this.
 */
package com.cyletec.libutils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public class AnimUtils {

    public static void showView(View view) {
        showView(view, null);
    }

    public static void showView(final View view, final Runnable onComplete) {

        if (view.getTag() != null && view.getTag() instanceof ObjectAnimator) {
            final ObjectAnimator previousAnimator = (ObjectAnimator) view.getTag();

            // Cancelling also fires the previous animator's end listener, so its onComplete still
            // runs, and a cancelled hide sets GONE before this show makes the view visible again
            // below.
            if (previousAnimator.isRunning()) {
                previousAnimator.cancel();
            }
        }

        final ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(
                view,
                PropertyValuesHolder.ofFloat("scaleX", 0.7f, 1.0f),
                PropertyValuesHolder.ofFloat("scaleY", 0.7f, 1.0f),
                PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f));
        objectAnimator.setDuration(300);
        objectAnimator.start();
        // The listener is added only when there is a callback; visibility here needs no end step.
        if (onComplete != null) {
            objectAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    onComplete.run();
                }
            });
        }
        view.setVisibility(View.VISIBLE);

        view.setTag(objectAnimator);
    }

    public static void hideView(View view) {
        hideView(view, null);
    }

    public static void hideView(final View view, final Runnable onComplete) {

        if (view.getTag() != null && view.getTag() instanceof ObjectAnimator) {
            final ObjectAnimator previousAnimator = (ObjectAnimator) view.getTag();
            if (previousAnimator.isRunning()) {
                previousAnimator.cancel();
            }
        }

        final ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(
                view,
                PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.7f),
                PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.7f),
                PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.0f));
        objectAnimator.setDuration(300);
        objectAnimator.start();
        // The view becomes GONE only at the end, so it keeps its layout space while fading; a
        // later show that cancels this animator still triggers this listener.
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(View.GONE);
                if (onComplete != null) {
                    onComplete.run();
                }
            }
        });

        view.setTag(objectAnimator);
    }
}
