/* Stand-in for the UtoVR player's UVPlayerCallBack (library not served). */
package com.utovr.player;

public interface UVPlayerCallBack {
    /** The player's rendering environment is ready; initPlayer may be called. */
    void createEnv();

    /** Playback position in ms. */
    void updateProgress(long position);
}
