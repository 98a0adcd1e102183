package com.pribenex.mvp.model.entity;

import java.io.Serializable;

/**
 * Reply of the device location update. No caller reads its fields.
 */
public class UpdateLocationBean implements Serializable {
    private static final long serialVersionUID = 1L;

}
