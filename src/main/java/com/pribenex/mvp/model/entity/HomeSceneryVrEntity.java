/*
 * Int total plus a list of SceneryVrEntity; total is not derived from the list.
 */
package com.pribenex.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 首页 景区 里的VR数据
 */
public class HomeSceneryVrEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    public int total;
    public List<SceneryVrEntity> vr;
}
