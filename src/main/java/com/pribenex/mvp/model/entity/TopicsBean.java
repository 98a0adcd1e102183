/*
 * Holds a topic either as received from the server or as built locally from an id and a name. The
 * constructors build on one another: the two-argument form sets the id and name, and the
 * three-argument form calls it and then adds the picture list. Every other field keeps its
 * default, which is null for lists, zero for counts and false for flags.
 */
package com.pribenex.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A topic (hashtag) with its cover, description, counts and recommended content.
 */
public class TopicsBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The id is a String here, while StoryTopicCreate keeps a topic id as a long, so moving an id
     * between the two needs a parse or a conversion.
     */
    private String topic_id;
    private String topic_name;
    private String topic_cover;
    private String topic_desc;
    private int view_num;
    private int footprint_num;
    private boolean is_recommend;
    private boolean is_new;
    private List<String> keywords;
    private List<String> images;
    private List<String> avatars;
    private List<MixtureEntity> recommend_content;

    public String getTopic_id() {
        return topic_id;
    }

    public String getTopic_name() {
        return topic_name;
    }

    public String getTopic_cover() {
        return topic_cover;
    }

    public String getTopic_desc() {
        return topic_desc;
    }

    public int getView_num() {
        return view_num;
    }

    public int getFootprint_num() {
        return footprint_num;
    }

    public boolean isIs_recommend() {
        return is_recommend;
    }

    public boolean isIs_new() {
        return is_new;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public List<String> getImages() {
        return images;
    }

    public List<String> getAvatars() {
        return avatars;
    }

    public List<MixtureEntity> getRecommend_content() {
        return recommend_content;
    }

    public TopicsBean() {
    }

    public TopicsBean(String topic_id, String topic_name) {
        this.topic_id = topic_id;
        this.topic_name = topic_name;
    }

    /**
     * images is stored as passed, not copied, so later changes to the caller's list show through
     * this topic.
     */
    public TopicsBean(String topic_id, String topic_name, List<String> images) {
        this(topic_id, topic_name);
        this.images = images;
    }
}
