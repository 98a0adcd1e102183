/*
 * Serializable record for one video item under a story. It holds follow and like counts in
 * per-item and total forms, a creation flag, the activity description and a topic id. It has no
 * logic; each accessor reads or writes its field directly.
 */
package com.pribenex.mvp.model.entity;

import java.io.Serializable;

//故事下的视频素材
public class StoryQuality implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * follow and like sit beside total_follow and total_like as independent fields; setting one
     * never updates the other.
     */
    private int follow;
    private int like;
    private int total_follow;
    private int total_like;
    /**
     * Its getter is isIs_create because accessor names keep the snake_case field name.
     */
    private boolean is_create;
    private String video;//该素材的视频路径
    private String activity_desc;
    /**
     * The topic id is a String here, so it is compared as text, not as a number.
     */
    private String topic_id;

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public int getTotal_follow() {
        return total_follow;
    }

    public void setTotal_follow(int total_follow) {
        this.total_follow = total_follow;
    }

    public int getTotal_like() {
        return total_like;
    }

    public void setTotal_like(int total_like) {
        this.total_like = total_like;
    }

    public boolean isIs_create() {
        return is_create;
    }

    public void setIs_create(boolean is_create) {
        this.is_create = is_create;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getActivity_desc() {
        return activity_desc;
    }

    public void setActivity_desc(String activity_desc) {
        this.activity_desc = activity_desc;
    }



    public String getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }
}
