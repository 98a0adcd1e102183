/*
 * Draws a vertical picker wheel and turns drags and flings into one scroll offset, mTotalScrollY,
 * which then settles on a whole item and reports it. Touch events change the offset on the main
 * thread. Fling and settle tasks run on the shared executor thread and send WHAT_ messages to
 * WheelHandler, so redrawing, settling and reporting happen back on the main thread. setAdapter
 * and setCurrentItem reset the offset to zero, and positionAt and onDraw derive the shown item as
 * mInitPosition plus the offset rounded to whole item heights.
 */
package com.syterix.wheelview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.syterix.wheelview.adapter.WheelAdapter;
import com.syterix.wheelview.interfaces.IPickerViewData;
import com.syterix.wheelview.listener.OnItemSelectedListener;
import com.syterix.wheelview.timer.InertiaTimerTask;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Vertical wheel of text items. The item at the centre, between the two divider lines, is the
 * selected one. Dragging moves the wheel by the finger distance, a fling keeps it turning
 * (InertiaTimerTask), and when it stops it settles on the nearest item and reports it to the
 * OnItemSelectedListener. totalScrollY is the offset in pixels from the item that was current when
 * the adapter or current item was last set (initPosition).
 */
public class WheelView extends View {
    /** Redraw request from the scroll tasks. */
    public static final int WHAT_INVALIDATE = 1000;
    /** The fling has ended: settle on the nearest item. */
    public static final int WHAT_SMOOTH_SCROLL = 2000;
    /** The wheel has settled: report the selected item. */
    public static final int WHAT_ITEM_SELECTED = 3000;

    /**
     * onMeasure makes the view this many item heights tall. onDraw draws 7 / 2 + 1 = 4 items on
     * each side of the centre, one more than fits, so items partly scrolled in at the edges still
     * appear.
     */
    private static final int VISIBLE_ITEMS = 7;

