package com.pribenex.mvp.model.entity;

import java.io.Serializable;

/**
 * Reply of the Face++ beautify call. No caller reads its fields yet.
 */
public class PictureResponse implements Serializable {
    private static final long serialVersionUID = 1L;

}
