/*
 * Pairs a total count with a list of viewpoints in docs; total is not derived from the list size.
 */
package com.pribenex.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

public class SceneryPointListEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public int total;
    public List<SceneryPointEntity> docs;


}
