/*
 * Stand-in for Tencent IM's V2TIMElem (in-process stand-in of the hosted chat service): the base
 * of a message's elements. A media element keeps the older-API message (TIMMessage) that holds
 * its files, in the field timMessage, which the app reads.
 */
package com.tencent.imsdk.v2;

import com.tencent.imsdk.TIMMessage;

public class V2TIMElem {

    /** The older-API form of the message, set for media elements (the app reads it by name). */
    TIMMessage timMessage;

    /** How much of a media file has been fetched. */
    public static class V2ProgressInfo {
        private final long currentSize;
        private final long totalSize;

        public V2ProgressInfo(long currentSize, long totalSize) {
            this.currentSize = currentSize;
            this.totalSize = totalSize;
        }
    }
}
