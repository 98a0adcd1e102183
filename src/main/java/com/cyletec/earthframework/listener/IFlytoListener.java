/*
 * Callback for a fly-to move, with a flag telling whether it completed.
 */
package com.cyletec.earthframework.listener;

public interface IFlytoListener {
    void onFlyToLocation(boolean complete);
}
