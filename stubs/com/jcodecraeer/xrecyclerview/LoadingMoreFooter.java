/* Stand-in for XRecyclerView's LoadingMoreFooter (library not served; the project used a variant
 * with a text colour and an error state): the load-more row at the end of the list, showing
 * "loading", nothing (complete), "no more" or "failed". */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class LoadingMoreFooter extends LinearLayout {

    public static final int STATE_LOADING = 0;
    public static final int STATE_COMPLETE = 1;
    public static final int STATE_NOMORE = 2;
    public static final int STATE_ERROR = 3;

    private final ProgressBar mProgressBar;
    private final TextView mText;
    private String loadingHint = "正在加载...";
    private String noMoreHint = "没有更多了";
    private String loadingDoneHint = "加载完成";
    private String errorHint = "加载失败";
    private int mProgressStyle;
    private int mState = STATE_COMPLETE;

    public LoadingMoreFooter(Context context) {
        this(context, null);
    }

    public LoadingMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        float d = context.getResources().getDisplayMetrics().density;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        mProgressBar = new ProgressBar(context);
        int size = (int) (20 * d);
        LayoutParams pbLp = new LayoutParams(size, size);
        pbLp.rightMargin = (int) (8 * d);
        addView(mProgressBar, pbLp);
        mText = new TextView(context);
        mText.setTextSize(14);
        addView(mText);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setState(STATE_COMPLETE);
    }

    public void setLoadingHint(String hint) {
        loadingHint = hint;
        if (mState == STATE_LOADING) {
            mText.setText(hint);
        }
    }

    public void setNoMoreHint(String hint) {
        noMoreHint = hint;
        if (mState == STATE_NOMORE) {
            mText.setText(hint);
        }
    }

    public void setLoadingDoneHint(String hint) {
        loadingDoneHint = hint;
    }

    public void setErrorHint(String hint) {
        errorHint = hint;
    }

    public void setTextColor(int color) {
        mText.setTextColor(color);
    }

    public void setProgressStyle(int style) {
        mProgressStyle = style;
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        mState = state;
        switch (state) {
            case STATE_LOADING:
                mProgressBar.setVisibility(VISIBLE);
                mText.setText(loadingHint);
                setVisibility(VISIBLE);
                break;
            case STATE_NOMORE:
                mProgressBar.setVisibility(GONE);
                mText.setText(noMoreHint);
                setVisibility(VISIBLE);
                break;
            case STATE_ERROR:
                mProgressBar.setVisibility(GONE);
                mText.setText(errorHint);
                setVisibility(VISIBLE);
                break;
            default:
                mProgressBar.setVisibility(GONE);
                mText.setText(loadingDoneHint);
                setVisibility(GONE);
                break;
        }
    }
}
