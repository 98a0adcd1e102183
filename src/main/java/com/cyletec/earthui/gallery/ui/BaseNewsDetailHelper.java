/*
 * A base for detail screens that builds a content view, holds one data item, and closes when the
 * user pulls down or presses back. Subclasses supply the layout id and may override isScrollTop
 * and onBackPressedSupport. getRootView stays null until createView has run. Every close goes
 * through onExit, which clears the showing flag and calls Callback.onClose. With no callback set,
 * pulls are ignored.
 */
package com.cyletec.earthui.gallery.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.DisplayUtils;
import com.pribenex.base.utilbox.ObjectUtils;
import com.cyletec.earthui.gallery.PullFrameLayout;

public abstract class BaseNewsDetailHelper<T> implements PullFrameLayout.OnTouchListener {

    protected Context mContext;
    protected T mData;
    protected View mView;
    protected Callback mCallback;
    private boolean isShowing;
    private double mLastDy;
    private boolean listenPull;
    private float downY;

    public BaseNewsDetailHelper(Context context) {
        this.mContext = context;
    }

    public View createView() {
        mView = initContentView();
        onCreateView(mView);
        return mView;
    }

    protected View initContentView() {
        return LayoutInflater.from(mContext).inflate(initContentViewId(), null);
    }

    protected void onCreateView(View view) {
    }

    public View getRootView() {
        return mView;
    }

    public boolean hasCreateView() {
        return mView != null;
    }

    /**
     * Tells whether the given item equals the one currently held.
     */
    public boolean checkData(T data) {
        return ObjectUtils.equals(mData, data);
    }

    public void onOpen() {
        isShowing = true;
    }

    public void onClose() {
    }

    public void onReOpen() {
        if (mCallback != null) {
            mCallback.onOpen(null);
        }
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public void onDestroy() {
    }

    public void initData(T data) {
        this.mData = data;
        // With no callback, setting data alone marks the helper as showing, so onBackPressed will
        // then act.
        if (mCallback == null) {
            isShowing = true;
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mCallback == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A pull is tracked only when the gesture starts with content at its top; the base
            // class always reports top.
            listenPull = isScrollTop();
            MSLog.d("DetailHelper onTouchEvent listenPull:" + listenPull);
            downY = event.getY();
            mLastDy = 0;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE
                && listenPull) {
            double dy = event.getY() - downY;
            if (dy > 0) {
                double exitDy = DisplayUtils.dip2px(mContext, 40);
                // onExit fires only on the move that first crosses 40dp downward, e.g. 30dp then
                // 45dp. Later moves with mLastDy already above 40dp do not fire it again.
                if (dy > exitDy && mLastDy <= exitDy) {
                    MSLog.d("mLastDy");
                    onExit();
                }
                mLastDy = dy;
            } else if (dy < -DisplayUtils.dip2px(mContext, 30)) {
                listenPull = false;
            }
        }
        // The event is only observed and is never reported as handled.
        return false;
    }

    protected boolean isScrollTop() {
        return true;
    }

    protected boolean onExit() {
        boolean isExited = false;
        isShowing = false;
        if (mCallback != null) {
            mCallback.onClose();
            isExited = true;
        }
        return isExited;
    }

    /**
     * Returns false only when not showing. Otherwise a subclass may handle back in
     * onBackPressedSupport; if it does not, onExit runs and back is still reported handled, even
     * with no callback.
     */
    public final boolean onBackPressed() {
        if (!isShowing) {
            return false;
        }
        if (onBackPressedSupport()) {
            return true;
        }
        onExit();
        return true;
    }

    protected boolean onBackPressedSupport() {
        return false;
    }

    protected int initContentViewId() {
        return 0;
    }

    public interface Callback {

        void onOpen(Bitmap bitmap);

        void onClose();
    }
}
