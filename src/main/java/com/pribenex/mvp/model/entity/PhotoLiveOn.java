package com.pribenex.mvp.model.entity;

import java.io.Serializable;

/**
 * Reply of /v4/start (story live). No caller reads its fields yet.
 */
public class PhotoLiveOn implements Serializable {
    private static final long serialVersionUID = 1L;

}
