/*
 * Bundles a special's header data with its rooms, and only getters exist. The list getters hand
 * out the stored lists directly, so changes made through them alter this object.
 */
package com.pribenex.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A live special (a curated set of live rooms) with its rooms.
 */
public class LiveSpecialDetailEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String title;
    private String cover_url;
    private String special_subject_desc;
    private int view_num;
    /**
     * Image addresses as plain strings, unlike the LiveEntity objects held in live_rooms.
     */
    private List<String> user_avatars;
    private List<LiveEntity> live_rooms;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover_url() {
        return cover_url;
    }

    public String getSpecial_subject_desc() {
        return special_subject_desc;
    }

    public int getView_num() {
        return view_num;
    }

    public List<String> getUser_avatars() {
        return user_avatars;
    }

    public List<LiveEntity> getLive_rooms() {
        return live_rooms;
    }
}
