/*
 * Combines one LiveCollectionNavationEntity with a list of LiveEntity rooms; either one stays null
 * if never assigned.
 */
package com.pribenex.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 直播循环 里面的 导航图集 和 collection_room
 */
public class LiveCollectionAllEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    public LiveCollectionNavationEntity collection;
    public List<LiveEntity> collection_room;
}
