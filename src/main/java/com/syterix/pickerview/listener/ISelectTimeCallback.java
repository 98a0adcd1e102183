package com.syterix.pickerview.listener;

/**
 * external interface for listening for time-related callback messages
 */
public interface ISelectTimeCallback {
    /**
     * Takes no arguments, so implementers must read the current time selection themselves.
     */
    void onTimeSelectChanged();
}
