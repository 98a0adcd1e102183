/* Stand-in for the UtoVR player's UVMediaType (library not served): the container of a source. */
package com.utovr.player;

public enum UVMediaType {
    UVMEDIA_TYPE_MP4
}
