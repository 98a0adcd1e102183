package com.pribenex.base.view.views.listener;

/**
 * Listener with no parameters
 */
public interface VoidListener {
    /**
     * A single callback that takes no arguments and returns nothing.
     */
    void onListener();
}
