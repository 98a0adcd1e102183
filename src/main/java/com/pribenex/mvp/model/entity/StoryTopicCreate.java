/*
 * Pairs a topic's name with its numeric id for publishing a story. The constructor is the only
 * place either field is set, and no setter changes them afterwards.
 */
package com.pribenex.mvp.model.entity;

import java.io.Serializable;

/**
 * A topic attached to a story when it is published.
 */
public class StoryTopicCreate implements Serializable {
    private static final long serialVersionUID = 1L;

    private String topic_name;
    private long topic_id;

    public String getTopic_name() {
        return topic_name;
    }

    public long getTopic_id() {
        return topic_id;
    }

    public StoryTopicCreate(String topic_name, long topic_id) {
        this.topic_name = topic_name;
        this.topic_id = topic_id;
    }
}
