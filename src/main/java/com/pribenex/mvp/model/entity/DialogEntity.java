package com.pribenex.mvp.model.entity;

import java.io.Serializable;

/**
 * Reply of /v3/edi (start dialog). No caller reads its fields yet.
 */
public class DialogEntity implements Serializable {
    private static final long serialVersionUID = 1L;

}
