/*
 * Flat public record of a total, a more flag, names, a cover URL, a room id, a view count and a
 * list of avatar strings.
 */
package com.pribenex.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 首页景区里的景区直播上的直播
 */
public class HomeSceneryLiveEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    public int total;
    public boolean more;
    public String landscape_name;
    public String cover_url;
    public String live_room_name;
    public String live_room_id;
    public int view_num;
    public List<String> avatar_list;
}
