package com.pribenex.mvp.model.entity;

import java.io.Serializable;

/**
 * Base type of a playable video; VideoEntity is the one the server sends.
 */
public class Video implements Serializable {
    private static final long serialVersionUID = 1L;

}
