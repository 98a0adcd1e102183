/*
 * Lets the user drag this layout's content leftwards once no visible child can scroll further
 * toward its end. onInterceptTouchEvent decides when a gesture becomes a pull and takes it over.
 * onTouchEvent turns finger movement into a damped offset through applyPull and reports the
 * threshold crossing. animateBack eases the offset back to zero. currentPull is shared by all of
 * these, so the back animation always starts from wherever the last pull stopped. After a release
 * past the threshold with a listener set, the content stays pulled until completeToUpload() is
 * called.
 */
package com.pribenex.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * "Pull left for more" around a horizontal list: once the list is scrolled to its end, dragging
 * further left pulls the content (and the views given to {@link #setMoveViews}, e.g. a "more"
 * label) to the left with some resistance. Passing the threshold reports
 * {@link OnPullToLeftListener#onStartToUpload()}; releasing past it reports
 * {@link OnPullToLeftListener#onReleaseFingerToUpload()}, and the owner answers with
 * {@link #completeToUpload()}, which slides everything back and then reports
 * {@link OnPullToLeftListener#onAnEnd()}. Released short of the threshold it just slides back.
 * Does nothing while {@link #setWork(boolean)} is false.
 */
public class PulToLeftViewGroupLayout extends FrameLayout {

    public interface OnPullToLeftListener {
        /** The pull went past the threshold. */
        void onStartToUpload();

        /** The finger was lifted past the threshold. */
        void onReleaseFingerToUpload();

        /** The slide back of completeToUpload() finished. */
        void onAnEnd();
    }

    /**
     * Half of the finger's travel becomes offset: a finger 120 px past pullStartX gives a 60 px
     * pull.
     */
    private static final float DAMPING = 0.5f;
    private static final long BACK_DURATION_MS = 250;

    /**
     * When false, both touch methods fall straight through to FrameLayout, so no pull can start.
     */
    private boolean isWork = true;
    private final List<View> moveViews = new ArrayList<>();
    private OnPullToLeftListener listener;

    private final int touchSlop;
    /**
     * maxPull caps the offset and threshold is where the pull counts; at density 2 they are 180 px
     * and 100 px. With DAMPING, the finger must travel 200 px to reach the threshold.
     */
    private final float maxPull;
    private final float threshold;

    private float downX;
    private float downY;
    /**
     * The x at which the pull took over, not downX, so the offset starts at zero instead of
     * jumping by the slop already travelled.
     */
    private float pullStartX;
    private boolean isPulling;
    /**
     * Lets onStartToUpload fire once per upward crossing; it is reset when the pull falls back
     * below the threshold or the finger lifts.
     */
    private boolean passedThreshold;
    /**
     * The offset last applied; read by onTouchEvent for the threshold test and used as the start
     * value of the back animation.
     */
    private float currentPull;
    /**
     * Only one back animation exists at a time; animateBack cancels the previous one before
     * replacing it.
     */
    private ValueAnimator backAnimator;

    public PulToLeftViewGroupLayout(Context context) {
        this(context, null);
    }

    public PulToLeftViewGroupLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PulToLeftViewGroupLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        maxPull = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, getResources().getDisplayMetrics());
        threshold = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
    }

    public void setWork(boolean work) {
        this.isWork = work;
        if (!work) {
            // Snaps the content and moved views straight back without animating.
            applyPull(0);
        }
    }

    public boolean isWork() {
        return isWork;
    }

    /**
     * Views that slide along with the content (they may sit outside this layout).
     */
    public void setMoveViews(View... views) {
        // The previous set is dropped, so the views from an earlier call keep whatever translation
        // they had at that moment.
        moveViews.clear();
        if (views != null) {
            moveViews.addAll(Arrays.asList(views));
        }
    }

    public void setOnPullToLeftListener(OnPullToLeftListener listener) {
        this.listener = listener;
    }

    /**
     * Slides the content back, then reports onAnEnd().
     */
    public void completeToUpload() {
        animateBack(true);
    }

    /**
     * canScrollHorizontally(1) asks whether a child can still scroll toward its end; a pull may
     * begin only when every visible child answers no.
     */
    private boolean contentCanScrollLeftwards() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE && child.canScrollHorizontally(1)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isWork) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                isPulling = false;
                // A new touch does not start a pull while the content is still sliding back.
                if (backAnimator != null && backAnimator.isRunning()) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // Starts a pull when the finger has moved left by more than the slop and more
                // sideways than vertically, for example dx = -30, dy = 10 with slop 16. Returning
                // true makes the children receive a cancel and routes the rest of the gesture to
                // onTouchEvent.
                if (-dx > touchSlop && Math.abs(dx) > Math.abs(dy) && !contentCanScrollLeftwards()) {
                    isPulling = true;
                    if (backAnimator != null && backAnimator.isRunning()) {
                        // Ended, not cancelled, so a slide back from completeToUpload() still
                        // reports onAnEnd().
                        backAnimator.end();
                    }
                    passedThreshold = false;
                    pullStartX = ev.getX();
                    // Keeps a pager or other scrolling parent from taking the gesture back; this
                    // is undone on up or cancel.
                    disallowParentIntercept(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Gestures that never became a pull get FrameLayout's handling.
        if (!isWork || !isPulling) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Moving back right past pullStartX gives a negative value, which is floored at
                // zero so the content never shifts right.
                float pull = Math.max(0f, (pullStartX - event.getX()) * DAMPING);
                applyPull(Math.min(pull, maxPull));
                // Crossing upward reports once; dropping below the threshold re-arms the report
                // for the next crossing in the same gesture.
                if (!passedThreshold && currentPull >= threshold) {
                    passedThreshold = true;
                    if (listener != null) {
                        listener.onStartToUpload();
                    }
                } else if (passedThreshold && currentPull < threshold) {
                    passedThreshold = false;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isPulling = false;
                disallowParentIntercept(false);
                // Only a real lift past the threshold with a listener hands over to the owner and
                // leaves the content pulled. A cancel, a short pull or a missing listener slides
                // back without onAnEnd.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && currentPull >= threshold && listener != null) {
                    listener.onReleaseFingerToUpload();
                } else {
                    animateBack(false);
                }
                passedThreshold = false;
                return true;
            default:
                // Other actions, such as extra pointers, are consumed so the pull is not
                // disturbed.
                return true;
        }
    }

    /**
     * Every child is shifted, visible or not, so the whole content moves as one.
     */
    private void applyPull(float pull) {
        currentPull = pull;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationX(-pull);
        }
        for (View view : moveViews) {
            // A moved view that is a direct child has already been shifted by the loop above and
            // is skipped.
            if (view.getParent() != this) {
                view.setTranslationX(-pull);
            }
        }
    }

    private void animateBack(final boolean notifyEnd) {
        if (backAnimator != null) {
            // Cancelling the old animator fires its onAnimationCancel and then onAnimationEnd, so
            // it snaps to zero without reporting onAnEnd.
            backAnimator.cancel();
        }
        backAnimator = ValueAnimator.ofFloat(currentPull, 0f);
        backAnimator.setDuration(BACK_DURATION_MS);
        backAnimator.setInterpolator(new DecelerateInterpolator());
        backAnimator.addUpdateListener(animation -> applyPull((float) animation.getAnimatedValue()));
        backAnimator.addListener(new AnimatorListenerAdapter() {
            // Each animator has its own listener, so this flag belongs to that one run only.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The end state is forced to zero in every case, including a cancelled run that
                // stopped midway.
                applyPull(0f);
                if (notifyEnd && !cancelled && listener != null) {
                    listener.onAnEnd();
                }
            }
        });
        backAnimator.start();
    }

    private void disallowParentIntercept(boolean disallow) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelled rather than ended, so a slide back still running when the view leaves the
        // window never reports onAnEnd.
        if (backAnimator != null) {
            backAnimator.cancel();
        }
        applyPull(0f);
    }
}
