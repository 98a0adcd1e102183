/*
 * Marks a V2TIMMessage subclass Serializable, adding only a serialVersionUID.
 */
package com.pribenex.mvp.model.entity.im;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.io.Serializable;

public class SerializalbeImMsg extends V2TIMMessage implements Serializable {
    private static final long serialVersionUID = 1L;
}
