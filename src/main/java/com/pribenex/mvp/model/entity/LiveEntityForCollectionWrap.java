/*
 * Wraps a collection of live rooms as an id, title, subtitle and room list, or as a list of
 * scenery entries built through the second constructor. The static trans method fills the first
 * form from a LiveCollectionAllEntity.
 */
package com.pribenex.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

public class LiveEntityForCollectionWrap implements Serializable {
    private static final long serialVersionUID = 1L;

    public int         id;
    public String      title;
    public String      sub_title;
    public List<LiveEntity> list;

    public List<SceneryEntity> sceneryListForWarp;

    public LiveEntityForCollectionWrap() {
    }
    public LiveEntityForCollectionWrap(List<SceneryEntity> sceneryList) {
        this.sceneryListForWarp = sceneryList;
    }

    /**
     * Takes the room list reference as is. When collection is null it sets id to 0 and title and
     * sub_title to empty strings. A null argument throws a NullPointerException.
     */
    public static LiveEntityForCollectionWrap trans(LiveCollectionAllEntity liveCollectionAllEntity) {
        LiveEntityForCollectionWrap wrap = new LiveEntityForCollectionWrap();
        wrap.list = liveCollectionAllEntity.collection_room;
        wrap.id = liveCollectionAllEntity.collection == null ? 0 : liveCollectionAllEntity.collection.collection_id;
        wrap.title = liveCollectionAllEntity.collection == null ? "" : liveCollectionAllEntity.collection.collection_name;
        wrap.sub_title = liveCollectionAllEntity.collection != null ? liveCollectionAllEntity.collection.sub_title : "";
        return wrap;
    }
}
