/*
 * Holds one page of live special entries in docs, with last and total as plain public integers.
 */
package com.pribenex.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

public class LiveSpecialWrapEntity implements Serializable{
    private static final long serialVersionUID = 1L;
    public int last;
    public int total;
    public List<LiveSpecialEntity> docs;


}
