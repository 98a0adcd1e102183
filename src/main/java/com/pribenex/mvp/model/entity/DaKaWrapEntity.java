/*
 * Wraps a total number and a list of DaKaEntity records.
 */
package com.pribenex.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

public class DaKaWrapEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    public int total;
    public List<DaKaEntity> docs;
}
