/*
 * Pairs a total count with a list of MixtureEntity items in docs; total is set separately from the
 * list.
 */
package com.pribenex.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

//放大实体数据
public class SitePanelEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    public int total;
    public List<MixtureEntity> docs;

}
