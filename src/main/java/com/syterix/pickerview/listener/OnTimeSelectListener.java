package com.syterix.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * External interface for listening for selected callback messages
 */
public interface OnTimeSelectListener {
    /**
     * Passes the chosen date, the isRefreshOption2 flag as given, and the view v.
     */
    void onTimeSelect(Date date, boolean isRefreshOption2, View v);
}