    /**
     * Used for every item whose centre is more than half an item away from the wheel's centre.
     */
    private final Paint mPaintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Used for the item between the dividers and for the centred label.
     */
    private final Paint mPaintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintDivider = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** One daemon thread drives the scroll tasks of all wheels. */
    private static final ScheduledExecutorService EXECUTOR = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "WheelView");
        thread.setDaemon(true);
        return thread;
    });
    private final GestureDetector mGestureDetector;
    private final WheelHandler mHandler;
    /**
     * The fling or settle task now scheduled for this wheel, if any. cancelFuture is called before
     * each new schedule, so at most one task runs per wheel.
     */
    private ScheduledFuture<?> mFuture;

    private WheelAdapter mAdapter;
    private OnItemSelectedListener mOnItemSelectedListener;
    private String mLabel;
    private boolean mCenterLabel = true;
    private boolean mLoop;
    /**
     * Item height is the font height times this value.
     */
    private float mLineSpacingMultiplier = 1.6f;
    private int mTextSize;
    private float mItemHeight;

    /**
     * Volatile because both the main thread and the executor thread write it.
     */
    private volatile float mTotalScrollY;
    /**
     * Adapter index shown at offset zero.
     */
    private int mInitPosition;
    /**
     * Index last set by setCurrentItem or reported after settling. It is not updated during a
     * drag.
     */
    private int mSelectedItem;
    /**
     * Raw screen Y of the previous touch event. Each move adds the difference to the offset.
     */
    private float mLastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHandler = new WheelHandler(this);
        mTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        mPaintOuter.setColor(0xffa8a8a8);
        mPaintCenter.setColor(0xff2a2a2a);
        mPaintDivider.setColor(0xffd5d5d5);
        mPaintDivider.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
        mPaintOuter.setTextAlign(Paint.Align.CENTER);
        mPaintCenter.setTextAlign(Paint.Align.CENTER);
        applyTextSize();
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Returning true makes onTouchEvent skip smoothScroll on ACTION_UP, leaving the
                // inertia task to move the wheel.
                scrollBy(velocityY);
                return true;
            }
        });
        mGestureDetector.setIsLongpressEnabled(false);
    }

    // --- state used by InertiaTimerTask ---

    public float getTotalScrollY() {
        return mTotalScrollY;
    }

    public void setTotalScrollY(float totalScrollY) {
        mTotalScrollY = totalScrollY;
    }

    /**
     * Returns WheelHandler, which runs on the main looper, in place of the view's usual handler.
     */
    @Override
    public Handler getHandler() {
        return mHandler;
    }

    public int getInitPosition() {
        return mInitPosition;
    }

    public boolean isLoop() {
        return mLoop;
    }

    public float getItemHeight() {
        return mItemHeight;
    }

    public int getItemsCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    /**
     * A task that has already finished is not cancelled, so cancel is still called and the
     * reference cleared. cancel(true) may interrupt a task that is running.
     */
    public void cancelFuture() {
        if (mFuture != null && !mFuture.isCancelled()) {
            mFuture.cancel(true);
            mFuture = null;
        }
    }

    // --- configuration ---

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        // Keeps the selected index but clamps it to the new adapter. Example: selected 10 with a
        // 5-item adapter gives 4. An empty adapter gives 0.
        setCurrentItem(Math.min(mSelectedItem, Math.max(0, getItemsCount() - 1)));
    }

    public WheelAdapter getAdapter() {
        return mAdapter;
    }

    public void setCurrentItem(int currentItem) {
        cancelFuture();
        int count = getItemsCount();
        // With no items the selection is 0. Otherwise it is clamped to 0..count-1.
        mSelectedItem = count == 0 ? 0 : Math.max(0, Math.min(currentItem, count - 1));
        mInitPosition = mSelectedItem;
        // Offset and mInitPosition are rebased together, so positionAt(0) returns the new
        // selection.
        mTotalScrollY = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return mSelectedItem;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    public void setCyclic(boolean cyclic) {
        mLoop = cyclic;
    }

    public void setLabel(String label) {
        mLabel = label;
        invalidate();
    }

    /**
     * When false, onDraw appends the label to every item's text. When true, the label is drawn
     * once, right of the centre item.
     */
    public void isCenterLabel(boolean isCenterLabel) {
        mCenterLabel = isCenterLabel;
        invalidate();
    }

    /**
     * Text size in sp.
     */
    public void setTextSize(float size) {
        if (size > 0) {
            mTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
            applyTextSize();
        }
    }

    public void setTextColorCenter(int color) {
        mPaintCenter.setColor(color);
        invalidate();
    }

    public void setTextColorOut(int color) {
        mPaintOuter.setColor(color);
        invalidate();
    }

    public void setDividerColor(int color) {
        mPaintDivider.setColor(color);
        invalidate();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        if (multiplier > 0) {
            mLineSpacingMultiplier = multiplier;
            applyTextSize();
        }
    }

    private void applyTextSize() {
        mPaintOuter.setTextSize(mTextSize);
        mPaintCenter.setTextSize(mTextSize);
        Paint.FontMetrics fm = mPaintCenter.getFontMetrics();
        // Example: ascent -14 and descent 4 give 18 × 1.6 = 28.8 px. The measured height depends
        // on this, hence requestLayout.
        mItemHeight = (fm.descent - fm.ascent) * mLineSpacingMultiplier;
        requestLayout();
        invalidate();
    }

    // --- scrolling ---

    private void scrollBy(float velocityY) {
        cancelFuture();
        // Runs at once and then every 5 ms with the fling velocity.
        mFuture = EXECUTOR.scheduleWithFixedDelay(new InertiaTimerTask(this, velocityY), 0, 5, TimeUnit.MILLISECONDS);
    }

    /**
     * Moves the wheel onto the nearest item in small steps, then reports the selection.
     */
    void smoothScroll() {
        cancelFuture();
        if (mItemHeight <= 0) return;
        // Java % keeps the sign of the offset. With item height 40: offset 95 gives 15, so the
        // wheel settles back to 80. Offset 110 gives 30, which becomes -10, so it settles forward
        // to 120. Offset -110 gives -30, which becomes +10, so it settles to -120.
        float offset = mTotalScrollY % mItemHeight;
        if (offset > mItemHeight / 2) {
            offset -= mItemHeight;
        } else if (offset < -mItemHeight / 2) {
            offset += mItemHeight;
        }
        final float[] remaining = {offset};
        mFuture = EXECUTOR.scheduleWithFixedDelay(() -> {
            // Each tick moves 10% of what remains, but at least 1 px. Example: 15 moves 1.5, then
            // 1.35. Below 10 px the step drops under 1, so the wheel moves 1 px per tick.
            float step = remaining[0] * 0.1f;
            if (Math.abs(step) < 1) step = Math.signum(remaining[0]);
            // The last pixel or less is removed exactly, so the offset ends on a whole multiple of
            // the item height. Throwing from a fixed-delay task stops further runs.
            if (Math.abs(remaining[0]) <= 1) {
                mTotalScrollY -= remaining[0];
                remaining[0] = 0;
                mHandler.sendEmptyMessage(WHAT_INVALIDATE);
                mHandler.sendEmptyMessage(WHAT_ITEM_SELECTED);
                throw new CancellationException();
            }
            mTotalScrollY -= step;
            remaining[0] -= step;
            mHandler.sendEmptyMessage(WHAT_INVALIDATE);
        }, 0, 10, TimeUnit.MILLISECONDS);
    }

    private int positionAt(float totalScrollY) {
        int count = getItemsCount();
        if (count == 0 || mItemHeight <= 0) return 0;
        // Example: mInitPosition 3, offset 95, height 40 gives round(2.375) = 2, so position 5.
        // When looping with 6 items, 7 wraps to 1 and -1 wraps to 5.
        int position = mInitPosition + Math.round(totalScrollY / mItemHeight);
        if (mLoop) {
            position %= count;
            if (position < 0) position += count;
        } else {
            position = Math.max(0, Math.min(position, count - 1));
        }
        return position;
    }

    void onItemSelected() {
        // Runs on the main thread after a WHAT_ITEM_SELECTED message, once settling has removed
        // the fractional offset.
        mSelectedItem = positionAt(mTotalScrollY);
        if (mOnItemSelectedListener != null) {
            mOnItemSelectedListener.onItemSelected(mSelectedItem);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean fling = mGestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                mLastY = event.getRawY();
                // Keeps parent containers from taking the gesture while the wheel is being
                // dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up makes dy positive, which raises the offset and brings later
                // items to the centre.
                float dy = mLastY - event.getRawY();
                mLastY = event.getRawY();
                mTotalScrollY += dy;
                if (!mLoop) {
                    // Without looping, the drag may go at most a quarter item past the first or
                    // last item. Example: mInitPosition 2, height 40, 5 items gives a range of -90
                    // to 90.
                    float top = -mInitPosition * mItemHeight - mItemHeight * 0.25f;
                    float bottom = (getItemsCount() - 1 - mInitPosition) * mItemHeight + mItemHeight * 0.25f;
                    mTotalScrollY = Math.max(top, Math.min(bottom, mTotalScrollY));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!fling) {
                    smoothScroll();
                }
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return true;
    }

    // --- drawing ---

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize lets the parent's height spec override the 7-item height.
        int height = (int) (mItemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        float centerY = getHeight() / 2f;
        float half = mItemHeight / 2f;
        canvas.drawLine(0, centerY - half, getWidth(), centerY - half, mPaintDivider);
        canvas.drawLine(0, centerY + half, getWidth(), centerY + half, mPaintDivider);
        if (count == 0 || mItemHeight <= 0) return;

        // Example: offset 95 and height 40 give steps 2 and remainder 15, so item mInitPosition +
        // 2 is drawn 15 px above the centre. Because of the rounding, the remainder stays within
        // half an item.
        int steps = Math.round(mTotalScrollY / mItemHeight);
        float remainder = mTotalScrollY - steps * mItemHeight;
        int centerIndex = mInitPosition + steps;
        int halfItems = VISIBLE_ITEMS / 2 + 1;
        float x = getWidth() / 2f;
        Rect bounds = new Rect();
        for (int i = -halfItems; i <= halfItems; i++) {
            int index = centerIndex + i;
            if (mLoop) {
                index %= count;
                if (index < 0) index += count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = textOf(mAdapter.getItem(index));
            if (!mCenterLabel && mLabel != null) text = text + mLabel;
            float itemCenter = centerY + i * mItemHeight - remainder;
            // The paint switches as soon as an item's centre comes within half an item of the
            // wheel's centre.
            boolean center = Math.abs(itemCenter - centerY) < half;
            Paint paint = center ? mPaintCenter : mPaintOuter;
            paint.getTextBounds(text, 0, text.length(), bounds);
            // Adding half the text's bounds height to the baseline roughly centres the glyphs
            // vertically on itemCenter.
            canvas.drawText(text, x, itemCenter + bounds.height() / 2f, paint);
        }
        if (mCenterLabel && mLabel != null && !mLabel.isEmpty()) {
            // The label goes just right of the centre item's text. A gap of 0.2 times the text
            // size separates them.
            String text = textOf(mAdapter.getItem(positionAt(mTotalScrollY)));
            float textWidth = mPaintCenter.measureText(text);
            mPaintCenter.getTextBounds(mLabel, 0, mLabel.length(), bounds);
            Paint.Align align = mPaintCenter.getTextAlign();
            // Alignment is switched to LEFT only for the label and then restored, so item text
            // stays centred on x.
            mPaintCenter.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(mLabel, x + textWidth / 2f + mTextSize * 0.2f, centerY + bounds.height() / 2f, mPaintCenter);
            mPaintCenter.setTextAlign(align);
        }
    }

    private static String textOf(Object item) {
        if (item == null) return "";
        // Items that implement IPickerViewData supply their own text. Any other item uses
        // toString, and null shows as empty.
        if (item instanceof IPickerViewData) return ((IPickerViewData) item).getPickerViewText();
        return item.toString();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops any fling or settle task so it no longer changes the offset or sends messages for
        // a detached view.
        cancelFuture();
        super.onDetachedFromWindow();
    }

    private static final class WheelHandler extends Handler {
        private final WheelView mWheelView;

        WheelHandler(WheelView wheelView) {
            // Bound to the main looper, so messages sent from executor tasks are handled on the UI
            // thread.
            super(Looper.getMainLooper());
            mWheelView = wheelView;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_INVALIDATE:
                    mWheelView.invalidate();
                    break;
                case WHAT_SMOOTH_SCROLL:
                    mWheelView.smoothScroll();
                    break;
                case WHAT_ITEM_SELECTED:
                    mWheelView.onItemSelected();
                    break;
                default:
                    break;
            }
        }
    }
}
