/*
 * Holds the combined search reply as eight lists, one per kind of result, each read through its
 * own getter. Nothing in the class sets the lists, so a kind that was never filled stays null and
 * callers must check before iterating. Sites reuse SearchAddress and footprints reuse StoryDetail,
 * so those rows carry the same fields as those types do elsewhere.
 */
package com.pribenex.mvp.model.entity;

import com.pribenex.mvp.model.entity.story.StoryDetail;
import java.io.Serializable;
import java.util.List;

/**
 * Result of the combined search: one list per kind of content.
 */
public class SearchEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<SceneryEntity> landscapes;
    private List<SearchAddress> sites;
    private List<UsersBean> users;
    private List<TopicsBean> topics;
    private List<LiveEntity> lives;
    private List<VideoEntity> videos;
    private List<StoryDetail> footprints;
    private List<EncyclopediasEntity> encyclopedias;

    public List<SceneryEntity> getLandscapes() {
        return landscapes;
    }

    public List<SearchAddress> getSites() {
        return sites;
    }

    public List<UsersBean> getUsers() {
        return users;
    }

    public List<TopicsBean> getTopics() {
        return topics;
    }

    public List<LiveEntity> getLives() {
        return lives;
    }

    public List<VideoEntity> getVideos() {
        return videos;
    }

    public List<StoryDetail> getFootprints() {
        return footprints;
    }

    public List<EncyclopediasEntity> getEncyclopedias() {
        return encyclopedias;
    }
}
