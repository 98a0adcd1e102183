package com.pribenex.mvp.model.entity;

import java.io.Serializable;

/**
 * Reply of /v3/guanggao (advertising). No caller reads its fields yet.
 */
public class AdvertisingEntity implements Serializable {
    private static final long serialVersionUID = 1L;

}
