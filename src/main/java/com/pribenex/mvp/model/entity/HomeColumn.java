package com.pribenex.mvp.model.entity;

import java.io.Serializable;

/**
 * A home column from /v3/column. No caller reads its fields yet.
 */
public class HomeColumn implements Serializable {
    private static final long serialVersionUID = 1L;

}
