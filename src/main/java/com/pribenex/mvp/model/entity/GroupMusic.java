/*
 * Pairs a group string with a list of StoryMusic, stored and returned by reference; serializing it
 * also needs that list and its elements to be serializable.
 */
package com.pribenex.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

public class GroupMusic implements Serializable {
    private static final long serialVersionUID = 1L;

    private String group;

    private List<StoryMusic> musics;

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public List<StoryMusic> getMusics() {
        return musics;
    }

    public void setMusics(List<StoryMusic> musics) {
        this.musics = musics;
    }
}
