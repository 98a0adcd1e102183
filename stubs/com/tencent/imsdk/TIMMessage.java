/*
 * Stand-in for Tencent IM's older-API TIMMessage (in-process stand-in of the hosted chat
 * service): the elements of a media message, which the stand-in's V2TIM elements keep and the
 * app reads.
 */
package com.tencent.imsdk;

import java.util.Arrays;
import java.util.List;

public class TIMMessage {

    private final List<TIMElem> elements;

    public TIMMessage(TIMElem... elements) {
        this.elements = Arrays.asList(elements);
    }

    public TIMElem getElement(int i) {
        return elements.get(i);
    }
}
