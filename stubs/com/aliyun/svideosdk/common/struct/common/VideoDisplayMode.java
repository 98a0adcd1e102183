/* Stand-in for the Aliyun short-video SDK's VideoDisplayMode (library not served): how a frame fills its box. */
package com.aliyun.svideosdk.common.struct.common;

public enum VideoDisplayMode {
    /** The frame is scaled to the requested size. */
    SCALE
}
