package com.pribenex.mvp.model.entity.message;

import java.io.Serializable;

/**
 * A notification of the message list. No caller reads its fields yet.
 */
public class MessageEntity implements Serializable {
    private static final long serialVersionUID = 1L;

}
