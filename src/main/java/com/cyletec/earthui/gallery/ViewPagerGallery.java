/*
 * Adds tap-to-select to a ViewPager: a short tap on a side page makes that page current instead of
 * passing the touch through. dispatchTouchEvent records the down point and, on release, treats a
 * move of at most 10 px on both axes as a tap. The intercept and touch handlers separately compare
 * only the vertical distance, using the same shared down and up fields.
 */
package com.cyletec.earthui.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerGallery extends ViewPager {

    private float downX;
    private float upX;
    private float downY;
    private float upY;
    private static final float DISTANCE = 10f;


    public ViewPagerGallery(Context context) {
        this(context, null);
    }

    public ViewPagerGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            upX = ev.getX();
            upY = ev.getY();
            // 点击（手指touch的时候X坐标和Y坐标不该有太大的变化）
            if (Math.abs(upX - downX) > DISTANCE ||
                    Math.abs(upY - downY) > DISTANCE) {
                return super.dispatchTouchEvent(ev);
            }
            // Each child's id is read as its adapter position. A tap on no page is consumed, and a
            // tap on a side page switches to it and is consumed. A tap on the current page falls
            // through so that page gets its click.
            View view = clickPageOnScreen(ev);
            if (view == null) {
                return true;
            }
            int position = view.getId();
            if (getCurrentItem() != position) {
                setCurrentItem(position);
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private View clickPageOnScreen(MotionEvent ev) {
        int count = getChildCount();
        View clickPage = null;
        int currentItem = getCurrentItem();
        int[] pos = new int[2];

        // Raw screen x is used because getLocationOnScreen also gives screen coordinates.
        float touchX = ev.getRawX();

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int position = child.getId();
            child.getLocationOnScreen(pos);
            int startX = pos[0];
            int endX = pos[0] + child.getWidth();
            // Pages left of the current one have their hit range shifted left by a tenth of their
            // width, for example 30 px for a 300 px page.
            if (position < currentItem) {
                endX -= child.getWidth() * 0.19999999f * 0.5;
                startX -= child.getWidth() * 0.19999999f * 0.5;
            }

            if (touchX > startX && touchX < endX) {
                clickPage = child;
                break;
            }
        }
        return clickPage;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                upY = ev.getY();
                // A release more than 10 px vertically from the down point is intercepted from the
                // child pages.
                if (Math.abs(upY - downY) > DISTANCE) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                upY = ev.getY();
                if (Math.abs(upY - downY) > DISTANCE) {
                    return super.onTouchEvent(ev);
                }
                break;
        }
        // Exceptions from the pager's own touch handling are printed, and the event is reported as
        // unhandled.
        try {
            return super.onTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
