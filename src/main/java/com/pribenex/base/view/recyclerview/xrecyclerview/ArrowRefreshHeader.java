/*
 * Runs a pull-down header row whose shown height is its own RecyclerView layout-params height,
 * which starts at 0 and never goes below 0. XRecyclerView passes finger deltas to onMove, which
 * resizes the header and switches between the normal and release texts around the full height.
 * releaseAction then either starts refreshing and animates to full height, or animates back to 0.
 * A result goes through showResult, which posts mFold on the main-thread handler; mFold animates
 * to 0, and the end of that animation returns the state to normal. Every state change goes through
 * setState, which sets the arrow, spinner, text and colours together.
 */
package com.pribenex.base.view.recyclerview.xrecyclerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Pull-to-refresh header of XRecyclerView. Its visible height follows the finger; past the full
 * height a release starts the refresh. refreshComplete shows the done text (in the done colours
 * and height) for doneTime ms and then folds the header away; refreshError does the same with the
 * error text.
 */
public class ArrowRefreshHeader extends LinearLayout implements BaseRefreshHeader {
    /**
     * Main-looper handler that times mFold after a result is shown; showResult, reset and destroy
     * remove any pending mFold first, so only the latest result schedules a fold.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final LinearLayout mContainer;
    private final TextView mArrow;
    private final ProgressBar mProgressBar;
    private final TextView mStatusText;
    /**
     * Full header height in pixels (50dp through dp). It is both the pull threshold for a refresh
     * and the resting height while refreshing.
     */
    private final int mMeasuredHeight;
    /**
     * The running height animation, or null. cancelAnimator clears it before any new animation or
     * direct height change, so two animations never fight over the height.
     */
    private ValueAnimator mAnimator;
    private int mState = STATE_NORMAL;

    private int mBackgroundColorNormal = 0x00000000;
    private int mBackgroundColorDone = 0x00000000;
    private int mTextColor = 0xff999999;
    private int mTextColorDone = 0xff999999;
    /**
     * Height used while a result is shown; any value of 0 or below falls back to mMeasuredHeight
     * in showResult.
     */
    private int mHeightDone = -1;
    private int mDoneTime = 200;
    private String mTextNormal = "下拉刷新";
    private String mTextRelease = "释放立即刷新";
    private String mTextRefreshing = "正在刷新...";
    private String mTextDone = "刷新完成";
    private String mTextError = "刷新失败";

    /**
     * Posted by showResult after mDoneTime ms. The fold's end listener then puts a done or error
     * state back to normal.
     */
    private final Runnable mFold = () -> smoothScrollTo(0);

    public ArrowRefreshHeader(Context context) {
        this(context, null);
    }

    public ArrowRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Bottom gravity pins the fixed-height content row to the bottom edge, so while the header
        // is shorter than that row, its top part is cut off first.
        setGravity(Gravity.BOTTOM);
        mMeasuredHeight = dp(50);

        mContainer = new LinearLayout(context);
        mContainer.setOrientation(HORIZONTAL);
        mContainer.setGravity(Gravity.CENTER);
        mArrow = new TextView(context);
        mArrow.setText("↓");
        mArrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mContainer.addView(mArrow, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mProgressBar = new ProgressBar(context);
        mProgressBar.setIndeterminate(true);
        mProgressBar.setVisibility(GONE);
        mContainer.addView(mProgressBar, new LayoutParams(dp(20), dp(20)));
        mStatusText = new TextView(context);
        mStatusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LayoutParams textParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = dp(8);
        mContainer.addView(mStatusText, textParams);
        // The content row is fixed at the full height; only the outer header's own height changes.
        addView(mContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mMeasuredHeight));

