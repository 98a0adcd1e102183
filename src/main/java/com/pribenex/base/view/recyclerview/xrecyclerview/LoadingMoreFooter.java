/*
 * Shows the bottom row of a list in one of four states. setState sets the spinner, the hint text
 * and the row's own visibility together for each state. The hint setters store the new hint and
 * replace the shown text only when their state is the current one. The row starts hidden in
 * STATE_COMPLETE.
 */
package com.pribenex.base.view.recyclerview.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Load-more row at the end of XRecyclerView: a spinner with the loading hint while loading, the
 * no-more hint once everything is loaded, a retry hint after an error, and nothing otherwise.
 */
public class LoadingMoreFooter extends LinearLayout {
    /**
     * STATE_LOADING shows the spinner with the loading hint; STATE_NOMORE and STATE_ERROR show
     * only their hint; STATE_COMPLETE hides the row.
     */
    public static final int STATE_LOADING = 0;
    public static final int STATE_COMPLETE = 1;
    public static final int STATE_NOMORE = 2;
    public static final int STATE_ERROR = 3;

    private final ProgressBar mProgressBar;
    private final TextView mText;
    private String mLoadingHint = "正在加载...";
    private String mNoMoreHint = "没有更多了";
    private String mErrorHint = "加载失败，点击重试";
    private int mState = STATE_COMPLETE;

    public LoadingMoreFooter(Context context) {
        this(context, null);
    }

    public LoadingMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int pad = dp(12);
        // Sets 12dp of padding above and below; XRecyclerView.setFootViewPaddingBottom later
        // replaces only the bottom value.
        setPadding(0, pad, 0, pad);
        mProgressBar = new ProgressBar(context);
        mProgressBar.setIndeterminate(true);
        addView(mProgressBar, new LayoutParams(dp(18), dp(18)));
        mText = new TextView(context);
        mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mText.setTextColor(0xff999999);
        LayoutParams textParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = dp(8);
        addView(mText, textParams);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setState(STATE_COMPLETE);
    }

    public void setTextColor(int color) {
        mText.setTextColor(color);
    }

    public void setLoadingHint(String hint) {
        mLoadingHint = hint;
        // Only a loading hint already on screen is replaced; otherwise the new hint shows at the
        // next switch to STATE_LOADING.
        if (mState == STATE_LOADING) mText.setText(hint);
    }

    public void setNoMoreHint(String hint) {
        mNoMoreHint = hint;
        // Same rule for the no-more hint: it is shown at once only while in STATE_NOMORE.
        if (mState == STATE_NOMORE) mText.setText(hint);
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        mState = state;
        switch (state) {
            case STATE_LOADING:
                mProgressBar.setVisibility(VISIBLE);
                mText.setText(mLoadingHint);
                setVisibility(VISIBLE);
                break;
            case STATE_NOMORE:
                mProgressBar.setVisibility(GONE);
                mText.setText(mNoMoreHint);
                setVisibility(VISIBLE);
                break;
            case STATE_ERROR:
                mProgressBar.setVisibility(GONE);
                mText.setText(mErrorHint);
                setVisibility(VISIBLE);
                break;
            // STATE_COMPLETE and any unknown value hide the whole row with GONE and leave the
            // spinner and text as they were, so the old hint reappears only after another state
            // sets its own.
            default:
                setVisibility(GONE);
                break;
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
