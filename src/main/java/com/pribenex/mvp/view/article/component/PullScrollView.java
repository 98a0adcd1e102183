package com.pribenex.mvp.view.article.component;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.core.widget.NestedScrollView;

/**
 * The scrolling body of the article detail. Pulled down while already at its top, its content
 * follows the finger with resistance (half the finger's travel, at most a third of its height)
 * and springs back when released.
 * <p>
 * While the article page reports a touch on a horizontally scrolling box (a wide table or
 * formula, see setBoxTouch), the view neither intercepts nor handles the gesture, so the page's
 * web view can scroll the box sideways.
 */
public class PullScrollView extends NestedScrollView {

    /**
     * Share of the finger's travel the content follows while pulled.
     */
    private static final float PULL_RESISTANCE = 0.5f;
    private static final long SPRING_BACK_DURATION = 300;

    private boolean isBoxTouch;

    private float mDownY;
    private float mLastY;
    private boolean isPulling;
    private ValueAnimator mSpringBack;

    public PullScrollView(Context context) {
        this(context, null);
    }

    public PullScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * True while the article page has a touch on a line box of its own; the gesture then belongs
     * to the page.
     */
    public void setBoxTouch(boolean boxTouch) {
        isBoxTouch = boxTouch;
        if (boxTouch) {
            requestDisallowInterceptTouchEvent(true);
        }
    }

    public boolean isBoxTouch() {
        return isBoxTouch;
    }

    @Override
    public void scrollTo(int x, int y) {
        // Scrolling to a position also ends a pull that is under way.
        if (x == 0 && y == 0) {
            resetPull(false);
        }
        super.scrollTo(x, y);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isBoxTouch) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mLastY = mDownY;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isBoxTouch) {
            return false;
        }
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mLastY = mDownY;
                if (mSpringBack != null) {
                    mSpringBack.cancel();
                    isPulling = content != null && content.getTranslationY() != 0;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                float dy = y - mLastY;
                mLastY = y;
                if (content != null && (isPulling || (dy > 0 && !canScrollVertically(-1)))) {
                    float max = getHeight() / 3f;
                    float translation = content.getTranslationY() + dy * PULL_RESISTANCE;
                    if (translation <= 0) {
                        // Pushed back up past the start: the pull is over and scrolling goes on.
                        content.setTranslationY(0);
                        isPulling = false;
                        break;
                    }
                    content.setTranslationY(Math.min(translation, max));
                    isPulling = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isPulling) {
                    resetPull(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Brings the content back to its place, animated or at once.
     */
    private void resetPull(boolean animate) {
        isPulling = false;
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content == null || content.getTranslationY() == 0) {
            return;
        }
        if (mSpringBack != null) {
            mSpringBack.cancel();
        }
        if (!animate) {
            content.setTranslationY(0);
            return;
        }
        mSpringBack = ValueAnimator.ofFloat(content.getTranslationY(), 0f);
        mSpringBack.setDuration(SPRING_BACK_DURATION);
        mSpringBack.setInterpolator(new DecelerateInterpolator());
        mSpringBack.addUpdateListener(animation -> content.setTranslationY((float) animation.getAnimatedValue()));
        mSpringBack.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mSpringBack != null) {
            mSpringBack.cancel();
            mSpringBack = null;
        }
        super.onDetachedFromWindow();
    }
}
