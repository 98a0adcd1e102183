/*
 * A CoordinatorLayout that, while slidingUp is set, lets a drag starting in a strip at the screen
 * bottom collapse or expand the app bar. A down in the strip goes to the event view and to this
 * layout. A move upward switches the state to STATUS_MOVE, after which damped moves go to the
 * event view only. On release the app bar is set expanded or collapsed and the state returns to
 * idle. setEventView supplies the event view, app bar and content view.
 */
package com.cyletec.earthui.gallery.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.DisplayUtils;
import com.pribenex.base.utilbox.ScreenUtils;
import com.pribenex.base.utilbox.Utils;

/**
 * 自定义触摸处理
 */
public class CustomCoordinatorLayout extends CoordinatorLayout {

    private View mEventView;
    private AppBarLayout mAppBarLayout;
    private float mVerticalOffset = 100;
    private boolean isUp;
    private long downTime;
    private boolean slidingUp;
    private View contentView;

    public CustomCoordinatorLayout(Context context) {
        super(context);
        this.context = context;
    }

    public CustomCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CustomCoordinatorLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    private float downY;


    public void setEventView(View mEventView, AppBarLayout appBarLayout, View contentView) {
        this.mEventView = mEventView;
        this.mAppBarLayout = appBarLayout;
        this.contentView = contentView;
    }


    private boolean checkTouch(MotionEvent ev) {
        MSLog.d("CustomCoordinatorLayout checkTouch:" + ev.getY());
        Activity topActivity = Utils.getTopActivity();
        int bottomBarHeight = topActivity == null ? 0 : ScreenUtils.getNavigationBarHeightIfRoom(topActivity);
        // True when y is within 45dp above the navigation bar height; with no top activity the bar
        // counts as 0. E.g. height 2000px, bar 100px, 45dp = 135px gives y at or above 1765px.
        return ev.getY() >= ScreenUtils.getHeight() - bottomBarHeight - DisplayUtils.dip2px(context, 45);
    }

    private static final int STATUS_IDLE = 0;
    private static final int STATUS_DOWN = 1;
    private static final int STATUS_MOVE = 2;
    private static final int STATUS_FINISH = 3;
    private Context context;
    private int mState = STATUS_IDLE;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // STATUS_FINISH is never set in this class, so this is true only while in STATUS_MOVE.
        return mState >= STATUS_MOVE;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With slidingUp off, every event stops here and nothing below this layout receives it.
        if (!slidingUp) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (checkTouch(ev)) {
                downY = ev.getY();
                downTime = System.currentTimeMillis();
                mState = STATUS_DOWN;
                mEventView.dispatchTouchEvent(ev);
                return super.dispatchTouchEvent(ev);
            }
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Only a move above the down point starts the drag; downward moves leave the state at
            // STATUS_DOWN.
            if (mState == STATUS_DOWN && ev.getY() - downY < 0) {
                mState = STATUS_MOVE;
            }

            if (mState == STATUS_MOVE) {
                // Movement is damped to one eighth, e.g. a 400px drag up reaches the event view as
                // 50px up from downY.
                ev.setLocation(ev.getX(), downY + (ev.getY() - downY) / 2 / 4);
                mEventView.dispatchTouchEvent(ev);
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (mState == STATUS_MOVE) {
                // && binds tighter than ||, so this collapses when isUp is set or on a fling:
                // release within 300ms after more than 50dp of travel. Otherwise the app bar
                // expands again.
                boolean isTrueUp = isUp || System.currentTimeMillis() - downTime < 300 && Math.abs(ev.getY() - downY) > DisplayUtils.dip2px(context, 50);
                mAppBarLayout.setExpanded(!isTrueUp, true);
                ev.setLocation(ev.getX(), downY + (ev.getY() - downY) / 2 / 4);
            }
            // The up of a tap that never moved is also delivered, so the event view and children
            // see the gesture end.
            if (mState != STATUS_IDLE) {
                mEventView.dispatchTouchEvent(ev);
                super.dispatchTouchEvent(ev);
            }
            mState = STATUS_IDLE;
        }
        return false;
    }

    public void setSlidingUp(boolean slidingUp) {
        this.slidingUp = slidingUp;
    }
}
