package com.pribenex.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A hot topic page: its description, view count, viewer avatars and the live rooms in it.
 */
public class LiveHotTopicDetail implements Serializable {
    private static final long serialVersionUID = 1L;

    private int view_num;
    private String special_subject_desc;
    private List<String> user_avatars;
    private List<LiveEntity> live_rooms;

    public int getView_num() {
        return view_num;
    }

    public String getSpecial_subject_desc() {
        return special_subject_desc;
    }

    public List<String> getUser_avatars() {
        return user_avatars;
    }

    public List<LiveEntity> getLive_rooms() {
        return live_rooms;
    }
}
