package com.pribenex.mvp.model.entity;

import java.io.Serializable;

/**
 * Reply of /v3/activity (activity operation). No caller reads its fields yet.
 */
public class ActivityEntity implements Serializable {
    private static final long serialVersionUID = 1L;

}
