/*
 * Stand-in for Tencent IM's V2TIMCustomElem (in-process stand-in of the hosted chat service):
 * the payload of a custom message, as the sender gave it.
 */
package com.tencent.imsdk.v2;

public class V2TIMCustomElem extends V2TIMElem {

    private final byte[] data;

    V2TIMCustomElem(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
