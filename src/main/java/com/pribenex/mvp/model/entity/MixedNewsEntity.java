/*
 * Holds a list of encyclopedia entries as its public docs field.
 */
package com.pribenex.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

public class MixedNewsEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    public List<EncyclopediasEntity> docs;
}
