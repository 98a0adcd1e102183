package com.pribenex.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Recommendations shown on the follow tab to a user who is not logged in: live rooms and videos.
 */
public class HomeFollowNoLoginEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    public int total;
    private int data_type;
    private List<LiveEntity> live_rooms;
    private List<VideoEntity> videos;

    public int getData_type() {
        return data_type;
    }

    public List<LiveEntity> getLive_rooms() {
        return live_rooms;
    }

    public List<VideoEntity> getVideos() {
        return videos;
    }
}