        // Starts hidden at height 0. The visible height lives in these layout params, which
        // getVisibleHeight and setVisibleHeight read and write.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        // Applies the normal text and colours before the first pull.
        setState(STATE_NORMAL);
    }

    public void setBackgroundColorNormal(int color) {
        mBackgroundColorNormal = color;
        applyColors();
    }

    public void setBackgroundColorDone(int color) {
        mBackgroundColorDone = color;
        applyColors();
    }

    public void setRefreshStatusTextColor(int color) {
        mTextColor = color;
        applyColors();
    }

    public void setRefreshStatusTextColorDone(int color) {
        mTextColorDone = color;
        applyColors();
    }

    public void setRefreshStatusTextSize(float sp) {
        mStatusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setHeaderContentBgColor(int color) {
        mContainer.setBackgroundColor(color);
    }

    /**
     * Height shown while the done text is up; -1 uses the full header height.
     */
    public void setRefreshHeaderHeightDone(int height) {
        mHeightDone = height;
    }

    /**
     * How long (ms) the done or error text stays before the header folds away.
     */
    public void setDoneTime(int doneTime) {
        // Negative times become 0, so the fold is posted with no delay.
        mDoneTime = Math.max(0, doneTime);
    }

    public void setTextDone(String textDone) {
        mTextDone = textDone;
        // Only a done text already on screen is replaced; otherwise the new text shows at the next
        // switch to STATE_DONE.
        if (mState == STATE_DONE) mStatusText.setText(textDone);
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        mState = state;
        // The arrow shows in both pulling states and is turned 180 degrees only once a release
        // would refresh; the spinner shows only while refreshing.
        mArrow.setVisibility(state == STATE_NORMAL || state == STATE_RELEASE_TO_REFRESH ? VISIBLE : GONE);
        mArrow.setRotation(state == STATE_RELEASE_TO_REFRESH ? 180 : 0);
        mProgressBar.setVisibility(state == STATE_REFRESHING ? VISIBLE : GONE);
        switch (state) {
            case STATE_RELEASE_TO_REFRESH:
                mStatusText.setText(mTextRelease);
                break;
            case STATE_REFRESHING:
                mStatusText.setText(mTextRefreshing);
                break;
            case STATE_DONE:
                mStatusText.setText(mTextDone);
                break;
            case STATE_ERROR:
                mStatusText.setText(mTextError);
                break;
            // The normal state and any unknown value show the pull text.
            default:
                mStatusText.setText(mTextNormal);
                break;
        }
        applyColors();
    }

    private void applyColors() {
        // Error shares the done background and text colour, while the arrow keeps the normal text
        // colour in every state.
        boolean done = mState == STATE_DONE || mState == STATE_ERROR;
        setBackgroundColor(done ? mBackgroundColorDone : mBackgroundColorNormal);
        mStatusText.setTextColor(done ? mTextColorDone : mTextColor);
        mArrow.setTextColor(mTextColor);
    }

    public int getVisibleHeight() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        return lp == null ? 0 : Math.max(0, lp.height);
    }

    public void setVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null) return;
        // Negative heights are clamped to 0; setLayoutParams is called again so that the new
        // height causes a layout.
        lp.height = Math.max(0, height);
        setLayoutParams(lp);
    }

    @Override
    public void onMove(float delta) {
        // Moves are ignored once the state is at or past STATE_REFRESHING in the BaseRefreshHeader
        // order, so an ongoing refresh or a shown result can't be dragged.
        if (mState >= STATE_REFRESHING) return;
        // While hidden, only a downward delta opens the header. Once it is open, upward deltas
        // shrink it, down to 0 through setVisibleHeight's clamp.
        if (getVisibleHeight() > 0 || delta > 0) {
            setVisibleHeight(getVisibleHeight() + (int) delta);
            if (mState <= STATE_RELEASE_TO_REFRESH) {
                // Example at density 1 (mMeasuredHeight 50 px): a height of 40 plus a delta of 15
                // gives 55, which is over 50, so the state becomes STATE_RELEASE_TO_REFRESH. A
                // later delta of -10 gives 45 and goes back to STATE_NORMAL.
                setState(getVisibleHeight() > mMeasuredHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
            }
        }
    }

    /**
     * On finger up: true when the header was pulled past its height and the refresh starts.
     */
    @Override
    public boolean releaseAction() {
        boolean refresh = false;
        // The height must be strictly greater than the full height, and states at or past
        // STATE_REFRESHING are not started again.
        if (getVisibleHeight() > mMeasuredHeight && mState < STATE_REFRESHING) {
            setState(STATE_REFRESHING);
            refresh = true;
        }
        // A refreshing header settles at full height, including one released while it was already
        // refreshing; every other state folds to 0.
        smoothScrollTo(mState == STATE_REFRESHING ? mMeasuredHeight : 0);
        return refresh;
    }

    @Override
    public void refreshComplete() {
        showResult(STATE_DONE);
    }

    @Override
    public void refreshError() {
        showResult(STATE_ERROR);
    }

    /**
     * Folds the header away at once, without the done text.
     */
    public void reset() {
        // Drops a pending fold and any running animation before snapping to 0, so neither can
        // change the height afterwards.
        mHandler.removeCallbacks(mFold);
        cancelAnimator();
        setVisibleHeight(0);
        setState(STATE_NORMAL);
    }

    private void showResult(int state) {
        // A second result while one is still shown restarts the timer, instead of letting the
        // older fold cut it short.
        mHandler.removeCallbacks(mFold);
        cancelAnimator();
        setState(state);
        setVisibleHeight(mHeightDone > 0 ? mHeightDone : mMeasuredHeight);
        mHandler.postDelayed(mFold, mDoneTime);
    }

    private void smoothScrollTo(int destHeight) {
        cancelAnimator();
        mAnimator = ValueAnimator.ofInt(getVisibleHeight(), destHeight);
        mAnimator.setDuration(300);
        mAnimator.addUpdateListener(a -> setVisibleHeight((int) a.getAnimatedValue()));
        // Only a fold to 0 resets a result state; animating to full height while refreshing leaves
        // the state as it is.
        if (destHeight == 0) {
            mAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                    if (mState == STATE_DONE || mState == STATE_ERROR) setState(STATE_NORMAL);
                }
            });
        }
        mAnimator.start();
    }

    private void cancelAnimator() {
        if (mAnimator != null) {
            // ValueAnimator.cancel also calls onAnimationEnd on the listeners of a started
            // animation. They are removed first so that cancelling a fold does not reset a done or
            // error state.
            mAnimator.removeAllListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    /**
     * Stops pending folds and animations (the header stays usable).
     */
    void destroy() {
        // A refresh in progress keeps the header open at full height with its state unchanged; any
        // other state is reset to hidden and normal.
        if (mState == STATE_REFRESHING) {
            mHandler.removeCallbacks(mFold);
            cancelAnimator();
            setVisibleHeight(mMeasuredHeight);
        } else {
            reset();
        }
    }

    private int dp(float value) {
        // Truncates toward zero; for example, 50dp at density 2.0 gives 100 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
