package com.syterix.pickerview.listener;

/**
 * External interface for listening for selected callback messages
 * 3 wheels
 */
public interface OnOptionsSelectChangeListener {
    /**
     * One index per wheel, in order from the first wheel to the third.
     */
    void onOptionsSelectChanged(int options1, int option2, int options3);
}
