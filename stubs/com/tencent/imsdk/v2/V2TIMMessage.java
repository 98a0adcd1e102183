/*
 * Stand-in for Tencent IM's V2TIMMessage (in-process stand-in of the hosted chat service): one
 * message, of one element (custom, image or video), with the group it went to and whether the
 * signed-in user sent it.
 */
package com.tencent.imsdk.v2;

public class V2TIMMessage {

    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    static final int V2TIM_ELEM_TYPE_NONE = 0;
    static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    static final int V2TIM_ELEM_TYPE_VIDEO = 5;

    private int elemType = V2TIM_ELEM_TYPE_NONE;
    private V2TIMElem elem;
    private String groupID;
    private boolean self;

    public V2TIMMessage() {
    }

    V2TIMMessage(int elemType, V2TIMElem elem) {
        this.elemType = elemType;
        this.elem = elem;
    }

    public int getElemType() {
        return elemType;
    }

    public boolean isSelf() {
        return self;
    }

    public String getGroupID() {
        return groupID;
    }

    /** Null unless this is a custom message. */
    public V2TIMCustomElem getCustomElem() {
        return elemType == V2TIM_ELEM_TYPE_CUSTOM ? (V2TIMCustomElem) elem : null;
    }

    /** Null unless this is an image message. */
    public V2TIMImageElem getImageElem() {
        return elemType == V2TIM_ELEM_TYPE_IMAGE ? (V2TIMImageElem) elem : null;
    }

    /** Null unless this is a video message. */
    public V2TIMVideoElem getVideoElem() {
        return elemType == V2TIM_ELEM_TYPE_VIDEO ? (V2TIMVideoElem) elem : null;
    }

    /** Marks the message as sent by the signed-in user to the group. */
    void sentTo(String groupID) {
        this.groupID = groupID;
        this.self = true;
    }

    /** The message as another member of the group receives it. */
    V2TIMMessage received() {
        V2TIMMessage copy = new V2TIMMessage(elemType, elem);
        copy.groupID = groupID;
        return copy;
    }
}
