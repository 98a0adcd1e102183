/*
 * Classifies each touch gesture in `dispatchTouchEvent` as a tap, sideways drag, upward flip or
 * downward pull. A downward pull past 20 dp enters START: `onInterceptTouchEvent` then claims
 * events, and halved-distance copies go to the event view. An upward drag past 30 dp, or a tap
 * checked 80 ms after release, runs the flip-up callback. On release the app bar is expanded or
 * collapsed from fields set by the offset listener. `setEventView` must be called before touches,
 * since ACTION_DOWN uses `mEventView` and ACTION_UP uses `mAppBarLayout`.
 */
package com.cyletec.earthui.gallery;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.DisplayUtils;
import com.pribenex.base.utilbox.MathUtils;
import com.pribenex.base.utilbox.SingleTaskHandler;

/**
 * 向下拉动，触发逻辑,
 */
public class PullDownLayout extends RelativeLayout {

    public static final float PARALLAX = 2.0f;
    private View mEventView;
    private float downX;
    private float downY;
    private double mLastDy;
    private long downTime;
    private View mRecyclerView;
    protected AppBarLayout mAppBarLayout;
    /**
     * IDLE waits for the first movement; DISABLED ignores the rest of the gesture; FLIPUP watches
     * for the upward threshold; START forwards halved movement.
     */
    private static final int STATUS_IDLE = 0;
    private static final int STATUS_START = 1;
    private static final int STATUS_DISABLED = 2;
    private static final int STATUS_FLIPUP = 3;

    private int mState;
    private boolean isDown;
    private boolean isTouchDown;
    private Runnable mOnFlipUp;


    public PullDownLayout(Context context) {
        this(context, null);
    }

    public PullDownLayout(Context context, AttributeSet set) {
        this(context, set, 0);
    }

    public PullDownLayout(Context context, AttributeSet set, int i) {
        super(context, set, i);
    }


    public void setEventView(View view, AppBarLayout appBarLayout) {
        mEventView = view;
        mAppBarLayout = appBarLayout;
        mAppBarLayout.addOnOffsetChangedListener(mOnOffsetChangedListener);
    }

    public void setOnFlipUp(Runnable onFlipUp) {
        mOnFlipUp = onFlipUp;
    }

    private AppBarLayout.OnOffsetChangedListener mOnOffsetChangedListener =
            (appBarLayout, verticalOffset) -> {
                // Range plus offset is the visible part of the bar, because the offset runs from 0
                // down to minus the range. With range 300 and offset -250, 50 px show:
                // `isTouchDown` is true (above 10) and `isDown` is false (below 90).
                isTouchDown = (appBarLayout.getTotalScrollRange() + verticalOffset) > 10;
                isDown = (verticalOffset + appBarLayout.getTotalScrollRange()) > (appBarLayout.getTotalScrollRange() * 0.3);
            };

    public void setRecyclerView(View view) {
        mRecyclerView = view;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        MSLog.d("GalleryView onInterceptTouchEvent:" + ev.getAction());
        // Children receive events until a downward pull starts; from then on this layout takes
        // them.
        if (mState == STATUS_START) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }


    private boolean checkClick(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();

        float distance1 = -DisplayUtils.dip2px(getContext(), 15);

        if (System.currentTimeMillis() - downTime < 300)
            if ((x - downX) * (x - downX) + (y - downY) * (y - downY) < distance1 * distance1) {
                if (null != mOnFlipUp) {
                    mOnFlipUp.run();
                }
                return true;
            }
        return false;
    }

    private boolean isClick;

