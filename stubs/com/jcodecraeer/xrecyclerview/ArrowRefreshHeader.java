/* Stand-in for XRecyclerView's ArrowRefreshHeader (library not served; the project used a variant
 * with a coloured "done" state): the pull-to-refresh header. It grows while pulled, offers
 * "release to refresh", shows a spinner while refreshing, then a done (or failed) tip in its own
 * colours and height for a set time before it collapses. */
package com.jcodecraeer.xrecyclerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ArrowRefreshHeader extends LinearLayout {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_RELEASE_TO_REFRESH = 1;
    public static final int STATE_REFRESHING = 2;
    public static final int STATE_DONE = 3;
    public static final int STATE_ERROR = 4;

    private static final int ANIM_DURATION = 300;

    private final LinearLayout mContainer;
    private final ProgressBar mProgressBar;
    private final TextView mStatusTextView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ValueAnimator mAnimator;

    private int mState = STATE_NORMAL;
    private int mMeasuredHeight;
    private int mProgressStyle;

    private int mBackgroundColorNormal = Color.TRANSPARENT;
    private int mBackgroundColorDone = Color.TRANSPARENT;
    private int mRefreshStatusTextColor = 0xff666666;
    private int mRefreshStatusTextColorDone = 0xff666666;
    private int mDoneTime = 200;
    /** Height of the done tip in px; -1 (or 0) keeps the normal header height. */
    private int mRefreshHeaderHeightDone = -1;

    private final Runnable mResetRunnable = this::reset;

    public ArrowRefreshHeader(Context context) {
        this(context, null);
    }

    public ArrowRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        float d = context.getResources().getDisplayMetrics().density;
        setOrientation(VERTICAL);
        setGravity(Gravity.BOTTOM);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(HORIZONTAL);
        mContainer.setGravity(Gravity.CENTER);
        mProgressBar = new ProgressBar(context);
        int size = (int) (20 * d);
        LayoutParams pbLp = new LayoutParams(size, size);
        pbLp.rightMargin = (int) (8 * d);
        mContainer.addView(mProgressBar, pbLp);
        mStatusTextView = new TextView(context);
        mStatusTextView.setTextSize(14);
        mContainer.addView(mStatusTextView);
        mMeasuredHeight = (int) (50 * d);
        addView(mContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mMeasuredHeight));
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        setState(STATE_NORMAL);
    }

    public void setProgressStyle(int style) {
        mProgressStyle = style;
    }

    public int getProgressStyle() {
        return mProgressStyle;
    }

    public void setBackgroundColorNormal(int color) {
        mBackgroundColorNormal = color;
        if (mState != STATE_DONE && mState != STATE_ERROR) {
            setBackgroundColor(color);
        }
    }

    public void setBackgroundColorDone(int color) {
        mBackgroundColorDone = color;
    }

    public void setRefreshStatusTextColor(int color) {
        mRefreshStatusTextColor = color;
        if (mState != STATE_DONE && mState != STATE_ERROR) {
            mStatusTextView.setTextColor(color);
        }
    }

    public void setRefreshStatusTextColorDone(int color) {
        mRefreshStatusTextColorDone = color;
    }

    /** How long (ms) the done tip stays before the header collapses. */
    public void setDoneTime(int doneTime) {
        mDoneTime = doneTime;
    }

    public void setRefreshHeaderHeightDone(int height) {
        mRefreshHeaderHeightDone = height;
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        if (state == mState && state != STATE_NORMAL) {
            return;
        }
        switch (state) {
            case STATE_REFRESHING:
                mProgressBar.setVisibility(VISIBLE);
                mStatusTextView.setText("正在刷新...");
                applyNormalColors();
                smoothScrollTo(mMeasuredHeight);
                break;
            case STATE_RELEASE_TO_REFRESH:
                mProgressBar.setVisibility(GONE);
                mStatusTextView.setText("释放立即刷新");
                applyNormalColors();
                break;
            case STATE_DONE:
                mProgressBar.setVisibility(GONE);
                mStatusTextView.setText("刷新完成");
                applyDoneColors();
                break;
            case STATE_ERROR:
                mProgressBar.setVisibility(GONE);
                mStatusTextView.setText("刷新失败");
                applyDoneColors();
                break;
            default:
                mProgressBar.setVisibility(GONE);
                mStatusTextView.setText("下拉刷新");
                applyNormalColors();
                break;
        }
        mState = state;
    }

    private void applyNormalColors() {
        setBackgroundColor(mBackgroundColorNormal);
        mStatusTextView.setTextColor(mRefreshStatusTextColor);
    }

    private void applyDoneColors() {
        setBackgroundColor(mBackgroundColorDone);
        mStatusTextView.setTextColor(mRefreshStatusTextColorDone);
    }

    public int getVisibleHeight() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        return lp == null ? 0 : lp.height;
    }

    public void setVisibleHeight(int height) {
        if (height < 0) {
            height = 0;
        }
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null) {
            lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        lp.height = height;
        setLayoutParams(lp);
    }

    /** The finger moved by delta pixels (already divided by the drag rate). */
    public void onMove(float delta) {
        if (getVisibleHeight() > 0 || delta > 0) {
            mHandler.removeCallbacks(mResetRunnable);
            if (mAnimator != null) {
                mAnimator.cancel();
            }
            setVisibleHeight((int) delta + getVisibleHeight());
            if (mState <= STATE_RELEASE_TO_REFRESH || mState == STATE_DONE || mState == STATE_ERROR) {
                setState(getVisibleHeight() > mMeasuredHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
            }
        }
    }

    /** The finger lifted; true when this starts a refresh. */
    public boolean releaseAction() {
        boolean isOnRefresh = false;
        int height = getVisibleHeight();
        if (height == 0) {
            return false;
        }
        if (height > mMeasuredHeight && mState < STATE_REFRESHING) {
            setState(STATE_REFRESHING);
            isOnRefresh = true;
        }
        smoothScrollTo(mState == STATE_REFRESHING ? mMeasuredHeight : 0);
        if (mState != STATE_REFRESHING) {
            mHandler.postDelayed(() -> {
                if (mState != STATE_REFRESHING) {
                    setState(STATE_NORMAL);
                }
            }, ANIM_DURATION);
        }
        return isOnRefresh;
    }

    /** Shows the done tip, then collapses after the done time. */
    public void refreshComplete() {
        showTip(STATE_DONE);
    }

    /** Shows the failed tip, then collapses after the done time. */
    public void refreshError() {
        showTip(STATE_ERROR);
    }

    private void showTip(int state) {
        setState(state);
        int height = mRefreshHeaderHeightDone > 0 ? mRefreshHeaderHeightDone : mMeasuredHeight;
        ViewGroup.LayoutParams clp = mContainer.getLayoutParams();
        clp.height = height;
        mContainer.setLayoutParams(clp);
        smoothScrollTo(height);
        mHandler.removeCallbacks(mResetRunnable);
        mHandler.postDelayed(mResetRunnable, Math.max(0, mDoneTime));
    }

    /** Collapses at once, without a tip. */
    public void reset() {
        mHandler.removeCallbacks(mResetRunnable);
        smoothScrollTo(0);
        mHandler.postDelayed(() -> {
            if (mState != STATE_REFRESHING) {
                setState(STATE_NORMAL);
                ViewGroup.LayoutParams clp = mContainer.getLayoutParams();
                clp.height = mMeasuredHeight;
                mContainer.setLayoutParams(clp);
            }
        }, ANIM_DURATION);
        if (mState == STATE_REFRESHING) {
            mState = STATE_NORMAL;
        }
    }

    private void smoothScrollTo(int destHeight) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(getVisibleHeight(), destHeight);
        mAnimator.setDuration(ANIM_DURATION);
        mAnimator.addUpdateListener(animation -> setVisibleHeight((int) animation.getAnimatedValue()));
        mAnimator.start();
    }

    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }
}
