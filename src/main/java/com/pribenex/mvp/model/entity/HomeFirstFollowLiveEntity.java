/*
 * Public list of LiveEntity plus an int total, which nothing here ties to the list size.
 */
package com.pribenex.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 首页里正在直播的正在直播活动
 */
public class HomeFirstFollowLiveEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    public List<LiveEntity> live;
    public int total;
}
