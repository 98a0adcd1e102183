/* Stand-in for the UtoVR player's UVEventListener (library not served). */
package com.utovr.player;

public interface UVEventListener {
    void onStateChanged(int state);

    void onError(Exception e, int errorCode);

    void onVideoSizeChanged(int width, int height);
}
