package com.pribenex.mvp.model.entity;

import java.io.Serializable;

/**
 * Reply of /v3/photograph (a shared earth photo). No caller reads its fields yet.
 */
public class PhotographResponse implements Serializable {
    private static final long serialVersionUID = 1L;

}
