/*
 * Contract for a pull-to-refresh header: numbered states from normal to error, plus drag, release
 * and completion callbacks.
 */
package com.pribenex.base.view.recyclerview.xrecyclerview;

interface BaseRefreshHeader {
    int STATE_NORMAL = 0;
    int STATE_RELEASE_TO_REFRESH = 1;
    int STATE_REFRESHING = 2;
    int STATE_DONE = 3;
    int STATE_ERROR = 4;

    void onMove(float rate);
    boolean releaseAction();
    void refreshComplete();
    void refreshError();
}