    /**
     * Clearing `isClick` within 80 ms of release stops the delayed tap check from running the
     * flip-up callback.
     */
    public void notifyClick() {
        MSLog.d("_PullDown_ not click2");
        isClick = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        MSLog.d("GalleryView dispatchTouchEvent:" + ev.getAction());

        if (ev.getAction() == MotionEvent.ACTION_UP) {
            mState = STATUS_IDLE;
            if (mRecyclerView != null && mRecyclerView instanceof PullDataListView &&
                    ((PullDataListView) mRecyclerView).isTouch()) {
                MSLog.d("PullRecyclerView isTouch");
            } else {
                // The check reads `isClick` when it runs, not when it is posted.
                mHandler.postDelayedTask(() -> {
                    MSLog.d("_PullDown_ checkClick:" + isClick);
                    if (isClick) {
                        if (null != mOnFlipUp) {
                            mOnFlipUp.run();
                        }
                    }
                }, 80);
            }


            // Expands if at least 30% of the bar shows, or if more than 10 px shows and the
            // gesture took under 300 ms. With range 300 and 60 px showing, a 200 ms gesture
            // expands but a 500 ms one collapses, since 60 is below 90.
            mAppBarLayout.setExpanded(isDown ||
                    ((isTouchDown && System.currentTimeMillis() - downTime < 300)), true);//检测当前位置，拉动足够范围释放或者快速滚动能释放

        } else if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downTime = System.currentTimeMillis();
            downX = ev.getX();
            downY = ev.getY();
            mState = STATUS_IDLE;
            // The DOWN goes to the event view so it can start its own gesture; `removeTask` drops
            // any tap check still pending from the last release.
            mEventView.dispatchTouchEvent(ev);
            mLastDy = 0;
            mHandler.removeTask();
            isClick = true;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {

            if (isClick) {
                float x = ev.getX();
                float y = ev.getY();

                float distance1 = -DisplayUtils.dip2px(getContext(), 20);

                // The squared distance makes the negative sign harmless; moving more than 20 dp
                // from the origin ends tap status.
                if ((x - downX) * (x - downX) + (y - downY) * (y - downY) > distance1 * distance1) {
                    MSLog.d("_PullDown_ not click");
                    isClick = false;
                }
            }

            if (mState == STATUS_IDLE) {
                double dx = ev.getX() - downX;
                double dy = ev.getY() - downY;
                // Classification order matters: a touched list wins, then mostly horizontal, then
                // upward, then downward past 20 dp. A downward move under 20 dp stays IDLE and is
                // checked again on the next move.
                if (!MathUtils.eq0(dx) || !MathUtils.eq0(dy)) {
                    MSLog.d("_PullDown_:" + Math.abs(dx) + "," + Math.abs(dy));
                    if (mRecyclerView != null && mRecyclerView instanceof PullDataListView &&
                            ((PullDataListView) mRecyclerView).isTouch()) {
                        mState = STATUS_DISABLED;
                        isClick = false;//点击事件的可滚动的列表了
                    } else if (Math.abs(dx) > 1.0 * Math.abs(dy)) {
                        mState = STATUS_DISABLED;
                    } else if (dy < 0) {
                        mState = STATUS_FLIPUP;
                    } else if (dy > DisplayUtils.dip2px(getContext(), 20)) {
                        mState = STATUS_START;
                        MSLog.d("_PullDown_ not click1");
                        isClick = false;
                    }
                }
            } else if (mState == STATUS_FLIPUP) {
                double dy = ev.getY() - downY;
                if (dy < 0) {
                    double dyD = -DisplayUtils.dip2px(getContext(), 30);
                    // Fires once as dy crosses -30 dp. For example, a move from -28 dp to -32 dp
                    // fires, but -32 dp to -35 dp does not, because `mLastDy` is already below the
                    // threshold.
                    if (dy < dyD && mLastDy >= dyD) {
                        MSLog.d("mLastDy");
                        isClick = false;
                        if (null != mOnFlipUp)
                            mOnFlipUp.run();
                    }
                    mLastDy = dy;
                }
            }
            if (mState == STATUS_START) {
                float x = ev.getX();

                float y = ev.getY();

                // The event is rewritten in place, so the later `super.dispatchTouchEvent` also
                // sees the halved position. An 80 px pull arrives as 40 px.
                float dyD = (y - downY) / 2;

                ev.setLocation(x, downY + dyD);
                mEventView.dispatchTouchEvent(ev);
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Holds the delayed tap check posted on ACTION_UP and cleared on the next ACTION_DOWN.
     */
    private SingleTaskHandler mHandler = new SingleTaskHandler(Looper.getMainLooper());
}
