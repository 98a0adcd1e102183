package com.cyletec.earthui.gesture;

import android.view.MotionEvent;
import android.view.View;

/**
 * Pull-to-refresh for a view: once a listener is set, a downward drag past the touch slop is taken
 * from the view (which gets a cancel) and moves the anim view down, at most initMaxViewOffset() when
 * the finger has travelled initMaxTouchOffset(). Releasing after the full travel calls the listener's onRefresh;
 * either way the anim view slides back. A child's requestDisallowInterceptTouchEvent(true) keeps
 * the current drag from becoming a pull. Everything else, and every drag while no listener is set
 * (a pager's drag down on its first page), goes to the view's own handling through
 * superDispatchTouchEvent / onSuperTouchEvent.
 */
public abstract class PullRefreshGesture extends Gesture {

    public interface RefreshListener {
        void onRefresh();
    }

    private View mAnimView;
    private RefreshListener mListener;
    private float mMaxViewOffset = -1;
    private float mMaxTouchOffset = -1;
    private float mDownY;
    private float mPullStartY;
    private float mPulled;
    private boolean mPulling;
    private boolean mDisallowIntercept;

    public PullRefreshGesture(View view) {
        super(view);
    }

    /** Largest distance the anim view moves, in pixels. */
    protected float initMaxViewOffset() {
        return dip2px(40);
    }

    /** Finger travel that gives the largest move and triggers a refresh, in pixels. */
    protected float initMaxTouchOffset() {
        return dip2px(100);
    }

    /** The view's own dispatchTouchEvent. */
    protected abstract boolean superDispatchTouchEvent(MotionEvent ev);

    /** The view's own onTouchEvent. */
    protected abstract boolean onSuperTouchEvent(MotionEvent ev);

    public void setAnimView(View animView) {
        mAnimView = animView;
    }

    public void setListener(RefreshListener listener) {
        mListener = listener;
    }

    public boolean isPulling() {
        return mPulling;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = false;
                mPulled = 0;
                mDisallowIntercept = false;
                return superDispatchTouchEvent(ev);
            case MotionEvent.ACTION_MOVE:
                if (!mPulling && !mDisallowIntercept && mListener != null && ev.getY() - mDownY > mTouchSlop) {
                    mPulling = true;
                    mPullStartY = ev.getY();
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    superDispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mPulling) {
                    mPulled = Math.max(0, ev.getY() - mPullStartY);
                    moveAnimView(Math.min(mPulled, maxTouchOffset()) / maxTouchOffset() * maxViewOffset());
                    return true;
                }
                return superDispatchTouchEvent(ev);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling) {
                    mPulling = false;
                    boolean refresh = ev.getActionMasked() == MotionEvent.ACTION_UP && mPulled >= maxTouchOffset();
                    mPulled = 0;
                    resetAnimView();
                    if (refresh && mListener != null) {
                        mListener.onRefresh();
                    }
                    return true;
                }
                return superDispatchTouchEvent(ev);
            default:
                return mPulling || superDispatchTouchEvent(ev);
        }
    }

    public boolean onTouchEvent(MotionEvent ev) {
        return mPulling || onSuperTouchEvent(ev);
    }

    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        mDisallowIntercept = disallowIntercept;
    }

    private float maxViewOffset() {
        if (mMaxViewOffset < 0) mMaxViewOffset = initMaxViewOffset();
        return mMaxViewOffset;
    }

    private float maxTouchOffset() {
        if (mMaxTouchOffset <= 0) mMaxTouchOffset = Math.max(1, initMaxTouchOffset());
        return mMaxTouchOffset;
    }

    private void moveAnimView(float offset) {
        if (mAnimView != null) {
            mAnimView.animate().cancel();
            mAnimView.setTranslationY(offset);
        }
    }

    private void resetAnimView() {
        if (mAnimView != null) {
            mAnimView.animate().translationY(0).setDuration(200).start();
        }
    }
}
