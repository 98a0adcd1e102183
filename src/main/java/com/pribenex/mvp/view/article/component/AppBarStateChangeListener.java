package com.pribenex.mvp.view.article.component;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Follows an AppBarLayout's offset and reports whether its header is fully expanded (EXPANDED),
 * fully collapsed (COLLAPSED) or in between (IDLE).
 * <p>
 * onShouldUpdate(isMax) is called when the header changes between showing (any state but
 * COLLAPSED, isMax true) and collapsed (isMax false), so the page can switch its title bar look;
 * the page may also call it itself to force a look.
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    private State mCurrentState = State.EXPANDED;
    private Boolean mLastIsMax;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int range = appBarLayout.getTotalScrollRange();
        if (verticalOffset == 0) {
            mCurrentState = State.EXPANDED;
        } else if (range > 0 && Math.abs(verticalOffset) >= range) {
            mCurrentState = State.COLLAPSED;
        } else {
            mCurrentState = State.IDLE;
        }
        onStateChanged(appBarLayout, mCurrentState);

        boolean isMax = mCurrentState != State.COLLAPSED;
        if (mLastIsMax == null || mLastIsMax != isMax) {
            mLastIsMax = isMax;
            onShouldUpdate(isMax);
        }
    }

    public State getState() {
        return mCurrentState;
    }

    /**
     * Called on every offset change with the state it gives.
     */
    public void onStateChanged(AppBarLayout appBarLayout, State state) {
    }

    /**
     * The header became shown (isMax) or collapsed.
     */
    public abstract void onShouldUpdate(boolean isMax);
}
