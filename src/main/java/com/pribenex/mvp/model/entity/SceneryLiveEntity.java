/*
 * Pairs a total count with a list of LiveEntity items in doc; total is set separately and not
 * derived from the list.
 */
package com.pribenex.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

//景区直播
public class SceneryLiveEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public int total;

    public List<LiveEntity> doc;

}
