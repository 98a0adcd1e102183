package com.syterix.pickerview.listener;

import java.util.Date;

/**
 * External interface for listening for selected callback messages
 */
public interface OnTimeSelectChangeListener {
    /**
     * Receives the date the time wheels currently describe.
     */
    void onTimeSelectChanged(Date date);
}
