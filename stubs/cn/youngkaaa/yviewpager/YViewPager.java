/* Stand-in for YViewPager (library not served): an androidx ViewPager that pages horizontally or
 * vertically. In vertical mode the touch axes are swapped for the pager's own gesture handling,
 * pages are moved along the Y axis, and scroll offsets are reported in vertical pixels. */
package cn.youngkaaa.yviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class YViewPager extends ViewPager {

    /** Pages follow each other top to bottom. */
    public static final int VERTICAL = 0;
    /** Pages follow each other left to right (plain ViewPager). */
    public static final int HORIZONTAL = 1;

    private int mDirection = HORIZONTAL;

    /** Page change callbacks of a YViewPager (offsets in pixels along its direction). */
    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    public YViewPager(@NonNull Context context) {
        super(context);
    }

    public YViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getDirection() {
        return mDirection;
    }

    public boolean isVertical() {
        return mDirection == VERTICAL;
    }

    /** VERTICAL (0) or HORIZONTAL (1). */
    public void setDirection(int direction) {
        mDirection = direction == VERTICAL ? VERTICAL : HORIZONTAL;
        if (mDirection == VERTICAL) {
            setOverScrollMode(OVER_SCROLL_NEVER);
            setPageTransformer(false, new VerticalTransformer(), View.LAYER_TYPE_NONE);
        } else {
            setPageTransformer(false, null);
        }
    }

    public void setAdapter(YPagerAdapter adapter) {
        super.setAdapter(adapter);
    }

    /** Cancels the horizontal slide of each page and moves it vertically by the same fraction. */
    private static class VerticalTransformer implements PageTransformer {
        @Override
        public void transformPage(@NonNull View page, float position) {
            page.setTranslationX(page.getWidth() * -position);
            page.setTranslationY(page.getHeight() * position);
        }
    }

    /** Maps y to x and x to y, scaled to the pager's size, so vertical drags look horizontal. */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        if (width <= 0 || height <= 0) {
            return ev;
        }
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;
        ev.setLocation(newX, newY);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mDirection != VERTICAL) {
            return super.onInterceptTouchEvent(ev);
        }
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        swapXY(ev); // give the children the event as it was
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDirection != VERTICAL) {
            return super.onTouchEvent(ev);
        }
        boolean handled = super.onTouchEvent(swapXY(ev));
        swapXY(ev);
        return handled;
    }

    @Override
    protected void onPageScrolled(int position, float offset, int offsetPixels) {
        if (mDirection == VERTICAL) {
            offsetPixels = (int) (offset * getHeight());
        }
        super.onPageScrolled(position, offset, offsetPixels);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return mDirection != VERTICAL && super.canScrollHorizontally(direction);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (mDirection != VERTICAL) {
            return super.canScrollVertically(direction);
        }
        return super.canScrollHorizontally(direction);
    }
}
