/*
 * A YViewPager that routes touches through two gesture helpers. Every event is first fed to a
 * ViewGroupGesture; then, while page 0 is current, dispatch and touch handling go to a
 * PullRefreshGesture, which calls back into the pager's own super methods when it passes an event
 * on. Other pages use the plain pager behavior. setAdapter accepts only LivesAdapter instances or
 * null.
 */
package com.cyletec.earthui.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cn.youngkaaa.yviewpager.YPagerAdapter;
import cn.youngkaaa.yviewpager.YViewPager;

import com.pribenex.base.utilbox.DisplayUtils;
import com.cyletec.earthui.gesture.GestureView;
import com.cyletec.earthui.gesture.PullRefreshGesture;
import com.cyletec.earthui.gesture.ViewGroupGesture;

public class LiveViewPager extends YViewPager implements GestureView<ViewGroupGesture> {

    private Context mContext;
    private ViewGroupGesture mViewGroupGesture;
    private PullRefreshGesture mPullRefreshGesture;

    public LiveViewPager(Context context) {
        this(context, null);
    }

    public LiveViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mViewGroupGesture = new ViewGroupGesture(this);

        // The pull limits are 40dp of view offset and 100dp of touch offset, converted to pixels
        // for this context's density.
        mPullRefreshGesture = new PullRefreshGesture(this) {
            @Override
            protected float initMaxViewOffset() {
                return DisplayUtils.dip2px(context, 40.0F);
            }
            @Override
            protected float initMaxTouchOffset() {
                return DisplayUtils.dip2px(context, 100.0F);
            }
            @Override
            protected boolean superDispatchTouchEvent(MotionEvent ev) {
                // These overrides call the YViewPager versions directly; calling
                // this.dispatchTouchEvent or this.onTouchEvent here would re-enter the overrides
                // below and send the event back into the gesture.
                return LiveViewPager.super.dispatchTouchEvent(ev);
            }
            @Override
            protected boolean onSuperTouchEvent(MotionEvent ev) {
                return LiveViewPager.super.onTouchEvent(ev);
            }
        };
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The ViewGroupGesture sees every event and its result is not used; only the current page
        // index decides which handler's return value is reported.
        mViewGroupGesture.dispatchTouchEvent(ev);
        if (getCurrentItem() == 0) {
            return mPullRefreshGesture.dispatchTouchEvent(ev);
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
        // The request is forwarded, so both the pager and the pull gesture receive it.
        mPullRefreshGesture.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getCurrentItem() == 0) {
            return mPullRefreshGesture.onTouchEvent(ev);
        } else {
            return super.onTouchEvent(ev);
        }
    }

    @Override
    public ViewGroupGesture getGesture() {
        return mViewGroupGesture;
    }

    public PullRefreshGesture getPullRefreshGesture() {
        return mPullRefreshGesture;
    }

    @Override
    public void setAdapter(YPagerAdapter adapter) {
        // Null is passed through; any adapter that is not a LivesAdapter throws
        // IllegalStateException.
        if (null == adapter || adapter instanceof LivesAdapter) {
            super.setAdapter(adapter);
        } else {
            throw new IllegalStateException("Should extends LivesAdapter!");
        }
    }

}
