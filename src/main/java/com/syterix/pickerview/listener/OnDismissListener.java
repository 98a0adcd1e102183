package com.syterix.pickerview.listener;

/**
 * External interface for listening for Dismiss callback messages
 */
public interface OnDismissListener {
    /**
     * The dismissed object arrives as a plain Object and must be cast before use.
     */
    void onDismiss(Object o);
}
