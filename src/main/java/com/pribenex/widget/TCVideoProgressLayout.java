package com.pribenex.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The box shown over a video while its progress bar is dragged: the target time
 * ("01:02 / 03:45") above a small progress bar. {@link #show()} makes it appear and it hides
 * itself a moment after the last update.
 */
public class TCVideoProgressLayout extends RelativeLayout {

    private static final long HIDE_DELAY_MS = 1000;

    private final TextView mTvTime;
    private final ProgressBar mProgressBar;
    private final Runnable mHideRunnable = () -> setVisibility(GONE);
    private long mDuration = HIDE_DELAY_MS;

    public TCVideoProgressLayout(Context context) {
        this(context, null);
    }

    public TCVideoProgressLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TCVideoProgressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int padding = dp(12);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#99000000"));
        bg.setCornerRadius(dp(6));
        box.setBackground(bg);

        mTvTime = new TextView(context);
        mTvTime.setTextColor(Color.WHITE);
        mTvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTvTime.setGravity(Gravity.CENTER);
        box.addView(mTvTime, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(dp(120), dp(3));
        barParams.topMargin = dp(8);
        box.addView(mProgressBar, barParams);

        LayoutParams boxParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        boxParams.addRule(CENTER_IN_PARENT);
        addView(box, boxParams);
        setVisibility(GONE);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Shows the box; it hides itself once updates stop for the hide delay.
     */
    public void show() {
        setVisibility(VISIBLE);
        removeCallbacks(mHideRunnable);
        postDelayed(mHideRunnable, mDuration);
    }

    public void hide() {
        removeCallbacks(mHideRunnable);
        setVisibility(GONE);
    }

    public void setTimeText(String text) {
        mTvTime.setText(text);
    }

    /**
     * Progress out of the max (100 unless set), as the progress bar being dragged reports it.
     */
    public void setProgress(int progress) {
        mProgressBar.setProgress(progress);
    }

    public void setMax(int max) {
        mProgressBar.setMax(max);
    }

    /**
     * How long the box stays after the last show(), in ms.
     */
    public void setDuration(long duration) {
        mDuration = duration;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mHideRunnable);
    }
}
