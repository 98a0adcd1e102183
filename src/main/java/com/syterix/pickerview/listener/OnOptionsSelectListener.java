package com.syterix.pickerview.listener;

import android.view.View;

/**
 * External interface for listening for selected callback messages
 */
public interface OnOptionsSelectListener {
    /**
     * Carries the same three wheel indexes as the change listener, plus the view v.
     */
    void onOptionsSelect(int options1, int option2, int options3, View v);
}
